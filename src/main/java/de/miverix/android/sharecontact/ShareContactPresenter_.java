/*
 * Generated subclass that injects the settings store and application state from a context and runs
 * enableContactSync on a background executor. Each getInstance_ call builds a new instance, and
 * rebind swaps the context and re-injects both fields.
 */
package de.miverix.android.sharecontact;

import android.content.Context;

import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.settings.db.SettingsDAO_;

import org.androidannotations.api.BackgroundExecutor;

public final class ShareContactPresenter_
    extends ShareContactPresenter
{

    private Context context_;
    /**
     * Stays null when the instance is built with the one-argument getInstance_; it is passed as
     * the root when looking up the settings store.
     */
    private Object rootFragment_;

    private ShareContactPresenter_(Context context) {
        context_ = context;
        init_();
    }

    private ShareContactPresenter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ShareContactPresenter_ getInstance_(Context context) {
        return new ShareContactPresenter_(context);
    }

    public static ShareContactPresenter_ getInstance_(Context context, Object rootFragment) {
        return new ShareContactPresenter_(context, rootFragment);
    }

    private void init_() {
        settingsDao = SettingsDAO_.getInstance_(context_, rootFragment_);
        applicationState = ApplicationState_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void enableContactSync(final int userId, final boolean syncContacts) {
        // Returns at once while the settings write runs later on a background thread, so a read
        // right after this call may still see the old value.
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0L, "") {


                @Override
                public void execute() {
                    try {
                        ShareContactPresenter_.super.enableContactSync(userId, syncContacts);
                    } catch (Throwable e) {
                        // Hands any failure to the default uncaught handler instead of losing it
                        // on the executor thread.
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }

            }
        );
    }

}
