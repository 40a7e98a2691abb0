package th.co.velravo.rest.client.contact

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract

/**
 * The device's address book for the tests: the rows of ContactsContract.Data that the app reads
 * (names, organisations, phone numbers, e-mail addresses), answering queries by MIME type and contact.
 */
class DeviceAddressBook : ContentProvider() {

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val columns = projection ?: arrayOf(ContactsContract.Data.CONTACT_ID, ContactsContract.Data.MIMETYPE)
        val args = selectionArgs?.toList() ?: emptyList()
        val byContact = selection?.startsWith(ContactsContract.Data.CONTACT_ID) == true
        val cursor = MatrixCursor(columns)
        rows.filter { row ->
            (!byContact || row[ContactsContract.Data.CONTACT_ID] == args.first()) &&
                (args.isEmpty() || row[ContactsContract.Data.MIMETYPE] in args)
        }.forEach { row -> cursor.addRow(columns.map { row[it] }) }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        val rows = mutableListOf<Map<String, Any?>>()

        fun person(contactId: String, firstName: String?, lastName: String?, company: String? = null, phone: String? = null, email: String? = null) {
            fun row(mimeType: String, vararg data: Pair<String, Any?>) {
                rows += mapOf(ContactsContract.Data.CONTACT_ID to contactId, ContactsContract.Data.MIMETYPE to mimeType,
                    ContactsContract.Data.DATA_VERSION to 1) + data
            }
            row(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                ContactsContract.Data.DATA2 to firstName, ContactsContract.Data.DATA3 to lastName)
            company?.let { row(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, ContactsContract.Data.DATA1 to it) }
            phone?.let { row(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, ContactsContract.Data.DATA1 to it,
                ContactsContract.Data.DATA2 to ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) }
            email?.let { row(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, ContactsContract.Data.DATA1 to it,
                ContactsContract.Data.DATA2 to ContactsContract.CommonDataKinds.Email.TYPE_WORK) }
        }
    }
}
