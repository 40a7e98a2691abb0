/*
 * Maps AppointmentCalendar objects to rows of the appointment_calendar table and back, on top of a
 * Room database passed in at construction. Writes go through one INSERT OR REPLACE adapter that
 * binds 21 fields in a fixed column order; the two deletes reuse shared prepared statements; the
 * two reads run SELECT * and rebuild each object field by field from the cursor. Three columns
 * (appointments, calendar, availableSlots) are stored as text and converted by one shared
 * TypeTransformations instance on both write and read. Every write and read first asserts that it
 * is not inside a suspending transaction, and every write runs inside its own
 * begin/set-successful/end transaction.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.local;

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
import th.co.velravo.rest.model.appointment.AppointmentCalendar;

/**
 * Implements AppointmentCalendarDao with blocking calls only; none of the methods return
 * observable or suspending results, so callers must invoke them off the main thread as Room
 * requires.
 */
public final class AppointmentCalendarDao_Impl implements AppointmentCalendarDao {
  /**
   * Database that owns all statements, cursors and transactions used here; also passed to each
   * adapter and shared statement so they compile against the same connection.
   */
  private final RoomDatabase __db;

  /**
   * Single converter instance used for both directions, so the text written by
   * appointmentsToString, calendarToString and availableSlotsToString is read back by
   * fromStringToAppointments, stringToCalendar and fromStringToAvailableSlots on the same object.
   */
  private final TypeTransformations __typeTransformations = new TypeTransformations();

  /**
   * Holds the compiled insert for appointment_calendar; Room's adapter acquires its shared
   * statement, calls bind, executes and releases it on each insert.
   */
  private final EntityInsertionAdapter<AppointmentCalendar> __insertionAdapterOfAppointmentCalendar;

