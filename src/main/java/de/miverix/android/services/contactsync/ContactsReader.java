/*
 * Reads contacts from the Android contacts provider and turns them into Contact objects for
 * syncing, and lists the ids of contacts deleted since a given time. The three public queries
 * (all, by contact id, and modified since a timestamp) share one column projection and hand their
 * cursor to getContactsFromCursor. That method groups Data rows by contact, builds phone and email
 * ContactDetails, and fills in name, company and photo. Contact ids are replaced by the hash code
 * of the provider's id, both here and in getDeletedContacts, so ids from both paths match.
 */
package de.miverix.android.services.contactsync;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.format.DateFormat;

import de.miverix.android.calls.ContactDetailTypeConverter;
import de.miverix.android.common.controller.utils.StringUtils;
import de.miverix.android.services.contactsync.rest.Contact;
import de.miverix.android.services.contactsync.rest.ContactDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsReader {

	/**
	 * Used to map provider phone and email type codes to TelephoneType; it is not assigned here,
	 * so it must be set before any phone or email row is read (ContactsReader_ sets it).
	 */
	protected ContactDetailTypeConverter detailTypeConverter;

	/**
	 * Maximum length kept for the name prefix read from DATA4.
	 */
	private static final int SALUTATION_LIMIT = 30;
	/**
	 * Maximum length kept for first name, last name and company.
	 */
	private static final int NAME_LIMIT = 65;
	/**
	 * Maximum length kept for a phone number or email address.
	 */
	private static final int DATA_LIMIT = 50;

	/**
	 * Loads every contact that has phone, email, organization, structured name or photo rows, and
	 * closes the cursor even if conversion throws.
	 */
	public List<Contact> getContacts(final ContentResolver contentResolver) {

		// getContactsFromCursor reads these columns by position: 0 contact id, 2 MIME type, 3 to 6
		// the generic DATA1 to DATA4 columns, 7 raw contact version, 8 account name, 9 account
		// type, 10 photo thumbnail URI.
		String[] projection = new String[] {
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
				ContactsContract.Data.RAW_CONTACT_ID,
				ContactsContract.CommonDataKinds.Phone.MIMETYPE,
				ContactsContract.CommonDataKinds.Phone.NUMBER,
				ContactsContract.CommonDataKinds.Phone.TYPE,
				ContactsContract.CommonDataKinds.Phone.LABEL,
				ContactsContract.Data.DATA4,
				ContactsContract.RawContacts.VERSION,
				ContactsContract.RawContacts.ACCOUNT_NAME,
				ContactsContract.RawContacts.ACCOUNT_TYPE,
				ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI };

		// One placeholder per MIME type in selectionArgs; rows of any other kind are never
		// returned.
		String where = ContactsContract.Data.MIMETYPE + "= ? OR " + ContactsContract.Data.MIMETYPE + "= ? OR "
				+ ContactsContract.Data.MIMETYPE + "= ? OR " + ContactsContract.Data.MIMETYPE + "= ? OR "
				+ ContactsContract.Data.MIMETYPE + "= ? ";

		String[] selectionArgs = new String[] { ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
				ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
				ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
				ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
				ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE };

		Cursor cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, where, selectionArgs,
				null);

		try {
			return getContactsFromCursor(cursor);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Loads one contact by its provider id, which is not hashed here. There is no MIME filter, so
	 * every kind of Data row comes back, and any kind besides phone, email, organization and name
	 * falls into the photo branch.
	 */
	public List<Contact> getContactsByContactId(final ContentResolver contentResolver, String contactId) {

		String[] projection = new String[] {
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
				ContactsContract.Data.RAW_CONTACT_ID,
				ContactsContract.CommonDataKinds.Phone.MIMETYPE,
				ContactsContract.CommonDataKinds.Phone.NUMBER,
				ContactsContract.CommonDataKinds.Phone.TYPE,
				ContactsContract.CommonDataKinds.Phone.LABEL,
				ContactsContract.Data.DATA4,
				ContactsContract.RawContacts.VERSION,
				ContactsContract.RawContacts.ACCOUNT_NAME,
				ContactsContract.RawContacts.ACCOUNT_TYPE,
				ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI };

		String where = ContactsContract.Data.CONTACT_ID + "= ? ";

		String[] selectionArgs = new String[] { contactId };

		Cursor cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, where, selectionArgs,
				null);

		try {
			return getContactsFromCursor(cursor);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Same query as getContacts, limited to contacts whose last update is at or after
	 * lasySyncDate, in milliseconds. The value is unboxed, so it must not be null.
	 */
	public List<Contact> getModifiedContacts(final ContentResolver contentResolver, Long lasySyncDate) {

		String[] projection = new String[] {
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
				ContactsContract.Data.RAW_CONTACT_ID,
				ContactsContract.CommonDataKinds.Phone.MIMETYPE,
				ContactsContract.CommonDataKinds.Phone.NUMBER,
				ContactsContract.CommonDataKinds.Phone.TYPE,
				ContactsContract.CommonDataKinds.Phone.LABEL,
				ContactsContract.Data.DATA4,
				ContactsContract.RawContacts.VERSION,
				ContactsContract.RawContacts.ACCOUNT_NAME,
				ContactsContract.RawContacts.ACCOUNT_TYPE,
				ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI };

		// The parentheses keep the OR chain together, so the timestamp test applies to every MIME
		// type.
		String where = "(" + ContactsContract.Data.MIMETYPE + "= ? OR " + ContactsContract.Data.MIMETYPE + "= ? OR "
				+ ContactsContract.Data.MIMETYPE + "= ? OR " + ContactsContract.Data.MIMETYPE + "= ? OR "
				+ ContactsContract.Data.MIMETYPE + "= ?) AND "
				+ ContactsContract.Data.CONTACT_LAST_UPDATED_TIMESTAMP + ">=?";

		String[] selectionArgs = new String[] { ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
				ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
				ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
				ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
				ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE, Long.toString(lasySyncDate) };

		Cursor cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, where, selectionArgs,
				null);

		try {
			return getContactsFromCursor(cursor);
		} finally {
			cursor.close();
		}

	}

	/**
	 * Parses a millisecond timestamp string and formats it with an Android DateFormat pattern; a
	 * non-numeric string throws NumberFormatException.
	 */
	public static String convertDate(String dateInMilliseconds, String dateFormat) {
		return DateFormat.format(dateFormat, Long.parseLong(dateInMilliseconds)).toString();
	}

	/**
	 * Returns ids of contacts deleted strictly after lastSyncDate, whereas getModifiedContacts
	 * uses at-or-after; lastSyncDate must not be null.
	 */
	public List<String> getDeletedContacts(final ContentResolver contentResolver, Long lastSyncDate) {

		List<String> deletedContactIds = new ArrayList<String>();

		String where = ContactsContract.DeletedContacts.CONTACT_DELETED_TIMESTAMP + " > ?";

		Cursor cursor = contentResolver.query(ContactsContract.DeletedContacts.CONTENT_URI, null, where,
				new String[] { Long.toString(lastSyncDate) }, null);

		try {
			while (cursor.moveToNext()) {
				// Hashed the same way as in getContactsFromCursor, so a deleted id equals the id
				// that was sent when the contact was added.
				int id = cursor.getString(cursor.getColumnIndex(ContactsContract.DeletedContacts.CONTACT_ID))
						.hashCode();
				cursor.getString(cursor.getColumnIndex(ContactsContract.DeletedContacts.CONTACT_DELETED_TIMESTAMP));
				deletedContactIds.add(String.valueOf(id));
			}
		} finally {
			cursor.close();
		}
		return deletedContactIds;
	}

	/**
	 * Cuts data to at most limit characters; null and shorter strings are returned unchanged.
	 */
	private String subString(final String data, final int limit) {
		return data != null && data.length() > limit ? data.substring(0, limit) : data;
	}

	/**
	 * Applied after subString, so leading spaces still count toward the length limit.
	 */
	private String trim(final String data) {
		return data != null ? data.trim() : null;
	}

	/**
	 * Returns an empty list for an empty cursor; otherwise it merges all rows of one contact into
	 * a single Contact keyed by the hashed id.
	 */
	private List<Contact> getContactsFromCursor(final Cursor cursor) {

		if (!cursor.moveToFirst()) {
			return new ArrayList<Contact>();
		}

		Map<String, Contact> contacts = new HashMap<String, Contact>();
		do {
			// The id string's hash code becomes the contact id: for provider id "42", '4' is 52
			// and '2' is 50, so 52*31+50 = 1662 and the id is "1662".
			String contactId = String.valueOf(cursor.getString(0).hashCode());
			Contact contact = contacts.get(contactId);

			if (contact == null) {
				contact = new Contact();
				contact.setContactId(contactId);
				contact.setDetails(new ArrayList<ContactDetail>());
				// The first row of a contact sets its version, account name and account type.
				contact.setVersion(cursor.getInt(7));
				contact.setAccountName(cursor.getString(8));
				contact.setAccountType(cursor.getString(9));
				contacts.put(contactId, contact);
			} else {
				// Every later row adds its raw contact version, so rows with versions 2, 3 and 3
				// give a version of 8; any changed or added row changes the total.
				contact.setVersion(contact.getVersion() + cursor.getInt(7));
			}

			String type = cursor.getString(2);

			// For phone rows, DATA1 (column 3) is the number and DATA2 (column 4) is the type
			// code.
			if (type.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
				ContactDetail contactDetail = new ContactDetail();
				contactDetail.setValue(subString(cursor.getString(3), DATA_LIMIT));
				contactDetail.setType(detailTypeConverter.convertPhoneType(cursor.getInt(4)));

				// ContactDetail equality uses only type and value, so a repeated number of the
				// same type is added once.
				if (!contact.getDetails().contains(contactDetail)) {
					contact.addDetails(contactDetail);
				}
			}

			else if (type.equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {
				ContactDetail contactDetail = new ContactDetail();
				contactDetail.setValue(subString(cursor.getString(3), DATA_LIMIT));
				contactDetail.setType(detailTypeConverter.convertEmailType(cursor.getInt(4)));

				if (!contact.getDetails().contains(contactDetail)) {
					contact.addDetails(contactDetail);
				}
			}

			else if (type.equals(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)) {
				// For organization rows, DATA1 holds the company name.
				contact.setCompany(trim(subString(cursor.getString(3), NAME_LIMIT)));
			}

			else if (type.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) {
				// For structured name rows, DATA2, DATA3 and DATA4 hold given name, family name
				// and prefix.
				contact.setFirstname(trim(subString(cursor.getString(4), NAME_LIMIT)));
				contact.setLastname(trim(subString(cursor.getString(5), NAME_LIMIT)));
				contact.setSalutationText(trim(subString(cursor.getString(6), SALUTATION_LIMIT)));
			} else {
				// Only the photo MIME type reaches here in the filtered queries; it keeps the last
				// thumbnail URI seen.
				contact.setPhotoUri(cursor.getString(10));
			}
		} while (cursor.moveToNext());

		// Iterates over a copy so entries can be removed from the map during the loop.
		for (Contact contact : new ArrayList<Contact>(contacts.values())) {

			// Contacts without any phone or email are dropped, and so are contacts whose first
			// name, last name and company are all empty.
			if (contact.getDetails().size() == 0) {
				contacts.remove(contact.getContactId());
			} else if (StringUtils.isEmptyString(contact.getFirstname()) && StringUtils.isEmptyString(contact.getLastname())
					&& StringUtils.isEmptyString(contact.getCompany())) {
				contacts.remove(contact.getContactId());
			}
		}

		// The order follows the HashMap, not the cursor.
		return new ArrayList<Contact>(contacts.values());
	}
}
