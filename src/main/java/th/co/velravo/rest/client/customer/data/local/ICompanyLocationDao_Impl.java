/*
 * Stores and reads company location records in a Room-managed SQLite table, filtered by customer.
 * Writes go through an insert-or-replace statement that binds 38 columns from one CompanyLocation.
 * Nullable Booleans become 1/0 integers, and the user-account and image fields become strings
 * through TypeTransformations. Reads select the rows for one customerId and rebuild each
 * CompanyLocation with the matching reverse conversions. Deletion by customerId reuses one shared
 * statement, and both writes run inside a transaction. The same TypeTransformations instance
 * serves binding and reading, so its paired methods must stay inverse for a stored location to
 * read back equal.
 */
package th.co.velravo.rest.client.customer.data.local;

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
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ICompanyLocationDao_Impl implements ICompanyLocationDao {
  // Database handle passed to the adapter and shared statement, and used directly for every
  // transaction and query in this class.
  private final RoomDatabase db;

  // Holds the insert SQL and the per-object binding. Each insert call binds one CompanyLocation
  // into that statement and executes it.
  private final EntityInsertionAdapter<CompanyLocation> insertionAdapter;

  // Converter for the two nested fields kept in text columns. One instance is created per DAO and
  // used both when binding and when reading rows.
  private final TypeTransformations typeTransformations = new TypeTransformations();

  // Delete statement shared across calls. Each use must acquire it and later release it, so that
  // concurrent callers do not bind over each other's argument.
  private final SharedSQLiteStatement deletedByCustomerIdStatement;

  // Only wires up the adapter and the delete statement; no SQL runs here. The queries are supplied
  // as text to be compiled when the objects are first used.
  public ICompanyLocationDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<CompanyLocation>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete a row that conflicts on the primary key or a
        // unique constraint and then write the new one, instead of failing. The placeholders are
        // numbered 1 to 38 in the order of this column list, and each bind index below must point
        // at the same column.
        return "INSERT OR REPLACE INTO `company_location` (`customerId`,`address`,`addressAdditional`,`businessHoursDescription`,`city`,`commune`,`companyLocationUserAccounts`,`country`,`directions`,`district`,`email`,`fax`,`federalState`,`fridayBusinessHours`,`googleMapURL`,`headquarter`,`id`,`images`,`lockbox`,`lockboxCity`,`lockboxMainAdress`,`lockboxZip`,`mobile`,`mondayBusinessHours`,`name`,`nearestCity`,`packageDeliveryTo`,`saturdayBusinessHours`,`sundayBusinessHours`,`telephone1`,`telephone1ForwardToMiverix`,`telephone2`,`telephone2ForwardToMiverix`,`thursdayBusinessHours`,`tuesdayBusinessHours`,`wednesdayBusinessHours`,`zip`,`expand`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompanyLocation value) {
        if (value.getCustomerId() == null) {
          stmt.bindNull(1);
        } else {
          // The customer id is bound as a long, although it is read back later with getInt.
          stmt.bindLong(1, value.getCustomerId());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getAddressAdditional() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddressAdditional());
        }
        if (value.getBusinessHoursDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBusinessHoursDescription());
        }
        if (value.getCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCity());
        }
        if (value.getCommune() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommune());
        }
        final String _tmp;
        // The converter's result may itself be null, so it goes through the same null check as a
        // plain column. Whatever string it produces is stored verbatim at position 7.
        _tmp = typeTransformations.companyLocationUserAccountsToString(value.getCompanyLocationUserAccounts());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountry());
        }
        if (value.getDirections() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDirections());
        }
        if (value.getDistrict() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDistrict());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmail());
        }
        if (value.getFax() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFax());
        }
        if (value.getFederalState() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFederalState());
        }
        if (value.getFridayBusinessHours() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFridayBusinessHours());
        }
        if (value.getGoogleMapURL() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGoogleMapURL());
        }
        // Boolean is three-state on the way into SQLite: null becomes NULL, true becomes 1, false
        // becomes 0. The temporary Integer keeps the null case apart from false.
        final Integer _tmp_1;
        if (value.getHeadquarter() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHeadquarter() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_1);
        }
        // The id sits at position 17, not first, because binding follows the column list where id
        // comes after headquarter.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getId());
        }
        final String _tmp_2;
        // Images are flattened to one string by the converter and bound at 18, or NULL if the
        // converter returns null.
        _tmp_2 = typeTransformations.companyImageToString(value.getImages());
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_2);
        }
        if (value.getLockbox() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLockbox());
        }
        if (value.getLockboxCity() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLockboxCity());
        }
        final Integer _tmp_3;
        // Same three-state mapping as headquarter: null to NULL, true to 1, false to 0, bound at
        // 21.
        if (value.getLockboxMainAdress() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getLockboxMainAdress() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_3);
        }
        if (value.getLockboxZip() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLockboxZip());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMobile());
        }
        if (value.getMondayBusinessHours() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMondayBusinessHours());
        }
        if (value.getName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getName());
        }
        if (value.getNearestCity() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getNearestCity());
        }
        if (value.getPackageDeliveryTo() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPackageDeliveryTo());
        }
        if (value.getSaturdayBusinessHours() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSaturdayBusinessHours());
        }
        if (value.getSundayBusinessHours() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSundayBusinessHours());
        }
        if (value.getTelephone1() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getTelephone1());
        }
        final Integer _tmp_4;
        // Same null/1/0 mapping, bound at position 31.
        if (value.getTelephone1ForwardToMiverix() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getTelephone1ForwardToMiverix() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_4);
        }
        if (value.getTelephone2() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getTelephone2());
        }
        final Integer _tmp_5;
        // Same null/1/0 mapping, bound at position 33.
        if (value.getTelephone2ForwardToMiverix() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getTelephone2ForwardToMiverix() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_5);
        }
        if (value.getThursdayBusinessHours() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getThursdayBusinessHours());
        }
        if (value.getTuesdayBusinessHours() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getTuesdayBusinessHours());
        }
        if (value.getWednesdayBusinessHours() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getWednesdayBusinessHours());
        }
        if (value.getZip() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getZip());
        }
        // Expand has no null branch, so column 38 always receives either 1 or 0.
        final int _tmp_6;
        _tmp_6 = value.getExpand() ? 1 : 0;
        stmt.bindLong(38, _tmp_6);
      }
    };
    // Shared delete with a single placeholder for the customer id. The same statement object is
    // handed out again on later calls.
    this.deletedByCustomerIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this customer id, whether there are none, one or many.
        final String _query = "DELETE FROM company_location WHERE customerId = ?";
        return _query;
      }
    };
  }

  // Wraps the single insert in a transaction. setTransactionSuccessful before endTransaction
  // commits it; if the insert throws, endTransaction runs without that mark and the write is
  // rolled back.
  @Override
  public void insert(final CompanyLocation companyLocation) {
    // Room's guard against running this blocking call inside a suspending transaction. It throws
    // rather than letting the call proceed.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.insertionAdapter.insert(companyLocation);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deletedByCustomerId(final int customerId) {
    this.db.assertNotSuspendingTransaction();
    // acquire hands out the cached statement, or a new one if the cached one is in use. The
    // finally block gives it back through release.
    final SupportSQLiteStatement _stmt = this.deletedByCustomerIdStatement.acquire();
    int _argIndex = 1;
    // The customer id is bound before the transaction opens. The only placeholder is position 1.
    _stmt.bindLong(_argIndex, customerId);
    this.db.beginTransaction();
    try {
      // The count of deleted rows is ignored, so deleting zero rows is not reported as an error.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      // Release comes after endTransaction and inside finally, so the shared statement is returned
      // even when the delete or the commit throws.
      this.deletedByCustomerIdStatement.release(_stmt);
    }
  }

  @Override
  public List<CompanyLocation> getCompanyLocation(final int customerId) {
    final String _sql = "SELECT * FROM company_location WHERE customerId = ?";
    // Takes a query object from Room's pool, sized for one argument. It is returned in the finally
    // block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerId);
    this.db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied and no cancellation signal is
    // used. Rows are read straight from the live cursor.
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      // Column positions are looked up once by name, before the loop, so the reads do not depend
      // on the table's physical column order. Any name missing from the result makes the lookup
      // throw before any row is read.
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddressAdditional = CursorUtil.getColumnIndexOrThrow(_cursor, "addressAdditional");
      final int _cursorIndexOfBusinessHoursDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHoursDescription");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "commune");
      final int _cursorIndexOfCompanyLocationUserAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "companyLocationUserAccounts");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "directions");
      final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
      final int _cursorIndexOfFederalState = CursorUtil.getColumnIndexOrThrow(_cursor, "federalState");
      final int _cursorIndexOfFridayBusinessHours = CursorUtil.getColumnIndexOrThrow(_cursor, "fridayBusinessHours");
      final int _cursorIndexOfGoogleMapURL = CursorUtil.getColumnIndexOrThrow(_cursor, "googleMapURL");
      final int _cursorIndexOfHeadquarter = CursorUtil.getColumnIndexOrThrow(_cursor, "headquarter");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfLockbox = CursorUtil.getColumnIndexOrThrow(_cursor, "lockbox");
      final int _cursorIndexOfLockboxCity = CursorUtil.getColumnIndexOrThrow(_cursor, "lockboxCity");
      final int _cursorIndexOfLockboxMainAdress = CursorUtil.getColumnIndexOrThrow(_cursor, "lockboxMainAdress");
      final int _cursorIndexOfLockboxZip = CursorUtil.getColumnIndexOrThrow(_cursor, "lockboxZip");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfMondayBusinessHours = CursorUtil.getColumnIndexOrThrow(_cursor, "mondayBusinessHours");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNearestCity = CursorUtil.getColumnIndexOrThrow(_cursor, "nearestCity");
      final int _cursorIndexOfPackageDeliveryTo = CursorUtil.getColumnIndexOrThrow(_cursor, "packageDeliveryTo");
      final int _cursorIndexOfSaturdayBusinessHours = CursorUtil.getColumnIndexOrThrow(_cursor, "saturdayBusinessHours");
      final int _cursorIndexOfSundayBusinessHours = CursorUtil.getColumnIndexOrThrow(_cursor, "sundayBusinessHours");
      final int _cursorIndexOfTelephone1 = CursorUtil.getColumnIndexOrThrow(_cursor, "telephone1");
      final int _cursorIndexOfTelephone1ForwardToMiverix = CursorUtil.getColumnIndexOrThrow(_cursor, "telephone1ForwardToEbuero");
      final int _cursorIndexOfTelephone2 = CursorUtil.getColumnIndexOrThrow(_cursor, "telephone2");
      final int _cursorIndexOfTelephone2ForwardToMiverix = CursorUtil.getColumnIndexOrThrow(_cursor, "telephone2ForwardToEbuero");
      final int _cursorIndexOfThursdayBusinessHours = CursorUtil.getColumnIndexOrThrow(_cursor, "thursdayBusinessHours");
      final int _cursorIndexOfTuesdayBusinessHours = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesdayBusinessHours");
      final int _cursorIndexOfWednesdayBusinessHours = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesdayBusinessHours");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
      // The list is presized to the cursor's row count, which is also the number of objects built
      // below.
      final List<CompanyLocation> _result = new ArrayList<CompanyLocation>(_cursor.getCount());
      // Each row produces a fresh CompanyLocation, filled through its setters one column at a time
      // and then appended to the result.
      while(_cursor.moveToNext()) {
        final CompanyLocation _item;
        _item = new CompanyLocation();
        final Integer _tmpCustomerId;
        // NULL is checked before getInt because getInt has no way to report NULL. Without the
        // check a missing customer id would surface as a number instead of null.
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        }
        _item.setCustomerId(_tmpCustomerId);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpAddressAdditional;
        if (_cursor.isNull(_cursorIndexOfAddressAdditional)) {
          _tmpAddressAdditional = null;
        } else {
          _tmpAddressAdditional = _cursor.getString(_cursorIndexOfAddressAdditional);
        }
        _item.setAddressAdditional(_tmpAddressAdditional);
        final String _tmpBusinessHoursDescription;
        if (_cursor.isNull(_cursorIndexOfBusinessHoursDescription)) {
          _tmpBusinessHoursDescription = null;
        } else {
          _tmpBusinessHoursDescription = _cursor.getString(_cursorIndexOfBusinessHoursDescription);
        }
        _item.setBusinessHoursDescription(_tmpBusinessHoursDescription);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpCommune;
        if (_cursor.isNull(_cursorIndexOfCommune)) {
          _tmpCommune = null;
        } else {
          _tmpCommune = _cursor.getString(_cursorIndexOfCommune);
        }
        _item.setCommune(_tmpCommune);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCompanyLocationUserAccounts)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCompanyLocationUserAccounts);
        }
        // The raw string, possibly null, is handed to the converter, which decides what object is
        // set, including the null case.
        _item.setCompanyLocationUserAccounts(typeTransformations.fromCompanyLocationUserAccountsToString(_tmp));
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final String _tmpDirections;
        if (_cursor.isNull(_cursorIndexOfDirections)) {
          _tmpDirections = null;
        } else {
          _tmpDirections = _cursor.getString(_cursorIndexOfDirections);
        }
        _item.setDirections(_tmpDirections);
        final String _tmpDistrict;
        if (_cursor.isNull(_cursorIndexOfDistrict)) {
          _tmpDistrict = null;
        } else {
          _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
        }
        _item.setDistrict(_tmpDistrict);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpFax;
        if (_cursor.isNull(_cursorIndexOfFax)) {
          _tmpFax = null;
        } else {
          _tmpFax = _cursor.getString(_cursorIndexOfFax);
        }
        _item.setFax(_tmpFax);
        final String _tmpFederalState;
        if (_cursor.isNull(_cursorIndexOfFederalState)) {
          _tmpFederalState = null;
        } else {
          _tmpFederalState = _cursor.getString(_cursorIndexOfFederalState);
        }
        _item.setFederalState(_tmpFederalState);
        final String _tmpFridayBusinessHours;
        if (_cursor.isNull(_cursorIndexOfFridayBusinessHours)) {
          _tmpFridayBusinessHours = null;
        } else {
          _tmpFridayBusinessHours = _cursor.getString(_cursorIndexOfFridayBusinessHours);
        }
        _item.setFridayBusinessHours(_tmpFridayBusinessHours);
        final String _tmpGoogleMapURL;
        if (_cursor.isNull(_cursorIndexOfGoogleMapURL)) {
          _tmpGoogleMapURL = null;
        } else {
          _tmpGoogleMapURL = _cursor.getString(_cursorIndexOfGoogleMapURL);
        }
        _item.setGoogleMapURL(_tmpGoogleMapURL);
        final Boolean _tmpHeadquarter;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHeadquarter)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfHeadquarter);
        }
        // Integer back to Boolean: NULL gives null, 0 gives false, and any other value, e.g. 1 or
        // 7, gives true.
        if (_tmp_1 == null) {
          _tmpHeadquarter = null;
        } else {
          _tmpHeadquarter = _tmp_1 != 0;
        }
        _item.setHeadquarter(_tmpHeadquarter);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfImages);
        }
        // Images are rebuilt from their stored string by the converter, mirroring the conversion
        // done at bind position 18.
        _item.setImages(typeTransformations.fromCompanyImageToString(_tmp_2));
        final String _tmpLockbox;
        if (_cursor.isNull(_cursorIndexOfLockbox)) {
          _tmpLockbox = null;
        } else {
          _tmpLockbox = _cursor.getString(_cursorIndexOfLockbox);
        }
        _item.setLockbox(_tmpLockbox);
        final String _tmpLockboxCity;
        if (_cursor.isNull(_cursorIndexOfLockboxCity)) {
          _tmpLockboxCity = null;
        } else {
          _tmpLockboxCity = _cursor.getString(_cursorIndexOfLockboxCity);
        }
        _item.setLockboxCity(_tmpLockboxCity);
        final Boolean _tmpLockboxMainAdress;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLockboxMainAdress)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfLockboxMainAdress);
        }
        // Same mapping as headquarter: NULL to null, 0 to false, anything else to true.
        if (_tmp_3 == null) {
          _tmpLockboxMainAdress = null;
        } else {
          _tmpLockboxMainAdress = _tmp_3 != 0;
        }
        _item.setLockboxMainAdress(_tmpLockboxMainAdress);
        final String _tmpLockboxZip;
        if (_cursor.isNull(_cursorIndexOfLockboxZip)) {
          _tmpLockboxZip = null;
        } else {
          _tmpLockboxZip = _cursor.getString(_cursorIndexOfLockboxZip);
        }
        _item.setLockboxZip(_tmpLockboxZip);
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        }
        _item.setMobile(_tmpMobile);
        final String _tmpMondayBusinessHours;
        if (_cursor.isNull(_cursorIndexOfMondayBusinessHours)) {
          _tmpMondayBusinessHours = null;
        } else {
          _tmpMondayBusinessHours = _cursor.getString(_cursorIndexOfMondayBusinessHours);
        }
        _item.setMondayBusinessHours(_tmpMondayBusinessHours);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpNearestCity;
        if (_cursor.isNull(_cursorIndexOfNearestCity)) {
          _tmpNearestCity = null;
        } else {
          _tmpNearestCity = _cursor.getString(_cursorIndexOfNearestCity);
        }
        _item.setNearestCity(_tmpNearestCity);
        final String _tmpPackageDeliveryTo;
        if (_cursor.isNull(_cursorIndexOfPackageDeliveryTo)) {
          _tmpPackageDeliveryTo = null;
        } else {
          _tmpPackageDeliveryTo = _cursor.getString(_cursorIndexOfPackageDeliveryTo);
        }
        _item.setPackageDeliveryTo(_tmpPackageDeliveryTo);
        final String _tmpSaturdayBusinessHours;
        if (_cursor.isNull(_cursorIndexOfSaturdayBusinessHours)) {
          _tmpSaturdayBusinessHours = null;
        } else {
          _tmpSaturdayBusinessHours = _cursor.getString(_cursorIndexOfSaturdayBusinessHours);
        }
        _item.setSaturdayBusinessHours(_tmpSaturdayBusinessHours);
        final String _tmpSundayBusinessHours;
        if (_cursor.isNull(_cursorIndexOfSundayBusinessHours)) {
          _tmpSundayBusinessHours = null;
        } else {
          _tmpSundayBusinessHours = _cursor.getString(_cursorIndexOfSundayBusinessHours);
        }
        _item.setSundayBusinessHours(_tmpSundayBusinessHours);
        final String _tmpTelephone1;
        if (_cursor.isNull(_cursorIndexOfTelephone1)) {
          _tmpTelephone1 = null;
        } else {
          _tmpTelephone1 = _cursor.getString(_cursorIndexOfTelephone1);
        }
        _item.setTelephone1(_tmpTelephone1);
        final Boolean _tmpTelephone1ForwardToMiverix;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTelephone1ForwardToMiverix)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfTelephone1ForwardToMiverix);
        }
        // NULL stays null, 0 becomes false and any nonzero value becomes true.
        if (_tmp_4 == null) {
          _tmpTelephone1ForwardToMiverix = null;
        } else {
          _tmpTelephone1ForwardToMiverix = _tmp_4 != 0;
        }
        _item.setTelephone1ForwardToMiverix(_tmpTelephone1ForwardToMiverix);
        final String _tmpTelephone2;
        if (_cursor.isNull(_cursorIndexOfTelephone2)) {
          _tmpTelephone2 = null;
        } else {
          _tmpTelephone2 = _cursor.getString(_cursorIndexOfTelephone2);
        }
        _item.setTelephone2(_tmpTelephone2);
        final Boolean _tmpTelephone2ForwardToMiverix;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTelephone2ForwardToMiverix)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfTelephone2ForwardToMiverix);
        }
        // Same three-way mapping as the first telephone flag.
        if (_tmp_5 == null) {
          _tmpTelephone2ForwardToMiverix = null;
        } else {
          _tmpTelephone2ForwardToMiverix = _tmp_5 != 0;
        }
        _item.setTelephone2ForwardToMiverix(_tmpTelephone2ForwardToMiverix);
        final String _tmpThursdayBusinessHours;
        if (_cursor.isNull(_cursorIndexOfThursdayBusinessHours)) {
          _tmpThursdayBusinessHours = null;
        } else {
          _tmpThursdayBusinessHours = _cursor.getString(_cursorIndexOfThursdayBusinessHours);
        }
        _item.setThursdayBusinessHours(_tmpThursdayBusinessHours);
        final String _tmpTuesdayBusinessHours;
        if (_cursor.isNull(_cursorIndexOfTuesdayBusinessHours)) {
          _tmpTuesdayBusinessHours = null;
        } else {
          _tmpTuesdayBusinessHours = _cursor.getString(_cursorIndexOfTuesdayBusinessHours);
        }
        _item.setTuesdayBusinessHours(_tmpTuesdayBusinessHours);
        final String _tmpWednesdayBusinessHours;
        if (_cursor.isNull(_cursorIndexOfWednesdayBusinessHours)) {
          _tmpWednesdayBusinessHours = null;
        } else {
          _tmpWednesdayBusinessHours = _cursor.getString(_cursorIndexOfWednesdayBusinessHours);
        }
        _item.setWednesdayBusinessHours(_tmpWednesdayBusinessHours);
        final String _tmpZip;
        if (_cursor.isNull(_cursorIndexOfZip)) {
          _tmpZip = null;
        } else {
          _tmpZip = _cursor.getString(_cursorIndexOfZip);
        }
        _item.setZip(_tmpZip);
        final boolean _tmpExpand;
        final int _tmp_6;
        // Expand is read without a null check and converted with != 0, so 1 gives true and 0 gives
        // false. This matches the bind side, which always stores a value for this column.
        _tmp_6 = _cursor.getInt(_cursorIndexOfExpand);
        _tmpExpand = _tmp_6 != 0;
        _item.setExpand(_tmpExpand);
        _result.add(_item);
      }
      // The list is returned only after every row has been mapped. A failure partway through
      // throws instead of returning a partial list.
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released in finally, so both are freed even
      // if a column lookup or a conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, consistent with the only converter used here being created inside the
  // class rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
