/*
 * Eight constants naming address book entry attributes; their ordinals follow declaration order.
 */
package th.co.velravo.rest.model.contacts

enum class AddressBookAttributes{
    SALUTATION,
    FIRST_NAME,
    LAST_NAME,
    COMPANY,
    CONTACTS_SIZE,
    FORMFIELD,
    ADDRESS,
    CATEGORY
}
