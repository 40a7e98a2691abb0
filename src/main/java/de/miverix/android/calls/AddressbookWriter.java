package de.miverix.android.calls;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import de.miverix.android.calls.model.Caller;
import de.miverix.android.calls.model.TelephoneType;
import de.miverix.android.calls.ui.KeyValuePair;
import de.miverix.android.common.controller.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a caller into the device address book: opens the contacts app's insert or edit screen
 * filled with the caller's name, company, numbers and e-mail addresses, so the user confirms the
 * contact there.
 */
public class AddressbookWriter {

    protected Context context;

    protected ContactDetailTypeConverter typeConverter;

    public void createNewContact(final Caller caller, final List<KeyValuePair<TelephoneType, String>> details, final Activity activity) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        putContactExtras(intent, caller, details);
        activity.startActivity(intent);
    }

    public void editExistingContact(final int contactId, final Caller caller, final List<KeyValuePair<TelephoneType, String>> details, final Activity activity) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId),
                ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra("finishActivityOnSaveCompleted", true);
        putContactExtras(intent, caller, details);
        activity.startActivity(intent);
    }

    /**
     * The id of the contact that has one of the caller's numbers, else of the contact named like
     * the caller; 0 when there is none or the contacts may not be read.
     */
    public int getExistingContactId(final Caller caller, final ContentResolver contentResolver) {
        if (caller == null) {
            return 0;
        }
        try {
            for (String number : new String[]{caller.getTelephone1(), caller.getTelephone2()}) {
                if (StringUtils.isEmptyString(number)) {
                    continue;
                }
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                int id = firstId(contentResolver.query(uri, new String[]{ContactsContract.PhoneLookup._ID}, null, null, null));
                if (id != 0) {
                    return id;
                }
            }
            String name = getDisplayName(caller);
            if (!StringUtils.isEmptyString(name)) {
                return firstId(contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                        new String[]{ContactsContract.Contacts._ID},
                        ContactsContract.Contacts.DISPLAY_NAME + " = ?", new String[]{name}, null));
            }
        } catch (SecurityException e) {
            return 0;
        }
        return 0;
    }

    private int firstId(final Cursor cursor) {
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private String getDisplayName(final Caller caller) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{caller.getFirstname(), caller.getLastname()}) {
            if (!StringUtils.isEmptyString(part)) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part.trim());
            }
        }
        return sb.toString();
    }

    private void putContactExtras(final Intent intent, final Caller caller, final List<KeyValuePair<TelephoneType, String>> details) {
        if (caller != null) {
            String name = getDisplayName(caller);
            if (!StringUtils.isEmptyString(name)) {
                intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
            }
            if (!StringUtils.isEmptyString(caller.getCompany())) {
                intent.putExtra(ContactsContract.Intents.Insert.COMPANY, caller.getCompany());
            }
        }
        ArrayList<ContentValues> data = new ArrayList<>();
        if (details != null) {
            for (KeyValuePair<TelephoneType, String> detail : details) {
                if (detail.key == null || StringUtils.isEmptyString(detail.value)) {
                    continue;
                }
                ContentValues row = new ContentValues();
                if (detail.key.isEmail()) {
                    row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                    row.put(ContactsContract.CommonDataKinds.Email.ADDRESS, detail.value);
                    row.put(ContactsContract.CommonDataKinds.Email.TYPE, typeConverter.convertEmailType(detail.key));
                } else {
                    row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, detail.value);
                    row.put(ContactsContract.CommonDataKinds.Phone.TYPE, typeConverter.convertPhoneType(detail.key));
                }
                data.add(row);
            }
        }
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
    }
}
