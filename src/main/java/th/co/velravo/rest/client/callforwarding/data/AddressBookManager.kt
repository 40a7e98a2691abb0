/*
 * Reads, creates, updates and deletes address-book entries through a ContentResolver and reports
 * each outcome to a callback. Loading runs on a disk executor and builds one PhoneContact per
 * phone row. It then relabels the entries so that names are distinct and posts the list, or an
 * error, to the main thread. Create, edit and delete run on the caller's thread and call their
 * callbacks directly. Writes are ContentProviderOperation batches against the contacts authority,
 * and the create batch uses back references so that later rows attach to the raw contact inserted
 * first.
 */
package th.co.velravo.rest.client.callforwarding.data

import android.annotation.SuppressLint
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import android.provider.ContactsContract

import de.miverix.android.common.utils.LogUtil

import java.util.Random

import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.PhoneContact

class AddressBookManager : IAddressBookManager {

    /**
     * Created on first use; supplies diskIO for the load work and mainThread for posting its
     * callbacks.
     */
    private val appExecutors: AppExecutors by lazy { AppExecutors() }

    /**
     * Holds the load query's cursor so that closeCursor can reach it; each load replaces it.
     */
    private var cursor: Cursor? = null

    /**
     * Delivers a renamed, name-sorted list through onContactLoaded, or onError when reading or
     * parsing a row throws.
     */
    @SuppressLint("Range")
    override fun getAddressBookPhoneContact(
        resolver: ContentResolver,
        callback: IAddressBookManager.GetContactCallBack
    ) {

        // The query and parsing run off the caller's thread, and both callbacks are posted to the
        // main thread.
        appExecutors.diskIO.execute {

            val phoneContactList = mutableListOf<PhoneContact>()

            val projection = arrayOf(
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.TYPE
            )

            // Columns are read below by position in projection: 0 row id, 1 contact id, 2 number,
            // 3 display name, 4 type.
            cursor = resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + " > 0",
                null,
                null
            )

            if (cursor != null) {

                if (cursor!!.count > 0) {

                    try {

                        if (cursor!!.moveToFirst()) {
                            do {

                                if (cursor == null){
                                    return@execute
                                } else {
                                    // Ids come back as strings and are parsed with toInt; a
                                    // non-numeric value throws into the catch, which reports
                                    // onError for the whole load.
                                    val contactId =
                                        cursor!!.getString(cursor!!.getColumnIndex(projection[1])).toInt()

                                    val phoneId =
                                        cursor!!.getString(cursor!!.getColumnIndex(projection[0])).toInt()

                                    val contactName: String =
                                        cursor!!.getString(cursor!!.getColumnIndex(projection[3]))
                                    val contactNumber: String =
                                        cursor!!.getString(cursor!!.getColumnIndex(projection[2]))

                                    val contactType = cursor!!.getString(cursor!!.getColumnIndex(projection[4]))

                                    // Each phone row becomes its own entry, so a contact with two
                                    // numbers yields two entries that share a contactId; the
                                    // numeric TYPE is turned into a label here for the renaming
                                    // step.
                                    phoneContactList.add(PhoneContact(contactId, phoneId, contactName, contactNumber, getReadableContactType(contactType)))
                                }

                            } while (cursor!!.moveToNext())
                        }

                    } catch (e: Exception) {

                        e.printStackTrace()

                        // The error is posted to the main thread and the load stops here, so
                        // onContactLoaded does not follow.
                        appExecutors.mainThread.execute {

                            callback.onError()

                        }

                        return@execute

                    } finally {

                        // Runs on every path out of the try, including the early return after an
                        // error.
                        cursor?.close()

                    }

                } else {

                    cursor?.close()

                }

            }

            // Also reached when the query returns null or no rows, in which case an empty list is
            // posted.
            val phoneContacts = namingContactsWithContactType(phoneContactList)

            appExecutors.mainThread.execute {

                callback.onContactLoaded(phoneContacts)

            }
        }
    }

    /**
     * Runs synchronously. It inserts one raw contact plus optional name and phone rows, then finds
     * the new contact id by number and returns a PhoneContact through the callback.
     */
    override fun createContact(
        resolver: ContentResolver,
        callForwarding: CallForwardingNumber,
        callback: IAddressBookManager.CreateContactCallBack
    ) {

        val contentProviderOperations = ArrayList<ContentProviderOperation>()
        var rawContactInsertIndex = 0

        val insertAB =
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)

        // The raw contact is inserted with no account type or name set.
        contentProviderOperations.add(
            insertAB
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null as String?)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null as String?).build()
        )

        // Always 0 here: the raw-contact insert's position, which the name and phone rows
        // reference so that the provider fills in the new raw contact id.
        rawContactInsertIndex = contentProviderOperations.size - 1

        val number = callForwarding.reachability?.destination
        // Precondition: reachability with non-null name and destination; otherwise a !! throws
        // before the batch is built and no callback runs.
        val name = callForwarding.reachability?.name!!

        // An empty name adds no name row; formatName splits a non-empty one into given, middle and
        // family parts.
        if (name.isNotEmpty()) {
            val formattedName = formatName(name)
            contentProviderOperations.add(
                ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                        ContactsContract.Data.RAW_CONTACT_ID,
                        rawContactInsertIndex
                    )
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                        formattedName[0]
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                        formattedName[1]
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                        formattedName[2]
                    )
                    .build()
            )
        }

        // An empty number adds no phone row.
        if (number!!.isNotEmpty()) {

            contentProviderOperations.add(
                ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                        ContactsContract.Data.RAW_CONTACT_ID,
                        rawContactInsertIndex
                    )
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                    )
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
                    .withValue(
                        ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                    )
                    .build()
            )
        }

        try {

            val phoneDetails = resolver.applyBatch(
                ContactsContract.AUTHORITY,
                contentProviderOperations
            )

            // The phone-number insert is the last operation of the batch whenever a number row
            // was added.
            val rawContactUri: Uri? = phoneDetails[phoneDetails.size - 1].uri

            // The new data row id is the last path segment of the result URI; for example, a URI
            // ending in /data/512 yields "512".
            val rawContactUriString = rawContactUri.toString()
            val lastIndexSlash = rawContactUriString.lastIndexOf("/")
            val phoneIdIndex = rawContactUriString.length
            val newPhoneId = rawContactUriString.subSequence(lastIndexSlash + 1, phoneIdIndex).toString()

            // The batch results hold raw-contact and data-row URIs but not the aggregated contact
            // id, so that id is found by phone lookup; a miss throws and the catch turns it into
            // onError.
            val newContactId = getContactIdFromNumber(resolver, number).toString()

            LogUtil.d("CallForwarding_LOG", ">>>>>>>>>> createContact: <<<<<<<<<")
            LogUtil.d("CallForwarding_LOG", "createContact: CONTACT_ID: $newContactId")
            LogUtil.d("CallForwarding_LOG", "createContact: PHONE_ID: $newPhoneId")
            LogUtil.d("CallForwarding_LOG", "createContact: NUMBER: $number")
            LogUtil.d("CallForwarding_LOG", "createContact: NAME: $name")
            LogUtil.d("CallForwarding_LOG", ">>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<")

            // toInt on either id can throw, which is also reported as onError.
            callback.onCreated(PhoneContact(newContactId.toInt(), newPhoneId.toInt(), name, number))

        } catch (e: Throwable) {

            e.printStackTrace()

            callback.onError()

        }

    }

    /**
     * Updates the number and the structured name of an existing contact in one batch on the
     * caller's thread.
     */
    override fun editExistingContact(
        resolver: ContentResolver,
        contact: PhoneContact,
        callback: IAddressBookManager.EditContactCallBack
    ) {

        /*
         * By not using contact_id as the selection in the update process, it needs to use phoneId
         * instead. So it is required at the function to update existing contact.
         * */
        if (contact.phoneId != null) {

            // Matches only the row whose id is phoneId and that is a phone row of type mobile, so
            // a number stored under another type is not changed.
            val operations = ArrayList<ContentProviderOperation>()
            operations.add(
                ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                    .withSelection(
                        ContactsContract.Data._ID +
                                "=? AND " +
                                ContactsContract.Data.MIMETYPE +
                                "=? AND " +
                                ContactsContract.CommonDataKinds.Phone.TYPE +
                                "=?",
                        arrayOf(
                            contact.phoneId.toString(),
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE.toString()
                        )
                    )
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, contact.contactNumber)
                    .build()
            )

            // contactName must be non-null. "Anna Lee" writes given "Anna", an empty middle name
            // and family "Lee", replacing any previous middle name; this row is matched by
            // contactId.
            val formattedName = formatName(contact.contactName!!)
            operations.add(
                ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                    .withSelection(
                        ContactsContract.Data.CONTACT_ID +
                                "=? AND " +
                                ContactsContract.Data.MIMETYPE +
                                "=?",
                        arrayOf(
                            contact.contactId.toString(),
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                        )
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                        formattedName[0]
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                        formattedName[1]
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                        formattedName[2]
                    )
                    .build()
            )

            // Only these two exception types become onError; any other exception from applyBatch
            // reaches the caller.
            try {

                resolver.applyBatch(ContactsContract.AUTHORITY, operations)

                callback.onUpdated()

            } catch (e: RemoteException) {

                e.printStackTrace()

                callback.onError()

            } catch (e: OperationApplicationException) {

                e.printStackTrace()

                callback.onError()

            }

        } else {

            callback.onError()

        }
    }

    /**
     * With contactId set, every raw contact of that contact is deleted. Otherwise only the single
     * data row with phoneId is deleted. If both are null, no operation is added.
     */
    override fun deleteExistingContact(
        resolver: ContentResolver,
        contact: PhoneContact,
        callback: IAddressBookManager.DeleteContactCallBack
    ) {

        val contentProviderOperation = ArrayList<ContentProviderOperation>()

        if (contact.contactId != null) {

            contentProviderOperation.add(
                ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                    .withSelection(
                        ContactsContract.RawContacts.CONTACT_ID + " = ? ",
                        arrayOf(contact.contactId.toString())
                    )
                    .build()
            )

        } else if (contact.phoneId != null) {

            contentProviderOperation.add(
                ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                    .withSelection(
                        ContactsContract.Data._ID + " =? ",
                        arrayOf(contact.phoneId.toString())
                    )
                    .build()
            )

        }

        // As in the edit, only RemoteException and OperationApplicationException are turned into
        // onError.
        try {
            resolver.applyBatch(ContactsContract.AUTHORITY, contentProviderOperation)
            callback.onDeleted()
        } catch (e: RemoteException) {
            e.printStackTrace()
            callback.onError()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            callback.onError()
        }

    }

    /**
     * Looks the number up through PhoneLookup's filter URI, whose _ID is a contact id, and throws
     * IllegalStateException when no row matches.
     */
    private fun getContactIdFromNumber(
        resolver: ContentResolver,
        contactNumber: String
    ): Int {

        // Encoding keeps characters such as + or # inside the single appended path segment.
        val uri: String = Uri.encode(contactNumber)
        var phoneContactID: Int? = null
        val contactLookupCursor = resolver.query(
            Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                uri
            ),
            arrayOf(
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup._ID
            ),
            null, null, null
        )

        // When several contacts share the number, each row overwrites the result, so the last one
        // read is returned.
        while (contactLookupCursor!!.moveToNext()) {
            phoneContactID = contactLookupCursor
                .getInt(contactLookupCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID))
        }

        contactLookupCursor.close()

        return phoneContactID ?: throw IllegalStateException("No contact found for the number")

    }

    /**
     * Returns one PhoneContact, without a type label, for the contact's phone rows. It returns
     * null when the query is null, yields no rows or fails while reading; the exception is only
     * printed.
     */
    @SuppressLint("Range")
    fun getContactFromContactId(resolver: ContentResolver, contactId: Int): PhoneContact? {
        var contact: PhoneContact? = null
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        )
        // Filters phone rows by contact id, so a contact without any phone number gives null.
        val selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "= ? "
        val selectionArgs = arrayOf(contactId.toString())

        val cursor = resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )

        if (cursor != null) {

            if (cursor.count > 0) {
                try {

                    if (cursor.moveToFirst()) {

                        LogUtil.d(
                            "CallForwarding_LOG",
                            "getContactFromContactId: ${cursor.getColumnIndex(projection[3])}"
                        )

                        do {

                            val id = cursor.getString(cursor.getColumnIndex(projection[1])).toInt()
                            val phoneId = cursor.getString(cursor.getColumnIndex(projection[0])).toInt()
                            val name: String = cursor.getString(cursor.getColumnIndex(projection[3]))
                            val number: String = cursor.getString(cursor.getColumnIndex(projection[2]))

                            // Each row replaces the previous one, so for a contact with several
                            // numbers only the last row read is returned.
                            contact = PhoneContact(id, phoneId, name, number)

                        } while (cursor.moveToNext())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    cursor.close()
                }
            } else {
                cursor.close()
            }
        }

        return contact
    }

    /**
     * Splits on single spaces into given, middle and family names. "Lee" gives given "Lee". "Anna
     * Lee" gives given "Anna" and family "Lee". "Anna Maria Lee Tan" gives given "Anna Maria "
     * with a trailing space from the loop, middle "Lee" and family "Tan".
     */
    private fun formatName(nameString: String): Array<String> {
        var givenName = ""
        var middleName = ""
        var familyName = ""
        // Trailing empty pieces are dropped, so an empty or all-space name yields size 0 and all
        // three parts stay empty.
        val nameArray: Array<String> = nameString.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        when (nameArray.size) {
            0 -> {}
            1 -> givenName = nameArray[0]
            2 -> {
                givenName = nameArray[0]
                familyName = nameArray[1]
            }
            else -> {
                // With three or more words, the last two become family and middle names and all
                // earlier words join into the given name.
                familyName = nameArray[nameArray.size - 1]
                middleName = nameArray[nameArray.size - 2]
                for (i in 0 until nameArray.size - 2) givenName += nameArray[i] + " "
            }
        }

        return arrayOf(givenName, middleName, familyName)
    }

    /**
     * Makes list labels distinct. Entries whose contactId occurs more than once get " - " and
     * their type label. The list is then sorted by name, and names that are still equal get a
     * running suffix. For example, Ann with Home and Mobile numbers becomes "Ann - Home" and "Ann
     * - Mobile", and two separate contacts named Bob become "Bob" and "Bob(2)".
     */
    private fun namingContactsWithContactType(contacts: MutableList<PhoneContact>): MutableList<PhoneContact> {

        val duplicatedIdContactList = mutableListOf<PhoneContact>()
        val phoneContactList = mutableListOf<PhoneContact>()

        contacts.forEach { contact ->

            if (contacts.count { it.contactId == contact.contactId } > 1) {

                duplicatedIdContactList.add(contact)

            } else {

                phoneContactList.add(contact)

            }

        }

        // Duplicate-id entries are appended after the unique ones, and the sort below puts
        // everything back in name order.
        duplicatedIdContactList.forEach { contact ->
            val contactType = contact.contactType
            // An entry whose type label is null keeps its bare name and can still equal another
            // name; the suffix step handles that.
            if (contactType != null) {
                contact.contactName += " - " + contact.contactType
            }
            phoneContactList.add(contact)

        }

        // sortBy keeps entries with equal names in their current order and places null names
        // first.
        if (phoneContactList.size > 1) {

            phoneContactList.sortBy { it.contactName }

        }

        // After sorting, equal names are adjacent, so one pass that compares each name with the
        // previous one is enough.
        var name: String? = ""
        var counter = 1

        phoneContactList.forEachIndexed { index, phoneContact ->

            if (index == 0) {
                name = phoneContact.contactName
            } else if (name == phoneContact.contactName) {
                name = phoneContact.contactName
                // name keeps the unsuffixed value, so a third Bob is compared with "Bob" and
                // becomes "Bob(3)".
                counter += 1
                phoneContact.contactName = "${phoneContact.contactName}($counter)"
            } else {
                name = phoneContact.contactName
                counter = 1
            }

        }

        return phoneContactList
    }

    /**
     * Maps the TYPE column value, read as a string, to a display label; null, non-numeric or
     * unlisted values give null.
     */
    private fun getReadableContactType(contactType: String?): String? {
        return try {
            if (contactType != null) {
                when (contactType.toInt()) {
                    0 -> "Custom"
                    1 -> "Home"
                    2 -> "Mobile"
                    3 -> "Work"
                    4 -> "Work Fax"
                    5 -> "Home Fax"
                    6 -> "Pager"
                    7 -> "Other"
                    8 -> "Callback"
                    9 -> "Car"
                    10 -> "Company Main"
                    11 -> "ISDN"
                    12 -> "Main"
                    13 -> "Other Fax"
                    14 -> "Radio"
                    15 -> "Telex"
                    16 -> "TTY TDD"
                    17 -> "Work Mobile"
                    18 -> "Work Pager"
                    19 -> "Assistant"
                    20 -> "MMS"
                    else -> null
                }
            } else {
                null
            }
        } catch (e : Exception) {
            null
        }
    }

    /**
     * Closes the cursor from the most recent load, which the load task also closes itself; the
     * field keeps its reference afterwards.
     */
    override fun closeCursor() {

        cursor?.close()

    }

}
