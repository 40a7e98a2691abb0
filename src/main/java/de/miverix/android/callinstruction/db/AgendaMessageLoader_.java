/*
 * Subclass of AgendaMessageLoader that fills in its dependencies and moves its overridden calls
 * onto other threads. Each getInstance_ call builds a new instance: the constructor stores the
 * context and the optional root fragment, then runs init_, which creates every collaborator and
 * calls afterInject. The four fetch methods queue the parent's logic on BackgroundExecutor and
 * return at once. fireUpdate posts the parent's update to the UI thread, so results produced in
 * the background reach listeners on the main thread.
 */
package de.miverix.android.callinstruction.db;

import android.content.Context;

import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.callinstruction.model.AgendaMessage;
import de.miverix.android.callinstruction.utils.AgendaMessageNormalizer_;
import de.miverix.android.callinstruction.utils.InstructionResolver_;
import de.miverix.android.common.rest.RestClientFactory_;
import de.miverix.android.common.ui.events.EventDispatcher_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class AgendaMessageLoader_
    extends AgendaMessageLoader
{

    /**
     * Context handed to every dependency factory in init_; rebind replaces it.
     */
    private Context context_;
    /**
     * Optional root fragment passed to the factories that accept one; it stays null when the
     * context-only factory is used.
     */
    private Object rootFragment_;

    private AgendaMessageLoader_(Context context) {
        super();
        context_ = context;
        init_();
    }

    private AgendaMessageLoader_(Context context, Object rootFragment) {
        super();
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Returns a new loader on each call; nothing is cached, so two calls give two instances with
     * separate dependencies.
     */
    public static AgendaMessageLoader_ getInstance_(Context context) {
        return new AgendaMessageLoader_(context);
    }

    public static AgendaMessageLoader_ getInstance_(Context context, Object rootFragment) {
        return new AgendaMessageLoader_(context, rootFragment);
    }

    /**
     * Every field is assigned before afterInject so that the parent's post-injection setup can use
     * them; the instruction resolver and app state take only the context.
     */
    private void init_() {
        mPreferences = new ApplicationPreferences_(context_);
        messageDao = AgendaMessageDAO_.getInstance_(context_, rootFragment_);
        eventDispatcher = EventDispatcher_.getInstance_(context_, rootFragment_);
        normalizer = AgendaMessageNormalizer_.getInstance_(context_, rootFragment_);
        restClientFactory = RestClientFactory_.getInstance_(context_, rootFragment_);
        instructionResolver = InstructionResolver_.getInstance_(context_);
        appState = ApplicationState_.getInstance_(context_);
        afterInject();
    }

    /**
     * Swaps the context and runs init_ again, which rebuilds every dependency and calls
     * afterInject a second time; rootFragment_ keeps its earlier value.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    protected void fireUpdate(final List<AgendaMessage> messages) {
        // Posts with zero delay, so the parent's fireUpdate runs on the UI thread afterwards and
        // this call returns immediately, even when it is made on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        AgendaMessageLoader_.super.fireUpdate(messages);
                    }

                }
                , 0L);
    }

    @Override
    public void fetchExcusePhrase(final int instructionId, final String searchText) {
        // Runs the parent's search off the calling thread; the caller gets nothing back and sees
        // results only through the update the parent fires.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


                    @Override
                    public void execute() {
                        try {
                            AgendaMessageLoader_.super.fetchExcusePhrase(instructionId, searchText);
                        } catch (Throwable e) {
                            // A throwable from the background task goes to the default uncaught
                            // exception handler rather than being swallowed by the executor
                            // thread.
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }

                }
        );
    }

    @Override
    public void fetchExcusePhrase() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


                    @Override
                    public void execute() {
                        try {
                            AgendaMessageLoader_.super.fetchExcusePhrase();
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }

                }
        );
    }

    @Override
    protected void fetchRemoteExcusePhrase() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


                    @Override
                    public void execute() {
                        try {
                            AgendaMessageLoader_.super.fetchRemoteExcusePhrase();
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }

                }
        );
    }

    @Override
    protected void fetchRemoteExcusePhrase(final int userId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


                    @Override
                    public void execute() {
                        try {
                            AgendaMessageLoader_.super.fetchRemoteExcusePhrase(userId);
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }

                }
        );
    }

}
