package th.co.velravo.rest.client.contact.data.source.local

import th.co.velravo.rest.model.contacts.AddressBookCategory

interface IAddressBookCategoryDao {

    fun getCategories(userAccountId: Int, abPersonId: Int): List<AddressBookCategory>

    fun insert(category: AddressBookCategory)

    fun update(category: AddressBookCategory)

    fun delete(category: AddressBookCategory)

    /**
     * Categories are keyed by user account, whereas addresses are keyed by address book.
     */
    fun deleteCategories(userAccountId: Int, abPersonId: Int)

    fun deleteCategoriesForUser(userAccountId: Int)

    /**
     * Takes no user account id, so this overload cannot be limited to one account.
     */
    fun deleteCategories(abPersonId: Int)
}
