package de.miverix.android.common.controller;

import android.content.Context;

public final class DeviceInformationCollector_
    extends DeviceInformationCollector
{

    private Context context_;
    private Object rootFragment_;

    private DeviceInformationCollector_(Context context) {
        context_ = context;
        init_();
    }

    private DeviceInformationCollector_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static DeviceInformationCollector_ getInstance_(Context context) {
        return new DeviceInformationCollector_(context);
    }

    public static DeviceInformationCollector_ getInstance_(Context context, Object rootFragment) {
        return new DeviceInformationCollector_(context, rootFragment);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
