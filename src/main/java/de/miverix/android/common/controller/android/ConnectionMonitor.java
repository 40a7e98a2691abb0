/*
 * Reports whether the device has a connected active network; initialize must run after context is
 * set and before any query, or the manager is still null.
 */
package de.miverix.android.common.controller.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionMonitor {

    protected Context context;

    private ConnectivityManager connectivityManager;

    protected void initialize() {
        connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isNetworkConnected() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }

}
