package de.miverix.android.vip.db;

import android.content.ContentValues;
import android.database.Cursor;

import de.miverix.android.common.db.DAO;
import de.miverix.android.services.contactsync.rest.Contact;

import java.util.Collection;
import java.util.List;

/**
 * The implementation of the data acces object.
 */
public class VipDAO extends DAO<Contact> {

    /**
     * Holds the contact details, which live in their own table and are keyed by this DAO's row id.
     * Set during init before any query runs.
     */
    protected VipDetailDAO contactDetailDAO;

    @Override
    protected String getTableName() {
        return VipTable.TABLE_NAME;
    }

    /**
     * @see de.miverix.android.common.db.DAO#createBean(android.database.Cursor)
     */
    @Override
    protected Contact createBean(final Cursor cursor) { 
        // Cursor indexes follow the order of VipTable.COLUMNS: 0 is the primary key and 14 is
        // SYNCED. Reordering that array shifts every index here.
        final Contact vipContact = new Contact();
        vipContact.setId(cursor.getInt(0));
        vipContact.setOriginId(cursor.getString(1));
        vipContact.setContactId(cursor.getString(2));
        vipContact.setSalutationText(cursor.getString(3));
        vipContact.setFirstname(cursor.getString(4));
        vipContact.setLastname(cursor.getString(5));
        vipContact.setCompany(cursor.getString(6));
        vipContact.setVersion(cursor.getInt(7));
        // Flags are stored as INTEGER, and only 1 reads as true. Any other value, including 0,
        // reads as false.
        vipContact.setVip(cursor.getInt(8) == 1);
        vipContact.setUserId(cursor.getInt(9));
        vipContact.setSearch(cursor.getString(10));
        vipContact.setAccountName(cursor.getString(11));
        vipContact.setAccountType(cursor.getString(12));
        vipContact.setPhotoUri(cursor.getString(13));
        vipContact.setSynced(cursor.getInt(14) == 1);
        
        return vipContact;
    }

    /**
     * @see de.miverix.android.common.db.DAO#getContentValuesFor(Object)
     */
    @Override
    protected ContentValues getContentValuesFor(final Contact contact) {
        final ContentValues contentValues = new ContentValues();

        // The row id is not put here; only the data columns are written.
        contentValues.put(VipTable.ORIGIN_ID, contact.getOriginId());
        contentValues.put(VipTable.CONTACT_ID, contact.getContactId());
        contentValues.put(VipTable.SALUTATION_TEXT, contact.getSalutationText());
        contentValues.put(VipTable.FIRSTNAME, contact.getFirstname());
        contentValues.put(VipTable.LASTNAME, contact.getLastname());
        contentValues.put(VipTable.COMPANY, contact.getCompany());
        contentValues.put(VipTable.VERSION, contact.getVersion());
        contentValues.put(VipTable.VIP, contact.isVip());
        contentValues.put(VipTable.USER_ID, contact.getUserId());
        contentValues.put(VipTable.SEARCH, contact.getSearch());
        contentValues.put(VipTable.ACCOUNT_NAME, contact.getAccountName());
        contentValues.put(VipTable.ACCOUNT_TYPE, contact.getAccountType());
        contentValues.put(VipTable.SYNCED, contact.isSynced());
        // A null photo URI leaves the column out of the values instead of writing NULL.
        if (contact.getPhotoUri() != null) {
            contentValues.put(VipTable.PHOTO_URI, contact.getPhotoUri());
        }

        return contentValues;
    }
    
    /**
     * Returns all cached contacts that are not synced.
     * 
     * @param id
     *            Id of the user the contact belongs to.
     * @return All {@link Contact} merged with their details.
     */
    public List<Contact> getNonsync(final int id) {
        // Selects rows of the user with synced = 0. Unlike getAll, the vip flag is not checked.
        List<Contact> vipContacts = findBeans(VipTable.USER_ID + " = " + id + " AND " + VipTable.SYNCED + " = 0", null,
            null, null);

        // also fetch the contact details
        initContactDetails(vipContacts);

        return vipContacts;
    }

    /**
     * Returns all VIP contacts of the user.
     * 
     * @param id
     *            Id of the user the contact belongs to.
     * @return All {@link Contact} merged with their details.
     */
    public List<Contact> getAll(final int id) {
        List<Contact> vipContacts = findBeans(VipTable.USER_ID + " = " + id + " AND " + VipTable.VIP + " = 1", null,
            null, null);

        // also fetch the contact details
        initContactDetails(vipContacts);

        return vipContacts;
    }
    
