/*
 * Keeps a library of reusable agenda messages in the AgendaMessage table, each keyed by a
 * searchString produced by AgendaMessageNormalizer, so texts that normalize alike share one row.
 * Local and remote saves look up that key first, then either insert a new row or rewrite the
 * existing one through updateMessage; only local saves raise usageCount. Lookups search the key
 * with LIKE and sort by usageCount, so the most used messages come first.
 */
package de.miverix.android.callinstruction.db;

import android.content.ContentValues;
import android.database.Cursor;

import de.miverix.android.callinstruction.model.AgendaMessage;
import de.miverix.android.callinstruction.utils.AgendaMessageNormalizer;
import de.miverix.android.common.db.DAO;

import java.util.List;

import org.joda.time.DateTime;

public class AgendaMessageDAO extends DAO<AgendaMessage> {

    private AgendaMessageNormalizer normalizer = new AgendaMessageNormalizer();

    public void saveOrUpdateMessage(int instruction, String message) {
        // The normalized text is the lookup key, so a message that normalizes to an existing key
        // updates that row instead of adding a new one.
        String searchString = normalizer.normalize(message);
        AgendaMessage agendaMessage = findSingleBean("searchString = ?", new String[]{searchString}, null);
        if (agendaMessage == null) {
            AgendaMessage localMessage = new AgendaMessage(instruction, message, "local", DateTime.now());
            // A new local message is stored already counted once, one above whatever the
            // constructor set.
            localMessage.setUsageCount(localMessage.getUsageCount() + 1);
            save(localMessage);
        } else {
            updateMessage(instruction, message, searchString, agendaMessage.getUsageCount() + 1);
        }

    }

    public void saveRemoteMessage(int instruction, String message) {
        // remote messages of instruction 6 are stored as instruction 2
        if (instruction == 6) {
            instruction = 2;
        }
        String searchString = normalizer.normalize(message);
        AgendaMessage agendaMessage = findSingleBean("searchString = ?", new String[]{searchString}, null);
        if (agendaMessage == null) {
            save(new AgendaMessage(instruction, message, "remote", DateTime.now()));
        } else {
            // A remote refresh keeps the current usage count, so server syncs don't change how
            // often a message counts as used.
            updateMessage(instruction, message, searchString, agendaMessage.getUsageCount());
        }
    }

    public List<AgendaMessage> get(String searchText, String originalMessage) {
        // The backslash is escaped first, so the backslashes added next are not doubled. Then %
        // and _ get a backslash so LIKE treats them literally (ESCAPE '\\' declares it), and
        // single quotes are doubled for the quoted literal; for example, 50%_off becomes 50\%\_off
        // and matches only that text. The row whose message equals originalMessage is excluded.
        String searchString = searchText.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_").replace("'", "''");
        originalMessage = originalMessage.replace("'", "''");
        return findBeans("searchString LIKE '%" + searchString + "%' ESCAPE '\\' AND message!= '" + originalMessage + "'", null, "usageCount DESC", null);
    }

    @Override
    public List<AgendaMessage> getAll() {
        return findBeans(null, null, "usageCount DESC", null);
    }

    public List<AgendaMessage> get(int instruction, String searchText, String originalMessage) {
        String searchString = searchText.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_").replace("'", "''");
        originalMessage = originalMessage.replace("'", "''");
        // Runs the same search as the two-argument get, narrowed to one instruction.
        return findBeans("searchString LIKE '%" + searchString + "%' ESCAPE '\\' AND instruction=" + instruction + " AND message!= '" + originalMessage + "'", null, "usageCount DESC", null);
    }

    public AgendaMessage getMostUsed(int instruction) {
        // SQLite returns the bare columns from the row that holds MAX(usageCount), so the single
        // result is the most used message for this instruction.
        List<AgendaMessage> beans = createBeans(db.rawQuery("SELECT *, MAX(usageCount) FROM " + tableName + " WHERE instruction=" + instruction, null));
        // No row, or a top count of zero, yields null.
        return (beans.size() == 0 || beans.get(0).getUsageCount() == 0) ? null : beans.get(0);
    }

    public AgendaMessage getRecentUsed() {
        // Only messages used more than once qualify, with the most recently updated first; that
        // first row is returned.
        List<AgendaMessage> beans = createBeans(db.rawQuery("SELECT * FROM " + tableName + " WHERE usageCount > 1 ORDER BY lastUpdated DESC", null));
        return (beans.size() == 0 || beans.get(0).getUsageCount() == 0) ? null : beans.get(0);
    }

    @Override
    protected AgendaMessage createBean(Cursor cursor) {
        AgendaMessage bean = new AgendaMessage();
        bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        bean.setUsageCount(cursor.getInt(cursor.getColumnIndex("usageCount")));
        bean.setInstruction(cursor.getInt(cursor.getColumnIndex("instruction")));
        bean.setMessage(cursor.getString(cursor.getColumnIndex("message")));
        bean.setSearchString(cursor.getString(cursor.getColumnIndex("searchString")));
        bean.setSource(cursor.getString(cursor.getColumnIndex("source")));
        bean.setLastUpdated(new DateTime(cursor.getLong(cursor.getColumnIndex("lastUpdated"))));

        return bean;
    }

    @Override
    protected ContentValues getContentValuesFor(AgendaMessage bean) {
        ContentValues values = new ContentValues();
        values.put("usageCount", bean.getUsageCount());
        values.put("instruction", bean.getInstruction());
        values.put("message", bean.getMessage());
        values.put("searchString", bean.getSearchString());
        values.put("source", bean.getSource());
        values.put("lastUpdated", bean.getLastUpdated().getMillis());
        return values;
    }

    @Override
    protected String getTableName() {
        return "AgendaMessage";
    }


    private void updateMessage(int instruction, String message, String searchString, int usageCount) {
        ContentValues values = new ContentValues();
        values.put("usageCount", usageCount);
        values.put("message", message);
        values.put("searchString", searchString);
        values.put("lastUpdated", DateTime.now().getMillis());
        // Rewrites every row with this searchString; the instruction column keeps its stored
        // value.
        db.update(tableName, values, "searchString=?", new String[]{searchString});
    }

    @Override
    protected AgendaMessage findSingleBean(String where, String[] whereArgs, String orderBy) {
        return super.findSingleBean(where, whereArgs, orderBy);
    }

    public List<AgendaMessage> getRemoteMessage() {
        // Rows inserted by saveRemoteMessage carry the source remote, and the loader compares
        // against this set when it syncs.
        return  findBeans("source= ?", new String[]{"remote"}, null);
    }
}
