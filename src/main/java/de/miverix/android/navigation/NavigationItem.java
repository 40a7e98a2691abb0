package de.miverix.android.navigation;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * One row of the side menu: title, icon, selection and the drawer type it opens. A row with
 * sub-items (subItems not null) is shown as an expandable group.
 */
public class NavigationItem {

    int title;
    Drawable icon;
    Boolean isSelected;
    SideNavigation type;
    List<SubNavigationItem> subItems;

    public NavigationItem(int title, Drawable icon, Boolean isSelected, SideNavigation type) {
        this(title, icon, isSelected, type, null);
    }

    public NavigationItem(int title, Drawable icon, Boolean isSelected, SideNavigation type,
                          List<SubNavigationItem> subItems) {
        this.title = title;
        this.icon = icon;
        this.isSelected = isSelected;
        this.type = type;
        this.subItems = subItems;
    }

    public int getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public SideNavigation getType() {
        return type;
    }

    public List<SubNavigationItem> getSubItems() {
        return subItems;
    }
}
