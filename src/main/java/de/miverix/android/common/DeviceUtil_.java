package de.miverix.android.common;

import android.content.Context;

public final class DeviceUtil_
    extends DeviceUtil
{

    private Context context_;
    private Object rootFragment_;

    private DeviceUtil_(Context context) {
        context_ = context;
        init_();
    }

    private DeviceUtil_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Each call creates a new instance; nothing is cached between calls.
     */
    public static DeviceUtil_ getInstance_(Context context) {
        return new DeviceUtil_(context);
    }

    public static DeviceUtil_ getInstance_(Context context, Object rootFragment) {
        return new DeviceUtil_(context, rootFragment);
    }

    private void init_() {
        this.context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
