/*
 * Counts outstanding operations. While the count is above zero, it shows the spinner on every
 * attached SwipeRefreshLayout, hides the chosen menu items and disables the chosen views. Attach
 * components before calling startProgress, because each call changes only what is attached at that
 * moment. Match each started unit with a stopProgress call; the UI is restored only when the count
 * falls to zero.
 */
package de.miverix.android.common.ui.swiperefresh;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SwipeRefreshHandler
{
    private final List<androidx.swiperefreshlayout.widget.SwipeRefreshLayout> swipeRefreshs;
    private MenuItem[] hiddens;
    private View[] views;
    /**
     * Number of started operations not yet stopped. It never goes negative because stopProgress
     * clamps it.
     */
    private int showCount;

    public SwipeRefreshHandler() {
        swipeRefreshs = new ArrayList<>();
        hiddens = new MenuItem[0];
        views = new View[0];
    }

    public void attachSwipeRefresh(final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
        swipeRefreshs.add(swipeRefresh);
    }

    /**
     * Replaces any earlier set of views rather than adding to it.
     */
    public void attachDisabledViews(final View... views)
    {
        this.views = views;
    }

    /**
     * Looks up each id in the given menu now and keeps the MenuItem objects, replacing any earlier
     * list.
     */
    public void attachDisabledMenuItems(final Menu menu, final int... hiddenIds)
    {
        hiddens = new MenuItem[hiddenIds.length];

        for(int i = 0; i < hiddenIds.length; ++i)
        {
            hiddens[i] = menu.findItem(hiddenIds[i]);
        }
    }

    public void startProgress()
    {
        startProgress(1);
    }

    /**
     * Adds showCount to the counter, so startProgress(2) needs two stopProgress calls before the
     * UI is restored. Spinners that are already refreshing are left alone.
     */
    public void startProgress(final int showCount)
    {
        this.showCount += showCount;

        for(androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh : swipeRefreshs)
        {
            if(!swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(true);
            }
        }

        for(MenuItem m : hiddens)
        {
            m.setVisible(false);
        }

        for(View view : views)
        {
            view.setEnabled(false);
        }
    }

    public void stopProgress()
    {
        // Decrements, then clamps at zero. From 2 the count becomes 1 and the UI stays busy; from
        // 1 or 0 it becomes 0 and everything is restored.
        showCount = Math.max(--showCount, 0);

        if(showCount <= 0) {
            for (androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh : swipeRefreshs) {
                if(swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            for(MenuItem m : hiddens)
            {
                m.setVisible(true);
            }

            for(View view : views)
            {
                view.setEnabled(true);
            }
        }
    }

    /**
     * Zeroing first means stopProgress clamps -1 back to 0 and restores the UI, whatever the count
     * was.
     */
    public void forceStopProgress() {
        showCount = 0;
        stopProgress();
    }

    public boolean IsInProgress() {
        return showCount > 0;
    }
}
