package de.miverix.android.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks. checkPermission tells the listener whether the permission is
 * granted, asked for the first time, denied before (a rationale may be shown), or denied for good.
 */
public class PermissionUtil {

    private static final String PREFS_FILE = "permission_util";

    public interface PermissionAskListener {
        void onNeedPermission();

        void onPermissionPreviouslyDenied();

        void onPermissionDisabled();

        void onPermissionGranted();
    }

    /**
     * True when the permission still has to be asked for: runtime permissions (Android 6 and up)
     * and not granted yet.
     */
    public static boolean shouldAskPermission(final Context context, final String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static void checkPermission(final Context context, final String permission, final PermissionAskListener listener) {
        if (!shouldAskPermission(context, permission)) {
            listener.onPermissionGranted();
            return;
        }
        if (context instanceof Activity
                && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
            listener.onPermissionPreviouslyDenied();
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        if (preferences.getBoolean(permission, true)) {
            preferences.edit().putBoolean(permission, false).apply();
            listener.onNeedPermission();
        } else {
            listener.onPermissionDisabled();
        }
    }
}
