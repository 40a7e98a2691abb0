/*
 * Wraps origin ids under the JSON key "originIds"; ContactSyncDataRequest carries a list of these
 * as its deleteList.
 */
package th.co.velravo.rest.model.contacts

import com.google.gson.annotations.SerializedName

data class DeleteList(
    @SerializedName("originIds")
    var originIds: List<String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteList) return false

        // Equal only when both lists hold the same ids in the same order.
        if (originIds != other.originIds) return false

        return true
    }

    override fun hashCode(): Int {
        return originIds.hashCode()
    }

    override fun toString(): String {
        return "DeleteList(originIds=$originIds)"
    }
}
