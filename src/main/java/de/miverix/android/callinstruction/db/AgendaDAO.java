/*
 * Stores agenda entries per user in the Agenda table and answers time-based queries over them.
 * Rows map to beans through createBean and getContentValuesFor, which must agree on column names.
 * Start and end are kept as epoch milliseconds, so every time filter compares plain numbers. An
 * incoming entry is matched to its row by origin id (agendaId) plus userId, while _id is the local
 * key; update, updateAll and saveOrUpdate resolve or replace rows by that pair before writing. The
 * "now" used in queries is the current time cut to the whole minute.
 */
package de.miverix.android.callinstruction.db;

import android.content.ContentValues;
import android.database.Cursor;

import de.miverix.android.application.model.DateTimeConstants;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.common.db.DAO;

import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;

public class AgendaDAO extends DAO<AgendaEntry> {

    /**
     * Matches on the origin id stored in agendaId, not on the local _id.
     */
    public AgendaEntry get(long userId, String entryId) {
        return findSingleBean("userId = ? AND agendaId = ?", new String[]{String.valueOf(userId), entryId}, null);
    }

    public List<AgendaEntry> getUpcomingEntries(int upcomingEntriesCount, int currentUserId) {
        // Returns entries starting strictly after the current minute, earliest first, capped at
        // upcomingEntriesCount rows by the limit argument. An entry that is already running is not
        // included.
        return findBeans("start > " + getNow() + " AND userId = " + currentUserId, null, "start", Integer.toString(upcomingEntriesCount));
    }

    public List<AgendaEntry> getInPeriod(DateTime start, DateTime end, int currentUserId) {
        return findBeans(whereInPeriod(start, end, currentUserId), null, "start", null);
    }

    /**
     * An entry is current when the truncated now lies within start..end, with both ends inclusive.
     * When several entries overlap, the ordering by start decides which one is returned.
     */
    public AgendaEntry getCurrentEntry(int currentUserId) {
        long now = getNow();
        return findSingleBean("start <= " + now + " AND end >= " + now + " AND userId = '" + currentUserId + "'", null, "start");
    }

    public AgendaEntry getLastEndEntry(int currentUserId) {
        // Orders by end descending, so the entry with the latest end comes first.
        return findSingleBean("userId = " + currentUserId, null, "end DESC");
    }

