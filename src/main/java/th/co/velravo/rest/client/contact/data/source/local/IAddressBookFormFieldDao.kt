package th.co.velravo.rest.client.contact.data.source.local

import th.co.velravo.rest.model.contacts.AddressBookFormField

interface IAddressBookFormFieldDao {
    fun getFormFields(addressBookId: Int, abPersonId: Int): List<AddressBookFormField>

    fun insert(formField: AddressBookFormField)

    fun update(formField: AddressBookFormField)

    fun delete(formField: AddressBookFormField)

    fun deleteFormFields(addressBookId: Int, abPersonId: Int)

    /**
     * Takes no address book id, so it cannot be limited to one book.
     */
    fun deleteFormFields(abPersonId: Int)

    /**
     * Clears one address book's fields for every person.
     */
    fun deleteAllFormFields(addressBookId: Int)
}
