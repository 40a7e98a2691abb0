/*
 * Keeps a per-user list of call-history messages (call notes, faxes, voicemails) in a local
 * database, syncs it with the remote call-history service, and reports results to listeners as
 * named events. Paging goes through doLoad, loadMoreEntries and the fetchMore and fetchRemote
 * methods, moving a date cursor backwards one page at a time. Local rows are read first, and the
 * server is asked only when they run out and no filter is set; the hidden list mirrors this with
 * its own cursor. Newer documents come in through loadNewMessageEntriesForUser, gather in the
 * shared entries list and are merged by saveMessageEntriesAndResolveConflicts. Flag, read, trash
 * and delete changes go to the server in batches, and detail calls fill in an entry and save it.
 * initialize needs context set first, and userAccount must be set before server calls, since most
 * of them read its id.
 */
package de.miverix.android.calls;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import de.miverix.android.MiverixApp;
import de.miverix.android.application.model.DateTimeConstants;
import de.miverix.android.calls.db.CallHistoryAttachmentLocalDatasource;
import de.miverix.android.calls.db.ChatterLocalDataSource;
import de.miverix.android.calls.db.ConflictMessageEntryDAO;
import de.miverix.android.calls.db.MessageEntryDAO;
import de.miverix.android.calls.model.DocumentType;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.calls.model.MessageState;
import de.miverix.android.calls.rest.CallHistoryRestClient__;
import de.miverix.android.calls.ui.ChatNoteUtils;
import de.miverix.android.common.FileUtil;
import de.miverix.android.common.rest.RestClientFactory;
import de.miverix.android.common.ui.events.Event;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.android.common.utils.LogUtil;
import de.miverix.android.settings.db.SettingsDAO;
import de.miverix.annotationprocessing.api.DisplayableException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.Days;

import th.co.velravo.rest.client.Injection;
import th.co.velravo.rest.client.callhistory.source.IDocumentsDataSource;
import th.co.velravo.rest.client.callhistory.source.IDocumentsDataSource.ResponseCallback;
import th.co.velravo.rest.client.utils.APIErrorMessageHandler;
import th.co.velravo.rest.client.utils.FileDownloadUtils;
import th.co.velravo.rest.model.document.Attachment;
import th.co.velravo.rest.model.document.Chatter;
import th.co.velravo.rest.model.document.Document;
import th.co.velravo.rest.model.document.DocumentDataRequest;
import th.co.velravo.rest.model.document.DocumentDataResponse;
import th.co.velravo.rest.model.document.PatchedAttribute;
import th.co.velravo.rest.model.document.QualityFeedbackRequestBody;
import th.co.velravo.rest.model.document.callnote.CallNote;
import th.co.velravo.rest.model.document.fax.Fax;
import th.co.velravo.rest.model.document.voicemail.VoiceMail;
import th.co.velravo.rest.model.useraccount.UserAccount;
import th.co.velravo.rest.utils.DownloadProgressInterceptor;

/**
 * Manage CallNotes/CallList for a specified userId
 */
public class CallNoteManager extends EventDispatcher {

    /**
     * Result of loadNewMessageEntriesForUser: onLoaded when the server answered and any merge
     * finished, onError when the request failed or the merge threw.
     */
    public interface LoadNewMessageEntriesCallback {
        void onLoaded();
        void onError();
    }

    /**
     * Told by the first loadNewMessageEntriesForUser variant when the server returns an empty,
     * non-null document list.
     */
    public interface FindnewerListener {
        void onEmptyNewerEntry();
    }

    /**
     * Page sizes: doLoad first reads up to 50 stored rows, every later page (local or remote)
     * takes 30, and the newer-documents query asks for up to 100.
     */
    public static int INITIAL_ENTRIES_COUNT = 50;
    public static int MORE_ENTRIES_COUNT = 30;
    public static int FIND_NEW_ENTRIES_COUNT = 100;

    /**
     * Event names for dispatchEvent. EVENT_LOAD_COMPLETE and EVENT_LOAD_MORE_COMPLETE carry the
     * page as a list, though the hidden remote fetch may send null. EVENT_REFRESH_FINISHED carries
     * a boolean, and EVENT_LOAD_FINISHED marks a page that came back empty or the end of fetching.
     */
    public static String EVENT_LOAD_COMPLETE = "EVENT_LOAD_COMPLETE";
    public static String EVENT_LOAD_FINISHED = "EVENT_LOAD_FINISHED";
    public static String EVENT_LOAD_MORE_COMPLETE = "EVENT_LOAD_MORE_COMPLETE";
    public static String EVENT_PUSH_RECEIVED = "EVENT_PUSH_RECEIVED";
    public static String EVENT_REFRESH_FINISHED = "EVENT_REFRESH_FINISHED";

    public static String EVENT_EMPTY_NEWER_ENTRY = "EVENT_EMPTY_NEWER_ENTRY";

    /**
     * Outcome of the server half of markAllRead; the local half has already run either way.
     */
    public static String MARK_ALL_READ_FINISH = "MARK_ALL_READ_FINISH";
    public static String MARK_ALL_READ_ERROR = "MARK_ALL_READ_ERROR";

    /**
     * These collaborators are not assigned in this class; they must be in place before initialize
     * or any load call runs.
     */
    protected Context context;
    protected ConflictMessageEntryDAO conflictMessageEntryDAO;
    protected SettingsDAO settingsDao;
    protected MessageEntryDAO messageEntryDAO;
    protected RestClientFactory clientFactory;
    /**
     * Paging cursors: the date of the last row in the most recently delivered page of the visible
     * and hidden lists. The next local page is read from rows dated before them.
     */
    private DateTime lastLoadedEntryDate;
    private DateTime lastLoadedHiddenEntryDate;
    private UserAccount userAccount;
    /**
     * Either flag being true stops remote paging for its list; isAllHiddenLoadedFromServer becomes
     * true when the server answers a hidden page with null.
     */
    private boolean isAllLoadedFromServer = false;
    private boolean isAllHiddenLoadedFromServer = false;
    /**
     * Shared buffer for documents from both loadNewMessageEntriesForUser variants.
     * saveMessageEntriesAndResolveConflicts removes rejected items from it and clears it at the
     * end of a pass.
     */
    private List<MessageEntry> entries = new ArrayList<>();
    private VoiceDownloadListener voiceDownloadListener;
    private CallHistoryRepository callHistoryRepository;
    private CallHistoryRestClient__ callHistoryRestClient;
    private APIErrorMessageHandler errorMessageHandler;
    private CallHistoryAttachmentLocalDatasource callHistoryAttachmentLocalDatasource;
    private ChatterLocalDataSource chatterLocalDataSource;
    private FindnewerListener findnewerListener;

