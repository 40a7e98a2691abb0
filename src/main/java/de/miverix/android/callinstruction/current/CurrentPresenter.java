/*
 * Drives the screen that shows and edits the call instruction in force now, deciding between
 * updating the default instruction and creating or updating an agenda entry. setUp must be called
 * before start, because start and every listener report through mCurrentView and the listeners are
 * registered in setUp. A forced load clears the entry, asks the loader for the standard entry and
 * queues a period fetch in mPendingRunnable; the first standard result or error runs that fetch.
 * The period result then triggers an unforced load that reads the current entry from the DAO and
 * shows it. A successful entry save starts a new period fetch and shows a create or update
 * message.
 */
package de.miverix.android.callinstruction.current;

import android.os.Bundle;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.callinstruction.db.AgendaDAO;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.utils.AgendaEntryLoader;
import de.miverix.android.callinstruction.utils.AgendaEntryPersistor;
import de.miverix.android.callinstruction.utils.DefaultInstructionPersistor;
import de.miverix.android.callinstruction.utils.InstructionResolver;
import de.miverix.android.common.tracking.AnalyticsHelper;
import de.miverix.annotationprocessing.api.DisplayableException;

import org.joda.time.DateTime;

public class CurrentPresenter
    implements CurrentContract.Presenter
{

    /**
     * Entry shown on screen or being saved; the save-success listener reads it to choose its
     * message and the fetch window.
     */
    private AgendaEntry mAgendaEntry;
    private CurrentContract.View mCurrentView;
    /**
     * When true, the next entry save success saves mAgendaEntry again instead of refetching, and
     * the flag is cleared.
     */
    private boolean hasAdditionalCreateAgendaTask = false;
    private DateTime lastFetchDate;
    /**
     * Tag passed on each period fetch made by this presenter.
     */
    private static int FIND_BY_PERIOD_TAG = 1;
    protected ApplicationState mAppState;
    protected AgendaDAO mAgendaDao;
    protected AgendaEntryLoader mAgendaEntryLoader;
    protected AgendaEntryPersistor mAgendaEntryPersistor;
    protected DefaultInstructionPersistor mDefaultInstructionPersistor;
    protected InstructionResolver mInstructionResolver;
    /**
     * One-shot follow-up queued by a forced load; the first standard-entry result or error runs it
     * and then clears it.
     */
    private Runnable mPendingRunnable;

    @Override
    public void start() {
        // The locally stored standard entry is shown at once, marked as standard, so the screen
        // has content before the forced reload finishes.
        mAgendaEntry = mAgendaEntryLoader.getLocalStandardEntry(mAppState.currentUserId);
        if (mAgendaEntry != null) {
            mAgendaEntry.setStandardType(true);
            mCurrentView.showAgendaEntry(mAgendaEntry);
        }
        loadAgendaEntry(true);
    }

    @Override
    public void setUp(CurrentContract.View view) {
        mCurrentView = view;
        initListener();
    }

    /**
     * Sets up the listeners for loaded data, saved entries and errors.
     */
    private void initListener() {
        mAgendaEntryLoader.addFindStandardEntryLoadedListener(
            event -> {
                lastFetchDate = DateTime.now();
                // run a pending fetch if there is one
                if (mPendingRunnable != null) {
                    // Cleared after running, so a later standard-entry event with nothing queued
                    // takes the other branch, which hides the indicator and rereads local data.
                    mPendingRunnable.run();
                    mPendingRunnable = null;
                } else {
                    mCurrentView.setLoadingIndicator(false);
                    loadAgendaEntry(false);
                }
            }
        );
        mAgendaEntryLoader.addFindStandardErrorListener(
            event -> {
                // run a pending fetch if there is one
                if (mPendingRunnable != null) {
                    mPendingRunnable.run();
                    mPendingRunnable = null;
                } else {
                    mCurrentView.setLoadingIndicator(false);
                    loadAgendaEntry(false);
                }
            }
        );
        mAgendaEntryLoader.addFindByPeroidLoadedListener(
            event -> {
                // Local data now holds the fetched period, so an unforced load picks up whichever
                // entry is current.
                mCurrentView.setLoadingIndicator(false);
                loadAgendaEntry(false);
            }
        );
        mAgendaEntryLoader.addFindByPeroidErrorListener(
            event -> onError((DisplayableException) event.getData()));
        mAgendaEntryPersistor.addSaveSuccessListener(
            event -> {
                if (hasAdditionalCreateAgendaTask) {
                    mAgendaEntryPersistor.saveEntry(mAgendaEntry);
                    hasAdditionalCreateAgendaTask = false;
                } else {
                    fetchSaveAgendaEntries(mAgendaEntry);
                    // A non-null origin id selects the update message and a null one the create
                    // message; both branches unlock screen rotation first.
                    if (mAgendaEntry.getOriginId() != null) {
                        mCurrentView.unlockScreenRotation();
                        mCurrentView.showSavedSuccessfullyMessage(R.string.call_instruction_update_success);
                    } else {
                        mCurrentView.unlockScreenRotation();
                        mCurrentView.showSavedSuccessfullyMessage(R.string.call_instruction_create_success);
                    }
                }
            }
        );
        mAgendaEntryPersistor.addErrorListener(
            event -> onError(((Integer) event.getData()).intValue()));
        mDefaultInstructionPersistor.addSaveSuccessListener(
            event -> {
                // After the default instruction is saved, a forced reload refreshes both the
                // standard entry and the current entry.
                loadAgendaEntry(true);
                mCurrentView.showSavedSuccessfullyMessage(R.string.default_instruction_update_success);
            }
        );
        mDefaultInstructionPersistor.addErrorListener(
            event -> onError(((Integer) event.getData()).intValue()));
        mAgendaEntryPersistor.addConflictListener(
            event -> mCurrentView.conflictDialogDidShow());
    }

    /**
     * Loads the agenda entries from yesterday to tomorrow.
     */
    private void fetchAgendaEntries() {
        // Window is 24 hours either side of now; at 10:00 on day D it runs from 10:00 on D-1 to
        // 10:00 on D+1.
        DateTime now = DateTime.now();
        mAgendaEntryLoader.findByPeriod(mAppState.currentUserId, FIND_BY_PERIOD_TAG, now.minusDays(1),
                now.plusDays(1));
    }

    private void fetchSaveAgendaEntries(AgendaEntry agendaEntry) {
        DateTime now = DateTime.now();
        // The end date comes from the mAgendaEntry field; with no end date and now at 14:00, the
        // window runs from 13:00 today to 14:00 tomorrow.
        DateTime endDate = mAgendaEntry.getEndDate();
        if (endDate == null) {
            // check at least the next 24h
            endDate = now.plusDays(1);
        }
        mAgendaEntryLoader.findByPeriod(mAppState.currentUserId, FIND_BY_PERIOD_TAG, now.minusHours(1),
                endDate);
    }

    /**
     * Loads the AgendaEntry for the active day and clears the default previous
     * entry.
     *
     * @param forceUpdate Pass in true to refresh the agenda entry.
     */
    @Override
    public void loadAgendaEntry(boolean forceUpdate) {
        if (forceUpdate) {
            mAgendaEntry = null;
            mCurrentView.setLoadingIndicator(true);
            mAgendaEntryLoader.findStandardEntry(mAppState.currentUserId, false);
            mPendingRunnable = this::fetchAgendaEntries;
        } else {
            // The unforced path reads only local data; when it finds nothing the view keeps
            // whatever it showed before.
            mAgendaEntry = getCurrentEntry();
            if (mAgendaEntry != null) {
                mCurrentView.showAgendaEntry(mAgendaEntry);
            }
        }
    }

    @Override
    public void reloadData() {
        loadAgendaEntry(false);
    }

    @Override
    public void saveAgendaEntry(AgendaEntry agendaEntry) {
        // A standard entry updates the default instruction profile instead of creating an agenda
        // entry.
        if (agendaEntry.isStandardType()) {
            Bundle extras = new Bundle();
            extras.putString("call_handling", mInstructionResolver.getInstructionLabel(agendaEntry.getCallHandling()
                .getInstructionID()));
            AnalyticsHelper.trackEvent("current_change_default_instruction", extras);
            // update the default instruction
            mCurrentView.setLoadingIndicator(true);
            mDefaultInstructionPersistor.saveProfile(agendaEntry.getCallHandling());
        } else {
            // The saved entry's start is compared with the entry active now in the local store to
            // choose between creating and updating.
            AgendaEntry currentEntry = mAgendaDao.getCurrentEntry(mAppState.currentUserId);
            DateTime currentDate = DateTime.now();

            if (currentEntry != null) {
                // it is a upcoming entry?
                if (agendaEntry.getStartDate().getMillis() > currentDate.getMillis()) {
                    // No overlap means the new start is at or after the current end; a current
                    // entry ending at 12:00 and a new start of 12:00 qualify. Only the start date,
                    // end date, instruction id and message are copied into a fresh entry, which is
                    // then saved as new.
                    if (currentEntry.getEndDate() != null
                        && agendaEntry.getStartDate().getMillis() >= currentEntry.getEndDate().getMillis()) {
                        // -> if no crossing -> create new upcoming AgendaEntry
                        mCurrentView.setLoadingIndicator(true);
                        AgendaEntry newEntry = new AgendaEntry();
                        newEntry.setStartDate(agendaEntry.getStartDate());
                        newEntry.setEndDate(agendaEntry.getEndDate());
                        newEntry.setInstructionID(agendaEntry.getInstructionID());
                        newEntry.setMessage(agendaEntry.getMessage());
                        mAgendaEntry = newEntry;
                        mAgendaEntryPersistor.saveEntry(newEntry);
                        Bundle extras = new Bundle();
                        extras.putString("call_handling", mInstructionResolver.getInstructionLabel(agendaEntry.
                            getCallHandling().getInstructionID()));
                        AnalyticsHelper.trackEvent("current_create_instruction", extras);
                    } else {
                        mCurrentView.setLoadingIndicator(true);
                        mAgendaEntry = agendaEntry;
                        mCurrentView.setLoadingIndicator(true);
                        mAgendaEntryPersistor.saveEntry(mAgendaEntry);
                        Bundle extras = new Bundle();
                        extras.putString("call_handling", mInstructionResolver.getInstructionLabel(agendaEntry.
                            getCallHandling().getInstructionID()));
                        AnalyticsHelper.trackEvent("current_create_instruction", extras);
                    }
                } else {
                    // update current entry
                    mAgendaEntry = agendaEntry;
                    mCurrentView.setLoadingIndicator(true);
                    mAgendaEntryPersistor.saveOrUpdateEntry(mAgendaEntry);
                    Bundle extras = new Bundle();
                    extras.putString("call_handling", mInstructionResolver.getInstructionLabel(agendaEntry.
                        getCallHandling().getInstructionID()));
                    AnalyticsHelper.trackEvent("current_update_instruction", extras);
                }
            } else {
                Bundle extras = new Bundle();
                extras.putString("call_handling", mInstructionResolver.getInstructionLabel(agendaEntry.
                    getCallHandling().getInstructionID()));
                AnalyticsHelper.trackEvent("current_create_instruction", extras);
                // create new entry
                mAgendaEntry = agendaEntry;
                mCurrentView.setLoadingIndicator(true);
                mAgendaEntryPersistor.saveEntry(mAgendaEntry);
            }
        }
    }

    /**
     * The exception path shows the error but, unlike the resource-id path, does not call onError
     * on the view.
     */
    private void onError(DisplayableException exception) {
        mCurrentView.showAgendaError(exception);
        mCurrentView.setLoadingIndicator(false);
    }

    private void onError(int resId) {
        // A resource id of 0 means no message is shown; the indicator is hidden and the view
        // notified either way.
        if (resId != 0) {
            mCurrentView.showMessage(resId);
        }
        mCurrentView.setLoadingIndicator(false);
        mCurrentView.onError();
    }

    protected AgendaEntry getCurrentEntry() {
        // Assigns the field as well as returning it, so callers and the save listeners see the
        // same entry; when nothing is current, the local standard entry is used and marked as
        // standard.
        mAgendaEntry = mAgendaDao.getCurrentEntry(mAppState.currentUserId);
        if (mAgendaEntry == null) {
            mAgendaEntry = mAgendaEntryLoader.getLocalStandardEntry(mAppState.currentUserId);
            if (mAgendaEntry != null) {
                mAgendaEntry.setStandardType(true);
            }
        }
        return mAgendaEntry;
    }

}
