/*
 * Stores and reads EmployeeContact rows in the employee_contacts table through Room. Writes go
 * through one insertion adapter, which binds 18 columns in the order its INSERT OR REPLACE
 * statement lists them, so an incoming row that conflicts with an existing row's unique or primary
 * key replaces that row. Two reusable delete statements remove rows by phoneServiceId or by id.
 * Reads run SELECT *, find each column index by name, and rebuild each EmployeeContact: 0/1
 * integers become booleans again, and the two list columns are decoded through
 * TypeTransformations. Each method first calls assertNotSuspendingTransaction, so these blocking
 * calls must not be made inside a suspending Room transaction.
 */
package th.co.velravo.rest.client.settings.employeelist.source.local;

import android.database.Cursor;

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

import th.co.velravo.rest.client.database.TypeTransformations;
import th.co.velravo.rest.model.employee.EmployeeCallNote;
import th.co.velravo.rest.model.employee.EmployeeContact;
import th.co.velravo.rest.model.employee.EmployeePhoneNumber;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmployeeContactDao_Impl implements EmployeeContactDao {
  private final RoomDatabase __db;

  // Converts the forwarding and notification target lists to single strings for storage and back
  // again. The same instance is used for every bind and read in this DAO.
  private final TypeTransformations __typeTransformations = new TypeTransformations();

  // Built once in the constructor and reused by both insert methods. It holds the INSERT statement
  // and the per-column binding logic.
  private final EntityInsertionAdapter<EmployeeContact> __insertionAdapterOfEmployeeContact;

  // SharedSQLiteStatement compiles its DELETE once and hands it out through acquire/release. Each
  // caller must release it after use so that later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByPhoneNumberId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByContactId;

  public EmployeeContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmployeeContact = new EntityInsertionAdapter<EmployeeContact>(__db) {
      @Override
      public String createQuery() {
        // The column order here sets the bind indexes used below: additionalInfo is 1, id is 8,
        // phoneServiceId is 15 and title is 18. Adding or reordering a column means renumbering
        // every bind call.
        return "INSERT OR REPLACE INTO `employee_contacts` (`additionalInfo`,`department`,`description`,`descriptionValidFrom`,`descriptionValidUntil`,`firstName`,`forwardingTargets`,`id`,`isAdditionalInfoPublic`,`isPerson`,`lastName`,`name`,`notificationTargets`,`notifyDefaultDestination`,`phoneServiceId`,`position`,`salutation`,`title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmployeeContact value) {
        // A null string field is bound with bindNull and a non-null one with bindString, so each
        // nullable text column keeps NULL instead of failing on a null argument.
        if (value.getAdditionalInfo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAdditionalInfo());
        }
        if (value.getDepartment() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDepartment());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getDescriptionValidFrom() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescriptionValidFrom());
        }
        if (value.getDescriptionValidUntil() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescriptionValidUntil());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFirstName());
        }
        // The forwarding target list is turned into one string before binding. If the conversion
        // returns null, the column is stored as NULL.
        final String _tmp = __typeTransformations.forwardingTargetsToString(value.getForwardingTargets());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // id and phoneServiceId come from int getters and are always bound as integers, never as
        // NULL.
        stmt.bindLong(8, value.getId());
        // Booleans are stored as 1 for true and 0 for false. For example, isAdditionalInfoPublic
        // true binds 1 at index 9. The read path turns any nonzero value back into true.
        final int _tmp_1 = value.isAdditionalInfoPublic() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.isPerson() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getLastName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastName());
        }
        if (value.getName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getName());
        }
        // The notification target list goes through the same kind of string conversion as the
        // forwarding targets, with a null result stored as NULL.
        final String _tmp_3 = __typeTransformations.notificationTargetsToString(value.getNotificationTargets());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        // notifyDefaultDestination uses the same 1/0 encoding, bound at index 14.
        final int _tmp_4 = value.getNotifyDefaultDestination() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        stmt.bindLong(15, value.getPhoneServiceId());
        if (value.getPosition() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPosition());
        }
        if (value.getSalutation() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSalutation());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTitle());
        }
      }
    };
    // Removes every contact that shares one phoneServiceId, so it can clear a whole group of rows
    // at once.
    this.__preparedStmtOfDeleteAllByPhoneNumberId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM employee_contacts WHERE phoneServiceId = ?";
        return _query;
      }
    };
    // Removes at most the rows whose id equals the bound value.
    this.__preparedStmtOfDeleteByContactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM employee_contacts WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final EmployeeContact employeeContact) {
    __db.assertNotSuspendingTransaction();
    // The single-row insert runs in its own transaction. setTransactionSuccessful must come before
    // endTransaction for the write to commit, and an exception skips it, so the transaction is
    // rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmployeeContact.insert(employeeContact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEmployees(final List<EmployeeContact> employees) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows in the list are written in one transaction. If any row fails, none of the list is
      // kept. An empty list writes nothing but still opens and commits a transaction.
      __insertionAdapterOfEmployeeContact.insert(employees);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllByPhoneNumberId(final int phoneServiceId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins, and phoneServiceId is bound
    // to its only placeholder at index 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByPhoneNumberId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, phoneServiceId);
    __db.beginTransaction();
    try {
      // Deletes every matching row. If no row matches, nothing changes and no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release runs in finally, after endTransaction, so the statement returns for reuse even
      // when the delete throws.
      __preparedStmtOfDeleteAllByPhoneNumberId.release(_stmt);
    }
  }

  @Override
  public void deleteByContactId(final int contactId) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release sequence as the delete by phone service id, but it
    // matches on the id column.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByContactId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, contactId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByContactId.release(_stmt);
    }
  }

  @Override
  public List<EmployeeContact> getByPhoneServiceId(final int phoneServiceId) {
    // Reads do not open a transaction. The query is one SELECT with a single bound argument, which
    // is why acquire is given an argument count of 1.
    final String _sql = "SELECT * FROM employee_contacts WHERE phoneServiceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, phoneServiceId);
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied into memory first, and null means no
    // cancellation signal. The cursor must therefore be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, instead of once per row.
      // getColumnIndexOrThrow throws if the table lacks any of the 18 columns.
      final int _cursorIndexOfAdditionalInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo");
      final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionValidFrom");
      final int _cursorIndexOfDescriptionValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionValidUntil");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfForwardingTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardingTargets");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsAdditionalInfoPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdditionalInfoPublic");
      final int _cursorIndexOfIsPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerson");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNotificationTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTargets");
      final int _cursorIndexOfNotifyDefaultDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyDefaultDestination");
      final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfSalutation = CursorUtil.getColumnIndexOrThrow(_cursor, "salutation");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      // The list is sized to the row count. When no row matches, the result is an empty list, not
      // null.
      final List<EmployeeContact> _result = new ArrayList<EmployeeContact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmployeeContact _item;
        final String _tmpAdditionalInfo;
        // Each nullable text column is checked with isNull before getString, so a stored NULL
        // becomes a null field on the model.
        if (_cursor.isNull(_cursorIndexOfAdditionalInfo)) {
          _tmpAdditionalInfo = null;
        } else {
          _tmpAdditionalInfo = _cursor.getString(_cursorIndexOfAdditionalInfo);
        }
        final String _tmpDepartment;
        if (_cursor.isNull(_cursorIndexOfDepartment)) {
          _tmpDepartment = null;
        } else {
          _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpDescriptionValidFrom;
        if (_cursor.isNull(_cursorIndexOfDescriptionValidFrom)) {
          _tmpDescriptionValidFrom = null;
        } else {
          _tmpDescriptionValidFrom = _cursor.getString(_cursorIndexOfDescriptionValidFrom);
        }
        final String _tmpDescriptionValidUntil;
        if (_cursor.isNull(_cursorIndexOfDescriptionValidUntil)) {
          _tmpDescriptionValidUntil = null;
        } else {
          _tmpDescriptionValidUntil = _cursor.getString(_cursorIndexOfDescriptionValidUntil);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final List<EmployeePhoneNumber> _tmpForwardingTargets;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfForwardingTargets)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfForwardingTargets);
        }
        // The raw forwarding text, which may be null, is handed to TypeTransformations for
        // decoding. What a null input turns into is decided there, not here.
        _tmpForwardingTargets = __typeTransformations.fromForwardingTargetsToString(_tmp);
        final int _tmpId;
        // id and phoneServiceId are read with getInt, with no null check, which matches how the
        // insert side always binds them as integers.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpIsAdditionalInfoPublic;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdditionalInfoPublic);
        // Any nonzero stored value reads as true and only 0 reads as false. For example, 1 gives
        // true and 0 gives false.
        _tmpIsAdditionalInfoPublic = _tmp_1 != 0;
        final boolean _tmpIsPerson;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPerson);
        _tmpIsPerson = _tmp_2 != 0;
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final List<EmployeeCallNote> _tmpNotificationTargets;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNotificationTargets)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfNotificationTargets);
        }
        // The notification target text is decoded the same way as the forwarding targets, with
        // null passed straight through to the converter.
        _tmpNotificationTargets = __typeTransformations.fromNotificationTargetsToString(_tmp_3);
        final boolean _tmpNotifyDefaultDestination;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfNotifyDefaultDestination);
        _tmpNotifyDefaultDestination = _tmp_4 != 0;
        final int _tmpPhoneServiceId;
        _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
        final String _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        }
        final String _tmpSalutation;
        if (_cursor.isNull(_cursorIndexOfSalutation)) {
          _tmpSalutation = null;
        } else {
          _tmpSalutation = _cursor.getString(_cursorIndexOfSalutation);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        // Constructor arguments follow the same column order as the INSERT statement. A change to
        // EmployeeContact's constructor must be matched here and in getByContactId.
        _item = new EmployeeContact(_tmpAdditionalInfo,_tmpDepartment,_tmpDescription,_tmpDescriptionValidFrom,_tmpDescriptionValidUntil,_tmpFirstName,_tmpForwardingTargets,_tmpId,_tmpIsAdditionalInfoPublic,_tmpIsPerson,_tmpLastName,_tmpName,_tmpNotificationTargets,_tmpNotifyDefaultDestination,_tmpPhoneServiceId,_tmpPosition,_tmpSalutation,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen in finally, so they run even
      // when a column lookup or conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EmployeeContact getByContactId(final int contactId) {
    // Runs the same read mapping as getByPhoneServiceId but keyed on id, and returns one contact
    // or null.
    final String _sql = "SELECT * FROM employee_contacts WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contactId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAdditionalInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo");
      final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionValidFrom");
      final int _cursorIndexOfDescriptionValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionValidUntil");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfForwardingTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardingTargets");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsAdditionalInfoPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdditionalInfoPublic");
      final int _cursorIndexOfIsPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerson");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNotificationTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTargets");
      final int _cursorIndexOfNotifyDefaultDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyDefaultDestination");
      final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfSalutation = CursorUtil.getColumnIndexOrThrow(_cursor, "salutation");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final EmployeeContact _result;
      // Only the first row is mapped. If more than one row matched, the rest are ignored. If none
      // matched, the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpAdditionalInfo;
        if (_cursor.isNull(_cursorIndexOfAdditionalInfo)) {
          _tmpAdditionalInfo = null;
        } else {
          _tmpAdditionalInfo = _cursor.getString(_cursorIndexOfAdditionalInfo);
        }
        final String _tmpDepartment;
        if (_cursor.isNull(_cursorIndexOfDepartment)) {
          _tmpDepartment = null;
        } else {
          _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpDescriptionValidFrom;
        if (_cursor.isNull(_cursorIndexOfDescriptionValidFrom)) {
          _tmpDescriptionValidFrom = null;
        } else {
          _tmpDescriptionValidFrom = _cursor.getString(_cursorIndexOfDescriptionValidFrom);
        }
        final String _tmpDescriptionValidUntil;
        if (_cursor.isNull(_cursorIndexOfDescriptionValidUntil)) {
          _tmpDescriptionValidUntil = null;
        } else {
          _tmpDescriptionValidUntil = _cursor.getString(_cursorIndexOfDescriptionValidUntil);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final List<EmployeePhoneNumber> _tmpForwardingTargets;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfForwardingTargets)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfForwardingTargets);
        }
        _tmpForwardingTargets = __typeTransformations.fromForwardingTargetsToString(_tmp);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpIsAdditionalInfoPublic;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdditionalInfoPublic);
        _tmpIsAdditionalInfoPublic = _tmp_1 != 0;
        final boolean _tmpIsPerson;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPerson);
        _tmpIsPerson = _tmp_2 != 0;
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final List<EmployeeCallNote> _tmpNotificationTargets;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNotificationTargets)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfNotificationTargets);
        }
        _tmpNotificationTargets = __typeTransformations.fromNotificationTargetsToString(_tmp_3);
        final boolean _tmpNotifyDefaultDestination;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfNotifyDefaultDestination);
        _tmpNotifyDefaultDestination = _tmp_4 != 0;
        final int _tmpPhoneServiceId;
        _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
        final String _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        }
        final String _tmpSalutation;
        if (_cursor.isNull(_cursorIndexOfSalutation)) {
          _tmpSalutation = null;
        } else {
          _tmpSalutation = _cursor.getString(_cursorIndexOfSalutation);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result = new EmployeeContact(_tmpAdditionalInfo,_tmpDepartment,_tmpDescription,_tmpDescriptionValidFrom,_tmpDescriptionValidUntil,_tmpFirstName,_tmpForwardingTargets,_tmpId,_tmpIsAdditionalInfoPublic,_tmpIsPerson,_tmpLastName,_tmpName,_tmpNotificationTargets,_tmpNotifyDefaultDestination,_tmpPhoneServiceId,_tmpPosition,_tmpSalutation,_tmpTitle);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converter classes that must be supplied from outside. TypeTransformations is
  // created directly in this class's field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
