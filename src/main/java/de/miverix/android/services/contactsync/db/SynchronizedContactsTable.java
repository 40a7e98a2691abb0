/*
 * Defines the SynchronizedContacts table: a primary key plus contact id, version and user id. It
 * creates the table from COLUMNS and rebuilds it on upgrades from schema versions below 14.
 */
package de.miverix.android.services.contactsync.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class SynchronizedContactsTable extends Table
{
  public static final String TABLE_NAME = "SynchronizedContacts";
  public static final String CONTACT_ID = "contactId";
  public static final String VERSION = "version";
  public static final String USER_ID = "userId";

  /**
   * The order here sets the cursor positions that SynchronizedContactsDAO.createBean reads.
   */
  public static final Column[] COLUMNS = {
      Column.createPrimaryKeyColumn(),
      new Column(CONTACT_ID, new String[] { "TEXT" }),
      new Column(VERSION, "INTEGER"),
      new Column(USER_ID, "INTEGER")
  };

  @Override
  public void createTable(final SQLiteDatabase db)
  {
    super.createTable(db, TABLE_NAME, COLUMNS);
  }

  @Override
  public void updateTable(final SQLiteDatabase db, final int oldVersion, final int newVersion)
  {
    // An upgrade from any version below 14 drops every stored row; from 14 onward nothing changes.
    if (oldVersion < 14)
    {
      dropAndCreateNewTable(db);
    }
  }

  private void dropAndCreateNewTable(final SQLiteDatabase db)
  {
    // The table is dropped and rebuilt rather than altered, so no data carries over.
    db.execSQL("DROP TABLE " + TABLE_NAME);

    // Builds the statement CREATE TABLE SynchronizedContacts (_id INTEGER PRIMARY KEY
    // AUTOINCREMENT, contactId TEXT, version INTEGER, userId INTEGER);
    StringBuilder sql = new StringBuilder();

    sql.append("CREATE TABLE ");
    sql.append(TABLE_NAME);
    sql.append(" (");
    sql.append("_id");
    sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
    sql.append(CONTACT_ID);
    sql.append(" TEXT, ");
    sql.append(VERSION);
    sql.append(" INTEGER, ");
    sql.append(USER_ID);
    sql.append(" INTEGER);");

    db.execSQL(sql.toString());
  }
}
