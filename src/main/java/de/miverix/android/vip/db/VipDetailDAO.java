package de.miverix.android.vip.db;

import android.content.ContentValues;
import android.database.Cursor;

import de.miverix.android.calls.model.TelephoneType;
import de.miverix.android.common.db.DAO;
import de.miverix.android.services.contactsync.rest.ContactDetail;

import java.util.List;

/**
 * The implementation of the data acces object.
 */
public class VipDetailDAO extends DAO<ContactDetail> {

    @Override
    protected String getTableName() {
        return VipDetailTable.TABLE_NAME;
    }

    /**
     * @see de.miverix.android.common.db.DAO#createBean(android.database.Cursor)
     */
    @Override
    protected ContactDetail createBean(final Cursor cursor) {
        final ContactDetail vipDetail = new ContactDetail();
        // Cursor indexes follow VipDetailTable.COLUMNS: primary key, owning contact id, type,
        // value.
        vipDetail.setId(cursor.getInt(0));
        vipDetail.setContactId(cursor.getInt(1));
        // Enum.valueOf throws IllegalArgumentException for a stored name not in TelephoneType, and
        // NullPointerException for a null type.
        vipDetail.setType(TelephoneType.valueOf(cursor.getString(2)));
        vipDetail.setValue(cursor.getString(3));
        return vipDetail;
    }

    /**
     * @see de.miverix.android.common.db.DAO#getContentValuesFor(Object)
     */
    @Override
    protected ContentValues getContentValuesFor(final ContactDetail contactDetail) {
        final ContentValues contentValues = new ContentValues();

        // The column named ORIGIN_ID ("identifier") holds the owning contact's row id.
        contentValues.put(VipDetailTable.ORIGIN_ID, contactDetail.getContactId());
        // The type is stored by enum name and read back with valueOf, so renaming a TelephoneType
        // constant breaks rows already stored.
        contentValues.put(VipDetailTable.TYPE, contactDetail.getType().name());
        contentValues.put(VipDetailTable.VALUE, contactDetail.getValue());

        return contentValues;
    }

    /**
     * Stores all details and sets their relation to the contact.
     * 
     * @param contactDetails
     *            Synced contact details.
     * @param id
     *            The contact id of the contact.
     */
    public void saveAll(final List<ContactDetail> contactDetails, final int id) {
        // A detail already stored for the same contact, type and value is skipped, so saving the
        // same list twice adds nothing. Details missing from the list are not deleted here.
        for (final ContactDetail detail : contactDetails) {
            // Must be set before get(), because the lookup matches on the contact id.
            detail.setContactId(id);
            if (get(detail) != null) {
                continue;
            }
            save(detail);
        }
    }

    /**
     * Removes all details from the given contact.
     * 
     * @param id
     *            The contact id of the contact.
     */
    public void deleteAll(final int id) {
        delete(VipDetailTable.ORIGIN_ID + " = " + id, null);
    }

    /**
     * Gets a single contact detail.
     * 
     * @param contactDetail
     *            The searched contact details.
     * @return A single contact detail.
     */
    public ContactDetail get(final ContactDetail contactDetail) {
        final ContactDetail dbContactDetail = findSingleBean(VipDetailTable.ORIGIN_ID + " = ? AND "
                + VipDetailTable.TYPE + " = ? AND " + VipDetailTable.VALUE + " = ?", new String[] {
                String.valueOf(contactDetail.getContactId()), contactDetail.getType().name(), contactDetail.getValue() },
            null);
        return dbContactDetail;
    }

    /**
     * Returns all details of the given contact.
     * 
     * @param id
     *            The contact id of the contact.
     * @return All details of a specified contact.
     */
    public List<ContactDetail> getAll(final int id) {
        return findBeans(VipDetailTable.ORIGIN_ID + " = " + id, null, null, null);
    }
}
