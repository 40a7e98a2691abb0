package de.miverix.android.callinstruction.model;

/**
 * What the instruction editor tells its host when an instruction was created, deleted or the
 * standard instruction was changed, and when its editing mode begins and ends.
 */
public interface InstructionAction {

    interface UpdateListener {

        void onCreateInstruction(AgendaEntry agendaEntry);

        void onDeleteInstruction();

        void onUpdateStandardInstruction();

        void onEnterEditingMode();

        void onExitEditingMode(boolean isNewInstruction);
    }
}
