package th.co.velravo.rest.client.vip.data.source.local

import th.co.velravo.rest.client.contact.data.ContactReference

/**
 * Interface for contact references
 */
interface IContactReferencesDao {

    /**
     * Insert a contact reference.
     *
     * @param contactReference the reference to be inserted.
     */
    fun insert(contactReference: ContactReference)

    /**
     * Update a contact reference.
     *
     * @param contactReference reference to be updated.
     */
    fun update(contactReference: ContactReference)

    /**
     * Delete a contact reference.
     *
     * @param contactReference reference to be deleted.
     */
    fun delete(contactReference: ContactReference)

    /**
     * Delete all contact reference for specific UserAccount
     */
    fun deleteContactReferences(userAccountId: Int)

    /**
     * Delete all contact references
     */
    fun deleteAllContactReferences()

    /**
     * Select all contact references for account
     */
    fun getContactReferences(userAccountId: Int): List<ContactReference>

    /**
     * Select a contact reference of an account by contact id
     */
    fun getContactReference(userAccountId: Int,contactId: String): ContactReference?

    /**
     * Select a contact reference by contact id
     */
    fun getContactReference(contactId: String): ContactReference?

    /**
     * Select all vip contact references for account
     */
    fun getVipContactsReference(userAccountId: Int): List<ContactReference>
}
