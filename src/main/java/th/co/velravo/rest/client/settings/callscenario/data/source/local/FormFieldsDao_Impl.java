/*
 * Stores, updates, deletes and reads FormFieldList rows in the call_scenario_formfields table with
 * Room, mapping each object to seventeen columns and back. Writes go through an upsertion adapter
 * that first tries a plain INSERT and, on a unique-constraint conflict, falls back to an UPDATE
 * keyed by id. Deletes reuse two shared prepared statements. Reads come as blocking calls (getAll,
 * getById) and as Flows (observeAll, observeById) that rerun their query whenever Room sees the
 * table change. Nullable values map to SQL NULL, Booleans become 1/0 integers, and contexts travel
 * as a String through one TypeTransformations instance.
 */
package th.co.velravo.rest.client.settings.callscenario.data.source.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import th.co.velravo.rest.client.settings.callscenario.data.model.FormFieldList;

/**
 * Implements FormFieldsDao on top of a single RoomDatabase. All writes run inside a database
 * transaction, and every blocking method first calls Room's check against being run from a
 * coroutine context carried over from a suspending transaction.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class FormFieldsDao_Impl implements FormFieldsDao {
  // Database that owns every statement, query, transaction and table-invalidation observer used
  // here. The Flow readers capture it in their callables, so it must outlive any collected Flow.
  private final RoomDatabase __db;

  // Converter for the contexts column, used in both directions. contextsToString feeds the insert
  // and update bindings, and fromContextsToString feeds all four readers. The two must stay
  // inverse, or a saved row reads back with different contexts.
  private final TypeTransformations __typeTransformations = new TypeTransformations();

  // Reusable DELETE-by-id statement. Callers must pair acquire with release, or later calls will
  // not get the cached statement back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable DELETE of every row, paired with acquire and release in deleteAll just like the by-id
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Combines the insert adapter and the update adapter below, so one upsert call can write rows
  // that may or may not already exist.
  private final EntityUpsertionAdapter<FormFieldList> __upsertionAdapterOfFormFieldList;

  // Only supplies SQL text and binders; no statement is compiled or run here. The shared
  // statements are compiled when first acquired.
  public FormFieldsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder is filled at index 1 in deleteById.
        final String _query = "DELETE FROM call_scenario_formfields WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM call_scenario_formfields";
        return _query;
      }
    };
    // Insert half of the upsert. This is a plain INSERT without OR REPLACE, so an existing id
    // raises a constraint error, which the upsertion adapter treats as the signal to run the
    // update half instead.
    this.__upsertionAdapterOfFormFieldList = new EntityUpsertionAdapter<FormFieldList>(new EntityInsertionAdapter<FormFieldList>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The seventeen placeholders follow this column order exactly. The bind indexes 1 to 17
        // below depend on it, so adding or moving a column means renumbering every bind in both
        // adapters.
        return "INSERT INTO `call_scenario_formfields` (`name`,`abDetailType`,`format`,`id`,`info`,`mandatory`,`maxLength`,`minLength`,`overwriteCallreason`,`scope`,`sort`,`type`,`userAccountId`,`value`,`contexts`,`isSelect`,`isExpand`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills each placeholder from the entity's getters. A null reference binds SQL NULL rather
      // than an empty string or zero, so NULL and empty values stay distinct in the table.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FormFieldList entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getAbDetailType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAbDetailType());
        }
        if (entity.getFormat() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFormat());
        }
        // The id is bound without a null branch, unlike most other fields. The readers likewise
        // restore it with getInt and setId without a null check.
        statement.bindLong(4, entity.getId());
        if (entity.getInfo() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInfo());
        }
        // Collapses a three-state Boolean into an Integer first. TRUE gives 1, FALSE gives 0, and
        // null stays null, so the column can tell "unset" apart from "false".
        final Integer _tmp;
        if (entity.getMandatory() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getMandatory() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        // maxLength and minLength are Integers widened to long by bindLong. For example, 255 is
        // stored as 255, and null becomes NULL.
        if (entity.getMaxLength() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getMaxLength());
        }
        if (entity.getMinLength() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getMinLength());
        }
        // overwriteCallreason uses the same 1/0/NULL encoding as mandatory, in its own temporary
        // so each value is bound independently.
        final Integer _tmp_1;
        if (entity.getOverwriteCallreason() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getOverwriteCallreason() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        if (entity.getScope() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getScope());
        }
        // sort and userAccountId are nullable Integers stored as long. They are read back with
        // getInt, so values beyond the int range would not survive the round trip.
        if (entity.getSort() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getSort());
        }
        if (entity.getType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getType());
        }
        if (entity.getUserAccountId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getUserAccountId());
        }
        if (entity.getValue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getValue());
        }
        // contexts is turned into a String by TypeTransformations before binding. If the converter
        // returns null, the column gets NULL.
        final String _tmp_2 = __typeTransformations.contextsToString(entity.getContexts());
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_2);
        }
        // isSelect is a nullable Boolean and keeps the three-state encoding: true gives 1, false
        // gives 0, null gives NULL.
        final Integer _tmp_3;
        if (entity.isSelect() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.isSelect() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_3);
        }
        // isExpand has no null branch and is treated as a plain boolean, so it is always stored as
        // 1 or 0, never NULL.
        final int _tmp_4 = entity.isExpand() ? 1 : 0;
        statement.bindLong(17, _tmp_4);
      }
    }, new EntityDeletionOrUpdateAdapter<FormFieldList>(__db) {
      // Update half of the upsert. It runs only for entities whose insert hit a constraint
      // conflict, and it rewrites every column of the row matched by id.
      @Override
      @NonNull
      public String createQuery() {
        // Eighteen placeholders: the first seventeen mirror the insert order, and the eighteenth
        // is the WHERE id. Changing the column list means keeping both SQL strings and both
        // binders in step.
        return "UPDATE `call_scenario_formfields` SET `name` = ?,`abDetailType` = ?,`format` = ?,`id` = ?,`info` = ?,`mandatory` = ?,`maxLength` = ?,`minLength` = ?,`overwriteCallreason` = ?,`scope` = ?,`sort` = ?,`type` = ?,`userAccountId` = ?,`value` = ?,`contexts` = ?,`isSelect` = ?,`isExpand` = ? WHERE `id` = ?";
      }

      // Binds indexes 1 to 17 exactly as the insert binder does, so inserted and updated rows are
      // encoded the same way.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FormFieldList entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getAbDetailType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAbDetailType());
        }
        if (entity.getFormat() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFormat());
        }
        // The id is written into SET at index 4 with the same value used in WHERE at index 18, so
        // an update never moves a row to a different id.
        statement.bindLong(4, entity.getId());
        if (entity.getInfo() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInfo());
        }
        final Integer _tmp;
        if (entity.getMandatory() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getMandatory() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        if (entity.getMaxLength() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getMaxLength());
        }
        if (entity.getMinLength() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getMinLength());
        }
        final Integer _tmp_1;
        if (entity.getOverwriteCallreason() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getOverwriteCallreason() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        if (entity.getScope() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getScope());
        }
        if (entity.getSort() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getSort());
        }
        if (entity.getType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getType());
        }
        if (entity.getUserAccountId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getUserAccountId());
        }
        if (entity.getValue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getValue());
        }
        // The same contexts conversion as the insert path. A row that starts as an insert and ends
        // as an update stores the same string either way.
        final String _tmp_2 = __typeTransformations.contextsToString(entity.getContexts());
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.isSelect() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.isSelect() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_3);
        }
        final int _tmp_4 = entity.isExpand() ? 1 : 0;
        statement.bindLong(17, _tmp_4);
        // Selects the row to overwrite. Because it is the entity's own id, an upsert can only
        // change the row whose id matched during the failed insert.
        statement.bindLong(18, entity.getId());
      }
    });
  }

  // Deletes the rows whose id equals the given string, inside its own transaction on the shared
  // statement.
  @Override
  public void deleteById(final String formfieldsId) {
    // Throws IllegalStateException if this blocking call is made from a coroutine context carried
    // over from a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // Takes the cached compiled statement if it is free. It must go back through release in the
    // finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null argument binds NULL. In SQL, "id = NULL" is never true, so a null id deletes nothing
    // instead of raising an error.
    if (formfieldsId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, formfieldsId);
    }
    // The transaction starts after binding. endTransaction commits only if
    // setTransactionSuccessful was reached, so an exception from the delete rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, and inside finally, so the shared statement goes back
      // for reuse even when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Removes every row in the table in one transaction. Any Flow from observeAll then emits an
  // empty list, and observeById emits null.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments are bound, because the statement has no placeholders.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Upserts one entity. The transaction makes the insert attempt and any fallback update commit or
  // roll back together.
  @Override
  public void upsert(final FormFieldList formFields) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter tries the INSERT first and runs the UPDATE only on a unique-constraint
      // conflict. Other failures propagate and roll back the transaction.
      __upsertionAdapterOfFormFieldList.upsert(formFields);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts a whole list in one transaction, so a failure on any element also undoes the elements
  // before it. For example, if the third of five items throws, none of the five are kept.
  @Override
  public void upsertAll(final List<FormFieldList> formfields) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is inserted or updated on its own. A duplicate id inside the list is inserted
      // once and then updated by the later element, so the last occurrence wins.
      __upsertionAdapterOfFormFieldList.upsert(formfields);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a cold Flow that emits the full table on collection and again after each write that
  // Room reports for call_scenario_formfields.
  @Override
  public Flow<List<FormFieldList>> observeAll() {
    final String _sql = "SELECT * FROM call_scenario_formfields";
    // The query is acquired once with zero arguments and reused for every emission, so it is not
    // released after each run; finalize below returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the reads do not run inside a transaction. The table-name array
    // registers the invalidation observer that triggers each new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"call_scenario_formfields"}, new Callable<List<FormFieldList>>() {
      @Override
      @NonNull
      public List<FormFieldList> call() throws Exception {
        // Runs the query with no cursor copy and no cancellation signal. The cursor is closed in
        // finally after each emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, so SELECT * column order does not
          // matter. getColumnIndexOrThrow throws if any of the seventeen columns is missing.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAbDetailType = CursorUtil.getColumnIndexOrThrow(_cursor, "abDetailType");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
          final int _cursorIndexOfMaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLength");
          final int _cursorIndexOfMinLength = CursorUtil.getColumnIndexOrThrow(_cursor, "minLength");
          final int _cursorIndexOfOverwriteCallreason = CursorUtil.getColumnIndexOrThrow(_cursor, "overwriteCallreason");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfContexts = CursorUtil.getColumnIndexOrThrow(_cursor, "contexts");
          final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
          final int _cursorIndexOfIsExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpand");
          // The list is pre-sized to the row count. An empty table yields an empty list, never
          // null.
          final List<FormFieldList> _result = new ArrayList<FormFieldList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FormFieldList _item;
            // Each row becomes a fresh object filled through setters. The emitted objects are not
            // shared between emissions.
            _item = new FormFieldList();
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpAbDetailType;
            if (_cursor.isNull(_cursorIndexOfAbDetailType)) {
              _tmpAbDetailType = null;
            } else {
              _tmpAbDetailType = _cursor.getString(_cursorIndexOfAbDetailType);
            }
            _item.setAbDetailType(_tmpAbDetailType);
            final String _tmpFormat;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
              _tmpFormat = null;
            } else {
              _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            }
            _item.setFormat(_tmpFormat);
            // The id is read as an int with no NULL check, matching the non-null binding on the
            // write path.
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpInfo;
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            }
            _item.setInfo(_tmpInfo);
            // Decodes the stored integer back to a Boolean: NULL gives null, 0 gives false, and
            // any other value gives true (for example, 2 reads as true).
            final Boolean _tmpMandatory;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfMandatory)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfMandatory);
            }
            if (_tmp == null) {
              _tmpMandatory = null;
            } else {
              _tmpMandatory = _tmp != 0;
            }
            _item.setMandatory(_tmpMandatory);
            final Integer _tmpMaxLength;
            if (_cursor.isNull(_cursorIndexOfMaxLength)) {
              _tmpMaxLength = null;
            } else {
              _tmpMaxLength = _cursor.getInt(_cursorIndexOfMaxLength);
            }
            _item.setMaxLength(_tmpMaxLength);
            final Integer _tmpMinLength;
            if (_cursor.isNull(_cursorIndexOfMinLength)) {
              _tmpMinLength = null;
            } else {
              _tmpMinLength = _cursor.getInt(_cursorIndexOfMinLength);
            }
            _item.setMinLength(_tmpMinLength);
            final Boolean _tmpOverwriteCallreason;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOverwriteCallreason)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfOverwriteCallreason);
            }
            if (_tmp_1 == null) {
              _tmpOverwriteCallreason = null;
            } else {
              _tmpOverwriteCallreason = _tmp_1 != 0;
            }
            _item.setOverwriteCallreason(_tmpOverwriteCallreason);
            final String _tmpScope;
            if (_cursor.isNull(_cursorIndexOfScope)) {
              _tmpScope = null;
            } else {
              _tmpScope = _cursor.getString(_cursorIndexOfScope);
            }
            _item.setScope(_tmpScope);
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
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item.setValue(_tmpValue);
            // The raw string, or null for a NULL column, is handed to fromContextsToString.
            // Whatever it returns goes straight into setContexts.
            final String _tmpContexts;
            if (_cursor.isNull(_cursorIndexOfContexts)) {
              _tmpContexts = null;
            } else {
              _tmpContexts = _cursor.getString(_cursorIndexOfContexts);
            }
            _item.setContexts(__typeTransformations.fromContextsToString(_tmpContexts));
            final Boolean _tmpIsSelect;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsSelect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelect);
            }
            if (_tmp_2 == null) {
              _tmpIsSelect = null;
            } else {
              _tmpIsSelect = _tmp_2 != 0;
            }
            _item.setSelect(_tmpIsSelect);
            // Read without a NULL check into a primitive boolean, so it is always true or false.
            final boolean _tmpIsExpand;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsExpand);
            _tmpIsExpand = _tmp_3 != 0;
            _item.setExpand(_tmpIsExpand);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on each run, but the statement stays acquired, because later
          // invalidations run the same callable again.
          _cursor.close();
        }
      }

      // Returns the query to Room's shared pool when the callable is garbage-collected, since the
      // Flow may rerun it at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Like observeAll, but emits only the row matching one id, or null when there is none.
  @Override
  public Flow<FormFieldList> observeById(final String formfieldsId) {
    final String _sql = "SELECT * FROM call_scenario_formfields WHERE id = ?";
    // One argument slot. The id is bound once here, so every emission queries the same id for the
    // life of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so such a Flow always emits null.
    if (formfieldsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, formfieldsId);
    }
    // The callable is typed to allow a null result, so collectors must handle a missing row.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"call_scenario_formfields"}, new Callable<FormFieldList>() {
      @Override
      @Nullable
      public FormFieldList call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAbDetailType = CursorUtil.getColumnIndexOrThrow(_cursor, "abDetailType");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
          final int _cursorIndexOfMaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLength");
          final int _cursorIndexOfMinLength = CursorUtil.getColumnIndexOrThrow(_cursor, "minLength");
          final int _cursorIndexOfOverwriteCallreason = CursorUtil.getColumnIndexOrThrow(_cursor, "overwriteCallreason");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfContexts = CursorUtil.getColumnIndexOrThrow(_cursor, "contexts");
          final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
          final int _cursorIndexOfIsExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpand");
          final FormFieldList _result;
          // Only the first row is read. No matching row yields null, and any further matching rows
          // are ignored.
          if (_cursor.moveToFirst()) {
            _result = new FormFieldList();
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpAbDetailType;
            if (_cursor.isNull(_cursorIndexOfAbDetailType)) {
              _tmpAbDetailType = null;
            } else {
              _tmpAbDetailType = _cursor.getString(_cursorIndexOfAbDetailType);
            }
            _result.setAbDetailType(_tmpAbDetailType);
            final String _tmpFormat;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
              _tmpFormat = null;
            } else {
              _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            }
            _result.setFormat(_tmpFormat);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpInfo;
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            }
            _result.setInfo(_tmpInfo);
            final Boolean _tmpMandatory;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfMandatory)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfMandatory);
            }
            if (_tmp == null) {
              _tmpMandatory = null;
            } else {
              _tmpMandatory = _tmp != 0;
            }
            _result.setMandatory(_tmpMandatory);
            final Integer _tmpMaxLength;
            if (_cursor.isNull(_cursorIndexOfMaxLength)) {
              _tmpMaxLength = null;
            } else {
              _tmpMaxLength = _cursor.getInt(_cursorIndexOfMaxLength);
            }
            _result.setMaxLength(_tmpMaxLength);
            final Integer _tmpMinLength;
            if (_cursor.isNull(_cursorIndexOfMinLength)) {
              _tmpMinLength = null;
            } else {
              _tmpMinLength = _cursor.getInt(_cursorIndexOfMinLength);
            }
            _result.setMinLength(_tmpMinLength);
            final Boolean _tmpOverwriteCallreason;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOverwriteCallreason)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfOverwriteCallreason);
            }
            if (_tmp_1 == null) {
              _tmpOverwriteCallreason = null;
            } else {
              _tmpOverwriteCallreason = _tmp_1 != 0;
            }
            _result.setOverwriteCallreason(_tmpOverwriteCallreason);
            final String _tmpScope;
            if (_cursor.isNull(_cursorIndexOfScope)) {
              _tmpScope = null;
            } else {
              _tmpScope = _cursor.getString(_cursorIndexOfScope);
            }
            _result.setScope(_tmpScope);
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            _result.setSort(_tmpSort);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final Integer _tmpUserAccountId;
            if (_cursor.isNull(_cursorIndexOfUserAccountId)) {
              _tmpUserAccountId = null;
            } else {
              _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
            }
            _result.setUserAccountId(_tmpUserAccountId);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _result.setValue(_tmpValue);
            final String _tmpContexts;
            if (_cursor.isNull(_cursorIndexOfContexts)) {
              _tmpContexts = null;
            } else {
              _tmpContexts = _cursor.getString(_cursorIndexOfContexts);
            }
            // The same contexts decoding as observeAll, so both Flows build identical objects from
            // the same row.
            _result.setContexts(__typeTransformations.fromContextsToString(_tmpContexts));
            final Boolean _tmpIsSelect;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsSelect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelect);
            }
            if (_tmp_2 == null) {
              _tmpIsSelect = null;
            } else {
              _tmpIsSelect = _tmp_2 != 0;
            }
            _result.setSelect(_tmpIsSelect);
            final boolean _tmpIsExpand;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsExpand);
            _tmpIsExpand = _tmp_3 != 0;
            _result.setExpand(_tmpIsExpand);
          } else {
            // Emitted when the row is absent, for example after deleteById removes it while the
            // Flow is being collected.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of every row on the calling thread. Room typically refuses such a query on the
  // main thread unless the database allows it.
  @Override
  public List<FormFieldList> getAll() {
    final String _sql = "SELECT * FROM call_scenario_formfields";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked after the query is acquired but before it runs. If the check throws, the acquired
    // statement is not released by this method.
    __db.assertNotSuspendingTransaction();
    // The result is not copied into a window first. The cursor stays open only while the rows are
    // turned into objects.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAbDetailType = CursorUtil.getColumnIndexOrThrow(_cursor, "abDetailType");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
      final int _cursorIndexOfMaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLength");
      final int _cursorIndexOfMinLength = CursorUtil.getColumnIndexOrThrow(_cursor, "minLength");
      final int _cursorIndexOfOverwriteCallreason = CursorUtil.getColumnIndexOrThrow(_cursor, "overwriteCallreason");
      final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfContexts = CursorUtil.getColumnIndexOrThrow(_cursor, "contexts");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final int _cursorIndexOfIsExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpand");
      // Pre-sized to the number of rows. An empty table returns an empty, non-null list.
      final List<FormFieldList> _result = new ArrayList<FormFieldList>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FormFieldList _item;
        _item = new FormFieldList();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpAbDetailType;
        if (_cursor.isNull(_cursorIndexOfAbDetailType)) {
          _tmpAbDetailType = null;
        } else {
          _tmpAbDetailType = _cursor.getString(_cursorIndexOfAbDetailType);
        }
        _item.setAbDetailType(_tmpAbDetailType);
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        _item.setFormat(_tmpFormat);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.setInfo(_tmpInfo);
        final Boolean _tmpMandatory;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfMandatory)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfMandatory);
        }
        if (_tmp == null) {
          _tmpMandatory = null;
        } else {
          _tmpMandatory = _tmp != 0;
        }
        _item.setMandatory(_tmpMandatory);
        final Integer _tmpMaxLength;
        if (_cursor.isNull(_cursorIndexOfMaxLength)) {
          _tmpMaxLength = null;
        } else {
          _tmpMaxLength = _cursor.getInt(_cursorIndexOfMaxLength);
        }
        _item.setMaxLength(_tmpMaxLength);
        final Integer _tmpMinLength;
        if (_cursor.isNull(_cursorIndexOfMinLength)) {
          _tmpMinLength = null;
        } else {
          _tmpMinLength = _cursor.getInt(_cursorIndexOfMinLength);
        }
        _item.setMinLength(_tmpMinLength);
        final Boolean _tmpOverwriteCallreason;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOverwriteCallreason)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfOverwriteCallreason);
        }
        if (_tmp_1 == null) {
          _tmpOverwriteCallreason = null;
        } else {
          _tmpOverwriteCallreason = _tmp_1 != 0;
        }
        _item.setOverwriteCallreason(_tmpOverwriteCallreason);
        final String _tmpScope;
        if (_cursor.isNull(_cursorIndexOfScope)) {
          _tmpScope = null;
        } else {
          _tmpScope = _cursor.getString(_cursorIndexOfScope);
        }
        _item.setScope(_tmpScope);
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
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final String _tmpContexts;
        if (_cursor.isNull(_cursorIndexOfContexts)) {
          _tmpContexts = null;
        } else {
          _tmpContexts = _cursor.getString(_cursorIndexOfContexts);
        }
        // contexts is decoded through the same converter instance used when writing.
        _item.setContexts(__typeTransformations.fromContextsToString(_tmpContexts));
        final Boolean _tmpIsSelect;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsSelect)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelect);
        }
        if (_tmp_2 == null) {
          _tmpIsSelect = null;
        } else {
          _tmpIsSelect = _tmp_2 != 0;
        }
        _item.setSelect(_tmpIsSelect);
        final boolean _tmpIsExpand;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsExpand);
        _tmpIsExpand = _tmp_3 != 0;
        _item.setExpand(_tmpIsExpand);
        _result.add(_item);
      }
      // The list is fully built before the cursor closes, so callers never touch a live cursor.
      return _result;
    } finally {
      // Closing the cursor and releasing the statement together in finally frees both even if a
      // column lookup or conversion throws.
      _cursor.close();
      // Released right away because this one-shot query is never rerun, unlike the Flow variants
      // that hold theirs until finalize.
      _statement.release();
    }
  }

  // Blocking read of the row for one id. It returns null when no row matches or when the id is
  // null.
  @Override
  @Nullable
  public FormFieldList getById(final String formfieldsId) {
    final String _sql = "SELECT * FROM call_scenario_formfields WHERE id = ?";
    // Acquires a pooled query with one argument slot, which is filled at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (formfieldsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, formfieldsId);
    }
    // The same guard against inherited suspending-transaction contexts as the other blocking
    // methods, applied after binding.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAbDetailType = CursorUtil.getColumnIndexOrThrow(_cursor, "abDetailType");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
      final int _cursorIndexOfMaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLength");
      final int _cursorIndexOfMinLength = CursorUtil.getColumnIndexOrThrow(_cursor, "minLength");
      final int _cursorIndexOfOverwriteCallreason = CursorUtil.getColumnIndexOrThrow(_cursor, "overwriteCallreason");
      final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfContexts = CursorUtil.getColumnIndexOrThrow(_cursor, "contexts");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final int _cursorIndexOfIsExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpand");
      final FormFieldList _result;
      // moveToFirst fails on an empty result, which sends the method to the null branch without
      // reading any columns.
      if (_cursor.moveToFirst()) {
        _result = new FormFieldList();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpAbDetailType;
        if (_cursor.isNull(_cursorIndexOfAbDetailType)) {
          _tmpAbDetailType = null;
        } else {
          _tmpAbDetailType = _cursor.getString(_cursorIndexOfAbDetailType);
        }
        _result.setAbDetailType(_tmpAbDetailType);
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        _result.setFormat(_tmpFormat);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _result.setInfo(_tmpInfo);
        final Boolean _tmpMandatory;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfMandatory)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfMandatory);
        }
        if (_tmp == null) {
          _tmpMandatory = null;
        } else {
          _tmpMandatory = _tmp != 0;
        }
        _result.setMandatory(_tmpMandatory);
        final Integer _tmpMaxLength;
        if (_cursor.isNull(_cursorIndexOfMaxLength)) {
          _tmpMaxLength = null;
        } else {
          _tmpMaxLength = _cursor.getInt(_cursorIndexOfMaxLength);
        }
        _result.setMaxLength(_tmpMaxLength);
        final Integer _tmpMinLength;
        if (_cursor.isNull(_cursorIndexOfMinLength)) {
          _tmpMinLength = null;
        } else {
          _tmpMinLength = _cursor.getInt(_cursorIndexOfMinLength);
        }
        _result.setMinLength(_tmpMinLength);
        final Boolean _tmpOverwriteCallreason;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOverwriteCallreason)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfOverwriteCallreason);
        }
        if (_tmp_1 == null) {
          _tmpOverwriteCallreason = null;
        } else {
          _tmpOverwriteCallreason = _tmp_1 != 0;
        }
        _result.setOverwriteCallreason(_tmpOverwriteCallreason);
        final String _tmpScope;
        if (_cursor.isNull(_cursorIndexOfScope)) {
          _tmpScope = null;
        } else {
          _tmpScope = _cursor.getString(_cursorIndexOfScope);
        }
        _result.setScope(_tmpScope);
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _result.setSort(_tmpSort);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final Integer _tmpUserAccountId;
        if (_cursor.isNull(_cursorIndexOfUserAccountId)) {
          _tmpUserAccountId = null;
        } else {
          _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        }
        _result.setUserAccountId(_tmpUserAccountId);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _result.setValue(_tmpValue);
        final String _tmpContexts;
        if (_cursor.isNull(_cursorIndexOfContexts)) {
          _tmpContexts = null;
        } else {
          _tmpContexts = _cursor.getString(_cursorIndexOfContexts);
        }
        // Contexts are converted with the same TypeTransformations instance as in the other
        // readers, so all four readers agree.
        _result.setContexts(__typeTransformations.fromContextsToString(_tmpContexts));
        final Boolean _tmpIsSelect;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsSelect)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelect);
        }
        if (_tmp_2 == null) {
          _tmpIsSelect = null;
        } else {
          _tmpIsSelect = _tmp_2 != 0;
        }
        _result.setSelect(_tmpIsSelect);
        final boolean _tmpIsExpand;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsExpand);
        _tmpIsExpand = _tmp_3 != 0;
        // isExpand is decoded as 1 giving true and 0 giving false, mirroring how the binders store
        // it.
        _result.setExpand(_tmpIsExpand);
      } else {
        // No matching row yields null, so callers must null-check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally so the pooled query returns even when decoding a row throws.
      _statement.release();
    }
  }

  // Tells Room that this DAO needs no type converters passed in from outside. TypeTransformations
  // is instead created directly as a field of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
