/*
 * Holds the title view of one child row, looked up once when the holder is created so each bind
 * can restyle it directly.
 */
package de.miverix.android.navigation.expandable;

import android.view.View;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import de.miverix.android.R;

public class SubNavigationViewHolder extends ChildViewHolder {

    public TextView navTitle;

    public SubNavigationViewHolder(View itemView) {
        super(itemView);
        navTitle = ((TextView) itemView.findViewById(R.id.nav_title));
    }
}
