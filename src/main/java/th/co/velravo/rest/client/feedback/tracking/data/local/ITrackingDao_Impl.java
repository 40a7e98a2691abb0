/*
 * Stores and reads tracking_data rows for one user account, mapping each row to a TrackingData
 * object column by column. The constructor builds the insert, delete-by-id and update-by-id
 * adapters and a reusable delete-by-account statement once. Each write method then runs one of
 * them in its own transaction, which commits only when the call returns without throwing. The
 * three query methods share the same row-to-object mapping and differ only in their WHERE clause.
 * Booleans are written as 1 or 0 and read back as true for any non-zero value, and text columns
 * keep SQL NULL as Java null.
 */
package th.co.velravo.rest.client.feedback.tracking.data.local;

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

import th.co.velravo.rest.model.feedback.TrackingData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ITrackingDao_Impl implements ITrackingDao {
  // Database that every method runs on: writes open their transactions on it and queries go
  // through DBUtil.query against it.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every insert call, like the other adapter
  // fields.
  private final EntityInsertionAdapter<TrackingData> __insertionAdapterOfTrackingData;

  private final EntityDeletionOrUpdateAdapter<TrackingData> __deletionAdapterOfTrackingData;

  private final EntityDeletionOrUpdateAdapter<TrackingData> __updateAdapterOfTrackingData;

  // Shared by all deleteAll calls. acquire hands out the cached statement and release must follow,
  // so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ITrackingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackingData = new EntityInsertionAdapter<TrackingData>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the table assigns the key for an entity that has
        // not been saved yet. Any other id is kept, and OR ABORT then fails on an existing row
        // with that id.
        return "INSERT OR ABORT INTO `tracking_data` (`id`,`userAccountId`,`function`,`isAgent`,`start`,`status`,`counted`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackingData value) {
        // Goes through the nullif in the SQL above, so an object with id 0 reaches the table as
        // NULL and gets a new key.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserAccountId());
        if (value.getFunction() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFunction());
        }
        // isAgent is stored as 1 for true and 0 for false, and the queries below read any non-zero
        // value back as true.
        final int _tmp;
        _tmp = value.isAgent() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getStart() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStart());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        final int _tmp_1;
        // counted uses the same 1 or 0 encoding, which the counted = 0 filter in
        // getUnCountedTrackingData depends on.
        _tmp_1 = value.getCounted() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.__deletionAdapterOfTrackingData = new EntityDeletionOrUpdateAdapter<TrackingData>(__db) {
      @Override
      public String createQuery() {
        // Matches by primary key only. The other fields of the passed object are ignored, and an
        // id with no stored row deletes nothing without failing.
        return "DELETE FROM `tracking_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackingData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTrackingData = new EntityDeletionOrUpdateAdapter<TrackingData>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, with the same value at positions 1 and 8, so the key
        // never changes while every other column is overwritten from the object. An id with no
        // stored row updates nothing, and a constraint conflict aborts the statement.
        return "UPDATE OR ABORT `tracking_data` SET `id` = ?,`userAccountId` = ?,`function` = ?,`isAgent` = ?,`start` = ?,`status` = ?,`counted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackingData value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserAccountId());
        if (value.getFunction() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFunction());
        }
        final int _tmp;
        _tmp = value.isAgent() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getStart() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStart());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        final int _tmp_1;
        _tmp_1 = value.getCounted() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // The WHERE id, bound last to fill the eighth placeholder.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of the given account, whatever its function or counted value.
        final String _query = "DELETE FROM tracking_data WHERE userAccountId = ?";
        return _query;
      }
    };
  }

  // Returns the row id that SQLite assigned, so for an object with id 0 the result is the new key.
  // The object's own id field is not set here, so callers must take the key from the return value.
  @Override
  public long insert(final TrackingData trackingData) {
    // Room check that throws if this blocking call is made from within a suspending transaction's
    // coroutine context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTrackingData.insertAndReturnId(trackingData);
      // Reached only if the adapter returns. If it throws on an existing id, endTransaction in
      // finally rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TrackingData trackingData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTrackingData.handle(trackingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<TrackingData> trackingList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTrackingData.handleMultiple(trackingList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row whose id equals the object's id, writing all of its other columns from the
  // object.
  @Override
  public void update(final TrackingData trackingData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTrackingData.handle(trackingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each object updates its own row by id, all within one transaction, so one failure rolls back
  // the whole list.
  @Override
  public void update(final List<TrackingData> trackingData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTrackingData.handleMultiple(trackingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final int userAccountId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens and released only after it
    // ends, even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userAccountId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns every row of the account in whatever order SQLite yields, since the query has no ORDER
  // BY. An account with no rows gives an empty list, not null.
  @Override
  public List<TrackingData> getTrackingData(final int userAccountId) {
    final String _sql = "SELECT * FROM tracking_data WHERE userAccountId = ?";
    // Takes a pooled query object sized for one argument. The release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userAccountId);
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query and throw if a column is missing, so a
      // renamed column fails here instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
      final int _cursorIndexOfIsAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgent");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "counted");
      // getCount sizes the list to the number of matching rows before the loop.
      final List<TrackingData> _result = new ArrayList<TrackingData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackingData _item;
        _item = new TrackingData();
        final int _tmpId;
        // Ids and account ids are read as int, matching the int arguments these queries take.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpUserAccountId;
        _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        _item.setUserAccountId(_tmpUserAccountId);
        final String _tmpFunction;
        // isNull is checked first so that a NULL function reaches the object as null.
        if (_cursor.isNull(_cursorIndexOfFunction)) {
          _tmpFunction = null;
        } else {
          _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
        }
        _item.setFunction(_tmpFunction);
        final boolean _tmpIsAgent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAgent);
        // Any non-zero stored value becomes true, so 1 maps to true and 0 to false.
        _tmpIsAgent = _tmp != 0;
        _item.setAgent(_tmpIsAgent);
        final String _tmpStart;
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _tmpStart = null;
        } else {
          _tmpStart = _cursor.getString(_cursorIndexOfStart);
        }
        _item.setStart(_tmpStart);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final boolean _tmpCounted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCounted);
        _tmpCounted = _tmp_1 != 0;
        _item.setCounted(_tmpCounted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when the mapping throws, closing the cursor and returning the query object to
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same mapping as the one-argument query, narrowed to one function. A null function is
  // bound as NULL, and function = NULL is never true in SQL, so that call returns an empty list.
  @Override
  public List<TrackingData> getTrackingData(final int userAccountId, final String function) {
    final String _sql = "SELECT * FROM tracking_data WHERE userAccountId = ? AND function = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userAccountId);
    _argIndex = 2;
    if (function == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, function);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
      final int _cursorIndexOfIsAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgent");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "counted");
      final List<TrackingData> _result = new ArrayList<TrackingData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackingData _item;
        _item = new TrackingData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpUserAccountId;
        _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        _item.setUserAccountId(_tmpUserAccountId);
        final String _tmpFunction;
        if (_cursor.isNull(_cursorIndexOfFunction)) {
          _tmpFunction = null;
        } else {
          _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
        }
        _item.setFunction(_tmpFunction);
        final boolean _tmpIsAgent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAgent);
        _tmpIsAgent = _tmp != 0;
        _item.setAgent(_tmpIsAgent);
        final String _tmpStart;
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _tmpStart = null;
        } else {
          _tmpStart = _cursor.getString(_cursorIndexOfStart);
        }
        _item.setStart(_tmpStart);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final boolean _tmpCounted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCounted);
        _tmpCounted = _tmp_1 != 0;
        _item.setCounted(_tmpCounted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TrackingData> getUnCountedTrackingData(final int userAccountId, final String function) {
    // Adds counted = 0, so only rows saved with counted false come back. For example, a row saved
    // with counted true was written as 1 and is left out.
    final String _sql = "SELECT * FROM tracking_data WHERE userAccountId = ? AND function = ? AND counted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userAccountId);
    _argIndex = 2;
    if (function == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, function);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
      final int _cursorIndexOfIsAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgent");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "counted");
      final List<TrackingData> _result = new ArrayList<TrackingData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackingData _item;
        _item = new TrackingData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpUserAccountId;
        _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        _item.setUserAccountId(_tmpUserAccountId);
        final String _tmpFunction;
        if (_cursor.isNull(_cursorIndexOfFunction)) {
          _tmpFunction = null;
        } else {
          _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
        }
        _item.setFunction(_tmpFunction);
        final boolean _tmpIsAgent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAgent);
        _tmpIsAgent = _tmp != 0;
        _item.setAgent(_tmpIsAgent);
        final String _tmpStart;
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _tmpStart = null;
        } else {
          _tmpStart = _cursor.getString(_cursorIndexOfStart);
        }
        _item.setStart(_tmpStart);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final boolean _tmpCounted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCounted);
        _tmpCounted = _tmp_1 != 0;
        _item.setCounted(_tmpCounted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps straight to an int, boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
