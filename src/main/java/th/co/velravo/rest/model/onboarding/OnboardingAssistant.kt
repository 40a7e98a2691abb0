/*
 * Stores one account's onboarding progress as a Room row keyed by userAccountId, so each account
 * has at most one row. Gson fills the same fields from JSON, and @Parcelize generates the
 * parceling code.
 */
package th.co.velravo.rest.model.onboarding

import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "onboarding_assistant")
data class OnboardingAssistant(

    @PrimaryKey
    @SerializedName("userAccountId")
    val userAccountId: Int,

    @SerializedName("usedApplications")
    var usedApplications: ArrayList<String>? = null,

    @SerializedName("score")
    var score: Int,

    @SerializedName("modules")
    var modules: List<OnboardingModule>
) : Parcelable
