/*
 * Persists and reads Chatter records in the call_history_chatter table through Room. The
 * constructor builds one insertion adapter holding the INSERT OR REPLACE statement and its
 * per-field binding. insert runs that adapter inside a transaction. getByEntryId builds its own
 * query, maps the first matching row back into a Chatter, and frees the cursor and the statement.
 * Both paths run against the same RoomDatabase handed in at construction.
 */
package de.miverix.android.calls.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import th.co.velravo.rest.model.document.Chatter;

public final class ChatterDAO_Impl implements ChatterDAO {
  /**
   * Database that both the insertion adapter and the lookup query run against, supplied by the
   * caller.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert helper; its placeholder binding must stay in step with the nine columns listed
   * in createQuery.
   */
  private final EntityInsertionAdapter<Chatter> __insertionAdapterOfChatter;

  public ChatterDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatter = new EntityInsertionAdapter<Chatter>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes on a unique or primary key replace the old
        // row instead of failing. nullif turns a bound id of 0 into NULL, so a Chatter with id 0
        // is inserted without an explicit id.
        return "INSERT OR REPLACE INTO `call_history_chatter` (`id`,`salutation`,`firstname`,`lastname`,`company`,`vip`,`email`,`phone`,`messageEntryId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Chatter value) {
        // Placeholder indexes are 1-based and follow the column list: 1 is id, 2 is salutation,
        // and so on through 9, which is messageEntryId.
        stmt.bindLong(1, value.getId());
        // A null string is bound as SQL NULL instead of being passed to bindString; the same
        // pattern repeats for every text column below.
        if (value.getSalutation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSalutation());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastname());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCompany());
        }
        final int _tmp;
        // The boolean vip flag is stored as 1 or 0, and getByEntryId reads any non-zero value back
        // as true.
        _tmp = value.getVip() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        if (value.getMessageEntryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMessageEntryId());
        }
      }
    };
  }

  @Override
  public void insert(final Chatter chatter) {
    // Room check that rejects this blocking call when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatter.insert(chatter);
      // Only a transaction marked successful is committed by endTransaction; if insert throws,
      // this line is skipped and the finally block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Chatter getByEntryId(final String messageEntryId) {
    final String _sql = "SELECT * FROM call_history_chatter WHERE messageEntryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and "= NULL" never matches in SQL, so a null argument always
    // yields no row and a null result.
    if (messageEntryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageEntryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, so the mapping holds whatever order SELECT *
      // returns; a missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSalutation = CursorUtil.getColumnIndexOrThrow(_cursor, "salutation");
      final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfMessageEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageEntryId");
      final Chatter _result;
      // Only the first matching row is mapped and any further matches are ignored; an empty cursor
      // gives null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSalutation;
        if (_cursor.isNull(_cursorIndexOfSalutation)) {
          _tmpSalutation = null;
        } else {
          _tmpSalutation = _cursor.getString(_cursorIndexOfSalutation);
        }
        final String _tmpFirstname;
        if (_cursor.isNull(_cursorIndexOfFirstname)) {
          _tmpFirstname = null;
        } else {
          _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        }
        final String _tmpLastname;
        if (_cursor.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final boolean _tmpVip;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVip);
        _tmpVip = _tmp != 0;
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpMessageEntryId;
        if (_cursor.isNull(_cursorIndexOfMessageEntryId)) {
          _tmpMessageEntryId = null;
        } else {
          _tmpMessageEntryId = _cursor.getString(_cursorIndexOfMessageEntryId);
        }
        // The constructor arguments follow the same column order as the insert statement.
        _result = new Chatter(_tmpId,_tmpSalutation,_tmpFirstname,_tmpLastname,_tmpCompany,_tmpVip,_tmpEmail,_tmpPhone,_tmpMessageEntryId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws, so neither is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are required, because every field maps directly to an SQLite text or
   * integer value.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
