/*
 * Stores and reads call scenario templates in the call_scenario_templates table through Room.
 * Writes go through three reusable statements built once in the constructor: a delete of every
 * row, a delete by id, and an upsert that inserts each template and falls back to an update by id
 * when the row already exists. Each write runs in its own transaction, so a failure rolls back the
 * whole call. Reads come in two forms: a one-shot list, and a Flow that runs the same query again
 * whenever the table changes. Both map each row back with the same column-by-column conversion.
 */
package th.co.velravo.rest.client.settings.callscenario.data.source.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import th.co.velravo.rest.client.database.TypeTransformations;
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenarioTemplate;

public final class CallScenariosTemplateDao_Impl implements CallScenariosTemplateDao {
  /**
   * Database that every statement, transaction and query here runs against; supplied once at
   * construction.
   */
  private final RoomDatabase db;

  /**
   * Compiled once and handed out by acquire/release, so repeated deleteAll calls reuse one
   * statement instead of compiling the SQL each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable delete-by-id statement with a single placeholder, bound fresh on each call to
   * deleteUsedTemplate.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUsedTemplate;

  /**
   * Pairs an INSERT adapter with an UPDATE-by-id adapter; Room's upsert tries the insert first and
   * runs the update only when the insert hits a unique constraint conflict.
   */
  private final EntityUpsertionAdapter<CallScenarioTemplate> __upsertionAdapterOfCallScenarioTemplate;

  /**
   * Converts the callReasonPreview list to a single text column and back; the same instance is
   * used by both bind methods and both read paths.
   */
  private final TypeTransformations typeTransformations = new TypeTransformations();

