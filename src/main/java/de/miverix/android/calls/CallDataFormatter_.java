package de.miverix.android.calls;

import android.content.Context;

/**
 * Each getInstance_ call returns a new formatter bound to the given context.
 */
public final class CallDataFormatter_
        extends CallDataFormatter {

    private Context context_;
    private Object rootFragment_;

    private CallDataFormatter_(Context context) {
        context_ = context;
        init_();
    }

    private CallDataFormatter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static CallDataFormatter_ getInstance_(Context context) {
        return new CallDataFormatter_(context);
    }

    public static CallDataFormatter_ getInstance_(Context context, Object rootFragment) {
        return new CallDataFormatter_(context, rootFragment);
    }

    private void init_() {
        this.context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
