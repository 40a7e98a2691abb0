/*
 * Stores MessageEntry beans in the MessageEntry table and assembles each one with its caller,
 * callee, appointments, form fields and feedback from the collaborating DAOs. Queries go through
 * findBeans, which appends the filter chain's clause and arguments to the caller's condition and
 * then loads the children of every result. save rebuilds a lowercase search text, writes the entry
 * row and then replaces the child rows, while delete removes child rows before the entry. init
 * must run before any filter accessor or findBeans call, because the filters and the chain start
 * out null.
 */
package de.miverix.android.calls.db;

import android.content.ContentValues;
import android.database.Cursor;

import de.miverix.android.application.model.DateTimeConstants;
import de.miverix.android.calls.filters.FilterChain;
import de.miverix.android.calls.filters.FlagFilter;
import de.miverix.android.calls.filters.SearchFilter;
import de.miverix.android.calls.filters.StateFilter;
import de.miverix.android.calls.filters.TypeFilter;
import de.miverix.android.calls.model.AdditionalField;
import de.miverix.android.calls.model.Appointment;
import de.miverix.android.calls.model.Feedback;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.calls.model.MessageState;
import de.miverix.android.common.db.DAO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MessageEntryDAO extends DAO<MessageEntry> {

    /**
     * Turns stored epoch milliseconds into the text form that the bean's date setters take, in the
     * zone given by DateTimeConstants.TIMEZONE, so a stored 0 reads back as the epoch instant in
     * that zone.
     */
    private DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").
            withZone(DateTimeConstants.TIMEZONE);

    /**
     * These are the collaborators for the child rows. Nothing in this class assigns them, so a
     * plain instance has them null, and MessageEntryDAO_ sets them before use.
     */
    protected CallerDAO callerDao;
    protected CalleeDAO calleeDao;
    protected CalendarEntryDAO calendarEntryDao;
    protected FeedbackDao feedbackDao;
    protected FormFieldDAO formFieldDao;

    /**
     * All four filters live in this one chain, which findBeans asks for its combined WHERE clause
     * and arguments.
     */
    private FilterChain<MessageEntry> filterChain;
    private FlagFilter flagFilter;
    private SearchFilter searchFilter;
    private TypeFilter typeFilter;
    private StateFilter stateFilter;

    public MessageEntryDAO() {
    }

    /**
     * Each call replaces the chain and all four filters, discarding any state set on the earlier
     * ones. Calling a filter setter or a findBeans query before this method runs would dereference
     * null fields.
     */
    public void init() {
        filterChain = new FilterChain<MessageEntry>();

        flagFilter = new FlagFilter();
        filterChain.addFilter(flagFilter);

        searchFilter = new SearchFilter();
        filterChain.addFilter(searchFilter);

        typeFilter = new TypeFilter();
        filterChain.addFilter(typeFilter);

        stateFilter = new StateFilter();
        filterChain.addFilter(stateFilter);

    }

    /**
     * The filter setters only change filter state. The change shows up in the next findBeans query
     * of this DAO and stays until the matching clear method runs.
     */
    public void setActiveFlags(Collection<MessageState> activeFlags) {
        flagFilter.setFlags(activeFlags);
    }

    public Collection<MessageState> getActiveFlags() {
        return flagFilter.getFlags();
    }

    public void clearFlagFilter() {
        flagFilter.clear();
    }

    /**
     * The map from type name to boolean is handed to TypeFilter as it is, and getActiveTypes
     * returns whatever map that filter holds.
     */
    public void setActiveTypes(HashMap<String, Boolean> typeStates) {
        typeFilter.setTypes(typeStates);
    }

    public HashMap<String, Boolean> getActiveTypes() {
        return typeFilter.getTypes();
    }

    public void clearTypeFilter() {
        typeFilter.clear();
    }

    public void setActiveStates(HashMap<String, Boolean> stateStates) {
        stateFilter.setStates(stateStates);
    }

    public HashMap<String, Boolean> getActiveStates() {
        return stateFilter.getStates();
    }

    public void clearStateFilter() {
        stateFilter.clear();
    }

    public void setSearchString(String searchString) {
        searchFilter.setSearchString(searchString);
    }

    public String getSearchString() {
        return searchFilter.getSearchString();
    }

    /**
     * Child rows are deleted first and the entry itself last. Form fields are deleted by the
     * entry's numeric row id, which is looked up from the identifier.
     */
    public void delete(String messageEntryId) {
        callerDao.delete(messageEntryId);
        calleeDao.delete(messageEntryId);
        calendarEntryDao.deleteAll(messageEntryId);
        // The query has no projection, so column 0 is _id, the same position createBean reads it
        // from. If several rows share the identifier, the form fields of each one are removed.
        Cursor cursor = db.query("MessageEntry", null, "originId = ?", new String[]{messageEntryId}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                formFieldDao.delete(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        feedbackDao.delete(messageEntryId);
        // The entry row goes last, after the query above has read its row id.
        db.delete("MessageEntry", "originId = ?", new String[]{messageEntryId});
    }

    @Override
    protected String getTableName() {
        return "MessageEntry";
    }

    /**
     * Reads every column by position and assumes the table's column order matches the order of the
     * i++ steps here: 38 columns, from _id at 0 to chatId at 37. Adding or moving a table column
     * means changing this sequence, or every later field shifts by one.
     */
    @Override
    protected MessageEntry createBean(Cursor cursor) {
        MessageEntry messageEntry = new MessageEntry();

        int i = 0;
        messageEntry.setId(cursor.getInt(i++));
        messageEntry.setIdentifier(cursor.getString(i++));
        messageEntry.setSubjectDoc(cursor.getString(i++));
        messageEntry.setTo(cursor.getString(i++));
        messageEntry.setFrom(cursor.getString(i++));
        messageEntry.setDocumentType(cursor.getString(i++));
        messageEntry.setCallReason(cursor.getString(i++));

        // These three are formatted even when the stored value is 0, so an unset date comes back
        // as the epoch instant rather than null, unlike the five time fields further down.
        messageEntry.setDate(new DateTime(cursor.getLong(i++)).toString(dateFormatter));
        messageEntry.setSuppress(new DateTime(cursor.getLong(i++)).toString(dateFormatter));
        messageEntry.setLastChangeDoc(new DateTime(cursor.getLong(i++)).toString(dateFormatter));
        // Flags are stored as integers and only 1 counts as true; any other value, including 0,
        // yields false.
        messageEntry.setHide(cursor.getInt(i++) == 1);
        messageEntry.setDelete(cursor.getInt(i++) == 1);
        messageEntry.setRead(cursor.getInt(i++) == 1);
        messageEntry.setUrgent(cursor.getInt(i++) == 1);
        messageEntry.setCustomerId(cursor.getInt(i++));

        // The column is read twice, so i is advanced on its own line. A null column gives a null
        // state; otherwise the stored enum name is converted back.
        messageEntry.setState(cursor.getString(i) != null ? MessageState.convertToMessageState(cursor.getString(i)) : null);
        i++;

        messageEntry.setSubject(cursor.getString(i++));

        messageEntry.setNote(cursor.getString(i++));
        messageEntry.setType(cursor.getString(i++));
        messageEntry.setUrl(cursor.getString(i++));
        messageEntry.setContent(cursor.getString(i++));
        messageEntry.setDuration(cursor.getInt(i++));

        messageEntry.setUserId(cursor.getInt(i++));

        messageEntry.setSearch(cursor.getString(i++));

        messageEntry.setContentLoaded(cursor.getInt(i++) == 1);
        messageEntry.setAttachmentId(cursor.getInt(i++));
        messageEntry.setChannel(cursor.getString(i++));

        messageEntry.setChatterChannelIdentifier(cursor.getString(i++));

        messageEntry.setAddressBookPersonId(cursor.getInt(i++));
        messageEntry.setChatterUserAccountId(cursor.getInt(i++));

        messageEntry.setExitStatus(cursor.getString(i++));

        messageEntry.setChatterNote(cursor.getString(i++));

        // A stored 0, which getMillis writes for a null date, reads back as null, so unset time
        // fields survive a save and load unchanged.
        messageEntry.setCreatedTime(
                cursor.getLong(i) != 0 ? new DateTime(cursor.getLong(i)).toString(dateFormatter) : null
        );
        i++;

        messageEntry.setChatStartTime(
                cursor.getLong(i) != 0 ? new DateTime(cursor.getLong(i)).toString(dateFormatter) : null
        );
        i++;

        messageEntry.setChatEndTime(
                cursor.getLong(i) != 0 ? new DateTime(cursor.getLong(i)).toString(dateFormatter) : null
        );
        i++;

        messageEntry.setHandlingStartTime(
                cursor.getLong(i) != 0 ? new DateTime(cursor.getLong(i)).toString(dateFormatter) : null
        );
        i++;

        messageEntry.setHandlingEndTime(
                cursor.getLong(i) != 0 ? new DateTime(cursor.getLong(i)).toString(dateFormatter) : null
        );
        i++;

        messageEntry.setChatId(cursor.getInt(i++));

        return messageEntry;
    }

    /**
     * Keys are the table's column names, and _id is left out. delete is an SQL keyword, so it is
     * quoted with backticks. Each value must land in the column that the positional read in
     * createBean expects.
     */
    @Override
    protected ContentValues getContentValuesFor(MessageEntry messageEntry) {
        ContentValues values = new ContentValues();

        values.put("originId", messageEntry.getIdentifier());
        values.put("subjectDoc", messageEntry.getSubjectDoc());
        values.put("_to", messageEntry.getTo());
        values.put("_from", messageEntry.getFrom());
        values.put("documentType", messageEntry.getDocumentType());
        values.put("callReason", messageEntry.getCallReason());

        values.put("date", getMillis(messageEntry.getDate()));
        values.put("suppress", getMillis(messageEntry.getSuppress()));

        values.put("lastChangeDoc", getMillis(messageEntry.getLastChangeDoc()));

        // Booleans go into ContentValues as Boolean, which SQLite stores as 1 or 0, matching the
        // == 1 test in createBean.
        values.put("hide", messageEntry.isHide());
        values.put("`delete`", messageEntry.isDelete());

        values.put("read", messageEntry.isRead());
        values.put("urgent", messageEntry.isUrgent());
        values.put("customerId", messageEntry.getCustomerId());

        // The enum constant's name is stored, and MessageState.convertToMessageState maps it back
        // on read.
        values.put("state", messageEntry.getState() != null ? messageEntry.getState().name() : null);
        values.put("subject", messageEntry.getSubject());

        values.put("note", messageEntry.getNote());
        values.put("type", messageEntry.getType());
        values.put("url", messageEntry.getUrl());
        values.put("content", messageEntry.getContent());
        values.put("duration", messageEntry.getDuration());
        values.put("userId", messageEntry.getUserId());

        values.put("search", messageEntry.getSearch());

        values.put("isContentLoaded", messageEntry.isContentLoaded());
        values.put("attachmentId", messageEntry.getAttachmentId());

        values.put("channel", messageEntry.getChannel());
        values.put("chatterChannelIdentifier", messageEntry.getChatterChannelIdentifier());
        values.put("addressbookPersonId", messageEntry.getAddressBookPersonId());
        values.put("chatterUserAccountId", messageEntry.getChatterUserAccountId());
        values.put("exitStatus", messageEntry.getExitStatus());
        values.put("chatterNote", messageEntry.getChatterNote());

        values.put("createdTime", getMillis(messageEntry.getCreatedTime()));
        values.put("chatStartTime", getMillis(messageEntry.getChatStartTime()));
        values.put("chatEndTime", getMillis(messageEntry.getChatEndTime()));
        values.put("handlingStartTime", getMillis(messageEntry.getHandlingStartTime()));
        values.put("handlingEndTime", getMillis(messageEntry.getHandlingEndTime()));
        values.put("chatId", messageEntry.getChatId());

        return values;
    }

    /**
     * If the base lookup yields null, initMessageEntry returns early, so a missing entry comes
     * back as null without child queries.
     */
    @Override
    protected MessageEntry findSingleBean(String sql, String[] args, String sort) {
        MessageEntry messageEntry = super.findSingleBean(sql, args, sort);
        initMessageEntry(messageEntry);
        return messageEntry;
    }

    @Override
    protected List<MessageEntry> findBeans(String sql, String[] args, String sort, String range) {
        // Example: sql "userId = ? AND date < ?" with args {"5", "1000"} and a filter with one
        // argument "x" becomes "userId = ? AND date < ? AND " followed by the filter clause, with
        // args {"5", "1000", "x"}. The caller's args come first, so the placeholders line up left
        // to right. The caller's sql must be non-empty, because the clause is joined with a
        // leading AND.
        String filterWhere = filterChain.getWhereClause();
        if (filterWhere.length() > 0) {
            sql += " AND " + filterWhere;
            String[] filterArgs = filterChain.getWhereArgs();
            // With no filter args, the caller's array, which may be null, is passed on unchanged.
            if (filterArgs.length > 0) {
                List<String> allArgs = new ArrayList<>();
                if (args != null) {
                    allArgs.addAll(Arrays.asList(args));
                }
                allArgs.addAll(Arrays.asList(filterArgs));
                args = allArgs.toArray(new String[0]);
            }
        }

        List<MessageEntry> beans = super.findBeans(sql, args, sort, range);
        initMessageEntries(beans);
        return beans;
    }

    /**
     * Only MessageEntry rows are removed here; the caller, callee, appointment, form field and
     * feedback rows that delete(String) clears are left untouched.
     */
    public void deleteByUserId(long userId) {
        db.delete(getTableName(), "userId = ?", new String[]{String.valueOf(userId)});
    }

    /**
     * A null date becomes 0. createBean turns that value back into null for the five time fields,
     * and several date queries below replace it with the current time.
     */
    private long getMillis(DateTime date) {
        return date == null ? 0 : date.getMillis();
    }

    /**
     * The steps run in a fixed order: the search text is built first so it is written with the
     * row, then the row is saved, then the children are rewritten. Caller and callee are created
     * for the identifier, appointments are all deleted and recreated, and form fields and feedback
     * are deleted and saved again with their ids set to 0.
     */
    @Override
    public void save(MessageEntry messageEntry) {
        // buildSearchString calls trim on the note, the subject and the caller's first name, last
        // name and company. The caller and all of these must therefore be non-null.
        buildSearchString(messageEntry);
        super.save(messageEntry);

        String messageEntryId = messageEntry.getIdentifier();
        callerDao.create(messageEntry.getCaller(), messageEntryId);
        calleeDao.create(messageEntry.getCallee(), messageEntryId);
        calendarEntryDao.deleteAll(messageEntryId);

        if (messageEntry.getCalendarEntries() != null) {
            for (Appointment calendarEntry : messageEntry.getCalendarEntries()) {
                calendarEntryDao.create(calendarEntry, messageEntryId);
            }
        }

        if (messageEntry.getFormFields() != null) {

            // Form fields are linked by messageEntry.getId(), which is read after super.save,
            // while the other children use the string identifier.
            for(AdditionalField additionalField : messageEntry.getFormFields()) {
                additionalField.setId(0);
                additionalField.setCallNoteId(messageEntry.getId());
            }

            formFieldDao.delete(messageEntry.getId());
            formFieldDao.saveAll(messageEntry.getFormFields());
        }

        Feedback feedback = messageEntry.getFeedback();
        if (feedback != null) {
            feedback.setId(0);
            feedback.setDocID(messageEntryId);
            feedbackDao.delete(feedback);
            feedbackDao.save(feedback);
        }
    }

    /**
     * Joins the searchable text of an entry with single spaces, then lowercases and trims it.
     * Example: note " Hi ", subject "Call" and caller "Ann", "Lee", "Firm", with no sender,
     * appointments or form fields, give "hi call ann lee firm". Appointment title and notice are
     * appended without trimming, and null form field values are skipped.
     */
    private void buildSearchString(MessageEntry messageEntry) {
        StringBuilder sb = new StringBuilder();
        sb.append(messageEntry.getNote().trim()).
                append(" ").
                append(messageEntry.getSubject().trim()).
                append(" ").
                append(messageEntry.getCaller().getFirstname().trim()).
                append(" ").
                append(messageEntry.getCaller().getLastname().trim()).
                append(" ").
                append(messageEntry.getCaller().getCompany().trim()).
                append(" ");

        if (messageEntry.getFrom() != null) {
            sb.append(messageEntry.getFrom().trim());
            sb.append(" ");
        }

        if (messageEntry.getCalendarEntries() != null) {
            for (Appointment calendarEntry : messageEntry.getCalendarEntries()) {
                sb.append(calendarEntry.getTitle());
                sb.append(" ");
                sb.append(calendarEntry.getNotice());
                sb.append(" ");
            }
        }

        if (messageEntry.getFormFields() != null) {
            for (AdditionalField formField : messageEntry.getFormFields()) {

                String value = formField.getValue();

                if (value != null) {
                    sb.append(value.trim());
                    sb.append(" ");
                }
            }
        }

        // The final trim drops the trailing space left by the last appended part.
        messageEntry.setSearch(sb.toString().toLowerCase().trim());
    }

    public MessageEntry get(String messageEntryId) {
        String sql = "originId = ?";
        String[] args = {messageEntryId};
        return findSingleBean(sql, args, null);
    }

    public MessageEntry get(long userId, String messageEntryId) {
        String sql = "userId = ? AND originId = ?";
        String[] args = {String.valueOf(userId), messageEntryId};
        return findSingleBean(sql, args, null);
    }

    /**
     * Returns the oldest date among the user's entries that are neither hidden nor marked delete.
     * When there is none, or it is 0, the current time is returned instead.
     */
    public DateTime getLastCreatedDate(int userId) {
        String sql = "userId = " + userId;
        sql += " AND hide = 0";
        sql += " AND `delete` = 0";

        DateTime date = getMinDateTime("date", sql);

        if (date == null || date.getMillis() == 0) {
            return new DateTime();
        }

        return date;
    }

    /**
     * Runs the same query as getLastCreatedDate, but a null result is returned as it is and 0 is
     * not replaced.
     */
    public DateTime getLastCreatedEntryDate(int userId) {
        String sql = "userId = " + userId;
        sql += " AND hide = 0";
        sql += " AND `delete` = 0";

        return getMinDateTime("date", sql);
    }

    public DateTime getMostRecentCreatedDate(int userId) {
        String sql = "userId = " + userId;
        sql += " AND hide = 0";
        sql += " AND `delete` = 0";

        return getMaxDateTime("date", sql);
    }

    /**
     * Only a null result is replaced by the current time; a stored 0 is returned as the epoch
     * instant, unlike in getLastChangeDate.
     */
    public DateTime getMostRecentLastChangedDate(int userId) {
        String sql = "userId = " + userId;
        sql += " AND hide = 0";
        sql += " AND `delete` = 0";

        DateTime lastChanged = getMaxDateTime("lastChangeDoc", sql);

        if (lastChanged == null) {
            lastChanged = DateTime.now();
        }

        return lastChanged;
    }

    public DateTime getHiddenLastCreatedDate(final int userId) {
        String sql = "userId = " + userId;
        sql += " AND hide = 1";
        sql += " AND `delete` = 0";

        DateTime date = getMinDateTime("date", sql);

        if (date == null || date.getMillis() == 0) {
            return new DateTime();
        }

        return date;
    }

    /**
     * There is no hide or delete condition, so hidden and deleted rows count toward the latest
     * change.
     */
    public DateTime getLastChangeDate(long userId) {
        DateTime lastChangeDate = getMaxDateTime("lastChangeDoc", "userId = " + userId);

        if (lastChangeDate == null || lastChangeDate.getMillis() == 0) {
            return new DateTime();
        }

        return lastChangeDate;
    }

    public int count(int userId) {
        String sql = "userId = " + userId + ";";
        return count(sql, null);
    }

    /**
     * Get the number of unhidden, unread MessageEntries
     */
    public int countUnreadMesssageEntries(int userId) {

        // Rows marked delete are still counted, since only read and hide are checked.
        String sql = "userId = " + userId;
        sql += " AND read = 0";
        sql += " AND hide = 0";

        return count(sql, null);
    }

    /**
     * Counts unread urgent entries that are not hidden; rows marked delete are not excluded.
     */
    public int countUrgentMessageEntries(int userId) {

        String sql = "userId = " + userId;
        sql += " AND read = 0";
        sql += " AND urgent = 1";
        sql += " AND hide = 0";

        return count(sql, null);
    }

    /**
     * Get all unhidden, unread MessageEntries
     */
    public List<MessageEntry> getUnreadMessageEntries(int userId) {
        // These rows go through findBeans, so active filters narrow the result and each entry is
        // returned with its children.
        String sql = "userId = " + userId;
        sql += " AND read = 0";
        sql += " AND hide = 0";
        return findBeans(sql, null, null, null);
    }

    /**
     * Get all hidden, unread MessageEntries
     */
    public List<MessageEntry> getUnreadHiddenMessageEntries(final int userId) {
        String sql = "userId = " + userId;
        sql += " AND read = 0";
        sql += " AND hide = 1";
        return findBeans(sql, null, null, null);
    }

    /**
     * Get all message entries, sorted by date and truncated
     */
    public List<MessageEntry> getByUserId(long userId, int limit) {
        String sql = "userId = " + userId + "";
        sql += " AND hide = 0";
        sql += " AND `delete` = 0";
        // limit becomes the range string, so a limit of 20 yields at most the 20 newest visible
        // entries that pass the filters.
        return findBeans(sql, null, "date DESC", String.valueOf(limit));
    }

    /**
     * Get all hidden message entries, sorted by date and truncated
     */
    public List<MessageEntry> getHiddenByUserId(final long userId, final int limit) {
        String sql = "userId = " + userId;
        sql += " AND hide = 1";
        sql += " AND `delete` = 0";
        return findBeans(sql, null, "date DESC", String.valueOf(limit));
    }

    /**
     * Get all message entries before a given timestamp
     */
    public List<MessageEntry> getBeforeTimestamp(final int userId, DateTime lastDate, final int limit) {

        // Paging step: pass the date of the last entry already shown, and only strictly older
        // entries come back, newest first. With lastDate at 1000 ms, rows dated 999 and earlier
        // qualify, while another row also dated 1000 is skipped.
        String sql = "userId = ?" +
                " AND date < ?" +
                " AND hide = 0" +
                " AND `delete` = 0";

        final String[] args = {Integer.toString(userId), Long.toString(lastDate.getMillis())};
        return findBeans(sql, args, "date DESC", String.valueOf(limit));
    }

    /**
     * True when the query finds no entry for the user that is both unhidden and not marked delete.
     */
    public boolean isEmpty(long userId) {
        List<MessageEntry> messageEntries = findBeans("userId = " + userId
                + " AND hide = 0 AND `delete` = 0", null, "date DESC");

        if (messageEntries.size() == 0) {
            return true;
        }

        return false;
    }

    /**
     * Gets all entries with the hidden flag. Marked for delete are included.
     * Use this to see the trash
     */
    public List<MessageEntry> getTrashEntries(final int currentUserId) {
        return findBeans("userId = ? AND hide = ?",
                new String[]{Integer.toString(currentUserId), Integer.toString(1)}, null, null);
    }

    /**
     * Unlike getTrashEntries, this excludes rows marked delete, so a trash holding only such rows
     * counts as empty while getTrashEntries still returns them.
     */
    public boolean isTrashEmpty(int currentUserId) {
        String sql = "userId = " + currentUserId
                + " AND hide = 1"
                + " AND `delete` = 0";

        return count(sql, null) == 0;
    }


    /**
     * Gets the hidden entries of the given user before a given timestamp.
     * Entries marked for delete are excluded.
     */
    public List<MessageEntry> getHiddenBeforeTimestamp(final int userId, final DateTime lastDate, final int limit) {
        return findBeans("userId = ?" +
                        " AND date < ?" +
                        " AND hide = 1" +
                        " AND `delete` = 0",
                new String[]{Integer.toString(userId), Long.toString(lastDate.getMillis())}, "date DESC", String.valueOf(limit));
    }

    private void initMessageEntries(List<MessageEntry> messageEntries) {
        for (MessageEntry messageEntry : messageEntries) {
            initMessageEntry(messageEntry);
        }
    }

    /**
     * Appointments, caller, callee and feedback are found by the string identifier, and form
     * fields by the numeric id. The lists are copied into new ArrayLists before being set on the
     * bean.
     */
    private void initMessageEntry(MessageEntry messageEntry) {
        if (messageEntry == null) {
            return;
        }

        String messageEntryId = messageEntry.getIdentifier();

        List<Appointment> calendarEntries = calendarEntryDao.getAllForCallNoteId(messageEntryId);
        messageEntry.setCalendarEntries(new ArrayList<Appointment>(calendarEntries));


        List<AdditionalField> additionalFields = formFieldDao.getAllForCallNoteId(messageEntry.getId());
        messageEntry.setFormFields(new ArrayList<AdditionalField>(additionalFields));


        messageEntry.setCaller(callerDao.get(messageEntryId));
        messageEntry.setCallee(calleeDao.get(messageEntryId));
        messageEntry.setFeedback(feedbackDao.get(messageEntryId));
    }

    /**
     * Sets read and stamps lastChangeDoc with the current time on every unhidden row of the user.
     * The condition does not check read, so already-read rows also get the new timestamp, and the
     * filter chain is not applied.
     */
    public void markAllRead(int currentUserId) {
        DateTime time = DateTime.now();
        ContentValues values = new ContentValues();
        values.put("read", true);
        values.put("lastChangeDoc", time.getMillis());

        final String WHERE_UNREAD_ENTRIES = "userId = " + currentUserId + " AND hide = 0";
        db.update(getTableName(), values, WHERE_UNREAD_ENTRIES, null);
    }

    /**
     * Check if there is a filter active for the DAO
     *
     */
    public boolean isFilterActive() {
        return this.filterChain.isFilterActive();
    }
}
