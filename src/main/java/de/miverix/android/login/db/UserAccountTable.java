/*
 * Defines the user account table: the column name constants UserAccountDAO uses, the column list
 * used to create the table, and the steps that bring older schema versions up to date.
 */
package de.miverix.android.login.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class UserAccountTable extends Table {

	public static final String TABLE_NAME = "tblUser";

	public static final String IS_ACTIVE = "bIsActive";
	public static final String CREATED = "dCreateDate";
	/** Last usage of this account */
	public static final String LAST_ACTIVE_DATE = "dLastActiveDate";
	public static final String USERNAME = "cUsername";
	public static final String PASSWORD = "cPassword";
	public static final String TICKET = "cTicket";
	public static final String AVATAR_PATH= "cAvatarPath";
    public static final String IS_MAIN_ACCOUNT = "bMainAccountId";
	public static final String START_TIMESTAMP = "dStartTimestamp";
	public static final String IS_DEFAULT_ACCOUNT = "bIsDefaultAccount";
	public static final String CUSTOMER_ID = "cCustomerId";

	/**
	 * The primary key comes first, then the data columns; those typed "INTEGER" hold the flags,
	 * the start timestamp and the customer id.
	 */
	public static Column[] COLUMNS = { Column.createPrimaryKeyColumn(),
			new Column(IS_ACTIVE, "INTEGER"),
			new Column(CREATED),
			new Column(LAST_ACTIVE_DATE),
			new Column(USERNAME),
			new Column(PASSWORD),
			new Column(TICKET),
			new Column(AVATAR_PATH),
			new Column(IS_MAIN_ACCOUNT, "INTEGER"),
			new Column(START_TIMESTAMP, "INTEGER"),
            new Column(IS_DEFAULT_ACCOUNT, "INTEGER"),
			new Column(CUSTOMER_ID, "INTEGER")
	};

	@Override
	public void createTable(SQLiteDatabase db) {
		createTable(db, TABLE_NAME, COLUMNS);
	}

	@Override
	public void updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The version checks are independent. An upgrade from version 12 runs both, adding
		// START_TIMESTAMP and then IS_DEFAULT_ACCOUNT, while an upgrade from version 15 runs only
		// the second.
		if (oldVersion < 13) {
			addColumn(db, TABLE_NAME, new Column(START_TIMESTAMP, "INTEGER"));
		}
		if (oldVersion < 18) {
			addColumn(db, TABLE_NAME, new Column(IS_DEFAULT_ACCOUNT, "INTEGER"));
		}
	}

}
