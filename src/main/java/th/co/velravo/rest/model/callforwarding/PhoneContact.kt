package th.co.velravo.rest.model.callforwarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One phone number of a contact in the device address book: the contact's id, the id of the phone
 * data row, the contact's display name, the number and the readable label of the number's type
 * (mobile, work, ...), null when the row has none.
 */
@Parcelize
data class PhoneContact(
    var contactId: Int,
    var phoneId: Int,
    var contactName: String,
    var contactNumber: String,
    var contactType: String? = null
) : Parcelable
