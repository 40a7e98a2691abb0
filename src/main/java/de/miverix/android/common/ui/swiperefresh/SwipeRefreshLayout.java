/*
 * Subclass of the AndroidX SwipeRefreshLayout whose constructor only passes its context and
 * attributes to the parent, so it adds no behaviour of its own.
 */
package de.miverix.android.common.ui.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    private boolean mMeasured = false;
    private boolean mPreMeasureRefreshing = false;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
