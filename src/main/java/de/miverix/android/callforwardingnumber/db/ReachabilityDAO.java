/*
 * Persists reachability entries in the Reachability table and reads them back as ReachabilityData
 * models. Every method depends on the writable handle that initialize() caches, which
 * ReachabilityDAO_ sets up on construction. Rows are keyed by userAccountId, which both the
 * per-user delete and the list query select on. The list query maps each cursor row to a model by
 * column position.
 */
package de.miverix.android.callforwardingnumber.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.callforwardingnumber.model.ReachabilityData;
import de.miverix.android.common.db.DatabaseConnectionManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ReachabilityDAO
{
  /**
   * Assigned by the subclass before initialize() runs.
   */
  protected DatabaseConnectionManager connectionManager;

  /**
   * Null until initialize() runs; all operations below use it.
   */
  private SQLiteDatabase db;

  protected void initialize()
  {
    db = connectionManager.getWriteableDatabase();
  }

  /**
   * Writes the account id, contact fields and the two flags. Flags are stored as integers and read
   * back as true only when equal to 1. Returns the new row id, or -1 on failure.
   */
  public long create(ReachabilityData re)
  {
    ContentValues values = new ContentValues();
    values.put(ReachabilityTable.USER_ACCOUNT_ID, re.getUserAccountId());
    values.put(ReachabilityTable.NAME, re.getName());
    values.put(ReachabilityTable.PHONE_PREFIX, re.getPhonePrefix());
    values.put(ReachabilityTable.PHONE_SUFFIX, re.getPhoneSuffix());
    values.put(ReachabilityTable.EMAIL, re.getEmail());
    values.put(ReachabilityTable.CALL_NOTIFICATION_EMAIL_FORMAT, re.getCallNotificationEmailFormat());
    values.put(ReachabilityTable.IS_MAKE_PUBLIC_ON_REQUEST, re.isMakePublicOnRequest());
    values.put(ReachabilityTable.IS_IN_USE, re.isInUse());

    return db.insert(ReachabilityTable.TABLE_NAME, null, values);
  }

  public void deleteReachability(int userAccountId)
  {
    // Removes every reachability entry for the given userAccountId.
    db.delete(ReachabilityTable.TABLE_NAME, ReachabilityTable.USER_ACCOUNT_ID +
        " =? ", new String[] { String.valueOf(userAccountId) });
  }

  public void deleteAll()
  {
    // Clears the table for all accounts.
    db.delete(ReachabilityTable.TABLE_NAME, null, null);
  }

  /**
   * The argument is matched against the userAccountId column. The result is all matching entries
   * in cursor order, or an empty list, never null.
   */
  public List<ReachabilityData> getAllReachability(int userId)
  {
    List<ReachabilityData> phonenumlist = new ArrayList<ReachabilityData>();
    Cursor cursor = db.query(ReachabilityTable.TABLE_NAME, new String[] {
      ReachabilityTable.USER_ACCOUNT_ID,
      ReachabilityTable.NAME,
      ReachabilityTable.PHONE_PREFIX,
      ReachabilityTable.PHONE_SUFFIX,
      ReachabilityTable.EMAIL,
      ReachabilityTable.CALL_NOTIFICATION_EMAIL_FORMAT,
      ReachabilityTable.IS_MAKE_PUBLIC_ON_REQUEST,
      ReachabilityTable.IS_IN_USE},
      ReachabilityTable.USER_ACCOUNT_ID + " = ?",
      new String[]{String.valueOf(userId)},
      null, null, null);

    try
    {
      if(!cursor.moveToFirst())
      {
        // if there's no data for the given user
        return phonenumlist;
      }
      do
      {
        try
        {
          // The builder gets a live cursor here, so it never returns null.
          phonenumlist.add(buildReachabilityEntryFromCursor(cursor));
        }catch(Exception e)
        {
          // A row that fails to build is printed and skipped, and the loop continues.
          e.printStackTrace();
        }
      }
      while(cursor.moveToNext());
    } finally
    {
      cursor.close();
    }
    return phonenumlist;
  }

  /**
   * Indexes 0 to 7 follow the projection order in getAllReachability and must change with it.
   */
  private ReachabilityData buildReachabilityEntryFromCursor(Cursor cursor) throws ParseException
  {
    ReachabilityData re = null;

    if (cursor != null)
    {
      re = new ReachabilityData();
      re.setUserAccountId(cursor.getInt(0));
      re.setName(cursor.getString(1));
      re.setPhonePrefix(cursor.getString(2));
      re.setPhoneSuffix(cursor.getString(3));
      re.setEmail(cursor.getString(4));
      re.setCallNotificationEmailFormat(cursor.getString(5));
      re.setMakePublicOnRequest(cursor.getInt(6) == 1);
      re.setInUse(cursor.getInt(7) == 1);
    }
    return re;
  }

}
