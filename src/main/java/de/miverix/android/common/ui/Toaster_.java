package de.miverix.android.common.ui;

import android.content.Context;

public final class Toaster_
    extends Toaster
{

    private Context context_;
    private Object rootFragment_;

    private Toaster_(Context context) {
        context_ = context;
        init_();
    }

    private Toaster_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Each call creates a new instance; nothing is cached between calls.
     */
    public static Toaster_ getInstance_(Context context) {
        return new Toaster_(context);
    }

    public static Toaster_ getInstance_(Context context, Object rootFragment) {
        return new Toaster_(context, rootFragment);
    }

    private void init_() {
        this.context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
