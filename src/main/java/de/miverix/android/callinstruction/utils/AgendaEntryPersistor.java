/*
 * Saves, force-saves, adaptively saves and deletes agenda entries through REST clients, then
 * reports each outcome to registered listeners through named events. A public entry method shows
 * the progress dialog and hands off to a do* method. That method sets the current user id on the
 * client, sends the request and passes the numeric result to the result handlers. The handlers
 * fire a success event, raise an error toast and event, or open a dialog offering to overwrite
 * overlapping entries, whose confirm button calls the force save. The entry's message is cached in
 * the local DAO only after a save the server accepted, and progress appears only once an
 * initialize call has created the dialog.
 */
package de.miverix.android.callinstruction.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.callinstruction.db.AgendaMessageDAO;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.rest.AgendaRestClient__;
import de.miverix.android.callinstruction.rest.AppointmentRestClient__;
import de.miverix.android.callinstruction.rest.model.AgendaWebserviceResult;
import de.miverix.android.callinstruction.rest.model.AppointmentWSBean;
import de.miverix.android.callinstruction.rest.model.SaveAppointmentResult;
import de.miverix.android.common.controller.utils.StringUtils;
import de.miverix.android.common.rest.RestClientFactory;
import de.miverix.android.common.ui.Toaster;
import de.miverix.android.common.ui.dialogs.ProgressDialog;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.annotationprocessing.api.DisplayableException;

import org.joda.time.DateTime;

public class AgendaEntryPersistor {

    /**
     * Keys under which the add*Listener methods register with the shared dispatcher and under
     * which outcomes are later dispatched.
     */
    private static final String EVENT_ERROR = "ERROR";
    private static final String EVENT_SAVE_SUCCESS = "SAVE_SUCCESS";
    private static final String EVENT_DELETE_SUCCESS = "DELETE_SUCCESS";
    private static final String EVENT_CONFLICT = "EVENT_CONFLICT";

    /**
     * Collaborators assigned from outside, by the subclass's init_ in this document, before
     * afterInject runs.
     */
    protected Context context;
    protected ApplicationState mAppState;
    protected EventDispatcher eventDispatcher;
    protected AgendaMessageDAO messageDao;
    protected RestClientFactory clientFactory;
    protected Toaster toaster;
    protected InstructionConverter entryConverter;

    private AgendaRestClient__ agendaRestClient;
    private AppointmentRestClient__ appointmentClient;
    /**
     * Null until one of the initialize methods runs, so showProgress and hideProgress do nothing
     * before then.
     */
    private ProgressDialog progressDialog;
    /**
     * Set only by the fragment form of initialize; when null, the attachment check before the
     * conflict dialog is skipped.
     */
    private Fragment fragment;

    /**
     * Needs clientFactory already set, since both clients come from it.
     */
    protected void afterInject() {
        agendaRestClient = clientFactory.createAgendaRestClient();
        appointmentClient = clientFactory.createAppointmentRestClient();
    }


    /**
     * Keeps the fragment so the conflict dialog can be suppressed once it is detached, and builds
     * the progress dialog on the given manager.
     */
    public void initialize(Fragment fragment, FragmentManager fragmentManager) {
        this.fragment = fragment;
        progressDialog = new ProgressDialog(fragmentManager);
    }
    
    public void initialize(AppCompatActivity activity) {
        progressDialog = new ProgressDialog(activity.getSupportFragmentManager());
    }


    public void addErrorListener(final EventListener listener) {
        eventDispatcher.addListener(EVENT_ERROR, listener);
    }


    public void addSaveSuccessListener(final EventListener listener) {
        eventDispatcher.addListener(EVENT_SAVE_SUCCESS, listener);
    }


    public void addDeleteSuccessListener(final EventListener listener) {
        eventDispatcher.addListener(EVENT_DELETE_SUCCESS, listener);
    }

    public void addConflictListener(final EventListener listener) {
        eventDispatcher.addListener(EVENT_CONFLICT, listener);
    }


    /**
     * The outcome arrives as SAVE_SUCCESS, ERROR or CONFLICT events rather than as a return value.
     */
    public void saveEntry(final AgendaEntry agendaEntry) {
        showProgress();
        doSaveEntry(agendaEntry);
    }


    public void forceSaveEntry(final AgendaEntry agendaEntry) {
        showProgress();
        doForceSaveEntry(agendaEntry);
    }

