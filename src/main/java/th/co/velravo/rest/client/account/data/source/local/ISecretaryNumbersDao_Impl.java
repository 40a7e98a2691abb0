/*
 * Manages SecretaryNumber rows in the secretarynumbers table, where a phone service can own
 * several numbers. Insert writes a number inside a transaction, letting the database pick the id
 * when the object's id is 0. Rows can be removed one entity at a time by id, all at once for one
 * phoneServiceId, or all together across every service. The read method returns every number of a
 * service as a list. The shared prepared deletes are acquired per call and always released in
 * finally.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import th.co.velravo.rest.model.phoneservice.SecretaryNumber;

@SuppressWarnings("unchecked")
public final class ISecretaryNumbersDao_Impl implements ISecretaryNumbersDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<SecretaryNumber> __insertionAdapterOfSecretaryNumber;

  private final EntityDeletionOrUpdateAdapter<SecretaryNumber> __deletionAdapterOfSecretaryNumber;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPhoneServiceId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSecretaryNumbers;

  public ISecretaryNumbersDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSecretaryNumber = new EntityInsertionAdapter<SecretaryNumber>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the database assigns a fresh key. Any other id is
        // written as given and, through OR REPLACE, overwrites the row that already has it.
        return "INSERT OR REPLACE INTO `secretarynumbers` (`id`,`phoneServiceId`,`number`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SecretaryNumber value) {
        // An id of 0 here marks a new number; a nonzero id targets an existing row.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPhoneServiceId());
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
      }
    };
    this.__deletionAdapterOfSecretaryNumber = new EntityDeletionOrUpdateAdapter<SecretaryNumber>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so other fields of the passed object are ignored.
        return "DELETE FROM `secretarynumbers` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SecretaryNumber value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByPhoneServiceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM secretarynumbers WHERE phoneServiceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSecretaryNumbers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This DELETE has no WHERE clause and clears the numbers of every phone service, not of
        // one.
        final String _query = "DELETE FROM secretarynumbers";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SecretaryNumber obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfSecretaryNumber.insert(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final SecretaryNumber obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting an object whose id has no row passes
      // silently.
      __deletionAdapterOfSecretaryNumber.handle(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deleteByPhoneServiceId(final int phoneServiceId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPhoneServiceId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, phoneServiceId);
    db.beginTransaction();
    try {
      // The count of numbers removed for that service, 0 when it had none.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteByPhoneServiceId.release(_stmt);
    }
  }

  @Override
  public void deleteSecretaryNumbers() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSecretaryNumbers.acquire();
    db.beginTransaction();
    try {
      // Unlike deleteByPhoneServiceId, the row count is not returned to the caller.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteSecretaryNumbers.release(_stmt);
    }
  }

  @Override
  public List<SecretaryNumber> getSecretaryNumbers(final int phoneServiceId) {
    final String _sql = "SELECT * FROM secretarynumbers WHERE phoneServiceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, phoneServiceId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The list is sized to the row count up front. A service with no numbers yields an empty
      // list, never null.
      final List<SecretaryNumber> _result = new ArrayList<SecretaryNumber>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every match in turn until it
      // returns false.
      while(_cursor.moveToNext()) {
        final SecretaryNumber _item;
        _item = new SecretaryNumber();
        final int _tmpId;
        // Each row becomes a new SecretaryNumber filled through setters. Ids are read with getInt,
        // while the two string columns keep SQL NULL as null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpPhoneServiceId;
        _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
        _item.setPhoneServiceId(_tmpPhoneServiceId);
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        _item.setNumber(_tmpNumber);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because all four columns map straight to int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