    /**
     * Gets the repository, the error handler and the local sources for chatter and attachments,
     * each built from context, so context must already be set. Then it subscribes to app-wide push
     * events.
     */
    protected void initialize() {
        callHistoryRepository = Injection.INSTANCE.provideCallHistoryRepository(context);
        errorMessageHandler = APIErrorMessageHandler.getInstance(context);
        callHistoryAttachmentLocalDatasource = Injection.INSTANCE.provideCallHistoryAttachmentLocalDatasource(context);
        chatterLocalDataSource = Injection.INSTANCE.provideChatterLocalDatasource(context);

        listenToPushNotifications();
    }

    public interface VoiceDownloadListener{
        void onLoadComplete(File file);
    }

    /**
     * Creates the target file first, then fetches the voicemail and streams the body into it in 4
     * KB chunks, replacing earlier contents. Completion is reported only through
     * voiceDownloadListener, which must be set. A read or write error just prints a stack trace
     * and the listener is not called.
     */
    public void downloadVoice(int voiceId, File file) throws IOException{
        file.createNewFile();
        callHistoryRepository.getVoiceFile(userAccount.getUserAccountId(), userAccount.getUserAccountId(), voiceId, new IDocumentsDataSource.ResponseCallback() {
            @Override
            public void successHandler(Object result) {
                try (InputStream inputStream = ((ResponseBody) result).byteStream();
                     FileOutputStream outputStream = new FileOutputStream(file)) {

                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    // read returns -1 at end of stream, and only the bytesRead bytes filled in
                    // each chunk are written. A short last chunk of 1000 bytes therefore adds
                    // exactly 1000.
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    outputStream.close();
                    inputStream.close();
                    voiceDownloadListener.onLoadComplete(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failureHandler(Throwable failureResult) {
                // A service failure reaches only the error handler; the empty file created before
                // the request stays in place.
                errorMessageHandler.genericServiceErrorMessageHandler(this.getClass().getSimpleName(), failureResult);
            }
        });

    }

    /**
     * Loads the whole attachment body into memory and writes it to file. The outcome goes to
     * callback: success with null after the write, or failure on a null body array or an
     * IOException. The boolean returned is false on every call and says nothing about the
     * download, which finishes later.
     */
    public boolean downloadFax(String documentId, int faxId, int attachmentId, File file, ResponseCallback callback) throws DisplayableException, IOException {
        callHistoryRepository.getFaxAttachment(userAccount.getUserAccountId(), userAccount.getUserAccountId(), faxId, attachmentId, new IDocumentsDataSource.ResponseCallback() {
            @Override
            public void successHandler(Object result) {
                try {
                    ResponseBody responseBody = (ResponseBody) result;
                    byte[] data = responseBody.bytes();
                    if (data != null) {
                        file.createNewFile();
                        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                            bos.write(data);
                            bos.flush();
                            bos.close();
                        }
                        callback.successHandler(null);
                    } else {
                        callback.failureHandler(new Throwable());
                    }
                } catch (IOException e) {
                    callback.failureHandler(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void failureHandler(Throwable failureResult) {
                // A service failure shows a long toast with the handler's message before the
                // caller's callback hears it.
                Toast.makeText(context, errorMessageHandler.genericServiceErrorMessageHandler(this.getClass().getSimpleName(), failureResult), Toast.LENGTH_LONG).show();
                callback.failureHandler(failureResult);
            }
        });
        return false;
    }

    public int count(int userId) {

        return messageEntryDAO.count(userId);
    }

    public List<MessageEntry> getTrashEntries(int userId){
        return messageEntryDAO.getTrashEntries(userId);
    }

    /**
     * Delegates to doLoad; results arrive as events, not as return values.
     */
    public void loadForUserId(int userId) throws DisplayableException {

        doLoad(userId);
    }

    public void loadHiddenForUserId(int userId) throws DisplayableException {

        doLoadHidden(userId);
    }

    public MessageEntry getMessageEntry(String identifier) {
        return messageEntryDAO.get(identifier);
    }

    public MessageEntry getMessageEntry(int userId, String identifier) {
        return messageEntryDAO.get(userId, identifier);
    }

    /**
     * Asks the DAO for one row. The user must have at least one stored entry, since get(0) on an
     * empty list throws IndexOutOfBoundsException.
     */
    public MessageEntry getMessageLatestEntry(int userId){
        return messageEntryDAO.getByUserId(userId, 1).get(0);
    }

    public void saveMessageEntryLocally(MessageEntry entry) {
        messageEntryDAO.save(entry);
    }

    public void saveMessageEntriesLocally(List<MessageEntry> entries) { messageEntryDAO.saveAll(entries); }

    /**
     * Asks the server for documents newer than the user's most recent stored creation date and
     * merges them. It returns silently, without calling the callback, when no account is set, the
     * account id is 0 or the user has no stored rows; such a list is filled through paging
     * instead.
     */
    public void loadNewMessageEntriesForUser(int userId, boolean isFirstTimeLoad, LoadNewMessageEntriesCallback callback) {
        //only load for when there's user account and at least one entry in callnotelist.
        if (userAccount == null) return;
        if (userAccount.getUserAccountId() == 0) return;
        if (messageEntryDAO.isEmpty(userId)) return;

        DateTime newestDate = messageEntryDAO.getMostRecentCreatedDate(userId);
        callHistoryRepository.findNewerDocuments(userAccount.getUserAccountId(), true, true, true, true, newestDate, FIND_NEW_ENTRIES_COUNT, null, true, null, new IDocumentsDataSource.ResponseCallback() {
            @Override
            public void successHandler(Object result) {
                DocumentDataResponse documentDataResponse = (DocumentDataResponse) result;
                // A null document list counts as success with nothing to merge: onLoaded fires but
                // no refresh event is sent.
                if (documentDataResponse.getDocuments() == null) {
                    callback.onLoaded();
                    Log.d("FindNewerRequest", "Update Last Find Newer Date : " + DateTime.now().toString("yyyy-MM-dd hh:mm:ss.sss"));
                    return;
                }

                // An empty list tells findnewerListener, if one is set, and sends
                // EVENT_REFRESH_FINISHED with false. It then falls through to onLoaded below.
                if (documentDataResponse.getDocuments().size() == 0) {
                    if (findnewerListener != null){
                        findnewerListener.onEmptyNewerEntry();
                    }
                    dispatchEvent(new Event(EVENT_REFRESH_FINISHED, false));
                } else {
                    // Chatter and attachments of each document are stored by document id before
                    // the merge, so they are kept even for entries the merge later drops.
                    for (Document document : documentDataResponse.getDocuments()) {
                        entries.add(new MessageEntry(document));
                        if (document.getChatter() != null) {
                            chatterLocalDataSource.saveChatter(document.getDocumentId(), document.getChatter());
                        }
                        if (document.getAttachments() != null && !document.getAttachments().isEmpty()) {
                            callHistoryAttachmentLocalDatasource.saveAttachment(document.getDocumentId(), document.getAttachments());
                        }
                    }
                    try {
                        // On success the merge itself dispatches EVENT_REFRESH_FINISHED with true.
                        saveMessageEntriesAndResolveConflicts(entries, userId);
                    } catch (DisplayableException e) {
                        e.printStackTrace();
                        callback.onError();
                        return;
                    }
                }

                // Not reached when the merge threw; that case reports onError instead.
                callback.onLoaded();
                Log.d("FindNewerRequest", "Update Last Find Newer Date : " + DateTime.now().toString("yyyy-MM-dd hh:mm:ss.sss"));
            }

            @Override
            public void failureHandler(Throwable failureResult) {
                // The toast is shown only for a non-null failure; onError fires in both cases.
                if (failureResult != null){
                    Toast.makeText(context, errorMessageHandler.genericServiceErrorMessageHandler(this.getClass().getSimpleName(), failureResult), Toast.LENGTH_LONG).show();
                }
                callback.onError();
            }
        });
    }

    /**
     * Runs the same newer-documents merge for an account id given by the caller, passing
     * currentDocId and different trailing flags to the query. Unlike the variant above, null and
     * empty answers both call onLoaded and send EVENT_REFRESH_FINISHED with true, and
     * findnewerListener is not told.
     */
    public void loadNewMessageEntriesForUser(int userId, int userAccId, String currentDocId, LoadNewMessageEntriesCallback callback) {
        //only load for when there's a user account and at least one entry in callnotelist.
        if (userAccId == 0) return;
        if (messageEntryDAO.isEmpty(userId)) return;

        DateTime mostRecentTimestamp;
        mostRecentTimestamp = messageEntryDAO.getMostRecentCreatedDate(userId);

        callHistoryRepository.findNewerDocuments(userAccId, true, true, true, true, mostRecentTimestamp, FIND_NEW_ENTRIES_COUNT, currentDocId, null, false,  new IDocumentsDataSource.ResponseCallback() {
            @Override
            public void successHandler(Object result) {
                DocumentDataResponse documentDataResponse = (DocumentDataResponse) result;
                if (documentDataResponse.getDocuments() == null) {
                    callback.onLoaded();
                    dispatchEvent(new Event(EVENT_REFRESH_FINISHED, true));
                    return;
                }

                if (documentDataResponse.getDocuments().size() == 0) {
                    callback.onLoaded();
                    dispatchEvent(new Event(EVENT_REFRESH_FINISHED, true));
                } else {
                    // As in the variant above, side data is stored before the merge and each
                    // document joins the shared entries list.
                    for (Document document : documentDataResponse.getDocuments()) {
                        entries.add(new MessageEntry(document));
                        if (document.getChatter() != null) {
                            chatterLocalDataSource.saveChatter(document.getDocumentId(), document.getChatter());
                        }
                        if (document.getAttachments() != null && !document.getAttachments().isEmpty()) {
                            callHistoryAttachmentLocalDatasource.saveAttachment(document.getDocumentId(), document.getAttachments());
                        }
                    }
                    try {
                        saveMessageEntriesAndResolveConflicts(entries, userId);
                        // When the merge throws, the caller hears onError instead of onLoaded.
                        callback.onLoaded();
                    } catch (DisplayableException e) {
                        e.printStackTrace();
                        callback.onError();
                    }
                }
            }

            @Override
            public void failureHandler(Throwable failureResult) {
                // Here the caller hears onError before the toast, and the failure goes to the
                // message handler without a null check.
                callback.onError();
                Toast.makeText(context, errorMessageHandler.genericServiceErrorMessageHandler(this.getClass().getSimpleName(), failureResult), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Wraps the one entry in a single-element list and sends its colour flag to the server.
     */
    public void updateFlag(MessageEntry entry) throws DisplayableException {

        doUpdateFlags(Arrays.asList(entry));
    }

    /**
     * Each of these three forwards a batch to the matching do method, which sends one server
     * request per batch.
     */
    public void updateReadState(List<MessageEntry> entry) throws DisplayableException {

        doUpdateReadState(entry);
    }

    public void updateHideState(List<MessageEntry> entry) throws DisplayableException{
        doUpdateHideState(entry);
    }

    public void updateDeleteState(List<MessageEntry> entry) throws DisplayableException{
        doUpdateDeleteState(entry);
    }

    /**
     * The local write is not undone if the server call fails; only the MARK_ALL_READ_ERROR event
     * reports that.
     */
    public void markAllRead(int userId) {
        //first mark it on the local database
        markAllReadOnLocal(userId);
        //then mark it on the remote server
        markAllReadOnRemote();
    }

    /**
     * Removes the cached file for the entry's type (faxes as Faxes/identifier.PDF, voicemails as
     * Voicemails/identifier.WAV), then deletes the database row. File.delete returns false for a
     * missing file, and that result is ignored; other types have no file step. Nothing is sent to
     * the server.
     */
    public void deleteEntry(MessageEntry entry) throws DisplayableException {
        if (entry.getDocumentType().equals(DocumentType.FAX.name())){
            File file = FileUtil.getFile(context, "Faxes", entry.getIdentifier(), ".PDF");
            file.delete();
        } else if (entry.getDocumentType().equals(DocumentType.VOICE.name())){
            File file = FileUtil.getFile(context, "Voicemails", entry.getIdentifier(), ".WAV");
            file.delete();
        }
        messageEntryDAO.delete(entry);
    }

    /**
     * Batch form of deleteEntry: all cached files are removed first, then the rows go in one
     * deleteAll call.
     */
    public void deleteEntries(List<MessageEntry> entries) throws DisplayableException {
        for (MessageEntry e:entries){
            if (e.getDocumentType().equals(DocumentType.FAX.name())){
                File file = FileUtil.getFile(context, "Faxes", e.getIdentifier(), ".PDF");
                file.delete();
            } else if (e.getDocumentType().equals(DocumentType.VOICE.name())){
                File file = FileUtil.getFile(context, "Voicemails", e.getIdentifier(), ".WAV");
                file.delete();
            }
        }
        messageEntryDAO.deleteAll(entries);
    }

    /**
     * Only asks the server to empty the trash; stored rows are left as they are, and success is
     * only logged.
     */
    public void emptyTrash(int userId){
        emptyTrashRemote();
    }

    /**
     * Serves the next page of the visible list, with the cursor starting at now when no page has
     * been delivered yet. While the cursor is later than the date the DAO gives for the user's
     * stored rows, the page comes from local rows before the cursor. Otherwise it comes from the
     * server, but only with no filter set and the server not exhausted; in any other case
     * EVENT_LOAD_FINISHED ends paging.
     */
    public void loadMoreEntries(int userId) {

        if (lastLoadedEntryDate == null) {
            lastLoadedEntryDate = new DateTime();
        }

        DateTime lastDate = messageEntryDAO.getLastCreatedDate(userId);

        if (lastLoadedEntryDate.isAfter(lastDate)) {
            fetchMoreLocalEntries(userId, lastLoadedEntryDate);
        } else if (!messageEntryDAO.isFilterActive() && !isAllLoadedFromServer) {
            // Joda isEqual(0) compares with epoch millisecond 0, and such a date is replaced by
            // now as the server anchor. Any other date anchors the query at the stored boundary.
            fetchRemoteEntries(userId, lastDate.isEqual(0) ? new DateTime() : lastDate, null);
        } else {
            dispatchEvent(new Event(EVENT_LOAD_FINISHED));
        }
    }

    /**
     * Hidden-list counterpart of loadMoreEntries, with its own cursor and exhausted flag. It first
     * reads up to 50 hidden rows only to work out noEntryInDb.
     */
    public void loadMoreHiddenEntries(int userId) throws DisplayableException {
        List<MessageEntry> entries = messageEntryDAO.getHiddenByUserId(userId, INITIAL_ENTRIES_COUNT);

        Boolean noEntryInDb;

        // A null result gives false and an empty list gives true; for example, 0 stored hidden
        // rows yields noEntryInDb true.
        if (entries == null){ //no such result
            noEntryInDb = false;
        }else {
            noEntryInDb = entries.size() == 0;
        }

        if (lastLoadedHiddenEntryDate == null) {
            lastLoadedHiddenEntryDate = new DateTime();
        }

        DateTime lastDate = messageEntryDAO.getHiddenLastCreatedDate(userId);

        if (lastLoadedHiddenEntryDate.isAfter(lastDate)) {
            fetchMoreLocalHiddenEntries(userId, lastLoadedHiddenEntryDate);
        } else if (!messageEntryDAO.isFilterActive() && !isAllHiddenLoadedFromServer) {
            fetchRemoteHiddenEntries(userId, lastDate.isEqual(0) ? new DateTime() : lastDate, null, noEntryInDb);
        } else {
            dispatchEvent(new Event(EVENT_LOAD_FINISHED));
        }
    }

    /**
     * Filter state lives in the DAO. While any filter is active, isFilterActive keeps doLoad and
     * both load-more paths from going to the server.
     */
    public void setActiveFlags(Collection<MessageState> states) {
        messageEntryDAO.setActiveFlags(states);
    }

    public Collection<MessageState> getActiveFlags() {
        return messageEntryDAO.getActiveFlags();
    }

    public void clearFlagFilter() {
        messageEntryDAO.clearFlagFilter();
    }

    public void setActiveType(HashMap<String, Boolean> type) {
        messageEntryDAO.setActiveTypes(type);
    }

    public HashMap<String, Boolean> getActiveType() {
        return messageEntryDAO.getActiveTypes();
    }

    public void clearTypeFilter() {
        messageEntryDAO.clearTypeFilter();
    }

    public void setActiveState(HashMap<String, Boolean> state) {
        messageEntryDAO.setActiveStates(state);
    }

    public HashMap<String, Boolean> getActiveState() {
        return messageEntryDAO.getActiveStates();
    }

    public void clearStateFilter() {
        messageEntryDAO.clearStateFilter();
    }

    public void setSearchString(String input) {
        messageEntryDAO.setSearchString(input);
    }

    public String getSearchString() {
        return messageEntryDAO.getSearchString();
    }

    public boolean isFilterActive() {
        return messageEntryDAO.isFilterActive();
    }

    /**
     * Push entries are re-dispatched under EVENT_PUSH_RECEIVED by listenToPushNotifications.
     */
    public void addPushListener(EventListener listener) {

        addListener(EVENT_PUSH_RECEIVED, listener);
    }

    /**
     * Clears every listener registered for EVENT_PUSH_RECEIVED, not one particular listener.
     */
    public void removePushListener() {

        clearListener(EVENT_PUSH_RECEIVED);
    }

    /**
     * Shows the first page of up to 50 stored rows for the user. When some exist, the cursor moves
     * to the date of the last one and they are sent as EVENT_LOAD_COMPLETE. With none and no
     * filter, paging continues via loadMoreEntries; with a filter set, the empty list is sent as
     * complete so the server is not asked.
     */
    private void doLoad(int userId) throws DisplayableException {
        List<MessageEntry> allEntriesForId = messageEntryDAO.getByUserId(userId, INITIAL_ENTRIES_COUNT);
        if (allEntriesForId.size() > 0) {
            lastLoadedEntryDate = allEntriesForId.get(allEntriesForId.size() - 1).getDate();
            dispatchEvent(new Event(EVENT_LOAD_COMPLETE, allEntriesForId));
        } else if (!messageEntryDAO.isFilterActive()) {
            loadMoreEntries(userId);
        } else {
            dispatchEvent(new Event(EVENT_LOAD_COMPLETE, allEntriesForId));
        }

    }

    /**
     * Same first-page logic for hidden rows, using the hidden cursor and loadMoreHiddenEntries.
     */
    private void doLoadHidden(int userId) throws DisplayableException {
        List<MessageEntry> trashEntryForUser = messageEntryDAO.getHiddenByUserId(userId, INITIAL_ENTRIES_COUNT);
        if (trashEntryForUser.size() > 0) {
            lastLoadedHiddenEntryDate = trashEntryForUser.get(trashEntryForUser.size() - 1).getDate();
            dispatchEvent(new Event(EVENT_LOAD_COMPLETE, trashEntryForUser));
        } else if (!messageEntryDAO.isFilterActive()) {
            loadMoreHiddenEntries(userId);
        } else {
            dispatchEvent(new Event(EVENT_LOAD_COMPLETE, trashEntryForUser));
        }

    }

    /**
     * Plain upsert keyed by userId and identifier, used for pages from both remote fetches. A new
     * entry gets id 0, a known one takes the stored row's id, and every entry is stamped with
     * userId. The batch runs in one transaction; if a save throws, setTransactionSuccessful is
     * skipped and endTransaction still runs in finally.
     */
    private void saveMessageEntries(int userId, List<MessageEntry> mes) {

        messageEntryDAO.beginTransaction();
        try {
            for (MessageEntry messageEntry : mes) {

                MessageEntry oldOne = messageEntryDAO.get(userId, messageEntry.getIdentifier());
                if (oldOne == null) {

                    messageEntry.setId(0);
                } else {

                    messageEntry.setId(oldOne.getId());
                }
                messageEntry.setUserId(userId);
                messageEntryDAO.save(messageEntry);
            }
            messageEntryDAO.setTransactionSuccessful();
        } finally {
            messageEntryDAO.endTransaction();
        }
    }

    /**
     * Merges newer server documents for userId in one transaction. Rejected entries are removed
     * from mes through the iterator; in both callers mes is the shared entries list.
     */
    private void saveMessageEntriesAndResolveConflicts(List<MessageEntry> mes, int userId) throws DisplayableException {

        messageEntryDAO.beginTransaction();
        try {
            Iterator<MessageEntry> iterator = mes.iterator();
            while(iterator.hasNext()){
                MessageEntry messageEntry = iterator.next();

                // A server-side delete removes the matching local row and skips the rest. With no
                // local row, the entry still passes through the checks below but is never saved,
                // because of the final isDelete test.
                if (messageEntry.isDelete()) {
                    MessageEntry localEntry = messageEntryDAO.get(userId, messageEntry.getIdentifier());
                    if (localEntry != null) {
                        messageEntryDAO.delete(localEntry.getIdentifier());
                        continue;
                    }
                }

                // The cut-off is read again for every entry inside the transaction, so saves
                // earlier in this loop can move it. Entries dated before it are skipped but stay
                // in mes; an entry with a null date, or any entry when the cut-off is null,
                // passes.
                DateTime cutOfDate = messageEntryDAO.getLastCreatedEntryDate(userId);
                if (cutOfDate != null && messageEntry.getDate() != null
                        && messageEntry.getDate().isBefore(cutOfDate)) {
                    continue;
                }

                // A stored conflict record with a later change date than the incoming entry wins,
                // and the incoming entry is dropped. Otherwise the record is deleted and the
                // incoming entry goes on.
                MessageEntry conflict = conflictMessageEntryDAO.getByMessageEntryId(userId, messageEntry.getIdentifier());
                if (conflict != null) {
                    if (conflict.getLastChangeDoc().isAfter(messageEntry.getLastChangeDoc())) {
                        iterator.remove();
                        continue;
                    }
                    conflictMessageEntryDAO.deleteByMessageEntryId(userId, messageEntry.getIdentifier());
                }

                // An existing row is replaced only by a strictly newer change date. With stored
                // 10:00 and incoming 10:00, isAfter is false and the incoming entry is dropped;
                // incoming 10:01 takes the stored id and overwrites the row.
                MessageEntry oldOne = messageEntryDAO.get(userId, messageEntry.getIdentifier());
                if (oldOne == null) {

                    messageEntry.setId(0);
                } else {
                    if (!messageEntry.getLastChangeDoc().isAfter(oldOne.getLastChangeDoc())) {
                        iterator.remove();
                        continue;
                    }
                    messageEntry.setId(oldOne.getId());
                }
                if (!messageEntry.isDelete()) {
                    messageEntry.setUserId(userId);
                    messageEntryDAO.save(messageEntry);
                }
            }
            // Listeners get EVENT_REFRESH_FINISHED before the transaction is marked successful and
            // ended. entries is cleared only when the loop finished without an exception.
            dispatchEvent(new Event(EVENT_REFRESH_FINISHED, true));
            entries.clear();
            messageEntryDAO.setTransactionSuccessful();
        } finally {
            messageEntryDAO.endTransaction();
        }
    }

    private void markAllReadOnLocal(int userId) {
        messageEntryDAO.markAllRead(userId);
    }

    /**
     * Reports back only through the MARK_ALL_READ_FINISH or MARK_ALL_READ_ERROR event; a failure
     * also goes to the shared error handler.
     */
    private void markAllReadOnRemote(){
        callHistoryRepository.markAllDocumentRead(userAccount.getUserAccountId(), new IDocumentsDataSource.ResponseCallback() {
            @Override
            public void successHandler(Object result) {
                dispatchEvent(new Event(MARK_ALL_READ_FINISH));
            }

            @Override
            public void failureHandler(Throwable failureResult) {
                errorMessageHandler.genericServiceErrorMessageHandler(this.getClass().getSimpleName(), failureResult);
                dispatchEvent(new Event(MARK_ALL_READ_ERROR));
            }
        });
    }

    private void emptyTrashRemote(){
        callHistoryRepository.emptyTrash(userAccount.getUserAccountId(), new IDocumentsDataSource.ResponseCallback() {
            @Override
            public void successHandler(Object result) {
                LogUtil.Companion.d("successHandler", "successHandler: ");
            }

            @Override
            public void failureHandler(Throwable failureResult) {
                errorMessageHandler.genericServiceErrorMessageHandler(this.getClass().getSimpleName(), failureResult);
            }
        });
    }

    /**
     * Requests up to 30 older documents, using date for both anchor arguments, and returns without
     * any event when userId is 0 or no account is set. A non-empty answer is saved with the plain
     * upsert, moves the cursor to the last item's date and goes out as EVENT_LOAD_MORE_COMPLETE.
     * An empty one sends EVENT_LOAD_FINISHED.
     */
    private void fetchRemoteEntries(int userId, DateTime date, String currentId) {

        if (userId == 0) {
            return;
        }
        if (userAccount == null) {
            return;
        }

        callHistoryRepository.loadMoreDocuments(userAccount.getUserAccountId(), true, true, true, true, date,
                MORE_ENTRIES_COUNT, date, currentId, false, false, new IDocumentsDataSource.ResponseCallback() {
                    @Override
                    public void successHandler(Object result) {
                        List<MessageEntry> messageEntryList = new ArrayList<>();
                        List<Document> documents = (List<Document>) result;
                        for (Document document : documents) {
                            messageEntryList.add(new MessageEntry(document));
                            if (document.getChatter() != null) {
                                chatterLocalDataSource.saveChatter(document.getDocumentId(), document.getChatter());
                            }
                            if (document.getAttachments() != null && !document.getAttachments().isEmpty()) {
                                callHistoryAttachmentLocalDatasource.saveAttachment(document.getDocumentId(), document.getAttachments());
                            }
                        }

                        if (messageEntryList.size() > 0) {
                            saveMessageEntries(userId, messageEntryList);
                            lastLoadedEntryDate = messageEntryList.get(messageEntryList.size() - 1).getDate();
                            dispatchEvent(new Event(EVENT_LOAD_MORE_COMPLETE, messageEntryList));
                        } else {
                            dispatchEvent(new Event(EVENT_LOAD_FINISHED));
                        }

                        // Recorded after every successful page, empty or not; cleanUpIfNeeded
                        // reads this time to decide when stored rows are stale.
                        settingsDao.setLastCallNoteLoadMoreDate(userId, DateTime.now());
                    }

                    @Override
                    public void failureHandler(Throwable failureResult) {
                        // A failure sends no load event, so listeners waiting on this page hear
                        // nothing further.
                        errorMessageHandler.genericServiceErrorMessageHandler(this.getClass().getSimpleName(), failureResult);
                    }
                });
    }

    /**
     * Hidden-list version of fetchRemoteEntries: it passes true in the slot where that method
     * passes false and moves its own cursor.
     */
    private void fetchRemoteHiddenEntries(int userId, DateTime date, String currentId, Boolean noEntryInDb) {

        if (userId == 0) {
            return;
        }

        callHistoryRepository.loadMoreDocuments(userAccount.getUserAccountId(), true, true, true, true, date,
                MORE_ENTRIES_COUNT, date, currentId, true, false, new IDocumentsDataSource.ResponseCallback() {
                    @Override
                    public void successHandler(Object result) {
                        List<MessageEntry> messageEntryList = new ArrayList<>();
                        List<Document> documents = (List<Document>) result;
                        // Casting null is allowed, so this check after the cast still applies. A
                        // null answer marks the hidden list as fully loaded and sends
                        // EVENT_LOAD_MORE_COMPLETE with null data, which listeners must handle.
                        if (result == null){ //when receive NULL
                            isAllHiddenLoadedFromServer = true;
                            dispatchEvent(new Event(EVENT_LOAD_MORE_COMPLETE, null));
                            return;
                        }
                        for (Document document : documents) {
                            messageEntryList.add(new MessageEntry(document));
                            if (document.getChatter() != null) {
                                chatterLocalDataSource.saveChatter(document.getDocumentId(), document.getChatter());
                            }
                            if (document.getAttachments() != null && !document.getAttachments().isEmpty()) {
                                callHistoryAttachmentLocalDatasource.saveAttachment(document.getDocumentId(), document.getAttachments());
                            }
                        }

                        if (messageEntryList.size() > 0) {
                            saveMessageEntries(userId, messageEntryList);
                            lastLoadedHiddenEntryDate = messageEntryList.get(messageEntryList.size() - 1).getDate();
                            dispatchEvent(new Event(EVENT_LOAD_MORE_COMPLETE, messageEntryList));
                        } else {
                            // Unlike the visible path, the empty-page event here carries the empty
                            // list.
                            dispatchEvent(new Event(EVENT_LOAD_FINISHED, messageEntryList));
                        }

                        settingsDao.setLastCallNoteLoadMoreDate(userId, DateTime.now());
                    }

                    @Override
                    public void failureHandler(Throwable failureResult) {
                        errorMessageHandler.genericServiceErrorMessageHandler(this.getClass().getSimpleName(), failureResult);

                    }
                });
    }

    /**
     * Reads up to 30 stored rows created before date and moves the cursor to the date of the last
     * one. An empty read ends paging with EVENT_LOAD_FINISHED.
     */
    private void fetchMoreLocalEntries(int userId, DateTime date) {

        List<MessageEntry> entries = messageEntryDAO.getBeforeTimestamp(userId, date, MORE_ENTRIES_COUNT);

        if (entries.size() > 0) {
            lastLoadedEntryDate = entries.get(entries.size() - 1).getDate();
            dispatchEvent(new Event(EVENT_LOAD_MORE_COMPLETE, entries));
        } else {
            dispatchEvent(new Event(EVENT_LOAD_FINISHED));
        }
    }

    /**
     * Hidden-row twin of fetchMoreLocalEntries, moving the hidden cursor instead.
     */
    private void fetchMoreLocalHiddenEntries(int userId, DateTime date){

        List<MessageEntry> entries = messageEntryDAO.getHiddenBeforeTimestamp(userId, date, MORE_ENTRIES_COUNT);

        if (entries.size() > 0) {
            lastLoadedHiddenEntryDate = entries.get(entries.size() - 1).getDate();
            dispatchEvent(new Event(EVENT_LOAD_MORE_COMPLETE, entries));
        } else {
            dispatchEvent(new Event(EVENT_LOAD_FINISHED));
        }
    }

    /**
     * Sends one colour patch for all given entries, taken from the first entry's state, so every
     * entry in a batch gets that state. Identifiers must parse as integers, or Integer.valueOf
     * throws NumberFormatException. With no account set it returns after building the request and
     * sends nothing; local rows are not written here.
     */
    private void doUpdateFlags(List<MessageEntry> entries) {

        if (!entries.isEmpty()) {
            List<Integer> listIds = new ArrayList<>();
            for (MessageEntry m : entries) {
                listIds.add(Integer.valueOf(m.getIdentifier()));
            }
            DocumentDataRequest documentDataRequest = new DocumentDataRequest();
            PatchedAttribute patchedAttribute = new PatchedAttribute();
            // The state name is mapped through MessageState.convertToMessageState, and that
            // state's name is sent as the colour.
            patchedAttribute.setColor(MessageState.convertToMessageState(entries.get(0).getState().name()).name());
            documentDataRequest.setDocumentIds(listIds);
            documentDataRequest.setPatchedAttributes(patchedAttribute);

            if (userAccount == null){
                return;
            }

            callHistoryRepository.updateDocuments(userAccount.getUserAccountId(), documentDataRequest, new IDocumentsDataSource.ResponseCallback() {
                @Override
                public void successHandler(Object result) {
                    LogUtil.Companion.d("successHandler", "successHandler: ");
                }

                @Override
                public void failureHandler(Throwable failureResult) {
                    errorMessageHandler.genericServiceErrorMessageHandler(this.getClass().getSimpleName(), failureResult);
                }
            });
        }
    }

    /**
     * The caller's callback hears the result first; on failure, logging and the shared error
     * handler follow.
     */
    public void giveCallNoteFeedback(int callnoteId, QualityFeedbackRequestBody body, ResponseCallback callBack){
        callHistoryRepository.giveCallNoteFeedback(userAccount.getUserAccountId(), userAccount.getPhoneServiceId(), callnoteId, body, new ResponseCallback() {
            @Override
            public void successHandler(Object result) {
                callBack.successHandler(result);
                LogUtil.Companion.d("successHandler", "successHandler: ");
            }

            @Override
            public void failureHandler(Throwable failureResult) {
                callBack.failureHandler(failureResult);
                LogUtil.Companion.d("failureResponse", "failureHandler: ");
                errorMessageHandler.genericServiceErrorMessageHandler(this.getClass().getSimpleName(), failureResult);
            }
        });
    }

    /**
     * Same as giveCallNoteFeedback, but the request carries no phone service id.
     */
    public void giveChatNoteFeedback(int chatNoteId, QualityFeedbackRequestBody body, ResponseCallback callBack){
        callHistoryRepository.giveChatNoteFeedback(userAccount.getUserAccountId(), chatNoteId, body, new ResponseCallback() {
            @Override
            public void successHandler(Object result) {
                callBack.successHandler(result);
                LogUtil.Companion.d("successHandler", "successHandler: ");
            }

            @Override
            public void failureHandler(Throwable failureResult) {
                callBack.failureHandler(failureResult);
                LogUtil.Companion.d("failureResponse", "failureHandler: ");
                errorMessageHandler.genericServiceErrorMessageHandler(this.getClass().getSimpleName(), failureResult);
            }
        });
    }

    /**
     * On success, copies the call note into entry, marks its content loaded, saves it, then calls
     * callback with null rather than the call note. Failures are passed on unchanged.
     */
    public void getCallNoteDetail(int callNoteId, MessageEntry entry, IDocumentsDataSource.ResponseCallback callback){
        callHistoryRepository.getCallNoteDetail(userAccount.getUserAccountId(), userAccount.getPhoneServiceId(), callNoteId, new IDocumentsDataSource.ResponseCallback() {
            @Override
            public void successHandler(Object result) {
                LogUtil.Companion.d("successHandler", "successHandler: ");
                CallNote callNote = (CallNote) result;
                entry.updateCallNote(callNote);
                entry.setContentLoaded(true);
                messageEntryDAO.save(entry);
                callback.successHandler(null);
            }

            @Override
            public void failureHandler(Throwable failureResult) {
                callback.failureHandler(failureResult);
            }
        });
    }

    /**
     * Runs getFax, whose handler has already copied the fax fields into entry and saved it, then
     * copies and saves them again here before downloading the PDF attachment into file. The fax id
     * string serves both as the document id and, parsed, as the numeric fax id. Download outcomes
     * reach only the error handler.
     */
    public void getFaxAndDownloadFile(int faxId, MessageEntry entry, File file){
        getFax(faxId, entry, new IDocumentsDataSource.ResponseCallback() {
            @Override
            public void successHandler(Object result) {
                Fax fax = (Fax) result;
                if (fax == null) return;

                entry.setContent(fax.getContent());
                entry.setTo(fax.getTo());
                entry.setFrom(fax.getFrom());
                entry.setContentLoaded(true);
                if (fax.getAttachments() != null){
                    for (Attachment attachment : fax.getAttachments()){
                        // Each PDF attachment overwrites the id, so with several PDFs the last one
                        // in the list is used.
                        if (attachment.getFile().getType() != null && attachment.getFile().getType().equals("application/pdf")){
                            entry.setAttachmentId(Integer.parseInt(attachment.getId()));
                        }
                    }
                }
                messageEntryDAO.save(entry);

                try {
                    downloadFax(fax.getId(), Integer.parseInt(fax.getId()), entry.getAttachmentId(), file, new ResponseCallback() {
                        @Override
                        public void successHandler(Object result) {

                        }
                        @Override
                        public void failureHandler(Throwable failureResult) {
                            errorMessageHandler.genericServiceErrorMessageHandler(this.getClass().getSimpleName(), failureResult);
                        }
                    });
                } catch (DisplayableException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failureHandler(Throwable failureResult) {
                errorMessageHandler.genericServiceErrorMessageHandler(this.getClass().getSimpleName(), failureResult);
            }
        });
    }

    /**
     * Fills entry from the fax (content, to, from and PDF attachment id), marks its content
     * loaded, saves it and passes the Fax on. A null fax returns without calling callback at all.
     */
    public void getFax(int faxId, MessageEntry entry, IDocumentsDataSource.ResponseCallback callback){
        callHistoryRepository.getFax(userAccount.getUserAccountId(), userAccount.getUserAccountId(), faxId, new IDocumentsDataSource.ResponseCallback() {
            @Override
            public void successHandler(Object result) {
                Fax fax = (Fax) result;
                if (fax == null) return;

                entry.setContent(fax.getContent());
                entry.setTo(fax.getTo());
                entry.setFrom(fax.getFrom());
                entry.setContentLoaded(true);
                if (fax.getAttachments() != null){
                    for (Attachment attachment : fax.getAttachments()) {
                        if (attachment.getFile().getType() != null && attachment.getFile().getType().equals("application/pdf")) {
                            entry.setAttachmentId(Integer.parseInt(attachment.getId()));
                        }
                    }
                }
                messageEntryDAO.save(entry);

                callback.successHandler(fax);
            }

            @Override
            public void failureHandler(Throwable failureResult) {
                callback.failureHandler(failureResult);
            }
        });
    }

    /**
     * Copies voicemail content into both note and content, and the duration when present, then
     * saves the entry and passes the VoiceMail on. A null result returns without calling callback.
     */
    public void getVoiceMail(int voiceId, MessageEntry entry, IDocumentsDataSource.ResponseCallback callback){
        callHistoryRepository.getVoice(userAccount.getUserAccountId(), userAccount.getUserAccountId(), voiceId, new IDocumentsDataSource.ResponseCallback() {
            @Override
            public void successHandler(Object result) {

                VoiceMail voiceMail = (VoiceMail) result;
                if (voiceMail == null) return;
                if (voiceMail.getContent() != null){
                    entry.setNote(voiceMail.getContent());
                }
                if (voiceMail.getContent() != null){
                    entry.setContent(voiceMail.getContent());
                }
                if (voiceMail.getDuration() != null){
                    entry.setDuration(voiceMail.getDuration());
                }
                entry.setContentLoaded(true);
                messageEntryDAO.save(entry);


                callback.successHandler(voiceMail);
            }

            @Override
            public void failureHandler(Throwable failureResult) {
                callback.failureHandler(failureResult);
            }
        });
    }

    /**
     * Sends the first entry's read flag for all listed ids in one patch. The ids must parse as
     * integers, and userAccount must be set because its id is read directly.
     */
    public void doUpdateReadState(List<MessageEntry> entries) {

        if (!entries.isEmpty()) {
            List<Integer> listIds = new ArrayList<>();
            for (MessageEntry m : entries) {
                listIds.add(Integer.valueOf(m.getIdentifier()));
            }

            DocumentDataRequest documentDataRequest = new DocumentDataRequest();
            PatchedAttribute patchedAttribute = new PatchedAttribute();
            patchedAttribute.setRead(entries.get(0).isRead());
            documentDataRequest.setDocumentIds(listIds);
            documentDataRequest.setPatchedAttributes(patchedAttribute);

            callHistoryRepository.updateDocuments(userAccount.getUserAccountId(), documentDataRequest, new IDocumentsDataSource.ResponseCallback() {
                @Override
                public void successHandler(Object result) {
                    LogUtil.Companion.d("update_status", "successHandler: ");
                }

                @Override
                public void failureHandler(Throwable failureResult) {
                    errorMessageHandler.genericServiceErrorMessageHandler(this.getClass().getSimpleName(), failureResult);
                    LogUtil.Companion.d("update_status", "failureHandler: ");
                }
            });
        }
    }

    /**
     * Same batch patch as doUpdateReadState, sending the first entry's hide value as the in-trash
     * attribute.
     */
    public void doUpdateHideState(List<MessageEntry> entries) throws DisplayableException{

        if (!entries.isEmpty()){

            List<Integer> messageIds = new ArrayList<>();
            for (MessageEntry e : entries){
                messageIds.add(Integer.valueOf(e.getIdentifier()));
            }

            DocumentDataRequest documentDataRequest = new DocumentDataRequest();
            PatchedAttribute patchedAttribute = new PatchedAttribute();
            patchedAttribute.setInTrash(entries.get(0).isHide());
            documentDataRequest.setPatchedAttributes(patchedAttribute);
            documentDataRequest.setDocumentIds(messageIds);

            callHistoryRepository.updateDocuments(userAccount.getUserAccountId(), documentDataRequest, new IDocumentsDataSource.ResponseCallback() {
                @Override
                public void successHandler(Object result) {
                    LogUtil.Companion.d("update_status", "successHandler: ");
                }

                @Override
                public void failureHandler(Throwable failureResult) {
                    errorMessageHandler.genericServiceErrorMessageHandler(this.getClass().getSimpleName(), failureResult);
                    LogUtil.Companion.d("update_status", "failureHandler: ");
                }
            });

        }
    }

    /**
     * Asks the server to delete the listed documents, sending identifiers as strings without
     * parsing. This method does not touch local rows.
     */
    public void doUpdateDeleteState(List<MessageEntry> entries) throws DisplayableException{

        if (!entries.isEmpty()){
            List<String> messageIds = new ArrayList<>();
            for (MessageEntry e : entries){
                messageIds.add(e.getIdentifier());
            }
            callHistoryRepository.deleteDocuments(userAccount.getUserAccountId(), messageIds, new IDocumentsDataSource.ResponseCallback() {
                @Override
                public void successHandler(Object result) {
                    LogUtil.Companion.d("update_status", "successHandler: ");
                }

                @Override
                public void failureHandler(Throwable failureResult) {
                    errorMessageHandler.genericServiceErrorMessageHandler(this.getClass().getSimpleName(), failureResult);
                    LogUtil.Companion.d("update_status", "failureHandler: ");
                }
            });
        }
    }


    /**
     * With convertTo true, the instant is first shifted into DateTimeConstants.TIMEZONE; with
     * false, the fields of the DateTime's own zone are used. The local date-time fields then
     * become a java.util.Date in the JVM's default zone, keeping the same wall-clock time.
     */
    private Date formatDate(DateTime date, Boolean convertTo){
        if (convertTo){
            return date.withZone(DateTimeConstants.TIMEZONE).toLocalDateTime().toDate();
        } else {
            return date.toLocalDateTime().toDate();
        }
    }

    /**
     * Bridges the app-wide EVENT_PUSH_NOTIFICATION_RECEIVED event to this dispatcher. The event
     * data must be a MessageEntry, and it is sent as a one-element list under EVENT_PUSH_RECEIVED.
     */
    public void listenToPushNotifications() {

        MiverixApp.Companion.getInstance().addApplicationListener("EVENT_PUSH_NOTIFICATION_RECEIVED", event -> {
            dispatchEvent(EVENT_PUSH_RECEIVED, Arrays.asList((MessageEntry) event.getData()));
        });
    }

    /**
     * voiceDownloadListener receives the file from downloadVoice and must be set before that call.
     */
    public void setVoiceDownloadListener(VoiceDownloadListener listener){
        this.voiceDownloadListener = listener;
    }

    public void setFindnewerListener(FindnewerListener listener){
        this.findnewerListener = listener;
    }

    /**
     * Most server calls read their id from this account, so it must be set before them.
     */
    public void setUserAccount(UserAccount userAccount){
        this.userAccount = userAccount;
    }

    public UserAccount getUserAccount(){
        return userAccount;
    }

    /*
    * This function serves as "clean up" function for callnote.
    * */
    public void cleanUpIfNeeded(int userId){
        //1. Check if entry existed for user
        //2. Check for last update time and do update if needed.
        if (messageEntryDAO.getByUserId(userId, 10).size() > 0) {
            //Time to check for the cleanup
            DateTime lastCheck = settingsDao.getLastCallNoteLoadMoreDate(userId);
            // Days.daysBetween counts whole days. A last load 71 hours ago gives 2 and keeps the
            // rows; 72 hours gives 3, which deletes every stored row for the user and resets the
            // time, so the next wipe is again three days away.
            Days diff = Days.daysBetween(lastCheck, DateTime.now());
            if (diff.getDays() >= 3) {
                messageEntryDAO.deleteByUserId(userId);
                settingsDao.setLastCallNoteLoadMoreDate(userId, DateTime.now());
            }

        }
    }

    /**
     * Looks up chatter in local storage only and passes it to callBack.successHandler; the lambda
     * returns null as its Unit result.
     */
    public void getChatter(String chatterId, IDocumentsDataSource.ResponseCallback callBack) {
        chatterLocalDataSource.getChatterById(chatterId, (Chatter chatter) -> {
            callBack.successHandler(chatter);
            return null;
        });

    }

    /**
     * Reads the stored attachments for docId and hands them to onSuccess; there is no failure path
     * here.
     */
    public void getAttachments(String docId, IDocumentsDataSource.GetDataCallBack<List<Attachment>> callBack) {
        callHistoryAttachmentLocalDatasource.getAttachments(docId, new Function1<List<Attachment>, Unit>() {
            @Override
            public Unit invoke(List<Attachment> attachments) {
                callBack.onSuccess(attachments);
                return null;
            }
        });

    }

    /**
     * Downloads an attachment and forwards progress to a FileDownloadUtils built for name. On
     * success it saves the body into the public Downloads folder, under the name ChatNoteUtils
     * derives from the last path part of name with 0 as second argument. callBack is called only
     * on failure, through onFailed.
     */
    public void downLoadAttachments(int attachmentId, String name, IDocumentsDataSource.GetDataCallBack<String> callBack) {
        FileDownloadUtils fileDownloadUtils = new FileDownloadUtils(context, name);

        callHistoryRepository.downLoadAttachments(userAccount.getUserAccountId(), attachmentId, new DownloadProgressInterceptor.ProgressListener() {
            @Override
            public void onProgress(int progress, long bytesRead, long contentLength) {
                fileDownloadUtils.onProgress(progress, bytesRead, contentLength);
            }
        }, new IDocumentsDataSource.ResponseCallback() {
            @Override
            public void successHandler(Object result) {
                ResponseBody body = (ResponseBody) result;
                File publicDownloadDirectory = getPublicDownloadDirectory();
                String fileNameToSave = ChatNoteUtils.INSTANCE.getFileNameToSave(new File(name).getName(), 0);
                File file = new File(publicDownloadDirectory,fileNameToSave);
                fileDownloadUtils.saveFile(body, file);
            }

            @Override
            public void failureHandler(Throwable failureResult) {
                Log.d("ChatNoteDL",failureResult.toString());
                callBack.onFailed();
            }
        });

    }

    /**
     * Returns the shared Downloads directory, creating it when it does not exist yet; the
     * directory is returned either way.
     */
    private static File getPublicDownloadDirectory() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if(!dir.exists()){
            dir.mkdirs();
        }
        return dir;

    }
}
