/*
 * Persists and reads AddressBookEntrySource rows in the address_book_entry_sources table through a
 * Room database. Seven entity fields are bound by position through an insert, a delete-by-objectId
 * and an update adapter built once in the constructor, alongside two reusable DELETE statements.
 * Each write opens its own transaction and commits only if the adapter or statement returns
 * normally. getEntrySources turns every row for one entry id into a list, mapping columns by name.
 */
package th.co.velravo.rest.client.contact.data.source.local;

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

import th.co.velravo.rest.model.contacts.AddressBookEntrySource;

@SuppressWarnings("unchecked")
public final class IAddressBookEntrySourceDao_Impl implements IAddressBookEntrySourceDao {
  /**
   * Owns the connection and transactions shared by all adapters and statements below.
   */
  private final RoomDatabase __db;

  /**
   * Its column order, objectId first, fixes parameter positions 1 to 7 that bind must follow.
   */
  private final EntityInsertionAdapter<AddressBookEntrySource> __insertionAdapterOfAddressBookEntrySource;

  private final EntityDeletionOrUpdateAdapter<AddressBookEntrySource> __deletionAdapterOfAddressBookEntrySource;

  private final EntityDeletionOrUpdateAdapter<AddressBookEntrySource> __updateAdapterOfAddressBookEntrySource;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEntrySources;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEntrySources;

  public IAddressBookEntrySourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddressBookEntrySource = new EntityInsertionAdapter<AddressBookEntrySource>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an objectId of 0 into NULL, so a new source is written without a chosen key
        // and SQLite can assign one when objectId is an integer primary key; an existing nonzero
        // objectId replaces that row under OR REPLACE.
        return "INSERT OR REPLACE INTO `address_book_entry_sources` (`objectId`,`id`,`addressbookEntryId`,`originLocalId`,`addressbookId`,`source`,`originalSource`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressBookEntrySource value) {
        // objectId is primitive and always bound; positions 2 to 7 bind NULL when their getter
        // returns null.
        stmt.bindLong(1, value.getObjectId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getAddressBookEntryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAddressBookEntryId());
        }
        if (value.getOriginLocalId() == null) {
          stmt.bindNull(4);
        } else {
          // originLocalId, source and originalSource are bound as text; id, entry id and address
          // book id as integers.
          stmt.bindString(4, value.getOriginLocalId());
        }
        if (value.getAddressBookId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAddressBookId());
        }
        if (value.getSource() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSource());
        }
        if (value.getOriginalSource() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOriginalSource());
        }
      }
    };
    this.__deletionAdapterOfAddressBookEntrySource = new EntityDeletionOrUpdateAdapter<AddressBookEntrySource>(__db) {
      @Override
      public String createQuery() {
        // Matches on objectId only, not on the nullable id field, so two rows with the same id are
        // told apart here.
        return "DELETE FROM `address_book_entry_sources` WHERE `objectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressBookEntrySource value) {
        stmt.bindLong(1, value.getObjectId());
      }
    };
    this.__updateAdapterOfAddressBookEntrySource = new EntityDeletionOrUpdateAdapter<AddressBookEntrySource>(__db) {
      @Override
      public String createQuery() {
        // objectId is bound twice, at 1 as the new value and at 8 as the row selector, both from
        // the same getter, so the key never changes on update. OR ABORT stops the statement if a
        // constraint fails.
        return "UPDATE OR ABORT `address_book_entry_sources` SET `objectId` = ?,`id` = ?,`addressbookEntryId` = ?,`originLocalId` = ?,`addressbookId` = ?,`source` = ?,`originalSource` = ? WHERE `objectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressBookEntrySource value) {
        stmt.bindLong(1, value.getObjectId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getAddressBookEntryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAddressBookEntryId());
        }
        if (value.getOriginLocalId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOriginLocalId());
        }
        if (value.getAddressBookId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAddressBookId());
        }
        if (value.getSource() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSource());
        }
        if (value.getOriginalSource() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOriginalSource());
        }
        stmt.bindLong(8, value.getObjectId());
      }
    };
    // SQLite compares column names case-insensitively, so addressBookEntryId in this query matches
    // the addressbookEntryId column written by the insert.
    this.__preparedStmtOfDeleteEntrySources = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM address_book_entry_sources WHERE addressBookEntryId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllEntrySources = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM address_book_entry_sources";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AddressBookEntrySource entrySource) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the Device DAO, the insert result is dropped, so callers cannot learn the objectId
      // SQLite assigned for objectId 0.
      __insertionAdapterOfAddressBookEntrySource.insert(entrySource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AddressBookEntrySource entrySource) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of removed rows is discarded; a source that is not stored is deleted silently.
      __deletionAdapterOfAddressBookEntrySource.handle(entrySource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AddressBookEntrySource entrySource) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A source whose objectId matches no row leaves the table unchanged without an error.
      __updateAdapterOfAddressBookEntrySource.handle(entrySource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntrySources(final int addressBookEntryId) {
    __db.assertNotSuspendingTransaction();
    // Bound before the transaction starts; release in finally follows endTransaction so the
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntrySources.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, addressBookEntryId);
    __db.beginTransaction();
    try {
      // Removes every source of the given entry, which may be zero, one or many rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEntrySources.release(_stmt);
    }
  }

  @Override
  public void deleteAllEntrySources() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEntrySources.acquire();
    __db.beginTransaction();
    try {
      // Clears all rows from the table; the table itself remains.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllEntrySources.release(_stmt);
    }
  }

  @Override
  public List<AddressBookEntrySource> getEntrySources(final int addressBookEntryId) {
    final String _sql = "SELECT * FROM address_book_entry_sources WHERE addressBookEntryId = ?";
    // Pooled query with one argument slot, released in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, addressBookEntryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name; a column missing from the result throws before any row
      // is built.
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddressBookEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressbookEntryId");
      final int _cursorIndexOfOriginLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originLocalId");
      final int _cursorIndexOfAddressBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressbookId");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfOriginalSource = CursorUtil.getColumnIndexOrThrow(_cursor, "originalSource");
      // Sized from the row count up front; no match gives an empty list, never null.
      final List<AddressBookEntrySource> _result = new ArrayList<AddressBookEntrySource>(_cursor.getCount());
      // Rows are added in cursor order, which the query leaves to SQLite because it has no ORDER
      // BY.
      while(_cursor.moveToNext()) {
        final AddressBookEntrySource _item;
        _item = new AddressBookEntrySource();
        _item.setObjectId(_cursor.getInt(_cursorIndexOfObjectId));
        // Each nullable integer column is tested with isNull first so NULL stays null rather than
        // reading as 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.setId(null);
        } else {
          _item.setId(_cursor.getInt(_cursorIndexOfId));
        }
        if (_cursor.isNull(_cursorIndexOfAddressBookEntryId)) {
          _item.setAddressBookEntryId(null);
        } else {
          _item.setAddressBookEntryId(_cursor.getInt(_cursorIndexOfAddressBookEntryId));
        }
        _item.setOriginLocalId(_cursor.isNull(_cursorIndexOfOriginLocalId) ? null : _cursor.getString(_cursorIndexOfOriginLocalId));
        if (_cursor.isNull(_cursorIndexOfAddressBookId)) {
          _item.setAddressBookId(null);
        } else {
          _item.setAddressBookId(_cursor.getInt(_cursorIndexOfAddressBookId));
        }
        _item.setSource(_cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource));
        _item.setOriginalSource(_cursor.isNull(_cursorIndexOfOriginalSource) ? null : _cursor.getString(_cursorIndexOfOriginalSource));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every field maps directly to a SQLite integer or text value.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
