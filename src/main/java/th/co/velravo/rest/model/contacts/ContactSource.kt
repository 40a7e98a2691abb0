/*
 * Lists the two places a contact can come from.
 */
package th.co.velravo.rest.model.contacts

enum class ContactSource {
    REMOTE,
    DEVICE
}
