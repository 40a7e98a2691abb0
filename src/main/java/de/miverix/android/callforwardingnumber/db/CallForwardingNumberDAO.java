/*
 * Persists call-forwarding number entries in the CallForwardingNumber table, linking each one to a
 * call-center number id, and reads them back as CallForwardingNumber models. Every method needs
 * the writable handle that initialize() caches, which CallForwardingNumberDAO_ sets up on
 * construction. Column name constants are declared here, apart from the type column, which comes
 * from CallForwardingNumberTable. The list query returns entries ordered by their sort value and
 * maps each row to a model by column position.
 */
package de.miverix.android.callforwardingnumber.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.callforwardingnumber.model.CallForwardingNumber;
import de.miverix.android.common.db.DatabaseConnectionManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CallForwardingNumberDAO
{
  /**
   * These names have to match CallForwardingNumberTable, which defines the actual schema.
   */
  public static final String TABLE_NAME = "CallForwardingNumber";

  public static final String USER_ACCOUNT_ID = "userAccountId";
  public static final String CALL_CENTER_NUMBER = "callCenterNumber";
  public static final String SORT = "sort";
  public static final String COUNT = "count";
  public static final String NAME = "name";
  public static final String PHONE_PREFIX = "phonePrefix";
  public static final String PHONE_SUFFIX = "phoneSuffix";
  public static final String _TYPE = "phoneSuffix";
  public static final String EMAIL = "email";
  public static final String CALL_NOTIFICATION_EMAIL_FORMAT = "callNotificationEmailFormat";
  public static final String IS_MAKE_PUBLIC_ON_REQUEST = "makePublicOnRequest";
  public static final String IS_IN_USE = "inUse";
  public static final String IS_WARNING = "warning";
  public static final String IS_EDITABLE = "editable";

  /**
   * Assigned by the subclass before initialize() runs.
   */
  protected DatabaseConnectionManager connectionManager;

  /**
   * Null until initialize() runs.
   */
  private SQLiteDatabase db;

  protected void initialize()
  {
    db = connectionManager.getWriteableDatabase();
  }

  /**
   * callCenterNumberId is stored as text in the callCenterNumber column. It is the key that
   * getCallForwardingNumber and deleteCallForwardingNumberByCallCenterNumber match on.
   */
  public long create(CallForwardingNumber cfe, String callCenterNumberId)
  {
    ContentValues values = new ContentValues();
    values.put(USER_ACCOUNT_ID, cfe.getUserAccountId());
    values.put(CALL_CENTER_NUMBER, callCenterNumberId);
    values.put(SORT, cfe.getSort());
    values.put(COUNT, cfe.getCount());
    values.put(NAME, cfe.getName());
    values.put(PHONE_PREFIX, cfe.getPhonePrefix());
    values.put(PHONE_SUFFIX, cfe.getPhoneSuffix());
    // The type column name is taken from CallForwardingNumberTable, unlike the other keys in this
    // method.
    values.put(CallForwardingNumberTable._TYPE, cfe.getType());
    values.put(EMAIL, cfe.getEmail());
    values.put(CALL_NOTIFICATION_EMAIL_FORMAT, cfe.getCallNotificationEmailFormat());
    values.put(IS_MAKE_PUBLIC_ON_REQUEST, cfe.isMakePublicOnRequest());
    values.put(IS_IN_USE, cfe.isInUse());
    values.put(IS_WARNING, cfe.isWarning());
    values.put(IS_EDITABLE, cfe.isEditable());
    // Returns the new row id, or -1 if SQLite rejects the insert.
    return db.insert(TABLE_NAME, null, values);
  }

  /**
   * Removes every entry whose userAccountId equals the argument.
   */
  public void deleteCallForwardingNumber(int userAccountId)
  {
    db.delete(CallForwardingNumberDAO.TABLE_NAME, CallForwardingNumberDAO.USER_ACCOUNT_ID +
        " =? ", new String[] { String.valueOf(userAccountId) });
  }

  public void deleteCallForwardingNumberByCallCenterNumber(String callCenterNumberId)
  {
    // String.valueOf turns a null id into the text "null", so a null argument only matches rows
    // that store that literal.
    db.delete(CallForwardingNumberDAO.TABLE_NAME, CallForwardingNumberDAO.CALL_CENTER_NUMBER +
        " =? ", new String[] { String.valueOf(callCenterNumberId) });
  }

  public void deleteAll()
  {
    // Empties the table for all users and call centers.
    db.delete(CallForwardingNumberDAO.TABLE_NAME, null, null);
  }

  /**
   * Reads positions 0 to 12 in the order of the getCallForwardingNumber projection. A flag is true
   * only when its stored integer is exactly 1.
   */
  private CallForwardingNumber buildCallForwardingNumberFromCursor(Cursor cursor) throws ParseException
  {
    CallForwardingNumber cfe = null;
    if(cursor != null)
    {
      cfe = new CallForwardingNumber();
      cfe.setUserAccountId(cursor.getInt(0));
      cfe.setSort(cursor.getInt(1));
      cfe.setCount(cursor.getInt(2));
      cfe.setName(cursor.getString(3));
      cfe.setPhonePrefix(cursor.getString(4));
      cfe.setPhoneSuffix(cursor.getString(5));
      cfe.setType(cursor.getString(6));
      cfe.setEmail(cursor.getString(7));
      cfe.setCallNotificationEmailFormat(cursor.getString(8));
      cfe.setMakePublicOnRequest(cursor.getInt(9) == 1);
      cfe.setInUse(cursor.getInt(10) == 1);
      cfe.setWarning(cursor.getInt(11) == 1);
      cfe.setEditable(cursor.getInt(12) == 1);
    }
    return cfe;
  }

  /**
   * Returns every entry linked to the given call-center id, sorted by the sort column in ascending
   * order, or an empty list when there are none.
   */
  public List<CallForwardingNumber> getCallForwardingNumber(String cceNumberId)
  {
    List<CallForwardingNumber> cfelist = new ArrayList<CallForwardingNumber>();
    // The order of this projection is the contract with the builder's indexes. Adding or moving a
    // column here requires the same change there.
    Cursor cursor = db.query(CallForwardingNumberDAO.TABLE_NAME, new String[] {
        CallForwardingNumberDAO.USER_ACCOUNT_ID,
        CallForwardingNumberDAO.SORT,
        CallForwardingNumberDAO.COUNT,
        CallForwardingNumberDAO.NAME,
        CallForwardingNumberDAO.PHONE_PREFIX,
        CallForwardingNumberDAO.PHONE_SUFFIX,
        CallForwardingNumberTable._TYPE,
        CallForwardingNumberDAO.EMAIL,
        CallForwardingNumberDAO.CALL_NOTIFICATION_EMAIL_FORMAT,
        CallForwardingNumberDAO.IS_MAKE_PUBLIC_ON_REQUEST,
        CallForwardingNumberDAO.IS_IN_USE,
        CallForwardingNumberDAO.IS_WARNING,
        CallForwardingNumberDAO.IS_EDITABLE},
        CallForwardingNumberDAO.CALL_CENTER_NUMBER + " = ?", new String[] {
            String.valueOf(cceNumberId)},
            null, null, CallForwardingNumberDAO.SORT);

    try
    {
      // No matching rows: the empty list is returned and the cursor is still closed.
      if(!cursor.moveToFirst())
      {
        return cfelist;
      }
      do
      {
        CallForwardingNumber cfe;
        try
        {
          cfe = buildCallForwardingNumberFromCursor(cursor);
          // The builder returns null only for a null cursor, so this skips nothing for a live
          // cursor.
          if(cfe != null)
          cfelist.add(cfe);
        }
        catch(Exception e)
        {
          // A row that fails to build is printed and dropped, and the remaining rows are still
          // read.
          e.printStackTrace();
        }
      }
      while(cursor.moveToNext());
    }
    finally
    {
      cursor.close();
    }
    return cfelist;
  }
}
