/*
 * Declares the CallForwardingNumber table schema: an ordered list of named columns with optional
 * declared types, which the Table helper creates. Each row belongs to a userAccountId and links to
 * a call-center number through the callCenterNumber column. CallForwardingNumberDAO writes and
 * reads these columns by name.
 */
package de.miverix.android.callforwardingnumber.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class CallForwardingNumberTable extends Table {

  public static final String TABLE_NAME = "CallForwardingNumber";

  /**
   * Column names are repeated in CallForwardingNumberDAO, and both sets must match for inserts and
   * queries to hit the right columns.
   */
  public static final String USER_ACCOUNT_ID = "userAccountId";
  public static final String CALL_CENTER_NUMBER = "callCenterNumber";
  public static final String SORT = "sort";
  public static final String COUNT = "count";
  public static final String NAME = "name";
  public static final String PHONE_PREFIX = "phonePrefix";
  public static final String PHONE_SUFFIX = "phoneSuffix";
  public static final String _TYPE = "type";
  public static final String EMAIL = "email";
  public static final String CALL_NOTIFICATION_EMAIL_FORMAT = "callNotificationEmailFormat";
  public static final String IS_MAKE_PUBLIC_ON_REQUEST = "makePublicOnRequest";
  public static final String IS_IN_USE = "inUse";
  public static final String IS_WARNING = "warning";
  public static final String IS_EDITABLE = "editable";

  /**
   * Created in this order after a generated primary key. userAccountId, sort and count are
   * declared INTEGER, and the callCenterNumber link column has no explicit type.
   */
  public static Column[] COLUMNS = {
    Column.createPrimaryKeyColumn(),
    new Column(USER_ACCOUNT_ID, "INTEGER"),
    new Column(CALL_CENTER_NUMBER),
    new Column(SORT, "INTEGER"),
    new Column(COUNT, "INTEGER"),
    new Column(NAME),
    new Column(PHONE_PREFIX),
    new Column(PHONE_SUFFIX),
    new Column(_TYPE),
    new Column(EMAIL),
    new Column(CALL_NOTIFICATION_EMAIL_FORMAT),
    new Column(IS_MAKE_PUBLIC_ON_REQUEST),// false is 0 true is 1
    new Column(IS_IN_USE),
    new Column(IS_WARNING),
    new Column(IS_EDITABLE)
  };
  @Override
  public void createTable(SQLiteDatabase db)
  {
    // Builds the table through the shared helper from the name and column list above.
    createTable(db, TABLE_NAME, COLUMNS);
  }

  @Override
  public void updateTable(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    // Ignores both version numbers: the table is dropped and recreated empty, so all forwarding
    // entries are lost on any upgrade.
    db.execSQL("DROP TABLE " + TABLE_NAME);
    createTable(db);
  }

}
