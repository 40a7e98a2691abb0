/*
 * Declares the Reachability table schema as an ordered column list and builds it through the
 * shared Table helpers. Its name constants are the keys ReachabilityDAO uses for inserts, deletes
 * and queries, with userAccountId as the lookup key.
 */
package de.miverix.android.callforwardingnumber.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class ReachabilityTable extends Table {

  public static final String TABLE_NAME = "Reachability";

  /**
   * These names are the keys ReachabilityDAO uses in ContentValues, projections and where clauses.
   */
  public static final String USER_ACCOUNT_ID = "userAccountId";
  public static final String NAME = "name";
  public static final String PHONE_PREFIX = "phonePrefix";
  public static final String PHONE_SUFFIX = "phoneSuffix";
  public static final String EMAIL = "email";
  public static final String CALL_NOTIFICATION_EMAIL_FORMAT = "callNotificationEmailFormat";
  public static final String IS_MAKE_PUBLIC_ON_REQUEST = "makePublicOnRequest";
  public static final String TYPE = "type";
  public static final String IS_IN_USE = "inUse";

  /**
   * Created in this order after a generated primary key. The two flag columns are declared INTEGER
   * and hold 1 for true.
   */
  public static Column[] COLUMNS = {
    Column.createPrimaryKeyColumn(),
    new Column(USER_ACCOUNT_ID, "INTEGER"),            //also the key for retrieving reachabilities
    new Column(NAME),
    new Column(PHONE_PREFIX),
    new Column(PHONE_SUFFIX),
    new Column(EMAIL),
    new Column(CALL_NOTIFICATION_EMAIL_FORMAT),
    new Column(IS_MAKE_PUBLIC_ON_REQUEST, "INTEGER"),
    new Column(IS_IN_USE, "INTEGER")
  };

  @Override
  public void createTable(SQLiteDatabase db)
  {
    // Delegates creation to the Table helper with this name and column list.
    createTable(db, TABLE_NAME, COLUMNS);
  }

  @Override
  public void updateTable(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    // Versions are ignored: the table is dropped and recreated empty, so every stored reachability
    // entry is lost on upgrade.
    db.execSQL("DROP TABLE " + TABLE_NAME);
    createTable(db);
  }

}
