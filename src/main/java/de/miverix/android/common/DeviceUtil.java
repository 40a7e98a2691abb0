/*
 * Reads the device's ANDROID_ID from secure settings through the injected context, so context must
 * be set before getDeviceId is called.
 */
package de.miverix.android.common;

import android.content.Context;
import android.provider.Settings;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class DeviceUtil {
    @RootContext
    protected Context context;

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

}
