/*
 * Writes one contact into the device's Contacts Provider to carry the account's secretary phone
 * numbers, and reads contacts back by id, name or number. addContact creates the raw contact
 * first, stores its id in private preferences, then attaches a name row, one phone row per number
 * and a photo row to that id. updateContactPhone later adds numbers to a known raw contact id,
 * skipping any number that a phone lookup already matches. Insert failures are caught and printed,
 * so a failed step does not stop the steps after it.
 */
package th.co.velravo.rest.client.incomingcall.setup.stepper

import android.Manifest
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.provider.Settings

import androidx.core.content.PermissionChecker

import java.io.ByteArrayOutputStream

import de.miverix.android.R
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Takes the Context for the content resolver, string resources and shared preferences, and the
 * account whose display name goes into the contact's name.
 */
class ContactUtils(val mContext: Context, val account: UserAccount) {

    val CONTACT_UTILS = "contact_utils"
    val RAW_CONTACT_ID = "raw_contact_id"
    /**
     * Opened when the object is built; addContact writes the new raw contact id into it under
     * RAW_CONTACT_ID.
     */
    private val prefContactUtils =
        mContext.getSharedPreferences(CONTACT_UTILS, Context.MODE_PRIVATE)

    val CALL_IDENTIFICATION_DATA = "call_identification_data"
    val CONTACT_LIST_SAVED = "contact_list_saved"

    /**
     * Opened lazily, so this preferences file is only looked up on first access.
     */
    private val prefCallidentificationUtils: SharedPreferences by lazy {
        mContext.getSharedPreferences(CALL_IDENTIFICATION_DATA, Context.MODE_PRIVATE)
    }

    /**
     * Order matters: every data row needs the raw contact id, so insertContact runs first. If that
     * insert fails the id is 0, and 0 is still saved and used for the rows that follow.
     */
    fun addContact(dataList: List<SecretaryNumber>, photo: ByteArray) {
        val contentResolver = mContext.contentResolver
        val rawContactId = insertContact(contentResolver)
        prefContactUtils.edit().putLong(RAW_CONTACT_ID, rawContactId).apply()

        insertName(contentResolver, rawContactId)

        // Phone Number
        val phoneNumbersUri = ContactsContract.Data.CONTENT_URI
        insertListData(
            contentResolver, phoneNumbersUri, rawContactId,
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Phone.TYPE,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            dataList
        )
        insertPhoto(rawContactId, photo)
    }

