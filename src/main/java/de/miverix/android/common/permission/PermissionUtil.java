package de.miverix.android.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks: tells the listener whether a permission is granted, may be asked for
 * the first time, was denied before (a rationale may be shown), or was denied for good.
 */
public class PermissionUtil {

    public interface PermissionAskListener {
        void onNeedPermission();

        void onPermissionPreviouslyDenied();

        void onPermissionDisabled();

        void onPermissionGranted();
    }

    /**
     * True while the permission is not granted.
     */
    public static boolean shouldAskPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static void checkPermission(Activity activity, String permission, PermissionAskListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        if (!shouldAskPermission(activity, permission)) {
            listener.onPermissionGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            listener.onPermissionPreviouslyDenied();
        } else if (PreferencesUtil.isFirstTimeAskingPermission(activity, permission)) {
            PreferencesUtil.firstTimeAskingPermission(activity, permission, false);
            listener.onNeedPermission();
        } else {
            listener.onPermissionDisabled();
        }
    }
}
