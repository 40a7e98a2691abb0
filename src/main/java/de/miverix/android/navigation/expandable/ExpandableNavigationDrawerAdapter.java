/*
 * Feeds a two-level navigation drawer: NavigationItemGroup rows with optional SubNavigationItem
 * children. Binding picks each title's style from its selection flag, shows the expand arrow only
 * for groups with children, and sends clicks to the ExpandableItemListener. That listener comes
 * from addChildItemListener and must be set before any row is clicked. The selection methods
 * rewrite the flags on the group objects passed to the constructor and then ask for rebinds. Arrow
 * toggles and group clicks also store the expanded state in the isInstructionNavExpanded
 * preference.
 */
package de.miverix.android.navigation.expandable;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.navigation.SideNavigation;
import de.miverix.android.navigation.SubNavigationItem;
import de.miverix.android.navigation.SubSideNavigation;

import java.util.List;

public class ExpandableNavigationDrawerAdapter extends ExpandableRecyclerViewAdapter<NavigationGroupViewHolder,
        SubNavigationViewHolder> {

    private Context mContext;
    private ApplicationPreferences_ applicationPreferences;
    /**
     * Null until addChildItemListener is called; the click handlers call it without a null check.
     */
    private ExpandableItemListener listener;
    /**
     * Ensures the startup arrow rotation for flat position 1 is applied once; it is cleared only
     * when that rotation actually happens.
     */
    private boolean isFirstInit = true;

    public ExpandableNavigationDrawerAdapter(List<? extends ExpandableGroup> groups, Context context) {
        super(groups);
        mContext = context;
        applicationPreferences = new ApplicationPreferences_(context);
    }

    @Override
    public NavigationGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_list_expandable_item, parent, false);
        return new NavigationGroupViewHolder(view);
    }

    @Override
    public SubNavigationViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_nav_list_item, parent, false);
        return new SubNavigationViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(NavigationGroupViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.navTitle.setText(((NavigationItemGroup) group).getTitle());
        holder.navIcon.setImageDrawable(((NavigationItemGroup) group).getIcon());
        // A selected group with children uses the group-selected style, a selected leaf group uses
        // the side-menu-selected style, and an unselected group uses the normal one. Below API 23
        // only the text color changes, because setTextAppearance(int) needs API 23.
        if (((NavigationItemGroup) group).isSelected()) {
            if (((NavigationItemGroup) group).getItems() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.navTitle.setTextAppearance(R.style.NavGroupMenuItemTitleSelected);
                } else {
                    holder.navTitle.setTextColor(ContextCompat.getColor(mContext,
                            R.color.nav_group_item_text_selected_color));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.navTitle.setTextAppearance(R.style.NavSideMenuItemTitleSelected);
                } else {
                    holder.navTitle.setTextColor(ContextCompat.getColor(mContext,
                            R.color.colorPrimary));
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.navTitle.setTextAppearance(R.style.NavSideMenuItemTitle);
            } else {
                holder.navTitle.setTextColor(ContextCompat.getColor(mContext,
                        R.color.nav_item_text_normal_color));
            }
        }

        // On the first binds, a row at flat position 1 whose group is already expanded gets its
        // arrow rotated to match; until that happens the check repeats on every bind.
        if (flatPosition == 1 && isFirstInit) {
            if (isGroupExpanded(1)) {
                holder.rotateArrow(true);
                isFirstInit = false;
            }
        }

        // Holders are recycled, so a leaf group also clears any arrow listener left by an earlier
        // binding.
        if (group.getItems() == null) {
            holder.arrow.setVisibility(View.GONE);
            holder.arrow.setOnClickListener(null);
        } else {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.arrow.setOnClickListener(view -> {
                // The position is read at click time because expanding a group shifts the flat
                // positions of later rows; the arrow and the preference then follow the toggled
                // state.
                int position = holder.getAdapterPosition();
                toggleGroup(position);
                holder.rotateArrow(isGroupExpanded(position));

                applicationPreferences.edit().isInstructionNavExpanded().put(isGroupExpanded(position)).apply();
            });

        }

        // For a collapsed group with children, the arrow rotates to expanded and the preference is
        // set true, but the group is not toggled here; the listener always gets the current
        // position and the group's type.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (group.getItems() != null) {
                    if (!isGroupExpanded(position)) {
                        holder.rotateArrow(!isGroupExpanded(position));
                        applicationPreferences.edit().isInstructionNavExpanded().put(true).apply();
                    }
                }
                listener.onGroupClick(position, ((NavigationItemGroup) group).getType());
            }
        });
    }

    @Override
    public void onBindChildViewHolder(SubNavigationViewHolder holder, int flatPosition, ExpandableGroup group,
                                      int childIndex) {
        holder.navTitle.setText(((SubNavigationItem) group.getItems().get(childIndex)).getTitle());
        // The same selected or normal styles as for groups, with colorPrimaryDark below API 23.
        if (((SubNavigationItem) group.getItems().get(childIndex)).getSelected()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.navTitle.setTextAppearance(R.style.NavSideMenuItemTitleSelected);
            } else {
                holder.navTitle.setTextColor(ContextCompat.getColor(mContext,
                        R.color.colorPrimaryDark));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.navTitle.setTextAppearance(R.style.NavSideMenuItemTitle);
            } else {
                holder.navTitle.setTextColor(ContextCompat.getColor(mContext,
                        R.color.nav_item_text_normal_color));
            }
        }

        // Passes the child's index, the parent group's type and the child's own type.
        holder.itemView.setOnClickListener(view -> {
            listener.onChildClick(childIndex, ((NavigationItemGroup) group).getType(), ((NavigationItemGroup) group).
                    getItems().get(childIndex).getType());
        });
    }

    /**
     * An argument of 1 changes no flags and only triggers refreshes; any other value clears every
     * group and child, then selects that group. For example, 3 clears everything and marks group
     * 3, and it must be a valid group index.
     */
    public void setParentItemSelected(int parentItemSelected) {
        for (int i = 0; i < getGroups().size(); i++) {
            if (parentItemSelected != 1) {
                ((NavigationItemGroup) getGroups().get(i)).setSelected(false);
                if (((NavigationItemGroup) getGroups().get(i)).getItems() != null) {
                    for (SubNavigationItem item : ((NavigationItemGroup) getGroups().get(i)).getItems()) {
                        item.setSelected(false);
                    }
                }
            }
            // Group indexes stand in for adapter positions here, which differ once a group is
            // expanded, so the full-range refresh afterwards covers every row.
            notifyItemChanged(i);
        }
        if (parentItemSelected != 1) {
            ((NavigationItemGroup) getGroups().get(parentItemSelected)).setSelected(true);
        }

        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Clears all flags, then selects the parent and, if it has children, the child at
     * childItemSelected; for a leaf group the child index is ignored.
     */
    public void setChildItemClick(int parentItemSelected, int childItemSelected) {
        for (int i = 0; i < getGroups().size(); i++) {
            ((NavigationItemGroup) getGroups().get(i)).setSelected(false);
            if (((NavigationItemGroup) getGroups().get(i)).getItems() != null) {
                for (SubNavigationItem item : ((NavigationItemGroup) getGroups().get(i)).getItems()) {
                    item.setSelected(false);
                }
            }
            notifyItemChanged(i);
        }

        ((NavigationItemGroup) getGroups().get(parentItemSelected)).setSelected(true);

        if (((NavigationItemGroup) getGroups().get(parentItemSelected)).getItems() != null) {
            ((NavigationItemGroup) getGroups().get(parentItemSelected)).getItems()
                    .get(childItemSelected).setSelected(true);
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Refreshes adapter positions 0 to group count minus one, then refreshes the whole range.
     */
    public void clearSelected() {
        // Afterwards every group and child binds with the unselected style.
        for (int i = 0; i < getGroups().size(); i++) {
            ((NavigationItemGroup) getGroups().get(i)).setSelected(false);
            if (((NavigationItemGroup) getGroups().get(i)).getItems() != null) {
                for (SubNavigationItem item : ((NavigationItemGroup) getGroups().get(i)).getItems()) {
                    item.setSelected(false);
                }
            }
            notifyItemChanged(i);
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    public int getParentPosition(int flatPosition) {
        // Flat positions at or beyond the group count plus one map to 1, and lower ones come back
        // unchanged; with 5 groups, 6 gives 1 and 3 gives 3.
        return flatPosition >= getGroups().size() + 1 ? 1 : flatPosition;
    }

    @Override
    public boolean toggleGroup(int flatPos) {
        return super.toggleGroup(flatPos);
    }


    public void addChildItemListener(ExpandableItemListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host and called from the row click handlers set in the bind methods.
     */
    public interface ExpandableItemListener {

        void onGroupClick(int position, SideNavigation sideNav);

        void onChildClick(int position, SideNavigation sideNav, SubSideNavigation subSideNavigation);

    }
}
