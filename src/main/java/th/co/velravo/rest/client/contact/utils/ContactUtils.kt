/*
 * Helpers for address book contact data: copying a ContactPerson into an AddressBookEntry, turning
 * a TelephoneType into a readable label, checking contact permissions, reading the device id,
 * tagging a contact as VIP, validating a contact and detecting entries with duplicate names. The
 * object holds no state, so the methods can be called independently and in any order.
 */
package th.co.velravo.rest.client.contact.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.content.PermissionChecker
import de.miverix.android.R
import th.co.velravo.rest.model.contacts.AddressBookAddress
import th.co.velravo.rest.model.contacts.AddressBookContact
import th.co.velravo.rest.model.contacts.AddressBookEntry
import th.co.velravo.rest.model.contacts.ContactCategory
import th.co.velravo.rest.model.contacts.ContactPerson
import th.co.velravo.rest.model.contacts.TelephoneType

object ContactUtils {
    /**
     * Builds a new entry and new contact and address items, copying fields one by one; the
     * address's type is stored as addressType.
     */
    fun contactPersonToAddressBookContact(contactPerson: ContactPerson): AddressBookEntry {
        val entry = AddressBookEntry()

        entry.contactId = contactPerson.contactId
        entry.version = contactPerson.version

        entry.salutation = contactPerson.salutation
        entry.firstName = contactPerson.firstName
        entry.lastName = contactPerson.lastName
        entry.company = contactPerson.company
        val contacts: MutableList<AddressBookContact> = arrayListOf()
        for (contact in contactPerson.contacts) {
            val entityContact = AddressBookContact()

            entityContact.value = contact.value
            entityContact.type = contact.type
            entityContact.telephoneType = contact.telephoneType

            contacts.add(entityContact)
        }
        // An empty source list leaves the entry's own default for contacts in place instead of
        // assigning an empty list.
        if (contacts.isNotEmpty()) {
            entry.contacts = contacts
        }

        val addresses: MutableList<AddressBookAddress> = arrayListOf()
        for (address in contactPerson.addresses) {
            val entityAddress = AddressBookAddress()

            entityAddress.street = address.street
            entityAddress.city = address.city
            entityAddress.country = address.country
            entityAddress.zip = address.zip
            entityAddress.addressType = address.type

            addresses.add(entityAddress)
        }
        if (addresses.isNotEmpty()) {
            entry.addresses = addresses
        }

        return entry
    }

    /**
     * Get the type label
     * @param contact Context used to retrieve resources
     * @param telephoneType the type whose label to retrieve
     */
    fun getReadableTypeLabel(contact: Context, telephoneType: TelephoneType?): String {
        // Returns an empty string for null, and also for any type not listed in the when below.
        var label = ""

        // The contact_type_readable array must hold labels in the order indexed below, with at
        // least 14 entries, or a lookup throws.
        val labels = contact.resources.getStringArray( R.array.contact_type_readable )
        when( telephoneType ) {
            TelephoneType.PHONE_MAIN -> label = labels[ 0 ]
            TelephoneType.PHONE_MOBILE -> label = labels[ 1 ]
            TelephoneType.PHONE_BUSINESS -> label = labels[ 2 ]
            TelephoneType.PHONE_PRIVATE -> label = labels[ 3 ]
            TelephoneType.PHONE_ADDITIONAL -> label = labels[ 4 ]

            TelephoneType.FAX_MAIN -> label = labels[ 5 ]
            TelephoneType.FAX_BUSINESS -> label = labels[ 6 ]
            TelephoneType.FAX_PRIVATE -> label = labels[ 7 ]
            TelephoneType.FAX_ADDITIONAL -> label = labels[ 8 ]

            TelephoneType.EMAIL_MAIN -> label = labels[ 9 ]
            TelephoneType.EMAIL_BUSINESS -> label = labels[ 10 ]
            TelephoneType.EMAIL_PRIVATE -> label = labels[ 11 ]
            TelephoneType.EMAIL_ADDITIONAL -> label = labels[ 12 ]

            TelephoneType.ADDITIONAL -> label = labels[ 13 ]
            else -> {}
        }

        return label
    }

    /**
     * @param context Context used to retrieve permission
     *
     * @return `true` if either READ or WRITE permissions are granted, `false` otherwise
     */
    fun hasContactPermission(context: Context): Boolean {
        // Either permission is enough; because the check short-circuits, WRITE_CONTACTS is only
        // checked when READ_CONTACTS is not granted.
        return PermissionChecker.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED || PermissionChecker.checkSelfPermission(
            context,
            Manifest.permission.WRITE_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun deviceId(context: Context): String {
        // Returns the Settings.Secure.ANDROID_ID value for this device.
        return Settings.Secure.getString( context.contentResolver, Settings.Secure.ANDROID_ID )
    }

    /**
     * Changes the given contact and returns that same instance; it adds a "VIP" category with vip
     * = 1 only when no existing category already counts as VIP.
     */
    fun assignVipToContact(contact: ContactPerson): ContactPerson {
        val categories = contact.categories

        if (!isContainVipCategory(categories)) {
            val vipCategory = ContactCategory()

            vipCategory.contactId = contact.contactId
            vipCategory.name = "VIP"
            vipCategory.vip = 1

            // Appends to a fresh ArrayList copy, so the original categories list, which may be
            // read-only, is never modified in place.
            val contacts = ArrayList(categories)
            contacts.add(vipCategory)
            contact.categories = contacts
        }
        return contact
    }

    fun isValidContact(contact: ContactPerson): Boolean {
        // A contact is valid only if it has a non-empty id, at least one of first name, last name
        // or company, and at least one contact item.
        if (contact.contactId.isEmpty()) {
            return false
        }
        if (contact.firstName.isNullOrEmpty() &&
            contact.lastName.isNullOrEmpty() &&
            contact.company.isNullOrEmpty()
        ) {
            return false
        }
        return contact.contacts.isNotEmpty()
    }

    /**
     * A category counts as VIP if its vip flag is 1 or its name is exactly "VIP" (case-sensitive);
     * one such category is enough.
     */
    private fun isContainVipCategory(categories: List<ContactCategory>): Boolean {
        for (category in categories) {
            if (category.vip == 1) {
                return true
            }
            if (category.name.equals("VIP")) {
                return true
            }
        }
        return false
    }

    /**
     * Two entries are duplicates when their first name, last name and company triples are equal,
     * and null fields compare equal to each other. For example, three entries where two are (Ann,
     * null, null) keep 2 unique entries against a size of 3, so the result is true; an empty list
     * gives false.
     */
    fun hasDuplicatedContact(contacts: List<AddressBookEntry>): Boolean {
        val contactSize = contacts.size
        val nameSet = HashSet<List<String?>>()
        val nameList = ArrayList<AddressBookEntry>()

        for (entry in contacts) {
            val fullname = listOf(entry.firstName, entry.lastName, entry.company)

            // HashSet.add returns false for a triple already seen, so only the first entry with
            // each name reaches nameList.
            if (nameSet.add(fullname)) {
                nameList.add(entry)
            }
        }
        return contactSize != nameList.size
    }
}
