/*
 * Names the two kinds of contact list: contact persons and address book entries.
 */
package th.co.velravo.rest.client.contact.debug

enum class ContactsFilterType {
    CONTACTPERSON,
    ADDRESSBOOKENTRY
}
