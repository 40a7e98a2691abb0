/*
 * Process-wide single DatabaseConnectionManager, built on the first getInstance_ call and wired to
 * a DatabaseOpenHelper_ by init_. Later calls return the same instance and ignore their context
 * argument.
 */
package de.miverix.android.common.db;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("unused")
public final class DatabaseConnectionManager_
    extends DatabaseConnectionManager
{

    private Context context_;
    private Object rootFragment_;
    private static DatabaseConnectionManager_ instance_;

    private DatabaseConnectionManager_(Context context) {
        context_ = context;
    }

    private DatabaseConnectionManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static DatabaseConnectionManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active view-change notifier is swapped for null while the instance is built and
            // restored afterwards, so init_ runs with no notifier in place.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Stores the application context rather than the caller's context, so the long-lived
            // instance holds no reference to a shorter-lived one such as an activity.
            instance_ = new DatabaseConnectionManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        openHelper = DatabaseOpenHelper_.getInstance_(context_, rootFragment_);
    }

}
