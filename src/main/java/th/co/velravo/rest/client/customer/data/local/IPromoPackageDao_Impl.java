/*
 * Stores PromoPackage rows in the promo_package table of a Room database and reads one back by
 * customer. insert binds the seven fields onto an INSERT OR REPLACE statement, with the
 * affected-extension list turned into a string by TypeTransformations. getByCustomerId runs a
 * SELECT and rebuilds a package from the first matching row, or returns null if there is none. The
 * database handle is shared by both methods, and insert uses the one insertion adapter created in
 * the constructor.
 */
package th.co.velravo.rest.client.customer.data.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import th.co.velravo.rest.client.database.TypeTransformations;
import th.co.velravo.rest.model.customer.promo.AffectedExtension;
import th.co.velravo.rest.model.customer.promo.PromoPackage;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IPromoPackageDao_Impl implements IPromoPackageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PromoPackage> __insertionAdapterOfPromoPackage;

  // One converter serves both bind and the read path, so stored affected extensions only come back
  // intact if its two directions agree.
  private final TypeTransformations __typeTransformations = new TypeTransformations();

  public IPromoPackageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPromoPackage = new EntityInsertionAdapter<PromoPackage>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with a stored one on a key or unique constraint
        // overwrite it instead of raising a conflict.
        return "INSERT OR REPLACE INTO `promo_package` (`promoPackageId`,`startCredit`,`startCreditExpiresInMonths`,`startCreditExpiresInDays`,`monthsForFree`,`affectedExtensions`,`customerId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PromoPackage value) {
        // Every one of the seven placeholders, the package id included, accepts NULL; they are
        // numbered 1 to 7 in the column order of createQuery.
        if (value.getPromoPackageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPromoPackageId());
        }
        if (value.getStartCredit() == null) {
          stmt.bindNull(2);
        } else {
          // Integer fields widen to long here but are read back with getInt, so the stored values
          // are expected to fit in the int range.
          stmt.bindLong(2, value.getStartCredit());
        }
        if (value.getStartCreditExpiresInMonths() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStartCreditExpiresInMonths());
        }
        if (value.getStartCreditExpiresInDays() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getStartCreditExpiresInDays());
        }
        if (value.getMonthsForFree() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getMonthsForFree());
        }
        final String _tmp;
        // Only the converter's output is tested for null, so how an empty or null list is stored
        // depends on TypeTransformations.
        _tmp = __typeTransformations.affectedExtensionToString(value.getAffectedExtensions());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCustomerId());
        }
      }
    };
  }

  @Override
  public void insert(final PromoPackage promoPackage) {
    // This blocking call throws if the database is inside a suspending coroutine transaction.
    __db.assertNotSuspendingTransaction();
    // A failed insert skips setTransactionSuccessful, and endTransaction in finally then rolls it
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPromoPackage.insert(promoPackage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PromoPackage getByCustomerId(final int customerId) {
    final String _sql = "SELECT * FROM promo_package WHERE customerId = ?";
    // A pooled query with one bind slot; it goes back to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is found by name before reading; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfPromoPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoPackageId");
      final int _cursorIndexOfStartCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "startCredit");
      final int _cursorIndexOfStartCreditExpiresInMonths = CursorUtil.getColumnIndexOrThrow(_cursor, "startCreditExpiresInMonths");
      final int _cursorIndexOfStartCreditExpiresInDays = CursorUtil.getColumnIndexOrThrow(_cursor, "startCreditExpiresInDays");
      final int _cursorIndexOfMonthsForFree = CursorUtil.getColumnIndexOrThrow(_cursor, "monthsForFree");
      final int _cursorIndexOfAffectedExtensions = CursorUtil.getColumnIndexOrThrow(_cursor, "affectedExtensions");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final PromoPackage _result;
      // Only the first row is read: if several packages share the customerId the rest are ignored,
      // and without ORDER BY which one comes first is not fixed. No row gives null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        final Integer _tmpPromoPackageId;
        if (_cursor.isNull(_cursorIndexOfPromoPackageId)) {
          _tmpPromoPackageId = null;
        } else {
          _tmpPromoPackageId = _cursor.getInt(_cursorIndexOfPromoPackageId);
        }
        final Integer _tmpStartCredit;
        if (_cursor.isNull(_cursorIndexOfStartCredit)) {
          _tmpStartCredit = null;
        } else {
          _tmpStartCredit = _cursor.getInt(_cursorIndexOfStartCredit);
        }
        final Integer _tmpStartCreditExpiresInMonths;
        if (_cursor.isNull(_cursorIndexOfStartCreditExpiresInMonths)) {
          _tmpStartCreditExpiresInMonths = null;
        } else {
          _tmpStartCreditExpiresInMonths = _cursor.getInt(_cursorIndexOfStartCreditExpiresInMonths);
        }
        final Integer _tmpStartCreditExpiresInDays;
        if (_cursor.isNull(_cursorIndexOfStartCreditExpiresInDays)) {
          _tmpStartCreditExpiresInDays = null;
        } else {
          _tmpStartCreditExpiresInDays = _cursor.getInt(_cursorIndexOfStartCreditExpiresInDays);
        }
        final Integer _tmpMonthsForFree;
        if (_cursor.isNull(_cursorIndexOfMonthsForFree)) {
          _tmpMonthsForFree = null;
        } else {
          _tmpMonthsForFree = _cursor.getInt(_cursorIndexOfMonthsForFree);
        }
        final List<AffectedExtension> _tmpAffectedExtensions;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAffectedExtensions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAffectedExtensions);
        }
        // A NULL column is still handed to the converter, so its result for null decides what an
        // absent list becomes.
        _tmpAffectedExtensions = __typeTransformations.fromAffectedExtensionsToString(_tmp);
        final Integer _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        }
        // Arguments follow the PromoPackage constructor order; five neighbouring Integers mean a
        // swap would compile yet mix up credit and expiry fields.
        _result = new PromoPackage(_tmpPromoPackageId,_tmpStartCredit,_tmpStartCreditExpiresInMonths,_tmpStartCreditExpiresInDays,_tmpMonthsForFree,_tmpAffectedExtensions,_tmpCustomerId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally keeps both from leaking when a read
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No external converter classes are reported as required; the converter in use is a field of
  // this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
