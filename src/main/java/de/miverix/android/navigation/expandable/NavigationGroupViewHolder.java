package de.miverix.android.navigation.expandable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import de.miverix.android.R;

/**
 * Holds the icon, title and drop-down arrow of a group row; the arrow points up while the group
 * is expanded.
 */
public class NavigationGroupViewHolder extends GroupViewHolder {

    public TextView navTitle;
    public ImageView navIcon;
    public View arrow;

    public NavigationGroupViewHolder(View itemView) {
        super(itemView);
        navIcon = ((ImageView) itemView.findViewById(R.id.nav_icon));
        navTitle = ((TextView) itemView.findViewById(R.id.nav_title));
        arrow = itemView.findViewById(R.id.drop_icon);
    }

    public void rotateArrow(boolean expanded) {
        arrow.animate().rotation(expanded ? 180f : 0f).setDuration(200).start();
    }
}
