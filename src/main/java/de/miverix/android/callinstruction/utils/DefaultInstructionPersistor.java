/*
 * Saves a standard call-handling profile to the backend and reports the result to listeners
 * through the event dispatcher. A caller registers listeners and calls one of the initialize
 * variants so a progress dialog exists, then calls saveProfile. The flow is showProgress, then
 * doSave, then either handleError or onSaveComplete. doSave does not signal success itself: it
 * asks the agenda entry loader to reload the standard entry. The listener registered in
 * afterInject then turns that load event into the save-success event.
 */
package de.miverix.android.callinstruction.utils;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.callinstruction.db.AgendaMessageDAO;
import de.miverix.android.callinstruction.model.CallHandling;
import de.miverix.android.callinstruction.model.Profile;
import de.miverix.android.callinstruction.rest.AppointmentRestClient__;
import de.miverix.android.common.controller.utils.StringUtils;
import de.miverix.android.common.rest.RestClientFactory;
import de.miverix.android.common.ui.Toaster;
import de.miverix.android.common.ui.dialogs.ProgressDialog;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.annotationprocessing.api.DisplayableException;

public class DefaultInstructionPersistor {

    private static final String EVENT_SAVE_SUCCESS = "SAVE_SUCCESS";
    private static final String EVENT_ERROR = "ERROR";

    /**
     * These protected collaborators are assigned by a subclass before afterInject runs; nothing in
     * this class sets them.
     */
    protected EventDispatcher eventDispatcher;
    protected RestClientFactory clientFactory;
    protected Toaster toaster;
    protected AgendaEntryLoader mAgendaEntryLoader;
    protected ApplicationState mAppState;
    protected InstructionConverter mInstructionConverter;

    protected AgendaMessageDAO messageDao;

    private AppointmentRestClient__ appointmentClient;

    private Fragment fragment;

    private Activity activity;

    private ProgressDialog progressDialog;

    /**
     * Must run only after clientFactory and mAgendaEntryLoader are set. Every
     * find-standard-entry-loaded event the loader delivers to this listener ends in
     * onSaveComplete, which hides progress and fires save success.
     */
    protected void afterInject() {
        appointmentClient = clientFactory.createAppointmentRestClient();
        mAgendaEntryLoader.addFindStandardEntryLoadedListener(
                event -> onSaveComplete());
    }

    /**
     * Builds the progress dialog on the given fragment manager. Until one of the initialize
     * variants runs, progressDialog is null, so showing or hiding progress does nothing.
     */
    public void initialize(Fragment fragment, FragmentManager fragmentManager) {
        this.fragment = fragment;
        progressDialog = new ProgressDialog(fragmentManager);
    }

    public void initialize(AppCompatActivity activity) {
        progressDialog = new ProgressDialog(activity.getSupportFragmentManager());
    }

    /**
     * Error listeners are dispatched with the message resource id as event data, and that id may
     * be 0.
     */
    public void addErrorListener(EventListener listener) {
        eventDispatcher.addListener(EVENT_ERROR, listener);
    }

    public void addSaveSuccessListener(EventListener listener) {
        eventDispatcher.addListener(EVENT_SAVE_SUCCESS, listener);
    }

    /**
     * Converts the given CallHandling into a standard profile and saves it to the backend
     */
    public void saveProfile(CallHandling callHandling) {
        // The converted profile carries the call handling's message and instruction ID, with both
        // profile flags set to true.
        saveProfile(mInstructionConverter.convertToStandardProfile(callHandling));
    }

    /**
     * Creates a new standard profile in the backend.<br/>
     * This will replace the current standard profile
     */
    public void saveProfile(Profile profile) {
        // Progress is shown first so that both the error path and the completion path can dismiss
        // it. In DefaultInstructionPersistor_ the doSave that follows runs on a background thread.
        showProgress();
        doSave(profile);
    }

    protected void doSave(Profile profile) {
        // An empty message fails before any network call. The user gets the
        // information_not_complete toast and listeners get an error event.
        if (StringUtils.isEmptyString(profile.getMessage())) {
            handleError(R.string.information_not_complete);
        } else {
            try {
                // The steps run in order: set the user on the client, save to the backend, store
                // the message locally under the instruction ID, then reload the standard entry. A
                // DisplayableException thrown inside the try skips the remaining steps.
                appointmentClient.setUserId(mAppState.currentUserId);
                appointmentClient.saveDefaultCallHandling(profile);
                messageDao.saveOrUpdateMessage(profile.getInstructionID(), profile.getMessage());
                // The result of this reload is not returned here; it arrives through the listener
                // registered in afterInject.
                mAgendaEntryLoader.findStandardEntry(mAppState.currentUserId, true);
            } catch (DisplayableException e) {
                // The exception's resource id becomes the toast text unless it is 0.
                handleError(e.getMessageResourceId());
                hideProgress();
            }
        }
    }

    protected void onSaveComplete() {
        hideProgress();
        eventDispatcher.dispatchEvent(EVENT_SAVE_SUCCESS);
    }

    /**
     * A zero id skips the toast, but the error event is still dispatched and carries 0 as its
     * data.
     */
    protected void handleError(int errorMessage) {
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

    /**
     * Thin wrappers that let a subclass redirect event dispatch, as DefaultInstructionPersistor_
     * does to the UI thread.
     */
    protected void dispatchEvent(String type) {
        eventDispatcher.dispatchEvent(type);
    }

    protected void dispatchEvent(String type, Object data) {
        eventDispatcher.dispatchEvent(type, data);
    }

}
