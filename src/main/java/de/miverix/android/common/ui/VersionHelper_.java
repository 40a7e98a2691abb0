/*
 * Keeps a single process-wide VersionHelper bound to the application context. The first
 * getInstance_ call builds it and assigns mAppPreferences through init_, and later calls return
 * the same instance.
 */
package de.miverix.android.common.ui;

import android.content.Context;

import de.miverix.android.application.model.ApplicationPreferences_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VersionHelper_ extends VersionHelper {

    private Context context_;
    private Object rootFragment_;

    /**
     * Static, so one instance serves every caller for the life of the process.
     */
    private static VersionHelper_ instance_;

    private VersionHelper_(Context context) {
        context_ = context;
    }

    private VersionHelper_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static VersionHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier =
                    OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored, so the singleton keeps no caller activity alive.
            instance_ = new VersionHelper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mAppPreferences = new ApplicationPreferences_(context_);
    }

}
