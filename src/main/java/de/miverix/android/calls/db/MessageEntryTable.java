/*
 * Defines the schema of the MessageEntry SQLite table and publishes every column name as a
 * constant, so filters and queries use the same strings as the schema. COLUMNS pairs those names
 * with their SQL types for createTable. The filters in this code build WHERE fragments from STATE,
 * DOCUMENT_TYPE, READ, URGENT and ORIGIN_ID, so renaming one of these constants changes both the
 * table and those queries.
 */
package de.miverix.android.calls.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class MessageEntryTable extends Table {

	public static final String TABLE_NAME = "MessageEntry";
	public static final String ORIGIN_ID = "originId";
	public static final String SUBJECT_DOC = "subjectDoc";

	/**
	 * The leading underscore keeps these names apart from the SQL keywords TO and FROM, which
	 * would otherwise need quoting wherever the columns are used.
	 */
	public static final String TO = "_to";
	public static final String FROM = "_from";

	public static final String DOCUMENT_TYPE = "documentType";
	public static final String CALL_REASON = "callReason";

	public static final String DATE = "date";
	public static final String SUPPRESS = "suppress";
	public static final String LASTCHANGE_DOC = "lastChangeDoc";
	public static final String HIDE = "hide";

	/**
	 * Backticks quote the name because DELETE is an SQL keyword; the quotes are part of the
	 * constant, so every query built from it gets the quoted form.
	 */
	public static final String DELETE = "`delete`";

	public static final String READ = "read";
	public static final String URGENT = "urgent";
	public static final String CUSTOMER_ID = "customerId";
	public static final String STATE = "state";

	public static final String SUBJECT = "subject";
	public static final String NOTE = "note";
	public static final String TYPE = "type";
	public static final String URL = "url";
	public static final String CONTENT = "content";
	public static final String DURATION = "duration";

	public static final String USER_ID = "userId";
	public static final String SEARCH = "search";

	public static final String ISCONTENTLOADED = "isContentLoaded";
	public static final String ATTACHMENTID = "attachmentId";

	public static final String CHANNEL = "channel";
	public static final String CHATTER_CHANNEL_IDENTIFIER = "chatterChannelIdentifier";
	public static final String CHATTER_USER_ACCOUNT_ID = "chatterUserAccountId";
	public static final String EXIT_STATUS = "exitStatus";
	public static final String ADDRESS_BOOK_PERSON_ID = "addressbookPersonId";

	public static final String CHATTER_NOTE = "chatterNote";

	public static final String CHAT_START_TIME = "chatStartTime";
	public static final String CHAT_END_TIME = "chatEndTime";
	public static final String HANDLING_START_TIME = "handlingStartTime";
	public static final String HANDLING_END_TIME = "handlingEndTime";
	public static final String CHAT_ID = "chatId";

	public static final String CREATED_TIME = "createdTime";

	/**
	 * INTEGER marks the numeric columns, including READ and URGENT, which StateFilter compares
	 * with 0 and 1, while the extra UNIQUE option on ORIGIN_ID asks SQLite to refuse a second row
	 * with the same origin id.
	 */
	public static Column[] COLUMNS = {
		Column.createPrimaryKeyColumn(),
		new Column(ORIGIN_ID, new String[] {"UNIQUE"}),
		new Column(SUBJECT_DOC),
		new Column(TO),
		new Column(FROM),
		new Column(DOCUMENT_TYPE),
		new Column(CALL_REASON),
		new Column(DATE, "INTEGER"),
		new Column(SUPPRESS, "INTEGER"),
		new Column(LASTCHANGE_DOC, "INTEGER"),
		new Column(HIDE, "INTEGER"),
		new Column(DELETE, "INTEGER"),
		new Column(READ, "INTEGER"),
		new Column(URGENT, "INTEGER"),
		new Column(CUSTOMER_ID, "INTEGER"),
		new Column(STATE),
		new Column(SUBJECT),
		new Column(NOTE),
		new Column(TYPE),
		new Column(URL),
		new Column(CONTENT),
		new Column(DURATION, "INTEGER"),
		new Column(USER_ID),
		new Column(SEARCH),
		new Column(ISCONTENTLOADED),
		new Column(ATTACHMENTID),
		new Column(CHANNEL),
		new Column(CHATTER_CHANNEL_IDENTIFIER),
		new Column(ADDRESS_BOOK_PERSON_ID, "INTEGER"),
		new Column(CHATTER_USER_ACCOUNT_ID, "INTEGER"),
		new Column(EXIT_STATUS),
		new Column(CHATTER_NOTE),
		new Column(CREATED_TIME, "INTEGER"),
		new Column(CHAT_START_TIME, "INTEGER"),
		new Column(CHAT_END_TIME, "INTEGER"),
		new Column(HANDLING_START_TIME, "INTEGER"),
		new Column(HANDLING_END_TIME, "INTEGER"),
		new Column(CHAT_ID, "INTEGER")
	};

	/**
	 * Left empty, so a database version change does nothing to this table.
	 */
	@Override
	public void updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public void createTable(SQLiteDatabase db) {
		// Hands the table name and full column list to the shared Table helper, which performs the
		// creation.
		super.createTable(db, TABLE_NAME, COLUMNS);
	}
}
