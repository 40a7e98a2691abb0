/*
 * Connects the excuse phrase view to an AgendaMessageLoader. setUp stores the view and registers a
 * listener on mAgendaMessageLoader, so the loader must already be assigned and setUp must come
 * before start or the loads. Loads ask the loader to fetch, and results come back as events: a
 * filtered list goes to the view's excusePhraseDidLoaded, while an error event switches the
 * loading indicator off.
 */
package de.miverix.android.callinstruction.excusephrase;

import de.miverix.android.callinstruction.db.AgendaMessageLoader;
import de.miverix.android.callinstruction.model.AgendaMessage;
import de.miverix.android.callinstruction.model.Instruction;

import java.util.List;

public class ExcusePhrasePresenter implements ExcusePhraseContract.Presenter {

    private ExcusePhraseContract.View mExcusePhraseView;

    private Instruction mInstruction;

    private String mMessage = "";

    AgendaMessageLoader mAgendaMessageLoader;

    @Override
    public void start() {
        mExcusePhraseView.showAgendaEntry();
    }

    @Override
    public void setUp(ExcusePhraseContract.View msgDetailView) {
        mExcusePhraseView = msgDetailView;
        initListener();
    }

    @Override
    public void loadExcusePhrase(Instruction instruction, String message) {
        mInstruction = instruction;
        mMessage = message;
        int instructionId = instruction.getInstructionId();
        mAgendaMessageLoader.fetchExcusePhrase(instructionId, message);
    }

    @Override
    public void loadExcusePhrase(String message) {
        // Instruction id 0 is passed when no instruction is given, and the stored instruction and
        // message stay unchanged.
        mAgendaMessageLoader.fetchExcusePhrase(0, message);
    }

    @Override
    public void saveExcusePhrase(String message) {
    }

    private void initListener() {
        mAgendaMessageLoader.addUpdateListener(event -> {
            // Event types other than these two are ignored.
            if(event.getType().equals("EXCUSE_PHARSE_FILTER_LOADED")) {
                @SuppressWarnings("unchecked")
                List<AgendaMessage> messages = (List<AgendaMessage>) event.getData();
                mExcusePhraseView.excusePhraseDidLoaded(messages);
            } else if(event.getType().equals("EXCUSE_PHARSE_ERROR_LOADED")) {
                mExcusePhraseView.setLoadingIndicator(false);
            }
        });
    }
}
