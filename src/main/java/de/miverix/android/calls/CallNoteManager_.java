/*
 * Provides one shared CallNoteManager instance, wiring its DAOs, its settings and its REST client
 * factory before use. getInstance_ builds the instance on the first call with the application
 * context and returns that same instance to later callers. init_ assigns the dependencies and only
 * then calls initialize(), so initialize sees them set. One download is moved onto a background
 * thread.
 */
package de.miverix.android.calls;

import android.content.Context;

import de.miverix.android.calls.db.ConflictMessageEntryDAO_;
import de.miverix.android.calls.db.MessageEntryDAO_;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.common.rest.RestClientFactory_;
import de.miverix.android.settings.db.SettingsDAO_;

import java.io.File;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallNoteManager_
        extends CallNoteManager {

    private Context context_;
    private Object rootFragment_;

    /**
     * The shared instance. The context-only constructor used for it leaves rootFragment_ null, so
     * dependencies are fetched without a fragment.
     */
    private static CallNoteManager_ instance_;

    private CallNoteManager_(Context context) {
        context_ = context;
    }

    private CallNoteManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static CallNoteManager_ getInstance_(Context context) {
        if ( instance_ == null ) {
            // The current OnViewChangedNotifier is swapped out while the instance is built and put
            // back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CallNoteManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        conflictMessageEntryDAO = ConflictMessageEntryDAO_.getInstance_(context_, rootFragment_);
        messageEntryDAO = MessageEntryDAO_.getInstance_(context_, rootFragment_);
        settingsDao = SettingsDAO_.getInstance_(context_, rootFragment_);
        clientFactory = RestClientFactory_.getInstance_(context_, rootFragment_);
        context = context_;
        initialize();
    }

    /**
     * Returns at once while the download runs on BackgroundExecutor. Any Throwable from the
     * download is handed to the default uncaught exception handler instead of the caller.
     */
    @Override
    public void getFaxAndDownloadFile(final int id, final MessageEntry entry, final File file) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CallNoteManager_.super.getFaxAndDownloadFile(id, entry, file);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
