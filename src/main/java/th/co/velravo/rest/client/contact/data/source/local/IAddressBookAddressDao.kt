package th.co.velravo.rest.client.contact.data.source.local

import th.co.velravo.rest.model.contacts.AddressBookAddress

interface IAddressBookAddressDao {
    fun getAddresses(addressBookId: Int, abPersonId: Int): List<AddressBookAddress>

    fun insert(address: AddressBookAddress)

    fun update(address: AddressBookAddress)

    fun delete(address: AddressBookAddress)

    /**
     * Removes every address of one person in one address book; other books keep theirs.
     */
    fun deleteAddresses(addressBookId: Int, abPersonId: Int)

    fun deleteAllAddresses()
}
