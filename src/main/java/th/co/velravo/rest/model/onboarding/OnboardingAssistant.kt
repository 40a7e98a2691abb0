package th.co.velravo.rest.model.onboarding

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingAssistant(

    @SerializedName("userAccountId")
    val userAccountId: Int,

    @SerializedName("usedApplications")
    var usedApplications: ArrayList<String>? = null,

    @SerializedName("score")
    var score: Int,

    @SerializedName("modules")
    var modules: List<OnboardingModule>
) : Parcelable
