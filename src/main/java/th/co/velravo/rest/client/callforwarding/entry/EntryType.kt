/*
 * Integer codes for adding manually, adding from a reachability, or editing.
 */
package th.co.velravo.rest.client.callforwarding.entry

class EntryType {
    companion object {
        const val ADD_MANUAL = 10
        const val ADD_FROM_REACH = 11
        const val EDIT = 20
    }
}
