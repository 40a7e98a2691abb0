package th.co.velravo.rest.client.vip.data.source.local

import th.co.velravo.rest.model.contacts.ContactCategory

/**
 * Storage for contact categories. A single-category lookup may return null when nothing matches
 * contact id and name; list queries return a non-null list. deleteContactCategories is overloaded:
 * with a contact id it deletes that contact's categories, without one it deletes all.
 */
interface IContactCategoriesDao {

    /**
     * Inserts a contact category.
     *
     * @param detail Category to be inserted.
     */
    fun insert(detail: ContactCategory)

    /**
     * Update a contact category.
     *
     * @param detail category to be updated.
     */
    fun update(detail: ContactCategory)

    /**
     * Delete a contact category.
     *
     * @param detail category to be deleted.
     */
    fun delete(detail: ContactCategory)

    /**
     * Delete the categories of a contact by contact_id.
     *
     * @param contactId contactID to delete category
     */
    fun deleteContactCategories(contactId: String)

    /**
     * Delete all contact category.
     */
    fun deleteContactCategories()

    /**
     * Select a contact category by contact_id and name.
     *
     * @param contactId contactId of category.
     * @param name name of category.
     * @return the category from the table.
     */
    fun getCategory(contactId: String, name: String): ContactCategory?

    /**
     * Returns List of contact category by contact_id
     * @param contactId contactId of ContactCategory category
     * @return List of ContactCategories
     */
    fun getContactCategories(contactId: String): List<ContactCategory>

    /**
     * Returns List of vip contact category by contact_id
     * @param contactId contactId of ContactCategory category
     * @return List of ContactCategories
     */
    fun getVipCategories(contactId: String): List<ContactCategory>

}
