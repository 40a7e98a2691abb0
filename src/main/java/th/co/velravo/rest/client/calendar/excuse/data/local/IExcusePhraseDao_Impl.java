/*
 * Stores and reads Excuse rows in the excuse_phrase table through a Room database, grouped by
 * phoneServiceId. Writes use an adapter or a shared statement built once in the constructor. Each
 * write runs in its own transaction, which commits only when setTransactionSuccessful is reached.
 * Reads bind the phone service id, walk a cursor and copy each column into a fresh Excuse. Every
 * method first checks that it is not running inside a suspending transaction.
 */
package th.co.velravo.rest.client.calendar.excuse.data.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import th.co.velravo.rest.model.calendar.Excuse;

@SuppressWarnings("unchecked")
public final class IExcusePhraseDao_Impl implements IExcusePhraseDao {
  /**
   * Database behind every adapter, statement and query in this class.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Excuse> __insertionAdapterOfExcuse;

  private final EntityDeletionOrUpdateAdapter<Excuse> __deletionAdapterOfExcuse;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public IExcusePhraseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExcuse = new EntityInsertionAdapter<Excuse>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so 0 means no key was supplied. A nonzero id
        // that matches a stored row makes OR REPLACE overwrite that row, usageCount included.
        return "INSERT OR REPLACE INTO `excuse_phrase` (`id`,`phoneServiceId`,`excuse`,`lastUsed`,`usageCount`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Excuse value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPhoneServiceId());
        // Null text fields are bound as SQL NULL instead of being passed to bindString.
        if (value.getExcuse() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExcuse());
        }
        if (value.getLastUsed() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastUsed());
        }
        stmt.bindLong(5, value.getUsageCount());
      }
    };
    this.__deletionAdapterOfExcuse = new EntityDeletionOrUpdateAdapter<Excuse>(__db) {
      @Override
      public String createQuery() {
        // Only id is bound, so an Excuse passed to delete needs just its id set and its other
        // fields are ignored.
        return "DELETE FROM `excuse_phrase` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Excuse value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // One statement object is kept and reused between calls; delete(int) acquires it and must
    // release it when done.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM excuse_phrase WHERE phoneServiceId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Excuse> excuses) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If any row throws, endTransaction runs without
    // success set, and the rows already written from the list are rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfExcuse.insert(excuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Excuse excuse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfExcuse.handle(excuse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int phoneServiceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction opens. The statement is released in finally so the
    // next call can acquire it even if the delete throws.
    _stmt.bindLong(_argIndex, phoneServiceId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Excuse> getExcuses(final int phoneServiceId) {
    // Most used comes first, and ties fall back to the excuse text. For example, counts 5 "busy",
    // 5 "away" and 2 "late" come back as away, busy, late.
    final String _sql = "SELECT * FROM excuse_phrase WHERE phoneServiceId = ? ORDER BY usageCount DESC, excuse";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, phoneServiceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
      final int _cursorIndexOfExcuse = CursorUtil.getColumnIndexOrThrow(_cursor, "excuse");
      final int _cursorIndexOfLastUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsed");
      final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usageCount");
      final List<Excuse> _result = new ArrayList<Excuse>(_cursor.getCount());
      // When no rows match, the loop never runs and an empty list is returned, not null.
      while(_cursor.moveToNext()) {
        final Excuse _item;
        _item = new Excuse();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpPhoneServiceId;
        _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
        _item.setPhoneServiceId(_tmpPhoneServiceId);
        final String _tmpExcuse;
        if (_cursor.isNull(_cursorIndexOfExcuse)) {
          _tmpExcuse = null;
        } else {
          _tmpExcuse = _cursor.getString(_cursorIndexOfExcuse);
        }
        _item.setExcuse(_tmpExcuse);
        final String _tmpLastUsed;
        if (_cursor.isNull(_cursorIndexOfLastUsed)) {
          _tmpLastUsed = null;
        } else {
          _tmpLastUsed = _cursor.getString(_cursorIndexOfLastUsed);
        }
        _item.setLastUsed(_tmpLastUsed);
        final int _tmpUsageCount;
        _tmpUsageCount = _cursor.getInt(_cursorIndexOfUsageCount);
        _item.setUsageCount(_tmpUsageCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when reading fails.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every column maps to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
