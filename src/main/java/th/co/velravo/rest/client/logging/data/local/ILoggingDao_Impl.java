/*
 * Stores and loads LoggingBody records in the SQLite table logging_body through Room, as the
 * implementation of ILoggingDao. The constructor builds four reusable statement holders over one
 * RoomDatabase: insert-or-replace, delete by id, update by id, and delete by userAccountId. Each
 * write method runs its holder inside its own transaction, so a failure rolls back everything that
 * call wrote. The three readers run SELECT queries, find each column by name and copy it onto a
 * fresh LoggingBody. Every property is nullable both ways: a null property is stored as NULL and a
 * NULL column comes back as null. errorTimestamp passes through the shared TypeTransformations in
 * both directions.
 */
package th.co.velravo.rest.client.logging.data.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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
import th.co.velravo.rest.model.logging.LoggingBody;

/**
 * Implements ILoggingDao over one RoomDatabase; the adapters and the shared statement are created
 * once in the constructor and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ILoggingDao_Impl implements ILoggingDao {
  // Database that all statements compile against and whose transactions every write method opens
  // and closes.
  private final RoomDatabase __db;

  // Writes the 23 columns of logging_body with INSERT OR REPLACE; used by insert.
  private final EntityInsertionAdapter<LoggingBody> __insertionAdapterOfLoggingBody;

  // Deletes one row matched on id; used by both delete overloads.
  private final EntityDeletionOrUpdateAdapter<LoggingBody> __deletionAdapterOfLoggingBody;

  // Rewrites all 23 columns of the row matched on id; used by both update overloads.
  private final EntityDeletionOrUpdateAdapter<LoggingBody> __updateAdapterOfLoggingBody;

  // Reusable DELETE filtered on userAccountId; it is acquired and released around each deleteAll
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Converter shared by both bind methods and the three readers; a timestamp reads back unchanged
  // only if fromTimestamp undoes dateToTimestamp.
  private final TypeTransformations __typeTransformations = new TypeTransformations();

  // Builds every statement holder up front against the given database, so the DAO methods only
  // bind values and execute.
  public ILoggingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoggingBody = new EntityInsertionAdapter<LoggingBody>(__db) {
      // The column list fixes the placeholder order: id is 1, userAccountId 2, and so on up to
      // status at 23, which bind below must follow exactly.
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with the new one on a unique key, such as an
        // existing row with the same id, is deleted and replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `logging_body` (`id`,`userAccountId`,`deviceId`,`host`,`responseBody`,`level`,`method`,`shortMessage`,`deviceModel`,`deviceMode`,`requestedUrl`,`correlationId`,`fullMessage`,`project`,`deviceOS`,`errorTimestamp`,`version`,`brandId`,`deviceOSVersion`,`httpStatus`,`requestedBody`,`header`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity's properties by position; each property is checked for null first,
      // because a boxed null cannot be unboxed for bindLong or passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, LoggingBody value) {
        // A null id binds NULL into the id column, for example on a LoggingBody built without an
        // id.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // Integer properties are unboxed and widened to long, which is the only integer bind the
          // statement offers.
          stmt.bindLong(1, value.getId());
        }
        if (value.getUserAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserAccountId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceId());
        }
        if (value.getHost() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHost());
        }
        if (value.getResponseBody() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResponseBody());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(6);
        } else {
          // level is bound as an integer; a value of 3 is stored as 3 and a null level as NULL,
          // never as 0.
          stmt.bindLong(6, value.getLevel());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMethod());
        }
        if (value.getShortMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShortMessage());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceModel());
        }
        if (value.getDeviceMode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceMode());
        }
        if (value.getRequestedUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRequestedUrl());
        }
        if (value.getCorrelationId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCorrelationId());
        }
        if (value.getFullMessage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFullMessage());
        }
        if (value.getProject() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProject());
        }
        if (value.getDeviceOS() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeviceOS());
        }
        // errorTimestamp is converted to a Long first, so NULL is stored whenever the converter
        // returns null, whatever the original property held.
        final Long _tmp = __typeTransformations.dateToTimestamp(value.getErrorTimestamp());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp);
        }
        if (value.getVersion() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVersion());
        }
        if (value.getBrandId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getBrandId());
        }
        if (value.getDeviceOSVersion() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDeviceOSVersion());
        }
        if (value.getHttpStatus() == null) {
          stmt.bindNull(20);
        } else {
          // httpStatus is stored as an integer, for example 404, and read back with getInt in the
          // readers.
          stmt.bindLong(20, value.getHttpStatus());
        }
        if (value.getRequestedBody() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRequestedBody());
        }
        if (value.getHeader() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getHeader());
        }
        // status is the last column, index 23; adding a column means extending the list in
        // createQuery and this sequence together.
        if (value.getStatus() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStatus());
        }
      }
    };
    // Deletion adapter whose statement only needs the id, so the other properties of the passed
    // entity are ignored.
    this.__deletionAdapterOfLoggingBody = new EntityDeletionOrUpdateAdapter<LoggingBody>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row goes; a row whose other columns differ from the entity is
        // still deleted.
        return "DELETE FROM `logging_body` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoggingBody value) {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so an entity without an id
        // deletes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Update adapter that overwrites every column of the row whose id matches the entity's id.
    this.__updateAdapterOfLoggingBody = new EntityDeletionOrUpdateAdapter<LoggingBody>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception, which then
        // skips setTransactionSuccessful in the calling method so the transaction rolls back.
        return "UPDATE OR ABORT `logging_body` SET `id` = ?,`userAccountId` = ?,`deviceId` = ?,`host` = ?,`responseBody` = ?,`level` = ?,`method` = ?,`shortMessage` = ?,`deviceModel` = ?,`deviceMode` = ?,`requestedUrl` = ?,`correlationId` = ?,`fullMessage` = ?,`project` = ?,`deviceOS` = ?,`errorTimestamp` = ?,`version` = ?,`brandId` = ?,`deviceOSVersion` = ?,`httpStatus` = ?,`requestedBody` = ?,`header` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoggingBody value) {
        // Indexes 1 to 23 follow the SET list in the same order as the insert adapter, so both
        // bind methods must change together.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUserAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserAccountId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceId());
        }
        if (value.getHost() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHost());
        }
        if (value.getResponseBody() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResponseBody());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLevel());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMethod());
        }
        if (value.getShortMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShortMessage());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceModel());
        }
        if (value.getDeviceMode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceMode());
        }
        if (value.getRequestedUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRequestedUrl());
        }
        if (value.getCorrelationId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCorrelationId());
        }
        if (value.getFullMessage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFullMessage());
        }
        if (value.getProject() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProject());
        }
        if (value.getDeviceOS() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeviceOS());
        }
        // Same conversion as on insert, so an updated row stores errorTimestamp in the same form
        // as an inserted one.
        final Long _tmp = __typeTransformations.dateToTimestamp(value.getErrorTimestamp());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp);
        }
        if (value.getVersion() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVersion());
        }
        if (value.getBrandId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getBrandId());
        }
        if (value.getDeviceOSVersion() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDeviceOSVersion());
        }
        if (value.getHttpStatus() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getHttpStatus());
        }
        if (value.getRequestedBody() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRequestedBody());
        }
        if (value.getHeader() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getHeader());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStatus());
        }
        // Index 24 is the WHERE placeholder; id is bound twice, so an entity with id 7 yields SET
        // `id` = 7 ... WHERE `id` = 7 and keeps its key. A null id matches no row, so nothing is
        // updated.
        if (value.getId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getId());
        }
      }
    };
    // The statement is shared between calls, so deleteAll must release it after use to let the
    // next call acquire it again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the rows of one userAccountId; rows whose userAccountId is NULL never match
        // the equality test and are kept.
        String _query = "DELETE FROM logging_body WHERE userAccountId = ?";
        return _query;
      }
    };
  }

  // Inserts one entity and returns the row id that the insert statement reports.
  @Override
  public long insert(final LoggingBody logMessage) {
    // Fails at once if this blocking call is made while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before writing means an exception from the insert leaves no partial
    // change behind.
    __db.beginTransaction();
    try {
      // insertAndReturnId runs the insert-or-replace; with a replaced row the result is the id of
      // the newly written row.
      long _result = __insertionAdapterOfLoggingBody.insertAndReturnId(logMessage);
      // Marked successful only after the write returned; if the insert throws this line is skipped
      // and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the normal and the exception path, committing when marked successful and
      // rolling back otherwise.
      __db.endTransaction();
    }
  }

  // Deletes the row matching the entity's id inside its own transaction; the affected-row count
  // from handle is discarded.
  @Override
  public void delete(final LoggingBody logMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLoggingBody.handle(logMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed entity by id in one transaction, so either all deletes commit or, if one
  // throws, none do.
  @Override
  public void delete(final List<LoggingBody> logMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element; an empty list executes nothing and
      // commits an empty transaction.
      __deletionAdapterOfLoggingBody.handleMultiple(logMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row matching the entity's id; if no row has that id the update affects nothing
  // and no error is raised.
  @Override
  public void update(final LoggingBody logMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLoggingBody.handle(logMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates every listed entity in a single transaction; one failing update, for example through
  // OR ABORT, rolls back the whole batch.
  @Override
  public void update(final List<LoggingBody> logMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLoggingBody.handleMultiple(logMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row stored for the given userAccountId; other accounts' rows stay.
  @Override
  public void deleteAll(final int userAccountId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, so it has to be paired with the release in
    // the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    // The account id is bound before the transaction opens; binding touches only the statement,
    // not the table.
    _stmt.bindLong(_argIndex, userAccountId);
    // The transaction covers only the execution, so a failure there rolls back any rows already
    // removed.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction on every path, so an exception cannot leave the shared
      // statement held.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Loads the row with the given id, or returns null when no row has it.
  @Override
  public LoggingBody get(final long id) {
    final String _sql = "SELECT * FROM logging_body WHERE id = ?";
    // Takes a pooled query object sized for one argument; it is returned to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly: false asks for no in-memory copy of the cursor, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once before reading, so SELECT * may return columns
      // in any order; a missing column throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfResponseBody = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBody");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfShortMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "shortMessage");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMode");
      final int _cursorIndexOfRequestedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedUrl");
      final int _cursorIndexOfCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "correlationId");
      final int _cursorIndexOfFullMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "fullMessage");
      final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
      final int _cursorIndexOfDeviceOS = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOS");
      final int _cursorIndexOfErrorTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "errorTimestamp");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfDeviceOSVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOSVersion");
      final int _cursorIndexOfHttpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "httpStatus");
      final int _cursorIndexOfRequestedBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedBody");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final LoggingBody _result;
      // moveToFirst is false on an empty result, which yields null; if several rows matched, only
      // the first would be read.
      if(_cursor.moveToFirst()) {
        _result = new LoggingBody();
        final Integer _tmpId;
        // The isNull check keeps a NULL column as a null property, because getInt does not define
        // its result for NULL as null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          // The stored integer is read as an int and boxed into the Integer property.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Integer _tmpUserAccountId;
        if (_cursor.isNull(_cursorIndexOfUserAccountId)) {
          _tmpUserAccountId = null;
        } else {
          _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        }
        _result.setUserAccountId(_tmpUserAccountId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _result.setDeviceId(_tmpDeviceId);
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        _result.setHost(_tmpHost);
        final String _tmpResponseBody;
        if (_cursor.isNull(_cursorIndexOfResponseBody)) {
          _tmpResponseBody = null;
        } else {
          _tmpResponseBody = _cursor.getString(_cursorIndexOfResponseBody);
        }
        _result.setResponseBody(_tmpResponseBody);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _result.setLevel(_tmpLevel);
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        _result.setMethod(_tmpMethod);
        final String _tmpShortMessage;
        if (_cursor.isNull(_cursorIndexOfShortMessage)) {
          _tmpShortMessage = null;
        } else {
          _tmpShortMessage = _cursor.getString(_cursorIndexOfShortMessage);
        }
        _result.setShortMessage(_tmpShortMessage);
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        _result.setDeviceModel(_tmpDeviceModel);
        final String _tmpDeviceMode;
        if (_cursor.isNull(_cursorIndexOfDeviceMode)) {
          _tmpDeviceMode = null;
        } else {
          _tmpDeviceMode = _cursor.getString(_cursorIndexOfDeviceMode);
        }
        _result.setDeviceMode(_tmpDeviceMode);
        final String _tmpRequestedUrl;
        if (_cursor.isNull(_cursorIndexOfRequestedUrl)) {
          _tmpRequestedUrl = null;
        } else {
          _tmpRequestedUrl = _cursor.getString(_cursorIndexOfRequestedUrl);
        }
        _result.setRequestedUrl(_tmpRequestedUrl);
        final String _tmpCorrelationId;
        if (_cursor.isNull(_cursorIndexOfCorrelationId)) {
          _tmpCorrelationId = null;
        } else {
          _tmpCorrelationId = _cursor.getString(_cursorIndexOfCorrelationId);
        }
        _result.setCorrelationId(_tmpCorrelationId);
        final String _tmpFullMessage;
        if (_cursor.isNull(_cursorIndexOfFullMessage)) {
          _tmpFullMessage = null;
        } else {
          _tmpFullMessage = _cursor.getString(_cursorIndexOfFullMessage);
        }
        _result.setFullMessage(_tmpFullMessage);
        final String _tmpProject;
        if (_cursor.isNull(_cursorIndexOfProject)) {
          _tmpProject = null;
        } else {
          _tmpProject = _cursor.getString(_cursorIndexOfProject);
        }
        _result.setProject(_tmpProject);
        final String _tmpDeviceOS;
        if (_cursor.isNull(_cursorIndexOfDeviceOS)) {
          _tmpDeviceOS = null;
        } else {
          _tmpDeviceOS = _cursor.getString(_cursorIndexOfDeviceOS);
        }
        _result.setDeviceOS(_tmpDeviceOS);
        // errorTimestamp is read as a Long, null for NULL, and converted back through
        // fromTimestamp below.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfErrorTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfErrorTimestamp);
        }
        // Mirrors the bind side: the value written by dateToTimestamp is handed to fromTimestamp
        // to rebuild the property.
        _result.setErrorTimestamp(__typeTransformations.fromTimestamp(_tmp));
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final Integer _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
        }
        _result.setBrandId(_tmpBrandId);
        final String _tmpDeviceOSVersion;
        if (_cursor.isNull(_cursorIndexOfDeviceOSVersion)) {
          _tmpDeviceOSVersion = null;
        } else {
          _tmpDeviceOSVersion = _cursor.getString(_cursorIndexOfDeviceOSVersion);
        }
        _result.setDeviceOSVersion(_tmpDeviceOSVersion);
        final Integer _tmpHttpStatus;
        if (_cursor.isNull(_cursorIndexOfHttpStatus)) {
          _tmpHttpStatus = null;
        } else {
          _tmpHttpStatus = _cursor.getInt(_cursorIndexOfHttpStatus);
        }
        _result.setHttpStatus(_tmpHttpStatus);
        final String _tmpRequestedBody;
        if (_cursor.isNull(_cursorIndexOfRequestedBody)) {
          _tmpRequestedBody = null;
        } else {
          _tmpRequestedBody = _cursor.getString(_cursorIndexOfRequestedBody);
        }
        _result.setRequestedBody(_tmpRequestedBody);
        final String _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        _result.setHeader(_tmpHeader);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
      } else {
        // No matching row: the caller receives null rather than an empty LoggingBody.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen on every path, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row of logging_body into a new list; an empty table gives an empty list, never
  // null.
  @Override
  public List<LoggingBody> getLogging() {
    // No ORDER BY, so the list order is whatever SQLite returns and callers must not rely on it.
    final String _sql = "SELECT * FROM logging_body";
    // Zero arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfResponseBody = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBody");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfShortMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "shortMessage");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMode");
      final int _cursorIndexOfRequestedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedUrl");
      final int _cursorIndexOfCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "correlationId");
      final int _cursorIndexOfFullMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "fullMessage");
      final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
      final int _cursorIndexOfDeviceOS = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOS");
      final int _cursorIndexOfErrorTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "errorTimestamp");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfDeviceOSVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOSVersion");
      final int _cursorIndexOfHttpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "httpStatus");
      final int _cursorIndexOfRequestedBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedBody");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The list is presized from the cursor's row count, for example 12 slots when 12 rows are
      // stored.
      final List<LoggingBody> _result = new ArrayList<LoggingBody>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and not at all
      // when there are none.
      while(_cursor.moveToNext()) {
        final LoggingBody _item;
        _item = new LoggingBody();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpUserAccountId;
        if (_cursor.isNull(_cursorIndexOfUserAccountId)) {
          _tmpUserAccountId = null;
        } else {
          _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        }
        _item.setUserAccountId(_tmpUserAccountId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        _item.setHost(_tmpHost);
        final String _tmpResponseBody;
        if (_cursor.isNull(_cursorIndexOfResponseBody)) {
          _tmpResponseBody = null;
        } else {
          _tmpResponseBody = _cursor.getString(_cursorIndexOfResponseBody);
        }
        _item.setResponseBody(_tmpResponseBody);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        _item.setMethod(_tmpMethod);
        final String _tmpShortMessage;
        if (_cursor.isNull(_cursorIndexOfShortMessage)) {
          _tmpShortMessage = null;
        } else {
          _tmpShortMessage = _cursor.getString(_cursorIndexOfShortMessage);
        }
        _item.setShortMessage(_tmpShortMessage);
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        _item.setDeviceModel(_tmpDeviceModel);
        final String _tmpDeviceMode;
        if (_cursor.isNull(_cursorIndexOfDeviceMode)) {
          _tmpDeviceMode = null;
        } else {
          _tmpDeviceMode = _cursor.getString(_cursorIndexOfDeviceMode);
        }
        _item.setDeviceMode(_tmpDeviceMode);
        final String _tmpRequestedUrl;
        if (_cursor.isNull(_cursorIndexOfRequestedUrl)) {
          _tmpRequestedUrl = null;
        } else {
          _tmpRequestedUrl = _cursor.getString(_cursorIndexOfRequestedUrl);
        }
        _item.setRequestedUrl(_tmpRequestedUrl);
        final String _tmpCorrelationId;
        if (_cursor.isNull(_cursorIndexOfCorrelationId)) {
          _tmpCorrelationId = null;
        } else {
          _tmpCorrelationId = _cursor.getString(_cursorIndexOfCorrelationId);
        }
        _item.setCorrelationId(_tmpCorrelationId);
        final String _tmpFullMessage;
        if (_cursor.isNull(_cursorIndexOfFullMessage)) {
          _tmpFullMessage = null;
        } else {
          _tmpFullMessage = _cursor.getString(_cursorIndexOfFullMessage);
        }
        _item.setFullMessage(_tmpFullMessage);
        final String _tmpProject;
        if (_cursor.isNull(_cursorIndexOfProject)) {
          _tmpProject = null;
        } else {
          _tmpProject = _cursor.getString(_cursorIndexOfProject);
        }
        _item.setProject(_tmpProject);
        final String _tmpDeviceOS;
        if (_cursor.isNull(_cursorIndexOfDeviceOS)) {
          _tmpDeviceOS = null;
        } else {
          _tmpDeviceOS = _cursor.getString(_cursorIndexOfDeviceOS);
        }
        _item.setDeviceOS(_tmpDeviceOS);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfErrorTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfErrorTimestamp);
        }
        // The timestamp conversion runs per row, so every item gets its own value from
        // fromTimestamp.
        _item.setErrorTimestamp(__typeTransformations.fromTimestamp(_tmp));
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final Integer _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
        }
        _item.setBrandId(_tmpBrandId);
        final String _tmpDeviceOSVersion;
        if (_cursor.isNull(_cursorIndexOfDeviceOSVersion)) {
          _tmpDeviceOSVersion = null;
        } else {
          _tmpDeviceOSVersion = _cursor.getString(_cursorIndexOfDeviceOSVersion);
        }
        _item.setDeviceOSVersion(_tmpDeviceOSVersion);
        final Integer _tmpHttpStatus;
        if (_cursor.isNull(_cursorIndexOfHttpStatus)) {
          _tmpHttpStatus = null;
        } else {
          _tmpHttpStatus = _cursor.getInt(_cursorIndexOfHttpStatus);
        }
        _item.setHttpStatus(_tmpHttpStatus);
        final String _tmpRequestedBody;
        if (_cursor.isNull(_cursorIndexOfRequestedBody)) {
          _tmpRequestedBody = null;
        } else {
          _tmpRequestedBody = _cursor.getString(_cursorIndexOfRequestedBody);
        }
        _item.setRequestedBody(_tmpRequestedBody);
        final String _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        _item.setHeader(_tmpHeader);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        // Each row becomes a separate LoggingBody object; nothing is shared between items.
        _result.add(_item);
      }
      // The list holds one entity per row in cursor order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as getLogging() but limited to one userAccountId; an account with no rows gives
  // an empty list.
  @Override
  public List<LoggingBody> getLogging(final int userAccountId) {
    // Matches userAccountId by equality, so rows whose userAccountId is NULL are never returned
    // here.
    final String _sql = "SELECT * FROM logging_body WHERE userAccountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to long for binding and compared with the stored integer column.
    _statement.bindLong(_argIndex, userAccountId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfResponseBody = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBody");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfShortMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "shortMessage");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMode");
      final int _cursorIndexOfRequestedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedUrl");
      final int _cursorIndexOfCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "correlationId");
      final int _cursorIndexOfFullMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "fullMessage");
      final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
      final int _cursorIndexOfDeviceOS = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOS");
      final int _cursorIndexOfErrorTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "errorTimestamp");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfDeviceOSVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOSVersion");
      final int _cursorIndexOfHttpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "httpStatus");
      final int _cursorIndexOfRequestedBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedBody");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Presized from the count of matching rows only, not from the whole table.
      final List<LoggingBody> _result = new ArrayList<LoggingBody>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoggingBody _item;
        _item = new LoggingBody();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpUserAccountId;
        if (_cursor.isNull(_cursorIndexOfUserAccountId)) {
          _tmpUserAccountId = null;
        } else {
          _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        }
        _item.setUserAccountId(_tmpUserAccountId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        _item.setHost(_tmpHost);
        final String _tmpResponseBody;
        if (_cursor.isNull(_cursorIndexOfResponseBody)) {
          _tmpResponseBody = null;
        } else {
          _tmpResponseBody = _cursor.getString(_cursorIndexOfResponseBody);
        }
        _item.setResponseBody(_tmpResponseBody);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        _item.setMethod(_tmpMethod);
        final String _tmpShortMessage;
        if (_cursor.isNull(_cursorIndexOfShortMessage)) {
          _tmpShortMessage = null;
        } else {
          _tmpShortMessage = _cursor.getString(_cursorIndexOfShortMessage);
        }
        _item.setShortMessage(_tmpShortMessage);
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        _item.setDeviceModel(_tmpDeviceModel);
        final String _tmpDeviceMode;
        if (_cursor.isNull(_cursorIndexOfDeviceMode)) {
          _tmpDeviceMode = null;
        } else {
          _tmpDeviceMode = _cursor.getString(_cursorIndexOfDeviceMode);
        }
        _item.setDeviceMode(_tmpDeviceMode);
        final String _tmpRequestedUrl;
        if (_cursor.isNull(_cursorIndexOfRequestedUrl)) {
          _tmpRequestedUrl = null;
        } else {
          _tmpRequestedUrl = _cursor.getString(_cursorIndexOfRequestedUrl);
        }
        _item.setRequestedUrl(_tmpRequestedUrl);
        final String _tmpCorrelationId;
        if (_cursor.isNull(_cursorIndexOfCorrelationId)) {
          _tmpCorrelationId = null;
        } else {
          _tmpCorrelationId = _cursor.getString(_cursorIndexOfCorrelationId);
        }
        _item.setCorrelationId(_tmpCorrelationId);
        final String _tmpFullMessage;
        if (_cursor.isNull(_cursorIndexOfFullMessage)) {
          _tmpFullMessage = null;
        } else {
          _tmpFullMessage = _cursor.getString(_cursorIndexOfFullMessage);
        }
        _item.setFullMessage(_tmpFullMessage);
        final String _tmpProject;
        if (_cursor.isNull(_cursorIndexOfProject)) {
          _tmpProject = null;
        } else {
          _tmpProject = _cursor.getString(_cursorIndexOfProject);
        }
        _item.setProject(_tmpProject);
        final String _tmpDeviceOS;
        if (_cursor.isNull(_cursorIndexOfDeviceOS)) {
          _tmpDeviceOS = null;
        } else {
          _tmpDeviceOS = _cursor.getString(_cursorIndexOfDeviceOS);
        }
        _item.setDeviceOS(_tmpDeviceOS);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfErrorTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfErrorTimestamp);
        }
        // Uses the same converter instance as the writers, so timestamps read here match those
        // stored by insert and update.
        _item.setErrorTimestamp(__typeTransformations.fromTimestamp(_tmp));
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final Integer _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
        }
        _item.setBrandId(_tmpBrandId);
        final String _tmpDeviceOSVersion;
        if (_cursor.isNull(_cursorIndexOfDeviceOSVersion)) {
          _tmpDeviceOSVersion = null;
        } else {
          _tmpDeviceOSVersion = _cursor.getString(_cursorIndexOfDeviceOSVersion);
        }
        _item.setDeviceOSVersion(_tmpDeviceOSVersion);
        final Integer _tmpHttpStatus;
        if (_cursor.isNull(_cursorIndexOfHttpStatus)) {
          _tmpHttpStatus = null;
        } else {
          _tmpHttpStatus = _cursor.getInt(_cursorIndexOfHttpStatus);
        }
        _item.setHttpStatus(_tmpHttpStatus);
        final String _tmpRequestedBody;
        if (_cursor.isNull(_cursorIndexOfRequestedBody)) {
          _tmpRequestedBody = null;
        } else {
          _tmpRequestedBody = _cursor.getString(_cursorIndexOfRequestedBody);
        }
        _item.setRequestedBody(_tmpRequestedBody);
        final String _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        _item.setHeader(_tmpHeader);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        // Appended in cursor order; all 23 properties are set before the item is added.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because the one converter used here is created directly in the field, so
  // none has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