    public void adaptiveSaveEntry(final AgendaEntry agendaEntry, final int mode) {
        showProgress();
        doAdaptiveSaveEntry(agendaEntry, mode);
    }


    public void deleteEntry(final AgendaEntry agendaEntry) {
        showProgress();
        doDeleteEntry(agendaEntry);
    }


    /**
     * Saves through the appointment client instead of the agenda client, using the bean built by
     * the converter; unlike the other entry points it shows no progress dialog itself, though
     * success still hides it.
     */
    public void saveOrUpdateEntry(final AgendaEntry mainAgendaEntry) {
        try {
            AppointmentWSBean appointment = entryConverter.convertToAppointmentWSBean(mainAgendaEntry);
            appointmentClient.setUserId(mAppState.currentUserId);
            SaveAppointmentResult result = appointmentClient.save(appointment);
            handleSaveResult(result, mainAgendaEntry, R.string.agenda_error_save);
            // An overlap warning or a failure leaves the local message untouched.
            if (result.getStatus() == SaveAppointmentResult.SaveAppointmentStatus.OK) {
                messageDao.saveOrUpdateMessage(mainAgendaEntry.getInstructionID(), mainAgendaEntry.getMessage());
            }
        } catch (DisplayableException e) {
            handleEditError(e.getMessageResourceId());
        }
    }


    /**
     * Deletes by the entry's origin id, not its instruction id; progress is hidden both after a
     * result and after a DisplayableException.
     */
    protected void doDeleteEntry(final AgendaEntry agendaEntry) {
        try {
            agendaRestClient.setUserId(mAppState.currentUserId);
            AgendaWebserviceResult result = agendaRestClient.delete(agendaEntry.getOriginId());
            handleDeleteResult(result, R.string.agenda_error_delete);
        } catch (DisplayableException ex) {
            handleEditError(ex.getMessageResourceId());
        }
        hideProgress();
    }


    protected void doSaveEntry(final AgendaEntry agendaEntry) {
        // An empty message is rejected before any request through handleEditError, which also
        // hides the progress shown by saveEntry.
        if (StringUtils.isEmptyString(agendaEntry.getMessage())) {
            handleEditError(R.string.information_not_complete);
        } else {
            // Fills a missing start date with the current time on the caller's entry object
            // itself.
            if (agendaEntry.getStartDate() == null) {
                agendaEntry.setStartDate(new DateTime());
            }

            try {
                agendaRestClient.setUserId(mAppState.currentUserId);
                AgendaWebserviceResult result = agendaRestClient.save(agendaEntry);

                handleSaveResult(result, agendaEntry, R.string.agenda_error_save);
                // 0: saved without warnings
                if (result.getResult() == 0) {
                    messageDao.saveOrUpdateMessage(agendaEntry.getInstructionID(), agendaEntry.getMessage());
                }
            } catch (DisplayableException ex) {
                handleEditError(ex.getMessageResourceId());
            }
            hideProgress();
        }
    }

