/*
 * Stores and loads PhoneService records in the phoneservices table, where lookups and deletes go
 * by userAccountId. Insert runs a reusable insert-or-replace inside a transaction. Delete runs a
 * shared prepared statement that removes every row of one account and returns how many went. The
 * read method maps the first matching row into a PhoneService, building it from its phoneServiceId
 * and then filling the other fields with setters. The nullable Boolean admitOutsourcing is stored
 * as an integer 1, 0 or NULL and turned back on read, so its three states survive a round trip.
 */
package th.co.velravo.rest.client.account.data.source.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import th.co.velravo.rest.model.phoneservice.PhoneService;

@SuppressWarnings("unchecked")
public final class IPhoneServicesDao_Impl implements IPhoneServicesDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<PhoneService> __insertionAdapterOfPhoneService;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserAccountId;

  public IPhoneServicesDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfPhoneService = new EntityInsertionAdapter<PhoneService>(__db) {
      @Override
      public String createQuery() {
        // There are eleven placeholders in column order. On a key conflict the old row is
        // replaced, so re-inserting a service overwrites it.
        return "INSERT OR REPLACE INTO `phoneservices` (`phoneServiceId`,`userAccountId`,`customerId`,`currentInfo`,`greeting`,`importantInfo`,`language`,`timezone`,`type`,`admitOutsourcing`,`callnoteForwardingType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneService value) {
        // The three ids are bound with no null branch, and the read side uses getInt for them as
        // well.
        stmt.bindLong(1, value.getPhoneServiceId());
        stmt.bindLong(2, value.getUserAccountId());
        stmt.bindLong(3, value.getCustomerId());
        if (value.getCurrentInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrentInfo());
        }
        if (value.getGreeting() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGreeting());
        }
        if (value.getImportantInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImportantInfo());
        }
        // Language is also bound directly as a number, unlike the string columns, which each get a
        // null branch.
        stmt.bindLong(7, value.getLanguage());
        if (value.getTimezone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTimezone());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        // Boolean to integer: true becomes 1, false becomes 0, and null stays null and is bound as
        // SQL NULL. An unknown setting is therefore not stored as false.
        final Integer _tmp;
        if (value.getAdmitOutsourcing() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAdmitOutsourcing() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        if (value.getCallnoteForwardingType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCallnoteForwardingType());
        }
      }
    };
    // This statement removes every phone service of an account in one statement, not just one row.
    this.__preparedStmtOfDeleteByUserAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM phoneservices WHERE userAccountId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PhoneService obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfPhoneService.insert(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deleteByUserAccountId(final int userAccountId) {
    // This follows the same shape as the other writes: assert, bind the shared statement, run it
    // in a transaction, and release it in finally whatever happens.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserAccountId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userAccountId);
    db.beginTransaction();
    try {
      // The number of rows deleted, for example 2 when the account had two services, or 0 when it
      // had none.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteByUserAccountId.release(_stmt);
    }
  }

  /**
   * The lookup goes by account, not by service id. With no ORDER BY, if several rows share the
   * account id, which one comes first and is returned is not fixed by the SQL.
   */
  @Override
  public PhoneService getPhoneService(final int userAccountId) {
    final String _sql = "SELECT * FROM phoneservices WHERE userAccountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userAccountId);
    db.assertNotSuspendingTransaction();
    // The cursor and the pooled query are both freed in the finally block, including when a column
    // lookup throws.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfCurrentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "currentInfo");
      final int _cursorIndexOfGreeting = CursorUtil.getColumnIndexOrThrow(_cursor, "greeting");
      final int _cursorIndexOfImportantInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "importantInfo");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAdmitOutsourcing = CursorUtil.getColumnIndexOrThrow(_cursor, "admitOutsourcing");
      final int _cursorIndexOfCallnoteForwardingType = CursorUtil.getColumnIndexOrThrow(_cursor, "callnoteForwardingType");
      final PhoneService _result;
      // A missing account yields null; only the first row is mapped.
      if(_cursor.moveToFirst()) {
        final int _tmpPhoneServiceId;
        _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
        // The service id is passed to the constructor, while all other fields go through setters.
        _result = new PhoneService(_tmpPhoneServiceId);
        final int _tmpUserAccountId;
        _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        _result.setUserAccountId(_tmpUserAccountId);
        final int _tmpCustomerId;
        _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        _result.setCustomerId(_tmpCustomerId);
        final String _tmpCurrentInfo;
        if (_cursor.isNull(_cursorIndexOfCurrentInfo)) {
          _tmpCurrentInfo = null;
        } else {
          _tmpCurrentInfo = _cursor.getString(_cursorIndexOfCurrentInfo);
        }
        _result.setCurrentInfo(_tmpCurrentInfo);
        final String _tmpGreeting;
        if (_cursor.isNull(_cursorIndexOfGreeting)) {
          _tmpGreeting = null;
        } else {
          _tmpGreeting = _cursor.getString(_cursorIndexOfGreeting);
        }
        _result.setGreeting(_tmpGreeting);
        final String _tmpImportantInfo;
        if (_cursor.isNull(_cursorIndexOfImportantInfo)) {
          _tmpImportantInfo = null;
        } else {
          _tmpImportantInfo = _cursor.getString(_cursorIndexOfImportantInfo);
        }
        _result.setImportantInfo(_tmpImportantInfo);
        final int _tmpLanguage;
        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        _result.setLanguage(_tmpLanguage);
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        _result.setTimezone(_tmpTimezone);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final Boolean _tmpAdmitOutsourcing;
        final Integer _tmp;
        // Integer to Boolean: NULL gives null, 0 gives false, and any other value, such as 1 or 5,
        // gives true.
        if (_cursor.isNull(_cursorIndexOfAdmitOutsourcing)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAdmitOutsourcing);
        }
        _tmpAdmitOutsourcing = _tmp == null ? null : _tmp != 0;
        _result.setAdmitOutsourcing(_tmpAdmitOutsourcing);
        final String _tmpCallnoteForwardingType;
        if (_cursor.isNull(_cursorIndexOfCallnoteForwardingType)) {
          _tmpCallnoteForwardingType = null;
        } else {
          _tmpCallnoteForwardingType = _cursor.getString(_cursorIndexOfCallnoteForwardingType);
        }
        _result.setCallnoteForwardingType(_tmpCallnoteForwardingType);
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
   * Empty because the one non-primitive mapping, the Boolean column, is converted inline above
   * instead of by a converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
