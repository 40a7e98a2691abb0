/*
 * Shows one call-history entry, which is a call note, chat note, voice message or fax, and handles
 * the user's actions on it. initViews, also reached through reloadFragment, resolves the entry
 * from getData() or the stored identifier via callNoteManager. initCallNoteView then fills caller,
 * callee, reason, note, form fields, appointments, attachments, rating and the fax/voice viewer,
 * or finishes when no entry is found. Flag, read, hide and rating actions change the shared
 * messageEntry field, save it locally, push it to the server through callNoteManager and notify
 * listeners through eventDispatcher or stateListener. In multi-pane mode the menu lives on
 * MainActivity's secondary toolbar instead of the fragment's own options menu. Storage and phone
 * permission answers come back through request codes to onRequestPermissionsResult.
 */
package de.miverix.android.calls.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.application.model.DateTimeConstants;
import de.miverix.android.calls.AddressbookWriter;
import de.miverix.android.calls.CallDataFormatter;
import de.miverix.android.calls.CallNoteManager;
import de.miverix.android.calls.ContactDetailTypeConverter;
import de.miverix.android.calls.MessageEntryAction;
import de.miverix.android.calls.db.ConflictMessageEntryDAO;
import de.miverix.android.calls.db.MessageEntryDAO;
import de.miverix.android.calls.model.AdditionalField;
import de.miverix.android.calls.model.Appointment;
import de.miverix.android.calls.model.Callee;
import de.miverix.android.calls.model.Caller;
import de.miverix.android.calls.model.DocumentType;
import de.miverix.android.calls.model.Feedback;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.calls.model.MessageState;
import de.miverix.android.calls.model.TelephoneType;
import de.miverix.android.calls.rest.CallHistoryRestClient__;
import de.miverix.android.common.controller.utils.StringUtils;
import de.miverix.android.common.permission.PermissionUtil;
import de.miverix.android.common.rest.RestClientFactory;
import de.miverix.android.common.tracking.AnalyticsHelper;
import de.miverix.android.common.ui.BaseFragment;
import de.miverix.android.common.ui.SubScreenActivity;
import de.miverix.android.common.ui.dialogs.ProgressDialog;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.android.common.ui.listview.NewUnScrollableListView;
import de.miverix.android.common.ui.listview.UnscrollableListView;
import de.miverix.android.main.FlutterCallMethod;
import de.miverix.android.main.FlutterEngineCacheId;
import de.miverix.android.main.FlutterHelper;
import de.miverix.android.main.MainActivity;
import de.miverix.annotationprocessing.api.DisplayableException;

import io.flutter.FlutterInjector;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.android.TransparencyMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.embedding.engine.FlutterEngineGroupCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import th.co.velravo.rest.client.Injection;
import th.co.velravo.rest.client.callhistory.source.IDocumentsDataSource;
import th.co.velravo.rest.client.flutter.FollowUpChatFlutterActivity;
import th.co.velravo.rest.client.utils.InAppReviewManager;
import th.co.velravo.rest.client.utils.printCallNote.PrintCallNoteView;
import th.co.velravo.rest.model.document.Attachment;
import th.co.velravo.rest.model.document.Chatter;

/**
 * Implements Toolbar.OnMenuItemClickListener so that, in multi-pane mode, the fragment itself can
 * be set as the click listener of MainActivity's secondary toolbar.
 */
