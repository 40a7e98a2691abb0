/*
 * Defines the schema of the CallCenterNumber table as an ordered list of column names and declared
 * types, and builds it through the shared Table helpers. Its name constants are the keys
 * CallCenterNumberDAO uses for every insert, query, update and delete.
 */
package de.miverix.android.callforwardingnumber.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class CallCenterNumberTable extends Table {

	  public static final String TABLE_NAME = "CallCenterNumber";

	  public static final String PHONE_SERVICE_ID = "phoneServiceId";
	  public static final String USER_ACCOUNT_ID = "userAccountId";
	  public static final String PREFIX = "prefix";
	  public static final String SUFFIX = "suffix";
	  public static final String VORWAHL = "vorwahl";
	  public static final String _TYPE = "type";
	  public static final String FORWARDING_NO = "forwardingsNo";
	  public static final String IS_WARNING = "warning";
	  public static final String USER_ID = "userId";

	  /**
	   * Columns are created in this order, after a generated primary key. Only the phoneServiceId,
	   * userAccountId and forwardingsNo columns get an explicit INTEGER type here.
	   */
	  public static Column[] COLUMNS = {
	      Column.createPrimaryKeyColumn(),
	      new Column(PHONE_SERVICE_ID, "INTEGER"),
	      new Column(USER_ACCOUNT_ID, "INTEGER"),
	      new Column(PREFIX),
	      new Column(SUFFIX),
	      new Column(VORWAHL),
	      new Column(_TYPE),
	      new Column(FORWARDING_NO, "INTEGER"),
	      new Column(IS_WARNING),// false is 0 true is 1
	      new Column(USER_ID)
	  };
	  @Override
	  public void createTable(SQLiteDatabase db)
	  {
	    // Delegates to the Table helper with this table's name and column list.
	    createTable(db, TABLE_NAME, COLUMNS);
	  }

	  @Override
	  public void updateTable(SQLiteDatabase db, int oldVersion, int newVersion)
	  {
	    // Any version change drops the table and recreates it empty, so every stored row is lost
	    // on upgrade.
	    db.execSQL("DROP TABLE " + TABLE_NAME);
	    createTable(db);
	  }

	}
