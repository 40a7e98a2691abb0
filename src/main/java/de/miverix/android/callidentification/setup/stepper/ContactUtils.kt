/*
 * Reads and writes device contacts through the Android Contacts provider using the context's
 * content resolver, and every query and insert runs synchronously on the calling thread.
 * addContact creates one raw contact in a fixed order: the raw contact row, then its structured
 * name, one mobile phone row per secretary number, and finally a photo. The new raw contact id is
 * also kept in a private preferences file. updateContactPhone adds only those numbers that a phone
 * lookup cannot find yet. Other helpers look up a raw contact id by display name, a contact id by
 * number, a photo URI and a display name.
 */
package de.miverix.android.callidentification.setup.stepper

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract

import de.miverix.android.R

import th.co.velravo.rest.model.phoneservice.SecretaryNumber

class ContactUtils(val mContext: Context) {
    val CONTACT_UTILS = "contact_utils"
    val RAW_CONTACT_ID = "raw_contact_id"
    /**
     * Created eagerly in the constructor, unlike the lazy preferences below.
     */
    private val prefContactUtils = mContext.getSharedPreferences(CONTACT_UTILS, Context.MODE_PRIVATE)

    val CALL_IDENTIFICATION_DATA = "call_identification_data"
    val CONTACT_LIST_SAVED = "contact_list_saved"

    private val prefCallidentificationUtils: SharedPreferences by lazy {
        mContext.getSharedPreferences(
            CALL_IDENTIFICATION_DATA,
            Context.MODE_PRIVATE
        )
    }

    /**
     * The raw contact must be inserted first, because every later row needs its id. The id is
     * saved to preferences before the name, phone and photo rows are written.
     */
    fun addContact(dataList: List<SecretaryNumber>, photo: ByteArray) {

        val contentResolver = mContext.contentResolver
        val rawContactId = insertContact(contentResolver)
        prefContactUtils.edit().putLong(RAW_CONTACT_ID, rawContactId).apply()
        insertName(contentResolver, rawContactId)
        insertListData(
            contentResolver,
            ContactsContract.Data.CONTENT_URI, rawContactId, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.NUMBER, dataList
        )
        insertPhoto(rawContactId, photo)
    }