    /**
     * Removes the details of all VIP contacts of the user.
     * 
     * @param userId
     *            Id of the user the contacts belong to.
     */
    public void removeAll(int userId) {
        // Only rows with vip = 1 are covered, and only their detail rows are deleted here.
        List<Contact> allContacts = getAll(userId);
        for (Contact contact : allContacts) {
            contactDetailDAO.deleteAll(contact.getId());
        }
    }

    /**
     * New contacts will be inserted, and existing contacts will be updated.
     * 
     * @param vipContacts
     *            Synced contact list.
     * @param id
     *            Id of the user the contact belongs to.
     */
    public void updateAll(final List<Contact> vipContacts, final int id) {
        // Each contact gets the row id of a stored row with the same user, first name, last name
        // and company, or 0 when none matches.
        for (final Contact vipContact : vipContacts) {
            vipContact.setId(getId(vipContact, id));
            vipContact.setUserId(id);
        }

        saveAll(vipContacts);
    }

    /**
     * The whole table will be overwritten. New contacts will be inserted, deleted contails will be deleted from the
     * cache.
     * 
     * @param vipContacts
     *            Synced contact list.
     * @param id
     *            Id of the user the contact belongs to.
     */
    public void saveAll(final List<Contact> vipContacts, final int id) {
        // Starts from every stored VIP row of the user. Each incoming contact that equals one of
        // them is taken out of this list, and whatever is left is deleted at the end. Example:
        // stored A, B, C and incoming A, C means B is deleted.
        List<Contact> nonsyncedContacts = getAll(id);
        for (final Contact vipContact : vipContacts) {
            vipContact.setId(getId(vipContact, id));
            vipContact.setUserId(id);
            // Incoming contacts are always stored as VIP and synced, unless a matching stored row
            // exists; then its synced flag is kept.
            vipContact.setVip(Boolean.TRUE);
            vipContact.setSynced(Boolean.TRUE);
            // The match uses Contact.equals, which is independent of the name-based lookup in
            // getId.
            int idx = nonsyncedContacts.indexOf(vipContact);
            if (idx > -1) {
                vipContact.setSynced(nonsyncedContacts.remove(idx).isSynced());
            }
        }

        // Saving runs before deleting the leftovers, and deleteAll also removes the leftovers'
        // detail rows.
        saveAll(vipContacts);
        deleteAll(nonsyncedContacts);
    }

    /**
     * Stores all contacts. Insert a new contact if it is not in the table otherwise update the existing entry.
     * 
     * @see de.miverix.android.common.db.DAO#saveAll(java.util.Collection)
     */
    @Override
    public void saveAll(final Collection<Contact> objects) {
        // Details are saved after the contacts, so they are keyed by each contact's id as it
        // stands after the base save.
        super.saveAll(objects);

        for (final Contact vipContact : objects) {
            // Details already stored for the contact are kept, and duplicates are skipped by
            // VipDetailDAO.saveAll.
            contactDetailDAO.saveAll(vipContact.getDetails(), vipContact.getId());
        }
    }

    /**
     * @see de.miverix.android.common.db.DAO#deleteAll(java.util.Collection)
     */
    @Override
    public void deleteAll(final Collection<Contact> objects) {
        super.deleteAll(objects);
        for (final Contact vipContact : objects) {
            contactDetailDAO.deleteAll(vipContact.getId());
        }
    }
    
    /**
     * @return The identifier of the contact if it exists, otherwise 0 is returned.
     */
    private int getId(final Contact vipContact, final int userId) {
        // Matches on user, first name, last name and company, not on originId or contactId. Two
        // contacts sharing these four values resolve to the same row.
        final Contact dbContact = findSingleBean(VipTable.USER_ID + " = ? AND " + VipTable.FIRSTNAME + " = ? AND "
                + VipTable.LASTNAME + " = ? AND " + VipTable.COMPANY + " = ?", new String[] {
                String.valueOf(userId), vipContact.getFirstname(), vipContact.getLastname(), vipContact.getCompany() },
            null);
        // 0 means no stored row matched.
        return dbContact == null ? 0 : dbContact.getId();
    }
    
    /**
     * Gets all details of the synced contacts and sets them to them.
     * 
     * @param vipContacts
     *            The synced contacts.
     */
    private void initContactDetails(final List<Contact> vipContacts) {
        for (final Contact vipContact : vipContacts) {
            // Runs one detail query per contact.
            vipContact.setDetails(contactDetailDAO.getAll(vipContact.getId()));
        }
    }

}
