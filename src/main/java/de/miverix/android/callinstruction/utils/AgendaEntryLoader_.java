/*
 * Subclass that fills the injected fields, runs each find method on a BackgroundExecutor task and
 * posts dispatchEvent calls to the UI thread. The constructors and rebind call init_, which sets
 * every field before calling afterInject, so the REST client is built from a ready factory. Every
 * background override calls the base implementation; the base catches only DisplayableException,
 * so any other Throwable ends in the default uncaught exception handler.
 */
package de.miverix.android.callinstruction.utils;

import android.content.Context;

import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.callinstruction.db.AgendaDAO_;
import de.miverix.android.callinstruction.db.ProfileDAO_;
import de.miverix.android.common.DTFormatter_;
import de.miverix.android.common.rest.RestClientFactory_;
import de.miverix.android.common.ui.events.EventDispatcher_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.joda.time.DateTime;

public final class AgendaEntryLoader_
    extends AgendaEntryLoader
{


    private Context context_;

    /**
     * Passed to the injected beans that accept it; stays null when the one-argument factory is
     * used.
     */
    private Object rootFragment_;

    private AgendaEntryLoader_(Context context) {
        context_ = context;
        init_();
    }

    private AgendaEntryLoader_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Each call constructs a new loader with its own injected beans.
     */
    public static AgendaEntryLoader_ getInstance_(Context context) {
        return new AgendaEntryLoader_(context);
    }

    public static AgendaEntryLoader_ getInstance_(Context context, Object rootFragment) {
        return new AgendaEntryLoader_(context, rootFragment);
    }

    private void init_() {
        mAppPreferences = new ApplicationPreferences_(context_);
        mEventDispatcher = EventDispatcher_.getInstance_(context_, rootFragment_);
        clientFactory = RestClientFactory_.getInstance_(context_, rootFragment_);
        agendaDao = AgendaDAO_.getInstance_(context_, rootFragment_);
        profileDao = ProfileDAO_.getInstance_(context_, rootFragment_);
        entryConverter = InstructionConverter_.getInstance_(context_, rootFragment_);
        appState = ApplicationState_.getInstance_(context_);
        dtFormatter = DTFormatter_.getInstance_(context_);
        afterInject();
    }

    /**
     * Swaps the context and reruns init_, rebuilding all fields and the REST client; rootFragment_
     * is kept.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Listeners reached through this method run on the UI thread after a zero delay; direct
     * mEventDispatcher calls in the base class still run on the background thread.
     */
    protected void dispatchEvent(final String type, final Object data) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                AgendaEntryLoader_.super.dispatchEvent(type, data);
            }

        }
        , 0L);
    }

    public void findEntriesFromUser(final int userId) {
        // Returns at once; the load, the DAO writes and the event dispatch happen on the
        // executor's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    AgendaEntryLoader_.super.findEntriesFromUser(userId);
                } catch (Throwable e) {
                    // Covers exceptions the base method does not catch, such as a null date in
                    // findByPeriod.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public void findBefore(final DateTime before, final int userId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    AgendaEntryLoader_.super.findBefore(before, userId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public void findAfter(final DateTime after, final int userId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    AgendaEntryLoader_.super.findAfter(after, userId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public void findStandardEntry(final int userId, final boolean isForceLoad) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    AgendaEntryLoader_.super.findStandardEntry(userId, isForceLoad);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public void findByPeriod(final int userId, final int tag, final DateTime fromDate, final DateTime toDate) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    AgendaEntryLoader_.super.findByPeriod(userId, tag, fromDate, toDate);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
