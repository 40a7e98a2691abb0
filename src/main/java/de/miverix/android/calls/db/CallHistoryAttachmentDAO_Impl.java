/*
 * Stores and loads attachment rows in call_history_attachment through Room. The constructor
 * prepares an insertion adapter, insert runs it in a transaction, and getByEntryId rebuilds every
 * matching Attachment from a cursor. File and link values travel as strings through the one
 * TypeTransformations instance in both directions.
 */
package de.miverix.android.calls.db;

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

import th.co.velravo.rest.client.database.TypeTransformations;
import th.co.velravo.rest.model.document.Attachment;
import th.co.velravo.rest.model.document.FileMetaData;
import th.co.velravo.rest.model.document.Link;

@SuppressWarnings("unchecked")
public final class CallHistoryAttachmentDAO_Impl implements CallHistoryAttachmentDAO {
  private final RoomDatabase __db;

  /**
   * Writing and reading share this converter, so the strings made by fileMetaDataToString and
   * linkToString must be accepted by the matching from methods.
   */
  private final TypeTransformations __typeTransformations = new TypeTransformations();

  private final EntityInsertionAdapter<Attachment> __insertionAdapterOfAttachment;

  public CallHistoryAttachmentDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttachment = new EntityInsertionAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 6 follow this column list and bind must use the same positions; OR
        // REPLACE overwrites a row that clashes on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `call_history_attachment` (`id`,`file`,`link`,`sort`,`created`,`messageEntryId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attachment value) {
        // Every nullable value is bound as SQL NULL explicitly; the same check repeats for each
        // column.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        _tmp = __typeTransformations.fileMetaDataToString(value.getFile());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __typeTransformations.linkToString(value.getLink());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getSort() == null) {
          stmt.bindNull(4);
        } else {
          // The Integer sort is unboxed and widened, e.g. 3 is bound as 3L.
          stmt.bindLong(4, value.getSort());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreated());
        }
        if (value.getMessageEntryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessageEntryId());
        }
      }
    };
  }

  @Override
  public void insert(final Attachment attachment) {
    // Room checks this blocking call is not inside a suspending transaction; the row is committed
    // only if setTransactionSuccessful is reached, otherwise endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttachment.insert(attachment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Attachment> getByEntryId(final String entryId) {
    final String _sql = "SELECT * FROM call_history_attachment WHERE messageEntryId = ?";
    // Pooled query object with one argument slot; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null entryId binds NULL, and messageEntryId = NULL is never true in SQL, so the list comes
    // back empty.
    if (entryId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, entryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name because SELECT * fixes no order; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfMessageEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageEntryId");
      // The cursor starts before the first row, so moveToNext visits each row and an empty cursor
      // gives an empty list.
      final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Attachment _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final FileMetaData _tmpFile;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFile);
        }
        _tmpFile = __typeTransformations.fromFileMetaDataToString(_tmp);
        final Link _tmpLink;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLink);
        }
        _tmpLink = __typeTransformations.fromLinkToString(_tmp_1);
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          // getInt runs only on non-null values, so a NULL sort stays null instead of becoming 0.
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        final String _tmpMessageEntryId;
        if (_cursor.isNull(_cursorIndexOfMessageEntryId)) {
          _tmpMessageEntryId = null;
        } else {
          _tmpMessageEntryId = _cursor.getString(_cursorIndexOfMessageEntryId);
        }
        // Argument order must be id, file, link, sort, created, messageEntryId.
        _item = new Attachment(_tmpId,_tmpFile,_tmpLink,_tmpSort,_tmpCreated,_tmpMessageEntryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on return and on exceptions alike, closing the cursor and returning the query object
      // to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists no converter classes; TypeTransformations is created directly in a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