  /**
   * Builds every reusable statement up front; none touches the database until a DAO method
   * acquires or runs it.
   */
  public CallScenariosTemplateDao_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM call_scenario_templates";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUsedTemplate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM call_scenario_templates where id = ?";
        return _query;
      }
    };
    // Each bind method fills placeholders by position, so index N here must match the Nth column
    // named in the matching createQuery string.
    this.__upsertionAdapterOfCallScenarioTemplate = new EntityUpsertionAdapter<CallScenarioTemplate>(new EntityInsertionAdapter<CallScenarioTemplate>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CallScenarioTemplate entity) {
        // Nullable object fields are bound as SQL NULL rather than skipped, so a null name
        // overwrites any stored name on update.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getBrand() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getBrand());
        }
        // The list is flattened to text before binding; when the converter returns null the column
        // is stored as NULL.
        final String _tmp = typeTransformations.callScenarioListToString(entity.getCallReasonPreview());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // id is a primitive, so it is always bound and a template whose id was never set is
        // written with id 0.
        statement.bindLong(4, entity.getId());
        if (entity.getIndustry() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIndustry());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLanguage());
        }
        if (entity.getPhoneServiceId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getPhoneServiceId());
        }
        // Boolean recommended is stored as a nullable integer, which keeps three states: true
        // becomes 1, false becomes 0, and null stays NULL.
        final Integer _tmp_1;
        if (entity.getRecommended() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getRecommended() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        if (entity.getSort() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSort());
        }
        if (entity.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getType());
        }
        if (entity.getUserAccountId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getUserAccountId());
        }
        // applicable is a primitive boolean, so it is always written as 1 or 0 and never as NULL.
        final int _tmp_2 = entity.getApplicable() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
      }

      @Override
      @NonNull
      public String createQuery() {
        // The twelve placeholders follow the column order bound above, from name at 1 to
        // applicable at 12; reordering either side alone would store values in the wrong columns.
        return "INSERT INTO `call_scenario_templates` (`name`,`brand`,`callReasonPreview`,`id`,`industry`,`language`,`phoneServiceId`,`recommended`,`sort`,`type`,`userAccountId`,`applicable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<CallScenarioTemplate>(__db) {
      // Binds the same twelve values in the same order as the insert, then binds the id a second
      // time for the WHERE clause.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CallScenarioTemplate entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getBrand() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getBrand());
        }
        final String _tmp = typeTransformations.callScenarioListToString(entity.getCallReasonPreview());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindLong(4, entity.getId());
        if (entity.getIndustry() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIndustry());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLanguage());
        }
        if (entity.getPhoneServiceId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getPhoneServiceId());
        }
        final Integer _tmp_1;
        if (entity.getRecommended() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getRecommended() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        if (entity.getSort() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSort());
        }
        if (entity.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getType());
        }
        if (entity.getUserAccountId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getUserAccountId());
        }
        final int _tmp_2 = entity.getApplicable() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        // Position 13 is the WHERE id = ? placeholder. For an entity with id 7 the update rewrites
        // the row whose id is 7 and also sets id to 7 again, so the key does not change.
        statement.bindLong(13, entity.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        // Every column is overwritten, so a null field in the entity clears the stored value;
        // there is no partial update.
        return "UPDATE `call_scenario_templates` SET `name` = ?,`brand` = ?,`callReasonPreview` = ?,`id` = ?,`industry` = ?,`language` = ?,`phoneServiceId` = ?,`recommended` = ?,`sort` = ?,`type` = ?,`userAccountId` = ?,`applicable` = ? WHERE `id` = ?";
      }
    });
  }

  @Override
  public void deleteAll() {
    // Room throws here if the call is made inside a coroutine-based transaction, where this
    // blocking call could deadlock.
    this.db.assertNotSuspendingTransaction();
    // The shared statement must be released in the finally block below, otherwise later callers
    // cannot reuse it.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released, so the statement is not handed
      // out again while this transaction is still open.
      this.db.endTransaction();
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteUsedTemplate(final int templateId) {
    // Same guard as deleteAll: this blocking write must not run inside a suspending transaction.
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteUsedTemplate.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction opens; the statement has only one placeholder, at
    // index 1.
    _stmt.bindLong(_argIndex, templateId);
    this.db.beginTransaction();
    try {
      // When no row has this id, zero rows are deleted and no error is raised.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfDeleteUsedTemplate.release(_stmt);
    }
  }

  @Override
  public void upsertAll(@NonNull final List<CallScenarioTemplate> callScenarios) {
    // Blocking call, so the same suspending-transaction guard applies.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // All templates go through one transaction, so if any insert or update throws, the rows
      // already written in this call are rolled back too. An empty list runs no statements and
      // commits nothing.
      this.__upsertionAdapterOfCallScenarioTemplate.upsert(callScenarios);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  @NonNull
  public List<CallScenarioTemplate> getCallScenariosTemplate() {
    final String _sql = "SELECT * FROM call_scenario_templates";
    // Takes a pooled query object with zero bind arguments; it is released in the finally block
    // once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    // Runs the SELECT immediately on the calling thread without copying the cursor or passing a
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      // Column positions are looked up by name, so the order of columns returned by SELECT * does
      // not matter. If any column is missing, an exception is thrown before any row is read.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfCallReasonPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "callReasonPreview");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
      final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfApplicable = CursorUtil.getColumnIndexOrThrow(_cursor, "applicable");
      // Presizes the list to the row count; an empty table yields an empty list, never null.
      final List<CallScenarioTemplate> _result = new ArrayList<CallScenarioTemplate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallScenarioTemplate _item;
        _item = new CallScenarioTemplate();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Integer _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getInt(_cursorIndexOfBrand);
        }
        _item.setBrand(_tmpBrand);
        final String _tmpCallReasonPreview;
        if (_cursor.isNull(_cursorIndexOfCallReasonPreview)) {
          _tmpCallReasonPreview = null;
        } else {
          _tmpCallReasonPreview = _cursor.getString(_cursorIndexOfCallReasonPreview);
        }
        // The stored text, or null, goes back through the converter, so the entity receives
        // whatever fromCallScenarioListToString returns for that value.
        _item.setCallReasonPreview(typeTransformations.fromCallScenarioListToString(_tmpCallReasonPreview));
        final int _tmpId;
        // id is read without a null check because the entity stores it as a primitive int.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIndustry;
        if (_cursor.isNull(_cursorIndexOfIndustry)) {
          _tmpIndustry = null;
        } else {
          _tmpIndustry = _cursor.getString(_cursorIndexOfIndustry);
        }
        _item.setIndustry(_tmpIndustry);
        final Integer _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final Integer _tmpPhoneServiceId;
        if (_cursor.isNull(_cursorIndexOfPhoneServiceId)) {
          _tmpPhoneServiceId = null;
        } else {
          _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
        }
        _item.setPhoneServiceId(_tmpPhoneServiceId);
        // Reverses the tri-state encoding: NULL gives null, 0 gives false, and any other value,
        // such as 1 or 2, gives true.
        final Boolean _tmpRecommended;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRecommended)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRecommended);
        }
        if (_tmp == null) {
          _tmpRecommended = null;
        } else {
          _tmpRecommended = _tmp != 0;
        }
        _item.setRecommended(_tmpRecommended);
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _item.setSort(_tmpSort);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpUserAccountId;
        if (_cursor.isNull(_cursorIndexOfUserAccountId)) {
          _tmpUserAccountId = null;
        } else {
          _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        }
        _item.setUserAccountId(_tmpUserAccountId);
        final boolean _tmpApplicable;
        final int _tmp_1;
        // applicable is read as a plain int with no null check, so any nonzero value becomes true
        // and 0 becomes false.
        _tmp_1 = _cursor.getInt(_cursorIndexOfApplicable);
        _tmpApplicable = _tmp_1 != 0;
        _item.setApplicable(_tmpApplicable);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws partway
      // through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @NonNull
  public Flow<List<CallScenarioTemplate>> observeAll() {
    final String _sql = "SELECT * FROM call_scenario_templates";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the callable once when the flow is collected and again each time
    // call_scenario_templates is invalidated by a write, emitting a fresh list every time. The
    // false flag means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(this.db, false, new String[]{"call_scenario_templates"}, new Callable<List<CallScenarioTemplate>>() {
      @Override
      @NonNull
      public List<CallScenarioTemplate> call() throws Exception {
        // The same bound query object serves every run of the callable, so it is not released
        // here.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfCallReasonPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "callReasonPreview");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
          final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
          final int _cursorIndexOfApplicable = CursorUtil.getColumnIndexOrThrow(_cursor, "applicable");
          // Each emission is a new list, so holders of an earlier emission are not affected by a
          // later one.
          final List<CallScenarioTemplate> _result = new ArrayList<CallScenarioTemplate>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CallScenarioTemplate _item;
            _item = new CallScenarioTemplate();
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final Integer _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getInt(_cursorIndexOfBrand);
            }
            _item.setBrand(_tmpBrand);
            final String _tmpCallReasonPreview;
            if (_cursor.isNull(_cursorIndexOfCallReasonPreview)) {
              _tmpCallReasonPreview = null;
            } else {
              _tmpCallReasonPreview = _cursor.getString(_cursorIndexOfCallReasonPreview);
            }
            _item.setCallReasonPreview(typeTransformations.fromCallScenarioListToString(_tmpCallReasonPreview));
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpIndustry;
            if (_cursor.isNull(_cursorIndexOfIndustry)) {
              _tmpIndustry = null;
            } else {
              _tmpIndustry = _cursor.getString(_cursorIndexOfIndustry);
            }
            _item.setIndustry(_tmpIndustry);
            final Integer _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
            }
            _item.setLanguage(_tmpLanguage);
            final Integer _tmpPhoneServiceId;
            if (_cursor.isNull(_cursorIndexOfPhoneServiceId)) {
              _tmpPhoneServiceId = null;
            } else {
              _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
            }
            _item.setPhoneServiceId(_tmpPhoneServiceId);
            final Boolean _tmpRecommended;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfRecommended)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfRecommended);
            }
            if (_tmp == null) {
              _tmpRecommended = null;
            } else {
              _tmpRecommended = _tmp != 0;
            }
            _item.setRecommended(_tmpRecommended);
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            _item.setSort(_tmpSort);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final Integer _tmpUserAccountId;
            if (_cursor.isNull(_cursorIndexOfUserAccountId)) {
              _tmpUserAccountId = null;
            } else {
              _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
            }
            _item.setUserAccountId(_tmpUserAccountId);
            final boolean _tmpApplicable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfApplicable);
            _tmpApplicable = _tmp_1 != 0;
            _item.setApplicable(_tmpApplicable);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object stays alive for the next emission.
          _cursor.close();
        }
      }

      // The query is shared by every emission of the flow, so it is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports no type converters that the database must supply, because the only converter used here
   * is the TypeTransformations instance this class creates itself.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
