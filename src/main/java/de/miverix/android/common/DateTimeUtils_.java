/*
 * Gives one shared DateTimeUtils per process. getInstance_ creates it on the first call with the
 * application context and returns that object on every later call. init_ has nothing to set,
 * because the parent has no injected fields.
 */
package de.miverix.android.common;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DateTimeUtils_ extends DateTimeUtils {

    private Context context_;
    private Object rootFragment_;

    private static DateTimeUtils_ instance_;

    private DateTimeUtils_(Context context) {
        context_ = context;
    }

    private DateTimeUtils_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static DateTimeUtils_ getInstance_(Context context) {
        if (instance_ == null) {
            // The static notifier is set aside while the object is built and then restored.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new DateTimeUtils_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
