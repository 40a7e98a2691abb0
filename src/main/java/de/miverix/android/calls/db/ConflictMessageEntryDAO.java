/*
 * Stores MessageEntry copies in the ConflictMessageEntry table, keyed per user by the entry
 * identifier, which is kept in the originId column. save looks for an existing row with the same
 * user and identifier. It then clones the entry with a fresh change time and either that row's id
 * or 0, and hands the clone to the base DAO. getContentValuesFor and createBean convert between
 * entries and rows: DateTime values become epoch milliseconds on the way in and formatted text on
 * the way out. Lookups and deletes filter on userId and originId.
 */
package de.miverix.android.calls.db;

import android.content.ContentValues;
import android.database.Cursor;

import de.miverix.android.application.model.DateTimeConstants;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.calls.model.MessageState;
import de.miverix.android.common.db.DAO;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ConflictMessageEntryDAO extends DAO<MessageEntry>{

    /**
     * Shared formatter for every date string given to the entry setters, using the pattern
     * dd.MM.yyyy HH:mm:ss in the time zone from DateTimeConstants.
     */
    private DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss").withZone(DateTimeConstants.TIMEZONE);

    public void save(MessageEntry bean) {
        // The stored row decides the id. A repeat save for the same user and identifier reuses
        // that row's id; otherwise the id is 0.
        MessageEntry oldMessageEntry = getByMessageEntryId(bean.getUserId(), bean.getIdentifier());
        MessageEntry clone = cloneMessageEntry(bean);
        // lastChangeDoc is overwritten with the current time, so the stored value records when
        // this copy was saved, not the source entry's own change time.
        clone.setLastChangeDoc(DateTime.now().toString(dateFormatter));
        if (oldMessageEntry == null) {
            clone.setId(0);
        } else {
            clone.setId(oldMessageEntry.getId());
        }
        super.save(clone);
    }

    /**
     * Removes the row whose originId equals the identifier for that user; the numeric user id is
     * passed as text to fill the first placeholder.
     */
    public void deleteByMessageEntryId(long userId, String identifier) {
        String userIdStr = String.valueOf(userId);
        String[] whereArgs = {userIdStr, identifier};
        db.delete("ConflictMessageEntry" , "userId = ? AND originId = ?", whereArgs);
    }

    /**
     * Clears every conflict row that belongs to one user.
     */
    public void deleteByUserId(long userId) {
        String userIdStr = String.valueOf(userId);
        String[] whereArgs = {userIdStr};
        db.delete("ConflictMessageEntry", "userId = ?", whereArgs);
    }

    public List<MessageEntry> getByUserId(long userId) {
        return findBeans("userId = "  + String.valueOf(userId), null, null, null);
    }

    public MessageEntry getByMessageEntryId(long userId, String identifier) {
        // Returns at most one entry. The identifier is matched against originId, which the table
        // declares UNIQUE.
        return findSingleBean("userId = ? AND originId = ?", new String[] { String.valueOf(userId), identifier }, null);
    }

    /**
     * Copies every mapped field except the id into a new entry. Each DateTime is set again as a
     * string in dateFormatter's pattern, and a null date stays null.
     */
    public MessageEntry cloneMessageEntry(MessageEntry bean) {
        MessageEntry clone = new MessageEntry();
        clone.setIdentifier(bean.getIdentifier());
        clone.setSubjectDoc(bean.getSubjectDoc());
        clone.setTo(bean.getTo());
        clone.setFrom(bean.getFrom());
        clone.setDocumentType(bean.getDocumentType());
        clone.setCallReason(bean.getCallReason());
        clone.setDate(bean.getDate() != null ? bean.getDate().toString(dateFormatter) : null);
        clone.setSuppress(bean.getSuppress() != null ? bean.getSuppress().toString(dateFormatter) : null);
        clone.setLastChangeDoc(bean.getLastChangeDoc() != null ? bean.getLastChangeDoc().toString(dateFormatter) : null);
        clone.setHide(bean.isHide());
        clone.setDelete(bean.isDelete());
        clone.setRead(bean.isRead());
        clone.setUrgent(bean.isUrgent());
        clone.setCustomerId(bean.getCustomerId());
        clone.setState(bean.getState());
        clone.setSubject(bean.getSubject());
        clone.setNote(bean.getNote());
        clone.setType(bean.getType());
        clone.setUrl(bean.getUrl());
        clone.setContent(bean.getContent());
        clone.setDuration(bean.getDuration());
        clone.setUserId(bean.getUserId());
        clone.setSearch(bean.getSearch());
        return clone;
    }

    @Override
    protected MessageEntry createBean(Cursor cursor) {
        // Cursor positions 0 to 23 assume the columns arrive in the order of
        // ConflictMessageEntryTable.COLUMNS: the id is first, originId is at 1, the dates are at 7
        // to 9, the flags at 10 to 13, userId at 22 and search at 23.
        MessageEntry bean = new MessageEntry();
        bean.setId(cursor.getInt(0));
        bean.setIdentifier(cursor.getString(1));
        bean.setSubjectDoc(cursor.getString(2));
        bean.setTo(cursor.getString(3));
        bean.setFrom(cursor.getString(4));
        bean.setDocumentType(cursor.getString(5));
        bean.setCallReason(cursor.getString(6));
        // Dates are rebuilt from epoch milliseconds. A date saved as null was written as 0 by
        // getMillis, so it reads back as the formatted epoch instant rather than as null.
        bean.setDate(new DateTime(cursor.getLong(7)).toString(dateFormatter));
        bean.setSuppress(new DateTime(cursor.getLong(8)).toString(dateFormatter));
        bean.setLastChangeDoc(new DateTime(cursor.getLong(9)).toString(dateFormatter));
        // A flag counts as true only when it is stored as exactly 1.
        bean.setHide(cursor.getInt(10) == 1);
        bean.setDelete(cursor.getInt(11) == 1);
        bean.setRead(cursor.getInt(12) == 1);
        bean.setUrgent(cursor.getInt(13) == 1 ? true: false);
        bean.setCustomerId(cursor.getInt(14));
        // The state text is turned back into a MessageState only when present; getContentValuesFor
        // writes the enum name, so the two conversions must agree.
        bean.setState(cursor.getString(15)!=null?MessageState.convertToMessageState(cursor.getString(15)):null);
        bean.setSubject(cursor.getString(16));
        bean.setNote(cursor.getString(17));
        bean.setType(cursor.getString(18));
        bean.setUrl(cursor.getString(19));
        bean.setContent(cursor.getString(20));
        bean.setDuration(cursor.getInt(21));
        bean.setUserId(cursor.getInt(22));
        bean.setSearch(cursor.getString(23));
        return bean;
    }

    @Override
    protected ContentValues getContentValuesFor(MessageEntry bean) {
        ContentValues values = new ContentValues();
        // The entry identifier goes into originId, the column used by the lookup and delete
        // queries.
        values.put("originId", bean.getIdentifier());
        values.put("subjectDoc", bean.getSubjectDoc());
        values.put("_to", bean.getTo());
        values.put("_from", bean.getFrom());
        values.put("documentType", bean.getDocumentType());
        values.put("callReason", bean.getCallReason());
        values.put("date", getMillis(bean.getDate()));
        values.put("suppress", getMillis(bean.getSuppress()));
        values.put("lastChangeDoc", getMillis(bean.getLastChangeDoc()));
        values.put("hide", bean.isHide());
        // delete is an SQL keyword, so the column name keeps its backticks, matching
        // ConflictMessageEntryTable.DELETE.
        values.put("`delete`", bean.isDelete());
        values.put("read", bean.isRead());
        values.put("urgent", bean.isUrgent());
        values.put("customerId", bean.getCustomerId());
        values.put("state", bean.getState() != null ? bean.getState().name() : null);
        values.put("subject", bean.getSubject());
        values.put("note", bean.getNote());
        values.put("type", bean.getType());
        values.put("url", bean.getUrl());
        values.put("content", bean.getContent());
        values.put("duration", bean.getDuration());
        values.put("userId", bean.getUserId());
        values.put("search", bean.getSearch());
        return values;
    }

    /**
     * Converts a DateTime to epoch milliseconds, using 0 for null so the INTEGER date columns
     * always receive a number.
     */
    private long getMillis(DateTime time) {
        if (time == null) {
            return 0;
        }
        return time.getMillis();
    }

    @Override
    protected String getTableName() {
        return ConflictMessageEntryTable.TABLE_NAME;
    }
}
