/*
 * Sends analytics to Firebase through static helpers that fetch the FirebaseAnalytics instance
 * from the application context on every call, so no state is kept between calls. encryptUserId
 * turns an identifier into AES ciphertext encoded as Base64. trackEvent applies it to the username
 * and account-ID entries of an event Bundle before logging, and setUserProperty applies it to the
 * same two values before storing them as user properties. With a non-null account, setUserProperty
 * then records build, device, screen, timezone and language details; with null it only clears the
 * user ID. An encryption failure is rethrown unchecked, so nothing after it is sent.
 */
package de.miverix.android.common.tracking;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.miverix.android.MiverixApp;
import de.miverix.android.common.Contextor;
import de.miverix.android.settings.utils.LocaleHelper;

import java.util.Base64;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import th.co.velravo.rest.model.useraccount.UserAccount;

public class AnalyticsHelper {

    /**
     * ECB with PKCS5 padding uses no IV, so the same input always yields the same output and a
     * given user maps to one stable value. Input is padded up to the next 16-byte block: a 5-byte
     * id gives 16 bytes (24 Base64 characters), and a 16-byte id gives 32 bytes (44 characters).
     * AES accepts only 16, 24 or 32 key bytes; any other length makes init throw.
     */
    public static String encryptUserId(String userId) throws Exception {
        String result = null;
        String secretKey = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] secretByteArray = secretKey.getBytes();
        SecretKeySpec secretKeySpec = new SecretKeySpec(secretByteArray, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        byte[] encryptedBytes = cipher.doFinal(userId.getBytes());
        // java.util.Base64 exists only from API 26; on older devices android.util.Base64 with
        // NO_WRAP yields the same padded, single-line string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = Base64.getEncoder().encodeToString(encryptedBytes);
        } else {
            result = android.util.Base64.encodeToString(encryptedBytes, android.util.Base64.NO_WRAP);
        }
        return result;
    }

    /**
     * The caller's Bundle is changed in place: the two identifier entries are overwritten with
     * their encrypted form.
     */
    public static void trackEvent(final String eventName, Bundle params) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(MiverixApp.Companion.getInstance().getApplicationContext());
        if (params == null) {
            params = new Bundle();
        }

        if (params.containsKey(TrackableUserProperties.USERNAME)) {
            // getString returns null both for a null value and for a value that is not a String,
            // so such entries are logged unchanged.
            String username = params.getString(TrackableUserProperties.USERNAME);
            if (username != null) {
                try {
                    String encrypted = encryptUserId(username);
                    Log.d("Encrypt", encrypted);
                    params.putString(TrackableUserProperties.USERNAME, encrypted);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }

        if (params.containsKey(TrackableUserProperties.USER_ACCOUNT_ID)) {
            String userAccountId = params.getString(TrackableUserProperties.USER_ACCOUNT_ID);
            if (userAccountId != null) {
                try {
                    String encrypted = encryptUserId(userAccountId);
                    params.putString(TrackableUserProperties.USER_ACCOUNT_ID, encrypted);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }

        mFirebaseAnalytics.logEvent(eventName, params);

    }

    public static void setUserProperty(UserAccount userAccount) {
        Context context = MiverixApp.Companion.getInstance().getApplicationContext();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        // Only the user ID is cleared; properties set by an earlier call stay.
        if (userAccount == null) {
            mFirebaseAnalytics.setUserId(null);
        } else {
            String userAccountId = String.valueOf(userAccount.getUserAccountId());
            try {
                mFirebaseAnalytics.setUserProperty(TrackableUserProperties.USER_ACCOUNT_ID, encryptUserId(userAccountId));

                // A null username makes getBytes throw inside encryptUserId, which surfaces as the
                // RuntimeException below; by then the account-ID property is already set.
                String encryptedUsername = encryptUserId(userAccount.getUsername());
                mFirebaseAnalytics.setUserProperty(TrackableUserProperties.USERNAME, encryptedUsername);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            mFirebaseAnalytics.setUserProperty(TrackableUserProperties.BUILD_VERSION, String.valueOf(1022));
            mFirebaseAnalytics.setUserProperty(TrackableUserProperties.APP_DEVICE_ID, userAccount.getAppDeviceId());

            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            mFirebaseAnalytics.setUserProperty(TrackableUserProperties.SCREEN_SIZE, metrics.widthPixels + "x" + metrics.heightPixels);
            int densityDpi = Contextor.getInstance().getContext().getResources().getDisplayMetrics().densityDpi;
            String densityParam;
            // Upper bounds are inclusive: 160 dpi is medium and 161 is high, and 480 dpi is stored
            // as 480(xxhigh).
            if (densityDpi <= 120) {
                densityParam = "low";
            } else if (densityDpi <= 160) {
                densityParam = "medium";
            } else if (densityDpi <= 240) {
                densityParam = "high";
            } else if (densityDpi <= 320) {
                densityParam = "xhigh";
            } else {
                densityParam = "xxhigh";
            }
            mFirebaseAnalytics.setUserProperty(TrackableUserProperties.SCREEN_DENSITY, densityDpi + "(" + densityParam + ")");
            // Gives the standard-time short name even while daylight saving is in effect.
            mFirebaseAnalytics.setUserProperty(TrackableUserProperties.TIMEZONE, TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            String deviceLanguage;
            // Reads the system configuration rather than the app's, so the value reflects the
            // device setting separately from the app language reported next. From API 24 the first
            // entry of the locale list is taken.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                deviceLanguage = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
            } else {
                deviceLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
            }
            mFirebaseAnalytics.setUserProperty(TrackableUserProperties.DEVICE_LANGUAGE, deviceLanguage);
            mFirebaseAnalytics.setUserProperty(TrackableUserProperties.APP_LANGUAGE, LocaleHelper.getLanguage(context));
        }
    }
}