    private fun insertContact(contentResolver: ContentResolver): Long {
        val values = ContentValues()
        values.put(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY, "miverix secretary")
        values.put(ContactsContract.RawContacts.DISPLAY_NAME_ALTERNATIVE, "miverix secretary")
        val rawContactUri = contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, values)
        // parseId reads the last path segment of the returned URI. If the insert gives no URI, 0
        // is returned and used as the id.
        return rawContactUri?.let { ContentUris.parseId(it) } ?: 0
    }

    /**
     * Adds a StructuredName row. The display name is the app name, a space, then the secretary
     * text. The given and family names each end with a trailing space.
     */
    private fun insertName(contentResolver: ContentResolver, rawContactId: Long) {
        // Inserting the display name
        val values = ContentValues()
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
        values.put(
            ContactsContract.Data.MIMETYPE,
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
        )
        values.put(
            ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
            "${mContext.getString(R.string.app_name)} ${mContext.getString(R.string.incoming_call_preview_step_2_secretary_text)}"
        )
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, "${mContext.getString(R.string.app_name)} ")
        values.put(
            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
            "${mContext.getString(R.string.incoming_call_preview_step_2_secretary_text)} "
        )
        contentResolver.insert(ContactsContract.Data.CONTENT_URI, values)
    }

    /**
     * Inserts one row per list element, each typed TYPE_MOBILE whatever dataTypeColumnName names.
     * A null or empty list inserts nothing.
     */
    private fun insertListData(
        contentResolver: ContentResolver,
        contentUri: Uri,
        rawContactId: Long,
        mimeType: String,
        dataTypeColumnName: String,
        dataValueColumnName: String,
        dataList: List<SecretaryNumber>?
    ) {

        val values = ContentValues()
        dataList?.let {
            val size = it.size
            for (i in 0 until size) {
                val data = it[i]
                // One ContentValues object is reused, so it is cleared on each pass to keep values
                // from the previous number out of this row.
                values.clear()
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                values.put(ContactsContract.Data.MIMETYPE, mimeType)
                values.put(dataTypeColumnName, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                values.put(dataValueColumnName, data.number)
                contentResolver.insert(contentUri, values)
            }
        }
    }

    /**
     * Stores the raw image bytes directly in the Photo data row for the given raw contact.
     */
    fun insertPhoto(rawContactId: Long, photo: ByteArray) {
        val contentResolver = mContext.contentResolver

        val values = ContentValues()
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
        values.put(
            ContactsContract.Data.MIMETYPE,
            ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
        )
        values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, photo)
        contentResolver.insert(ContactsContract.Data.CONTENT_URI, values)
    }

    /**
     * Matches DISPLAY_NAME_PRIMARY exactly against the two names joined by one space; for example
     * "A" and "B" search for "A B". If several raw contacts match, the last row wins; if none
     * match, -1 is returned.
     */
    fun getRawContactIdByName(givenName: String, familyName: String): Long {
        val contentResolver = mContext.contentResolver

        val projection = arrayOf<String?>(ContactsContract.RawContacts._ID)
        val selection = "${ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY} = ?"
        val selectionArgs = arrayOf("$givenName $familyName")
        var rawContactId: Long = -1

        val cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, projection, selection, selectionArgs, null)
        if (cursor != null && cursor.count > 0) {
            cursor.moveToLast()
            rawContactId =
                cursor.getLong(cursor.getColumnIndex(ContactsContract.RawContacts._ID))
        }
        cursor?.close()
        return rawContactId
    }

    /**
     * A null or empty number returns null without querying. If several contacts share the number,
     * the id from the last cursor row is returned.
     */
    fun contactIdByPhoneNumber(phoneNumber: String?): String? {
        var contactId: String? = null
        if (!phoneNumber.isNullOrEmpty()) {
            val cursor = mContext.contentResolver.query(
                Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber)
                ),
                arrayOf(ContactsContract.PhoneLookup._ID), null, null, null
            )
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    contactId =
                        cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID))
                }
                cursor.close()
            }
        }
        return contactId
    }

    /**
     * Returns 0 without writing anything when rawContactId is -1, which is what
     * getRawContactIdByName gives when nothing is found. Any number that a phone lookup already
     * finds is skipped. Example: for X and Y where X already exists, only Y is added. It returns 1
     * even if every number was skipped.
     */
    fun updateContactPhone(dataList: List<SecretaryNumber>, rawContactId: Long): Int {
        val contentResolver = mContext.contentResolver
        if (rawContactId > -1) {
            val contentUri: Uri = ContactsContract.Data.CONTENT_URI
            val filteredList = ArrayList<SecretaryNumber>()

            dataList.forEach() {
                if (!contactExists(mContext, it.number)) {
                    filteredList.add(it)
                }
            }

            insertListData(
                contentResolver,
                contentUri,
                rawContactId,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                filteredList
            )
            return 1
        }
        return 0
    }

    private fun updatePhoneNumber(
        contentResolver: ContentResolver,
        rawContactId: Long,
        phoneType: Int,
        newPhoneNumber: String
    ) {
        val values = ContentValues()
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, newPhoneNumber)
        val selection = StringBuffer(ContactsContract.Data.RAW_CONTACT_ID).append("=").append(rawContactId)
            .append(" and ").append(ContactsContract.Data.MIMETYPE).append(" = '")
            .append(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE).append("'")
            .append(" and ").append(ContactsContract.CommonDataKinds.Phone.TYPE)
            .append(" = ").append(phoneType)
        contentResolver.update(ContactsContract.Data.CONTENT_URI, values, selection.toString(), null)
    }

    /**
     * A number counts as existing if PhoneLookup returns at least one row for any contact. A null
     * cursor counts as not found.
     */
    private fun contactExists(context: Context, number: String?): Boolean {
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        val projection = arrayOf(
            ContactsContract.PhoneLookup._ID,
            ContactsContract.PhoneLookup.NUMBER,
            ContactsContract.PhoneLookup.DISPLAY_NAME
        )

        val cursor = context.contentResolver.query(uri, projection, null, null, null)
        // use closes the cursor even though the block returns early.
        cursor?.use {
            return if (it.moveToFirst()) {
                // Contact found
                true
            } else {
                // Contact NOT found
                false
            }
        }
        return false
    }

    /**
     * A string containing "+" keeps only its digits. Example: "+49301234" becomes "49301234".
     * Strings without "+" come back unchanged.
     */
    fun getOnlyNumber(string: String): String {
        var finalString = string
        if (string.contains("+"))
            finalString = string.filter { it.isDigit() }
        return finalString
    }

    /**
     * Builds the contact's photo directory URI, but returns it only if the Data table holds a
     * Photo row for this contact id. The id is placed straight into the selection text.
     */
    fun getPhotoUri(id: Long): Uri? {
        val person =
            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)
        val photoUri = Uri.withAppendedPath(person, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)
        val c = mContext.contentResolver.query(
            ContactsContract.Data.CONTENT_URI, null,
            "${ContactsContract.Data.CONTACT_ID}=$id AND ${ContactsContract.Data.MIMETYPE}=" +
                    "'${ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE}'", null, null
        )
        return if (c != null) {
            // use closes the cursor after moveToFirst, whatever the result.
            if (c.use { it.moveToFirst() }) {
                photoUri
            } else
                null
        } else
            null
    }

    /**
     * Returns null when the cursor is null or empty. If several rows come back, the last one wins.
     */
    fun getContactDisplayName(id: Long): String? {
        val cr = mContext.contentResolver
        val contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)
        val cursor = cr.query(contact, arrayOf(ContactsContract.Contacts.DISPLAY_NAME), null, null, null)
        var name: String? = null
        cursor?.let {
            while (it.moveToNext()) {
                name = it.getString(it.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
            }
            it.close()
        }
        return name
    }


}
