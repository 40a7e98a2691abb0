package de.miverix.android.callinstruction.model;

/**
 * What the instruction editor tells its host when an instruction was created, deleted or the
 * standard instruction was changed.
 */
public interface InstructionAction {

    interface UpdateListener {

        void onCreateInstruction(AgendaEntry agendaEntry);

        void onDeleteInstruction();

        void onUpdateStandardInstruction();
    }
}
