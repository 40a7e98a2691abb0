/*
 * Wires DefaultInstructionPersistor's collaborators from their factory classes and moves its work
 * onto the right threads. init_ assigns every dependency first and only then calls afterInject, so
 * the loader listener is registered after the client factory and loader exist. doSave is wrapped
 * to run on a background executor. Progress, error, completion and event dispatch are each posted
 * to the UI thread, so the base doSave can call them directly from its worker thread.
 */
package de.miverix.android.callinstruction.utils;

import android.content.Context;

import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.callinstruction.db.AgendaMessageDAO_;
import de.miverix.android.callinstruction.model.Profile;
import de.miverix.android.common.rest.RestClientFactory_;
import de.miverix.android.common.ui.Toaster_;
import de.miverix.android.common.ui.events.EventDispatcher_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class DefaultInstructionPersistor_
        extends DefaultInstructionPersistor
{
    /**
     * rootFragment_ stays null when the single-argument factory is used. It is passed as is to
     * each collaborator factory.
     */
    private Context context_;
    private Object rootFragment_;

    private DefaultInstructionPersistor_(Context context) {
        context_ = context;
        init_();
    }

    private DefaultInstructionPersistor_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Each call builds a new persistor with its own freshly obtained dependencies; nothing is
     * cached here.
     */
    public static DefaultInstructionPersistor_ getInstance_(Context context) {
        return new DefaultInstructionPersistor_(context);
    }

    public static DefaultInstructionPersistor_ getInstance_(Context context, Object rootFragment) {
        return new DefaultInstructionPersistor_(context, rootFragment);
    }

    private void init_() {
        eventDispatcher = EventDispatcher_.getInstance_(context_, rootFragment_);
        clientFactory = RestClientFactory_.getInstance_(context_, rootFragment_);
        toaster = Toaster_.getInstance_(context_, rootFragment_);
        mAgendaEntryLoader = AgendaEntryLoader_.getInstance_(context_, rootFragment_);
        // ApplicationState_ is obtained from the context alone, without the root fragment.
        mAppState = ApplicationState_.getInstance_(context_);
        mInstructionConverter = InstructionConverter_.getInstance_(context_, rootFragment_);
        messageDao = AgendaMessageDAO_.getInstance_(context_, rootFragment_);
        afterInject();
    }

    /**
     * Rebinding reruns init_, so every collaborator is fetched again and afterInject runs again
     * with the new context; rootFragment_ is kept.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    protected void onSaveComplete() {
        // Each UI-thread override calls the base method through
        // DefaultInstructionPersistor_.super. Calling the plain method inside the Runnable would
        // reach this override again and repost the task endlessly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DefaultInstructionPersistor_.super.onSaveComplete();
            }
        }, 0L);
    }

    @Override
    protected void handleError(final int errorMessage) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DefaultInstructionPersistor_.super.handleError(errorMessage);
            }
        }, 0L);
    }

    @Override
    protected void hideProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DefaultInstructionPersistor_.super.hideProgress();
            }
        }, 0L);
    }

    @Override
    protected void showProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DefaultInstructionPersistor_.super.showProgress();
            }
        }, 0L);
    }

    @Override
    protected void dispatchEvent(final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DefaultInstructionPersistor_.super.dispatchEvent(type);
            }
        }, 0L);
    }

    @Override
    protected void dispatchEvent(final String type, final Object data) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DefaultInstructionPersistor_.super.dispatchEvent(type, data);
            }
        }, 0L);
    }

    @Override
    protected void doSave(final Profile profile) {
        // The base doSave, including its REST and database calls, runs on the BackgroundExecutor.
        // The caller of saveProfile returns without waiting for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DefaultInstructionPersistor_.super.doSave(profile);
                } catch (Throwable e) {
                    // Any Throwable the save lets escape, including runtime exceptions other than
                    // DisplayableException, is handed to the default uncaught exception handler
                    // along with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