  /**
   * Reusable DELETE by id; acquire/release lets repeated calls share one compiled statement
   * instead of recompiling the SQL each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Reusable unconditional DELETE that empties the table; takes no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the adapter and shared statements eagerly but lazily compiles their SQL, since Room
   * only calls createQuery when a statement is first acquired.
   */
  public AppointmentCalendarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppointmentCalendar = new EntityInsertionAdapter<AppointmentCalendar>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict SQLite deletes the existing row and writes the new one, so
        // inserting an object whose key already exists overwrites it instead of failing; the 21
        // placeholders must stay in the same order as the column list above.
        return "INSERT OR REPLACE INTO `appointment_calendar` (`appointmentMaxDuration`,`appointmentMinDuration`,`appointmentStartTime`,`appointments`,`calendar`,`defaultLocation`,`enabledExternalBooking`,`externalBookingUri`,`followUpTime`,`id`,`info`,`infoToAgent`,`infoToCaller`,`linkedStatus`,`locationFixed`,`name`,`phoneServiceId`,`preparationTime`,`priority`,`status`,`availableSlots`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppointmentCalendar value) {
        // Placeholder indexes are 1-based and follow the column list in createQuery; for example
        // id is the 10th column, so it is bound at index 10, and reordering either side silently
        // puts values into the wrong columns.
        stmt.bindLong(1, value.getAppointmentMaxDuration());
        stmt.bindLong(2, value.getAppointmentMinDuration());
        // Nullable string fields are bound as SQL NULL rather than passed to bindString, because
        // bindString does not accept a null value.
        if (value.getAppointmentStartTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppointmentStartTime());
        }
        // Structured fields are turned into text by the converter first; a null result from the
        // converter is stored as SQL NULL, not as an empty string.
        final String _tmp = __typeTransformations.appointmentsToString(value.getAppointments());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = __typeTransformations.calendarToString(value.getCalendar());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getDefaultLocation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDefaultLocation());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read methods
        // treat any nonzero value as true.
        final int _tmp_2 = value.getEnabledExternalBooking() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        if (value.getExternalBookingUri() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExternalBookingUri());
        }
        // Numeric fields are bound without a null branch because their getters return primitives
        // here, so these columns always receive a number.
        stmt.bindLong(9, value.getFollowUpTime());
        stmt.bindLong(10, value.getId());
        if (value.getInfo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInfo());
        }
        if (value.getInfoToAgent() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInfoToAgent());
        }
        if (value.getInfoToCaller() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInfoToCaller());
        }
        if (value.getLinkedStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLinkedStatus());
        }
        final int _tmp_3 = value.getLocationFixed() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        if (value.getName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getName());
        }
        stmt.bindLong(17, value.getPhoneServiceId());
        stmt.bindLong(18, value.getPreparationTime());
        stmt.bindLong(19, value.getPriority());
        if (value.getStatus() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStatus());
        }
        // Last placeholder, index 21, matches availableSlots, the final column in the insert list.
        final String _tmp_4 = __typeTransformations.availableSlotsToString(value.getAvailableSlots());
        if (_tmp_4 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_4);
        }
      }
    };
    // Only rows whose id equals the bound argument are removed; a missing id deletes nothing and
    // raises no error.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM appointment_calendar WHERE id = ?";
        return _query;
      }
    };
    // Removes every row in appointment_calendar regardless of phoneServiceId.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM appointment_calendar";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AppointmentCalendar appointmentCalendar) {
    // Room check that fails fast if this blocking call is made while a suspending transaction is
    // active, which would otherwise risk a deadlock on the connection.
    __db.assertNotSuspendingTransaction();
    // Wrapping the single insert in a transaction means a failure during bind or execute rolls
    // back, since setTransactionSuccessful is then never reached.
    __db.beginTransaction();
    try {
      // Binds all 21 fields via bind above and executes; a row with a conflicting key is replaced,
      // not duplicated.
      __insertionAdapterOfAppointmentCalendar.insert(appointmentCalendar);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction always runs, committing only if setTransactionSuccessful was reached and
      // rolling back otherwise, so an exception never leaves the transaction open.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // Acquires the shared statement; it must be released in the finally block or later calls
    // cannot reuse it and must compile a new one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts; the single placeholder is at index 1.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction so the statement is handed back only after the delete has
      // been committed or rolled back.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Same acquire/transaction/release pattern as deleteById, but nothing is bound because the
    // query has no placeholders.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement here, even after an exception, keeps the shared statement reusable
      // for the next deleteAll.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AppointmentCalendar> getByPhoneServiceId(final int phoneServiceId) {
    // Selects every column, so the index lookups below depend on the table's column names rather
    // than on their order.
    final String _sql = "SELECT * FROM appointment_calendar WHERE phoneServiceId = ?";
    // Takes a pooled query object sized for one argument; it is returned to the pool by release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, phoneServiceId);
    // Same guard as the write methods: this read blocks, so it must not run inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The false flag asks Room not to copy the cursor into memory first, so rows are read directly
    // from the live cursor, which is why it is closed in finally; null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop instead of per row; a missing
      // column throws here rather than yielding wrong data.
      final int _cursorIndexOfAppointmentMaxDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "appointmentMaxDuration");
      final int _cursorIndexOfAppointmentMinDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "appointmentMinDuration");
      final int _cursorIndexOfAppointmentStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appointmentStartTime");
      final int _cursorIndexOfAppointments = CursorUtil.getColumnIndexOrThrow(_cursor, "appointments");
      final int _cursorIndexOfCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar");
      final int _cursorIndexOfDefaultLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLocation");
      final int _cursorIndexOfEnabledExternalBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExternalBooking");
      final int _cursorIndexOfExternalBookingUri = CursorUtil.getColumnIndexOrThrow(_cursor, "externalBookingUri");
      final int _cursorIndexOfFollowUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfInfoToAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "infoToAgent");
      final int _cursorIndexOfInfoToCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "infoToCaller");
      final int _cursorIndexOfLinkedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedStatus");
      final int _cursorIndexOfLocationFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFixed");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
      final int _cursorIndexOfPreparationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "preparationTime");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAvailableSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "availableSlots");
      // Presized to the row count; when no row matches, the loop never runs and an empty list is
      // returned, never null.
      final List<AppointmentCalendar> _result = new ArrayList<AppointmentCalendar>(_cursor.getCount());
      // Each iteration builds a fresh AppointmentCalendar and fills it through setters in the same
      // column order used by the insert.
      while(_cursor.moveToNext()) {
        final AppointmentCalendar _item;
        _item = new AppointmentCalendar();
        final int _tmpAppointmentMaxDuration;
        // Integer columns are read with getInt and have no null check, so a stored NULL is never
        // passed on as null to the primitive setter.
        _tmpAppointmentMaxDuration = _cursor.getInt(_cursorIndexOfAppointmentMaxDuration);
        _item.setAppointmentMaxDuration(_tmpAppointmentMaxDuration);
        final int _tmpAppointmentMinDuration;
        _tmpAppointmentMinDuration = _cursor.getInt(_cursorIndexOfAppointmentMinDuration);
        _item.setAppointmentMinDuration(_tmpAppointmentMinDuration);
        final String _tmpAppointmentStartTime;
        if (_cursor.isNull(_cursorIndexOfAppointmentStartTime)) {
          _tmpAppointmentStartTime = null;
        } else {
          _tmpAppointmentStartTime = _cursor.getString(_cursorIndexOfAppointmentStartTime);
        }
        _item.setAppointmentStartTime(_tmpAppointmentStartTime);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAppointments)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAppointments);
        }
        // Text is passed to the converter even when the column is NULL, so what a missing value
        // becomes is decided by fromStringToAppointments.
        _item.setAppointments(__typeTransformations.fromStringToAppointments(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCalendar)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCalendar);
        }
        // The calendar column round-trips through stringToCalendar, the counterpart of
        // calendarToString used in bind.
        _item.setCalendar(__typeTransformations.stringToCalendar(_tmp_1));
        final String _tmpDefaultLocation;
        if (_cursor.isNull(_cursorIndexOfDefaultLocation)) {
          _tmpDefaultLocation = null;
        } else {
          _tmpDefaultLocation = _cursor.getString(_cursorIndexOfDefaultLocation);
        }
        _item.setDefaultLocation(_tmpDefaultLocation);
        final boolean _tmpEnabledExternalBooking;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnabledExternalBooking);
        // Decodes the 0/1 stored by bind; any nonzero value, for example 2, also reads as true.
        _tmpEnabledExternalBooking = _tmp_2 != 0;
        _item.setEnabledExternalBooking(_tmpEnabledExternalBooking);
        final String _tmpExternalBookingUri;
        if (_cursor.isNull(_cursorIndexOfExternalBookingUri)) {
          _tmpExternalBookingUri = null;
        } else {
          _tmpExternalBookingUri = _cursor.getString(_cursorIndexOfExternalBookingUri);
        }
        _item.setExternalBookingUri(_tmpExternalBookingUri);
        final int _tmpFollowUpTime;
        _tmpFollowUpTime = _cursor.getInt(_cursorIndexOfFollowUpTime);
        _item.setFollowUpTime(_tmpFollowUpTime);
        final int _tmpId;
        // The id read back is the stored value, so objects returned here can be passed straight to
        // deleteById or getByAppointmentCalendar.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.setInfo(_tmpInfo);
        final String _tmpInfoToAgent;
        if (_cursor.isNull(_cursorIndexOfInfoToAgent)) {
          _tmpInfoToAgent = null;
        } else {
          _tmpInfoToAgent = _cursor.getString(_cursorIndexOfInfoToAgent);
        }
        _item.setInfoToAgent(_tmpInfoToAgent);
        final String _tmpInfoToCaller;
        if (_cursor.isNull(_cursorIndexOfInfoToCaller)) {
          _tmpInfoToCaller = null;
        } else {
          _tmpInfoToCaller = _cursor.getString(_cursorIndexOfInfoToCaller);
        }
        _item.setInfoToCaller(_tmpInfoToCaller);
        final String _tmpLinkedStatus;
        if (_cursor.isNull(_cursorIndexOfLinkedStatus)) {
          _tmpLinkedStatus = null;
        } else {
          _tmpLinkedStatus = _cursor.getString(_cursorIndexOfLinkedStatus);
        }
        _item.setLinkedStatus(_tmpLinkedStatus);
        final boolean _tmpLocationFixed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLocationFixed);
        _tmpLocationFixed = _tmp_3 != 0;
        _item.setLocationFixed(_tmpLocationFixed);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpPhoneServiceId;
        _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
        _item.setPhoneServiceId(_tmpPhoneServiceId);
        final int _tmpPreparationTime;
        _tmpPreparationTime = _cursor.getInt(_cursorIndexOfPreparationTime);
        _item.setPreparationTime(_tmpPreparationTime);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item.setPriority(_tmpPriority);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAvailableSlots)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfAvailableSlots);
        }
        // Last field of the row; the object is complete and added to the result only after all 21
        // columns are copied.
        _item.setAvailableSlots(__typeTransformations.fromStringToAvailableSlots(_tmp_4));
        _result.add(_item);
      }
      // Rows are returned in the order SQLite yields them; the query has no ORDER BY, so callers
      // should not rely on any ordering.
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query runs even if a conversion throws,
      // so neither is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AppointmentCalendar getByAppointmentCalendar(final int id) {
    // Looks up at most one row by id; the result handling below uses only the first row the cursor
    // returns.
    final String _sql = "SELECT * FROM appointment_calendar WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppointmentMaxDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "appointmentMaxDuration");
      final int _cursorIndexOfAppointmentMinDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "appointmentMinDuration");
      final int _cursorIndexOfAppointmentStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appointmentStartTime");
      final int _cursorIndexOfAppointments = CursorUtil.getColumnIndexOrThrow(_cursor, "appointments");
      final int _cursorIndexOfCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar");
      final int _cursorIndexOfDefaultLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLocation");
      final int _cursorIndexOfEnabledExternalBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExternalBooking");
      final int _cursorIndexOfExternalBookingUri = CursorUtil.getColumnIndexOrThrow(_cursor, "externalBookingUri");
      final int _cursorIndexOfFollowUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfInfoToAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "infoToAgent");
      final int _cursorIndexOfInfoToCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "infoToCaller");
      final int _cursorIndexOfLinkedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedStatus");
      final int _cursorIndexOfLocationFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFixed");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
      final int _cursorIndexOfPreparationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "preparationTime");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAvailableSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "availableSlots");
      final AppointmentCalendar _result;
      // moveToFirst is false on an empty result, which sends control to the null branch instead of
      // building an object.
      if (_cursor.moveToFirst()) {
        _result = new AppointmentCalendar();
        final int _tmpAppointmentMaxDuration;
        _tmpAppointmentMaxDuration = _cursor.getInt(_cursorIndexOfAppointmentMaxDuration);
        _result.setAppointmentMaxDuration(_tmpAppointmentMaxDuration);
        final int _tmpAppointmentMinDuration;
        _tmpAppointmentMinDuration = _cursor.getInt(_cursorIndexOfAppointmentMinDuration);
        _result.setAppointmentMinDuration(_tmpAppointmentMinDuration);
        final String _tmpAppointmentStartTime;
        if (_cursor.isNull(_cursorIndexOfAppointmentStartTime)) {
          _tmpAppointmentStartTime = null;
        } else {
          _tmpAppointmentStartTime = _cursor.getString(_cursorIndexOfAppointmentStartTime);
        }
        _result.setAppointmentStartTime(_tmpAppointmentStartTime);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAppointments)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAppointments);
        }
        _result.setAppointments(__typeTransformations.fromStringToAppointments(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCalendar)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCalendar);
        }
        _result.setCalendar(__typeTransformations.stringToCalendar(_tmp_1));
        final String _tmpDefaultLocation;
        if (_cursor.isNull(_cursorIndexOfDefaultLocation)) {
          _tmpDefaultLocation = null;
        } else {
          _tmpDefaultLocation = _cursor.getString(_cursorIndexOfDefaultLocation);
        }
        _result.setDefaultLocation(_tmpDefaultLocation);
        final boolean _tmpEnabledExternalBooking;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnabledExternalBooking);
        _tmpEnabledExternalBooking = _tmp_2 != 0;
        _result.setEnabledExternalBooking(_tmpEnabledExternalBooking);
        final String _tmpExternalBookingUri;
        if (_cursor.isNull(_cursorIndexOfExternalBookingUri)) {
          _tmpExternalBookingUri = null;
        } else {
          _tmpExternalBookingUri = _cursor.getString(_cursorIndexOfExternalBookingUri);
        }
        _result.setExternalBookingUri(_tmpExternalBookingUri);
        final int _tmpFollowUpTime;
        _tmpFollowUpTime = _cursor.getInt(_cursorIndexOfFollowUpTime);
        _result.setFollowUpTime(_tmpFollowUpTime);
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
        final String _tmpInfoToAgent;
        if (_cursor.isNull(_cursorIndexOfInfoToAgent)) {
          _tmpInfoToAgent = null;
        } else {
          _tmpInfoToAgent = _cursor.getString(_cursorIndexOfInfoToAgent);
        }
        _result.setInfoToAgent(_tmpInfoToAgent);
        final String _tmpInfoToCaller;
        if (_cursor.isNull(_cursorIndexOfInfoToCaller)) {
          _tmpInfoToCaller = null;
        } else {
          _tmpInfoToCaller = _cursor.getString(_cursorIndexOfInfoToCaller);
        }
        _result.setInfoToCaller(_tmpInfoToCaller);
        final String _tmpLinkedStatus;
        if (_cursor.isNull(_cursorIndexOfLinkedStatus)) {
          _tmpLinkedStatus = null;
        } else {
          _tmpLinkedStatus = _cursor.getString(_cursorIndexOfLinkedStatus);
        }
        _result.setLinkedStatus(_tmpLinkedStatus);
        final boolean _tmpLocationFixed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLocationFixed);
        _tmpLocationFixed = _tmp_3 != 0;
        _result.setLocationFixed(_tmpLocationFixed);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final int _tmpPhoneServiceId;
        _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
        _result.setPhoneServiceId(_tmpPhoneServiceId);
        final int _tmpPreparationTime;
        _tmpPreparationTime = _cursor.getInt(_cursorIndexOfPreparationTime);
        _result.setPreparationTime(_tmpPreparationTime);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _result.setPriority(_tmpPriority);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAvailableSlots)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfAvailableSlots);
        }
        _result.setAvailableSlots(__typeTransformations.fromStringToAvailableSlots(_tmp_4));
      } else {
        // No row matched the id, so callers receive null and must check for it before use.
        _result = null;
      }
      // On a hit the object is filled exactly as in getByPhoneServiceId, including the 0/1 boolean
      // decoding and converter calls.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: this DAO builds its own TypeTransformations instance instead of asking
   * Room to supply converters from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
