/*
 * Pairs the presenter and view sides of the instruction screen. The view hands itself to the
 * presenter through setUp. The presenter loads, saves, deletes and finishes agenda entries and
 * loads and saves excuse phrases. It reports back through the view's callbacks: instruction lists,
 * loaded standard entries, excuse phrase lists, errors and the loading indicator.
 */
package de.miverix.android.callinstruction.instruction;

import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.model.AgendaMessage;
import de.miverix.android.callinstruction.model.InstructionAction;
import de.miverix.android.common.mvp.BasePresenter;
import de.miverix.android.common.mvp.BaseView;

import java.util.List;

import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource;
import th.co.velravo.rest.model.calendar.CallHandlingCalendar;

public interface InstructionContract {

    interface Presenter extends BasePresenter {
        /**
         * Returns the entry directly instead of through a view callback, unlike the excuse phrase
         * load.
         */
        AgendaEntry loadAgendaEntry(String eventId);
        void saveAgendaEntry(AgendaEntry agendaEntry);
        void deleteAgendaEntry(AgendaEntry agendaEntry);
        void finishAgendaEntry(AgendaEntry agendaEntry);
        /**
         * The outcome of saving a call handling calendar comes back through the supplied callback,
         * not a return value.
         */
        void saveCallHandlingCalendar(CallHandlingCalendar callHandlingCalendar, ICalendarDataSource.GetDataCallback<CallHandlingCalendar> callBack);
        void fetchUpdateAgenda();
        void loadExcusePhrase();
        AgendaMessage getRecentUsedExcusePhrase();
        void saveExcusePhrase(String excusePhrase);
        void setUp(View rootView);
        void setInstructionActionListener(InstructionAction.UpdateListener instructionActionListener);
    }

    interface View extends BaseView<Presenter> {
        void showInstructionList(AgendaEntry entry);
        void showInstructionList();
        void onStandardLoaded(AgendaEntry agendaEntry);
        void showAgendaError(int errorId);
        void excusePhraseDidLoaded(List<AgendaMessage> list);
        void conflictDialogDidShow();
        void setLoadingIndicator(boolean active);
        /**
         * Lets the presenter ask the view which filter is active before deciding what to load or
         * show.
         */
        InstructionFilterType getInstructionFilterType();
        void showAgendaEntry(AgendaEntry entry);
        void timePeriodError();
    }
}
