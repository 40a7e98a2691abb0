/*
 * Contract for the excuse phrase screen. The presenter loads excuse phrases by search text,
 * optionally for a given instruction, and saves them. The view receives changes to the loading
 * state and the loaded list through excusePhraseDidLoaded.
 */
package de.miverix.android.callinstruction.excusephrase;

import de.miverix.android.callinstruction.model.AgendaMessage;
import de.miverix.android.callinstruction.model.Instruction;
import de.miverix.android.common.mvp.BasePresenter;
import de.miverix.android.common.mvp.BaseView;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface ExcusePhraseContract {

    interface View extends BaseView<Presenter> {


        void showAgendaEntry();

        void setLoadingIndicator(boolean active);

        void excusePhraseDidLoaded(List<AgendaMessage> data);


    }

    interface Presenter extends BasePresenter {

        /**
         * Attaches the view that the presenter reports its loading state and results to.
         */
        void setUp(View view);

        void loadExcusePhrase(String searchString);

        void loadExcusePhrase(Instruction instruction,String searchString);

        void saveExcusePhrase(String searchString);






    }
}
