/*
 * Stores and reads ContactReference rows in the SQLite table contact_references through Room. The
 * constructor builds reusable statement adapters once; the write methods run them, each in its own
 * transaction that is committed only when the statement returns without throwing. Reads bind their
 * arguments into a pooled RoomSQLiteQuery, copy each cursor row into a new ContactReference
 * through its setters, and close the cursor and release the query in finally blocks. Each public
 * method first asserts that no suspending transaction is active, so every call blocks and the
 * caller chooses the thread.
 */
package th.co.velravo.rest.client.vip.data.source.local;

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

import th.co.velravo.rest.client.contact.data.ContactReference;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IContactReferencesDao_Impl implements IContactReferencesDao {
  // Database shared by every adapter and statement below; each is tied to it at construction.
  private final RoomDatabase __db;

  // Each adapter compiles its SQL once and reuses it for later calls.
  private final EntityInsertionAdapter<ContactReference> __insertionAdapterOfContactReference;

  private final EntityDeletionOrUpdateAdapter<ContactReference> __deletionAdapterOfContactReference;

  private final EntityDeletionOrUpdateAdapter<ContactReference> __updateAdapterOfContactReference;

  // These two hold parameterised DELETE statements that are borrowed with acquire and must be
  // given back with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteContactReferences;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllContactReferences;

  public IContactReferencesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactReference = new EntityInsertionAdapter<ContactReference>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, so getId() 0 sends NULL while 7 sends 7.
        // OR REPLACE means a row that breaks a uniqueness constraint, such as an equal id, is
        // deleted and the new row takes its place instead of the insert failing.
        return "INSERT OR REPLACE INTO `contact_references` (`id`,`contactId`,`userAccountId`,`version`,`vip`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactReference value) {
        stmt.bindLong(1, value.getId());
        // contactId is the only reference-typed column; a null value is bound as SQL NULL instead
        // of being passed to bindString.
        if (value.getContactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactId());
        }
        stmt.bindLong(3, value.getUserAccountId());
        stmt.bindLong(4, value.getVersion());
        stmt.bindLong(5, value.getVip());
      }
    };
    // Deletion matches on id alone, so the other fields of the passed object are ignored, and an
    // id with no row deletes nothing without error.
    this.__deletionAdapterOfContactReference = new EntityDeletionOrUpdateAdapter<ContactReference>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `contact_references` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactReference value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfContactReference = new EntityDeletionOrUpdateAdapter<ContactReference>(__db) {
      @Override
      public String createQuery() {
        // All five columns are rewritten, including id, which is set to the same value it is
        // matched on; OR ABORT makes a constraint violation stop the statement and throw.
        return "UPDATE OR ABORT `contact_references` SET `id` = ?,`contactId` = ?,`userAccountId` = ?,`version` = ?,`vip` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactReference value) {
        stmt.bindLong(1, value.getId());
        if (value.getContactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactId());
        }
        stmt.bindLong(3, value.getUserAccountId());
        stmt.bindLong(4, value.getVersion());
        stmt.bindLong(5, value.getVip());
        // Index 6 is the WHERE id, bound again after the five SET values.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteContactReferences = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contact_references WHERE userAccountId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllContactReferences = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contact_references";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ContactReference contactReference) {
    // Wrapping the single insert in a transaction means a throw skips setTransactionSuccessful,
    // and endTransaction then rolls the work back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactReference.insert(contactReference);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ContactReference contactReference) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object into the DELETE and runs it within the surrounding transaction.
      __deletionAdapterOfContactReference.handle(contactReference);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ContactReference contactReference) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updating a ContactReference whose id has no row changes nothing and does not throw.
      __updateAdapterOfContactReference.handle(contactReference);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContactReferences(final int userAccountId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts and released in
    // finally after endTransaction, so it goes back to its holder even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContactReferences.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userAccountId);
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContactReferences.release(_stmt);
    }
  }

  @Override
  public void deleteAllContactReferences() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllContactReferences.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllContactReferences.release(_stmt);
    }
  }

  @Override
  public List<ContactReference> getContactReferences(final int userAccountId) {
    final String _sql = "SELECT * FROM contact_references WHERE userAccountId = ?";
    // Acquire takes a pooled query sized for one argument; it must be released once the cursor is
    // no longer needed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userAccountId);
    __db.assertNotSuspendingTransaction();
    // false asks for no cursor copy and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, since SELECT * follows the
      // table's column order; a missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
      // The list is presized from the row count; with no matching rows it stays empty and is
      // returned rather than null.
      final List<ContactReference> _result = new ArrayList<ContactReference>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactReference _item;
        _item = new ContactReference();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpContactId;
        // isNull is checked first so a NULL contactId is kept as null and not read as a string.
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        _item.setContactId(_tmpContactId);
        final int _tmpUserAccountId;
        _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        _item.setUserAccountId(_tmpUserAccountId);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpVip;
        _tmpVip = _cursor.getInt(_cursorIndexOfVip);
        _item.setVip(_tmpVip);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to Room's pool only after the cursor is closed; neither may be used
      // after this block.
      _statement.release();
    }
  }

  @Override
  public ContactReference getContactReference(final int userAccountId, final String contactId) {
    final String _sql = "SELECT * FROM contact_references WHERE userAccountId = ? AND contactId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userAccountId);
    _argIndex = 2;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
      final ContactReference _result;
      // moveToFirst is false on an empty result, giving null; if several rows match, only the
      // first one SQLite returns is mapped and the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ContactReference();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        _result.setContactId(_tmpContactId);
        final int _tmpUserAccountId;
        _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        _result.setUserAccountId(_tmpUserAccountId);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final int _tmpVip;
        _tmpVip = _cursor.getInt(_cursorIndexOfVip);
        _result.setVip(_tmpVip);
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
  public ContactReference getContactReference(final String contactId) {
    final String _sql = "SELECT * FROM contact_references WHERE contactId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As above, a null argument binds NULL and so never matches any row.
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
      final ContactReference _result;
      if(_cursor.moveToFirst()) {
        _result = new ContactReference();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        _result.setContactId(_tmpContactId);
        final int _tmpUserAccountId;
        _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        _result.setUserAccountId(_tmpUserAccountId);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final int _tmpVip;
        _tmpVip = _cursor.getInt(_cursorIndexOfVip);
        _result.setVip(_tmpVip);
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
  public List<ContactReference> getVipContactsReference(final int userAccountId) {
    // The literal 1 is part of the SQL, so only userAccountId is bound and the query is sized for
    // one argument.
    final String _sql = "SELECT * FROM contact_references WHERE userAccountId = ? AND vip = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userAccountId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
      // Same row mapping as getContactReferences; an account with no VIP rows yields an empty
      // list.
      final List<ContactReference> _result = new ArrayList<ContactReference>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactReference _item;
        _item = new ContactReference();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        _item.setContactId(_tmpContactId);
        final int _tmpUserAccountId;
        _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        _item.setUserAccountId(_tmpUserAccountId);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpVip;
        _tmpVip = _cursor.getInt(_cursorIndexOfVip);
        _item.setVip(_tmpVip);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every mapped column is read and bound as an int or a
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
