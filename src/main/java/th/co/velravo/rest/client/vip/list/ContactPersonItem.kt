/*
 * A list row that inflates vip_list_item into itself and fills it from a ContactPerson.
 * updateControls sets the click callback, a title built from salutation and names (or the company
 * when both names are missing), a subtitle of ids, and a thumbnail. It also adds one inflated
 * TextView per contact detail to the details container. cleanView empties and hides that
 * container, and updateControls clears it again before refilling, so a rebound row shows only the
 * current contact's lines.
 */
package th.co.velravo.rest.client.vip.list

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import de.miverix.android.R

import th.co.velravo.rest.client.contact.utils.ContactUtils
import th.co.velravo.rest.model.contacts.ContactPerson
import th.co.velravo.rest.model.contacts.TelephoneType

class ContactPersonItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
  defStyleAttr: Int = 0) :
  LinearLayout(context, attrs, defStyleAttr) {

    var titleTextView: TextView
    var subtitleTextView: TextView
    var vipIcon: ImageView
    var thumbnail: ImageView
    var details: LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.vip_list_item, this, true)
        titleTextView = findViewById(th.co.velravo.rest.R.id.title)
        subtitleTextView = findViewById(R.id.subtitle)
        vipIcon = findViewById(R.id.vipIcon)
        thumbnail = findViewById(R.id.profile_image)
        details = findViewById(R.id.details)
    }

    fun cleanView() {
        details.removeAllViews()
        details.visibility = View.GONE
    }

    fun updateControls(contact: ContactPerson, listener: VipListFragment.ContactItemListener, position: Int) {
        val currentItem = this
        // currentItem captures this row so the listener gets the contact, the row view and its
        // position on click.
        this.setOnClickListener { listener.onContactPersonClick(contact, currentItem, position) }
        this.setBackgroundResource(R.drawable.selector_listitem_unactive)

        val salutation = contact.salutation
        val firstname = contact.firstName
        val lastname = contact.lastName

        val callerName = getFullCallerSalutation(salutation, firstname, lastname,
          contact.company)

        titleTextView.text = callerName

        val subtitle = "c_id : ${contact.contactId} ref_id : ${contact.addressBookEntryId}"
        if (subtitle.isNullOrEmpty()) {
            subtitleTextView.visibility = View.GONE
        } else {
            subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
            subtitleTextView.visibility = View.VISIBLE
            subtitleTextView.text = subtitle
        }
        // The VIP icon is hidden for every contact bound here.
        vipIcon.visibility = View.GONE
        val imageURI = contact.imageURI
        // A stored URI string is parsed and shown; without one the default caller icon is used.
        if (imageURI != null) {
            thumbnail.setImageURI(Uri.parse(imageURI))
        } else {
            thumbnail.setImageResource(R.drawable.ic_ch_vector_caller_icon)
        }
        details.removeAllViews()
        for (index in 0 until contact.contacts.size) {
            //Load default empty view from layout
            val childV = View.inflate(context, R.layout.vip_detail_item, null) as TextView
            // The !! means a null entry in contact.contacts throws NullPointerException.
            val detail = contact.contacts[index]!!

            childV.text = "${detail.type} : ${detail.value}"
            //Use label instead of defaultText
            if (detail.telephoneType != null) {
                // A set telephoneType takes priority: the line becomes the readable label from
                // ContactUtils, then ": ", then the value.
                childV.text = ContactUtils.getReadableTypeLabel(context, detail.telephoneType) + ": " + detail.value
            } else {

                // Otherwise a non-empty raw type string is converted with
                // TelephoneType.toTelephoneType before labelling; with no type only the value is
                // shown.
                if (detail.type.isNullOrEmpty().not())
                    childV.text = ContactUtils.getReadableTypeLabel(context, TelephoneType.toTelephoneType(detail.type as String)) + ": " + detail.value
                else
                    childV.text = detail.value
            }

            details.addView(childV)
            // With an empty detail list the container keeps its previous visibility; only
            // cleanView sets it to GONE.
            details.visibility = View.VISIBLE
        }
    }

    /**
     * Returns defaultValue when both names are null or empty, even if a salutation is present.
     * Otherwise parts are joined with single spaces, e.g. salutation "Dr", first "Ann", last null
     * gives "Dr Ann", and no salutation gives " Ann Lee", trimmed to "Ann Lee".
     */
    private fun getFullCallerSalutation(salutation: String?, firstname: String?, lastname: String?, defaultValue: String?): String? {

        val builder = StringBuilder()
        if (firstname.isNullOrEmpty() && lastname.isNullOrEmpty()) {
            return defaultValue
        }
        if (!salutation.isNullOrEmpty()) {
            builder.append(salutation)
        }
        if (!firstname.isNullOrEmpty()) {
            builder.append(" $firstname")
        }
        if (!lastname.isNullOrEmpty()) {
            builder.append(" $lastname")
        }

        // Trim leading and trailing whitespace
        val value = builder.toString()
        // Manual trim: any char <= ' ' counts as whitespace. st moves forward past leading blanks,
        // then end moves back past trailing ones. For " Ann " this gives st=1, end=3 and the
        // result "Ann". An all-blank string ends with st > end and yields "".
        var st = 0
        var end = value.length - 1
        var leadSpace = true

        while (st <= end) {
            val index = if (leadSpace) st else end
            val match = value[index] <= ' '

            if (leadSpace) {
                if (!match) {
                    leadSpace = false
                } else st++
            } else {
                if (!match) break
                end--
            }
        }

        return value.subSequence(st, end + 1).toString()

    }
}
