/*
 * Describes a sub-concern that is both a Room row in sub_concern and a Gson-parsed JSON object.
 * Room stores id, type and sort under their ColumnInfo names, and parentId under its own property
 * name. The nested subConcerns and fields lists are @Ignore'd, so Room keeps only the flat row and
 * those lists come from JSON parsing alone.
 */
package th.co.velravo.rest.model.feedback

import androidx.room.ColumnInfo
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity(tableName = "sub_concern")
data class SubConcern @JvmOverloads constructor(
        @PrimaryKey @ColumnInfo(name = "sub_concern_id") @SerializedName("id") var id: Int = 0,
        @ColumnInfo(name = "sub_concern_type") @SerializedName("type") var type: String? = null,
        @SerializedName("parentId") var parentId: Int? = null,
        @ColumnInfo(name = "sub_concern_sort") @SerializedName("sort") var sort: Int? = null
) {

    companion object {

        const val ACCOUNT_INFORMATION = "ACCOUNT_INFORMATION"
        const val BOOK_ANSWERING_MACHINE = "BOOK_ANSWERING_MACHINE"
        const val BOOK_FAX_SERVICE = "BOOK_FAX_SERVICE"
        const val CALLER_GREETING = "CALLER_GREETING"
        const val CALL_FORWARDING = "CALL_FORWARDING"
        const val CALL_HANDLING = "CALL_HANDLING"
        const val CALL_NOTIFICATION = "CALL_NOTIFICATION"
        const val COMPANY_WELCOME_TEXT = "COMPANY_WELCOME_TEXT"
        const val NEW_EMPLOYEE = "NEW_EMPLOYEE"
        const val OTHER = "OTHER"
    }

    /**
     * Declared in the body, so the data-class equals, hashCode and copy leave it out; each child
     * is itself a SubConcern, forming a tree.
     */
    @Ignore @SerializedName("subConcerns") var subConcerns: List<SubConcern>? = null

    @Ignore @SerializedName("fields") var fields: List<Field>? = null
}
