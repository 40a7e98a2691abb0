/*
 * Holds contact-sync progress counts for one account, keyed by userAccountId.
 */
package th.co.velravo.rest.client.contact.settings

data class SyncedProgressInfo(
    val userAccountId: Int,
    val progress: Int,
    val totalContacts: Int,
    val syncedContacts: Int
)
