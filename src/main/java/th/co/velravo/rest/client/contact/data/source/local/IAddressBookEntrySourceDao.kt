package th.co.velravo.rest.client.contact.data.source.local

import th.co.velravo.rest.model.contacts.AddressBookEntrySource

interface IAddressBookEntrySourceDao {

    fun getEntrySources(addressBookEntryId: Int): List<AddressBookEntrySource>

    fun insert(entrySource: AddressBookEntrySource)

    fun update(entrySource: AddressBookEntrySource)

    fun delete(entrySource: AddressBookEntrySource)

    /**
     * Keyed by the entry's Int id, not by abPersonId or address book.
     */
    fun deleteEntrySources(addressBookEntryId: Int)

    /**
     * Takes no key, so it cannot be limited to one entry.
     */
    fun deleteAllEntrySources()
}
