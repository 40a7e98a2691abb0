package de.miverix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import th.co.velravo.rest.client.incomingcall.SwipeLockableViewPager;

/**
 * A view pager the user can't swipe: pages change only from code. It is the newer
 * SwipeLockableViewPager kept locked, so the screens that share a layout with it (the incoming
 * call setups) find the type each of them reads.
 */
public class NonSwipeableViewPager extends SwipeLockableViewPager {

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
