/*
 * Keeps CallForwardingNumber rows in the call_forwarding_number table of a Room database and reads
 * them back by forwarding id, phone service or reachability id. Insert, update and delete of
 * single entities go through adapters built once in the constructor. Deleting every row of a phone
 * service uses one shared statement that is acquired and released on each call. Each write runs in
 * its own transaction, which commits only when setTransactionSuccessful is reached, and each
 * method first checks that it is not inside a suspending transaction. Reads turn NULL integer
 * columns into null Integers and stored 0/1 values into booleans.
 */
package th.co.velravo.rest.client.callforwarding.data.source.local;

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

import th.co.velravo.rest.model.callforwarding.CallForwardingNumber;

@SuppressWarnings("unchecked")
public final class ICallForwardingNumberDao_Impl implements ICallForwardingNumberDao {
  /**
   * Database behind every adapter, statement and query in this class.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter writing all six columns, replacing on conflict.
   */
  private final EntityInsertionAdapter<CallForwardingNumber> __insertionAdapterOfCallForwardingNumber;

  /**
   * Delete adapter that matches rows on forwardingId alone.
   */
  private final EntityDeletionOrUpdateAdapter<CallForwardingNumber> __deletionAdapterOfCallForwardingNumber;

  /**
   * Update adapter that rewrites every column of the row found by the entity's forwardingId.
   */
  private final EntityDeletionOrUpdateAdapter<CallForwardingNumber> __updateAdapterOfCallForwardingNumber;

