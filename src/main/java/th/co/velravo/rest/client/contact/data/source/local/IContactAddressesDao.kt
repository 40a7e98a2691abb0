package th.co.velravo.rest.client.contact.data.source.local

import th.co.velravo.rest.model.contacts.ContactAddress

interface IContactAddressesDao {

    /**
     * Contact ids are Strings here, unlike the Int ids in IContactPersonsDao.getContact.
     */
    fun getContactAddresses(userAccountId: Int, contactId: String): List<ContactAddress>

    fun insert(address: ContactAddress)

    fun update(address: ContactAddress)

    fun delete(address: ContactAddress)

    fun deleteContactAddress(userAccountId: Int, contactId: String)

    fun deleteContactDetails()

}
