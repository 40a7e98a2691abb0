/*
 * Keeps name and value pairs in tracking_property, each tagged with a trackingId, and reads them
 * back as TrackingProperty objects. The constructor prepares an insert adapter, a delete-by-id
 * adapter and a reusable delete-by-trackingId statement, which the write methods run inside their
 * own transactions. Reads and bulk deletes both select the properties by that trackingId.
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

import th.co.velravo.rest.model.feedback.TrackingProperty;

/**
 * Room DAO for tracking_property. Each write runs in one transaction and commits only if it
 * completes. There is no update method, and the insert's OR ABORT overwrites no row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ITrackingPropertyDao_Impl implements ITrackingPropertyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrackingProperty> __insertionAdapterOfTrackingProperty;

  private final EntityDeletionOrUpdateAdapter<TrackingProperty> __deletionAdapterOfTrackingProperty;

  // Reused across deleteAll calls through acquire and release, so it is not rebuilt each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ITrackingPropertyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackingProperty = new EntityInsertionAdapter<TrackingProperty>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the table assigns the key. A non-zero id that is
        // already stored aborts the insert.
        return "INSERT OR ABORT INTO `tracking_property` (`id`,`trackingId`,`name`,`value`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackingProperty value) {
        // The object's own id is not updated after insert, so an object saved with id 0 still
        // holds 0. A later delete with that object then matches id 0 rather than the assigned key.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTrackingId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
      }
    };
    this.__deletionAdapterOfTrackingProperty = new EntityDeletionOrUpdateAdapter<TrackingProperty>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tracking_property` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackingProperty value) {
        // Only the id takes part in the match, so name and value make no difference.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tracking_property WHERE trackingId = ?";
        return _query;
      }
    };
  }

  // Returns nothing, so the key assigned to an object with id 0 is not reported to the caller.
  @Override
  public void insert(final TrackingProperty trackingProperty) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackingProperty.insert(trackingProperty);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list goes in one transaction, so if any item aborts on an existing id, none of the
  // list is kept.
  @Override
  public void insert(final List<TrackingProperty> trackingProperties) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackingProperty.insert(trackingProperties);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TrackingProperty trackingProperty) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTrackingProperty.handle(trackingProperty);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each object is deleted by its own id in one shared transaction, and an id with no stored row
  // is skipped silently.
  @Override
  public void delete(final List<TrackingProperty> trackingProperties) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTrackingProperty.handleMultiple(trackingProperties);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final int trackingId) {
    __db.assertNotSuspendingTransaction();
    // Acquired and bound before the transaction opens, and released in finally after it ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, trackingId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the properties of one trackingId in no set order, or an empty list when there are
  // none.
  @Override
  public List<TrackingProperty> getTrackingProperties(final int trackingId) {
    final String _sql = "SELECT * FROM tracking_property WHERE trackingId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackingId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up by name once per query, and throws if the table lacks the column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTrackingId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<TrackingProperty> _result = new ArrayList<TrackingProperty>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackingProperty _item;
        _item = new TrackingProperty();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpTrackingId;
        _tmpTrackingId = _cursor.getInt(_cursorIndexOfTrackingId);
        _item.setTrackingId(_tmpTrackingId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpValue;
        // A NULL value stays null on the object rather than becoming a string.
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because id, trackingId, name and value all map directly to int or
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
