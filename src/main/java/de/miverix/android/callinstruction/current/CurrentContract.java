/*
 * Declares the two sides of a view–presenter pair for one agenda entry. The view shows entries,
 * errors, messages and a loading state. The presenter loads, saves and reloads the entry and is
 * given its view through setUp.
 */
package de.miverix.android.callinstruction.current;

import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.common.mvp.BasePresenter;
import de.miverix.android.common.mvp.BaseView;
import de.miverix.annotationprocessing.api.DisplayableException;

/**
 * The contract for the current agenda entry.
 */

public interface CurrentContract {
    interface View extends BaseView<Presenter> {
        void setLoadingIndicator(boolean active);

        void showAgendaEntry(AgendaEntry agendaEntry);

        /**
         * Agenda errors reach the view as a DisplayableException rather than a general exception
         * type.
         */
        void showAgendaError(DisplayableException e);

        void refresh();

        void onError();

        void showMessage(int stringId);

        void showSavedSuccessfullyMessage(int stringId);

        void unlockScreenRotation();

        void conflictDialogDidShow();
    }

    interface Presenter extends BasePresenter {
        void loadAgendaEntry(boolean forceUpdate);

        void setUp(View view);

        void saveAgendaEntry(AgendaEntry entry);

        void reloadData();
    }

}
