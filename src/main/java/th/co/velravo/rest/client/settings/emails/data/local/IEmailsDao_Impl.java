/*
 * Stores and loads Email rows in the `emails` table through Room, scoped by user account. The
 * constructor builds four reusable statement holders on the same database: an insert-or-replace
 * adapter, a delete-by-id adapter, an update-by-id adapter and a shared delete-by-account
 * statement. Each write method first asserts it is not inside a suspending transaction, then runs
 * its statement inside a transaction that is marked successful only after the statement returns,
 * so an exception rolls the change back. getEmails binds the account id, walks the cursor and
 * builds one Email per row, keeping SQL NULL as null fields.
 */
package th.co.velravo.rest.client.settings.emails.data.local;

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

import th.co.velravo.rest.model.phoneservice.Email;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IEmailsDao_Impl implements IEmailsDao {
  // The database that every adapter, statement and query here runs against; all transactions begin
  // and end on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Email> __insertionAdapterOfEmail;

  private final EntityDeletionOrUpdateAdapter<Email> __deletionAdapterOfEmail;

  private final EntityDeletionOrUpdateAdapter<Email> __updateAdapterOfEmail;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public IEmailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmail = new EntityInsertionAdapter<Email>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes bind indexes 1 to 4 below; OR REPLACE means inserting an Email
        // whose id matches an existing row replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `emails` (`id`,`username`,`domain`,`userAccountId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Email value) {
        // Each nullable wrapper field is bound as NULL instead of being unboxed, which would throw
        // NullPointerException on a null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDomain());
        }
        if (value.getUserAccountId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUserAccountId());
        }
      }
    };
    this.__deletionAdapterOfEmail = new EntityDeletionOrUpdateAdapter<Email>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the row is matched by id alone and the other fields of the
        // passed Email are ignored.
        return "DELETE FROM `emails` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Email value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfEmail = new EntityDeletionOrUpdateAdapter<Email>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 4 carry the new values and parameter 5 is the WHERE key; both come from
        // getId(), so this rewrites the row with the same id and can never change an id.
        return "UPDATE OR REPLACE `emails` SET `id` = ?,`username` = ?,`domain` = ?,`userAccountId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Email value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDomain());
        }
        if (value.getUserAccountId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUserAccountId());
        }
        // The fifth parameter reuses the id for the WHERE clause.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all emails of one account in a single statement, unlike the per-entity delete
        // adapter.
        final String _query = "DELETE FROM emails WHERE userAccountId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(Email email) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      final long _result = __insertionAdapterOfEmail.insertAndReturnId(email);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran before it; otherwise the
      // insert is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Email email) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity's id and runs the delete; when no row matches, nothing is removed and no
      // error is raised.
      __deletionAdapterOfEmail.handle(email);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Email email) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEmail.handle(email);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int userAccountId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and release in the finally block returns it
    // so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userAccountId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Email> getEmails(final int userAccountId) {
    final String _sql = "SELECT * FROM emails WHERE userAccountId = ?";
    // A pooled query with one bind slot; release() below returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userAccountId);
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, so the column order of SELECT * does not
      // matter; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      // Sized to the row count; an account with no emails yields an empty list, never null.
      final List<Email> _result = new ArrayList<Email>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Email _item;
        _item = new Email();
        final Integer _tmpId;
        // isNull is checked before getInt so that a NULL column stays null instead of turning into
        // a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        _item.setUsername(_tmpUsername);
        final String _tmpDomain;
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmpDomain = null;
        } else {
          _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        }
        _item.setDomain(_tmpDomain);
        final Integer _tmpUserAccountId;
        if (_cursor.isNull(_cursorIndexOfUserAccountId)) {
          _tmpUserAccountId = null;
        } else {
          _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        }
        _item.setUserAccountId(_tmpUserAccountId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // This entity needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
