/*
 * Stores DocumentNotification rows in the document_notifications table through Room. Writes go
 * through three entity adapters (insert-or-replace, delete by notificationId, update by
 * notificationId) and three reusable delete statements. Reads map cursor rows back into
 * DocumentNotification objects. The integer type column is converted to and from
 * DocumentNotificationType by one shared TypeTransformations instance. Every write runs inside its
 * own transaction on the given RoomDatabase. Every read and reusable statement is released in a
 * finally block so it can be pooled again.
 */
package th.co.velravo.rest.client.settings.notification.data.local;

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

import th.co.velravo.rest.client.database.TypeTransformations;
import th.co.velravo.rest.model.document.DocumentNotification;
import th.co.velravo.rest.model.document.DocumentNotificationType;

public final class IDocumentNotificationDao_Impl implements IDocumentNotificationDao {
  /**
   * The single converter used by every bind and read in this class, so the stored int and the enum
   * always follow the same mapping.
   */
  private final TypeTransformations __typeTransformations = new TypeTransformations();

  /**
   * The database all statements and transactions run against. It is supplied by the caller and is
   * never closed here.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so inserting a row that conflicts with an
   * existing one overwrites it instead of failing.
   */
  private final EntityInsertionAdapter<DocumentNotification> __insertionAdapterOfDocumentNotification;

  /**
   * Deletes by matching notificationId only; the entity's other fields are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DocumentNotification> __deletionAdapterOfDocumentNotification;

  /**
   * Rewrites all four columns of the row whose notificationId equals the entity's own.
   */
  private final EntityDeletionOrUpdateAdapter<DocumentNotification> __updateAdapterOfDocumentNotification;

