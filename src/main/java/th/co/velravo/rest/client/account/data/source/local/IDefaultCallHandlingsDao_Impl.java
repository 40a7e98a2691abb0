/*
 * Keeps DefaultCallHandling records in the defaultcallhandlings table of a Room database,
 * addressed by phoneServiceId. The constructor builds three reusable statements against the shared
 * database: an insert-or-replace, an update matched on phoneServiceId, and a delete by
 * phoneServiceId. Each write method runs one of them inside its own transaction. The read method
 * runs a one-off select and maps only the first matching row back onto a new object, or returns
 * null. Every method first asserts that it is not running inside a suspending transaction, so all
 * calls here are blocking.
 */
package th.co.velravo.rest.client.account.data.source.local;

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

import th.co.velravo.rest.model.phoneservice.DefaultCallHandling;

@SuppressWarnings("unchecked")
public final class IDefaultCallHandlingsDao_Impl implements IDefaultCallHandlingsDao {
  /**
   * The one database that every adapter and statement below is bound to; each write begins and
   * ends its transaction on it.
   */
  private final RoomDatabase db;

  private final EntityInsertionAdapter<DefaultCallHandling> __insertionAdapterOfDefaultCallHandling;

  private final EntityDeletionOrUpdateAdapter<DefaultCallHandling> __updateAdapterOfDefaultCallHandling;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPhoneServiceId;

  public IDefaultCallHandlingsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDefaultCallHandling = new EntityInsertionAdapter<DefaultCallHandling>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a key is removed and the new one written, so
        // insert doubles as an upsert. The four placeholders follow the column order that bind
        // fills.
        return "INSERT OR REPLACE INTO `defaultcallhandlings` (`phoneServiceId`,`info`,`excuse`,`forwardingInstruction`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DefaultCallHandling value) {
        stmt.bindLong(1, value.getPhoneServiceId());
        // Nullable strings get an explicit SQL NULL instead of going through bindString, so a null
        // field reads back as null.
        if (value.getInfo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInfo());
        }
        if (value.getExcuse() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExcuse());
        }
        if (value.getForwardingInstruction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getForwardingInstruction());
        }
      }
    };
    this.__updateAdapterOfDefaultCallHandling = new EntityDeletionOrUpdateAdapter<DefaultCallHandling>(__db) {
      @Override
      public String createQuery() {
        // The fifth placeholder is the WHERE key and the first sets the same column, both from
        // getPhoneServiceId. So update can never move a row to another id, and if no row has that
        // id nothing is written and nothing is created.
        return "UPDATE OR ABORT `defaultcallhandlings` SET `phoneServiceId` = ?,`info` = ?,`excuse` = ?,`forwardingInstruction` = ? WHERE `phoneServiceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DefaultCallHandling value) {
        stmt.bindLong(1, value.getPhoneServiceId());
        if (value.getInfo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInfo());
        }
        if (value.getExcuse() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExcuse());
        }
        if (value.getForwardingInstruction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getForwardingInstruction());
        }
        stmt.bindLong(5, value.getPhoneServiceId());
      }
    };
    // One compiled DELETE is shared across calls; every acquire must be paired with a release.
    this.__preparedStmtOfDeleteByPhoneServiceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM defaultcallhandlings WHERE phoneServiceId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DefaultCallHandling obj) {
    // Guards against being called from inside a suspending transaction before any work starts.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfDefaultCallHandling.insert(obj);
      // Marking success before endTransaction commits the write; if insert throws, endTransaction
      // in the finally block rolls it back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final DefaultCallHandling obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of rows changed, but it is dropped here, so callers can't tell
      // whether a row with that id existed.
      __updateAdapterOfDefaultCallHandling.handle(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deleteByPhoneServiceId(final int phoneServiceId) {
    db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens, and the finally block releases it even
    // when execution throws, so the shared statement is always handed back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPhoneServiceId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, phoneServiceId);
    db.beginTransaction();
    try {
      // The count of removed rows: 0 when the id has no row, 1 when a single row matched.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteByPhoneServiceId.release(_stmt);
    }
  }

  @Override
  public DefaultCallHandling getDefaultCallHandling(final int phoneServiceId) {
    final String _sql = "SELECT * FROM defaultcallhandlings WHERE phoneServiceId = ?";
    // The query object comes from a pool sized for one argument and is released in the finally
    // block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, phoneServiceId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Each column lookup throws if the SELECT * result lacks that column, so a table schema that
      // differs from these names fails here, not silently.
      final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfExcuse = CursorUtil.getColumnIndexOrThrow(_cursor, "excuse");
      final int _cursorIndexOfForwardingInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardingInstruction");
      final DefaultCallHandling _result;
      // Only the first row is read; no match yields null rather than an empty object.
      if(_cursor.moveToFirst()) {
        _result = new DefaultCallHandling();
        final int _tmpPhoneServiceId;
        _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
        _result.setPhoneServiceId(_tmpPhoneServiceId);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _result.setInfo(_tmpInfo);
        final String _tmpExcuse;
        if (_cursor.isNull(_cursorIndexOfExcuse)) {
          _tmpExcuse = null;
        } else {
          _tmpExcuse = _cursor.getString(_cursorIndexOfExcuse);
        }
        _result.setExcuse(_tmpExcuse);
        final String _tmpForwardingInstruction;
        if (_cursor.isNull(_cursorIndexOfForwardingInstruction)) {
          _tmpForwardingInstruction = null;
        } else {
          _tmpForwardingInstruction = _cursor.getString(_cursorIndexOfForwardingInstruction);
        }
        _result.setForwardingInstruction(_tmpForwardingInstruction);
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
   * Empty because every column here maps straight to an int or String without a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
