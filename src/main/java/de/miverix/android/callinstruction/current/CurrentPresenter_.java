/*
 * Supplies CurrentPresenter with its loader, persistors, DAO, resolver and application state, and
 * moves loadAgendaEntry onto the UI thread. Each getInstance_ call builds a new presenter with its
 * own collaborators; rootFragment_ stays null with the single-argument form. rebind swaps the
 * context and recreates every collaborator. Because the override is dispatched virtually, the
 * loadAgendaEntry calls made from start, reloadData and the listeners are also queued and run
 * after the calling method returns.
 */
package de.miverix.android.callinstruction.current;

import android.content.Context;

import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.callinstruction.db.AgendaDAO_;
import de.miverix.android.callinstruction.utils.AgendaEntryLoader_;
import de.miverix.android.callinstruction.utils.AgendaEntryPersistor_;
import de.miverix.android.callinstruction.utils.DefaultInstructionPersistor_;
import de.miverix.android.callinstruction.utils.InstructionResolver_;

import org.androidannotations.api.UiThreadExecutor;

public final class CurrentPresenter_
    extends CurrentPresenter
{

    private Context context_;
    private Object rootFragment_;

    private CurrentPresenter_(Context context) {
        context_ = context;
        init_();
    }

    private CurrentPresenter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static CurrentPresenter_ getInstance_(Context context) {
        return new CurrentPresenter_(context);
    }

    public static CurrentPresenter_ getInstance_(Context context, Object rootFragment) {
        return new CurrentPresenter_(context, rootFragment);
    }

    private void init_() {
        mAgendaDao = AgendaDAO_.getInstance_(context_, rootFragment_);
        mAppState = ApplicationState_.getInstance_(context_);
        mAgendaEntryLoader = AgendaEntryLoader_.getInstance_(context_, rootFragment_);
        mAgendaEntryPersistor = AgendaEntryPersistor_.getInstance_(context_, rootFragment_);
        mInstructionResolver = InstructionResolver_.getInstance_(context_);
        mDefaultInstructionPersistor = DefaultInstructionPersistor_.getInstance_(context_, rootFragment_);
    }

    /**
     * All collaborators are replaced, so listeners registered on the old ones by setUp stay on
     * those objects.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void loadAgendaEntry(final boolean forceUpdate) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CurrentPresenter_.super.loadAgendaEntry(forceUpdate);
            }

        }, 0);
    }

}
