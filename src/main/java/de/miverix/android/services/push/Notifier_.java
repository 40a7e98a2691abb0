/*
 * Lazily created single instance of Notifier that holds the application context and fills the
 * inherited fields once, before first use.
 */
package de.miverix.android.services.push;

import android.app.NotificationManager;
import android.content.Context;

import de.miverix.android.application.model.ApplicationPreferences_;

import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class Notifier_ extends Notifier {

    private static Notifier_ instance_;

    private Context context_;
    private Object rootFragment_;

    private Notifier_(Context context) {
        context_ = context;
    }

    private Notifier_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * The first call builds the instance from context.getApplicationContext(), so a passed
     * Activity is not kept. Later calls return the same instance whatever context they pass. The
     * view-change notifier is set to null while init_ runs and then restored.
     */
    public static Notifier_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new Notifier_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Must run before any Notifier method, because those methods read preferences,
     * notificationManager and context.
     */
    private void init_() {
        preferences = new ApplicationPreferences_(context_);
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        context = context_;
    }

}
