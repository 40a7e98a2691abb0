/*
 * Saves and loads legal-form records in the SQLite table legal_form through Room. insert writes
 * one LegalForm in its own transaction, replacing a row that conflicts on a unique key, and
 * getByBrandId reads every row for one brand back into new LegalForm objects. Nullable fields are
 * stored as SQL NULL and read back as null, while id is bound and read without a null check.
 */
package th.co.velravo.rest.client.localization.data.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import th.co.velravo.rest.model.localization.LegalForm;

public final class LegalFormDao_Impl implements LegalFormDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LegalForm> __insertionAdapterOfLegalForm;

  public LegalFormDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLegalForm = new EntityInsertionAdapter<LegalForm>(__db) {
      @Override
      public String createQuery() {
        // The column group is quoted with backticks because GROUP is an SQL keyword; INSERT OR
        // REPLACE makes a uniqueness clash replace the existing row.
        return "INSERT OR REPLACE INTO `legal_form` (`id`,`brandId`,`code`,`countryId`,`description`,`group`,`selfEmployed`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LegalForm value) {
        // id is bound with no null check; every other field is checked and bound as NULL when
        // missing.
        stmt.bindLong(1, value.getId());
        if (value.getBrandId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBrandId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCountryId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getGroup() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGroup());
        }
        if (value.getSelfEmployed() == null) {
          stmt.bindNull(7);
        } else {
          // selfEmployed is bound as a whole number rather than a boolean, and is read back as an
          // Integer.
          stmt.bindLong(7, value.getSelfEmployed());
        }
      }
    };
  }

  @Override
  public void insert(final LegalForm legalForm) {
    // Stops a call made from inside a suspending Room transaction before this blocking insert
    // begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLegalForm.insert(legalForm);
      // Reached only when insert does not throw; otherwise endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LegalForm> getByBrandId(final int brandId) {
    final String _sql = "SELECT * FROM legal_form WHERE brandId = ?";
    // Borrows a pooled query with one argument slot; both it and the cursor are released in
    // finally, even if mapping a row throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, brandId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once before the loop, and a missing column throws instead of silently
      // reading another field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfSelfEmployed = CursorUtil.getColumnIndexOrThrow(_cursor, "selfEmployed");
      // Pre-sized to the row count; a brand with no rows yields an empty list, never null.
      final List<LegalForm> _result = new ArrayList<LegalForm>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LegalForm _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpBrandId;
        // Each nullable column is checked with isNull first so that a NULL stays null instead of
        // being read as a number.
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final Integer _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpGroup;
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        }
        final Integer _tmpSelfEmployed;
        if (_cursor.isNull(_cursorIndexOfSelfEmployed)) {
          _tmpSelfEmployed = null;
        } else {
          _tmpSelfEmployed = _cursor.getInt(_cursorIndexOfSelfEmployed);
        }
        // Arguments must follow the constructor's order: id, brandId, code, countryId,
        // description, group, selfEmployed.
        _item = new LegalForm(_tmpId,_tmpBrandId,_tmpCode,_tmpCountryId,_tmpDescription,_tmpGroup,_tmpSelfEmployed);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every LegalForm column maps with built-in conversions only.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
