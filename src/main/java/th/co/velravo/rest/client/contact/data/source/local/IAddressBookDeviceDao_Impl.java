/*
 * Persists and reads Device rows in the address_book_devices table through a Room database. The
 * constructor builds three entity adapters (insert, delete by id, update) that bind a Device's
 * nine fields to statement parameters by position, plus two reusable DELETE statements. Each
 * public write runs one adapter or statement inside its own transaction. getDevice maps the first
 * matching row back to a Device by column name. The instances share no state beyond the database
 * and these prepared statements.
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

import java.util.Collections;
import java.util.List;

import th.co.velravo.rest.model.contacts.Device;

@SuppressWarnings("unchecked")
public final class IAddressBookDeviceDao_Impl implements IAddressBookDeviceDao {
  /**
   * Owns the connection and transactions; every adapter and shared statement below is tied to it.
   */
  private final RoomDatabase __db;

  /**
   * The column list in its query fixes parameter positions 1 to 9, so bind must fill them in
   * exactly that order.
   */
  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter<Device> __deletionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDevices;

  public IAddressBookDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO instance so each write reuses the same query text rather than assembling
    // SQL per call.
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an object id of 0 to NULL, so an unsaved Device (id 0) is written with a
        // NULL id that SQLite can fill in when the column is an integer primary key. A nonzero id
        // that already exists replaces the old row under OR REPLACE.
        return "INSERT OR REPLACE INTO `address_book_devices` (`id`,`deviceId`,`addressBookEntrySourceId`,`model`,`name`,`operatingSystem`,`browser`,`browserVersion`,`osVersion`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        // The object id is a primitive and is always bound; positions 2 to 9 are nullable and bind
        // SQL NULL when the getter returns null.
        stmt.bindLong(1, value.getObjectId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getAddressBookEntrySourceId() == null) {
          stmt.bindNull(3);
        } else {
          // The only nullable numeric field, bound as an integer; all other nullable fields are
          // text.
          stmt.bindLong(3, value.getAddressBookEntrySourceId());
        }
        if (value.getModel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModel());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getOperatingSystem() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOperatingSystem());
        }
        if (value.getBrowser() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBrowser());
        }
        if (value.getBrowserVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBrowserVersion());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOsVersion());
        }
      }
    };
    this.__deletionAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // Matches on the id column alone, so the Device's other fields are ignored and an id with
        // no row deletes nothing.
        return "DELETE FROM `address_book_devices` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        stmt.bindLong(1, value.getObjectId());
      }
    };
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: parameter 1 rewrites it with the same value and parameter 10 picks
        // the row, so an update never moves a row to another id. OR ABORT stops this statement if
        // a constraint fails.
        return "UPDATE OR ABORT `address_book_devices` SET `id` = ?,`deviceId` = ?,`addressBookEntrySourceId` = ?,`model` = ?,`name` = ?,`operatingSystem` = ?,`browser` = ?,`browserVersion` = ?,`osVersion` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        stmt.bindLong(1, value.getObjectId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getAddressBookEntrySourceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAddressBookEntrySourceId());
        }
        if (value.getModel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModel());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getOperatingSystem() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOperatingSystem());
        }
        if (value.getBrowser() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBrowser());
        }
        if (value.getBrowserVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBrowserVersion());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOsVersion());
        }
        stmt.bindLong(10, value.getObjectId());
      }
    };
    // Shared statements are compiled once and lent out by acquire; while one is held, another
    // caller gets a separate copy.
    this.__preparedStmtOfDeleteDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM address_book_devices WHERE addressBookEntrySourceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM address_book_devices";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Device device) {
    // Rejects a blocking call made while a suspending transaction is active, before any
    // transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted or replacing row; with object id 0 that
      // is the newly assigned id. If this throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back.
      long _result = __insertionAdapterOfDevice.insertAndReturnId(device);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Device device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is discarded, so deleting a Device that
      // is not stored is silent.
      __deletionAdapterOfDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Device device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row carries the Device's id, nothing is written and no error is raised.
      __updateAdapterOfDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDevice(final int addressBookEntrySourceId) {
    __db.assertNotSuspendingTransaction();
    // The parameter is bound before the transaction opens; release sits in finally after
    // endTransaction so the statement returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevice.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, addressBookEntrySourceId);
    __db.beginTransaction();
    try {
      // Removes every device whose addressBookEntrySourceId equals the argument, which may be
      // zero, one or many rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDevice.release(_stmt);
    }
  }

  @Override
  public void deleteDevices() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevices.acquire();
    __db.beginTransaction();
    try {
      // Empties the table of rows; the table and its schema remain.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDevices.release(_stmt);
    }
  }

  @Override
  public Device getDevice(final int addressBookEntrySourceId) {
    final String _sql = "SELECT * FROM address_book_devices WHERE addressBookEntrySourceId = ?";
    // Takes a pooled query with one argument slot; it goes back to the pool in finally together
    // with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, addressBookEntrySourceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before any row is read; a missing column throws
      // here, so renaming a column needs the same change in these strings.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfAddressBookEntrySourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressBookEntrySourceId");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOperatingSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingSystem");
      final int _cursorIndexOfBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "browser");
      final int _cursorIndexOfBrowserVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "browserVersion");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
      final Device _result;
      // Only the first row is read: no row yields null, and if several devices share the source
      // id, which one is returned depends on SQLite's row order because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new Device();
        _result.setObjectId(_cursor.getInt(_cursorIndexOfId));
        // Nullable columns are tested with isNull first so a stored NULL stays null instead of
        // becoming 0 for the integer field.
        _result.setDeviceId(_cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId));
        if (_cursor.isNull(_cursorIndexOfAddressBookEntrySourceId)) {
          _result.setAddressBookEntrySourceId(null);
        } else {
          _result.setAddressBookEntrySourceId(_cursor.getInt(_cursorIndexOfAddressBookEntrySourceId));
        }
        _result.setModel(_cursor.isNull(_cursorIndexOfModel) ? null : _cursor.getString(_cursorIndexOfModel));
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.setOperatingSystem(_cursor.isNull(_cursorIndexOfOperatingSystem) ? null : _cursor.getString(_cursorIndexOfOperatingSystem));
        _result.setBrowser(_cursor.isNull(_cursorIndexOfBrowser) ? null : _cursor.getString(_cursorIndexOfBrowser));
        _result.setBrowserVersion(_cursor.isNull(_cursorIndexOfBrowserVersion) ? null : _cursor.getString(_cursorIndexOfBrowserVersion));
        _result.setOsVersion(_cursor.isNull(_cursorIndexOfOsVersion) ? null : _cursor.getString(_cursorIndexOfOsVersion));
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
   * Empty because every Device field maps directly to a SQLite integer or text value without
   * converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
