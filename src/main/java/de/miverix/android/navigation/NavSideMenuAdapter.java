/*
 * Builds the side-menu rows of a RecyclerView from a list of NavigationItem objects. Each item
 * whose subItems is non-null gets the expandable layout, and every other item gets the plain
 * layout. getItemViewType and onBindViewHolder use the same subItems test, so each holder cast in
 * binding matches the layout that was chosen. Clicks report only the row position to the listener,
 * and the host reads the item back through getItem.
 */
package de.miverix.android.navigation;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.miverix.android.R;

import java.util.List;

public class NavSideMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type codes that getItemViewType returns and onCreateViewHolder checks.
     */
    private static int EXPANDABLE_TYPE = 2;
    private static int NORMAL_TYPE = 1;

    /**
     * Stays null when the one-argument constructor is used, and getItemCount then reports zero
     * rows.
     */
    private List<NavigationItem> itemList;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnNavItemSelectedListener mListener;

    public NavSideMenuAdapter(Context applicationContext) {
        this.mContext = applicationContext;
    }

    public NavSideMenuAdapter(Context applicationContext, List<NavigationItem> mNavItems) {
        this.itemList = mNavItems;
        this.mContext = applicationContext;
    }

    /**
     * Must be set before any row is clicked, because the click lambdas call the listener without a
     * null check.
     */
    public void setListener(OnNavItemSelectedListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code other than NORMAL_TYPE falls through to the expandable layout.
        if (viewType == NORMAL_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_list_item, parent, false);
            return new NavItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_list_expandable_item, parent, false);
            return new NavItemExpandableViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder view, final int position) {
        NavigationItem navItem = itemList.get(position);

        // Uses the same subItems test as getItemViewType, so this row's holder is always an
        // NavItemExpandableViewHolder here.
        if (navItem.subItems != null) {
            NavItemExpandableViewHolder expandableViewHolder = (NavItemExpandableViewHolder) view;

            expandableViewHolder.navIcon.setImageDrawable(navItem.getIcon());
            expandableViewHolder.navTitle.setText(navItem.getTitle());

            if (navItem.getSelected()) {
                // On API 23 and later, the whole text style is switched. Older versions only
                // recolour the title, because TextView.setTextAppearance(int) needs API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    expandableViewHolder.navTitle.setTextAppearance(R.style.NavSideMenuItemTitleSelected);
                } else {
                    expandableViewHolder.navTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    expandableViewHolder.navTitle.setTextAppearance(R.style.NavSideMenuItemTitle);
                } else {
                    expandableViewHolder.navTitle.setTextColor(ContextCompat.getColor(mContext, R.color.nav_item_text_normal_color));
                }
            }

            // Captures the position at bind time. A row that moves without being rebound reports
            // its old index.
            view.itemView.setOnClickListener(v -> mListener.onNavItemSelected(position));
        } else {
            NavItemViewHolder viewHolder = (NavItemViewHolder) view;

            viewHolder.navIcon.setImageDrawable(navItem.getIcon());
            viewHolder.navTitle.setText(navItem.getTitle());

            if (navItem.getSelected()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHolder.navTitle.setTextAppearance(R.style.NavSideMenuItemTitleSelected);
                } else {
                    viewHolder.navTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHolder.navTitle.setTextAppearance(R.style.NavSideMenuItemTitle);
                } else {
                    viewHolder.navTitle.setTextColor(ContextCompat.getColor(mContext, R.color.nav_item_text_normal_color));
                }
            }

            view.itemView.setOnClickListener(v -> mListener.onNavItemSelected(position));
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero when no list was given, so the RecyclerView draws nothing instead of
        // failing.
        return itemList != null ? itemList.size() : 0;
    }

    public NavigationItem getItem(int position) {
        return itemList.get(position);
    }

    /**
     * Expandable when subItems is non-null, even if that list is empty.
     */
    @Override
    public int getItemViewType(int position) {
        if (itemList.get(position).subItems != null) {
            return EXPANDABLE_TYPE;
        } else {
            return NORMAL_TYPE;
        }
    }

    /**
     * Holds the icon and title views of a plain row.
     */
    public class NavItemViewHolder extends RecyclerView.ViewHolder {
        TextView navTitle;
        ImageView navIcon;

        public NavItemViewHolder(View itemView) {
            super(itemView);
            navIcon = (ImageView) itemView.findViewById(R.id.nav_icon);
            navTitle = (TextView) itemView.findViewById(R.id.nav_title);
        }
    }

    /**
     * Holds the icon, title and root layout of an expandable row. Binding only fills the icon and
     * title.
     */
    public class NavItemExpandableViewHolder extends RecyclerView.ViewHolder {
        TextView navTitle;
        ImageView navIcon;
        RelativeLayout rootLayout;

        public NavItemExpandableViewHolder(View itemView) {
            super(itemView);
            navIcon = (ImageView) itemView.findViewById(R.id.nav_icon);
            navTitle = (TextView) itemView.findViewById(R.id.nav_title);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rootLayout);

        }
    }

    /**
     * Callback that receives the index of the clicked row in the adapter's list.
     */
    public interface OnNavItemSelectedListener {
        void onNavItemSelected(int position);
    }
}