    public DateTime getLastEndDate(int currentUserId) {
        DateTime maxDateTime = getMaxDateTime("end", "userId=" + currentUserId);
        // With no entries, or a stored end of 0 ms, this falls back to the current time cut to the
        // minute, so callers always get a non-null date.
        if (maxDateTime == null || maxDateTime.getMillis() == 0) {
            return DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0);
        }
        return maxDateTime;
    }

    public DateTime getFirstStartDate(int currentUserId) {
        // Only entries that both started and ended before now count, so an entry still running is
        // ignored. With none, the current minute is returned, as in getLastEndDate.
        DateTime minDateTime = getMinDateTime("start", "userId=" + currentUserId + " AND start < " + getNow() + " AND end < " + getNow());
        if (minDateTime == null || minDateTime.getMillis() == 0) {
            return DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0);
        }
        return minDateTime;
    }

    public List<AgendaEntry> getAfterTimestamp(int userId, DateTime startTimeStamp, int count) {
        // Includes an entry that began before the timestamp but is still running (its end is after
        // it). Results are ordered by start ascending and limited to count rows.
        return findBeans("userId = ? AND (start > ? OR end > ?)", new String[]{Integer.toString(userId), Long.toString(startTimeStamp.getMillis()), Long.toString(startTimeStamp.getMillis())}, "start ASC", Integer.toString(count));
    }

    public List<AgendaEntry> getBeforeTimestamp(int userId, DateTime endTimeStamp, int count) {
        // Counterpart of getAfterTimestamp: only entries wholly before the timestamp, newest start
        // first, so the limit keeps the count most recent ones.
        return findBeans("userId = ? AND start < ? AND end < ?", new String[]{Integer.toString(userId), Long.toString(endTimeStamp.getMillis()), Long.toString(endTimeStamp.getMillis())}, "start DESC", Integer.toString(count));
    }

    /**
     * The row id is resolved from the origin id and user, so save() writes onto the row already
     * stored for that agenda id and user.
     */
    public void update(AgendaEntry agendaEntry) {
        Integer id = getInteger("_id", "agendaId='" + escapeLiteral(agendaEntry.getOriginId()) + "' AND userId = ?", new String[]{String.valueOf(agendaEntry.getUserId())});
        agendaEntry.setId(id);
        save(agendaEntry);
    }

    /**
     * All ids are resolved first (by origin id and user), then the whole collection is written in
     * one saveAll() call.
     */
    public void updateAll(Collection<AgendaEntry> agendaEntries) {
        for (AgendaEntry agendaEntry : agendaEntries) {
            Integer id = getInteger("_id", "agendaId='" + escapeLiteral(agendaEntry.getOriginId()) + "' AND userId = ?", new String[]{String.valueOf(agendaEntry.getUserId())});
            agendaEntry.setId(id);
        }
        saveAll(agendaEntries);
    }

    /**
     * For each incoming entry, any row with the same origin id and this userId is deleted, and
     * then the whole collection is inserted anew, so stored rows are replaced rather than merged.
     * The lookup uses the userId argument, while the inserted rows carry each entry's own userId.
     */
    public void saveOrUpdate(int userId, Collection<AgendaEntry> response) {
        for (AgendaEntry entry : response) {
            AgendaEntry first = findSingleBean("userId = ? AND agendaId = ?", new String[]{String.valueOf(userId), entry.getOriginId()}, null);
            if(first != null){
                db.delete(tableName, "agendaId = ? AND userId = ?", new String[]{entry.getOriginId(), String.valueOf(userId)});
            }
        }
        saveAll(response);
    }

    public List<AgendaEntry> getAllBetween(int userId, DateTime startDate, DateTime endDate) {
        // Both bounds are exclusive: an entry starting exactly at startDate or ending exactly at
        // endDate is left out. Unlike getInPeriod, partial overlaps don't count.
        return findBeans("userId = ? AND start > ? AND end < ?", new String[]{Integer.toString(userId), Long.toString(startDate.getMillis()), Long.toString(endDate.getMillis())}, "start ASC");
    }

    public List<AgendaEntry> getAllFromUser(int userId){
        return findBeans("userId = ?", new String[]{Integer.toString(userId)}, "start ASC");
    }

    public void deleteByUserId(long userId) {
        String userIdString = String.valueOf(userId);
        String where = "userId = ?";
        String[] whereArgs = {userIdString};
        db.delete("Agenda", where, whereArgs);
    }

    @Override
    protected AgendaEntry createBean(Cursor cursor) {
        AgendaEntry bean = new AgendaEntry();
        // Dates are rebuilt from the stored epoch milliseconds. The column names here must match
        // those written in getContentValuesFor.
        bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        bean.setOriginId(cursor.getString(cursor.getColumnIndex("agendaId")));
        bean.setName(cursor.getString(cursor.getColumnIndex("name")));
        bean.setStartDate(new DateTime(cursor.getLong(cursor.getColumnIndex("start"))));
        bean.setEndDate(new DateTime(cursor.getLong(cursor.getColumnIndex("end"))));
        bean.setInstructionID(cursor.getInt(cursor.getColumnIndex("instructionID")));
        bean.setMessage(cursor.getString(cursor.getColumnIndex("message")));
        bean.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        bean.setCreatedDate(new DateTime(cursor.getLong(cursor.getColumnIndex("created"))));
        bean.setUpdatedDate(new DateTime(cursor.getLong(cursor.getColumnIndex("lastModified"))));
        return bean;
    }

    @Override
    protected ContentValues getContentValuesFor(AgendaEntry bean) {
        ContentValues values = new ContentValues();
        values.put("agendaId", bean.getOriginId());
        values.put("name", bean.getName());
        values.put("start", bean.getStartDate().getMillis());
        values.put("end", bean.getEndDate().getMillis());
        values.put("instructionID", bean.getInstructionID());
        values.put("message", bean.getMessage());
        values.put("userId", bean.getUserId());

        // A missing created date is set on the bean itself, so after a save the caller's object
        // carries the same stamp that was written.
        if(bean.getCreatedDate() == null) {
            bean.setCreatedDate(new DateTime());
        }
        values.put("created", bean.getCreatedDate().getMillis());
        if(bean.getUpdated() == null) {
            bean.setUpdatedDate(new DateTime());
        }
        values.put("lastModified", bean.getUpdatedDate().getMillis());
        return values;
    }

    @Override
    protected String getTableName() {
        return "Agenda";
    }

    private static String escapeLiteral(String value) {
        // Doubles single quotes so the value can sit inside a quoted SQL literal; for example,
        // it's becomes it''s. A null value gives the text null.
        return value == null ? "null" : value.replace("'", "''");
    }

    private long getNow() {
        // withZone changes only the zone, not the instant, so the result is the current time
        // truncated to the minute; for example, 10:42:37.512 becomes 10:42:00.000.
        return DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0).withZone(DateTimeConstants.TIMEZONE).getMillis();
    }

    private String whereInPeriod(DateTime start, DateTime end, int currentUserId) {
        // Covers three ways an entry overlaps the period: it starts inside it, ends inside it, or
        // spans it. For a period 10–20, the entries 12–30, 5–15 and 5–25 each match one clause. An
        // entry 5–10 matches none, because it ends exactly when the period starts.
        return "((start >= " + start.getMillis() + " AND start < " + end.getMillis() + ") OR (end > " + start.getMillis() + " AND end <= " + end.getMillis() + ") OR (start <= " + start.getMillis() + " AND end >= " + end.getMillis() + ")) AND userId = " + currentUserId;
    }
}
