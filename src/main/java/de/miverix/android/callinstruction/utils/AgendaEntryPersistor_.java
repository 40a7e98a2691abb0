/*
 * Subclass that supplies the persistor's collaborators and moves its work onto the right threads.
 * Each getInstance_ call builds a new object, and its init_ fetches the state, dispatcher, DAO,
 * client factory, toaster and converter for the given context and optional root fragment, then
 * runs afterInject. The network methods are wrapped to run as background tasks. The methods that
 * show or hide progress, show the conflict dialog, report errors or dispatch events are wrapped to
 * run on the UI thread. Because the base class calls these methods on itself, its code running on
 * a background thread still reaches the UI-thread versions here.
 */
package de.miverix.android.callinstruction.utils;

import android.content.Context;

import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.callinstruction.db.AgendaMessageDAO_;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.common.rest.RestClientFactory_;
import de.miverix.android.common.ui.Toaster_;
import de.miverix.android.common.ui.events.EventDispatcher_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class AgendaEntryPersistor_ extends AgendaEntryPersistor {

    private Context context_;

    /**
     * Null when built with the one-argument factory; passed on to the collaborators' factories.
     */
    private Object rootFragment_;

    private AgendaEntryPersistor_(Context context) {
        context_ = context;
        init_();
    }

    private AgendaEntryPersistor_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Returns a fresh object on every call; no instance is shared.
     */
    public static AgendaEntryPersistor_ getInstance_(Context context) {
        return new AgendaEntryPersistor_(context);
    }

    public static AgendaEntryPersistor_ getInstance_(Context context, Object rootFragment) {
        return new AgendaEntryPersistor_(context, rootFragment);
    }

    /**
     * Order matters: clientFactory has to be set before afterInject creates the REST clients from
     * it.
     */
    private void init_() {
        mAppState = ApplicationState_.getInstance_(context_);
        eventDispatcher = EventDispatcher_.getInstance_(context_, rootFragment_);
        messageDao = AgendaMessageDAO_.getInstance_(context_, rootFragment_);
        clientFactory = RestClientFactory_.getInstance_(context_, rootFragment_);
        toaster = Toaster_.getInstance_(context_, rootFragment_);
        entryConverter = InstructionConverter_.getInstance_(context_, rootFragment_);
        // Sets the base class's context, which the conflict dialog and the analytics calls use.
        context = context_;
        afterInject();
    }

    /**
     * Swaps the context and reruns init_, so every collaborator and both REST clients are fetched
     * again while the root fragment stays.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * @see AgendaEntryPersistor#askToOverrideOverlappingEntries(AgendaEntry)
     */
    @Override
    protected void askToOverrideOverlappingEntries(final AgendaEntry agendaEntry) {
        // Hands the call to the UI thread with no delay, since the dialog has to be built there
        // while the save that detects an overlap runs in the background.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {

                AgendaEntryPersistor_.super.askToOverrideOverlappingEntries(agendaEntry);

            }
        }, 0L);
    }

    /**
     * @see AgendaEntryPersistor#handleEditError(int)
     */
    @Override
    protected void handleEditError(final int errorMessage) {
        // Runs on the UI thread so the toast and the error listeners run there even when the
        // failure comes from a background request.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {

                AgendaEntryPersistor_.super.handleEditError(errorMessage);

            }
        }, 0L);
    }

    /**
     * @see AgendaEntryPersistor#hideProgress()
     */
    @Override
    protected void hideProgress() {
        // Both show and dismiss are sent to the UI thread, so they run in the order in which they
        // were requested.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {

                AgendaEntryPersistor_.super.hideProgress();

            }
        }, 0L);
    }

    /**
     * @see AgendaEntryPersistor#showProgress()
     */
    @Override
    protected void showProgress() {
        // saveEntry calls this before starting the background task, so the show is queued ahead of
        // any hide that the task sends.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {

                AgendaEntryPersistor_.super.showProgress();

            }
        }, 0L);
    }

    /**
     * @see AgendaEntryPersistor#dispatchEvent(String)
     */
    @Override
    protected void dispatchEvent(final String eventName) {
        // Both dispatch overloads deliver to listeners on the UI thread, after the background
        // request has finished.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {

                AgendaEntryPersistor_.super.dispatchEvent(eventName);

            }
        }, 0L);
    }

    /**
     * @see AgendaEntryPersistor#dispatchEvent(String, Object)
     */
    @Override
    protected void dispatchEvent(final String eventName, final Object params) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {

                AgendaEntryPersistor_.super.dispatchEvent(eventName, params);

            }
        }, 0L);
    }

    /**
     * @see AgendaEntryPersistor#saveOrUpdateEntry(AgendaEntry)
     */
    @Override
    public void saveOrUpdateEntry(final AgendaEntry mainAgendaEntry) {
        // Runs the appointment save as a background task with no delay; any throwable is passed to
        // the default uncaught handler instead of being dropped by the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AgendaEntryPersistor_.super.saveOrUpdateEntry(mainAgendaEntry);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AgendaEntryPersistor#doDeleteEntry(AgendaEntry)
     */
    @Override
    protected void doDeleteEntry(final AgendaEntry agendaEntry) {
        // The delete request runs off the UI thread, and its result handling reaches the UI
        // through the overridden methods above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AgendaEntryPersistor_.super.doDeleteEntry(agendaEntry);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AgendaEntryPersistor#doSaveEntry(AgendaEntry)
     */
    @Override
    protected void doSaveEntry(final AgendaEntry agendaEntry) {
        // Starts after saveEntry has queued the progress dialog; the empty-message check also runs
        // on this background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AgendaEntryPersistor_.super.doSaveEntry(agendaEntry);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AgendaEntryPersistor#doForceSaveEntry(AgendaEntry)
     */
    @Override
    protected void doForceSaveEntry(final AgendaEntry agendaEntry) {
        // Runs in the background even when it is triggered from the conflict dialog's button on
        // the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AgendaEntryPersistor_.super.doForceSaveEntry(agendaEntry);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AgendaEntryPersistor#doAdaptiveSaveEntry(AgendaEntry, int)
     */
    @Override
    protected void doAdaptiveSaveEntry(final AgendaEntry agendaEntry, final int mode) {
        // Same background wrapping, with mode captured for the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AgendaEntryPersistor_.super.doAdaptiveSaveEntry(agendaEntry, mode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
