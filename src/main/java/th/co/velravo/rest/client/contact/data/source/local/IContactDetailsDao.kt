package th.co.velravo.rest.client.contact.data.source.local

import th.co.velravo.rest.model.contacts.ContactDetail

interface IContactDetailsDao {

    fun getContactDetails(userAccountId: Int, contactId: String): List<ContactDetail>

    fun insert(detail: ContactDetail)

    fun update(detail: ContactDetail)

    fun delete(detail: ContactDetail)

    fun deleteContactDetails(userAccountId: Int, contactId: String)

    /**
     * Takes no account id, so it cannot be limited to one user account.
     */
    fun deleteContactDetails(contactId: String)

    /**
     * Takes no key at all.
     */
    fun deleteContactDetails()
}
