/*
 * Stores TariffPlan rows in the tariff_plan table of a Room database and reads them back by
 * customer. insert binds each plan field onto an INSERT OR REPLACE statement, turning the Boolean
 * into 1 or 0 and the extension and feature lists into strings through TypeTransformations.
 * getByCustomerId runs a SELECT, applies the reverse conversions to each row and collects the
 * plans into a list. Both methods share the database handle, and insert uses the single insertion
 * adapter built in the constructor; every column but id can be written and read as SQL NULL.
 */
package th.co.velravo.rest.client.customer.data.local;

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
import th.co.velravo.rest.model.customer.plan.Extension;
import th.co.velravo.rest.model.customer.plan.Feature;
import th.co.velravo.rest.model.customer.plan.TariffPlan;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IPlanDao_Impl implements IPlanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TariffPlan> __insertionAdapterOfTariffPlan;

  // bind and the read path use this one converter instance, so a stored list only comes back
  // intact if the to-string and from-string directions agree.
  private final TypeTransformations __typeTransformations = new TypeTransformations();

  public IPlanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTariffPlan = new EntityInsertionAdapter<TariffPlan>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a key or unique constraint
        // replaces it instead of failing with a conflict.
        return "INSERT OR REPLACE INTO `tariff_plan` (`id`,`bestPlan`,`extensions`,`features`,`labelKey`,`monthlyFee`,`name`,`customerId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TariffPlan value) {
        stmt.bindLong(1, value.getId());
        final Integer _tmp;
        // A nullable Boolean gives three states: null stays NULL, true stores 1 and false stores
        // 0.
        _tmp = value.getBestPlan() == null ? null : (value.getBestPlan() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final String _tmp_1;
        // The converter result is checked, not the list itself, so whatever string or null it
        // returns for an empty or null list is what gets stored.
        _tmp_1 = __typeTransformations.extensionToString(value.getExtensions());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __typeTransformations.featureToString(value.getFeatures());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        if (value.getLabelKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabelKey());
        }
        if (value.getMonthlyFee() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getMonthlyFee());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCustomerId());
        }
      }
    };
  }

  @Override
  public void insert(final TariffPlan tariffPlan) {
    // Blocking calls like this one throw here if the database is inside a suspending coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTariffPlan.insert(tariffPlan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TariffPlan> getByCustomerId(final int customerId) {
    final String _sql = "SELECT * FROM tariff_plan WHERE customerId = ?";
    // The query object comes from a pool with one bind slot; the release in finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerId);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of giving -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBestPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "bestPlan");
      final int _cursorIndexOfExtensions = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions");
      final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
      final int _cursorIndexOfLabelKey = CursorUtil.getColumnIndexOrThrow(_cursor, "labelKey");
      final int _cursorIndexOfMonthlyFee = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyFee");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      // When no row matches the customer the loop never runs and an empty list, not null, is
      // returned.
      final List<TariffPlan> _result = new ArrayList<TariffPlan>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TariffPlan _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Boolean _tmpBestPlan;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfBestPlan)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfBestPlan);
        }
        // Any nonzero value reads back as true, so a stored 2 becomes true and 0 becomes false.
        _tmpBestPlan = _tmp == null ? null : _tmp != 0;
        final List<Extension> _tmpExtensions;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExtensions)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfExtensions);
        }
        // A NULL column still goes through the converter, so what an absent list turns into is
        // decided by TypeTransformations.
        _tmpExtensions = __typeTransformations.fromExtensionToString(_tmp_1);
        final List<Feature> _tmpFeatures;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFeatures)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFeatures);
        }
        _tmpFeatures = __typeTransformations.fromFeatureToString(_tmp_2);
        final String _tmpLabelKey;
        if (_cursor.isNull(_cursorIndexOfLabelKey)) {
          _tmpLabelKey = null;
        } else {
          _tmpLabelKey = _cursor.getString(_cursorIndexOfLabelKey);
        }
        final Double _tmpMonthlyFee;
        if (_cursor.isNull(_cursorIndexOfMonthlyFee)) {
          _tmpMonthlyFee = null;
        } else {
          _tmpMonthlyFee = _cursor.getDouble(_cursorIndexOfMonthlyFee);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        }
        // Arguments must follow the TariffPlan constructor's parameter order; several are Strings
        // or Integers, so a swap can compile and still mix up fields.
        _item = new TariffPlan(_tmpId,_tmpBestPlan,_tmpExtensions,_tmpFeatures,_tmpLabelKey,_tmpMonthlyFee,_tmpName,_tmpCustomerId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both clean-up steps sit in finally so the cursor is closed and the pooled query returned
      // even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no externally supplied converter classes; the one converter used here is created as a
  // field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
