/*
 * Stores and queries rows of tblContacts, each a contact number tied to a user, a call-center
 * number and optionally a forwarding number (the fw fields). The inherited DAO helpers run the
 * SQL. createBean and getContentValuesFor map the columns both ways, keeping booleans as 0/1
 * integers that the query methods match through getStringValueOfBoolean. assignFwNumber and
 * assignFwNumberAndPhoneId attach a forwarding number to matching in-use rows, creating a row when
 * none exists, linking rows that share a phone id and deactivating other entries. unassignFwNumber
 * clears the forwarding number and unlinks or deactivates a phone's rows once none of them keeps
 * one.
 */
package de.miverix.android.services.callforwarding.db;

import android.content.ContentValues;
import android.database.Cursor;

import de.miverix.android.callforwardingnumber.model.CallCenterNumber;
import de.miverix.android.callforwardingnumber.model.CallForwardingNumber;
import de.miverix.android.common.db.DAO;
import de.miverix.android.services.callforwarding.model.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactDAO extends DAO<Contact> {

	/**
	 * setTransactionSuccessful is reached only when saveAll returns normally, and endTransaction
	 * runs in either case, so the whole list is written as one unit.
	 */
	public void initContacts(List<Contact> contacts) {
		beginTransaction();
		try {
			saveAll(contacts);
			setTransactionSuccessful();
		} finally {
			endTransaction();
		}
	}
	
	/**
	 * Create a bean from the current row of the given cursor.
	 * @param cursor the cursor
	 * @return the bean
	 */
	@Override
	protected Contact createBean(Cursor cursor) {
		Contact contact = new Contact();
		// The id is read by position, so the cursor must carry the primary key as its first
		// column; every other column is looked up by name.
		contact.setId(cursor.getInt(0));
		contact.setContactId(cursor.getString(cursor.getColumnIndex(ContactTable.CONTACT_CONTACT_ID)));
		contact.setPhoneId(cursor.getString(cursor.getColumnIndex(ContactTable.CONTACT_PHONE_ID)));
		contact.setName(cursor.getString(cursor.getColumnIndex(ContactTable.CONTACT_NAME)));
		contact.setNumber(cursor.getString(cursor.getColumnIndex(ContactTable.CONTACT_NUMBER)));
		contact.setFwNumber(cursor.getString(cursor.getColumnIndex(ContactTable.CONTACT_FW_NUMBER)));
		contact.setFwId(cursor.getString(cursor.getColumnIndex(ContactTable.CONTACT_FW_ID)));
		contact.setFwName(cursor.getString(cursor.getColumnIndex(ContactTable.CONTACT_FW_NAME)));

		contact.setUserId(cursor.getString(cursor.getColumnIndex(ContactTable.CONTACT_USER_ID)));
		contact.setCallCenterNumber(cursor.getString(cursor.getColumnIndex(ContactTable.CONTACT_CALL_CENTER)));
		// Any nonzero integer reads as true, matching the 1/0 written by getContentValuesFor.
		contact.setDeleted(cursor.getInt(cursor.getColumnIndex(ContactTable.CONTACT_DELETED)) != 0);
		contact.setEditable(cursor.getInt(cursor.getColumnIndex(ContactTable.CONTACT_EDITABLE)) != 0);
		contact.setInUse(cursor.getInt(cursor.getColumnIndex(ContactTable.CONTACT_IN_USE)) != 0);
		contact.setLinked(cursor.getInt(cursor.getColumnIndex(ContactTable.CONTACT_LINKED)) != 0);
		return contact;
	}

	/**
	 * Gets the ContentValues for the given bean.
	 * @param bean the bean
	 * @return the content values
	 */
	@Override
	protected ContentValues getContentValuesFor(Contact bean) {
		ContentValues values = new ContentValues();
		values.put(ContactTable.CONTACT_CONTACT_ID, bean.getContactId());
		values.put(ContactTable.CONTACT_PHONE_ID, bean.getPhoneId());
		values.put(ContactTable.CONTACT_NAME, bean.getName());
		values.put(ContactTable.CONTACT_NUMBER, bean.getNumber());
		values.put(ContactTable.CONTACT_FW_NUMBER, bean.getFwNumber());
		values.put(ContactTable.CONTACT_FW_ID, bean.getFwId());
		values.put(ContactTable.CONTACT_FW_NAME, bean.getFwName());
		values.put(ContactTable.CONTACT_USER_ID, bean.getUserId());
		values.put(ContactTable.CONTACT_CALL_CENTER, bean.getCallCenterNumber());
		// Booleans are written as 1 or 0, which is the text form getStringValueOfBoolean supplies
		// to the query methods.
		values.put(ContactTable.CONTACT_DELETED, bean.isDeleted() ? 1 : 0);
		values.put(ContactTable.CONTACT_EDITABLE, bean.isEditable() ? 1 : 0);
		values.put(ContactTable.CONTACT_IN_USE, bean.isInUse() ? 1 : 0);
		values.put(ContactTable.CONTACT_LINKED, bean.isLinked() ? 1 : 0);
		return values;
	}

	/**
	 * Gets the table name.
	 * @return the table name
	 */
	@Override
	protected String getTableName() {
		return ContactTable.TABLE_NAME;
	}
	
	public List<Contact> getContactsByUsed(boolean used) {
		return findBeans(ContactTable.CONTACT_IN_USE + " = ? ",
				new String[] { getStringValueOfBoolean(used)}, null, null);
	}
	
	public List<Contact> getByContactId(String contactId) {
		return findBeans(ContactTable.CONTACT_CONTACT_ID + " = ? ",
				new String[] { contactId }, null, null);
	}
	

	public List<Contact> getByPhoneId(String phoneId) {
		return findBeans(ContactTable.CONTACT_PHONE_ID + " = ? ",
				new String[] { phoneId }, null, null);
	}
	
	
	/**
	 * Unlike the one-argument version, this one also filters by user; the assign and unassign
	 * methods use it to gather all rows of one phone contact.
	 */
	public List<Contact> getByPhoneId(String userId, String phoneId) {
		return findBeans(ContactTable.CONTACT_USER_ID + " = ? AND " + ContactTable.CONTACT_PHONE_ID + " = ? ",
				new String[] { userId, phoneId }, null, null);
	}
	
	public List<Contact> getByUserId(String userId) {
		return findBeans(ContactTable.CONTACT_USER_ID + " = ? ",
				new String[] { userId }, null, null);
	}
	
	public List<Contact> getByCallCenter(String userId, String callCenter) {
		return findBeans(ContactTable.CONTACT_USER_ID + " = ? AND " + ContactTable.CONTACT_CALL_CENTER + " = ? " ,
				new String[] { userId, callCenter }, null, null);
	}
	
	/**
	 * Returns rows that match user, call center and exact number with the given in-use flag; both
	 * assign methods call it with inUse true to find candidate rows.
	 */
	public List<Contact> getByContactNumber(String userId, String callCenter, String number, boolean inUse) {
		return findBeans(ContactTable.CONTACT_USER_ID + " = ? AND " 
							+ ContactTable.CONTACT_CALL_CENTER + " = ? AND " 
							+ ContactTable.CONTACT_NUMBER + " = ? AND " 
							+ ContactTable.CONTACT_IN_USE + " = ? ", 
				new String[]{userId, callCenter, number, getStringValueOfBoolean(inUse)}, null, null);

	}
	
	public List<Contact> getByContactNumber(String userId, String number, boolean inUse) {
		return findBeans(ContactTable.CONTACT_USER_ID + " = ? AND "  
							+ ContactTable.CONTACT_NUMBER + " = ? AND " 
							+ ContactTable.CONTACT_IN_USE + " = ? ",
				new String[] { userId, number, getStringValueOfBoolean(inUse)}, null, null);
	}
	
	public List<Contact> getContactsByContactNumber(String number, boolean inUse) {
		return findBeans(ContactTable.CONTACT_NUMBER + " = ? AND " + ContactTable.CONTACT_IN_USE + " = ?",
				new String[] { number, getStringValueOfBoolean(inUse)}, null, null);
	}

    public List<Contact> getContactsByName(String name, boolean inUse){
        return findBeans(ContactTable.CONTACT_NAME + " = ? AND "
                        + ContactTable.CONTACT_IN_USE + " = ? ",
                new String[] { name, getStringValueOfBoolean(inUse)}, null, null);
    }
    public List<Contact> getContactsByBothNameAndNumber(String name, String number, boolean inUse){
        return findBeans(ContactTable.CONTACT_NAME + " = ? AND "
                + ContactTable.CONTACT_NUMBER + " = ? AND "
                + ContactTable.CONTACT_IN_USE + " = ? ",
                new String[] { name, number, getStringValueOfBoolean(inUse)}, null, null);
    }
	
	/**
	 * Only in-use rows match, since the condition is fixed to 1; unassignFwNumber treats a null
	 * result as no match.
	 */
	public Contact getByFwNumberId(String userId, String callCenter, String fwId) {
		return findSingleBean(ContactTable.CONTACT_USER_ID + " = ? AND " 
							+ ContactTable.CONTACT_CALL_CENTER + " = ? AND " 
							+ ContactTable.CONTACT_FW_ID + " = ? AND "
							+ ContactTable.CONTACT_IN_USE + " = 1",
							new String[] { userId, callCenter, fwId }, null);
	}
	
	/**
	 * Unlike getByFwNumberId, this lookup has no in-use condition.
	 */
	public Contact getByFwNumber(String userId, String callCenter, String fwNumber) {
		return findSingleBean(ContactTable.CONTACT_USER_ID + " = ? AND " 
							+ ContactTable.CONTACT_CALL_CENTER + " = ? AND " 
							+ ContactTable.CONTACT_FW_NUMBER + " = ?",
							new String[] { userId, callCenter, fwNumber }, null);
	}
	
	public List<Contact> getByFwNumberId(String userId, String fwId) {
		return findBeans(ContactTable.CONTACT_USER_ID + " = ? AND "
						+ ContactTable.CONTACT_FW_ID + " = ? AND "
						+ ContactTable.CONTACT_IN_USE + " = 1",
				new String[] { userId, fwId }, null, null);
	}
	
	public List<Contact> getByFwNumber(String userId, String fwNumber) {
		return findBeans(ContactTable.CONTACT_USER_ID + " = ? AND "
						+ ContactTable.CONTACT_FW_NUMBER + " = ? AND "
						+ ContactTable.CONTACT_IN_USE + " = 1",
				new String[] { userId, fwNumber }, null, null);
	}	
	
	/**
	 * Returns in-use, non-deleted rows of one call center that have no forwarding id, ordered by
	 * name.
	 */
	public List<Contact> getContactsWithoutFwNumber(String userId, String callCenter) {
		return findBeans(ContactTable.CONTACT_FW_ID + " IS NULL AND "
						+ ContactTable.CONTACT_USER_ID + " = ? AND "
						+ ContactTable.CONTACT_CALL_CENTER + " = ? AND "
						+ ContactTable.CONTACT_DELETED + " = 0 AND "
						+ ContactTable.CONTACT_IN_USE + " = 1 ",
				new String[] { userId, callCenter }, ContactTable.CONTACT_NAME, null);
	}

	/**
	 * Unlike the query above, deleted and unused rows are included here.
	 */
	public List<Contact> getContactsWithFWNumber(String userId, String callCenter) {
		return findBeans(ContactTable.CONTACT_FW_ID + " IS NOT NULL AND "
						+ ContactTable.CONTACT_USER_ID + " = ? AND "
						+ ContactTable.CONTACT_CALL_CENTER + " = ? " ,
				new String[] { userId, callCenter }, ContactTable.CONTACT_NAME, null);
	}
	
	
	/**
	 * Rows whose forwarding number is NULL also drop out, because a comparison with NULL is never
	 * true in SQL.
	 */
	public List<Contact> getDeletedFWNumbers(String userId) {
		return findBeans(ContactTable.CONTACT_USER_ID + " = ? AND "
						+ ContactTable.CONTACT_DELETED + " = 1 AND " 
						+ ContactTable.CONTACT_FW_NUMBER + " <> '' " ,
				new String[] { userId }, null, null);
	}
	
	public List<Contact> getDeletedFWNumberByNumber(String userId, String fwNumber) {
		return findBeans(ContactTable.CONTACT_USER_ID + " = ? AND "
				+ ContactTable.CONTACT_FW_NUMBER + " = ? AND " 
				+ ContactTable.CONTACT_DELETED + " = 1" ,
				new String[] { userId, fwNumber }, null, null);
	}
	
	
	/**
	 * Example: two in-use, unlinked rows both have number 123, named "Bob" and "alice". No row is
	 * linked, so deduplication drops "Bob", which sorts later ignoring case, and "alice" receives
	 * the forwarding number. With no remaining rows, nothing is deactivated. When no row matches
	 * at all, a new linked row is built in memory and saved by the loop below.
	 */
	public void assignFwNumber(String userId, CallCenterNumber cc, CallForwardingNumber number) {
		
		List<Contact> contacts = getByContactNumber(userId, cc.getCallcenterNumber(), number.getNumber(), true);
		if (contacts.isEmpty()) {
			Contact c = new Contact();
			c.setCallCenterNumber(cc.getCallcenterNumber());
			c.setNumber(number.getNumber());
			c.setFwNumber(number.getNumber());
			c.setFwId(String.valueOf(number.getCount()));
			c.setFwName(number.getName());
			c.setName(number.getName());
			c.setUserId(userId);
			c.setEditable(number.isEditable());
			c.setInUse(true);
			c.setLinked(true);
			// The new row is linked, so the loop below always saves it, and the not-found branch
			// never sees an empty list.
			contacts.add(c);
		}
		boolean found = false;
		for (Contact contact : contacts) {
			if (contact.isLinked()) {
				contact.setFwNumber(number.getNumber());
				contact.setFwId(String.valueOf(number.getCount()));
				contact.setFwName(number.getName());
				// Only the first linked row is updated; any further linked rows keep their old
				// forwarding values.
				save(contact);
				found = true;
				break;
			}
		}
		
		if (!found) {
			contacts = removeContactsWithDuplicateNumber(contacts);
			
			// This branch leaves the forwarding name as it was, unlike the linked branch above.
			Contact contact = contacts.get(0);
			contact.setFwNumber(number.getNumber());
			contact.setFwId(String.valueOf(number.getCount()));
			save(contact);
			if (contact.isEditable()) {
				// Marks every row of this phone as linked, so a later assignment for the same
				// number takes the linked branch.
				linkContactByPhoneId(userId, true, contact.getPhoneId());
			}
			contacts.remove(contact);
			if (!contacts.isEmpty()) {
				for (Contact enNumbers : contacts) {
					List<Contact> phones = getByPhoneId(userId, enNumbers.getPhoneId());
					if (!phones.isEmpty()) {
						// deactivate entries up to the first one that carries a forwarding number
						for (Contact phone : phones) {
							if (phone.getFwNumber() != null) {
								break;
							}
							phone.setInUse(false);
						}
						// The whole list is saved, including the rows after the break, which are
						// unchanged.
						saveAll(phones);
					}
				}
			}
		}
		
	}
	/**
	 * Follows the same steps as assignFwNumber, except that a newly built row also receives
	 * phoneIdd. Existing rows keep their own phone id.
	 */
	public void assignFwNumberAndPhoneId(String userId, CallCenterNumber cc, CallForwardingNumber number, String phoneIdd) {

		List<Contact> contacts = getByContactNumber(userId, cc.getCallcenterNumber(), number.getNumber(), true);
        if (contacts.isEmpty()) {
            Contact c = new Contact();
            c.setCallCenterNumber(cc.getCallcenterNumber());
            c.setNumber(number.getNumber());
            c.setFwNumber(number.getNumber());
            c.setFwId(String.valueOf(number.getCount()));
            c.setFwName(number.getName());
            c.setName(number.getName());
            c.setUserId(userId);
            c.setEditable(number.isEditable());
            c.setPhoneId(phoneIdd);

            c.setInUse(true);
            c.setLinked(true);
            contacts.add(c);
        }
        boolean found = false;
        for (Contact contact : contacts) {
            if (contact.isLinked()) {
                contact.setFwNumber(number.getNumber());

                contact.setFwId(String.valueOf(number.getCount()));
                contact.setFwName(number.getName());
                save(contact);
                found = true;
                break;
            }
        }

        if (!found) {
            contacts = removeContactsWithDuplicateNumber(contacts);

            Contact contact = contacts.get(0);
            contact.setFwNumber(number.getNumber());

            contact.setFwId(String.valueOf(number.getCount()));
            save(contact);
            if (contact.isEditable()) {
                linkContactByPhoneId(userId, true, contact.getPhoneId());
            }
            contacts.remove(contact);
            if (!contacts.isEmpty()) {
                for (Contact enNumbers : contacts) {
                    List<Contact> phones = getByPhoneId(userId, enNumbers.getPhoneId());
                    if (!phones.isEmpty()) {
                        // deactivate entries up to the first one that carries a forwarding number
                        for (Contact phone : phones) {
                            if (phone.getFwNumber() != null) {
                                break;
                            }
                            phone.setInUse(false);
                        }
                        saveAll(phones);
                    }
                }
            }
        }

	}
	
	/**
	 * Finds the in-use row for this forwarding id, falling back to id "0" when none exists, and
	 * clears its forwarding fields. Example: rows r1 and r2 share phone P, r1 is cleared here and
	 * r2 has no forwarding number. noFW is then true, both rows are unlinked, and with inUse false
	 * both are also marked unused. A row without a phone id is only marked unused.
	 */
	public void unassignFwNumber(String userId, CallCenterNumber cc, String fwId, boolean inUse) {
		Contact contact = getByFwNumberId(userId, cc.getCallcenterNumber(), fwId);
		if (contact == null) {
			contact = getByFwNumberId(userId, cc.getCallcenterNumber(), "0");
		}
		if (contact != null) {
			contact.setFwNumber(null);
			contact.setFwId(null);
			contact.setFwName(null);
			save(contact);
			if (contact.getPhoneId() != null) {
				// The phone's rows are fetched after the save, so the cleared row is checked
				// together with its siblings.
				List<Contact> conts = this.getByPhoneId(userId, contact.getPhoneId());
				if (!conts.isEmpty()) {
					boolean noFW = true;
					for (Contact c : conts) {
						if (c.getFwNumber() != null) {
							noFW = false;
							break;
						}
					}
					if (noFW) {
						this.linkContactByPhoneId(userId, false, contact.getPhoneId());
					}
					if (!inUse && noFW) {
						// These objects were read before linkContactByPhoneId saved its copies, so
						// linked is set to false again here to keep the stored value consistent.
						for (Contact c : conts) {
							c.setInUse(false);
							c.setLinked(false);
						}
						this.saveAll(conts);
					}
				}
			} else {
				contact.setInUse(false);
				save(contact);
			}
					
		}
		
	}

	
	/**
	 * Only neighbouring entries are compared, so a duplicate is caught only when equal numbers are
	 * adjacent. From each equal pair, the entry whose name sorts later ignoring case is dropped.
	 * When the names are equal ignoring case, the stable sort keeps their order and the later
	 * entry is dropped. Every entry needs a non-null number and name. The given list itself is
	 * changed and returned.
	 */
	public List<Contact> removeContactsWithDuplicateNumber(List<Contact> contacts) {
		List<Contact> duplicates = new ArrayList<Contact>();
		for (int i=1; i<contacts.size(); i++) {
			if (contacts.get(i).getNumber().equals(contacts.get(i-1).getNumber())) {
				List<String> names = new ArrayList<String>();
				names.add(contacts.get(i-1).getName());
				names.add(contacts.get(i).getName());
				Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
				if (contacts.get(i).getName().equals(names.get(1))) {
					duplicates.add(contacts.get(i));
				} else {
					duplicates.add(contacts.get(i-1));
				}					
			}
		}
		contacts.removeAll(duplicates);
		return contacts;		
	}
	
	
	/**
	 * Returns without touching the database when the user has no rows.
	 */
	public void deleteByUserId(String userId) {
		List<Contact> contacts = getByUserId(userId);
		if (!contacts.isEmpty()) {
			deleteAll(contacts);
		}
	}
	
	
	/**
	 * Queries the database directly with DISTINCT instead of using findBeans, because the result
	 * is plain strings, not beans. A row with a NULL call center adds a null entry.
	 */
	public List<String> getCallCenterNumbers(String userId) {
		Cursor groupcursor = db.query(
				getTableName(), 
				new String[]{"DISTINCT " + ContactTable.CONTACT_CALL_CENTER}, 
				ContactTable.CONTACT_USER_ID + " = ? ", 
				new String[] { userId },
				null, null, null, null);



		List<String> ccNumbers = new ArrayList<String>(); 
		
		// An empty list is returned for a null cursor or no rows, never null.
		if (groupcursor == null) {
			return ccNumbers;
		}

		try {
			if (!groupcursor.moveToFirst()) {
				return ccNumbers;
			}

			do {
				ccNumbers.add(groupcursor.getString(groupcursor.getColumnIndex(ContactTable.CONTACT_CALL_CENTER)));
			} while (groupcursor.moveToNext());
		} finally {
			// The cursor is closed in finally, including on the early return for an empty result.
			groupcursor.close();
		}


		return ccNumbers;
	}
	
	/**
	 * Each row is saved separately, outside any transaction.
	 */
	public void linkContactByPhoneId(String userId, boolean linked, String phoneId) {
		List<Contact> conts = this.getByPhoneId(userId, phoneId);
		if (!conts.isEmpty()) {
			for (Contact c : conts) {
				c.setLinked(linked);
				this.save(c);
			}
		}
	}
	
	/**
	 * Produces "1" or "0" to match the integers that getContentValuesFor stores for booleans.
	 */
	private String getStringValueOfBoolean(boolean value) {
		return value ? String.valueOf(1) : String.valueOf(0);
	}
}
