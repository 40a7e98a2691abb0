package th.co.velravo.rest.client.contact.data.source.local

import th.co.velravo.rest.model.contacts.AddressBookEntry

interface IAddressBookEntryDao {

    /**
     * abPersonId is a String here, while the child DAOs take it as an Int.
     */
    fun delete(userAccountId: Int, abPersonId: String)

    /**
     * Takes no account id, so this delete cannot be limited to one account.
     */
    fun delete(abPersonId: String)

    fun getEntry(addressBookId: Int, abPersonId: String): AddressBookEntry?

    fun getByContactId(userAccountId: Int, contactId: String): AddressBookEntry?

    fun getByAddressBookPersonId(abPersonId: String): AddressBookEntry?

    fun getEntryIds(addressBookId: Int): List<String>

    fun getSyncedEntryIds(addressBookId: Int): List<String>

    fun insert(entry: AddressBookEntry)

    fun update(entry: AddressBookEntry)

    fun delete(entry: AddressBookEntry)

    fun deleteAllEntries(userAccountId: Int)

    fun getEntries(userAccountId: Int): List<AddressBookEntry>

    /**
     * Paged variant of getEntries; limit caps the rows returned and offset skips the first ones.
     */
    fun getEntries(userAccountId: Int, limit: Int, offset: Int): List<AddressBookEntry>
}
