/*
 * Reads and writes AddressBookAddress rows in the address_book_addresses table through Room. The
 * constructor prepares reusable insert, delete and update adapters, plus two shared DELETE
 * statements. Each write method first checks it is not inside a suspending transaction. It then
 * runs its statement in its own transaction and ends that transaction in a finally block, so the
 * work is committed only if no exception was thrown. getAddresses runs a one-off query and maps
 * each cursor row back into an entity, turning SQL NULL into Java null column by column.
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

import th.co.velravo.rest.model.contacts.AddressBookAddress;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IAddressBookAddressDao_Impl implements IAddressBookAddressDao {
  // Every method below gets its connection and transaction from this database.
  private final RoomDatabase db;

  private final EntityInsertionAdapter<AddressBookAddress> __insertionAdapterOfAddressBookAddress;

  private final EntityDeletionOrUpdateAdapter<AddressBookAddress> __deletionAdapterOfAddressBookAddress;

  private final EntityDeletionOrUpdateAdapter<AddressBookAddress> __updateAdapterOfAddressBookAddress;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAddresses;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAddresses;

  // The five statements are defined here but compiled lazily by their adapters, then reused across
  // calls.
  public IAddressBookAddressDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfAddressBookAddress = new EntityInsertionAdapter<AddressBookAddress>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an objectId of 0, which lets SQLite assign the key
        // when objectId is the integer row key. OR REPLACE overwrites a conflicting row instead of
        // raising an error.
        return "INSERT OR REPLACE INTO `address_book_addresses` (`objectId`,`id`,`abPersonId`,`addressBookId`,`addressType`,`street`,`city`,`state`,`country`,`zip`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final AddressBookAddress value) {
        // objectId is bound with no null branch, unlike every column after it.
        stmt.bindLong(1, value.getObjectId());
        // Each nullable getter binds SQL NULL when it returns null. Parameter indexes 1 to 10
        // follow the column order in the INSERT text, so reordering columns means changing both.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getAbPersonId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAbPersonId());
        }
        if (value.getAddressBookId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getAddressBookId());
        }
        if (value.getAddressType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddressType());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreet());
        }
        if (value.getCity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry());
        }
        if (value.getZip() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getZip());
        }
      }
    };
    this.__deletionAdapterOfAddressBookAddress = new EntityDeletionOrUpdateAdapter<AddressBookAddress>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on objectId alone; the other fields of the passed object are ignored.
        return "DELETE FROM `address_book_addresses` WHERE `objectId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final AddressBookAddress value) {
        stmt.bindLong(1, value.getObjectId());
      }
    };
    this.__updateAdapterOfAddressBookAddress = new EntityDeletionOrUpdateAdapter<AddressBookAddress>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement. The WHERE clause uses the
        // object's own objectId, so the objectId in SET writes the same value back.
        return "UPDATE OR ABORT `address_book_addresses` SET `objectId` = ?,`id` = ?,`abPersonId` = ?,`addressBookId` = ?,`addressType` = ?,`street` = ?,`city` = ?,`state` = ?,`country` = ?,`zip` = ? WHERE `objectId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final AddressBookAddress value) {
        stmt.bindLong(1, value.getObjectId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getAbPersonId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAbPersonId());
        }
        if (value.getAddressBookId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getAddressBookId());
        }
        if (value.getAddressType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddressType());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreet());
        }
        if (value.getCity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry());
        }
        if (value.getZip() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getZip());
        }
        // Parameter 11 fills the WHERE clause with the same objectId as parameter 1.
        stmt.bindLong(11, value.getObjectId());
      }
    };
    this.__preparedStmtOfDeleteAddresses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every address of one person in one address book; a row goes only when both ids
        // match.
        final String _query = "DELETE FROM address_book_addresses WHERE addressBookId =? AND abPersonId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAddresses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it clears the whole table.
        final String _query = "DELETE FROM address_book_addresses";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AddressBookAddress address) {
    // Fails fast when called inside a suspending transaction, where this blocking transaction must
    // not start.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Binds and runs the cached INSERT. setTransactionSuccessful is reached only if this
      // returns, so a throw rolls the insert back.
      this.__insertionAdapterOfAddressBookAddress.insert(address);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void delete(final AddressBookAddress address) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // The affected-row count that handle returns is discarded, so an object with no matching row
      // passes silently.
      this.__deletionAdapterOfAddressBookAddress.handle(address);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void update(final AddressBookAddress address) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // An objectId that matches no row updates nothing and raises no error.
      this.__updateAdapterOfAddressBookAddress.handle(address);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteAddresses(final int addressBookId, final int abPersonId) {
    this.db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if it is busy. Binding must
    // therefore follow acquire, and release must always come after.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAddresses.acquire();
    // Ids are bound in the order of the placeholders: book first, then person. For example,
    // deleteAddresses(3, 12) removes rows with addressBookId 3 and abPersonId 12.
    _stmt.bindLong(1, addressBookId);
    _stmt.bindLong(2, abPersonId);
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      // Release runs in finally after endTransaction, so the statement is returned even when the
      // delete throws.
      this.__preparedStmtOfDeleteAddresses.release(_stmt);
    }
  }

  @Override
  public void deleteAllAddresses() {
    this.db.assertNotSuspendingTransaction();
    // No parameters are bound, so the statement runs as soon as the transaction starts.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllAddresses.acquire();
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfDeleteAllAddresses.release(_stmt);
    }
  }

  @Override
  public List<AddressBookAddress> getAddresses(final int addressBookId, final int abPersonId) {
    final String _sql = "SELECT * FROM address_book_addresses WHERE addressBookId = ? AND abPersonId = ?";
    // Takes a query with two bind slots from Room's pool; it is released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, addressBookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, abPersonId);
    this.db.assertNotSuspendingTransaction();
    // The false argument leaves the cursor uncopied, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAbPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "abPersonId");
      final int _cursorIndexOfAddressBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressBookId");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      // Sized to the row count. A query that matches nothing returns an empty list, not null.
      final List<AddressBookAddress> _result = new ArrayList<AddressBookAddress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddressBookAddress _item;
        _item = new AddressBookAddress();
        // objectId is read with no null check, unlike the remaining columns.
        _item.setObjectId(_cursor.getInt(_cursorIndexOfObjectId));
        final Integer _tmpId;
        // isNull is checked first because getInt cannot return null. This keeps SQL NULL as a Java
        // null in the Integer fields.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpAbPersonId;
        if (_cursor.isNull(_cursorIndexOfAbPersonId)) {
          _tmpAbPersonId = null;
        } else {
          _tmpAbPersonId = _cursor.getInt(_cursorIndexOfAbPersonId);
        }
        _item.setAbPersonId(_tmpAbPersonId);
        final Integer _tmpAddressBookId;
        if (_cursor.isNull(_cursorIndexOfAddressBookId)) {
          _tmpAddressBookId = null;
        } else {
          _tmpAddressBookId = _cursor.getInt(_cursorIndexOfAddressBookId);
        }
        _item.setAddressBookId(_tmpAddressBookId);
        // Text columns follow the same NULL-to-null rule through getString.
        final String _tmpAddressType;
        if (_cursor.isNull(_cursorIndexOfAddressType)) {
          _tmpAddressType = null;
        } else {
          _tmpAddressType = _cursor.getString(_cursorIndexOfAddressType);
        }
        _item.setAddressType(_tmpAddressType);
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        _item.setStreet(_tmpStreet);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final String _tmpZip;
        if (_cursor.isNull(_cursorIndexOfZip)) {
          _tmpZip = null;
        } else {
          _tmpZip = _cursor.getString(_cursorIndexOfZip);
        }
        _item.setZip(_tmpZip);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to int, Integer or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
