package th.co.velravo.rest.client.contact.data.source.local

import th.co.velravo.rest.model.contacts.AddressBookContact

interface IAddressBookContactDao {

    fun getContacts(addressBookId: Int, abPersonId: Int): List<AddressBookContact>

    fun insert(contact: AddressBookContact)

    fun update(contact: AddressBookContact)

    fun delete(contact: AddressBookContact)

    fun deleteContacts(addressBookId: Int, abPersonId: Int)

    /**
     * Clears by user account, while reads and per-person deletes are keyed by address book.
     */
    fun deleteContactsByUserAccount(userAccountId: Int)
}
