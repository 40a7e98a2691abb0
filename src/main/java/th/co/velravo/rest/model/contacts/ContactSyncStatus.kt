/*
 * Names a contact's sync state.
 */
package th.co.velravo.rest.model.contacts

enum class ContactSyncStatus {
    ADD,
    DELETE,
    SYNCED,
    UNDEFINED;

    override fun toString(): String {
        // Each constant returns its own name, so the text always matches the enum name.
        return when(this){
            ContactSyncStatus.ADD -> "ADD"
            ContactSyncStatus.DELETE -> "DELETE"
            ContactSyncStatus.SYNCED -> "SYNCED"
            else ->{
                "UNDEFINED"
            }
        }
    }
}
