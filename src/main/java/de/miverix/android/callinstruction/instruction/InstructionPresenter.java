/*
 * Connects the instruction screen to agenda storage and loading helpers, and turns their
 * asynchronous results into view updates. `setUp` registers listeners on the persistors and
 * loaders. Those listeners then show lists or errors on the view, clear its loading indicator, and
 * tell the optional state listener about creates, deletes and standard updates. The save, finish,
 * delete and fetch methods only switch the indicator on and start the work; the outcome always
 * comes back through a listener. All collaborator fields must be set before `setUp`, because
 * registering the listeners reads them.
 */
package de.miverix.android.callinstruction.instruction;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.callinstruction.db.AgendaDAO;
import de.miverix.android.callinstruction.db.AgendaMessageDAO;
import de.miverix.android.callinstruction.db.AgendaMessageLoader;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.model.AgendaMessage;
import de.miverix.android.callinstruction.model.Instruction;
import de.miverix.android.callinstruction.model.InstructionAction;
import de.miverix.android.callinstruction.utils.AgendaEntryLoader;
import de.miverix.android.callinstruction.utils.AgendaEntryPersistor;
import de.miverix.android.callinstruction.utils.DefaultInstructionPersistor;
import de.miverix.android.callinstruction.utils.InstructionResolver;
import de.miverix.android.common.Contextor;
import de.miverix.annotationprocessing.api.DisplayableException;

import java.util.List;

import org.joda.time.DateTime;

import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource;
import th.co.velravo.rest.model.calendar.CallHandlingCalendar;

/**
 * Presenter of an instruction and handling event from user
 */
public class InstructionPresenter implements InstructionContract.Presenter {
    /**
     * Supplies `currentUserId`, the key for every per-user load and lookup here.
     */
    protected ApplicationState mAppState;

    protected AgendaEntryPersistor mAgendaEntryPersistor;

    protected DefaultInstructionPersistor mDefaultInstructionPersistor;

    protected InstructionResolver mInstructionResolver;

    protected AgendaEntryLoader mAgendaEntryLoader;

    AgendaDAO mAgendaDAO;
    AgendaMessageDAO mAgendaMessageDAO;
    AgendaMessageLoader mAgendaMessageLoader;

    private String mMessage = "";
    private InstructionContract.View mInstructionView;
    /**
     * The standard entry last passed to `saveAgendaEntry`; the default persistor's success
     * listener shows it because that event's data is not read.
     */
    private AgendaEntry mDefaultInstruction;
    private Instruction mInstruction;
    private InstructionAction.UpdateListener mStateListener;
    /**
     * Keeps `fetchUpdateAgenda` from stacking a new pair of listeners on the loader on each call.
     */
    private boolean mUserEntriesListenersAdded = false;

    @Override
    public void start() {

    }

    @Override
    public void setUp(InstructionContract.View view) {
        // The listeners read `mInstructionView` only when they fire, so assigning it after
        // registration works as long as no event arrives in between.
        initListener();
        mInstructionView = view;
    }

    @Override
    public void setInstructionActionListener(InstructionAction.UpdateListener listener){
        mStateListener = listener;
    }

    @Override
    public AgendaEntry loadAgendaEntry(String originId){
        // Synchronous lookup in the local DAO by current user and origin id, with no indicator or
        // listener involved.
        return mAgendaDAO.get(mAppState.currentUserId, originId);
    }


    /**
     * Non-forced lookup of the standard entry; the result reaches the view through the
     * find-standard listener as `onStandardLoaded`.
     */
    public void loadStandardAgendaEntry(){
        mAgendaEntryLoader.findStandardEntry(mAppState.currentUserId, false);
    }

    /**
     * Same as `loadStandardAgendaEntry` but passes `true` as the force flag.
     */
    public void forceLoadStandardAgendaEntry(){
        mAgendaEntryLoader.findStandardEntry(mAppState.currentUserId, true);
    }

    private void initListener(){
        // A successful save shows the list focused on the saved entry; when the event carries no
        // entry, nothing happens.
        mAgendaEntryPersistor.addSaveSuccessListener(dataLoadedEvent -> {
            AgendaEntry entry = (AgendaEntry) dataLoadedEvent.getData();
            if (entry != null) {
                mInstructionView.showInstructionList(entry);
                if (mStateListener != null) {
                    mStateListener.onCreateInstruction(entry);
                }
            }
        });

        // A delete carries no entry, so the list is shown without a focus and the indicator is
        // cleared.
        mAgendaEntryPersistor.addDeleteSuccessListener(dataLoadedEvent -> {
            mInstructionView.setLoadingIndicator(false);
            mInstructionView.showInstructionList();

            if (mStateListener != null) {
                mStateListener.onDeleteInstruction();
            }
        });

        // Error events from both persistors carry an `Integer` string-resource id, which is passed
        // to `onError`.
        mAgendaEntryPersistor.addErrorListener(error -> {
            onError((Integer)error.getData());
        });

        // Shows the stored `mDefaultInstruction`, because only its call handling was sent to the
        // persistor.
        mDefaultInstructionPersistor.addSaveSuccessListener(dataLoadedEvent -> {
            mInstructionView.showInstructionList(mDefaultInstruction);
            if (mStateListener != null) {
                mStateListener.onUpdateStandardInstruction();
            }
        });

        mDefaultInstructionPersistor.addErrorListener(error -> {
            onError((Integer)error.getData());
        });

        mAgendaEntryPersistor.addConflictListener(dataLoadedEvent -> {
            mInstructionView.conflictDialogDidShow();
        });

        // The loaded entry may be null and is passed on unchanged.
        mAgendaEntryLoader.addFindStandardEntryLoadedListener(dataLoadedEvent -> {
            AgendaEntry entry = (AgendaEntry) dataLoadedEvent.getData();
            mInstructionView.onStandardLoaded(entry);
        });

        // An event without an exception shows nothing.
        mAgendaEntryLoader.addFindStandardErrorListener(dataLoadedEvent -> {
            DisplayableException e = (DisplayableException) dataLoadedEvent.getData();
            if (e != null) {
                onError(e.getMessageResourceId());
            }
        });

        // Only the filter-loaded type forwards data; the error type and any other type do nothing.
        mAgendaMessageLoader.addUpdateListener(e -> {
            if (e.getType().equals("EXCUSE_PHARSE_FILTER_LOADED")){
                List messages = (List)e.getData();
                mInstructionView.excusePhraseDidLoaded(messages);
            }else if (e.getType().equals("EXCUSE_PHARSE_ERROR_LOADED")) {
                // loading errors are ignored
            }
        });

    }

