/*
 * Enumerates the two list filters: every contact, or VIP contacts only.
 */
package th.co.velravo.rest.client.vip.list

enum class ContactsFilterType {
    ALL_CONTACTS,
    VIP_CONTACTS
}
