/*
 * Builds AgendaEntryInitializer objects with their dependencies and runs its two background
 * methods on BackgroundExecutor. Each getInstance_ call creates a new object; init_ fills in every
 * dependency and then calls afterInject, so the appointment client is ready by the time the
 * constructor returns.
 */
package de.miverix.android.callinstruction.utils;

import android.content.Context;

import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.callinstruction.db.AgendaDAO_;
import de.miverix.android.callinstruction.db.ProfileDAO_;
import de.miverix.android.common.DTFormatter_;
import de.miverix.android.common.rest.RestClientFactory_;
import de.miverix.android.common.ui.events.EventDispatcher_;

import org.androidannotations.api.BackgroundExecutor;

public final class AgendaEntryInitializer_
    extends AgendaEntryInitializer
{

    private Context context_;
    /**
     * Null when the one-argument constructor is used; it is passed along to most of the dependency
     * lookups.
     */
    private Object rootFragment_;

    private AgendaEntryInitializer_(Context context) {
        context_ = context;
        init_();
    }

    private AgendaEntryInitializer_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static AgendaEntryInitializer_ getInstance_(Context context) {
        return new AgendaEntryInitializer_(context);
    }

    public static AgendaEntryInitializer_ getInstance_(Context context, Object rootFragment) {
        return new AgendaEntryInitializer_(context, rootFragment);
    }

    private void init_() {
        eventDispatcher = EventDispatcher_.getInstance_(context_, rootFragment_);
        clientFactory = RestClientFactory_.getInstance_(context_, rootFragment_);
        agendaDao = AgendaDAO_.getInstance_(context_, rootFragment_);
        profileDao = ProfileDAO_.getInstance_(context_, rootFragment_);
        entryConverter = InstructionConverter_.getInstance_(context_, rootFragment_);
        // appState and the formatter are obtained from the context alone, without the fragment.
        appState = ApplicationState_.getInstance_(context_);
        DTFormatter = DTFormatter_.getInstance_(context_);
        afterInject();
    }

    /**
     * Keeps rootFragment_ but looks up every dependency again with the new context and reruns
     * afterInject, which replaces the appointment client.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void startDownloadAgendaEntries() {
        // The task is queued on the background pool and this method returns at once. Any Throwable
        // is passed to the default uncaught-exception handler instead of being dropped silently
        // inside the pool.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AgendaEntryInitializer_.super.startDownloadAgendaEntries();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadRemoteStandardProfile() {
        // The superclass startDownloadAgendaEntries calls this overriding method, so the profile
        // download runs as a second background task. The private stages that follow run on that
        // task's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AgendaEntryInitializer_.super.loadRemoteStandardProfile();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
