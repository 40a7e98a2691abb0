package de.miverix.android.common.permission;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers per permission whether the app has not asked for it yet.
 */
public class PreferencesUtil {

    private static final String PREFERENCES_NAME = "permission_preferences";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void firstTimeAskingPermission(Context context, String permission, boolean isFirstTime) {
        preferences(context).edit().putBoolean(permission, isFirstTime).apply();
    }

    public static boolean isFirstTimeAskingPermission(Context context, String permission) {
        return preferences(context).getBoolean(permission, true);
    }
}
