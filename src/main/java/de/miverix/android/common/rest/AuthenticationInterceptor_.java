/*
 * Builds AuthenticationInterceptor objects bound to an Android context and an optional root
 * fragment. It fills the inherited deviceInformationCollector when each object is built, and again
 * whenever rebind swaps the context.
 */
package de.miverix.android.common.rest;

import android.content.Context;

import de.miverix.android.common.controller.DeviceInformationCollector_;

public final class AuthenticationInterceptor_
        extends AuthenticationInterceptor {

    private Context context_;
    private Object rootFragment_;

    private AuthenticationInterceptor_(Context context) {
        context_ = context;
        init_();
    }

    private AuthenticationInterceptor_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static AuthenticationInterceptor_ getInstance_(Context context) {
        return new AuthenticationInterceptor_(context);
    }

    public static AuthenticationInterceptor_ getInstance_(Context context, Object rootFragment) {
        return new AuthenticationInterceptor_(context, rootFragment);
    }

    /**
     * Called by every constructor and by rebind; the one-argument factory leaves rootFragment_
     * null, and that null is passed on to the collector.
     */
    private void init_() {
        deviceInformationCollector = DeviceInformationCollector_.getInstance_(context_, rootFragment_);
    }

    /**
     * Keeps the previous rootFragment_ and replaces the collector with one built from the new
     * context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
