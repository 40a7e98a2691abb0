/*
 * Stores and reads VisibleFeature rows in the visible_features SQLite table through Room. It
 * inserts one entity or a batch with replace-on-conflict, deletes every row of one user account,
 * and maps query rows back into objects. The insertion adapter and the delete statement are built
 * once in the constructor over the shared RoomDatabase and reused by each call, and each write
 * runs inside its own transaction.
 */
package th.co.velravo.rest.client.navigation.data.model;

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

import th.co.velravo.rest.model.useraccount.VisibleFeature;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IVisibleFeatureDao_Impl implements IVisibleFeatureDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VisibleFeature> __insertionAdapterOfVisibleFeature;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVisibleFeatures;

  public IVisibleFeatureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVisibleFeature = new EntityInsertionAdapter<VisibleFeature>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id is still 0 is not written with
        // id 0, while any other id lets OR REPLACE overwrite a conflicting row.
        return "INSERT OR REPLACE INTO `visible_features` (`id`,`userAccountId`,`name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VisibleFeature value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserAccountId());
        // A null name is bound as SQL NULL because bindString cannot take null.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteVisibleFeatures = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM visible_features WHERE userAccountId = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveVisibleFeature(final VisibleFeature visibleFeature) {
    // The check runs before opening a blocking transaction, so a call made where a suspending
    // transaction is active fails early.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVisibleFeature.insert(visibleFeature);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveVisibleFeature(final List<VisibleFeature> visibleFeatures) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception on any element rolls back
      // the earlier inserts as well.
      __insertionAdapterOfVisibleFeature.insert(visibleFeatures);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVisibleFeatures(final int userAccountId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and must be released in the finally block, after the
    // transaction ends, or later deletes cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVisibleFeatures.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userAccountId);
    __db.beginTransaction();
    try {
      // An account with no rows simply deletes nothing; no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVisibleFeatures.release(_stmt);
    }
  }

  @Override
  public List<VisibleFeature> getVisibleFeatures(final int userAccountId) {
    final String _sql = "SELECT * FROM visible_features WHERE userAccountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userAccountId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Sized to the row count, so an account with no rows yields an empty list, never null.
      final List<VisibleFeature> _result = new ArrayList<VisibleFeature>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VisibleFeature _item;
        _item = new VisibleFeature();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpUserAccountId;
        _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
        _item.setUserAccountId(_tmpUserAccountId);
        final String _tmpName;
        // A NULL name column maps back to null, mirroring the null binding on insert.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query returns it for reuse once the cursor is closed.
      _statement.release();
    }
  }

  // VisibleFeature needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
