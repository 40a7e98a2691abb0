/*
 * Keeps OnboardingAssistant records in the onboarding_assistant table, keyed by userAccountId.
 * insert writes a row with INSERT OR REPLACE, update rewrites the row whose userAccountId equals
 * the object's own id, and getByUserAccountId rebuilds the first matching row through the
 * four-argument constructor. The usedApplications and modules lists are converted to and from text
 * by one shared TypeTransformations instance, so both directions must agree. Both writes run
 * inside a transaction that is ended in a finally block.
 */
package th.co.velravo.rest.client.onboarding.source.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import th.co.velravo.rest.client.database.TypeTransformations;
import th.co.velravo.rest.model.onboarding.OnboardingAssistant;
import th.co.velravo.rest.model.onboarding.OnboardingModule;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IOnboardingAssistantDao_Impl implements IOnboardingAssistantDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OnboardingAssistant> __insertionAdapterOfOnboardingAssistant;

  // Binds the same four columns as the insert adapter plus the key for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<OnboardingAssistant> __updateAdapterOfOnboardingAssistant;

  private final TypeTransformations __typeTransformations = new TypeTransformations();

  public IOnboardingAssistantDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOnboardingAssistant = new EntityInsertionAdapter<OnboardingAssistant>(__db) {
      @Override
      public String createQuery() {
        // Column order defines placeholders 1 to 4 in bind.
        return "INSERT OR REPLACE INTO `onboarding_assistant` (`userAccountId`,`usedApplications`,`score`,`modules`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnboardingAssistant value) {
        stmt.bindLong(1, value.getUserAccountId());
        final String _tmp;
        // A null conversion result is stored as NULL and later passed back as null to
        // fromStringToUsedApplications.
        _tmp = __typeTransformations.usedApplicationsToString(value.getUsedApplications());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getScore());
        final String _tmp_1;
        _tmp_1 = __typeTransformations.onBoardingModuleToString(value.getModules());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfOnboardingAssistant = new EntityDeletionOrUpdateAdapter<OnboardingAssistant>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE resolves a uniqueness conflict during the update by deleting the row that
        // conflicts.
        return "UPDATE OR REPLACE `onboarding_assistant` SET `userAccountId` = ?,`usedApplications` = ?,`score` = ?,`modules` = ? WHERE `userAccountId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnboardingAssistant value) {
        stmt.bindLong(1, value.getUserAccountId());
        final String _tmp;
        _tmp = __typeTransformations.usedApplicationsToString(value.getUsedApplications());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getScore());
        final String _tmp_1;
        _tmp_1 = __typeTransformations.onBoardingModuleToString(value.getModules());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // Placeholder 5 fills the WHERE clause with the same id as placeholder 1, so update never
        // moves a record to another key. An object whose id matches no row changes nothing.
        stmt.bindLong(5, value.getUserAccountId());
      }
    };
  }

  @Override
  public void insert(final OnboardingAssistant onboardingAssistant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOnboardingAssistant.insert(onboardingAssistant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OnboardingAssistant onboardingAssistant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one object; the count of affected rows is not returned to
      // the caller.
      __updateAdapterOfOnboardingAssistant.handle(onboardingAssistant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public OnboardingAssistant getByUserAccountId(final int userAccountId) {
    final String _sql = "SELECT * FROM onboarding_assistant WHERE userAccountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userAccountId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfUsedApplications = CursorUtil.getColumnIndexOrThrow(_cursor, "usedApplications");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfModules = CursorUtil.getColumnIndexOrThrow(_cursor, "modules");
      final OnboardingAssistant _result;
      // Only the first row is used; no match returns null.
      if(_cursor.moveToFirst()) {
        // Each value is read into a local first because the object is built in one constructor
        // call rather than through setters.
        final int _tmpUserAccountId;
        _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        final ArrayList<String> _tmpUsedApplications;
        final String _tmp;
        _tmp = _cursor.isNull(_cursorIndexOfUsedApplications) ? null : _cursor.getString(_cursorIndexOfUsedApplications);
        _tmpUsedApplications = __typeTransformations.fromStringToUsedApplications(_tmp);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final List<OnboardingModule> _tmpModules;
        final String _tmp_1;
        _tmp_1 = _cursor.isNull(_cursorIndexOfModules) ? null : _cursor.getString(_cursorIndexOfModules);
        // modules is read back through fromOnBoardingModuleToString, the counterpart of
        // onBoardingModuleToString used when binding.
        _tmpModules = __typeTransformations.fromOnBoardingModuleToString(_tmp_1);
        _result = new OnboardingAssistant(_tmpUserAccountId,_tmpUsedApplications,_tmpScore,_tmpModules);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query are freed on every path, including exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because the converter is instantiated directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