    /**
     * Shows the message first, then clears the indicator that the starting call set.
     */
    private void onError(int errorMessageId){
        mInstructionView.showAgendaError(errorMessageId);
        mInstructionView.setLoadingIndicator(false);
    }

    @Override
    public void saveCallHandlingCalendar(CallHandlingCalendar callHandlingCalendar, ICalendarDataSource.GetDataCallback<CallHandlingCalendar> completion) {

    }

    @Override
    public void saveExcusePhrase(String message) {

    }


    @Override
    public void saveAgendaEntry(AgendaEntry agendaEntry) {
        // Standard entries persist only their call handling through the default persistor, and are
        // remembered for the success listener.
        if (agendaEntry.isStandardType()) {
            mInstructionView.setLoadingIndicator(true);
            mDefaultInstructionPersistor.saveProfile(agendaEntry.getCallHandling());
            mDefaultInstruction = agendaEntry;
        } else {
            DateTime now = DateTime.now();
            // An entry whose end is not after now is dropped without a message or indicator; with
            // an end of 10:00 and a save at 10:00, `isBefore` is false and the method returns.
            if (!now.isBefore(agendaEntry.getEndDate())) {
                return;
            }

            // Moves a start that is already past up to the save time; with a start of 9:00 and a
            // save at 9:30, the start becomes 9:30.
            if (now.isAfter(agendaEntry.getStartDate())) {
                agendaEntry.setStartDate(DateTime.now().toDateTime());
            }
            // A null origin id marks an entry that has not been stored yet, so it is logged as a
            // create; otherwise it is logged as an update. Both events carry the resolved
            // instruction label.
            if (agendaEntry.getOriginId()==null){
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(Contextor.getInstance().getContext());
                Bundle params = new Bundle();
                params.putString("call_handling", mInstructionResolver.getInstructionLabel(agendaEntry.getCallHandling().getInstructionID()));
                mFirebaseAnalytics.logEvent("instruction_create", params);
            }else{//update entry
                Bundle params = new Bundle();
                params.putString("call_handling", mInstructionResolver.getInstructionLabel(agendaEntry.getCallHandling().getInstructionID()));
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(Contextor.getInstance().getContext());
                mFirebaseAnalytics.logEvent("instruction_update", params);
            }

            // On failure `onError` clears this indicator.
            mInstructionView.setLoadingIndicator(true);
            mAgendaEntryPersistor.saveEntry(agendaEntry);
        }
    }

    @Override
    public void finishAgendaEntry(AgendaEntry agendaEntry) {
        // Ends the entry now and clears `startNow`, then lets the persistor decide between save
        // and update.
        agendaEntry.setEndDate(DateTime.now());
        agendaEntry.setStartNow(false);

        mInstructionView.setLoadingIndicator(true);
        mAgendaEntryPersistor.saveOrUpdateEntry(agendaEntry);
    }

    @Override
    public void deleteAgendaEntry(AgendaEntry agendaEntry) {
        // The delete-success listener or `onError` clears this indicator.
        mInstructionView.setLoadingIndicator(true);
        mAgendaEntryPersistor.deleteEntry(agendaEntry);
    }

    @Override
    public AgendaMessage getRecentUsedExcusePhrase(){
        // Synchronous read from the message DAO.
        return mAgendaMessageDAO.getRecentUsed();
    }

    /**
     * The load is started before its listeners are added. The pair of listeners is registered
     * on the loader only on the first call.
     */
    @Override
    public void fetchUpdateAgenda(){
        mInstructionView.setLoadingIndicator(true);
        mAgendaEntryLoader.findEntriesFromUser(mAppState.currentUserId);
        if (mUserEntriesListenersAdded) {
            return;
        }
        mUserEntriesListenersAdded = true;
        // A successful load only refreshes the list; the event data is not read.
        mAgendaEntryLoader.addFindUserEntriesLoadedListener(event -> {
            mInstructionView.setLoadingIndicator(false);
            mInstructionView.showInstructionList();
        });

        mAgendaEntryLoader.addFindUserEntriesErrorListener(event -> {
            mInstructionView.setLoadingIndicator(false);
            // The error data is expected to be a `DisplayableException`, and its resource id is
            // shown.
            DisplayableException e = (DisplayableException) event.getData();
            mInstructionView.showAgendaError(e.getMessageResourceId());
        });
    }

    @Override
    public void loadExcusePhrase(){
        // Results arrive through the update listener on `mAgendaMessageLoader`, which passes them
        // to `excusePhraseDidLoaded`.
        mAgendaMessageLoader.fetchExcusePhrase(mAppState.currentUserId);
    }

}
