/*
 * Stores, updates and loads company onboarding details in the about_your_company table through a
 * RoomDatabase. insert writes all 27 columns of an AboutYourCompanyModel with INSERT OR REPLACE,
 * deleteByUserId removes rows whose user_id matches, and getByUserId maps the first matching row
 * back into a model. Writing and reading must agree column by column: the logo, business
 * terminology and location lists pass through the shared TypeTransformations as strings, booleans
 * are stored as integers, and the single logo is a blob. Each write runs inside a transaction that
 * is ended in a finally block, and the shared delete statement is acquired and released around
 * each call.
 */
package th.co.velravo.rest.client.onboarding.source.local;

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

import th.co.velravo.rest.client.database.TypeTransformations;
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IAboutYourCompanyDao_Impl implements IAboutYourCompanyDao {
  // Database that every statement and transaction in this DAO runs against, and that the adapters
  // below are built on.
  private final RoomDatabase __db;

  // Holds the insert SQL below and binds one model into it per insert call.
  private final EntityInsertionAdapter<AboutYourCompanyModel> __insertionAdapterOfAboutYourCompanyModel;

  // Delete statement shared across calls, so each deleteByUserId must acquire it and release it
  // again when done.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  // One converter instance serves both bind and getByUserId, so each toString method here must
  // produce text that the matching from method reads back into the same value.
  private final TypeTransformations __typeTransformations = new TypeTransformations();

  public IAboutYourCompanyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAboutYourCompanyModel = new EntityInsertionAdapter<AboutYourCompanyModel>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the placeholder numbers used in bind, so a new column must be
        // added both here and there with a matching index. OR REPLACE makes SQLite delete a row
        // that conflicts on a unique or primary key and write this one in its place, so insert
        // also overwrites.
        return "INSERT OR REPLACE INTO `about_your_company` (`user_id`,`business_purpose`,`slogan`,`company_logos`,`company_logo`,`website`,`describe`,`cheat_sheet_complete`,`business_terminologies`,`business_terminology_complete`,`slider_value_1`,`slider_text_1`,`slider_value_2`,`slider_text_2`,`company_culture_complete`,`company_name`,`legal_form`,`street`,`country_code`,`zip`,`city`,`email`,`director`,`phone_number`,`company_information_complete`,`company_locations`,`company_location_complete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AboutYourCompanyModel value) {
        // The user id is bound without a null check, unlike the nullable fields that follow.
        stmt.bindLong(1, value.getUserId());
        // Each nullable field is checked first and bound as SQL NULL when absent, so a missing
        // value is stored as NULL rather than as text.
        if (value.getBusinessPurpose() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBusinessPurpose());
        }
        if (value.getSlogan() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlogan());
        }
        final String _tmp;
        // The logo list is stored as one text column. When the converter returns null the column
        // is NULL, and getByUserId then passes null back to fromCompanyLogosToString.
        _tmp = __typeTransformations.companyLogosToString(value.getCompanyLogos());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCompanyLogo() == null) {
          stmt.bindNull(5);
        } else {
          // The single logo is kept as raw bytes in a BLOB column and read back with getBlob.
          stmt.bindBlob(5, value.getCompanyLogo());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWebsite());
        }
        if (value.getDescribe() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescribe());
        }
        final int _tmp_1;
        // Booleans are stored as integers: true becomes 1 and false becomes 0. On reading, any
        // nonzero value counts as true.
        _tmp_1 = value.getCheatSheetComplete() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final String _tmp_2;
        _tmp_2 = __typeTransformations.businessTerminologiesToString(value.getBusinessTerminologies());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.getBusinessTerminologyComplete() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        // Slider values are written with bindDouble but read back with getFloat.
        stmt.bindDouble(11, value.getSliderValue1());
        if (value.getSliderText1() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSliderText1());
        }
        stmt.bindDouble(13, value.getSliderValue2());
        if (value.getSliderText2() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSliderText2());
        }
        final int _tmp_4;
        _tmp_4 = value.getCompanyCultureComplete() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        if (value.getCompanyName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCompanyName());
        }
        if (value.getLegalForm() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLegalForm());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStreet());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCountryCode());
        }
        if (value.getZip() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getZip());
        }
        if (value.getCity() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCity());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEmail());
        }
        if (value.getDirector() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDirector());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPhoneNumber());
        }
        final int _tmp_5;
        _tmp_5 = value.getCompanyInformationComplete() ? 1 : 0;
        stmt.bindLong(25, _tmp_5);
        final String _tmp_6;
        // Locations take the same string route as logos and terminologies; a null result is stored
        // as NULL.
        _tmp_6 = __typeTransformations.companyLocationsToString(value.getCompanyLocations());
        if (_tmp_6 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_6);
        }
        final int _tmp_7;
        _tmp_7 = value.getCompanyLocationComplete() ? 1 : 0;
        // Placeholder 27 is the last one, matching the 27 columns named in the insert SQL.
        stmt.bindLong(27, _tmp_7);
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM about_your_company WHERE user_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AboutYourCompanyModel aboutYourCompanyModel) {
    // Fails fast when called inside a suspending transaction, before any transaction is opened
    // here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAboutYourCompanyModel.insert(aboutYourCompanyModel);
      // Marking success before endTransaction lets the insert commit; if insert throws, this line
      // is skipped and endTransaction in the finally block rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUserId(final int userId) {
    __db.assertNotSuspendingTransaction();
    // The user id goes into the single placeholder of the shared DELETE statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so an id that matches no row is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction and inside finally, so the shared statement is handed
      // back even when the delete throws.
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public AboutYourCompanyModel getByUserId(final int userId) {
    final String _sql = "SELECT * FROM about_your_company WHERE user_id = ?";
    // Query object taken with room for one argument and released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // fails here if the table lacks one of the named columns.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfBusinessPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "business_purpose");
      final int _cursorIndexOfSlogan = CursorUtil.getColumnIndexOrThrow(_cursor, "slogan");
      final int _cursorIndexOfCompanyLogos = CursorUtil.getColumnIndexOrThrow(_cursor, "company_logos");
      final int _cursorIndexOfCompanyLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "company_logo");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
      final int _cursorIndexOfCheatSheetComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "cheat_sheet_complete");
      final int _cursorIndexOfBusinessTerminologies = CursorUtil.getColumnIndexOrThrow(_cursor, "business_terminologies");
      final int _cursorIndexOfBusinessTerminologyComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "business_terminology_complete");
      final int _cursorIndexOfSliderValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "slider_value_1");
      final int _cursorIndexOfSliderText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "slider_text_1");
      final int _cursorIndexOfSliderValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "slider_value_2");
      final int _cursorIndexOfSliderText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "slider_text_2");
      final int _cursorIndexOfCompanyCultureComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "company_culture_complete");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
      final int _cursorIndexOfLegalForm = CursorUtil.getColumnIndexOrThrow(_cursor, "legal_form");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfCompanyInformationComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "company_information_complete");
      final int _cursorIndexOfCompanyLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "company_locations");
      final int _cursorIndexOfCompanyLocationComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "company_location_complete");
      final AboutYourCompanyModel _result;
      // Only the first row is read. Any other rows with the same user_id are ignored, and no row
      // at all yields null.
      if(_cursor.moveToFirst()) {
        // The user id is passed to the constructor; every other field is then filled through its
        // setter.
        _result = new AboutYourCompanyModel(_cursor.getInt(_cursorIndexOfUserId));
        _result.setBusinessPurpose(_cursor.isNull(_cursorIndexOfBusinessPurpose) ? null : _cursor.getString(_cursorIndexOfBusinessPurpose));
        _result.setSlogan(_cursor.isNull(_cursorIndexOfSlogan) ? null : _cursor.getString(_cursorIndexOfSlogan));
        final String _tmp;
        // A NULL column is passed to the converter as null, mirroring how bind stores a null
        // conversion result.
        _tmp = _cursor.isNull(_cursorIndexOfCompanyLogos) ? null : _cursor.getString(_cursorIndexOfCompanyLogos);
        _result.setCompanyLogos(__typeTransformations.fromCompanyLogosToString(_tmp));
        _result.setCompanyLogo(_cursor.isNull(_cursorIndexOfCompanyLogo) ? null : _cursor.getBlob(_cursorIndexOfCompanyLogo));
        _result.setWebsite(_cursor.isNull(_cursorIndexOfWebsite) ? null : _cursor.getString(_cursorIndexOfWebsite));
        _result.setDescribe(_cursor.isNull(_cursorIndexOfDescribe) ? null : _cursor.getString(_cursorIndexOfDescribe));
        final boolean _tmpCheatSheetComplete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCheatSheetComplete);
        // Integer to boolean: a stored 1 gives true, 0 gives false.
        _tmpCheatSheetComplete = _tmp_1 != 0;
        _result.setCheatSheetComplete(_tmpCheatSheetComplete);
        final String _tmp_2;
        _tmp_2 = _cursor.isNull(_cursorIndexOfBusinessTerminologies) ? null : _cursor.getString(_cursorIndexOfBusinessTerminologies);
        _result.setBusinessTerminologies(__typeTransformations.fromBusinessTerminologiesToString(_tmp_2));
        final boolean _tmpBusinessTerminologyComplete;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfBusinessTerminologyComplete);
        _tmpBusinessTerminologyComplete = _tmp_3 != 0;
        _result.setBusinessTerminologyComplete(_tmpBusinessTerminologyComplete);
        // Read as a float even though bind wrote it with bindDouble.
        _result.setSliderValue1(_cursor.getFloat(_cursorIndexOfSliderValue1));
        _result.setSliderText1(_cursor.isNull(_cursorIndexOfSliderText1) ? null : _cursor.getString(_cursorIndexOfSliderText1));
        _result.setSliderValue2(_cursor.getFloat(_cursorIndexOfSliderValue2));
        _result.setSliderText2(_cursor.isNull(_cursorIndexOfSliderText2) ? null : _cursor.getString(_cursorIndexOfSliderText2));
        final boolean _tmpCompanyCultureComplete;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCompanyCultureComplete);
        _tmpCompanyCultureComplete = _tmp_4 != 0;
        _result.setCompanyCultureComplete(_tmpCompanyCultureComplete);
        _result.setCompanyName(_cursor.isNull(_cursorIndexOfCompanyName) ? null : _cursor.getString(_cursorIndexOfCompanyName));
        _result.setLegalForm(_cursor.isNull(_cursorIndexOfLegalForm) ? null : _cursor.getString(_cursorIndexOfLegalForm));
        _result.setStreet(_cursor.isNull(_cursorIndexOfStreet) ? null : _cursor.getString(_cursorIndexOfStreet));
        _result.setCountryCode(_cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode));
        _result.setZip(_cursor.isNull(_cursorIndexOfZip) ? null : _cursor.getString(_cursorIndexOfZip));
        _result.setCity(_cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity));
        _result.setEmail(_cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail));
        _result.setDirector(_cursor.isNull(_cursorIndexOfDirector) ? null : _cursor.getString(_cursorIndexOfDirector));
        _result.setPhoneNumber(_cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber));
        final boolean _tmpCompanyInformationComplete;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCompanyInformationComplete);
        _tmpCompanyInformationComplete = _tmp_5 != 0;
        _result.setCompanyInformationComplete(_tmpCompanyInformationComplete);
        final String _tmp_6;
        _tmp_6 = _cursor.isNull(_cursorIndexOfCompanyLocations) ? null : _cursor.getString(_cursorIndexOfCompanyLocations);
        _result.setCompanyLocations(__typeTransformations.fromCompanyLocationsToString(_tmp_6));
        final boolean _tmpCompanyLocationComplete;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCompanyLocationComplete);
        _tmpCompanyLocationComplete = _tmp_7 != 0;
        _result.setCompanyLocationComplete(_tmpCompanyLocationComplete);
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because TypeTransformations is created directly in the field above rather
  // than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
