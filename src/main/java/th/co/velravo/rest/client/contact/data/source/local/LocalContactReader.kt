package th.co.velravo.rest.client.contact.data.source.local

import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract
import th.co.velravo.rest.client.contact.utils.ContactDetailTypeConverter
import th.co.velravo.rest.model.contacts.ContactDetail
import th.co.velravo.rest.model.contacts.ContactPerson

/**
 * Reads the contacts of the device's address book (ContactsContract Data rows folded into one
 * ContactPerson per contact). A contact keeps its phone numbers and email addresses as details;
 * the version is the sum of its raw contacts' versions, so any change on the device changes it.
 */
object LocalContactReader {

    private const val SALUTATION_LIMIT = 30
    private const val NAME_LIMIT = 65
    private const val DATA_LIMIT = 50

    private val PROJECTION = arrayOf(
        ContactsContract.Data.CONTACT_ID,
        ContactsContract.Data.MIMETYPE,
        ContactsContract.Data.DATA1,
        ContactsContract.Data.DATA2,
        ContactsContract.Data.DATA3,
        ContactsContract.Data.DATA4,
        ContactsContract.Data.DATA_VERSION,
        ContactsContract.Data.PHOTO_THUMBNAIL_URI
    )

    private val MIME_TYPES = arrayOf(
        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
    )

    private val MIME_TYPE_SELECTION = MIME_TYPES.joinToString(" OR ") { "${ContactsContract.Data.MIMETYPE} = ?" }

    fun getContacts(contentResolver: ContentResolver): List<ContactPerson> {
        val cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, PROJECTION,
            MIME_TYPE_SELECTION, MIME_TYPES, null)
        return cursor?.use { readContacts(it) } ?: emptyList()
    }

    fun getContactsById(contactId: String, contentResolver: ContentResolver): List<ContactPerson> {
        val cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, PROJECTION,
            "${ContactsContract.Data.CONTACT_ID} = ? AND ($MIME_TYPE_SELECTION)", arrayOf(contactId) + MIME_TYPES, null)
        return cursor?.use { readContacts(it) } ?: emptyList()
    }

    private fun readContacts(cursor: Cursor): List<ContactPerson> {
        val contacts = LinkedHashMap<String, ContactPerson>()
        while (cursor.moveToNext()) {
            val contactId = cursor.getString(0) ?: continue
            val contact = contacts.getOrPut(contactId) {
                ContactPerson().also {
                    it.contactId = contactId
                    it.contacts = ArrayList()
                }
            }
            contact.version += cursor.getInt(6)
            when (cursor.getString(1)) {
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE ->
                    addDetail(contact, cursor.getString(2), ContactDetailTypeConverter.convertPhoneType(cursor.getInt(3)))
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE ->
                    addDetail(contact, cursor.getString(2), ContactDetailTypeConverter.convertEmailType(cursor.getInt(3)))
                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE ->
                    contact.company = limit(cursor.getString(2), NAME_LIMIT)
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                    contact.firstName = limit(cursor.getString(3), NAME_LIMIT)
                    contact.lastName = limit(cursor.getString(4), NAME_LIMIT)
                    contact.salutation = limit(cursor.getString(5), SALUTATION_LIMIT)
                    contact.imageURI = cursor.getString(7)
                }
            }
        }
        return contacts.values.toList()
    }

    private fun addDetail(contact: ContactPerson, value: String?, telephoneType: th.co.velravo.rest.model.contacts.TelephoneType) {
        val detailValue = limit(value, DATA_LIMIT) ?: return
        val detail = ContactDetail(contactId = contact.contactId, value = detailValue, type = telephoneType.name)
        detail.telephoneType = telephoneType
        if (contact.contacts.none { it.value == detail.value && it.type == detail.type }) {
            contact.contacts = contact.contacts + detail
        }
    }

    private fun limit(value: String?, limit: Int): String? {
        return value?.let { if (it.length > limit) it.substring(0, limit) else it }?.trim()
    }
}
