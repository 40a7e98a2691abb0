package th.co.velravo.rest.client.contact.data.source.local

import th.co.velravo.rest.model.contacts.ContactPerson

interface IContactPersonsDao {

    /**
     * contactId is an Int here but a String in deleteContacts, so callers convert between them.
     */
    fun getContact(userAccountId: Int, contactId: Int): ContactPerson?

    fun getSyncedContacts(userAccountId: Int): List<ContactPerson>

    fun getContacts(userAccountId: Int): List<ContactPerson>

    /**
     * Paged variant; limit caps the rows returned and offset skips the first ones.
     */
    fun getContacts(userAccountId: Int, limit: Int, offset: Int): List<ContactPerson>

    /**
     * Takes no account id, unlike the two-argument getContact.
     */
    fun getContact(contactId: Int): ContactPerson?

    fun insert(contact: ContactPerson)

    fun update(contact: ContactPerson)

    fun delete(contact: ContactPerson)

    fun deleteContacts(userAccountId: Int, contactId: String)

    fun deleteContacts(userAccountId: Int)

    fun deleteContacts()
}
