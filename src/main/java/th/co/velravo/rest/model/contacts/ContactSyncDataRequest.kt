/*
 * Holds the body of a contact sync call: device info plus lists of persons to add or update and
 * entries to delete. Gson writes each list under its @SerializedName key, and any of them may stay
 * null.
 */
package th.co.velravo.rest.model.contacts

import com.google.gson.annotations.SerializedName

data class ContactSyncDataRequest(
    @SerializedName("device")
    var deviceInfo: DeviceInfo? = null,

    @SerializedName("addOrUpdateAddressbookEntries")
    var addList: List<ContactPerson>? = null,

    @SerializedName("updateABPersons")
    var updateList: List<ContactPerson>? = null,

    @SerializedName("deleteABPersons")
    var deleteList: List<DeleteList>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactSyncDataRequest) return false

        // Lists compare element by element through ContactPerson.equals, so persons that differ
        // only in row id still match.
        if (deviceInfo != other.deviceInfo) return false
        if (addList != other.addList) return false
        if (updateList != other.updateList) return false
        if (deleteList != other.deleteList) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, which keeps the hash in step with equals.
        var result = deviceInfo?.hashCode() ?: 0
        result = 31 * result + (addList?.hashCode() ?: 0)
        result = 31 * result + (updateList?.hashCode() ?: 0)
        result = 31 * result + (deleteList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Each person in the lists appears as "ContactPerson(id=N)".
        return "ContactSyncDataRequest(deviceInfo=$deviceInfo, addList=$addList, updateList=$updateList, deleteList=$deleteList)"
    }
}
