/*
 * Subclass of SwipeRefreshHandler that is created only through the static getInstance_ factories,
 * which store the given Context and an optional root fragment. init_ has an empty body, so
 * construction and rebind do nothing beyond storing the context, and the inherited progress
 * handling is unchanged.
 */
package de.miverix.android.common.ui.swiperefresh;

import android.content.Context;

public final class SwipeRefreshHandler_
        extends SwipeRefreshHandler
{

    private Context context_;
    private Object rootFragment_;

    private SwipeRefreshHandler_(Context context) {
        context_ = context;
        init_();
    }

    private SwipeRefreshHandler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static SwipeRefreshHandler_ getInstance_(Context context) {
        return new SwipeRefreshHandler_(context);
    }

    public static SwipeRefreshHandler_ getInstance_(Context context, Object rootFragment) {
        return new SwipeRefreshHandler_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
