/*
 * Provides a single shared formatter, built lazily on the application context and wired with the
 * date utilities and the date formatter.
 */
package de.miverix.android.callinstruction.utils;

import android.content.Context;

import de.miverix.android.common.DTFormatter_;
import de.miverix.android.common.DateTimeUtils_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AgendaTextFormatter_ extends AgendaTextFormatter {

    private static AgendaTextFormatter_ instance_;

    private Context context_;

    private Object rootFragment_;

    private AgendaTextFormatter_(Context context) {
        context_ = context;
    }

    private AgendaTextFormatter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static AgendaTextFormatter_ getInstance_(Context context) {
        // Created on the first call only, and later calls return it whatever context they pass.
        // The current view-change notifier is set to null during construction and restored
        // afterwards, so building the singleton leaves the caller's notifier as it was.
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AgendaTextFormatter_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        mDateTimeUtils = DateTimeUtils_.getInstance_(context_);
        mDTFormatter = DTFormatter_.getInstance_(context_);
    }

}
