/*
 * Model for one drawer group. ExpandableGroup keeps the title and the child SubNavigationItems,
 * and this class adds an icon, a SideNavigation type and a mutable selection flag. The adapter's
 * selection methods write that flag and its binding reads it. A null child list marks a leaf
 * group, which binds without an arrow.
 */
package de.miverix.android.navigation.expandable;

import android.graphics.drawable.Drawable;
import android.os.Parcel;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import de.miverix.android.navigation.SideNavigation;
import de.miverix.android.navigation.SubNavigationItem;

import java.util.List;

public class NavigationItemGroup extends ExpandableGroup<SubNavigationItem> {

    private SideNavigation type;
    private Drawable icon;
    private boolean isSelected;

    public NavigationItemGroup(String title, List<SubNavigationItem> items, Drawable icon,
                               SideNavigation type, boolean isSelected) {
        super(title, items);
        this.icon = icon;
        this.type = type;
        this.isSelected = isSelected;
    }

    /**
     * Only the state that ExpandableGroup reads from the Parcel is restored; type, icon and
     * isSelected stay null, null and false.
     */
    protected NavigationItemGroup(Parcel in) {
        super(in);
    }

    public Drawable getIcon() {
        return icon;
    }

    public SideNavigation getType() {
        return type;
    }

    public void setType(SideNavigation type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
