/*
 * @Parcelize generates the Parcelable code for these campaign fields; each defaults to an empty
 * string yet accepts null.
 */
package th.co.velravo.rest.model.livetest

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrackingData(
	var applicationId: String? = "",
	var campaignSource: String? = "",
	var campaignMedium: String? = "",
	var campaignTerm: String? = "",
	var campaignContent: String? = "",
	var campaignName: String? = ""
) : Parcelable
