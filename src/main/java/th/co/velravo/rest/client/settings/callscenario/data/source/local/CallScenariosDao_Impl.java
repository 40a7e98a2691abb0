/*
 * Stores CallScenario objects in the SQLite table call_scenarios through Room and reads them back.
 * Reads either run once on the calling thread or run as coroutine Flows that query again whenever
 * that table changes. Writes use two reusable delete statements and an upsertion adapter. The
 * adapter's insert and update halves bind the same 32 entity properties by position, and the
 * update binds the id once more for its WHERE clause. Reads look up every column index by name,
 * then copy each column into a new CallScenario through its setters, turning SQL NULL into Java
 * null and stored integers into booleans. Each blocking write runs inside its own transaction, and
 * each pooled statement or query object is handed back once its call or flow is done with it.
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
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario;

/**
 * The constructor builds one database handle, two shared delete statements, one upsertion adapter
 * and one converter, and every method call reuses them. Each flow-based read also takes its own
 * query object, which lives as long as the callable that owns it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CallScenariosDao_Impl implements CallScenariosDao {
  // Every statement, cursor, transaction and flow in this class runs against this database. Each
  // write method opens and closes its own transaction on it, so a caller making a single call does
  // not need to wrap it in one.
  private final RoomDatabase __db;

  // Compiled statement for removing one row, reused across calls. deleteById acquires it, binds
  // the single id argument, and gives it back in a finally block so that the next call can reuse
  // the compiled form.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Statement with no arguments that empties the table. deleteAll follows the same acquire,
  // execute and release sequence that deleteById uses.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Pairs an insert adapter with an update adapter for the same entity type. upsert and upsertAll
  // pass their entities to it; it tries the insert first and runs the update when the insert fails
  // on a uniqueness conflict.
  private final EntityUpsertionAdapter<CallScenario> __upsertionAdapterOfCallScenario;

  // Converter for the form field list property, the only property stored through a custom
  // conversion. The bind methods and every read path share this one instance, so any state it
  // holds is shared across all of them.
  private final TypeTransformations __typeTransformations = new TypeTransformations();

  // Builds the statements and adapters without touching the database. Each SQL string below comes
  // from createQuery only when its statement is first compiled, which happens on acquire or the
  // first time the adapter is used.
  public CallScenariosDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // deleteById fills this statement's single placeholder with the caller's int id before running
    // it.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on the id column only. The statement returns no rows, so deleteById reads its
        // result as the affected-row count.
        final String _query = "DELETE FROM call_scenarios WHERE id = ?";
        return _query;
      }
    };
    // This statement has no WHERE clause, so running it removes every row of call_scenarios in one
    // step.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There are no placeholders, so deleteAll binds nothing before running this statement.
        final String _query = "DELETE FROM call_scenarios";
        return _query;
      }
    };
    // The adapter runs the insert half below first. When a row with the same unique key already
    // exists, it switches to the update half, so one call handles both new and existing scenarios.
    this.__upsertionAdapterOfCallScenario = new EntityUpsertionAdapter<CallScenario>(new EntityInsertionAdapter<CallScenario>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Names 32 columns and 32 placeholders. A column's position in this list, counting from 1,
        // is the index bind uses for it. Adding, removing or reordering a column means changing
        // the list, the placeholder count and the bind indices together. Every name is backquoted,
        // which is also what lets the SQL keyword order serve as a column name.
        return "INSERT INTO `call_scenarios` (`name`,`forwardingInstruction`,`order`,`description`,`externalUrl`,`externalUrlLabel`,`formFieldList`,`forwardKunde`,`id`,`info`,`loginData`,`message`,`password`,`phoneServiceId`,`sortData`,`templateId`,`useless`,`userAccountId`,`validFromDate`,`validToDate`,`validFromTime`,`validToTime`,`validFriday`,`validMonday`,`validSaturday`,`validSunday`,`validThursday`,`validTuesday`,`validWednesday`,`validWeekdays`,`isFallBack`,`isLimitToCertainTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the compiled insert statement. Each reference property is checked
      // for null and bound as SQL NULL when it is null, otherwise as text or as an integer.
      // Primitive properties are bound directly.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CallScenario entity) {
        // Index 1 belongs to name, the first column in the list. A null name is stored as NULL,
        // not as an empty string.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getForwardingInstruction() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getForwardingInstruction());
        }
        // order is a primitive int, so it has no null branch and is always bound as an integer at
        // index 3.
        statement.bindLong(3, entity.getOrder());
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getExternalUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getExternalUrl());
        }
        if (entity.getExternalUrlLabel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExternalUrlLabel());
        }
        // The list is converted to a string before binding, and the null check applies to that
        // converted string. NULL is therefore stored whenever the converter returns null, whatever
        // the list held.
        final String _tmp = __typeTransformations.formFieldListToString(entity.getFormFieldList());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        // forwardKunde is a nullable integer bound at index 8, its position in the column list.
        if (entity.getForwardKunde() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getForwardKunde());
        }
        // id is a primitive and is bound exactly as given. This placeholder does not turn zero
        // into NULL, so an entity with id 0 is inserted with id 0.
        statement.bindLong(9, entity.getId());
        if (entity.getInfo() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getInfo());
        }
        if (entity.getLoginData() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLoginData());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMessage());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPassword());
        }
        if (entity.getPhoneServiceId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getPhoneServiceId());
        }
        // The value from getSort goes to the column named sortData, the fifteenth in the list. The
        // read methods reverse this by reading sortData into setSort.
        if (entity.getSort() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getSort());
        }
        if (entity.getTemplateId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getTemplateId());
        }
        // A nullable boolean passes through an Integer: null stays null and is bound as NULL, true
        // becomes 1 and false becomes 0. For example, if getUseless returns Boolean.FALSE, the
        // integer 0 is bound at index 17.
        final Integer _tmp_1;
        if (entity.getUseless() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getUseless() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_1);
        }
        // userAccountId takes index 18; like the other nullable integers, it is bound with
        // bindLong, which widens the Integer value without changing it.
        if (entity.getUserAccountId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getUserAccountId());
        }
        // The four validity bounds at indices 19 to 22 are stored as text exactly as the entity
        // holds them. Nothing here parses them or checks their format, so the reading code sees
        // whatever string was written.
        if (entity.getValidFromDate() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getValidFromDate());
        }
        if (entity.getValidToDate() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getValidToDate());
        }
        if (entity.getValidFromTime() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getValidFromTime());
        }
        if (entity.getValidToTime() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getValidToTime());
        }
        // The seven day flags use indices 23 to 29 in the column list's order: Friday, Monday,
        // Saturday, Sunday, Thursday, Tuesday, Wednesday, which is not calendar order. Each flag
        // uses the same null, 1 or 0 scheme as useless.
        final Integer _tmp_2;
        if (entity.getValidFriday() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getValidFriday() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getValidMonday() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getValidMonday() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.getValidSaturday() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getValidSaturday() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.getValidSunday() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getValidSunday() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_5);
        }
        final Integer _tmp_6;
        if (entity.getValidThursday() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getValidThursday() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_6);
        }
        final Integer _tmp_7;
        if (entity.getValidTuesday() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.getValidTuesday() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp_7);
        }
        final Integer _tmp_8;
        if (entity.getValidWednesday() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.getValidWednesday() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_8);
        }
        // validWeekdays is a separate text column bound unchanged at index 30. Nothing in this
        // method keeps it consistent with the seven day flags above.
        if (entity.getValidWeekdays() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getValidWeekdays());
        }
        // isFallBack and isLimitToCertainTime are primitive booleans, so indices 31 and 32 always
        // receive 1 or 0 and never NULL.
        final int _tmp_9 = entity.isFallBack() ? 1 : 0;
        statement.bindLong(31, _tmp_9);
        final int _tmp_10 = entity.isLimitToCertainTime() ? 1 : 0;
        statement.bindLong(32, _tmp_10);
      }
    }, new EntityDeletionOrUpdateAdapter<CallScenario>(__db) {
      // Update half of the upsertion adapter. It runs only for entities whose insert was rejected
      // because a matching row already exists.
      @Override
      @NonNull
      public String createQuery() {
        // Sets all 32 columns in the same order as the insert and adds a 33rd placeholder for the
        // WHERE id match. The same value is bound to id in SET and in WHERE, so the matched row
        // keeps its key.
        return "UPDATE `call_scenarios` SET `name` = ?,`forwardingInstruction` = ?,`order` = ?,`description` = ?,`externalUrl` = ?,`externalUrlLabel` = ?,`formFieldList` = ?,`forwardKunde` = ?,`id` = ?,`info` = ?,`loginData` = ?,`message` = ?,`password` = ?,`phoneServiceId` = ?,`sortData` = ?,`templateId` = ?,`useless` = ?,`userAccountId` = ?,`validFromDate` = ?,`validToDate` = ?,`validFromTime` = ?,`validToTime` = ?,`validFriday` = ?,`validMonday` = ?,`validSaturday` = ?,`validSunday` = ?,`validThursday` = ?,`validTuesday` = ?,`validWednesday` = ?,`validWeekdays` = ?,`isFallBack` = ?,`isLimitToCertainTime` = ? WHERE `id` = ?";
      }

      // Binds indices 1 to 32 exactly as the insert bind does, then binds the id again at index
      // 33. The two bind methods must change together; otherwise an insert and an update would
      // write different values into the same columns.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CallScenario entity) {
        // name is again at index 1. Every index up to 32 here must stay equal to its counterpart
        // in the insert bind, because both methods read the same column order from their SQL.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getForwardingInstruction() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getForwardingInstruction());
        }
        statement.bindLong(3, entity.getOrder());
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getExternalUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getExternalUrl());
        }
        if (entity.getExternalUrlLabel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExternalUrlLabel());
        }
        // The converter runs here separately from the insert bind. An upsert that falls through to
        // the update therefore converts the form field list twice.
        final String _tmp = __typeTransformations.formFieldListToString(entity.getFormFieldList());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        if (entity.getForwardKunde() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getForwardKunde());
        }
        // Index 9 writes the id into itself. The value that selects the row is bound once more at
        // index 33 below.
        statement.bindLong(9, entity.getId());
        if (entity.getInfo() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getInfo());
        }
        if (entity.getLoginData() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLoginData());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMessage());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPassword());
        }
        if (entity.getPhoneServiceId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getPhoneServiceId());
        }
        if (entity.getSort() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getSort());
        }
        if (entity.getTemplateId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getTemplateId());
        }
        // useless is converted with the same null, 1 or 0 scheme as in the insert bind. An update
        // can therefore reset a stored flag to NULL when the entity's value is null.
        final Integer _tmp_1;
        if (entity.getUseless() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getUseless() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_1);
        }
        if (entity.getUserAccountId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getUserAccountId());
        }
        if (entity.getValidFromDate() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getValidFromDate());
        }
        if (entity.getValidToDate() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getValidToDate());
        }
        if (entity.getValidFromTime() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getValidFromTime());
        }
        if (entity.getValidToTime() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getValidToTime());
        }
        // The day flags repeat the insert's order and indices, 23 to 29. Changing one flag's
        // position in only one of the two methods would make inserts and updates store that flag
        // in different columns.
        final Integer _tmp_2;
        if (entity.getValidFriday() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getValidFriday() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getValidMonday() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getValidMonday() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.getValidSaturday() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getValidSaturday() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.getValidSunday() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getValidSunday() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_5);
        }
        final Integer _tmp_6;
        if (entity.getValidThursday() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getValidThursday() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_6);
        }
        final Integer _tmp_7;
        if (entity.getValidTuesday() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.getValidTuesday() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp_7);
        }
        final Integer _tmp_8;
        if (entity.getValidWednesday() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.getValidWednesday() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_8);
        }
        if (entity.getValidWeekdays() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getValidWeekdays());
        }
        // These two primitive flags are written as 1 or 0 on every update, so an update can never
        // leave them NULL.
        final int _tmp_9 = entity.isFallBack() ? 1 : 0;
        statement.bindLong(31, _tmp_9);
        final int _tmp_10 = entity.isLimitToCertainTime() ? 1 : 0;
        statement.bindLong(32, _tmp_10);
        // The WHERE argument is the entity's own id, the same value as index 9. If no row has that
        // id, the update changes nothing.
        statement.bindLong(33, entity.getId());
      }
    });
  }

  // Removes the row whose id equals callScenarioId. Returns the number of rows removed, as
  // reported by executeUpdateDelete, which is 0 when no row matched.
  @Override
  public int deleteById(final int callScenarioId) {
    // Asks Room to check that this blocking call is not being made from inside a suspending
    // transaction, and throws before any work starts if it is.
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a new one if another call is already using
    // it. Concurrent deletes therefore do not overwrite each other's bound argument.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The int id is bound with bindLong at index 1; widening an int to a long leaves the value
    // unchanged.
    _stmt.bindLong(_argIndex, callScenarioId);
    try {
      // The delete runs in its own transaction. setTransactionSuccessful is reached only if
      // executeUpdateDelete returns, so when it throws the transaction is never marked and
      // endTransaction rolls it back.
      __db.beginTransaction();
      try {
        // The count is captured before the commit mark. The finally block runs endTransaction
        // before this value actually leaves the method.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement is released in the outer finally, after the transaction has ended, so it is
      // handed back whether the delete succeeded or failed.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Empties call_scenarios inside a transaction, with the same commit and rollback rules as
  // deleteById. The affected-row count from executeUpdateDelete is discarded, so callers cannot
  // tell how many rows were removed.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // If this throws, setTransactionSuccessful below is skipped and the table keeps all of its
        // rows.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Like the single delete, the statement is returned to its holder only after the transaction
      // has closed.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Writes one scenario: inserts it if it is new, otherwise updates the row with its id. Because
  // of the transaction, the insert attempt and any fallback update commit or roll back together.
  @Override
  public void upsert(final CallScenario callScenario) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When a row with this entity's key already exists, the insert fails with a conflict inside
      // this transaction. The adapter handles the conflict by running the update, and the
      // transaction still commits.
      __upsertionAdapterOfCallScenario.upsert(callScenario);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts every entity in the list within one transaction. If any element fails, the rows
  // already written by this call are rolled back. An empty list commits without changing anything.
  @Override
  public void upsertAll(final List<CallScenario> callScenarios) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter processes the list in order. When two entries share an id, the first is
      // inserted and the second updates that row, so the later entry's values are kept.
      __upsertionAdapterOfCallScenario.upsert(callScenarios);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a Flow that emits the full list of scenarios and queries again each time Room reports
  // a change to call_scenarios. The query has no ORDER BY, so rows come back in whatever order
  // SQLite produces.
  @Override
  public Flow<List<CallScenario>> observeAll() {
    final String _sql = "SELECT * FROM call_scenarios";
    // The query object is taken from Room's pool once, when observeAll is called. Every run of the
    // callable below reuses it, and it is handed back only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each run does not open a transaction. The table array makes call_scenarios the
    // only table whose changes trigger another emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"call_scenarios"}, new Callable<List<CallScenario>>() {
      @Override
      @NonNull
      public List<CallScenario> call() throws Exception {
        // Runs the query on whichever thread the flow uses for the callable. false tells DBUtil
        // not to copy the cursor into memory first, and null means no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are found by column name once per run, not by fixed position, so the reading
          // code does not depend on the table's column order. getColumnIndexOrThrow throws when a
          // name is missing, which is where a renamed column would first show up.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfForwardingInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardingInstruction");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrl");
          final int _cursorIndexOfExternalUrlLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrlLabel");
          final int _cursorIndexOfFormFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "formFieldList");
          final int _cursorIndexOfForwardKunde = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardKunde");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfLoginData = CursorUtil.getColumnIndexOrThrow(_cursor, "loginData");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
          // The cursor column sortData feeds the sort property, matching the column name used when
          // binding.
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sortData");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfUseless = CursorUtil.getColumnIndexOrThrow(_cursor, "useless");
          final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
          final int _cursorIndexOfValidFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validFromDate");
          final int _cursorIndexOfValidToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validToDate");
          final int _cursorIndexOfValidFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validFromTime");
          final int _cursorIndexOfValidToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validToTime");
          final int _cursorIndexOfValidFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "validFriday");
          final int _cursorIndexOfValidMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "validMonday");
          final int _cursorIndexOfValidSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "validSaturday");
          final int _cursorIndexOfValidSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "validSunday");
          final int _cursorIndexOfValidThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "validThursday");
          final int _cursorIndexOfValidTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "validTuesday");
          final int _cursorIndexOfValidWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "validWednesday");
          final int _cursorIndexOfValidWeekdays = CursorUtil.getColumnIndexOrThrow(_cursor, "validWeekdays");
          final int _cursorIndexOfIsFallBack = CursorUtil.getColumnIndexOrThrow(_cursor, "isFallBack");
          final int _cursorIndexOfIsLimitToCertainTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isLimitToCertainTime");
          // Sized to the cursor's row count, so the list does not need to grow while rows are
          // copied.
          final List<CallScenario> _result = new ArrayList<CallScenario>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop.
          // An empty table yields an empty list, never null.
          while (_cursor.moveToNext()) {
            final CallScenario _item;
            // Each row gets a new entity from the no-argument constructor, filled one property at
            // a time. No entity is shared between rows or between emissions.
            _item = new CallScenario();
            String _tmpName;
            // isNull is checked before getString so that SQL NULL becomes Java null. Every
            // nullable text and integer column below is read with the same two steps.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            String _tmpForwardingInstruction;
            if (_cursor.isNull(_cursorIndexOfForwardingInstruction)) {
              _tmpForwardingInstruction = null;
            } else {
              _tmpForwardingInstruction = _cursor.getString(_cursorIndexOfForwardingInstruction);
            }
            _item.setForwardingInstruction(_tmpForwardingInstruction);
            final int _tmpOrder;
            // order and id are read with getInt and no null check, because their properties are
            // primitive ints.
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            String _tmpExternalUrl;
            if (_cursor.isNull(_cursorIndexOfExternalUrl)) {
              _tmpExternalUrl = null;
            } else {
              _tmpExternalUrl = _cursor.getString(_cursorIndexOfExternalUrl);
            }
            _item.setExternalUrl(_tmpExternalUrl);
            String _tmpExternalUrlLabel;
            if (_cursor.isNull(_cursorIndexOfExternalUrlLabel)) {
              _tmpExternalUrlLabel = null;
            } else {
              _tmpExternalUrlLabel = _cursor.getString(_cursorIndexOfExternalUrlLabel);
            }
            _item.setExternalUrlLabel(_tmpExternalUrlLabel);
            // The stored form field text, or null for SQL NULL, goes through
            // fromFormFieldListToString. That method is the read-side counterpart of the
            // formFieldListToString call in bind, and its result becomes the entity's list.
            String _tmp;
            if (_cursor.isNull(_cursorIndexOfFormFieldList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFormFieldList);
            }
            _item.setFormFieldList(__typeTransformations.fromFormFieldListToString(_tmp));
            Integer _tmpForwardKunde;
            if (_cursor.isNull(_cursorIndexOfForwardKunde)) {
              _tmpForwardKunde = null;
            } else {
              // forwardKunde, phoneServiceId, sortData, templateId and userAccountId are read into
              // Integer, so a stored NULL stays distinguishable from 0.
              _tmpForwardKunde = _cursor.getInt(_cursorIndexOfForwardKunde);
            }
            _item.setForwardKunde(_tmpForwardKunde);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            String _tmpInfo;
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            }
            _item.setInfo(_tmpInfo);
            String _tmpLoginData;
            if (_cursor.isNull(_cursorIndexOfLoginData)) {
              _tmpLoginData = null;
            } else {
              _tmpLoginData = _cursor.getString(_cursorIndexOfLoginData);
            }
            _item.setLoginData(_tmpLoginData);
            String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _item.setMessage(_tmpMessage);
            String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            _item.setPassword(_tmpPassword);
            Integer _tmpPhoneServiceId;
            if (_cursor.isNull(_cursorIndexOfPhoneServiceId)) {
              _tmpPhoneServiceId = null;
            } else {
              _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
            }
            _item.setPhoneServiceId(_tmpPhoneServiceId);
            Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            _item.setSort(_tmpSort);
            Integer _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
            }
            _item.setTemplateId(_tmpTemplateId);
            // Nullable flags are decoded through an Integer: NULL gives null, 0 gives false, and
            // any other stored value gives true. For example, a stored 1 yields Boolean.TRUE, and
            // a stored 2 would also read as true.
            final Boolean _tmpUseless;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUseless)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfUseless);
            }
            if (_tmp_1 == null) {
              _tmpUseless = null;
            } else {
              _tmpUseless = _tmp_1 != 0;
            }
            _item.setUseless(_tmpUseless);
            Integer _tmpUserAccountId;
            if (_cursor.isNull(_cursorIndexOfUserAccountId)) {
              _tmpUserAccountId = null;
            } else {
              _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
            }
            _item.setUserAccountId(_tmpUserAccountId);
            String _tmpValidFromDate;
            if (_cursor.isNull(_cursorIndexOfValidFromDate)) {
              _tmpValidFromDate = null;
            } else {
              _tmpValidFromDate = _cursor.getString(_cursorIndexOfValidFromDate);
            }
            _item.setValidFromDate(_tmpValidFromDate);
            String _tmpValidToDate;
            if (_cursor.isNull(_cursorIndexOfValidToDate)) {
              _tmpValidToDate = null;
            } else {
              _tmpValidToDate = _cursor.getString(_cursorIndexOfValidToDate);
            }
            _item.setValidToDate(_tmpValidToDate);
            String _tmpValidFromTime;
            if (_cursor.isNull(_cursorIndexOfValidFromTime)) {
              _tmpValidFromTime = null;
            } else {
              _tmpValidFromTime = _cursor.getString(_cursorIndexOfValidFromTime);
            }
            _item.setValidFromTime(_tmpValidFromTime);
            String _tmpValidToTime;
            if (_cursor.isNull(_cursorIndexOfValidToTime)) {
              _tmpValidToTime = null;
            } else {
              _tmpValidToTime = _cursor.getString(_cursorIndexOfValidToTime);
            }
            _item.setValidToTime(_tmpValidToTime);
            // Each day flag is decoded on its own with the same null, zero or nonzero rule. A row
            // can therefore come back with some days null and others true or false.
            final Boolean _tmpValidFriday;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfValidFriday)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfValidFriday);
            }
            if (_tmp_2 == null) {
              _tmpValidFriday = null;
            } else {
              _tmpValidFriday = _tmp_2 != 0;
            }
            _item.setValidFriday(_tmpValidFriday);
            final Boolean _tmpValidMonday;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfValidMonday)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfValidMonday);
            }
            if (_tmp_3 == null) {
              _tmpValidMonday = null;
            } else {
              _tmpValidMonday = _tmp_3 != 0;
            }
            _item.setValidMonday(_tmpValidMonday);
            final Boolean _tmpValidSaturday;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfValidSaturday)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfValidSaturday);
            }
            if (_tmp_4 == null) {
              _tmpValidSaturday = null;
            } else {
              _tmpValidSaturday = _tmp_4 != 0;
            }
            _item.setValidSaturday(_tmpValidSaturday);
            final Boolean _tmpValidSunday;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfValidSunday)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfValidSunday);
            }
            if (_tmp_5 == null) {
              _tmpValidSunday = null;
            } else {
              _tmpValidSunday = _tmp_5 != 0;
            }
            _item.setValidSunday(_tmpValidSunday);
            final Boolean _tmpValidThursday;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfValidThursday)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfValidThursday);
            }
            if (_tmp_6 == null) {
              _tmpValidThursday = null;
            } else {
              _tmpValidThursday = _tmp_6 != 0;
            }
            _item.setValidThursday(_tmpValidThursday);
            final Boolean _tmpValidTuesday;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfValidTuesday)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfValidTuesday);
            }
            if (_tmp_7 == null) {
              _tmpValidTuesday = null;
            } else {
              _tmpValidTuesday = _tmp_7 != 0;
            }
            _item.setValidTuesday(_tmpValidTuesday);
            final Boolean _tmpValidWednesday;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfValidWednesday)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfValidWednesday);
            }
            if (_tmp_8 == null) {
              _tmpValidWednesday = null;
            } else {
              _tmpValidWednesday = _tmp_8 != 0;
            }
            _item.setValidWednesday(_tmpValidWednesday);
            String _tmpValidWeekdays;
            if (_cursor.isNull(_cursorIndexOfValidWeekdays)) {
              _tmpValidWeekdays = null;
            } else {
              _tmpValidWeekdays = _cursor.getString(_cursorIndexOfValidWeekdays);
            }
            _item.setValidWeekdays(_tmpValidWeekdays);
            // The two primitive flags skip the null step: the stored integer is compared directly
            // with 0, so 1 reads as true and 0 as false.
            final boolean _tmpIsFallBack;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsFallBack);
            _tmpIsFallBack = _tmp_9 != 0;
            _item.setFallBack(_tmpIsFallBack);
            final boolean _tmpIsLimitToCertainTime;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsLimitToCertainTime);
            _tmpIsLimitToCertainTime = _tmp_10 != 0;
            _item.setLimitToCertainTime(_tmpIsLimitToCertainTime);
            // The entity is added only after all 32 columns have been copied. If an exception
            // occurs partway through a row, this run returns no list.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, including runs that throw. The query object is
          // not released here because the next emission reuses it.
          _cursor.close();
        }
      }

      // Returns the pooled query object when the callable itself is garbage-collected, which
      // cannot happen while the flow that holds the callable is still referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same mapping as observeAll, but only for the row whose id matches the given text. The
  // flow emits null whenever no such row exists, and it emits again after any change to
  // call_scenarios, even a change to other rows.
  @Override
  public Flow<CallScenario> observeById(final String callScenarioId) {
    // The query has a single placeholder, so the query object is acquired with room for one
    // argument.
    final String _sql = "SELECT * FROM call_scenarios WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. In SQL, id = NULL is never true, so a null id makes
    // the flow emit only null.
    if (callScenarioId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The id is bound as text, while bind stores id as an integer. If the column was declared
      // with integer affinity, SQLite converts the text to a number before comparing, so "42"
      // matches a row stored with id 42.
      _statement.bindString(_argIndex, callScenarioId);
    }
    // The callable's result is not marked @NonNull because a missing row yields null.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"call_scenarios"}, new Callable<CallScenario>() {
      @Override
      public CallScenario call() throws Exception {
        // Each emission opens a new cursor over the same bound query, so it sees the row as it is
        // after the latest change to the table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfForwardingInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardingInstruction");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrl");
          final int _cursorIndexOfExternalUrlLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrlLabel");
          final int _cursorIndexOfFormFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "formFieldList");
          final int _cursorIndexOfForwardKunde = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardKunde");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfLoginData = CursorUtil.getColumnIndexOrThrow(_cursor, "loginData");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sortData");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfUseless = CursorUtil.getColumnIndexOrThrow(_cursor, "useless");
          final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
          final int _cursorIndexOfValidFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validFromDate");
          final int _cursorIndexOfValidToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validToDate");
          final int _cursorIndexOfValidFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validFromTime");
          final int _cursorIndexOfValidToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validToTime");
          final int _cursorIndexOfValidFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "validFriday");
          final int _cursorIndexOfValidMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "validMonday");
          final int _cursorIndexOfValidSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "validSaturday");
          final int _cursorIndexOfValidSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "validSunday");
          final int _cursorIndexOfValidThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "validThursday");
          final int _cursorIndexOfValidTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "validTuesday");
          final int _cursorIndexOfValidWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "validWednesday");
          final int _cursorIndexOfValidWeekdays = CursorUtil.getColumnIndexOrThrow(_cursor, "validWeekdays");
          final int _cursorIndexOfIsFallBack = CursorUtil.getColumnIndexOrThrow(_cursor, "isFallBack");
          final int _cursorIndexOfIsLimitToCertainTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isLimitToCertainTime");
          final CallScenario _result;
          // moveToFirst returns false when the result is empty, which leads to the null branch.
          // When it succeeds, only the first row is copied and any further rows are ignored.
          if (_cursor.moveToFirst()) {
            _result = new CallScenario();
            String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            String _tmpForwardingInstruction;
            if (_cursor.isNull(_cursorIndexOfForwardingInstruction)) {
              _tmpForwardingInstruction = null;
            } else {
              _tmpForwardingInstruction = _cursor.getString(_cursorIndexOfForwardingInstruction);
            }
            _result.setForwardingInstruction(_tmpForwardingInstruction);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _result.setOrder(_tmpOrder);
            String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            String _tmpExternalUrl;
            if (_cursor.isNull(_cursorIndexOfExternalUrl)) {
              _tmpExternalUrl = null;
            } else {
              _tmpExternalUrl = _cursor.getString(_cursorIndexOfExternalUrl);
            }
            _result.setExternalUrl(_tmpExternalUrl);
            String _tmpExternalUrlLabel;
            if (_cursor.isNull(_cursorIndexOfExternalUrlLabel)) {
              _tmpExternalUrlLabel = null;
            } else {
              _tmpExternalUrlLabel = _cursor.getString(_cursorIndexOfExternalUrlLabel);
            }
            _result.setExternalUrlLabel(_tmpExternalUrlLabel);
            String _tmp;
            if (_cursor.isNull(_cursorIndexOfFormFieldList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFormFieldList);
            }
            // The same converter instance decodes the list here as in observeAll and getById, so a
            // change to its format affects every read path at once.
            _result.setFormFieldList(__typeTransformations.fromFormFieldListToString(_tmp));
            Integer _tmpForwardKunde;
            if (_cursor.isNull(_cursorIndexOfForwardKunde)) {
              _tmpForwardKunde = null;
            } else {
              _tmpForwardKunde = _cursor.getInt(_cursorIndexOfForwardKunde);
            }
            _result.setForwardKunde(_tmpForwardKunde);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            String _tmpInfo;
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            }
            _result.setInfo(_tmpInfo);
            String _tmpLoginData;
            if (_cursor.isNull(_cursorIndexOfLoginData)) {
              _tmpLoginData = null;
            } else {
              _tmpLoginData = _cursor.getString(_cursorIndexOfLoginData);
            }
            _result.setLoginData(_tmpLoginData);
            String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _result.setMessage(_tmpMessage);
            String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            _result.setPassword(_tmpPassword);
            Integer _tmpPhoneServiceId;
            if (_cursor.isNull(_cursorIndexOfPhoneServiceId)) {
              _tmpPhoneServiceId = null;
            } else {
              _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
            }
            _result.setPhoneServiceId(_tmpPhoneServiceId);
            Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            _result.setSort(_tmpSort);
            Integer _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
            }
            _result.setTemplateId(_tmpTemplateId);
            final Boolean _tmpUseless;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUseless)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfUseless);
            }
            if (_tmp_1 == null) {
              _tmpUseless = null;
            } else {
              // Any nonzero stored value becomes true here, exactly as in the list reads, so a row
              // maps to the same entity no matter which method loads it.
              _tmpUseless = _tmp_1 != 0;
            }
            _result.setUseless(_tmpUseless);
            Integer _tmpUserAccountId;
            if (_cursor.isNull(_cursorIndexOfUserAccountId)) {
              _tmpUserAccountId = null;
            } else {
              _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
            }
            _result.setUserAccountId(_tmpUserAccountId);
            String _tmpValidFromDate;
            if (_cursor.isNull(_cursorIndexOfValidFromDate)) {
              _tmpValidFromDate = null;
            } else {
              _tmpValidFromDate = _cursor.getString(_cursorIndexOfValidFromDate);
            }
            _result.setValidFromDate(_tmpValidFromDate);
            String _tmpValidToDate;
            if (_cursor.isNull(_cursorIndexOfValidToDate)) {
              _tmpValidToDate = null;
            } else {
              _tmpValidToDate = _cursor.getString(_cursorIndexOfValidToDate);
            }
            _result.setValidToDate(_tmpValidToDate);
            String _tmpValidFromTime;
            if (_cursor.isNull(_cursorIndexOfValidFromTime)) {
              _tmpValidFromTime = null;
            } else {
              _tmpValidFromTime = _cursor.getString(_cursorIndexOfValidFromTime);
            }
            _result.setValidFromTime(_tmpValidFromTime);
            String _tmpValidToTime;
            if (_cursor.isNull(_cursorIndexOfValidToTime)) {
              _tmpValidToTime = null;
            } else {
              _tmpValidToTime = _cursor.getString(_cursorIndexOfValidToTime);
            }
            _result.setValidToTime(_tmpValidToTime);
            final Boolean _tmpValidFriday;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfValidFriday)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfValidFriday);
            }
            if (_tmp_2 == null) {
              _tmpValidFriday = null;
            } else {
              _tmpValidFriday = _tmp_2 != 0;
            }
            _result.setValidFriday(_tmpValidFriday);
            final Boolean _tmpValidMonday;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfValidMonday)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfValidMonday);
            }
            if (_tmp_3 == null) {
              _tmpValidMonday = null;
            } else {
              _tmpValidMonday = _tmp_3 != 0;
            }
            _result.setValidMonday(_tmpValidMonday);
            final Boolean _tmpValidSaturday;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfValidSaturday)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfValidSaturday);
            }
            if (_tmp_4 == null) {
              _tmpValidSaturday = null;
            } else {
              _tmpValidSaturday = _tmp_4 != 0;
            }
            _result.setValidSaturday(_tmpValidSaturday);
            final Boolean _tmpValidSunday;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfValidSunday)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfValidSunday);
            }
            if (_tmp_5 == null) {
              _tmpValidSunday = null;
            } else {
              _tmpValidSunday = _tmp_5 != 0;
            }
            _result.setValidSunday(_tmpValidSunday);
            final Boolean _tmpValidThursday;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfValidThursday)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfValidThursday);
            }
            if (_tmp_6 == null) {
              _tmpValidThursday = null;
            } else {
              _tmpValidThursday = _tmp_6 != 0;
            }
            _result.setValidThursday(_tmpValidThursday);
            final Boolean _tmpValidTuesday;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfValidTuesday)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfValidTuesday);
            }
            if (_tmp_7 == null) {
              _tmpValidTuesday = null;
            } else {
              _tmpValidTuesday = _tmp_7 != 0;
            }
            _result.setValidTuesday(_tmpValidTuesday);
            final Boolean _tmpValidWednesday;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfValidWednesday)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfValidWednesday);
            }
            if (_tmp_8 == null) {
              _tmpValidWednesday = null;
            } else {
              _tmpValidWednesday = _tmp_8 != 0;
            }
            _result.setValidWednesday(_tmpValidWednesday);
            String _tmpValidWeekdays;
            if (_cursor.isNull(_cursorIndexOfValidWeekdays)) {
              _tmpValidWeekdays = null;
            } else {
              _tmpValidWeekdays = _cursor.getString(_cursorIndexOfValidWeekdays);
            }
            _result.setValidWeekdays(_tmpValidWeekdays);
            final boolean _tmpIsFallBack;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsFallBack);
            _tmpIsFallBack = _tmp_9 != 0;
            _result.setFallBack(_tmpIsFallBack);
            final boolean _tmpIsLimitToCertainTime;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsLimitToCertainTime);
            _tmpIsLimitToCertainTime = _tmp_10 != 0;
            _result.setLimitToCertainTime(_tmpIsLimitToCertainTime);
          } else {
            // Reached when no row matched, including when the id argument was null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed here, but the query object with its bound id stays alive for the
          // next emission.
          _cursor.close();
        }
      }

      // Releases this flow's own query object, which holds the bound id argument, once the
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking counterpart of observeAll. Runs the query once on the calling thread and returns a
  // new list with one entity per row, or an empty list when the table is empty.
  @Override
  public List<CallScenario> getAll() {
    final String _sql = "SELECT * FROM call_scenarios";
    // This query object lives only for this call and is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly on this thread with no invalidation tracking, so later changes
    // to the table do not reach the returned list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfForwardingInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardingInstruction");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrl");
      final int _cursorIndexOfExternalUrlLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrlLabel");
      final int _cursorIndexOfFormFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "formFieldList");
      final int _cursorIndexOfForwardKunde = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardKunde");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfLoginData = CursorUtil.getColumnIndexOrThrow(_cursor, "loginData");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
      // As in the flow reads, the sort property comes from the column named sortData, not from a
      // column named after the property.
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sortData");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfUseless = CursorUtil.getColumnIndexOrThrow(_cursor, "useless");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfValidFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validFromDate");
      final int _cursorIndexOfValidToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validToDate");
      final int _cursorIndexOfValidFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validFromTime");
      final int _cursorIndexOfValidToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validToTime");
      final int _cursorIndexOfValidFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "validFriday");
      final int _cursorIndexOfValidMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "validMonday");
      final int _cursorIndexOfValidSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "validSaturday");
      final int _cursorIndexOfValidSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "validSunday");
      final int _cursorIndexOfValidThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "validThursday");
      final int _cursorIndexOfValidTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "validTuesday");
      final int _cursorIndexOfValidWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "validWednesday");
      final int _cursorIndexOfValidWeekdays = CursorUtil.getColumnIndexOrThrow(_cursor, "validWeekdays");
      final int _cursorIndexOfIsFallBack = CursorUtil.getColumnIndexOrThrow(_cursor, "isFallBack");
      final int _cursorIndexOfIsLimitToCertainTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isLimitToCertainTime");
      // The capacity comes from the cursor's row count, so the list is allocated at its final size
      // before any row is copied.
      final List<CallScenario> _result = new ArrayList<CallScenario>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallScenario _item;
        _item = new CallScenario();
        String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        String _tmpForwardingInstruction;
        if (_cursor.isNull(_cursorIndexOfForwardingInstruction)) {
          _tmpForwardingInstruction = null;
        } else {
          _tmpForwardingInstruction = _cursor.getString(_cursorIndexOfForwardingInstruction);
        }
        _item.setForwardingInstruction(_tmpForwardingInstruction);
        final int _tmpOrder;
        // order is copied without a null check. Its property is a primitive int, so the entity has
        // no way to represent a missing value.
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item.setOrder(_tmpOrder);
        String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        String _tmpExternalUrl;
        if (_cursor.isNull(_cursorIndexOfExternalUrl)) {
          _tmpExternalUrl = null;
        } else {
          _tmpExternalUrl = _cursor.getString(_cursorIndexOfExternalUrl);
        }
        _item.setExternalUrl(_tmpExternalUrl);
        String _tmpExternalUrlLabel;
        if (_cursor.isNull(_cursorIndexOfExternalUrlLabel)) {
          _tmpExternalUrlLabel = null;
        } else {
          _tmpExternalUrlLabel = _cursor.getString(_cursorIndexOfExternalUrlLabel);
        }
        _item.setExternalUrlLabel(_tmpExternalUrlLabel);
        String _tmp;
        if (_cursor.isNull(_cursorIndexOfFormFieldList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFormFieldList);
        }
        // The form field list is rebuilt from its stored text by the shared converter, whose input
        // is null whenever the column holds NULL.
        _item.setFormFieldList(__typeTransformations.fromFormFieldListToString(_tmp));
        Integer _tmpForwardKunde;
        if (_cursor.isNull(_cursorIndexOfForwardKunde)) {
          _tmpForwardKunde = null;
        } else {
          _tmpForwardKunde = _cursor.getInt(_cursorIndexOfForwardKunde);
        }
        _item.setForwardKunde(_tmpForwardKunde);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.setInfo(_tmpInfo);
        String _tmpLoginData;
        if (_cursor.isNull(_cursorIndexOfLoginData)) {
          _tmpLoginData = null;
        } else {
          _tmpLoginData = _cursor.getString(_cursorIndexOfLoginData);
        }
        _item.setLoginData(_tmpLoginData);
        String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _item.setPassword(_tmpPassword);
        Integer _tmpPhoneServiceId;
        if (_cursor.isNull(_cursorIndexOfPhoneServiceId)) {
          _tmpPhoneServiceId = null;
        } else {
          _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
        }
        _item.setPhoneServiceId(_tmpPhoneServiceId);
        Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _item.setSort(_tmpSort);
        Integer _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
        }
        _item.setTemplateId(_tmpTemplateId);
        final Boolean _tmpUseless;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUseless)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfUseless);
        }
        if (_tmp_1 == null) {
          _tmpUseless = null;
        } else {
          // As in the other read paths, any nonzero value becomes true, so a row maps to the same
          // entity whether it is read here or through a flow.
          _tmpUseless = _tmp_1 != 0;
        }
        _item.setUseless(_tmpUseless);
        Integer _tmpUserAccountId;
        if (_cursor.isNull(_cursorIndexOfUserAccountId)) {
          _tmpUserAccountId = null;
        } else {
          _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        }
        _item.setUserAccountId(_tmpUserAccountId);
        String _tmpValidFromDate;
        if (_cursor.isNull(_cursorIndexOfValidFromDate)) {
          _tmpValidFromDate = null;
        } else {
          _tmpValidFromDate = _cursor.getString(_cursorIndexOfValidFromDate);
        }
        _item.setValidFromDate(_tmpValidFromDate);
        String _tmpValidToDate;
        if (_cursor.isNull(_cursorIndexOfValidToDate)) {
          _tmpValidToDate = null;
        } else {
          _tmpValidToDate = _cursor.getString(_cursorIndexOfValidToDate);
        }
        _item.setValidToDate(_tmpValidToDate);
        String _tmpValidFromTime;
        if (_cursor.isNull(_cursorIndexOfValidFromTime)) {
          _tmpValidFromTime = null;
        } else {
          _tmpValidFromTime = _cursor.getString(_cursorIndexOfValidFromTime);
        }
        _item.setValidFromTime(_tmpValidFromTime);
        String _tmpValidToTime;
        if (_cursor.isNull(_cursorIndexOfValidToTime)) {
          _tmpValidToTime = null;
        } else {
          _tmpValidToTime = _cursor.getString(_cursorIndexOfValidToTime);
        }
        _item.setValidToTime(_tmpValidToTime);
        final Boolean _tmpValidFriday;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfValidFriday)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfValidFriday);
        }
        if (_tmp_2 == null) {
          _tmpValidFriday = null;
        } else {
          _tmpValidFriday = _tmp_2 != 0;
        }
        _item.setValidFriday(_tmpValidFriday);
        final Boolean _tmpValidMonday;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfValidMonday)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfValidMonday);
        }
        if (_tmp_3 == null) {
          _tmpValidMonday = null;
        } else {
          _tmpValidMonday = _tmp_3 != 0;
        }
        _item.setValidMonday(_tmpValidMonday);
        final Boolean _tmpValidSaturday;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfValidSaturday)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfValidSaturday);
        }
        if (_tmp_4 == null) {
          _tmpValidSaturday = null;
        } else {
          _tmpValidSaturday = _tmp_4 != 0;
        }
        _item.setValidSaturday(_tmpValidSaturday);
        final Boolean _tmpValidSunday;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfValidSunday)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfValidSunday);
        }
        if (_tmp_5 == null) {
          _tmpValidSunday = null;
        } else {
          _tmpValidSunday = _tmp_5 != 0;
        }
        _item.setValidSunday(_tmpValidSunday);
        final Boolean _tmpValidThursday;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfValidThursday)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfValidThursday);
        }
        if (_tmp_6 == null) {
          _tmpValidThursday = null;
        } else {
          _tmpValidThursday = _tmp_6 != 0;
        }
        _item.setValidThursday(_tmpValidThursday);
        final Boolean _tmpValidTuesday;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfValidTuesday)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfValidTuesday);
        }
        if (_tmp_7 == null) {
          _tmpValidTuesday = null;
        } else {
          _tmpValidTuesday = _tmp_7 != 0;
        }
        _item.setValidTuesday(_tmpValidTuesday);
        final Boolean _tmpValidWednesday;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfValidWednesday)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfValidWednesday);
        }
        if (_tmp_8 == null) {
          _tmpValidWednesday = null;
        } else {
          _tmpValidWednesday = _tmp_8 != 0;
        }
        _item.setValidWednesday(_tmpValidWednesday);
        String _tmpValidWeekdays;
        if (_cursor.isNull(_cursorIndexOfValidWeekdays)) {
          _tmpValidWeekdays = null;
        } else {
          _tmpValidWeekdays = _cursor.getString(_cursorIndexOfValidWeekdays);
        }
        _item.setValidWeekdays(_tmpValidWeekdays);
        final boolean _tmpIsFallBack;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsFallBack);
        _tmpIsFallBack = _tmp_9 != 0;
        _item.setFallBack(_tmpIsFallBack);
        final boolean _tmpIsLimitToCertainTime;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsLimitToCertainTime);
        _tmpIsLimitToCertainTime = _tmp_10 != 0;
        _item.setLimitToCertainTime(_tmpIsLimitToCertainTime);
        _result.add(_item);
      }
      // The returned list belongs to the caller. It is built fresh on each call and does not
      // change when the table does.
      return _result;
    } finally {
      // The cursor is closed and the query released in a finally block, so both are freed even
      // when a column lookup or the converter throws while rows are being copied.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking single-row lookup by id text. Returns the entity built from the first matching row,
  // or null when no row matches or the id is null.
  @Override
  public CallScenario getById(final String callScenarioId) {
    final String _sql = "SELECT * FROM call_scenarios WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, so the WHERE clause matches nothing and the method returns null
    // without reporting an error.
    if (callScenarioId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callScenarioId);
    }
    // The check runs after the query object has been acquired and the id bound, but before the
    // database is touched.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfForwardingInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardingInstruction");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrl");
      final int _cursorIndexOfExternalUrlLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrlLabel");
      final int _cursorIndexOfFormFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "formFieldList");
      final int _cursorIndexOfForwardKunde = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardKunde");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfLoginData = CursorUtil.getColumnIndexOrThrow(_cursor, "loginData");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sortData");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfUseless = CursorUtil.getColumnIndexOrThrow(_cursor, "useless");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfValidFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validFromDate");
      final int _cursorIndexOfValidToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validToDate");
      final int _cursorIndexOfValidFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validFromTime");
      final int _cursorIndexOfValidToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validToTime");
      final int _cursorIndexOfValidFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "validFriday");
      final int _cursorIndexOfValidMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "validMonday");
      final int _cursorIndexOfValidSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "validSaturday");
      final int _cursorIndexOfValidSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "validSunday");
      final int _cursorIndexOfValidThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "validThursday");
      final int _cursorIndexOfValidTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "validTuesday");
      final int _cursorIndexOfValidWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "validWednesday");
      final int _cursorIndexOfValidWeekdays = CursorUtil.getColumnIndexOrThrow(_cursor, "validWeekdays");
      final int _cursorIndexOfIsFallBack = CursorUtil.getColumnIndexOrThrow(_cursor, "isFallBack");
      final int _cursorIndexOfIsLimitToCertainTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isLimitToCertainTime");
      final CallScenario _result;
      // moveToFirst doubles as the emptiness test: false means no row matched and the method
      // returns null.
      if (_cursor.moveToFirst()) {
        _result = new CallScenario();
        String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        String _tmpForwardingInstruction;
        if (_cursor.isNull(_cursorIndexOfForwardingInstruction)) {
          _tmpForwardingInstruction = null;
        } else {
          _tmpForwardingInstruction = _cursor.getString(_cursorIndexOfForwardingInstruction);
        }
        _result.setForwardingInstruction(_tmpForwardingInstruction);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _result.setOrder(_tmpOrder);
        String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        String _tmpExternalUrl;
        if (_cursor.isNull(_cursorIndexOfExternalUrl)) {
          _tmpExternalUrl = null;
        } else {
          _tmpExternalUrl = _cursor.getString(_cursorIndexOfExternalUrl);
        }
        _result.setExternalUrl(_tmpExternalUrl);
        String _tmpExternalUrlLabel;
        if (_cursor.isNull(_cursorIndexOfExternalUrlLabel)) {
          _tmpExternalUrlLabel = null;
        } else {
          _tmpExternalUrlLabel = _cursor.getString(_cursorIndexOfExternalUrlLabel);
        }
        _result.setExternalUrlLabel(_tmpExternalUrlLabel);
        String _tmp;
        if (_cursor.isNull(_cursorIndexOfFormFieldList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFormFieldList);
        }
        // The list is decoded with the same converter as in the other reads, so the entity
        // returned here matches what observeById would emit for the same row.
        _result.setFormFieldList(__typeTransformations.fromFormFieldListToString(_tmp));
        Integer _tmpForwardKunde;
        if (_cursor.isNull(_cursorIndexOfForwardKunde)) {
          _tmpForwardKunde = null;
        } else {
          _tmpForwardKunde = _cursor.getInt(_cursorIndexOfForwardKunde);
        }
        _result.setForwardKunde(_tmpForwardKunde);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _result.setInfo(_tmpInfo);
        String _tmpLoginData;
        if (_cursor.isNull(_cursorIndexOfLoginData)) {
          _tmpLoginData = null;
        } else {
          _tmpLoginData = _cursor.getString(_cursorIndexOfLoginData);
        }
        _result.setLoginData(_tmpLoginData);
        String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _result.setMessage(_tmpMessage);
        String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _result.setPassword(_tmpPassword);
        Integer _tmpPhoneServiceId;
        if (_cursor.isNull(_cursorIndexOfPhoneServiceId)) {
          _tmpPhoneServiceId = null;
        } else {
          _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
        }
        _result.setPhoneServiceId(_tmpPhoneServiceId);
        Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _result.setSort(_tmpSort);
        Integer _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
        }
        _result.setTemplateId(_tmpTemplateId);
        final Boolean _tmpUseless;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUseless)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfUseless);
        }
        if (_tmp_1 == null) {
          _tmpUseless = null;
        } else {
          _tmpUseless = _tmp_1 != 0;
        }
        _result.setUseless(_tmpUseless);
        Integer _tmpUserAccountId;
        if (_cursor.isNull(_cursorIndexOfUserAccountId)) {
          _tmpUserAccountId = null;
        } else {
          _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        }
        _result.setUserAccountId(_tmpUserAccountId);
        String _tmpValidFromDate;
        if (_cursor.isNull(_cursorIndexOfValidFromDate)) {
          _tmpValidFromDate = null;
        } else {
          _tmpValidFromDate = _cursor.getString(_cursorIndexOfValidFromDate);
        }
        _result.setValidFromDate(_tmpValidFromDate);
        String _tmpValidToDate;
        if (_cursor.isNull(_cursorIndexOfValidToDate)) {
          _tmpValidToDate = null;
        } else {
          _tmpValidToDate = _cursor.getString(_cursorIndexOfValidToDate);
        }
        _result.setValidToDate(_tmpValidToDate);
        String _tmpValidFromTime;
        if (_cursor.isNull(_cursorIndexOfValidFromTime)) {
          _tmpValidFromTime = null;
        } else {
          _tmpValidFromTime = _cursor.getString(_cursorIndexOfValidFromTime);
        }
        _result.setValidFromTime(_tmpValidFromTime);
        String _tmpValidToTime;
        if (_cursor.isNull(_cursorIndexOfValidToTime)) {
          _tmpValidToTime = null;
        } else {
          _tmpValidToTime = _cursor.getString(_cursorIndexOfValidToTime);
        }
        _result.setValidToTime(_tmpValidToTime);
        final Boolean _tmpValidFriday;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfValidFriday)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfValidFriday);
        }
        if (_tmp_2 == null) {
          _tmpValidFriday = null;
        } else {
          _tmpValidFriday = _tmp_2 != 0;
        }
        _result.setValidFriday(_tmpValidFriday);
        final Boolean _tmpValidMonday;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfValidMonday)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfValidMonday);
        }
        if (_tmp_3 == null) {
          _tmpValidMonday = null;
        } else {
          _tmpValidMonday = _tmp_3 != 0;
        }
        _result.setValidMonday(_tmpValidMonday);
        final Boolean _tmpValidSaturday;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfValidSaturday)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfValidSaturday);
        }
        if (_tmp_4 == null) {
          _tmpValidSaturday = null;
        } else {
          _tmpValidSaturday = _tmp_4 != 0;
        }
        _result.setValidSaturday(_tmpValidSaturday);
        final Boolean _tmpValidSunday;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfValidSunday)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfValidSunday);
        }
        if (_tmp_5 == null) {
          _tmpValidSunday = null;
        } else {
          _tmpValidSunday = _tmp_5 != 0;
        }
        _result.setValidSunday(_tmpValidSunday);
        final Boolean _tmpValidThursday;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfValidThursday)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfValidThursday);
        }
        if (_tmp_6 == null) {
          _tmpValidThursday = null;
        } else {
          _tmpValidThursday = _tmp_6 != 0;
        }
        _result.setValidThursday(_tmpValidThursday);
        final Boolean _tmpValidTuesday;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfValidTuesday)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfValidTuesday);
        }
        if (_tmp_7 == null) {
          _tmpValidTuesday = null;
        } else {
          _tmpValidTuesday = _tmp_7 != 0;
        }
        _result.setValidTuesday(_tmpValidTuesday);
        final Boolean _tmpValidWednesday;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfValidWednesday)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfValidWednesday);
        }
        if (_tmp_8 == null) {
          _tmpValidWednesday = null;
        } else {
          _tmpValidWednesday = _tmp_8 != 0;
        }
        _result.setValidWednesday(_tmpValidWednesday);
        String _tmpValidWeekdays;
        if (_cursor.isNull(_cursorIndexOfValidWeekdays)) {
          _tmpValidWeekdays = null;
        } else {
          _tmpValidWeekdays = _cursor.getString(_cursorIndexOfValidWeekdays);
        }
        _result.setValidWeekdays(_tmpValidWeekdays);
        final boolean _tmpIsFallBack;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsFallBack);
        _tmpIsFallBack = _tmp_9 != 0;
        _result.setFallBack(_tmpIsFallBack);
        final boolean _tmpIsLimitToCertainTime;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsLimitToCertainTime);
        _tmpIsLimitToCertainTime = _tmp_10 != 0;
        _result.setLimitToCertainTime(_tmpIsLimitToCertainTime);
      } else {
        // A missing row gives null, not an empty entity, so callers must check for null before
        // reading properties.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the flow version, this query object is released as soon as the single read
      // finishes, because nothing reruns it.
      _statement.release();
    }
  }

  // Tells Room that this DAO needs no converters supplied from outside. The one converter it uses
  // is created by the __typeTransformations field initializer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
