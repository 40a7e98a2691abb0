/*
 * Stores and reads NavigationMenu rows in the navigation_menus table through Room, turning each
 * object into nine bound columns on write and building it back from a cursor on read. Writes go
 * through adapters and shared statements made once in the constructor, and each write runs in its
 * own transaction. Reads acquire a pooled query, map every row by column name, and always close
 * the cursor and release the query. Four reads return plain results on the calling thread, and one
 * returns LiveData that reruns its query when the table changes. Booleans are kept as 1 or 0 and
 * nullable integers and the image string as SQL NULL.
 */
package th.co.velravo.rest.client.navigation.data.model;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NavigationMenuDao_Impl implements NavigationMenuDao {
  // Database that every adapter, statement and query in this class is bound to; all transactions
  // begin and end on it.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE; built once here and reused by both insert overloads.
  private final EntityInsertionAdapter<NavigationMenu> __insertionAdapterOfNavigationMenu;

  // Rewrites a row matched by id; shared by both update overloads.
  private final EntityDeletionOrUpdateAdapter<NavigationMenu> __updateAdapterOfNavigationMenu;

  // Reusable statement that clears the selected flag on every row; it must be acquired before use
  // and released afterwards.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllSelection;

  // Reusable statement that clears the expanded flag on every row, handled the same way as the
  // selection statement.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllExpansion;

  // Builds the four write helpers up front so each call only binds values and runs; none of them
  // touches the database until it is used.
  public NavigationMenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNavigationMenu = new EntityInsertionAdapter<NavigationMenu>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes below: id is 1 and isEnable is 9. Adding a
        // column means changing this list, both bind methods and every read. OR REPLACE means a
        // row that clashes on a key or unique constraint is removed and the new one written, so an
        // existing menu is fully overwritten instead of causing an error.
        return "INSERT OR REPLACE INTO `navigation_menus` (`id`,`name`,`detail`,`icon`,`image`,`parentId`,`isSelected`,`isExpanded`,`isEnable`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NavigationMenu value) {
        // id and name are always bound as numbers; only detail, icon, image and parentId may be
        // NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getName());
        // A null Integer is bound as SQL NULL instead of being unboxed, which would throw a
        // NullPointerException.
        if (value.getDetail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDetail());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getIcon());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        // A null parentId is stored as NULL, which is what getParentItem later matches to find the
        // top-level menus.
        if (value.getParentId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getParentId());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // reads turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isExpanded() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isEnable() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
      }
    };
    // Update adapter: binds the same nine values as the insert, plus the id a tenth time for the
    // WHERE clause.
    this.__updateAdapterOfNavigationMenu = new EntityDeletionOrUpdateAdapter<NavigationMenu>(__db) {
      @Override
      public String createQuery() {
        // SET includes id but binds the same value it matches on, so a menu with id 7 rewrites the
        // row whose id is 7 in place. A menu whose id matches no row changes nothing and no row is
        // added.
        return "UPDATE OR REPLACE `navigation_menus` SET `id` = ?,`name` = ?,`detail` = ?,`icon` = ?,`image` = ?,`parentId` = ?,`isSelected` = ?,`isExpanded` = ?,`isEnable` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NavigationMenu value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getName());
        if (value.getDetail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDetail());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getIcon());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getParentId());
        }
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isExpanded() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isEnable() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        // Tenth parameter is the WHERE id; it must stay in step with the value bound to parameter
        // 1 for the row to be found.
        stmt.bindLong(10, value.getId());
      }
    };
    // Has no parameters, so one prepared statement can be shared between calls through acquire and
    // release.
    this.__preparedStmtOfRemoveAllSelection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE navigation_menus SET isSelected = 0";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllExpansion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE navigation_menus SET isExpanded = 0";
        return _query;
      }
    };
  }

  // Inserts one menu in its own transaction; if the insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the write back.
  @Override
  public void insert(final NavigationMenu menu) {
    // Room check made before opening a blocking transaction; keep it ahead of beginTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNavigationMenu.insert(menu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Whole list goes in one transaction, so a failure on any row rolls back the rows written before
  // it; an empty list commits with nothing written.
  @Override
  public void insert(final List<NavigationMenu> menus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNavigationMenu.insert(menus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The row count returned by handle is ignored, so a menu with an unknown id is dropped without
  // an error.
  @Override
  public void update(final NavigationMenu menu) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNavigationMenu.handle(menu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates every menu in the list within one transaction, all or nothing, each matched by its own
  // id.
  @Override
  public void update(final List<NavigationMenu> menus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNavigationMenu.handleMultiple(menus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets isSelected to 0 on every row, whatever its parent or enabled state, in one statement and
  // one transaction.
  @Override
  public void removeAllSelection() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after endTransaction in the finally block,
    // so the shared statement goes back for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllSelection.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllSelection.release(_stmt);
    }
  }

  // Same pattern as removeAllSelection, but it clears isExpanded on every row.
  @Override
  public void removeAllExpansion() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllExpansion.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllExpansion.release(_stmt);
    }
  }

  // Returns every menu sorted by ascending id; an empty table gives an empty list, never null.
  @Override
  public List<NavigationMenu> getNavigationMenus() {
    final String _sql = "SELECT * FROM navigation_menus ORDER BY id ASC";
    // Pooled query with zero bind arguments; it must be released in the finally block to go back
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor without cancellation support.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name instead of position, so the order that SELECT * returns does
      // not matter; a missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
      // Sizing the list to the row count avoids regrowing it while the loop fills it.
      final List<NavigationMenu> _result = new ArrayList<NavigationMenu>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpName;
        _tmpName = _cursor.getInt(_cursorIndexOfName);
        final Integer _tmpDetail;
        // Checked before getInt because getInt on a NULL column would give 0, making a missing
        // value look like a real one.
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _tmpDetail = null;
        } else {
          _tmpDetail = _cursor.getInt(_cursorIndexOfDetail);
        }
        final Integer _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        // Any nonzero stored value reads as true, so 1 and 2 both become true and only 0 is false.
        _tmpIsSelected = _tmp != 0;
        final boolean _tmpIsExpanded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
        _tmpIsExpanded = _tmp_1 != 0;
        final boolean _tmpIsEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
        _tmpIsEnable = _tmp_2 != 0;
        final NavigationMenu _item;
        _item = new NavigationMenu(_tmpId,_tmpName,_tmpDetail,_tmpIcon,_tmpImage,_tmpParentId,_tmpIsSelected,_tmpIsExpanded,_tmpIsEnable);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor is closed and the query released in finally, so both are freed when mapping throws
      // and also when it returns normally.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one menu by id and returns null when no row matches.
  @Override
  public NavigationMenu getNavigationMenu(final int id) {
    final String _sql = "SELECT * FROM navigation_menus WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1, matching the single placeholder in the query.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
      final NavigationMenu _result;
      // Only the first row is mapped; for a single id at most one row is expected, and any further
      // rows would be ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpName;
        _tmpName = _cursor.getInt(_cursorIndexOfName);
        final Integer _tmpDetail;
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _tmpDetail = null;
        } else {
          _tmpDetail = _cursor.getInt(_cursorIndexOfDetail);
        }
        final Integer _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        final boolean _tmpIsExpanded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
        _tmpIsExpanded = _tmp_1 != 0;
        final boolean _tmpIsEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
        _tmpIsEnable = _tmp_2 != 0;
        _result = new NavigationMenu(_tmpId,_tmpName,_tmpDetail,_tmpIcon,_tmpImage,_tmpParentId,_tmpIsSelected,_tmpIsExpanded,_tmpIsEnable);
      } else {
        // No matching row is a normal outcome here, not an error, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the top-level menus, meaning rows whose parentId is NULL.
  @Override
  public List<NavigationMenu> getParentItem() {
    // IS NULL is needed because parentId = NULL never matches in SQL. There is no ORDER BY, so the
    // order of the rows is not fixed.
    final String _sql = "SELECT * FROM navigation_menus WHERE parentId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
      final List<NavigationMenu> _result = new ArrayList<NavigationMenu>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpName;
        _tmpName = _cursor.getInt(_cursorIndexOfName);
        final Integer _tmpDetail;
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _tmpDetail = null;
        } else {
          _tmpDetail = _cursor.getInt(_cursorIndexOfDetail);
        }
        final Integer _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        final boolean _tmpIsExpanded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
        _tmpIsExpanded = _tmp_1 != 0;
        final boolean _tmpIsEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
        _tmpIsEnable = _tmp_2 != 0;
        final NavigationMenu _item;
        _item = new NavigationMenu(_tmpId,_tmpName,_tmpDetail,_tmpIcon,_tmpImage,_tmpParentId,_tmpIsSelected,_tmpIsExpanded,_tmpIsEnable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the direct children of one parent; a parent with no children gives an empty list.
  @Override
  public List<NavigationMenu> getChildItem(final int parentId) {
    // Matches only rows with exactly this parentId, so top-level rows with a NULL parent are never
    // returned here. There is no ORDER BY, so the order is not fixed.
    final String _sql = "SELECT * FROM navigation_menus WHERE parentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
      final List<NavigationMenu> _result = new ArrayList<NavigationMenu>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpName;
        _tmpName = _cursor.getInt(_cursorIndexOfName);
        final Integer _tmpDetail;
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _tmpDetail = null;
        } else {
          _tmpDetail = _cursor.getInt(_cursorIndexOfDetail);
        }
        final Integer _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        final boolean _tmpIsExpanded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
        _tmpIsExpanded = _tmp_1 != 0;
        final boolean _tmpIsEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
        _tmpIsEnable = _tmp_2 != 0;
        final NavigationMenu _item;
        _item = new NavigationMenu(_tmpId,_tmpName,_tmpDetail,_tmpIcon,_tmpImage,_tmpParentId,_tmpIsSelected,_tmpIsExpanded,_tmpIsEnable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same rows and order as getNavigationMenus, but delivered as LiveData that Room refreshes
  // whenever the table changes.
  @Override
  public LiveData<List<NavigationMenu>> getNavigationMenusLiveData() {
    final String _sql = "SELECT * from navigation_menus ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's invalidation tracker reruns the callable on its query executor while the LiveData is
    // observed, each time navigation_menus is written; the false argument means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"navigation_menus"}, false, new Callable<List<NavigationMenu>>() {
      @Override
      public List<NavigationMenu> call() throws Exception {
        // This runs once for each refresh and reuses the same bound statement each time, so only
        // the cursor is closed below and the statement is kept.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          final List<NavigationMenu> _result = new ArrayList<NavigationMenu>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpName;
            _tmpName = _cursor.getInt(_cursorIndexOfName);
            final Integer _tmpDetail;
            if (_cursor.isNull(_cursorIndexOfDetail)) {
              _tmpDetail = null;
            } else {
              _tmpDetail = _cursor.getInt(_cursorIndexOfDetail);
            }
            final Integer _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final Integer _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            }
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            final boolean _tmpIsExpanded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
            _tmpIsExpanded = _tmp_1 != 0;
            final boolean _tmpIsEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
            _tmpIsEnable = _tmp_2 != 0;
            final NavigationMenu _item;
            _item = new NavigationMenu(_tmpId,_tmpName,_tmpDetail,_tmpIcon,_tmpImage,_tmpParentId,_tmpIsSelected,_tmpIsExpanded,_tmpIsEnable);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor is closed after each run so repeated refreshes do not leave cursors open.
          _cursor.close();
        }
      }

      // Statement is released only when this callable is finalized, because every refresh needs
      // it; releasing it after the first query would hand it back to the pool while it is still in
      // use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty list: every column maps straight to an int, Integer, String or boolean field, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
