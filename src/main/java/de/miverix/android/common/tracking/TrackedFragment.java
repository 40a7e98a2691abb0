/*
 * Serves as a Fragment base class that reports screens, events and user properties to Firebase.
 * onStart sets the current screen to the runtime class's simple name, except for four listed
 * fragments. trackEvent logs through an instance fetched from the fragment's context on each call.
 * setUserProperty records the username, a user ID from the account's first stored call-center
 * number, and build and screen details.
 */
package de.miverix.android.common.tracking;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.miverix.android.callforwardingnumber.db.CallCenterNumberDAO_;
import de.miverix.android.callforwardingnumber.model.CallCenterNumber;
import de.miverix.android.common.Contextor;
import de.miverix.android.login.model.UserAccount;

import java.util.List;

public class TrackedFragment extends Fragment {
    /**
     * Assigned only in onStart's tracking branch and in trackEvent; setUserProperty declares a
     * local of the same name and leaves this field alone.
     */
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onStart() {
        super.onStart();

        String className = this.getClass().getSimpleName();
        // Matches the exact simple name of the runtime class, so a subclass of a listed fragment
        // is still tracked under its own name.
        if (className.contentEquals("CallHistoryFragment_")
        || className.contentEquals("CurrentFragment_")
        || className.contentEquals("CallInstructionFragment_")
        || className.contentEquals("AppFeedbackFragment_")) {
            //No automatic screen tracking for these fragments
        } else {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            // A null screen-class override makes Firebase record the activity's class as the
            // screen class.
            mFirebaseAnalytics.setCurrentScreen(getActivity(), getClass().getSimpleName(), null);
        }

    }

    public void trackEvent(final String eventName, Bundle params) {

        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            mFirebaseAnalytics.logEvent(eventName, params);
        } catch (NullPointerException npe) {
            //The event is dropped when no context is available
        }
    }

    /**
     * Takes the login-model UserAccount, a different type from the one
     * AnalyticsHelper.setUserProperty accepts, and reads its context from Contextor.
     */
    public void setUserProperty(UserAccount userAccount) {
        Context context = Contextor.getInstance().getContext();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        if (userAccount == null) {
            mFirebaseAnalytics.setUserId(null);
        } else {
            mFirebaseAnalytics.setUserProperty(TrackableUserProperties.USERNAME, userAccount.getUsername());
            List<CallCenterNumber> callCenterNumbers = CallCenterNumberDAO_.getInstance_(context).getCallCenterNumber(userAccount.getId());
            // With no stored call-center number, the user ID is not touched and keeps any earlier
            // value.
            if (callCenterNumbers.size() > 0) {
                CallCenterNumber callCenterNumber = callCenterNumbers.get(0);
                mFirebaseAnalytics.setUserId(String.valueOf(callCenterNumber.getUserAccountId()));
            }
            mFirebaseAnalytics.setUserProperty(TrackableUserProperties.BUILD_VERSION, String.valueOf(1022));
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            mFirebaseAnalytics.setUserProperty(TrackableUserProperties.SCREEN_SIZE, metrics.widthPixels + "x" + metrics.heightPixels);
            int densityDpi = Contextor.getInstance().getContext().getResources().getDisplayMetrics().densityDpi;
            String densityParam = "";
            // Uses the same inclusive buckets as AnalyticsHelper: 240 dpi is stored as 240(high).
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
        }
    }
}
