/*
 * Stores and reads per-account incoming-call settings in the SQLite table incoming_call_setting
 * through Room. The constructor builds five statement holders once against the shared database:
 * three entity adapters that bind an IncomingCallSetting's fields, and two reusable statements
 * keyed only by account id. Each write runs in its own transaction that is marked successful only
 * after its statement runs, so an exception rolls it back. The single read returns one setting or
 * null, and the enabled flag is kept as an integer, 1 or 0.
 */
package th.co.velravo.rest.client.incomingcall.data.source.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting;

public final class IncomingCallSettingDao_Impl implements IncomingCallSettingDao {
  /**
   * Database whose transactions and query pool every method here shares; each statement holder
   * below is tied to it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IncomingCallSetting> __insertionAdapterOfIncomingCallSetting;

  private final EntityDeletionOrUpdateAdapter<IncomingCallSetting> __deletionAdapterOfIncomingCallSetting;

  private final EntityDeletionOrUpdateAdapter<IncomingCallSetting> __updateAdapterOfIncomingCallSetting;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEnabledSetting;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public IncomingCallSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIncomingCallSetting = new EntityInsertionAdapter<IncomingCallSetting>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means an insert that hits a uniqueness conflict removes the clashing
        // row and writes the new one instead of failing.
        return "INSERT OR REPLACE INTO `incoming_call_setting` (`userAccountId`,`enabled`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncomingCallSetting value) {
        // A null account id is bound as SQL NULL rather than unboxed, which would throw
        // NullPointerException.
        if (value.getUserAccountId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUserAccountId());
        }
        final Integer _tmp;
        // Boolean enabled becomes 1 for true, 0 for false and NULL for null; for example false
        // binds 0 to slot 2.
        if (value.getEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfIncomingCallSetting = new EntityDeletionOrUpdateAdapter<IncomingCallSetting>(__db) {
      @Override
      public String createQuery() {
        // Matches on the entity's userAccountId only, so the enabled value plays no part; an id
        // that matches no row deletes nothing.
        return "DELETE FROM `incoming_call_setting` WHERE `userAccountId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncomingCallSetting value) {
        if (value.getUserAccountId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUserAccountId());
        }
      }
    };
    this.__updateAdapterOfIncomingCallSetting = new EntityDeletionOrUpdateAdapter<IncomingCallSetting>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rolls back this statement on a constraint violation. The id is bound
        // twice, as the new value in slot 1 and as the match key in slot 3, so the key column is
        // rewritten with its own value.
        return "UPDATE OR ABORT `incoming_call_setting` SET `userAccountId` = ?,`enabled` = ? WHERE `userAccountId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncomingCallSetting value) {
        if (value.getUserAccountId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUserAccountId());
        }
        final Integer _tmp;
        if (value.getEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getUserAccountId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUserAccountId());
        }
      }
    };
    this.__preparedStmtOfUpdateEnabledSetting = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the enabled column, so no full entity is needed; unlike insert, it never
        // creates a missing row.
        final String _query = "UPDATE incoming_call_setting SET enabled = ? WHERE userAccountId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM incoming_call_setting WHERE userAccountId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final IncomingCallSetting incomingCallSetting) {
    // Stops a call made from inside a suspending Room transaction before this blocking write
    // begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIncomingCallSetting.insert(incomingCallSetting);
      // Without this mark endTransaction rolls the insert back; an exception from insert skips
      // this line, leaving the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final IncomingCallSetting incomingCallSetting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the delete; the affected row count it returns is not
      // passed on to the caller.
      __deletionAdapterOfIncomingCallSetting.handle(incomingCallSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final IncomingCallSetting incomingCallSetting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfIncomingCallSetting.handle(incomingCallSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEnabledSetting(final boolean enable, final int userAccountId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; release in finally hands it back so later
    // calls can reuse it even after an exception.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnabledSetting.acquire();
    int _argIndex = 1;
    // true binds 1 and false binds 0, the same encoding the entity adapters use.
    final int _tmp = enable ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userAccountId);
    __db.beginTransaction();
    try {
      // Updates every row with this userAccountId; when none matches, nothing changes and no error
      // is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEnabledSetting.release(_stmt);
    }
  }

  @Override
  public void delete(final int userAccountId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userAccountId);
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
  public IncomingCallSetting getIncomingCallSetting(final int userAccountId) {
    final String _sql = "SELECT * FROM incoming_call_setting WHERE userAccountId = ?";
    // Borrows a pooled query object with one argument slot; release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userAccountId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, and a missing column throws rather than reading
      // the wrong field.
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final IncomingCallSetting _result;
      // Only the first row is read; with no matching row the method returns null, so callers must
      // handle null.
      if (_cursor.moveToFirst()) {
        final Integer _tmpUserAccountId;
        if (_cursor.isNull(_cursorIndexOfUserAccountId)) {
          _tmpUserAccountId = null;
        } else {
          _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        }
        final Boolean _tmpEnabled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        }
        if (_tmp == null) {
          _tmpEnabled = null;
        } else {
          // Any non-zero stored value counts as enabled, so 1 gives true, 0 gives false, and NULL
          // stays null.
          _tmpEnabled = _tmp != 0;
        }
        _result = new IncomingCallSetting(_tmpUserAccountId,_tmpEnabled);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column here maps with built-in conversions only.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