  /**
   * Shared statement that deletes all rows of one phone service; it is reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ICallForwardingNumberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallForwardingNumber = new EntityInsertionAdapter<CallForwardingNumber>(__db) {
      @Override
      public String createQuery() {
        // forwardingId is bound exactly as given, with no nullif, so the caller's key is written.
        // When the values clash with a stored row's unique key, OR REPLACE swaps that row for this
        // one. `order` is quoted because ORDER is an SQL keyword.
        return "INSERT OR REPLACE INTO `call_forwarding_number` (`forwardingId`,`order`,`phoneServiceId`,`reachabilityId`,`useInPreviewIncomingCall`,`deleted`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallForwardingNumber value) {
        // Each nullable Integer is bound as SQL NULL when absent; passing a null Integer to
        // bindLong would throw on unboxing.
        if (value.getForwardingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getForwardingId());
        }
        if (value.getOrder() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOrder());
        }
        if (value.getPhoneServiceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPhoneServiceId());
        }
        if (value.getReachabilityId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getReachabilityId());
        }
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false.
        _tmp = value.getUseInPreviewIncomingCall() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    this.__deletionAdapterOfCallForwardingNumber = new EntityDeletionOrUpdateAdapter<CallForwardingNumber>(__db) {
      @Override
      public String createQuery() {
        // The key is forwardingId only. If it is null, the WHERE clause compares with NULL, which
        // matches no row, so nothing is deleted.
        return "DELETE FROM `call_forwarding_number` WHERE `forwardingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallForwardingNumber value) {
        if (value.getForwardingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getForwardingId());
        }
      }
    };
    this.__updateAdapterOfCallForwardingNumber = new EntityDeletionOrUpdateAdapter<CallForwardingNumber>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail this statement with an error instead of replacing
        // rows. The same forwardingId sets column 1 and is bound again at position 7 to find the
        // row, so the key itself never changes through this update.
        return "UPDATE OR ABORT `call_forwarding_number` SET `forwardingId` = ?,`order` = ?,`phoneServiceId` = ?,`reachabilityId` = ?,`useInPreviewIncomingCall` = ?,`deleted` = ? WHERE `forwardingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallForwardingNumber value) {
        if (value.getForwardingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getForwardingId());
        }
        if (value.getOrder() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOrder());
        }
        if (value.getPhoneServiceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPhoneServiceId());
        }
        if (value.getReachabilityId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getReachabilityId());
        }
        final int _tmp;
        _tmp = value.getUseInPreviewIncomingCall() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // Position 7 feeds the WHERE clause; a null forwardingId matches no row, and the update
        // then changes nothing.
        if (value.getForwardingId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getForwardingId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one phone service in a single statement, whatever each row's
        // deleted flag holds.
        final String _query = "DELETE FROM call_forwarding_number WHERE phoneServiceId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CallForwardingNumber callForwardingNumber) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, success is never set and endTransaction rolls it back.
      __insertionAdapterOfCallForwardingNumber.insert(callForwardingNumber);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CallForwardingNumber callForwardingNumber) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the delete for this one entity, keyed on its forwardingId.
      __deletionAdapterOfCallForwardingNumber.handle(callForwardingNumber);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CallForwardingNumber callForwardingNumber) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the update for this one entity; if a constraint aborts it, the exception
      // leaves the transaction uncommitted.
      __updateAdapterOfCallForwardingNumber.handle(callForwardingNumber);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<CallForwardingNumber> callForwardingNumber) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per element inside this single transaction, so either
      // every update commits or, if one throws, none do.
      __updateAdapterOfCallForwardingNumber.handleMultiple(callForwardingNumber);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int phoneServiceId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in finally, after the transaction
    // ends, so it is free for the next call even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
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
  public CallForwardingNumber get(final int forwardingId, final int phoneServiceId) {
    // Both ids must match; a forwardingId that belongs to another phone service gives null.
    final String _sql = "SELECT * FROM call_forwarding_number WHERE forwardingId = ? AND phoneServiceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, forwardingId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, phoneServiceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name; a missing column throws instead of reading
      // the wrong field.
      final int _cursorIndexOfForwardingId = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardingId");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
      final int _cursorIndexOfReachabilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "reachabilityId");
      final int _cursorIndexOfUseInPreviewIncomingCall = CursorUtil.getColumnIndexOrThrow(_cursor, "useInPreviewIncomingCall");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final CallForwardingNumber _result;
      // Only the first row is read. With no row the method returns null, not an empty object.
      if(_cursor.moveToFirst()) {
        _result = new CallForwardingNumber();
        final Integer _tmpForwardingId;
        // Each nullable column is checked with isNull first so that NULL stays null; a missing
        // order is thus kept apart from an order of 0.
        if (_cursor.isNull(_cursorIndexOfForwardingId)) {
          _tmpForwardingId = null;
        } else {
          _tmpForwardingId = _cursor.getInt(_cursorIndexOfForwardingId);
        }
        _result.setForwardingId(_tmpForwardingId);
        final Integer _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        }
        _result.setOrder(_tmpOrder);
        final Integer _tmpPhoneServiceId;
        if (_cursor.isNull(_cursorIndexOfPhoneServiceId)) {
          _tmpPhoneServiceId = null;
        } else {
          _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
        }
        _result.setPhoneServiceId(_tmpPhoneServiceId);
        final Integer _tmpReachabilityId;
        if (_cursor.isNull(_cursorIndexOfReachabilityId)) {
          _tmpReachabilityId = null;
        } else {
          _tmpReachabilityId = _cursor.getInt(_cursorIndexOfReachabilityId);
        }
        _result.setReachabilityId(_tmpReachabilityId);
        final boolean _tmpUseInPreviewIncomingCall;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseInPreviewIncomingCall);
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
        _tmpUseInPreviewIncomingCall = _tmp != 0;
        _result.setUseInPreviewIncomingCall(_tmpUseInPreviewIncomingCall);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _result.setDeleted(_tmpDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CallForwardingNumber> get(final int phoneServiceId) {
    // The query has no ORDER BY, so rows are not sorted by the order column. A phone service with
    // no rows gives an empty list, not null.
    final String _sql = "SELECT * FROM call_forwarding_number WHERE phoneServiceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, phoneServiceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfForwardingId = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardingId");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
      final int _cursorIndexOfReachabilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "reachabilityId");
      final int _cursorIndexOfUseInPreviewIncomingCall = CursorUtil.getColumnIndexOrThrow(_cursor, "useInPreviewIncomingCall");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      // The list is sized to the cursor's row count up front.
      final List<CallForwardingNumber> _result = new ArrayList<CallForwardingNumber>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CallForwardingNumber _item;
        _item = new CallForwardingNumber();
        final Integer _tmpForwardingId;
        if (_cursor.isNull(_cursorIndexOfForwardingId)) {
          _tmpForwardingId = null;
        } else {
          _tmpForwardingId = _cursor.getInt(_cursorIndexOfForwardingId);
        }
        _item.setForwardingId(_tmpForwardingId);
        final Integer _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        }
        _item.setOrder(_tmpOrder);
        final Integer _tmpPhoneServiceId;
        if (_cursor.isNull(_cursorIndexOfPhoneServiceId)) {
          _tmpPhoneServiceId = null;
        } else {
          _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
        }
        _item.setPhoneServiceId(_tmpPhoneServiceId);
        final Integer _tmpReachabilityId;
        if (_cursor.isNull(_cursorIndexOfReachabilityId)) {
          _tmpReachabilityId = null;
        } else {
          _tmpReachabilityId = _cursor.getInt(_cursorIndexOfReachabilityId);
        }
        _item.setReachabilityId(_tmpReachabilityId);
        final boolean _tmpUseInPreviewIncomingCall;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseInPreviewIncomingCall);
        _tmpUseInPreviewIncomingCall = _tmp != 0;
        _item.setUseInPreviewIncomingCall(_tmpUseInPreviewIncomingCall);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _item.setDeleted(_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CallForwardingNumber getByReachability(final int reachabilityId) {
    // The query does not limit itself to one row.
    final String _sql = "SELECT * FROM call_forwarding_number WHERE reachabilityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, reachabilityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfForwardingId = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardingId");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
      final int _cursorIndexOfReachabilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "reachabilityId");
      final int _cursorIndexOfUseInPreviewIncomingCall = CursorUtil.getColumnIndexOrThrow(_cursor, "useInPreviewIncomingCall");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final CallForwardingNumber _result;
      // If several rows share the reachability id, only the first one the cursor yields is
      // returned; none gives null.
      if(_cursor.moveToFirst()) {
        _result = new CallForwardingNumber();
        final Integer _tmpForwardingId;
        if (_cursor.isNull(_cursorIndexOfForwardingId)) {
          _tmpForwardingId = null;
        } else {
          _tmpForwardingId = _cursor.getInt(_cursorIndexOfForwardingId);
        }
        _result.setForwardingId(_tmpForwardingId);
        final Integer _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        }
        _result.setOrder(_tmpOrder);
        final Integer _tmpPhoneServiceId;
        if (_cursor.isNull(_cursorIndexOfPhoneServiceId)) {
          _tmpPhoneServiceId = null;
        } else {
          _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
        }
        _result.setPhoneServiceId(_tmpPhoneServiceId);
        final Integer _tmpReachabilityId;
        if (_cursor.isNull(_cursorIndexOfReachabilityId)) {
          _tmpReachabilityId = null;
        } else {
          _tmpReachabilityId = _cursor.getInt(_cursorIndexOfReachabilityId);
        }
        _result.setReachabilityId(_tmpReachabilityId);
        final boolean _tmpUseInPreviewIncomingCall;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseInPreviewIncomingCall);
        _tmpUseInPreviewIncomingCall = _tmp != 0;
        _result.setUseInPreviewIncomingCall(_tmpUseInPreviewIncomingCall);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _result.setDeleted(_tmpDeleted);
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
   * No type converters are needed; booleans are handled as 0/1 integers in the adapters and reads.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
