/*
 * Persists call-center number entries in the CallCenterNumber SQLite table and reads them back as
 * CallCenterNumber models. Every method uses the writable database handle that initialize()
 * caches, so initialize() must run first; CallCenterNumberDAO_ calls it on construction. Inserts
 * tag each row with a caller-supplied userId, and reads and per-user deletes select by that
 * column. updateNumberFwd instead matches on the prefix, suffix and vorwahl triple. Reads map rows
 * to models by column position, so each projection and its builder's indexes must stay in step.
 */
package de.miverix.android.callforwardingnumber.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.callforwardingnumber.model.CallCenterNumber;
import de.miverix.android.common.db.DatabaseConnectionManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CallCenterNumberDAO
{
  /**
   * Assigned by the subclass before initialize() runs; it is the only source of the database
   * handle.
   */
  protected DatabaseConnectionManager connectionManager;

  /**
   * Null until initialize() runs; every query, insert, update and delete below goes through it.
   */
  private SQLiteDatabase db;

  protected void initialize()
  {
    db = connectionManager.getWriteableDatabase();
  }

  /**
   * Copies each model field into its named column and adds the userId argument as the owner key.
   * Boolean fields are stored as integers, which the builder reads back as true only when the
   * value is 1. SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
   */
  public long create(CallCenterNumber cce, int userId)
  {
    ContentValues values = new ContentValues();
    values.put(CallCenterNumberTable.PHONE_SERVICE_ID, cce.getPhoneServiceId());
    values.put(CallCenterNumberTable.USER_ACCOUNT_ID, cce.getUserAccountId());
    values.put(CallCenterNumberTable.PREFIX, cce.getPrefix());
    values.put(CallCenterNumberTable.SUFFIX, cce.getSuffix());
    values.put(CallCenterNumberTable.VORWAHL, cce.getVorwahl());
    values.put(CallCenterNumberTable._TYPE, cce.getType());
    values.put(CallCenterNumberTable.FORWARDING_NO, cce.getForwardingsNo());
    values.put(CallCenterNumberTable.IS_WARNING, cce.isWarning());
    values.put(CallCenterNumberTable.USER_ID, userId);

    return db.insert(CallCenterNumberTable.TABLE_NAME, null, values);
  }

  /**
   * Removes every row owned by the given userId; if none match, nothing changes.
   */
  public void deleteCallCenterNumber(int userId)
  {
    db.delete(CallCenterNumberTable.TABLE_NAME, CallCenterNumberTable.USER_ID +
        " =? ", new String[] { String.valueOf(userId) });
  }

  /**
   * Only the new forwardingsNo is written. cce just supplies the match key, and every row with
   * that prefix, suffix and vorwahl is updated, whatever its userId.
   */
  public void updateNumberFwd(int forwardingsNo, CallCenterNumber cce)
  {
    ContentValues values = new ContentValues();
    values.put(CallCenterNumberTable.FORWARDING_NO, forwardingsNo);
    String[] params = new String[] {
        cce.getPrefix(),
        cce.getSuffix(),
        cce.getVorwahl()};

    String whereClause = CallCenterNumberTable.PREFIX + " =? AND " +
        CallCenterNumberTable.SUFFIX + " =? AND " +
        CallCenterNumberTable.VORWAHL + " =? ";
    db.update(CallCenterNumberTable.TABLE_NAME, values, whereClause, params);
  }

  /**
   * A null where clause removes every row of every user.
   */
  public void deleteAll()
  {
    db.delete(CallCenterNumberTable.TABLE_NAME, null, null);
  }

  /**
   * The argument is matched against the userId column. The userAccountId of the first matching row
   * is returned as text, or null when no row matches.
   */
  public String getUserAccountId(int userAccountId)
  {
    String result = null;
    Cursor cursor = db.query(CallCenterNumberTable.TABLE_NAME, new String[] {
        CallCenterNumberTable.USER_ACCOUNT_ID}, CallCenterNumberTable.USER_ID +
        " = ?", new String[] {
            String.valueOf(userAccountId)},
            null, null, null, "1");

    try
    {
      // An empty cursor returns null, and the finally block still closes the cursor.
      if(!cursor.moveToFirst())
      {
        return result;
      }
      result = cursor.getString(0);
    }
    finally
    {
      cursor.close();
    }
    return result;
  }

  /**
   * The reverse lookup: the argument is matched against userAccountId and the row's userId is
   * returned as text, or null.
   */
  public String getUserAppId(int userId)
  {
    String result = null;
    Cursor cursor = db.query(CallCenterNumberTable.TABLE_NAME, new String[] {
        CallCenterNumberTable.USER_ID}, CallCenterNumberTable.USER_ACCOUNT_ID +
        " = ?", new String[] {
            String.valueOf(userId)},
            null, null, null, "1");

    try
    {
      if(!cursor.moveToFirst())
      {
        return result;
      }
      result = cursor.getString(0);
    }
    finally
    {
      cursor.close();
    }
    return result;
  }

  /**
   * Returns the user's entries in cursor order, or an empty list (never null) when the user has
   * none.
   */
  public List<CallCenterNumber> getCallCenterNumber(int userId)
  {
    List<CallCenterNumber> phonenumberslist = new ArrayList<CallCenterNumber>();
    // The builder reads positions 0 to 7 of this projection in this order, so reordering the list
    // changes which field gets which value.
    Cursor cursor = db.query(CallCenterNumberTable.TABLE_NAME, new String[] {
        CallCenterNumberTable.PHONE_SERVICE_ID,
        CallCenterNumberTable.USER_ACCOUNT_ID,
        CallCenterNumberTable.PREFIX,
        CallCenterNumberTable.SUFFIX,
        CallCenterNumberTable.VORWAHL,
        CallCenterNumberTable._TYPE,
        CallCenterNumberTable.FORWARDING_NO,
        CallCenterNumberTable.IS_WARNING,
        CallCenterNumberTable.USER_ACCOUNT_ID}, CallCenterNumberTable.USER_ID + " = ?", new String[] {
            String.valueOf(userId)},
            null, null, null);

    try
    {
      if(!cursor.moveToFirst())
      {
        return phonenumberslist;
      }

      // do-while because moveToFirst has already placed the cursor on the first row.
      do
      {
        CallCenterNumber cce;
        try
        {
          cce = buildCallCenterEntryFromCursor(cursor);
          if(cce != null)
          {
            phonenumberslist.add(cce);
          }
        }
        catch(Exception e)
        {
          // A row that fails to build is printed and skipped, and the loop goes on with the next
          // row.
          e.printStackTrace();
        }
      }
      while(cursor.moveToNext());
    }
    finally
    {
      cursor.close();
    }
    return phonenumberslist;
  }

  /**
   * Returns null only for a null cursor, and the caller skips null results.
   */
  private CallCenterNumber buildCallCenterEntryFromCursor(Cursor cursor) throws ParseException
  {
    CallCenterNumber cce = null;

    if(cursor != null)
    {
      cce = new CallCenterNumber();

      cce.setPhoneServiceId(cursor.getInt(0));
      cce.setUserAccountId(cursor.getInt(1));
      cce.setPrefix(cursor.getString(2));
      cce.setSuffix(cursor.getString(3));
      cce.setVorwahl(cursor.getString(4));
      cce.setType(cursor.getString(5));
      cce.setForwardingsNo(cursor.getInt(6));
      // Only a stored 1 counts as true; 0, null (read as 0) or any other value gives false.
      cce.setWarning(cursor.getInt(7) == 1);

    }
    return cce;

  }

}