public class CallNoteFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    public static final String TAG = "CallNoteFragment";
    /**
     * Event keys used with eventDispatcher; listeners added through addEventListener get the
     * current MessageEntry as event data for both keys.
     */
    public static final String EVENT_CONTENT_CHANGE = "EVENT_CONTENT_CHANGE";
    public static final String EVENT_FINISH = "EVENT_FINISH";
    /**
     * Extra key under which setResultForImmediateUpdateInCallHistory returns the loaded entry in
     * the RESULT_OK intent.
     */
    public static final String CALL_NOTE = "CALL_NOTE";
    public static final String SWITCH_TO_LANDSCAPE_CALL = "SWITCH_TO_LANDSCAPE_CALL";
    /**
     * FILE_REQ is used for the fax/voice download and FILE_CHAT_REQ for the attachment list, so
     * onRequestPermissionsResult can tell them apart.
     */
    private static int FILE_REQ = 123;
    private static int FILE_CHAT_REQ = 124;
    /**
     * Request code for the phone permissions asked before the call/SMS sheet opens;
     * updateHideState also passes it as the result code when a hidden entry is confirmed for
     * deletion.
     */
    private static int PHONECALL_REQ = 1111;

    protected VoiceView vvVoice;
    protected FlagColorView flagColorView;
    protected RelativeLayout noFilePermissionLayout;
    protected RelativeLayout continueChatLayout;
    protected TextView tvCallReasonTitle;
    protected TextView tvCallReason;
    private String identifier;
    protected TextView noteTitleTextView;
    protected TextView dateTextView;
    /**
     * Per-fragment dispatcher; updateReadState, updateFlag and updateHideState fire
     * EVENT_CONTENT_CHANGE or EVENT_FINISH on it before persisting the change.
     */
    private EventDispatcher eventDispatcher = new EventDispatcher();
    protected TextView noticeTextView;
    protected TextView tvUrgent;
    protected TextView noteTextView;
    protected LinearLayout callerLayout;
    protected TextView callerName;
    protected TextView callerCompany;
    protected ImageView callerVip;
    protected ImageView noticeImage;
    protected UnscrollableListView ulvPersonRelatedFields;
    protected NewUnScrollableListView ulvChatNoteRelatedFields;
    protected UnscrollableListView ulvCallRelatedFields;
    protected LinearLayout llCallRelatedFields;
    protected FaxReader frFax;
    protected LinearLayout llCallee;
    protected UnscrollableListView ulvCalleeRelatedFields;
    protected TextView tvCallee;
    protected TextView tvDate;
    protected TextView tvNote;
    protected ImageButton callerAction;
    protected UnscrollableListView ulvAppointments;
    protected ImageView callerImageView;
    protected AttachmentView attachmentView;
    private boolean isPermissionGranted = false;
    private String printCallerName = "";
    private String callReasonText = "";
    /**
     * True once the user has expanded the contact rows, and forced true for every entry that is
     * not a call note; together with shouldExpand it picks both the callerAction icon and what a
     * tap on it does.
     */
    private Boolean isExpanded = false;
    /**
     * Set by initPersonRelatedFields when a second typed form field with a value exists, meaning
     * there is more than the single row shown at first.
     */
    private Boolean shouldExpand = false;
    /**
     * Read from R.bool.twoPaneMode in initViews, but forced false inside SubScreenActivity;
     * decides toolbar menu placement and whether stateListener is used.
     */
    private Boolean multiPaneMode = false;
    private Boolean isEmptyCallReason = true;
    /**
     * Set when the app settings screen is opened so the next onResume can retry the fax or voice
     * download once.
     */
    private Boolean isFromSetting = false;
    protected TextView callReasonTextView;
    protected TextView callReasonTitleTextView;
    protected ChatNoteRatingView chatNoteRatingView;
    protected CallNoteRatingView callNoteRatingView;
    protected Button continueChatButton;
    private TelephoneType type;
    /**
     * Maps each flag state to its drawable; filled by initCallNoteStatesToFlags before any view
     * code reads it, and used by updateFlagImage.
     */
    private Map<MessageState, Integer> callNoteStatesToFlags = new HashMap<>();
    protected RestClientFactory clientFactory;
    protected ConflictMessageEntryDAO conflictMessageEntryDAO;
    protected CallDataFormatter callDataUtils;
    protected ContactDetailTypeConverter contactDetailTypeConverter;
    protected TelephonyManager telephonyManager;
    protected CallNoteManager callNoteManager;
    protected MessageEntryDAO messageEntryDAO;
    protected AddressbookWriter addressbookWriter;
    /**
     * Every phone and email value from the form fields, gathered by initCallRelatedFields; shown
     * when the contact rows are expanded, passed to the address book writer and sent to the print
     * screen.
     */
    private List<KeyValuePair<TelephoneType, String>> personRelatedItemAllItems;
    /**
     * Holds at most one row, the first typed form value, which is what the contact list shows
     * before expansion.
     */
    private List<KeyValuePair<TelephoneType, String>> personRelatedItemFirstItem;
    protected ApplicationState applicationState;
    /**
     * Outside callback, used in multi-pane mode for flag changes and permission denial, and by
     * onMenuItemClick for delete, restore and mark-unread.
     */
    public MessageEntryAction.UpdateListener stateListener;

    /**
     * Zero means no matching address book contact, so the caller action creates one; any other
     * value is edited instead. Set by loadExistingUser.
     */
    private int existingContactId;
    private CallHistoryRestClient__ callHistoryClient;
    private MessageEntry messageEntry;
    private MenuItem menuItemFlag;
    private MenuItem menuItemDelete;
    private MenuItem menuItemPrint;
    private MenuItem menuItemRestore;
    private String phoneNumber;
    /**
     * Sorted appointments and raw form fields kept so onPrintClicked can copy them into the print
     * intent.
     */
    private List<Appointment> printAppointmentList;
    private List<AdditionalField> printFormFieldList;
    private Boolean isAppointmentPrinView = false;
    private ProgressDialog progressDialog;
    /**
     * Handler bound to the looper of the thread that constructs the fragment; used only to delay
     * and collapse feedback uploads.
     */
    private Handler handler = new Handler();
    /**
     * Built in the constructor; they read messageEntry when they run, not when they are posted, so
     * the newest rating is the one uploaded.
     */
    private Runnable sendCallNoteFeedbackRunnable;
    private Runnable sendChatNoteFeedbackRunnable;
    private ActivityResultLauncher<String> requestPermissionLauncher;
    /**
     * Channel to the chat-preview Dart engine; set only in initViewVisibility for chat notes when
     * an engine group is cached.
     */
    private MethodChannel methodChannel;
    /**
     * Attachment whose download waits for the storage permission answer, so
     * onRequestPermissionsResult can resume it under FILE_CHAT_REQ.
     */
    private Attachment pendingChatAttachment;


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Rebuilds the whole view from the current data, then, in multi-pane mode, reinstalls this
     * screen's menu on the secondary toolbar.
     */
    public void reloadFragment() {
        initViews();
        if (multiPaneMode) {
            Menu menu = ((MainActivity) getActivity()).getSecondaryToolbar().getMenu();
            // Clearing first keeps items from an earlier inflate, or from another screen's menu,
            // from piling up on the shared toolbar.
            menu.clear();
            ((MainActivity) getActivity()).getSecondaryToolbar().inflateMenu(R.menu.menu_call_note);
            ((MainActivity) getActivity()).getSecondaryToolbar().setOnMenuItemClickListener(this);

            // The flag item stays hidden; flag changes arrive through flagColorView instead.
            menuItemFlag = menu.findItem(R.id.menu_item_flag);
            menuItemFlag.setVisible(false);
            menuItemDelete = menu.findItem(R.id.menu_item_delete);
            menuItemPrint = menu.findItem(R.id.menu_item_print);
            menuItemRestore = menu.findItem(R.id.menu_item_restore);
        }

        // Runs after the menu items are looked up, so delete, print and restore match the entry;
        // it does nothing while any of those items is still null.
        prepareDeleteRestoreOption();
    }

    /**
     * Must run after clientFactory has been injected, since it builds the call-history REST client
     * from it.
     */
    protected void afterInject() {
        callHistoryClient = clientFactory.createCallHistoryRestClient();
    }

    /**
     * Only grantResults[0] is checked, which is WRITE_EXTERNAL_STORAGE for the storage requests
     * and CALL_PHONE for the phone request, following the order of the arrays passed to
     * requestPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array comes back when the permission request was interrupted, so there
        // is nothing to act on.
        if (grantResults.length == 0) {
            return;
        }

        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Repeats the fax or voice download that the storage request was made for, exactly as
            // checkFilePermission does when permission is already present.
            if (requestCode == FILE_REQ) {
                if (messageEntry.getDocumentType().equals(DocumentType.FAX.name())) {
                    trackEvent("callnote_view_fax", null);
                    frFax.setVisibility(View.VISIBLE);
                    frFax.initialize(getChildFragmentManager());
                    frFax.download(messageEntry.getIdentifier(), messageEntry.getAttachmentId());
                } else if (messageEntry.getDocumentType().equals(DocumentType.VOICE.name())) {
                    vvVoice.initialize(getChildFragmentManager());
                    vvVoice.download(messageEntry.getIdentifier(), messageEntry);
                }
            } else if (requestCode == FILE_CHAT_REQ && pendingChatAttachment != null) {
                // Resumes the attachment download saved by the click handler in initAttachments.
                downloadAndSaveFile(pendingChatAttachment);
            } else if (requestCode == PHONECALL_REQ && phoneNumber != null) {
                showPhoneProcessSelectingDialog();
            }
        } else {
            // Only a denied storage request is handled; a denied phone or chat-attachment request
            // just leaves the screen as it is.
            if (requestCode == FILE_REQ) {
                // When no rationale should be shown, the user chose not to be asked again, so the
                // note text gives way to the layout that leads to app settings. Otherwise the
                // screen closes, or in multi-pane mode the listener is told.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    tvNote.setVisibility(View.GONE);
                    noFilePermissionLayout.setVisibility(View.VISIBLE);
                } else {
                    if (!multiPaneMode) {
                        this.finish();
                    } else {
                        stateListener.onPermissionDenied();
                    }
                }
            }
        }
    }

    /**
     * Records whether CALL_PHONE is already granted when the fragment is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int permission = PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            isPermissionGranted = false;
        } else {
            isPermissionGranted = true;
        }
    }

    /**
     * Resets the expand state and decides single- or multi-pane mode before any view is filled,
     * because the pane mode changes where the menu goes.
     */
    protected void initViews() {
        isExpanded = false;
        shouldExpand = false;
        progressDialog = new ProgressDialog(getChildFragmentManager());
        multiPaneMode = getResources().getBoolean(R.bool.twoPaneMode);

        // A sub-screen host always counts as single-pane, with an empty title and the home button
        // shown.
        if (getActivity() instanceof SubScreenActivity) {
            setDisplayHome(true);
            setTitle("");
            multiPaneMode = false;
        }

        if (!multiPaneMode) {
            initActionbar();
        }

        getCallNoteAdditionalDetail();
    }

    /**
     * The fragment's data is either an entry identifier, which is looked up for the current user,
     * or a MessageEntry, whose identifier is kept. Any other data leaves identifier unchanged.
     */
    private void getCallNoteAdditionalDetail() {
        Object data = getData();
        if(data instanceof String) {
            identifier = (String) data;
            messageEntry = callNoteManager.getMessageEntry(applicationState.currentUserId, identifier);
        } else if(data instanceof MessageEntry){
            messageEntry = (MessageEntry) data;
            identifier = messageEntry.getIdentifier();
        }
        initCallNoteView();
    }

    /**
     * The flag map is filled first and the entry loaded next; every later step needs a non-null
     * messageEntry, so a missing entry closes the screen instead.
     */
    private void initCallNoteView() {
        initCallNoteStatesToFlags();
        loadMessageEntry();
        if (this.messageEntry != null) {
            // Opening an entry marks it read and sends EVENT_CONTENT_CHANGE without finishing;
            // nothing happens if it was already read.
            updateReadState(true, false);
            initControls();
            initFeedback();
            initFax();
            initVoice();
            initViewVisibility();
        } else {
            finish();
        }
    }

    /**
     * Colors outside these five states have no icon, so updateFlagImage would pass null to setIcon
     * for them.
     */
    private void initCallNoteStatesToFlags() {
        callNoteStatesToFlags.put(MessageState.GRAY, R.drawable.ic_flag_none);
        callNoteStatesToFlags.put(MessageState.BLUE, R.drawable.ic_flag_blue);
        callNoteStatesToFlags.put(MessageState.RED, R.drawable.ic_flag_red);
        callNoteStatesToFlags.put(MessageState.GREEN, R.drawable.ic_flag_green);
        callNoteStatesToFlags.put(MessageState.YELLOW, R.drawable.ic_flag_yellow);
    }

    /**
     * Reloads the entry even when getData() already supplied one, so the stored version is what
     * gets shown.
     */
    private void loadMessageEntry() {
        if (identifier != null) {
            messageEntry = callNoteManager.getMessageEntry(applicationState.currentUserId, identifier);
        } else {
            // With no identifier, the newest entry of the current user is shown instead.
            messageEntry = callNoteManager.getMessageLatestEntry(applicationState.currentUserId);
        }
        setResultForImmediateUpdateInCallHistory();
    }

    private void setResultForImmediateUpdateInCallHistory() {
        // Reload the entry so the result carries its calendar entries
        if(messageEntry != null && messageEntry.getCalendarEntries().size() > 0){
            messageEntry =  callNoteManager.getMessageEntry(applicationState.currentUserId, messageEntry.getIdentifier());
        }
        // The result is set even when messageEntry is null, so the calling screen always gets
        // RESULT_OK with the CALL_NOTE extra present.
        Intent intent = new Intent();
        intent.putExtra(CALL_NOTE, messageEntry);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Fills every section from messageEntry in a fixed order; the date, caller and call-related
     * controls each hide their own views when there is nothing to show.
     */
    private void initControls() {
        initDateAndUrgentControls();
        // Must come before initCallRelatedFields: for call notes it creates
        // personRelatedItemAllItems, which initCallRelatedFields then fills. While that list is
        // null, phone and email fields are skipped.
        initCallerControls(messageEntry);
        initCallRelatedFields(messageEntry.getFormFields());
        initCallReason(messageEntry.getCallReason());
        // Subject and note are joined with one space, e.g. subject "Callback" and note "after 3pm"
        // become "Callback after 3pm".
        initNote(messageEntry.getSubject()+" "+messageEntry.getNote());
        initCallee(messageEntry.getCallee());
        initAttachments(messageEntry);
        // No calendar entries means no appointment list, and the print screen is told there is no
        // appointment view.
        if (messageEntry.getCalendarEntries().size() > 0) {
            initAppointments(messageEntry.getCalendarEntries());
        } else {
            isAppointmentPrinView = false;
            ulvAppointments.setVisibility(View.GONE);
        }
    }

    private void initActionbar() {
        this.setTitle("");
    }

    /**
     * A fax goes through the permission check, which also starts the download; every other type
     * hides the fax reader.
     */
    private void initFax() {
        if (messageEntry.getDocumentType().equals(DocumentType.FAX.name())) {
            checkFilePermission(messageEntry.getDocumentType());
        } else {
            frFax.setVisibility(View.GONE);
        }
    }

    /**
     * The attachment id must parse as an int. A failed download shows no message; a successful one
     * shows the saved-to-external toast.
     */
    private void downloadAndSaveFile(Attachment item) {
        callNoteManager.downLoadAttachments(Integer.parseInt(item.getId()), item.getFile().getFileName(), new IDocumentsDataSource.GetDataCallBack<String>() {
            @Override
            public void onSuccess(String value) {
                Toast.makeText(getContext(), getString(R.string.info_doc_saved_to_external), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Both helpers skip work before initViews has created the dialog.
     */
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
     * From Android 11 (API 30) the download starts without asking for storage permission. Below
     * that, PermissionUtil picks one of four paths; a request made here answers in
     * onRequestPermissionsResult under FILE_REQ.
     */
    private void checkFilePermission(String documentType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (documentType.equals(DocumentType.FAX.name())) {
                trackEvent("callnote_view_fax", null);
                frFax.setVisibility(View.VISIBLE);
                frFax.initialize(getChildFragmentManager());
                frFax.download(messageEntry.getIdentifier(), messageEntry.getAttachmentId());
            } else if (documentType.equals(DocumentType.VOICE.name())) {
                vvVoice.initialize(getChildFragmentManager());
                vvVoice.download(messageEntry.getIdentifier(), messageEntry);
            }
        } else {
            PermissionUtil.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtil.PermissionAskListener() {
                @Override
                public void onNeedPermission() {
                    // Both the first request and a request after an earlier refusal ask for write
                    // and read storage together.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, FILE_REQ);
                }

                @Override
                public void onPermissionPreviouslyDenied() {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, FILE_REQ);
                }

                @Override
                public void onPermissionDisabled() {
                    // When asking is disabled, the viewer and note text are hidden and the layout
                    // that leads to app settings is shown.
                    if (documentType.equals(DocumentType.FAX.name())) {
                        frFax.setVisibility(View.GONE);
                    } else if (documentType.equals(DocumentType.VOICE.name())) {
                        vvVoice.setVisibility(View.GONE);
                    }
                    tvNote.setVisibility(View.GONE);
                    noFilePermissionLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPermissionGranted() {
                    if (documentType.equals(DocumentType.FAX.name())) {
                        trackEvent("callnote_view_fax", null);
                        frFax.setVisibility(View.VISIBLE);
                        frFax.initialize(getChildFragmentManager());
                        frFax.download(messageEntry.getIdentifier(), messageEntry.getAttachmentId());
                    } else if (documentType.equals(DocumentType.VOICE.name())) {
                        vvVoice.initialize(getChildFragmentManager());
                        vvVoice.download(messageEntry.getIdentifier(), messageEntry);
                    }
                }
            });
        }
    }

    /**
     * A voice entry goes through the same permission check as a fax; every other type hides the
     * voice player.
     */
    private void initVoice() {
        if (messageEntry.getDocumentType().equals(DocumentType.VOICE.name())) {
            checkFilePermission(messageEntry.getDocumentType());
        } else {
            vvVoice.setVisibility(View.GONE);
        }
    }

    /**
     * Call notes and chat notes each show their own rating view with the same save-then-upload
     * logic, differing only in the view and runnable used. Every other type hides both rating
     * views.
     */
    private void initFeedback() {
        if (messageEntry.getDocumentType().equals(DocumentType.GESPRAECH.name())) {
            // call note feedback
            callNoteRatingView.setVisibility(View.VISIBLE);
            chatNoteRatingView.setVisibility(View.GONE);
            callNoteRatingView.setFeedback(messageEntry.getFeedback());
            // The device's own number is only read when READ_PHONE_STATE is granted; any exception
            // from the telephony call is printed and the number is left unset.
            int permission = PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (telephonyManager.getLine1Number() != null) {
                        String number = telephonyManager.getLine1Number();
                        callNoteRatingView.setTelephoneNumber(number);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every rating change is saved locally at once; only the server upload is delayed.
            callNoteRatingView.setCallback(new CallNoteRatingView.CallNoteRatingCallback() {
                @Override
                public void onSubmitRatingClicked(Feedback feedback) {
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    feedback.setDocID(messageEntry.getIdentifier());
                    messageEntry.setFeedback(feedback);
                    messageEntryDAO.save(messageEntry);
                    // Removing the pending runnable first means a submit replaces any upload
                    // already waiting, and the new one runs on the next loop pass.
                    handler.removeCallbacks(sendCallNoteFeedbackRunnable);
                    handler.postDelayed(sendCallNoteFeedbackRunnable, 0);
                }

                @Override
                public void onRatingChanged(int rating) {
                    Feedback feedback = messageEntry.getFeedback();
                    if (feedback == null) {
                        feedback = new Feedback();
                    }
                    feedback.setRating(rating);
                    feedback.setDocID(messageEntry.getIdentifier());
                    messageEntry.setFeedback(feedback);
                    messageEntryDAO.save(messageEntry);
                    handler.removeCallbacks(sendCallNoteFeedbackRunnable);
                    // Each change restarts a 3000 ms wait, so quick changes collapse into one
                    // upload. For example, rating 3 and then 4 within three seconds sends only 4,
                    // three seconds after the second change.
                    handler.postDelayed(sendCallNoteFeedbackRunnable, 3000);

                    // Only a five-star rating counts toward the in-app review request made later
                    // in onDestroyView.
                    if (feedback.getRating() == 5) {
                        InAppReviewManager.getInstance(requireContext()).incrementGoodCallNoteFeedbackCount(messageEntry.getIdentifier());
                    }
                }
            });
        } else if (messageEntry.getDocumentType().equals(DocumentType.CHATNOTE.name())) {
            // chat note feedback
            callNoteRatingView.setVisibility(View.GONE);
            // Same flow as the call-note branch, but uploads go through
            // sendChatNoteFeedbackRunnable and giveChatNoteFeedback.
            chatNoteRatingView.setVisibility(View.VISIBLE);
            chatNoteRatingView.setFeedback(messageEntry.getFeedback());
            int permission = PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (telephonyManager.getLine1Number() != null) {
                        String number = telephonyManager.getLine1Number();
                        chatNoteRatingView.setTelephoneNumber(number);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            chatNoteRatingView.setCallback(new ChatNoteRatingView.CallNoteRatingCallback() {
                @Override
                public void onSubmitRatingClicked(Feedback feedback) {
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    feedback.setDocID(messageEntry.getIdentifier());
                    messageEntry.setFeedback(feedback);
                    messageEntryDAO.save(messageEntry);
                    handler.removeCallbacks(sendChatNoteFeedbackRunnable);
                    handler.postDelayed(sendChatNoteFeedbackRunnable, 0);
                }

                @Override
                public void onRatingChanged(int rating) {
                    Feedback feedback = messageEntry.getFeedback();
                    if (feedback == null) {
                        feedback = new Feedback();
                    }
                    feedback.setRating(rating);
                    feedback.setDocID(messageEntry.getIdentifier());
                    messageEntry.setFeedback(feedback);
                    messageEntryDAO.save(messageEntry);
                    // Same 3000 ms debounce as for call notes, keyed on the chat-note runnable.
                    handler.removeCallbacks(sendChatNoteFeedbackRunnable);
                    handler.postDelayed(sendChatNoteFeedbackRunnable, 3000);

                    if (feedback.getRating() == 5) {
                        InAppReviewManager.getInstance(requireContext()).incrementGoodCallNoteFeedbackCount(messageEntry.getIdentifier());
                    }
                }
            });
        } else {
            // Voice, fax and other entries take no rating.
            callNoteRatingView.setVisibility(View.GONE);
            chatNoteRatingView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the date in the device's default zone, picks the urgent or normal notice icon, writes
     * the contact person line and connects the flag picker.
     */
    private void initDateAndUrgentControls() {
        if(messageEntry==null)
            return;

        if (messageEntry.getDate() != null) {
            DateTime dateTime = messageEntry.getDate();
            // The date pattern is DATE_FORMAT followed by " HH:mm", so the time always shows in
            // 24-hour form.
            String dateFormat = DateTimeConstants.DATE_FORMAT + " HH:mm";
            dateTextView.setText((dateTime.withZone(DateTimeZone.getDefault()).toString(dateFormat)));
        }

        if (messageEntry.isUrgent()) {
            noticeImage.setImageResource(R.drawable.ic_ch_vector_notice_urgent_icon);
        } else {
            noticeImage.setImageResource(R.drawable.ic_ch_vector_notice_icon);
        }
        String personText = getString(R.string.contact_person);

        // An empty callee contact shows "-". For example, contact "Front desk" becomes the
        // contact_person label + " : Front desk".
        if (!StringUtils.isEmptyString(messageEntry.getCallee().getContact().toString())) {
            personText = personText.concat(" : ").concat(messageEntry.getCallee().getContact().toString());
        } else {
            personText = personText.concat(" : ").concat("-");
        }

        noticeTextView.setText(personText);

        // Picking a color in flagColorView goes through updateFlag, the same path as the flag menu
        // handlers.
        flagColorView.setEntry(messageEntry);
        flagColorView.setListener((callNoteState) -> {
            updateFlag(callNoteState);
        });
    }

    /**
     * Fills the caller card in one of three ways: from the entry for call notes, from a chatter
     * fetched from the server for chat notes, or from the From value for every other type. The VIP
     * badge always comes from the entry's caller.
     */
    private void initCallerControls(MessageEntry entry) {
        if(entry == null)
            return;

        if (entry.getDocumentType().equals(DocumentType.GESPRAECH.name())) {
            String callerNameStr = callDataUtils.getFullCallerSalutation(entry, getContext().getResources().getString(R.string.calls_no_name));
            printCallerName = callerNameStr;
            callerName.setText(callerNameStr);

            // The company row is hidden when empty, and the whole caller card is hidden only when
            // name, company and typed form fields are all empty.
            boolean isEmptyCompany = StringUtils.isEmptyString(entry.getCaller().getCompany());
            if (isEmptyCompany) {
                callerCompany.setVisibility(View.GONE);
            } else {
                String companyStr = entry.getCaller().getCompany();
                callerCompany.setText(companyStr);
            }

            // Called here for its side effects as well: it resets the contact lists and
            // shouldExpand and fills the first contact row.
            boolean isEmptyFormFields = !initPersonRelatedFields(entry.getFormFields());
            if (StringUtils.isEmptyString(callerNameStr) && isEmptyCompany && isEmptyFormFields) {
                callerLayout.setVisibility(View.GONE);
            }
        } else if (entry.getDocumentType().equals(DocumentType.CHATNOTE.name())) {
            // The callback may run after the fragment has lost its context; the null check skips
            // all view updates in that case.
            callNoteManager.getChatter(entry.getIdentifier(), new IDocumentsDataSource.ResponseCallback() {
                @Override
                public void successHandler(Object response) {
                    Chatter chatter = (Chatter) response;
                    if (chatter != null && getContext() != null) {
                        String callerNameStr = callDataUtils.getFullCallerSalutation(chatter.getSalutation(), chatter.getFirstname(), chatter.getLastname(), getContext().getResources().getString(R.string.calls_no_name));
                        printCallerName = callerNameStr;
                        callerName.setText(callerNameStr);

                        boolean isEmptyCompany = StringUtils.isEmptyString(chatter.getCompany());
                        if (isEmptyCompany) {
                            callerCompany.setVisibility(View.GONE);
                        } else {
                            String companyStr = chatter.getCompany();
                            callerCompany.setText(companyStr);
                        }

                        boolean isEmptyFormFields = !initPersonRelatedFields(entry.getFormFields());
                        if (StringUtils.isEmptyString(callerNameStr) && isEmptyCompany && isEmptyFormFields) {
                            callerLayout.setVisibility(View.GONE);
                        }

                        // The single chat row pairs the channel as key with the chatter channel
                        // identifier as value; onChatNoteRelatedFieldClicked reads both parts.
                        List<KeyValuePair<String, String>> chatNotePersonRelatedItems = new LinkedList<>();
                        chatNotePersonRelatedItems.add(new KeyValuePair<>(entry.getChannel(),entry.getChatterChannelIdentifier()));
                        ulvChatNoteRelatedFields.removeAllViews();
                        ulvChatNoteRelatedFields.setVisibility(View.VISIBLE);
                        ulvChatNoteRelatedFields.setAdapter(new KeyValuePairAdapter<String, String>(getActivity(), chatNotePersonRelatedItems, ChatNoteRelatedItem_.class), getResources().getDimensionPixelSize(R.dimen.callhistory_separator_left_margin));
                        ulvChatNoteRelatedFields.addItemClickedListener(event -> onChatNoteRelatedFieldClicked((KeyValuePair<String, String>) event.getData()));
                    }
                }

                @Override
                public void failureHandler(Throwable errorResponse) {
                }
            });
        } else {
            // Without a sender, the caller card is hidden; otherwise the sender is shown and kept
            // for printing.
            if (StringUtils.isEmptyString(entry.getFrom())) {
                callerLayout.setVisibility(View.GONE);
            } else {
                printCallerName = entry.getFrom();
                callerName.setText(entry.getFrom());
            }
            callerCompany.setVisibility(View.GONE);
            ulvPersonRelatedFields.setVisibility(View.GONE);
        }

        if (entry.getCaller().getVip()) {
            callerVip.setVisibility(View.VISIBLE);
        } else {
            callerVip.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the contact lists and reports whether a row is shown. The first field that has both
     * a value and a type becomes the single visible row, and any later such field sets
     * shouldExpand.
     */
    private boolean initPersonRelatedFields(List<AdditionalField> additionalFields) {
        ulvPersonRelatedFields.removeAllViews();
        personRelatedItemFirstItem = new LinkedList<>();
        personRelatedItemAllItems = new LinkedList<>();
        // Resetting type lets the first typed field be picked again on each rebuild.
        type = null;
        boolean allDataLoaded = false;
        String first = null;

        if (additionalFields != null) {
            // The loop visits every index and then one more, where allDataLoaded is set, which
            // ends it. An empty list therefore exits after one pass.
            for (int i = 0; allDataLoaded == false || i <= additionalFields.size() - 1; i++) {
                if (i < additionalFields.size()) {
                    if (additionalFields.get(i).getValue() != null) {
                        if (additionalFields.get(i).getType() != null) {
                            if (first == null && type == null) {
                                first = additionalFields.get(i).getValue();
                                type = TelephoneType.toTelephoneType(additionalFields.get(i).getType());
                                addPersonRelatedField(personRelatedItemFirstItem, type, first);
                            } else {
                                shouldExpand = true;
                        }
                        }
                    }
                } else {
                    allDataLoaded = true;
                }
            }
        }

        // Returning false lets the caller-card logic count the form fields as empty.
        if (personRelatedItemFirstItem.size() == 0) {
            ulvPersonRelatedFields.setVisibility(View.GONE);
            return false;
        } else {
            ulvPersonRelatedFields.setVisibility(View.VISIBLE);
            ulvPersonRelatedFields.setAdapter(new KeyValuePairAdapter(getActivity(), personRelatedItemFirstItem, PersonRelatedItem_.class), getResources().getDimensionPixelSize(R.dimen.callhistory_separator_left_margin));
            ulvPersonRelatedFields.addItemClickedListener(event -> onPersonRelatedFieldClicked((KeyValuePair<TelephoneType, String>) event.getData()));
            return true;
        }
    }

    /**
     * If CALL_PHONE is granted the call/SMS sheet opens at once; if asking is disabled a
     * no-permission message appears. Otherwise four phone permissions are requested, and a grant
     * of the first one opens the sheet from onRequestPermissionsResult.
     */
    private void requestPermission(String phoneNumber) {
        PermissionUtil.checkPermission(getActivity(), Manifest.permission.CALL_PHONE, new PermissionUtil.PermissionAskListener() {
            @Override
            public void onNeedPermission() {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_NUMBERS}, PHONECALL_REQ);
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_NUMBERS}, PHONECALL_REQ);
            }

            @Override
            public void onPermissionDisabled() {
                showPermissionDeniedMessage(R.string.no_permission);

            }

            @Override
            public void onPermissionGranted() {
                showPhoneProcessSelectingDialog();
            }
        });
    }

    /**
     * Both options use the phoneNumber field set by onPersonRelatedFieldClicked, and each closes
     * the sheet before starting its intent.
     */
    private void showPhoneProcessSelectingDialog() {
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_call_history, null);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getContext());
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();

        LinearLayout llCall = sheetView.findViewById(R.id.llCall);
        LinearLayout llMessage = sheetView.findViewById(R.id.llMessage);

        llCall.setOnClickListener((view) -> {
            mBottomSheetDialog.dismiss();
            call(phoneNumber);
        });
        llMessage.setOnClickListener((view) -> {
            mBottomSheetDialog.dismiss();
            sendSms(phoneNumber);
        });

    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, which is
     * turned into false.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Opens the default messaging app on an sms: URI holding the number.
     */
    private void sendSms(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * Empty or null values are skipped, so the lists only hold rows that can be shown.
     */
    private void addPersonRelatedField(List<KeyValuePair<TelephoneType, String>> result, TelephoneType key, String value) {
        if (StringUtils.isEmptyString(value)) return;

        result.add(new KeyValuePair<>(key, value));
    }

    /**
     * With no reason, the reason views, the related-fields block and the note title are hidden and
     * the note text gets a top margin; with a reason they all show and the text is kept for
     * printing.
     */
    private void initCallReason(String callReason) {
        if (StringUtils.isEmptyString(callReason)) {
            callReasonText = "";
            llCallRelatedFields.setVisibility(View.GONE);
            noteTitleTextView.setVisibility(View.GONE);
            // setMargins takes raw pixel values, so this is 16 px, not 16 dp.
            setMargins(noteTextView, 0, 16, 0, 0);
            tvCallReason.setVisibility(View.GONE);
            tvCallReasonTitle.setVisibility(View.GONE);
            isEmptyCallReason = true;
        } else {
            llCallRelatedFields.setVisibility(View.VISIBLE);
            noteTitleTextView.setVisibility(View.VISIBLE);
            setMargins(noteTextView, 0, 0, 0, 0);
            tvCallReason.setVisibility(View.VISIBLE);
            tvCallReasonTitle.setVisibility(View.VISIBLE);
            tvCallReason.setText(callReason);
            isEmptyCallReason = false;
            callReasonText = callReason;
        }
    }

    /**
     * Picks the note text by document type: a duration line for voice, nothing for fax, the
     * chatter note for chat notes, and HTML with tappable links for everything else.
     */
    private void initNote(String noteContent) {
        String note = noteContent;

        if (messageEntry.getDocumentType().equals(DocumentType.VOICE.name())) {
            tvNote.setText(getString(R.string.voice_message_detail, callDataUtils.getDurationString(messageEntry.getDuration())));
        } else if (messageEntry.getDocumentType().equals(DocumentType.FAX.name())) {
            tvNote.setVisibility(View.GONE);
        } else if (messageEntry.getDocumentType().equals(DocumentType.CHATNOTE.name())) {
            tvNote.setText(messageEntry.getChatterNote());
        } else {
            try {
                ImageGetter imgGetter = new ImageGetter(getResources(), tvNote);
                // Keep line breaks when rendering as HTML
                Spanned html = HtmlCompat.fromHtml(note.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY, imgGetter, null);
                tvNote.setText(html);
            } catch (Exception e) {
                e.printStackTrace();
                // If HTML parsing throws, the raw note is shown as plain text instead.
                tvNote.setText(note);
            }
            // LinkMovementMethod is what makes links in the rendered HTML respond to taps.
            tvNote.setClickable(true);
            tvNote.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Only call notes show the callee block: the contact, or calls_no_name when empty, plus one
     * phone row.
     */
    private void initCallee(Callee callee) {
        if (messageEntry.getDocumentType().equals(DocumentType.GESPRAECH.name())) {
            // Show Callee
            if (StringUtils.isEmptyString(callee.getContact())) {
                tvCallee.setText(R.string.calls_no_name);
            } else {
                tvCallee.setText(callee.getContact());
            }
            List<KeyValuePair<String, String>> result = new LinkedList<>();
            // The row label is the first entry of contact_type_readable.
            String contactString = getResources().getStringArray(R.array.contact_type_readable)[0];
            // The number is built from three parts joined by spaces, e.g. "030", "1234" and "56"
            // give "030 1234 56".
            String value = callee.getVorwahl() + " " + callee.getPrefix() + " " + callee.getSuffix();
            result.add(new KeyValuePair<String, String>(contactString, value));
            this.ulvCalleeRelatedFields.setAdapter(new KeyValuePairAdapter<String, String>(getActivity(), result, CallRelatedItem_.class));
        } else {
            // Don't show callee if not from call
            this.llCallee.setVisibility(View.GONE);
        }
    }

    /**
     * Only chat notes show attachments, and the download listener is set before the list is
     * fetched. Below Android 11 storage permission is checked first, and its answer arrives under
     * FILE_CHAT_REQ.
     */
    private void initAttachments(MessageEntry messageEntry) {
        if (messageEntry.getDocumentType().equals(DocumentType.CHATNOTE.name())) {
            attachmentView.setVisibility(View.VISIBLE);
            attachmentView.getAttachmentItemAdapter().setActionListener(new AttachmentItemAdapter.ChatNoteItemActionListener() {
                @Override
                public void onClickDownload(Attachment item) {
                    // Stored before the version check so that a later permission answer under
                    // FILE_CHAT_REQ knows which file to fetch.
                    pendingChatAttachment = item;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        downloadAndSaveFile(item);
                    } else {
                        PermissionUtil.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtil.PermissionAskListener() {
                            @Override
                            public void onNeedPermission() {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, FILE_CHAT_REQ);
                            }

                            @Override
                            public void onPermissionPreviouslyDenied() {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, FILE_CHAT_REQ);
                            }

                            @Override
                            public void onPermissionDisabled() {
                                showPermissionDeniedMessage(R.string.no_permission);

                            }

                            @Override
                            public void onPermissionGranted() {
                                downloadAndSaveFile(item);
                            }
                        });
                    }
                }
            });
            // The list arrives asynchronously; on failure the attachment view stays visible with
            // no items.
            callNoteManager.getAttachments(messageEntry.getIdentifier(),new IDocumentsDataSource.GetDataCallBack<List<Attachment>>() {
                @Override
                public void onSuccess(List<Attachment> value) {
                    Log.d("attachmentss",value.toString());
                    attachmentView.setAttachments(value);
                }

                @Override
                public void onFailed() {
                }
            });


        }
    }

    /**
     * Splits form fields with a value and a known type: phone and email values go to
     * personRelatedItemAllItems for expansion and contact export, and all others become name/value
     * rows in the call-related list.
     */
    private void initCallRelatedFields(List<AdditionalField> formFields) {
        ulvCallRelatedFields.removeAllViews();
        ulvCallRelatedFields.setVisibility(View.VISIBLE);
        // The raw list is kept for printing, including fields that are not displayed.
        this.printFormFieldList = formFields;
        // With no form fields the list stays visible but empty, and the reason-driven visibility
        // set by initCallReason is left alone.
        if (formFields.size() > 0) {
            List<KeyValuePair<String, String>> result = new LinkedList<>();
            String[] strings = getResources().getStringArray(R.array.contact_type_readable);
            for (AdditionalField field : formFields) {
                if (!StringUtils.isEmptyString(field.getValue())) {
                    TelephoneType telephoneType = TelephoneType.toTelephoneType(field.getType());
                    if (telephoneType != null) {
                        if (telephoneType.isPhone() == true || telephoneType.isEmail() == true) {
                            if (personRelatedItemAllItems != null) {
                                addPersonRelatedField(personRelatedItemAllItems, telephoneType, field.getValue());

                            }
                        } else {
                            result.add(new KeyValuePair<>(field.getName(), field.getValue()));
                        }
                    }
                }
            }
            // With no rows and no reason, the whole block and the note title are hidden and the
            // printed reason is cleared.
            if (result.isEmpty() && StringUtils.isEmptyString(messageEntry.getCallReason())) {
                llCallRelatedFields.setVisibility(View.GONE);
                callReasonText = "";
                noteTitleTextView.setVisibility(View.GONE);
            } else {
                // A reason with no rows keeps the block but hides the empty list.
                if (result.isEmpty()) {
                    ulvCallRelatedFields.setVisibility(View.GONE);
                } else {
                    ulvCallRelatedFields.hideSeparator = true;
                    this.ulvCallRelatedFields.setAdapter(new KeyValuePairAdapter<String, String>(getActivity(), result, CallRelatedItem_.class));
                }
            }
        }
    }

    /**
     * Shows the appointments sorted by start time and keeps them for printing; the passed list
     * only decides whether anything is shown.
     */
    private void initAppointments(List<Appointment> calendarEntries) {
        isAppointmentPrinView = true;
        if (calendarEntries.size() > 0) {
            ulvAppointments.setVisibility(View.VISIBLE);
            ulvAppointments.hideSeparator = true;

            // The list that is sorted and shown is read fresh from callNoteManager, not the one
            // passed in.
            List<Appointment> sortedList = callNoteManager.getMessageEntry(applicationState.currentUserId, messageEntry.getIdentifier()).getCalendarEntries();
            Collections.sort(sortedList, new Comparator<Appointment>() {
                @Override
                public int compare(Appointment o1, Appointment o2) {
                    if (o1.getStartDate() != null && o2.getStartDate() != null) {
                        return o1.getStartDate().compareTo(o2.getStartDate());
                    }

                    // An appointment without a start date compares equal to every other;
                    // Collections.sort is stable, so such items keep their relative order.
                    return 0;
                }
            });
            this.printAppointmentList = sortedList;
            this.ulvAppointments.setAdapter(new CallNoteAppointmentsAdapter(this.getActivity(), sortedList));

        }
    }

    /**
     * Sets the callerAction icon from the expand state, then, for chat notes only, sets up the
     * continue-chat button and the embedded chat preview.
     */
    private void initViewVisibility() {

        // Non-call entries have no collapsed contact list, so they start expanded and tapping goes
        // straight to the address book.
        if (!messageEntry.getDocumentType().equals(DocumentType.GESPRAECH.name())) {
            isExpanded = true;
        }

        // Expanded: add-person icon when no contact exists, otherwise arrow-next. Collapsed:
        // arrow-down when more rows exist, otherwise add-person.
        if (isExpanded) {
            if (existingContactId == 0) {
               callerAction.setImageResource(R.drawable.ic_ch_vector_person_add_icon);
            } else {
               callerAction.setImageResource(R.drawable.ic_ch_vector_arrow_next_icon);
            }
        } else {
            if (shouldExpand) {
                callerAction.setImageResource(R.drawable.ic_ch_vector_arrow_down_icon);
            } else {
                callerAction.setImageResource(R.drawable.ic_ch_vector_person_add_icon);
            }
        }

        if (messageEntry.getDocumentType().equals(DocumentType.CHATNOTE.name())) {
            continueChatLayout.setVisibility(View.VISIBLE);
            // Opens the follow-up chat screen with the entry's chat id and channel identifier and
            // an empty forward request id.
            continueChatButton.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), FollowUpChatFlutterActivity.class);
                intent.putExtra("intent_extra_chat_id", messageEntry.getChatId());
                intent.putExtra("intent_extra_end_user_channel_identifier", messageEntry.getChatterChannelIdentifier());
                intent.putExtra("intent_extra_forward_chat_request_id", "");
                intent.putExtra("intent_extra_followup_chat_action", "followUpChat");
                startActivity(intent);

            });
            // The preview needs the engine group cached under "ENGINE_GROUP"; without it the
            // method returns, so neither the preview nor the setChatData call below happens.
            FlutterEngineGroup engineGroup = FlutterEngineGroupCache.getInstance().get("ENGINE_GROUP");
            String dartEntryPoint = "recentChatMessage";
            DartExecutor.DartEntrypoint dartEntrypoint = new DartExecutor.DartEntrypoint(
                    FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                    dartEntryPoint);
            if (engineGroup==null)
                return;
            FlutterHelper helper = FlutterHelper.getInstance(requireActivity(), requireContext(), Injection.INSTANCE.provideAccountManager(requireContext()), getViewLifecycleOwner());
            // A new engine from the group runs the "recentChatMessage" Dart entry point, and
            // FlutterHelper connects its method channel before the engine is cached.
            FlutterEngine flutterEngine = engineGroup.createAndRunEngine(
                    requireContext().getApplicationContext(),
                    dartEntrypoint);
            helper.setupMethodChannel(flutterEngine);
                // Storing the engine under the RecentChatMessage key replaces any engine cached
                // there before, and the fragment below attaches to it by that key.
                FlutterEngineCache.getInstance().put(FlutterEngineCacheId.RecentChatMessage.name(), flutterEngine);
                FlutterFragment flutterFragment = FlutterFragment.withCachedEngine(FlutterEngineCacheId.RecentChatMessage.name())
                        .transparencyMode(TransparencyMode.transparent)
                        .renderMode(RenderMode.texture)
                        .build();
            if (flutterEngine == null)
                return;
            methodChannel = new MethodChannel(flutterEngine.getDartExecutor(), "io.egroup.flutter/method");
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.preview_chat_layout, flutterFragment);
            // commitAllowingStateLoss lets the preview be added even after the host has saved its
            // state.
            transaction.commitAllowingStateLoss();
        } else {
            continueChatLayout.setVisibility(View.GONE);
        }

        // Sends chat id and channel identifier to the preview over methodChannel; this only runs
        // when the chat branch above did not return early.
        if (messageEntry.getDocumentType().equals(DocumentType.CHATNOTE.name())) {
            Map<String, String> sendArgument = new HashMap<>();
            sendArgument.put("chatId", String.valueOf(messageEntry.getChatId()));
            sendArgument.put("endUserChannelIdentifier", messageEntry.getChatterChannelIdentifier());
            methodChannel.invokeMethod(FlutterCallMethod.setChatData.name(), sendArgument);
        }
    }

    /**
     * Changes nothing when the view's layout params carry no margins.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Does nothing until the menu items exist; delete always shows, print is hidden for voice, fax
     * and chat notes, and restore only shows for hidden entries.
     */
    private void prepareDeleteRestoreOption() {
        if (messageEntry != null && (menuItemDelete != null && menuItemRestore != null)) {
            boolean isHide = messageEntry.isHide();
            menuItemDelete.setVisible(true);
            if (DocumentType.VOICE.name().equals(messageEntry.getDocumentType()) || DocumentType.FAX.name().equals(messageEntry.getDocumentType()) || DocumentType.CHATNOTE.name().equals(messageEntry.getDocumentType())) {
                menuItemPrint.setVisible(false);
            } else {
                menuItemPrint.setVisible(true);
            }
            menuItemRestore.setVisible(isHide);
        }
    }

    /**
     * Stops voice playback when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (vvVoice.isPlaying()) {
            vvVoice.pause();
        }
    }

    /**
     * Forwards resume to the progress dialog, refreshes the menu and, after a trip to app
     * settings, retries the fax or voice download once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (progressDialog != null) {
            progressDialog.onResume();
        }

        prepareDeleteRestoreOption();
        if (isFromSetting) {
            isFromSetting = false;
            // On Android 13 (API 33) and later the retry happens without a permission check; below
            // that it needs READ_EXTERNAL_STORAGE to be granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                tvNote.setVisibility(View.VISIBLE);
                noFilePermissionLayout.setVisibility(View.GONE);
                if (messageEntry.getDocumentType().equals(DocumentType.FAX.name())) {
                    trackEvent("callnote_view_fax", null);
                    frFax.setVisibility(View.VISIBLE);
                    frFax.initialize(getChildFragmentManager());
                    frFax.download(messageEntry.getIdentifier(), messageEntry.getAttachmentId());
                } else if (messageEntry.getDocumentType().equals(DocumentType.VOICE.name())) {
                    vvVoice.initialize(getChildFragmentManager());
                    vvVoice.download(messageEntry.getIdentifier(), messageEntry);
                }

            } else {
                if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    tvNote.setVisibility(View.VISIBLE);
                    noFilePermissionLayout.setVisibility(View.GONE);
                    if (messageEntry.getDocumentType().equals(DocumentType.FAX.name())) {
                        trackEvent("callnote_view_fax", null);
                        frFax.setVisibility(View.VISIBLE);
                        frFax.initialize(getChildFragmentManager());
                        frFax.download(messageEntry.getIdentifier(), messageEntry.getAttachmentId());
                    } else if (messageEntry.getDocumentType().equals(DocumentType.VOICE.name())) {
                        vvVoice.initialize(getChildFragmentManager());
                        vvVoice.download(messageEntry.getIdentifier(), messageEntry);
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog != null) {
            progressDialog.onStop();
        }
    }

    /**
     * Same menu rules as prepareDeleteRestoreOption, but it needs onCreateOptionsMenu to have set
     * the items, because they are not null-checked here.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (messageEntry != null) {
            boolean isHide = messageEntry.isHide();
            menuItemDelete.setVisible(true);
            if (messageEntry.getDocumentType().equals(DocumentType.VOICE.name()) || messageEntry.getDocumentType().equals(DocumentType.FAX.name()) || messageEntry.getDocumentType().equals(DocumentType.CHATNOTE.name())) {
                menuItemPrint.setVisible(false);
            } else {
                menuItemPrint.setVisible(true);
            }
            menuItemRestore.setVisible(isHide);
        }
    }

    /**
     * In multi-pane mode the items come from the secondary toolbar and the passed menu is left
     * untouched; otherwise the menu is inflated into the fragment's own options menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (multiPaneMode) {
            Menu tempMenu = ((MainActivity) getActivity()).getSecondaryToolbar().getMenu();
            tempMenu.clear();
            ((MainActivity) getActivity()).getSecondaryToolbar().inflateMenu(R.menu.menu_call_note);
            ((MainActivity) getActivity()).getSecondaryToolbar().setOnMenuItemClickListener(this);
            menuItemFlag = tempMenu.findItem(R.id.menu_item_flag);
            menuItemFlag.setVisible(false);
            menuItemDelete = tempMenu.findItem(R.id.menu_item_delete);
            menuItemPrint = tempMenu.findItem(R.id.menu_item_print);
            menuItemRestore = tempMenu.findItem(R.id.menu_item_restore);
        } else {
            super.onCreateOptionsMenu(menu, inflater);
            inflater.inflate(R.menu.menu_call_note, menu);
            menuItemFlag = menu.findItem(R.id.menu_item_flag);
            menuItemFlag.setVisible(false);
            menuItemDelete = menu.findItem(R.id.menu_item_delete);
            menuItemPrint = menu.findItem(R.id.menu_item_print);
            menuItemRestore = menu.findItem(R.id.menu_item_restore);
        }
    }

    /**
     * Phone rows store the number and go through the CALL_PHONE check; email rows open a mail
     * chooser; other types do nothing.
     */
    private void onPersonRelatedFieldClicked(KeyValuePair<TelephoneType, String> item) {
        if (TelephoneType.PHONE_TYPES.contains(item.key)) {
            this.phoneNumber = item.value;
            requestPermission(item.value);
        } else if (TelephoneType.EMAIL_TYPES.contains(item.key)) {
            sendEmail(item.value);
        }
    }

    /**
     * Key is the chat channel and value the chatter channel identifier. The three channel keys
     * checked first open the follow-up chat directly without showing the sheet; any other key
     * shows a one-item sheet whose label and icon come from how ChatNoteUtils classifies the
     * identifier.
     */
    private void onChatNoteRelatedFieldClicked(KeyValuePair<String, String> item) {
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_call_history_chat_note, null);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getContext());
        mBottomSheetDialog.setContentView(sheetView);

        LinearLayout llMenu = sheetView.findViewById(R.id.llMenu);
        ImageView ivIcon = sheetView.findViewById(R.id.icMenu);
        TextView tvName = sheetView.findViewById(R.id.tvMenu);
        String nameOfIdentifier = ChatNoteUtils.INSTANCE.checkNameOfChatterId(item.value);
        if (item.key.equalsIgnoreCase("SUGAR_MS_TEAMS") ||
                item.key.equalsIgnoreCase("whatsapp") ||
                item.key.equalsIgnoreCase("dialog360")) {
                Intent intent = new Intent(getActivity(), FollowUpChatFlutterActivity.class);
                intent.putExtra("intent_extra_chat_id", messageEntry.getChatId());
                intent.putExtra("intent_extra_end_user_channel_identifier", messageEntry.getChatterChannelIdentifier());
                intent.putExtra("intent_extra_forward_chat_request_id", "");
                intent.putExtra("intent_extra_followup_chat_action", "followUpChat");
                startActivity(intent);

        } else {
            switch (nameOfIdentifier) {
                case "CHATTER_CHANNEL_IDENTIFIER_TYPE_EMAIL":
                    mBottomSheetDialog.show();
                    tvName.setText(R.string.message);
                    ivIcon.setImageResource(R.drawable.ic_dp_send_message);
                    ivIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark));

                    break;
                case "CHATTER_CHANNEL_IDENTIFIER_TYPE_PHONE":
                // An unrecognized identifier type falls through to the call label and icon.
                default:
                    mBottomSheetDialog.show();
                    tvName.setText(R.string.call);
                    ivIcon.setImageResource(R.drawable.ic_dp_phone_call);
                    ivIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark));
                    break;
            }
        }


        // Two of the chat channel keys open the chat app on a link built from the value when its
        // package is installed, otherwise a web link with "+" removed. The "teams" key tries a
        // deep link, then a browser link, and when the app is missing, the store page. Any other
        // key just closes the sheet.
        llMenu.setOnClickListener((view) -> {
            mBottomSheetDialog.dismiss();
            if (item.key.equalsIgnoreCase("whatsapp") || item.key.equalsIgnoreCase("dialog360")) {

                if (isAppInstalled(getContext(), "com.whatsapp")) {

                    Intent sendIntent = new Intent("android.intent.action.VIEW");
                    String url = "https://wa.me/" + item.value + "/";
                    sendIntent.setData(Uri.parse(url));
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send/?phone=%2B" + item.value.replace("+", "") + "&amp;type=phone_number&amp;app_absent=0")));
                }
            }  else {
                if (item.key.equalsIgnoreCase("teams")) {
                    if (isAppInstalled(getContext(), "com.microsoft.teams")) {
                        Uri deepLink = Uri.parse("msteams://teams.microsoft.com/l/channel/" + item.value);
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW, deepLink);
                        if (sendIntent.resolveActivity(getContext().getPackageManager()) != null) {
                            startActivity(sendIntent);
                        } else {
                            Uri inbrowserLink = Uri.parse("https://teams.microsoft.com/l/channel/" + item.value);
                            startActivity(new Intent(Intent.ACTION_VIEW, inbrowserLink));
                        }
                    } else {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                        marketIntent.setData(Uri.parse("market://details?id=com.microsoft.teams"));
                        startActivity(marketIntent);
                    }

                }
            }
        });

    }


    /**
     * Opens the system app-details screen for the hard-coded package name and sets isFromSetting,
     * so onResume retries the fax or voice download when the user comes back.
     */
    public void openAppSettingClicked() {

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "de.miverix.android", null);
        intent.setData(uri);
        startActivity(intent);

        isFromSetting = true;
    }

    protected void onCallerActionClicked() {
        onAddToAddressbookClicked();
    }

    /**
     * Tapping the caller action works in steps. With more rows available, the first tap expands
     * the list and refreshes the icon, and the next tap creates or edits the contact. Without more
     * rows the tap goes straight to the contact.
     */
    protected void onAddToAddressbookClicked() {
        if (shouldExpand) {
            if (isExpanded) {
                Caller caller = messageEntry.getCaller();
                if (existingContactId == 0) {
                    trackEvent("callnote_add_contact", null);
                    addressbookWriter.createNewContact(caller, personRelatedItemAllItems, getActivity());
                } else {
                    trackEvent("callnote_view_contact", null);
                    addressbookWriter.editExistingContact(existingContactId, caller, personRelatedItemAllItems, getActivity());
                }
            } else {
                // Expanding shows personRelatedItemAllItems, then initViewVisibility switches the
                // icon to the add or edit form.
                isExpanded = true;
                ulvPersonRelatedFields.removeAllViews();
                ulvPersonRelatedFields.setAdapter(new KeyValuePairAdapter(getActivity(), personRelatedItemAllItems, PersonRelatedItem_.class), getResources().getDimensionPixelSize(R.dimen.callhistory_separator_left_margin));
                ulvPersonRelatedFields.setVisibility(View.VISIBLE);
                initViewVisibility();
            }
        } else {
            // Voice and fax entries have no typed fields, so the sender number becomes the
            // caller's first phone before the contact is written.
            Caller caller = messageEntry.getCaller();
            if (messageEntry.getDocumentType().equals(DocumentType.VOICE.name()) || messageEntry.getDocumentType().equals(DocumentType.FAX.name())) {
                String value = messageEntry.getFrom();
                // A sender holding any letter is treated as no number, e.g. "+49301234" is kept
                // and "Unknown" becomes "".
                if (Pattern.matches(".*[a-zA-Z].*", value)) {
                    value = "";
                }
                messageEntry.getCaller().setTelephone1(value);
                TelephoneType telephoneType = caller.getTelephoneType1();

                // The list may still be null here, because only initPersonRelatedFields creates
                // it.
                if (personRelatedItemAllItems == null) {
                    personRelatedItemAllItems = new ArrayList<>();
                }
                personRelatedItemAllItems.add(new KeyValuePair(telephoneType, value));
            }
            // The same create-or-edit choice as the expanded path, based on existingContactId.
            if (existingContactId == 0) {
                trackEvent("callnote_add_contact", null);
                addressbookWriter.createNewContact(caller, personRelatedItemAllItems, getActivity());
            } else {
                trackEvent("callnote_view_contact", null);
                addressbookWriter.editExistingContact(existingContactId, caller, personRelatedItemAllItems, getActivity());
            }
        }
    }

    /**
     * Every branch sends the same subject and body text from callDataUtils; only the MIME type and
     * the attached stream differ.
     */
    protected void onShareClicked() {
        trackEvent("callnote_share", null);
        // Fax shares the downloaded PDF through the FileProvider authority
        // "de.miverix.android.provider", replacing the file: Uri set just above. If getUriForFile
        // throws, nothing is shared. Voice shares vvVoice's URI. Without a downloaded file, only
        // plain text is shared.
        if (messageEntry.getDocumentType().equals(DocumentType.FAX.name()) && frFax.getFile() != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("application/pdf");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, callDataUtils.getCallNoteSubject(messageEntry, getContext()));
            sendIntent.putExtra(Intent.EXTRA_TEXT, callDataUtils.getCallNoteText(messageEntry, getContext()));
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(frFax.getFile()));
            try {
                File file = frFax.getFile();
                sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(), "de.miverix.android.provider", file));
                Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_via));
                startActivity(shareIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (messageEntry.getDocumentType().equals(DocumentType.VOICE.name()) && vvVoice.getFileUri() != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("audio/wav");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, callDataUtils.getCallNoteSubject(messageEntry, getContext()));
            sendIntent.putExtra(Intent.EXTRA_TEXT, callDataUtils.getCallNoteText(messageEntry, getContext()));
            sendIntent.putExtra(Intent.EXTRA_STREAM, vvVoice.getFileUri());
            Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_via));
            startActivity(shareIntent);
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, callDataUtils.getCallNoteSubject(messageEntry, getContext()));
            sendIntent.putExtra(Intent.EXTRA_TEXT, callDataUtils.getCallNoteText(messageEntry, getContext()));
            Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_via));
            startActivity(shareIntent);
        }
    }

    /**
     * Collects everything the print screen needs into one intent: entry, caller name, reason, form
     * fields, sorted appointments with their first date and time, and contact rows.
     */
    protected void onPrintClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("is_document_print", "true");
        AnalyticsHelper.trackEvent("call_note_document_print", bundle);
        // Read from the view state, so the print screen matches what is on screen at the time.
        boolean isAppointmentView = ulvAppointments.getVisibility() == View.VISIBLE;
        Intent intent = new Intent(getContext(), PrintCallNoteView.class);
        try {

            if (this.printAppointmentList != null) {
                DateTimeFormat.forPattern("EEEE, dd MMMM yyyy");

                // Copied into ArrayList because putParcelableArrayListExtra only takes that type.
                ArrayList<Appointment> appointmentList = new ArrayList<>(this.printAppointmentList);
                intent.putParcelableArrayListExtra("PRINT_VIEW_LIST_APPOINTMENT", appointmentList);


                // Time and date come from the first appointment, which has the earliest start
                // after sorting, in the system zone. The time range reads like "09:30 -> 10:15".
                // Without a start there is neither time nor date to pass.
                if (appointmentList.get(0).getStartDate() != null) {
                    Instant instant = Instant.ofEpochMilli(appointmentList.get(0).getStartDate().getMillis());
                    Instant endInstant = appointmentList.get(0).getEndDate() != null ? Instant.ofEpochMilli(appointmentList.get(0).getEndDate().getMillis()) : null;

                    LocalDateTime localDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
                    LocalDateTime localEndDateTime = endInstant != null ? LocalDateTime.ofInstant(endInstant, ZoneId.systemDefault()) : null;

                    DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

                    DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("EEEE, dd MMMM yyyy");
                    String formattedTimeCalendar = localDateTime.format(timeFormatter) + (localEndDateTime != null ? " -> " + localEndDateTime.format(timeFormatter) : "");

                    String formattedDateCalendar = localDateTime.format(dateFormatter);
                    intent.putExtra("PRINT_VIEW_CALENDAR_TIME", formattedTimeCalendar);
                    intent.putExtra("PRINT_VIEW_CALENDAR_DATE", formattedDateCalendar);
                }
            }


            // Form fields go in raw, including the ones the screen did not display.
            if (this.printFormFieldList != null) {
                ArrayList<AdditionalField> formFieldList = new ArrayList<>(this.printFormFieldList);
                intent.putParcelableArrayListExtra("PRINT_VIEW_LIST_FORM_FIELD", formFieldList);

            }
            intent.putExtra("PRINT_VIEW", messageEntry);
            intent.putExtra("PRINT_VIEW_CALLER_NAME", printCallerName);

            intent.putExtra("PRINT_VIEW_IS_APPOINTMENT", isAppointmentView);
            intent.putExtra("PRINT_VIEW_CALL_REASON", callReasonText);

            // When a first contact row exists, all contact rows go in as CallNoteType items, plus
            // the type of the first row.
            if (this.personRelatedItemFirstItem.size() > 0) {
                ArrayList<CallNoteType> callNoteTypeArrayList =
                        personRelatedItemAllItems.stream()
                                .map(pair -> new CallNoteType(pair.key, pair.value))
                                .collect(Collectors.toCollection(ArrayList::new));
                intent.putParcelableArrayListExtra("PRINT_VIEW_PERSONAL_RELATED_FIRST", callNoteTypeArrayList);
                intent.putExtra("PRINT_VIEW_CONTACT_TYPE", this.personRelatedItemFirstItem.get(0).key);

            }

        } catch (Exception e) {
        }
        // Any exception while building the extras is swallowed, and the print screen still opens
        // with the extras added so far.
        startActivity(intent);
    }

    /**
     * Each color handler maps to one MessageState; updateFlag does the tracking, saving and
     * upload.
     */
    protected void onNoFlagSelected() {
        updateFlag(MessageState.GRAY);
    }

    protected void onYellowFlagSelected() {
        updateFlag(MessageState.YELLOW);
    }

    protected void onRedFlagSelected() {
        updateFlag(MessageState.RED);
    }

    protected void onBlueFlagSelected() {
        updateFlag(MessageState.BLUE);
    }

    protected void onGreenFlagSelected() {
        updateFlag(MessageState.GREEN);
    }

    /**
     * Marking unread also closes the screen, through EVENT_FINISH and finish().
     */
    protected void onMarkUnreadClicked() {
        trackEvent("callnote_unread", null);
        updateReadState(false, true);
    }

    /**
     * Hides the entry and closes the screen; if it is already hidden, updateHideState asks for
     * final deletion instead.
     */
    protected void onDeleteClicked() {
        trackEvent("callnote_delete", null);
        updateHideState(true, true);
    }

    protected void onRestoreClicked() {
        trackEvent("callnote_retore", null);
        updateHideState(false, true);
    }

    /**
     * Keeps the entry in the conflict store when the server rejects an update with a
     * DisplayableException.
     */
    protected void onError() {
        conflictMessageEntryDAO.save(this.messageEntry);
    }

    /**
     * Looks up a matching address book contact for the caller; the result decides between creating
     * and editing in onAddToAddressbookClicked.
     */
    protected void loadExistingUser() {
        existingContactId = addressbookWriter.getExistingContactId(messageEntry.getCaller(), getContentResolver());
    }

    /**
     * One listener receives both content-change and finish events.
     */
    public void addEventListener(EventListener listener) {
        eventDispatcher.addListener(CallNoteFragment.EVENT_CONTENT_CHANGE, listener);
        eventDispatcher.addListener(CallNoteFragment.EVENT_FINISH, listener);
    }

    public String currentShowingEntryIdentifier() {
        return messageEntry.getIdentifier();
    }

    /**
     * ACTION_CALL places the call directly, which needs CALL_PHONE, the permission
     * requestPermission checks before this runs.
     */
    private void call(String telephoneNumber) {
        trackEvent("callnote_make_call", null);
        String uri = "tel:" + telephoneNumber;
        Intent intent = new Intent(Intent.ACTION_CALL).setData(Uri.parse(uri));
        this.startActivity(intent);
    }

    /**
     * The message/rfc822 type limits the chooser to apps that handle email.
     */
    private void sendEmail(String emailAddress) {
        trackEvent("callnote_send_mail", null);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        this.startActivity(Intent.createChooser(intent, "Send Email ... "));
    }

    /**
     * Sets the flag icon from the state map and, in multi-pane mode, tells the listener without
     * the finish signal.
     */
    protected void updateFlagImage() {
        menuItemFlag.setIcon(callNoteStatesToFlags.get(messageEntry.getState()));
        if (multiPaneMode) {
            stateListener.onFlagUpdated(messageEntry, false);
        }
    }

    /**
     * Does nothing when the entry already has the requested read state. Otherwise listeners are
     * notified, EVENT_FINISH when finishing or EVENT_CONTENT_CHANGE when not, and then the change
     * is persisted.
     */
    protected void updateReadState(boolean read, boolean finish) {
        if (messageEntry.isRead() == read) {
            return;
        }

        messageEntry.setRead(read);
        if (finish) {
            eventDispatcher.dispatchEvent(CallNoteFragment.EVENT_FINISH, this.messageEntry);
        } else {
            eventDispatcher.dispatchEvent(CallNoteFragment.EVENT_CONTENT_CHANGE, this.messageEntry);
        }
        updateReadState(finish, messageEntry);
    }

    /**
     * Finishing comes before the save and the server call, but both still run afterwards.
     */
    protected void updateReadState(boolean finish, MessageEntry messageEntry) {
        try {
            if (finish) {
                finish();
            }
            this.callNoteManager.saveMessageEntryLocally(messageEntry);
            this.callNoteManager.updateReadState(Collections.singletonList(messageEntry));
        } catch (DisplayableException e) {
            onError();
        } finally {
            // The local save is repeated after the server call whether or not it failed.
            this.callNoteManager.saveMessageEntryLocally(messageEntry);
        }
    }

    /**
     * Order matters: the state is set, listeners see the changed entry, the icon is refreshed and
     * only then is the change saved and uploaded.
     */
    protected void updateFlag(MessageState state) {
        Bundle bundle = new Bundle();
        bundle.putString("flag_color", state.toString());
        trackEvent("callnote_set_flag", bundle);
        messageEntry.setState(state);
        eventDispatcher.dispatchEvent(CallNoteFragment.EVENT_CONTENT_CHANGE, messageEntry);
        updateFlagImage();
        updateFlag(messageEntry);
    }

    /**
     * Same save, upload and conflict handling as the read and hide updates, without finishing.
     */
    protected void updateFlag(MessageEntry messageEntry) {
        try {
            this.callNoteManager.saveMessageEntryLocally(messageEntry);
            this.callNoteManager.updateFlag(messageEntry);
        } catch (DisplayableException e) {
            onError();
        } finally {
            this.callNoteManager.saveMessageEntryLocally(messageEntry);
        }
    }

    /**
     * When the entry already has the requested hidden state, a confirmation dialog appears
     * instead. A yes returns the entry under "messageEntryDeleted" with result code PHONECALL_REQ
     * and closes the screen; cancel does nothing.
     */
    protected void updateHideState(boolean hide, boolean finish) {
        if (messageEntry.isHide() == hide) {
            // The title is delete_n_item formatted with a count of 1.
            String title = String.format(getContext().getResources().getString(R.string.delete_n_item), 1);
            String messageString = getContext().getResources().getString(R.string.delete_warning);
            AlertDialog deleteAlertDialog = new MaterialAlertDialogBuilder(getContext())
                    .setTitle(title)
                    .setMessage(messageString)
                    .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {

                    }).setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                // Hand the deleted entry back to the caller
                Intent intent = new Intent();
                intent.putExtra("messageEntryDeleted", messageEntry);
                setResult(PHONECALL_REQ, intent);
                finish();
            }).show();

            return;
        }

        // A real change is applied, announced and persisted the same way as a read-state change.
        messageEntry.setHide(hide);
        if (finish) {
            eventDispatcher.dispatchEvent(CallNoteFragment.EVENT_FINISH, messageEntry);
        } else {
            eventDispatcher.dispatchEvent(CallNoteFragment.EVENT_CONTENT_CHANGE, messageEntry);
        }
        updateHideState(finish, messageEntry);
    }

    protected void updateHideState(boolean finish, MessageEntry messageEntry) {
        try {
            if (finish) {
                finish();
            }
            this.callNoteManager.saveMessageEntryLocally(messageEntry);
            this.callNoteManager.updateHideState(Collections.singletonList(messageEntry));
        } catch (DisplayableException e) {
            onError();
        } finally {
            this.callNoteManager.saveMessageEntryLocally(messageEntry);
        }
    }

    protected void enableRating(boolean enabled) {
    }

    /**
     * Uploads the given feedback at once instead of through the debounced runnables; the entry id
     * must parse as an int.
     */
    protected void sendFeedback(Feedback feedback) {
        trackEvent("callnote_send_rating", null);
        feedback.setDocID(messageEntry.getIdentifier());
        messageEntry.setFeedback(feedback);
        callNoteManager.saveMessageEntryLocally(messageEntry);
        progressDialog.show();
        callNoteManager.giveCallNoteFeedback(Integer.parseInt(this.messageEntry.getIdentifier()), feedback.getFeedbackBody(), new IDocumentsDataSource.ResponseCallback() {
            @Override
            public void successHandler(Object response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void failureHandler(Throwable errorResponse) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Context context = getContext();
                if (context != null) {
                    Toast.makeText(context, errorResponse.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Closing the keyboard puts the progress dialog in view after feedback was typed.
        hideKeyboard(getActivity());
    }
    /**
     * With no focused view, a new unattached View stands in so there is always a view to take the
     * window token from.
     */
    private void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Delete on a hidden entry asks the listener to remove it for good; on a visible entry it asks
     * the listener to hide it. Every click is reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_item_delete:
                if (messageEntry.isHide()) {
                    stateListener.onDeleteEntry(messageEntry);
                } else {
                    stateListener.onUpdateEntryHideState(messageEntry, true);
                }
                break;
            case R.id.menu_item_mark_unread:
                stateListener.onUpdateEntryReadState(messageEntry, false);
                break;
            case R.id.menu_item_print:
                this.onPrintClicked();
                break;
            case R.id.menu_item_restore:
                stateListener.onUpdateEntryHideState(messageEntry, false);
                break;
            case R.id.menu_item_share:
                onShareClicked();
                break;
        }
        return true;
    }

    /**
     * Each time the view is torn down, the review manager may ask for an in-app review, driven by
     * the five-star ratings counted in initFeedback.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        InAppReviewManager.getInstance(requireContext()).requestReviewIfNeeded(requireActivity());
    }

    /**
     * In multi-pane mode the shared secondary toolbar is cleared, so this screen's items do not
     * stay on it after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (multiPaneMode) {
            Toolbar toolbar = ((MainActivity) getActivity()).getSecondaryToolbar();
            if (toolbar != null) {
                toolbar.getMenu().clear();
            }
        }
    }

    /**
     * Rebuilds the screen after a note fetch: success reloads the entry from local storage first,
     * failure rebuilds from the current state. The fax or voice setup runs again afterwards.
     */
    IDocumentsDataSource.ResponseCallback getNoteResponseCallback = new IDocumentsDataSource.ResponseCallback() {
        @Override
        public void successHandler(Object response) {
            messageEntry = callNoteManager.getMessageEntry(applicationState.currentUserId, identifier);
            initCallNoteView();
            progressDialog.dismiss();
            if (messageEntry.getDocumentType().equals(DocumentType.FAX.name())) {
                initFax();
            }
            if (messageEntry.getDocumentType().equals(DocumentType.VOICE.name())) {
                initVoice();
            }
        }

        @Override
        public void failureHandler(Throwable errorResponse) {
            initCallNoteView();
            progressDialog.dismiss();
            if (messageEntry.getDocumentType().equals(DocumentType.FAX.name())) {
                initFax();
            }
            if (messageEntry.getDocumentType().equals(DocumentType.VOICE.name())) {
                initVoice();
            }
        }
    };

    /**
     * Only the feedback runnables are built here; views and injected helpers are set up later by
     * the framework.
     */
    public CallNoteFragment() {
        this.sendCallNoteFeedbackRunnable = new Runnable() {
            @Override
            public void run() {
                // Nothing is uploaded when the entry has no feedback, which covers a runnable
                // still queued for an entry without a rating.
                if (messageEntry.getFeedback() != null) {
                    Feedback feedback = messageEntry.getFeedback();
                    trackEvent("callnote_send_rating", null);
                    callNoteManager.saveMessageEntryLocally(messageEntry);
                    // The entry id must parse as an int; on success the rating view is refreshed
                    // with the uploaded feedback, and on failure the error text is shown as a
                    // toast if the fragment still has a context.
                    callNoteManager.giveCallNoteFeedback(Integer.parseInt(messageEntry.getIdentifier()), feedback.getFeedbackBody(), new IDocumentsDataSource.ResponseCallback() {
                        @Override
                        public void successHandler(Object response) {
                            if (callNoteRatingView != null) {
                                callNoteRatingView.setFeedback(feedback);
                            }
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void failureHandler(Throwable errorResponse) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            Context context = getContext();
                            if (context != null) {
                                Toast.makeText(context, errorResponse.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }

            }
        };
        this.sendChatNoteFeedbackRunnable = new Runnable() {
            @Override
            public void run() {
                if (messageEntry.getFeedback() != null) {
                    Feedback feedback = messageEntry.getFeedback();
                    trackEvent("callnote_send_rating", null);
                    callNoteManager.saveMessageEntryLocally(messageEntry);
                    // Same flow as the call-note runnable, but it uploads through
                    // giveChatNoteFeedback and refreshes the chat rating view.
                    callNoteManager.giveChatNoteFeedback(Integer.parseInt(messageEntry.getIdentifier()), feedback.getFeedbackBody(), new IDocumentsDataSource.ResponseCallback() {
                        @Override
                        public void successHandler(Object response) {
                            if (chatNoteRatingView != null) {
                                chatNoteRatingView.setFeedback(feedback);
                            }
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void failureHandler(Throwable errorResponse) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            Context context = getContext();
                            if (context != null) {
                                Toast.makeText(context, errorResponse.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }

            }
        };
    }
}
