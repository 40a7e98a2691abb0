/*
 * Turns NavigationItems into NavigationItemGroups, resolving each title resource id to a string
 * through the context. Every getList call builds a new list and overwrites groupList, so lists
 * returned earlier are not changed later.
 */
package de.miverix.android.navigation.expandable;

import android.content.Context;

import de.miverix.android.navigation.NavigationItem;

import java.util.ArrayList;
import java.util.List;

public class ListItemGenerator {

    private List<NavigationItem> items;
    private Context mContext;
    private List<NavigationItemGroup> groupList;

    public ListItemGenerator(Context context, List<NavigationItem> navigationItems) {
        this.items = navigationItems;
        this.mContext = context;
    }

    public List<NavigationItemGroup> getList() {
        groupList = new ArrayList<>();
        for (NavigationItem item : items) {
            groupList.add(new NavigationItemGroup(mContext.getResources().getString(item.getTitle()),
                    item.getSubItems(), item.getIcon(), item.getType(), item.getSelected()));
        }
        return groupList;
    }
}