  /**
   * Reusable statement for deleteByPhoneServiceId(int). It removes every type for that service.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPhoneServiceId;

  /**
   * Reusable statement for the two-argument deleteByPhoneServiceId overload. The _1 suffix only
   * tells it apart from the one-argument version.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPhoneServiceId_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByNotificationId;

  /**
   * Only creates the adapter and statement objects; no SQL runs during construction.
   */
  public IDocumentNotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentNotification = new EntityInsertionAdapter<DocumentNotification>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `document_notifications` (`notificationId`,`reachabilityId`,`phoneServiceId`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentNotification value) {
        // Null Integer fields are bound as SQL NULL. Passing them to bindLong would unbox null and
        // throw NullPointerException.
        if (value.getNotificationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getNotificationId());
        }
        if (value.getReachabilityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getReachabilityId());
        }
        if (value.getPhoneServiceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPhoneServiceId());
        }
        // Type has no null branch; the int from fromDocumentNotificationType is bound as is.
        stmt.bindLong(4, __typeTransformations.fromDocumentNotificationType(value.getType()));
      }
    };
    this.__deletionAdapterOfDocumentNotification = new EntityDeletionOrUpdateAdapter<DocumentNotification>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `document_notifications` WHERE `notificationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentNotification value) {
        // With a null id the WHERE clause compares against NULL, which SQL never treats as equal,
        // so no row is deleted.
        if (value.getNotificationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getNotificationId());
        }
      }
    };
    this.__updateAdapterOfDocumentNotification = new EntityDeletionOrUpdateAdapter<DocumentNotification>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement rather than replace rows.
        // Because the WHERE clause uses the entity's own notificationId, this method cannot move a
        // row to a different id.
        return "UPDATE OR ABORT `document_notifications` SET `notificationId` = ?,`reachabilityId` = ?,`phoneServiceId` = ?,`type` = ? WHERE `notificationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentNotification value) {
        if (value.getNotificationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getNotificationId());
        }
        if (value.getReachabilityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getReachabilityId());
        }
        if (value.getPhoneServiceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPhoneServiceId());
        }
        stmt.bindLong(4, __typeTransformations.fromDocumentNotificationType(value.getType()));
        // Parameter 5 feeds the WHERE clause and repeats the value bound at position 1. A null id
        // matches no row, so nothing is updated.
        if (value.getNotificationId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getNotificationId());
        }
      }
    };
    this.__preparedStmtOfDeleteByPhoneServiceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM document_notifications WHERE phoneServiceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPhoneServiceId_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM document_notifications WHERE phoneServiceId = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByNotificationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM document_notifications WHERE notificationId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DocumentNotification callNoteNotification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDocumentNotification.insert(callNoteNotification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<DocumentNotification> callNoteNotifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDocumentNotification.insert(callNoteNotifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DocumentNotification callNoteNotification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDocumentNotification.handle(callNoteNotification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DocumentNotification callNoteNotification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDocumentNotification.handle(callNoteNotification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPhoneServiceId(final int id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and its argument bound before the transaction starts. It is
    // released in the finally block after endTransaction, so it returns to reuse even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPhoneServiceId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPhoneServiceId.release(_stmt);
    }
  }

  @Override
  public void deleteByPhoneServiceId(final int id, final DocumentNotificationType type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPhoneServiceId_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    // The enum goes through the same converter used on insert, so the comparison is made against
    // the stored int.
    _stmt.bindLong(_argIndex, __typeTransformations.fromDocumentNotificationType(type));
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPhoneServiceId_1.release(_stmt);
    }
  }

  @Override
  public void deleteByNotificationId(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNotificationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByNotificationId.release(_stmt);
    }
  }

  @Override
  public List<DocumentNotification> getByPhoneServiceId(final int id,
      final DocumentNotificationType type) {
    final String _sql = "SELECT * FROM document_notifications WHERE phoneServiceId = ? AND type = ?";
    // The 2 is the number of bind arguments; the query object comes from a pool and must be
    // released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, __typeTransformations.fromDocumentNotificationType(type));
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow fails
      // if a column is missing from SELECT *.
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      final int _cursorIndexOfReachabilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "reachabilityId");
      final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Sized to the row count. With no matching rows the method returns an empty list, never
      // null.
      final List<DocumentNotification> _result = new ArrayList<DocumentNotification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DocumentNotification _item;
        _item = new DocumentNotification();
        final Integer _tmpNotificationId;
        // The isNull check keeps a stored NULL as a null Integer, since getInt cannot return null.
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        }
        _item.setNotificationId(_tmpNotificationId);
        final Integer _tmpReachabilityId;
        if (_cursor.isNull(_cursorIndexOfReachabilityId)) {
          _tmpReachabilityId = null;
        } else {
          _tmpReachabilityId = _cursor.getInt(_cursorIndexOfReachabilityId);
        }
        _item.setReachabilityId(_tmpReachabilityId);
        final Integer _tmpPhoneServiceId;
        if (_cursor.isNull(_cursorIndexOfPhoneServiceId)) {
          _tmpPhoneServiceId = null;
        } else {
          _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
        }
        _item.setPhoneServiceId(_tmpPhoneServiceId);
        final int _tmp;
        // Type is read as a plain int with no null check, then turned back into the enum.
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _item.setType(__typeTransformations.toDocumentNotificationType(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DocumentNotification getByNotificationId(final int id, final int phoneServiceId) {
    final String _sql = "SELECT * FROM document_notifications WHERE notificationId = ? AND phoneServiceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, phoneServiceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      final int _cursorIndexOfReachabilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "reachabilityId");
      final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final DocumentNotification _result;
      // Only the first row is mapped; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new DocumentNotification();
        final Integer _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        }
        _result.setNotificationId(_tmpNotificationId);
        final Integer _tmpReachabilityId;
        if (_cursor.isNull(_cursorIndexOfReachabilityId)) {
          _tmpReachabilityId = null;
        } else {
          _tmpReachabilityId = _cursor.getInt(_cursorIndexOfReachabilityId);
        }
        _result.setReachabilityId(_tmpReachabilityId);
        final Integer _tmpPhoneServiceId;
        if (_cursor.isNull(_cursorIndexOfPhoneServiceId)) {
          _tmpPhoneServiceId = null;
        } else {
          _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
        }
        _result.setPhoneServiceId(_tmpPhoneServiceId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _result.setType(__typeTransformations.toDocumentNotificationType(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DocumentNotification> getByReachabilityId(final int id, final int phoneServiceId) {
    final String _sql = "SELECT * FROM document_notifications WHERE reachabilityId = ? AND phoneServiceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, phoneServiceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      final int _cursorIndexOfReachabilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "reachabilityId");
      final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<DocumentNotification> _result = new ArrayList<DocumentNotification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DocumentNotification _item;
        _item = new DocumentNotification();
        final Integer _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        }
        _item.setNotificationId(_tmpNotificationId);
        final Integer _tmpReachabilityId;
        if (_cursor.isNull(_cursorIndexOfReachabilityId)) {
          _tmpReachabilityId = null;
        } else {
          _tmpReachabilityId = _cursor.getInt(_cursorIndexOfReachabilityId);
        }
        _item.setReachabilityId(_tmpReachabilityId);
        final Integer _tmpPhoneServiceId;
        if (_cursor.isNull(_cursorIndexOfPhoneServiceId)) {
          _tmpPhoneServiceId = null;
        } else {
          _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
        }
        _item.setPhoneServiceId(_tmpPhoneServiceId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _item.setType(__typeTransformations.toDocumentNotificationType(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because this class creates its own TypeTransformations instead of taking
   * one from the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
