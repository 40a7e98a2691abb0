/*
 * Supplies one shared DTFormatter per process. getInstance_ builds it on the first call with the
 * application context, runs init, and returns that same object on every later call. As a result,
 * the 12- or 24-hour choice is fixed at that first call.
 */
package de.miverix.android.common;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DTFormatter_ extends DTFormatter {

    private Context context_;
    private Object rootFragment_;

    private static DTFormatter_ instance_;

    private DTFormatter_(Context context) {
        context_ = context;
    }

    private DTFormatter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static DTFormatter_ getInstance_(Context context) {
        if (instance_ == null) {
            // The static notifier is cleared during construction and restored afterwards, keeping
            // this construction apart from any view that is being built at the time.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new DTFormatter_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // context must be set before init, which reads it through is24HourFormat.
        context = context_;
        init();
    }

}
