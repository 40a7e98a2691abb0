/*
 * Builds `InstructionPresenter` instances with their collaborators already filled in. Each
 * collaborator is obtained from its own `getInstance_` factory using a `Context` and an optional
 * root fragment. Every static factory call creates a new presenter, and `init_` runs in each
 * constructor, so `setUp` can register its listeners straight away.
 */
package de.miverix.android.callinstruction.instruction;

import android.content.Context;

import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.callinstruction.db.AgendaDAO_;
import de.miverix.android.callinstruction.db.AgendaMessageDAO_;
import de.miverix.android.callinstruction.db.AgendaMessageLoader_;
import de.miverix.android.callinstruction.utils.AgendaEntryLoader_;
import de.miverix.android.callinstruction.utils.AgendaEntryPersistor_;
import de.miverix.android.callinstruction.utils.DefaultInstructionPersistor_;
import de.miverix.android.callinstruction.utils.InstructionResolver_;

public final class InstructionPresenter_
    extends InstructionPresenter
{

    private Context context_;

    /**
     * Stays null when the one-argument factory is used; it is passed on to the collaborator
     * factories that accept it.
     */
    private Object rootFragment_;

    private InstructionPresenter_(Context context) {
        context_ = context;
        init_();
    }

    private InstructionPresenter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static InstructionPresenter_ getInstance_(Context context) {
        return new InstructionPresenter_(context);
    }

    public static InstructionPresenter_ getInstance_(Context context, Object rootFragment) {
        return new InstructionPresenter_(context, rootFragment);
    }

    /**
     * App state and the resolver take only the context; the remaining collaborators also receive
     * the root fragment.
     */
    private void init_() {
        mAppState = ApplicationState_.getInstance_(context_);
        mAgendaEntryPersistor = AgendaEntryPersistor_.getInstance_(context_, rootFragment_);
        mDefaultInstructionPersistor = DefaultInstructionPersistor_.getInstance_(context_, rootFragment_);
        mInstructionResolver = InstructionResolver_.getInstance_(context_);
        mAgendaEntryLoader = AgendaEntryLoader_.getInstance_(context_, rootFragment_);
        mAgendaDAO = AgendaDAO_.getInstance_(context_, rootFragment_);
        mAgendaMessageDAO = AgendaMessageDAO_.getInstance_(context_, rootFragment_);
        mAgendaMessageLoader = AgendaMessageLoader_.getInstance_(context_, rootFragment_);
    }

    /**
     * Replaces every collaborator with whatever the factories return for the new context and keeps
     * the root fragment. Listeners that `setUp` registered earlier stay on the objects that were
     * held before.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
