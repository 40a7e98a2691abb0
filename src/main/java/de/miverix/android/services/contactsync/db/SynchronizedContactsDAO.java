/*
 * Stores which device contact ids and versions have been synced for each user in the
 * SynchronizedContacts table. It maps rows to SynchronizedContact beans and back for the generic
 * DAO base class. It adds lookup and delete by user id.
 */
package de.miverix.android.services.contactsync.db;

import android.content.ContentValues;
import android.database.Cursor;

import de.miverix.android.common.db.DAO;
import de.miverix.android.services.contactsync.model.SynchronizedContact;

import java.util.List;

public class SynchronizedContactsDAO extends DAO<SynchronizedContact>
{
  @Override
  protected String getTableName()
  {
    return SynchronizedContactsTable.TABLE_NAME;
  }

  /**
   *
   * Returns all SynchronizedContacts of an user
   *
   * @param userId The user id
   * @return The list of SynchronizedContacts of an user
   */
  public List<SynchronizedContact> getByUserId(final int userId)
  {
    // The user id is an int written straight into the selection, so only digits can reach the SQL.
    return findBeans(SynchronizedContactsTable.USER_ID + "=" + userId, null, null, null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected SynchronizedContact createBean(final Cursor cursor)
  {
    SynchronizedContact synchronizedContact = new SynchronizedContact();

    synchronizedContact.setId(cursor.getInt(0));
    synchronizedContact.setContactId(cursor.getString(1));
    synchronizedContact.setVersion(cursor.getInt(2));
    synchronizedContact.setUserId(cursor.getInt(3));

    return synchronizedContact;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected ContentValues getContentValuesFor(final SynchronizedContact synchronizedContact)
  {
    ContentValues contentValues = new ContentValues();
    contentValues.put(SynchronizedContactsTable.CONTACT_ID, synchronizedContact.getContactId());
    contentValues.put(SynchronizedContactsTable.VERSION, synchronizedContact.getVersion());
    contentValues.put(SynchronizedContactsTable.USER_ID, synchronizedContact.getUserId());

    return contentValues;
  }

  /**
   *
   * Deletes all contacts of an user
   *
   * @param userId The user id
   */
  public void deleteByUserId(final int userId)
  {
    // Removes every row of the user, using a bound argument for the id.
    db.delete(tableName, SynchronizedContactsTable.USER_ID + "= ?", new String[] { Integer.toString(userId) });
  }
}
