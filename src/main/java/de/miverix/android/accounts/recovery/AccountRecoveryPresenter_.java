/*
 * The concrete presenter the fragments obtain. It fills in the context and ApplicationState fields
 * at construction, then moves recoveryPassword and both username delivery methods onto
 * BackgroundExecutor. Because those calls return before the work starts, view updates can arrive
 * from a background thread, and the fragment wrappers post them to the UI thread.
 */
package de.miverix.android.accounts.recovery;

import android.content.Context;

import de.miverix.android.application.model.ApplicationState_;

import org.androidannotations.api.BackgroundExecutor;

public final class AccountRecoveryPresenter_
    extends AccountRecoveryPresenter
{

    private Context context_;

    private AccountRecoveryPresenter_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call builds a new instance, so every fragment gets its own presenter.
     */
    public static AccountRecoveryPresenter_ getInstance_(Context context) {
        return new AccountRecoveryPresenter_(context);
    }

    private void init_() {
        applicationState = ApplicationState_.getInstance_(context_);
        context = context_;
    }

    /**
     * Refreshes only context and applicationState; the data source and view set by setup() stay as
     * they were.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void recoveryPassword(final String username) {
        // The whole token-and-reset chain starts from this background task. Any Throwable is
        // passed to the default uncaught exception handler together with the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AccountRecoveryPresenter_.super.recoveryPassword(username);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void recoveryUsernameViaEmail(final String email) {
        // Only the final delivery step runs in the background; validation and showing the loading
        // indicator have already happened on the caller's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AccountRecoveryPresenter_.super.recoveryUsernameViaEmail(email);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void recoveryUsernameViaSMS(final String phone) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AccountRecoveryPresenter_.super.recoveryUsernameViaSMS(phone);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
