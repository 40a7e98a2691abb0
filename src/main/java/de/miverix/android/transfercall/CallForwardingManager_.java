package de.miverix.android.transfercall;

import android.content.Context;

public final class CallForwardingManager_
    extends CallForwardingManager
{

    private Context context_;
    private Object rootFragment_;

    private CallForwardingManager_(Context context) {
        context_ = context;
        init_();
    }

    private CallForwardingManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Each call creates a new instance; nothing is cached between calls.
     */
    public static CallForwardingManager_ getInstance_(Context context) {
        return new CallForwardingManager_(context);
    }

    public static CallForwardingManager_ getInstance_(Context context, Object rootFragment) {
        return new CallForwardingManager_(context, rootFragment);
    }

    private void init_() {
        this.context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
