/*
 * Inflates a cancel/done action view into an options menu and turns taps on it into events for
 * listeners registered on this dispatcher. Cancel dispatches EVENT_CANCEL, then sets the activity
 * result to canceled and finishes the activity. Done only dispatches EVENT_OK and leaves what
 * follows to the listeners. The other two methods change how the done button looks and whether it
 * reacts.
 */
package de.miverix.android.common.ui.components.actionbar;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import de.miverix.android.R;
import de.miverix.android.common.ui.events.Event;
import de.miverix.android.common.ui.events.EventDispatcher;

public class OkCancelMenu extends EventDispatcher
{
    public final static String EVENT_CANCEL = "EVENT_CANCEL";
    public final static String EVENT_OK = "EVENT_OK";

    private LinearLayout menuItemDone;
    private LinearLayout menuItemCancel;
    private ImageView menuItemSeparator;

    /**
     * Must be given the menu being built for this activity, because the item looked up by id only
     * exists once the menu resource has been inflated into it. The three child views are found
     * once here and kept in the fields for later visibility and enable changes.
     */
    public OkCancelMenu(final FragmentActivity activity, Menu menu)
    {
        MenuInflater menuInflater = activity.getMenuInflater();
        menuInflater.inflate(R.menu.menu_cancel_done, menu);

        MenuItem item = menu.findItem(R.id.cancel_done_menu);
        item.setActionView(R.layout.menu_cancel_done_layout);
        View actionBar = item.getActionView();
        menuItemCancel = actionBar.findViewById(R.id.menu_item_cancel);
        menuItemDone = actionBar.findViewById(R.id.menu_item_ok);
        menuItemSeparator = actionBar.findViewById(R.id.menu_item_separator);

        menuItemCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event goes out before the activity is finished, so listeners still run while
                // the activity is open.
                dispatchEvent(new Event(EVENT_CANCEL));
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        });
        menuItemDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchEvent(new Event(EVENT_OK));
            }
        });
    }

    /**
     * The separator is hidden together with the button so that no stray divider is left next to
     * cancel.
     */
    public void hideDoneButton()
    {
        menuItemDone.setVisibility(View.GONE);
        menuItemSeparator.setVisibility(View.GONE);
    }

    /**
     * A disabled button is shown at half opacity (0.5) as well as being blocked from clicks; true
     * restores full opacity.
     */
    public void setEnableDoneButton(final boolean enable)
    {
        menuItemDone.setAlpha(enable ? 1f : 0.5f);
        menuItemDone.setEnabled(enable);
    }
}