    /**
     * Reached from the overwrite button of the conflict dialog as well as from forceSaveEntry;
     * logs an analytics event before sending.
     */
    protected void doForceSaveEntry(final AgendaEntry agendaEntry) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent("instruction_overwrite", null);
            agendaRestClient.setUserId(mAppState.currentUserId);
            AgendaWebserviceResult result = agendaRestClient.forceSave(agendaEntry);
            handleSaveResult(result, agendaEntry, R.string.agenda_error_save);
            // 2: save failed
            if (result.getResult() == 0 || result.getResult() == 1) {
                // Codes 0 and 1 both count as stored here, so the message is cached for either.
                messageDao.saveOrUpdateMessage(agendaEntry.getInstructionID(), agendaEntry.getMessage());
            }
        } catch (DisplayableException ex) {
            handleEditError(ex.getMessageResourceId());
        }
    }

    protected void doAdaptiveSaveEntry(final AgendaEntry agendaEntry, final int mode) {
        try {
            agendaRestClient.setUserId(mAppState.currentUserId);
            AgendaWebserviceResult result = agendaRestClient.adaptiveSave(agendaEntry, mode);
            handleSaveResult(result, agendaEntry, R.string.agenda_error_save);
            // 2: save failed
            if (result.getResult() == 0 || result.getResult() == 1) {
                messageDao.saveOrUpdateMessage(agendaEntry.getInstructionID(), agendaEntry.getMessage());
            }
        } catch (DisplayableException ex) {
            handleEditError(ex.getMessageResourceId());
        }
    }


    /**
     * Failure and overlap are handled first, then codes 0 and 1 hide progress and fire
     * SAVE_SUCCESS with the entry. For example, code 3 opens the conflict dialog and fires no
     * success, while code 2 shows the error toast only.
     */
    private void handleSaveResult(final AgendaWebserviceResult result, final AgendaEntry agendaEntry, final int errorCode) {
        handleResult(result, agendaEntry, errorCode);

        if ((result.getResult() == 0) ||
                result.getResult() == 1) {
            hideProgress();
            dispatchEvent(EVENT_SAVE_SUCCESS, agendaEntry);
        }
    }

    /**
     * Same flow for appointment saves, where only the OK status counts as success.
     */
    private void handleSaveResult(final SaveAppointmentResult result, final AgendaEntry agendaEntry, final int errorCode) {
        handleResult(result, agendaEntry, errorCode);

        if (result.getStatus() == SaveAppointmentResult.SaveAppointmentStatus.OK) {
            hideProgress();
            dispatchEvent(EVENT_SAVE_SUCCESS, agendaEntry);
        }
    }

    /**
     * Codes other than 2 and 3, including 0 and 1, do nothing here and are left to the caller.
     */
    private void handleResult(final AgendaWebserviceResult result, final AgendaEntry agendaEntry, final int errorCode) {
        // 2: failed, 3: overlaps other entries
        if (result.getResult() == 2) {
            handleEditError(errorCode);
        } else if (result.getResult() == 3) {
            askToOverrideOverlappingEntries(agendaEntry);
        }
    }

    private void handleResult(final SaveAppointmentResult result, final AgendaEntry agendaEntry, final int errorCode) {
        if (result.getStatus() == SaveAppointmentResult.SaveAppointmentStatus.FAILED) {
            handleEditError(errorCode);
        } else if (result.getStatus() == SaveAppointmentResult.SaveAppointmentStatus.OVERLAP_WARNING) {
            askToOverrideOverlappingEntries(agendaEntry);
        }
    }

    protected void askToOverrideOverlappingEntries(final AgendaEntry agendaEntry) {
        // When a fragment was given but is no longer added or is detached, no dialog is built and
        // no conflict event is sent.
        if (fragment != null && (!fragment.isAdded() || fragment.isDetached())) {
            return;
        }
        hideProgress();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        // Not cancelable, so the user has to pick one of the two buttons.
        builder.setCancelable(false);

        builder.setMessage(R.string.instruction_conflict_message);

        // Overwrite reruns the same entry through the force save; cancel reports an error with 0,
        // so listeners get ERROR but no toast appears.
        builder.setPositiveButton(R.string.delete_conflict, (dialog, which) -> doForceSaveEntry(agendaEntry));
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> handleEditError(0));

        builder.show();
        FirebaseAnalytics.getInstance(context).logEvent("instruction_conflict", null);
        // Sent right after the dialog is shown, before the user answers.
        eventDispatcher.dispatchEvent(EVENT_CONFLICT);
    }


    /**
     * errorMessage is a string resource id where 0 means none; with 0 the toast is skipped while
     * ERROR is still dispatched with 0 as its parameter.
     */
    protected void handleEditError(final int errorMessage) {
        hideProgress();
        if (errorMessage != 0) {
            toaster.showToast(errorMessage);
        }
        eventDispatcher.dispatchEvent(EVENT_ERROR, errorMessage);
    }


    protected void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    protected void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }


    protected void dispatchEvent(String eventName) {
        eventDispatcher.dispatchEvent(eventName);
    }


    protected void dispatchEvent(String eventName, Object params) {
        eventDispatcher.dispatchEvent(eventName, params);
    }


    /**
     * Like handleResult but for deletes: 2 reports the given error, 0 or 1 fire DELETE_SUCCESS
     * without parameters, and any other code does neither.
     */
    private void handleDeleteResult(final AgendaWebserviceResult result, int errorMessage) {
        if (result.getResult() == 2) {
            handleEditError(errorMessage);
        } else if (result.getResult() == 0 ||
                result.getResult() == 1) {
            hideProgress();
            dispatchEvent(EVENT_DELETE_SUCCESS);
        }
    }

}