    /**
     * Inserts a new RawContact with a fixed display name
     */
    private fun insertContact(contentResolver: ContentResolver): Long {
        // Put the display names into a content values
        // row
        val values = ContentValues()
        values.put(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY, "acme secretary")
        values.put(ContactsContract.RawContacts.DISPLAY_NAME_ALTERNATIVE, "acme secretary")
        var result: Uri? = null
        try {
            result = contentResolver.insert(
                ContactsContract.RawContacts.CONTENT_URI,
                values
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // parseId reads the trailing numeric segment of the returned row URI; a null result or a
        // caught exception both give 0.
        return if (result == null) 0L else ContentUris.parseId(result)
    }


    private fun insertName(contentResolver: ContentResolver, rawContactId: Long) {
        // Put the display name into a content values row
        val values = ContentValues()
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
        values.put(
            ContactsContract.Data.MIMETYPE,
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
        )

        // The format resource receives two arguments, the app name and the account display name,
        // in that order.
        val displayName: String = String.format(
            mContext.getString(R.string.incoming_call_preview_step_2_content_text_1),
            mContext.getString(th.co.velravo.rest.R.string.app_name),
            account.getDisplayName()
        )

        values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, displayName)
        values.put(
            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
            "" + mContext.getString(th.co.velravo.rest.R.string.app_name) + " " + mContext.getString(R.string.incoming_call_preview_step_2_secretary_text)
        )

        // The family name is the account display name with "- " before it and a trailing space
        // after it.
        values.put(
            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
            "- ${account.getDisplayName()} "
        )

        try {
            contentResolver.insert(ContactsContract.Data.CONTENT_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inserts list of data into the specified RawContact.
     * @param contentUri unique URI for the type of data being inserted,
     * given as a parameter so this can be used for any type of list
     * data.
     * @param rawContactId the RawContact to which the row or rows are
     * attached
     * @param mimeType the type of data being inserted, as a MIMETYPE
     * @param dataTypeColumnName name of the column where data type is
     * stored
     * @param dataValueColumnName name of the column where data value is
     * stored
     * @param dataList secretary numbers to insert
     */
    private fun insertListData(
        contentResolver: ContentResolver, contentUri: Uri,
        rawContactId: Long, mimeType: String, dataTypeColumnName: String,
        dataValueColumnName: String, dataList: List<SecretaryNumber>?
    ) {
        // Check whether dataList is null. If so, don't
        // execute.
        if (dataList != null) {

            // Create ContentValues row builder
            val values = ContentValues()

            // Add list of data to insert into the Contacts Provider
            val dataRowCount = dataList.size
            // A single ContentValues is reused; clear() on each pass stops columns from the
            // previous number carrying over.
            for (i in 0 until dataRowCount) {

                val data: SecretaryNumber = dataList[i]
                values.clear()
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                values.put(ContactsContract.Data.MIMETYPE, mimeType)
                // Every number gets the same fixed type code 2, whatever the SecretaryNumber
                // holds.
                values.put(dataTypeColumnName, 2)
                values.put(dataValueColumnName, data.number)
                try {
                    // Each number is inserted on its own, so one failure only loses that row and
                    // the loop continues.
                    contentResolver.insert(contentUri, values)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The photo bytes go into the row unchanged; bitmapToByteArray is one way to produce them.
     */
    fun insertPhoto(rawContactId: Long, photo: ByteArray) {
        val contentResolver = mContext.contentResolver

        // Put the photo into a content values row
        val values = ContentValues()
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
        values.put(
            ContactsContract.Data.MIMETYPE,
            ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
        )
        values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, photo)

        try {
            contentResolver.insert(ContactsContract.Data.CONTENT_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getRawContactIdByName(givenName: String, familyName: String): Long {
        val contentResolver = mContext.contentResolver
        val projection = arrayOf(ContactsContract.RawContacts._ID)
        // Matches the display-name column exactly against the given name and family name joined by
        // one space.
        val where =
            ContactsContract.Contacts.DISPLAY_NAME + " = ?"
        val cursor = contentResolver.query(
            ContactsContract.RawContacts.CONTENT_URI, projection, where,
            arrayOf(givenName + " " + familyName), null
        )
        var id: Long = -1
        if (cursor != null && cursor.count > 0) {
            // When several raw contacts share that name, the last row in cursor order wins; no
            // match, or a null cursor, leaves -1.
            cursor.moveToLast()
            id = cursor.getLong(cursor.getColumnIndex(ContactsContract.RawContacts._ID))
        }
        cursor?.close()
        return id
    }

    /**
     * Returns null for a null or empty number without querying.
     */
    fun contactIdByPhoneNumber(phoneNumber: String?): String? {
        var contactId: String? = null
        if (phoneNumber != null && phoneNumber.isNotEmpty()) {
            // Encode the phone number and build the filter URI.
            val contactUri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)
            )
            // Query the filter URI.
            val cursor = mContext.contentResolver.query(
                contactUri, arrayOf(ContactsContract.Contacts._ID), null, null, null
            )
            if (cursor != null) {
                // The loop keeps overwriting, so when the lookup matches several contacts the id
                // from the last row is returned.
                while (cursor.moveToNext()) {
                    contactId =
                        cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                }
                cursor.close()
            }
        }
        return contactId
    }

    fun updateContactPhone(dataList: List<SecretaryNumber>, rawContactId: Long): Int {
        val contentResolver = mContext.contentResolver
        // Any id of 0 or more is accepted, including the 0 that insertContact returns on failure;
        // only negative ids such as the -1 from getRawContactIdByName give 0.
        return if (rawContactId > -1) {
            val phoneNumbersUri = ContactsContract.Data.CONTENT_URI

            val filterSecretaryNumber = arrayListOf<SecretaryNumber>()
            for (item in dataList) {
                // contactExists returns false when READ_CONTACTS is not granted, so without that
                // permission every number passes the filter and is inserted again.
                val isExists: Boolean = contactExists(mContext, item.number)
                if (!isExists) filterSecretaryNumber.add(item)
            }

            insertListData(
                contentResolver, phoneNumbersUri, rawContactId,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                filterSecretaryNumber
            )
            // The result is 1 whenever the id was accepted, even if the filter removed every
            // number and nothing was inserted.
            1
        } else 0
    }

    private fun updatePhoneNumber(
        contentResolver: ContentResolver, rawContactId: Long, phoneType: Int,
        newPhoneNumber: String
    ) {
        val values = ContentValues()
        values.put(ContactsContract.Data.DATA1, newPhoneNumber)
        // Selects this raw contact's phone rows of one type, for example "raw_contact_id=42 and
        // mimetype = '...' and data2 = 3" for id 42 and type 3. The values are written straight
        // into the SQL text, and the selection arguments are null.
        val selectPhone = StringBuffer()
            .append(ContactsContract.RawContacts.Data.RAW_CONTACT_ID)
            .append("=").append(rawContactId)
            .append(" and ")
            .append(ContactsContract.Data.MIMETYPE).append(" = '")
            .append(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE).append("'")
            .append(" and ")
            .append(ContactsContract.CommonDataKinds.Phone.TYPE).append(" = ")
            .append(phoneType).toString()
        // Writes the new number into DATA1 of every matching row; with no match nothing changes,
        // and no result is returned.
        contentResolver.update(ContactsContract.Data.CONTENT_URI, values, selectPhone, null)
    }

    fun contactExists(context: Context, number: String?): Boolean {
        /// number is the phone number
        val lookupUri = Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)
        )
        val mPhoneNumberProjection = arrayOf(
            ContactsContract.PhoneLookup._ID,
            ContactsContract.PhoneLookup.NUMBER,
            ContactsContract.PhoneLookup.DISPLAY_NAME
        )
        // Without READ_CONTACTS the method returns false without querying.
        val granted = PermissionChecker.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        )

        if (granted == PackageManager.PERMISSION_GRANTED) {
            // moveToFirst is true if the lookup found at least one contact for the number; use
            // closes the cursor, and a null cursor gives false.
            return context.contentResolver.query(
                lookupUri,
                mPhoneNumberProjection,
                null,
                null,
                null
            )
                ?.use { cur -> return cur.moveToFirst() }
                ?: return false

        }
        return false
    }

    fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // Compresses to PNG into an in-memory buffer and returns its bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
        return stream.toByteArray()
    }

    /**
     * Digits are kept only when a plus sign is present: "+66 81-234" becomes "6681234", while
     * "081-234" is returned unchanged.
     */
    fun getOnlyNumber(string: String): String {
        var string = string
        if (string.contains("+")) {
            string = string.filter { it.isDigit() }
        }

        return string
    }

    fun getPhotoUri(id: Long): Uri? {
        val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)
        // The returned URI is built before the query and depends only on the id; the query below
        // only decides whether it is returned.
        val uri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)
        // Counts as having a photo if any Data row for this contact id has the photo MIME type;
        // with no such row, or a null cursor, the result is null.
        val cursor = this.mContext.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            null,
            ContactsContract.Data.CONTACT_ID
                    + "=" + id
                    + " AND "
                    + ContactsContract.Data.MIMETYPE
                    + "='" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'", null, null
        )
        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close()
                return null
            }
            cursor.close()
        } else {
            return null
        }
        return uri
    }

    fun getContactDisplayName(id: Long): String? {
        val cr = mContext.contentResolver
        val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)
        val cursor = cr.query(
            contactUri,
            arrayOf(ContactsContract.Contacts.DISPLAY_NAME), null, null, null
        )
        var display: String? = null
        if (cursor != null) {
            // The contact URI points at a single id, so normally at most one row is read; if there
            // are none, display stays null.
            while (cursor.moveToNext()) {
                display = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
            }
            cursor.close()
        }
        return display
    }

    fun canDrawOverlay(): Boolean {
        // Before Android M no runtime overlay permission exists, so true is returned; from M on,
        // the system setting decides.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(mContext)
        } else true
    }
}
