/*
 * Wires ConnectionMonitor: getInstance_ builds a new instance on each call, and the init step
 * copies the context into the base field before calling initialize, which reads it to fetch the
 * connectivity service.
 */
package de.miverix.android.common.controller.android;

import android.content.Context;

public final class ConnectionMonitor_
    extends ConnectionMonitor
{

    private Context appContext;
    private Object rootFragment;

    private ConnectionMonitor_(Context context) {
        super();
        appContext = context;
        init_();
    }

    private ConnectionMonitor_(Context context, Object rootFragment) {
        super();
        appContext = context;
        this.rootFragment = rootFragment;
        init_();
    }

    public static ConnectionMonitor_ getInstance_(Context context) {
        return new ConnectionMonitor_(context);
    }

    public static ConnectionMonitor_ getInstance_(Context context, Object rootFragment) {
        return new ConnectionMonitor_(context, rootFragment);
    }

    private void init_() {
        context = appContext;
        initialize();
    }

    /**
     * Rebinding fetches the ConnectivityManager again from the new context.
     */
    public void rebind(Context context) {
        appContext = context;
        init_();
    }

}
