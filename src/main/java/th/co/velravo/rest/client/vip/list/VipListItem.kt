/*
 * A list row that shows one address-book entry: a name line, an optional company subtitle, a VIP
 * star, either a picture or an initials button, and one text line per contact detail. The
 * constructor inflates the layout and caches the child views. `updateControls` then fills them for
 * an entry and wires row taps and star taps to the listener, passing the entry and its position.
 * Name text and initials follow the `display_name_format_key` preference, which is read on every
 * call. When the entry has no image URL, the repository is asked for a matching device contact
 * whose photo, if found, replaces the initials.
 */
package th.co.velravo.rest.client.vip.list

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.android.material.button.MaterialButton
import de.miverix.android.R
import de.miverix.android.databinding.VipListItemBinding
import th.co.velravo.rest.client.contact.ContactsRepository
import th.co.velravo.rest.client.contact.utils.ContactUtils
import th.co.velravo.rest.model.contacts.AddressBookContact
import th.co.velravo.rest.model.contacts.AddressBookEntry
import th.co.velravo.rest.model.contacts.TelephoneType

class VipListItem @JvmOverloads constructor(
    context: Context,
    private val contactsRepository: ContactsRepository,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    lateinit var binding: VipListItemBinding
    lateinit var titleTextView: TextView
    lateinit var subtitleTextView: TextView
    lateinit var vipIcon: ImageView
    lateinit var thumbnail: ImageView

    lateinit var details: LinearLayout
    lateinit var accountButton: MaterialButton

    init {
        // With `attachToRoot` set to `true`, the layout's views become children of this row, so
        // the `findViewById` calls below find them.
        binding = VipListItemBinding.inflate(LayoutInflater.from(context), this, true)
        run {
            titleTextView = findViewById(th.co.velravo.rest.R.id.title)
            subtitleTextView = findViewById(R.id.subtitle)
            vipIcon = findViewById(R.id.vipIcon)
            thumbnail = findViewById(R.id.profile_image)
            details = findViewById(R.id.details)
            accountButton = findViewById(R.id.account_button)
        }
    }

    /**
     * Removes the detail lines and hides their container. `updateControls` refills the lines but
     * never changes the container's visibility.
     */
    fun cleanView() {
        details.removeAllViews()
        details.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun updateControls(
        contact: AddressBookEntry,
        listener: VipListFragment.ContactItemListener,
        position: Int
    ) {
        // The row view and its position go to the listener together with the entry.
        this.setOnClickListener { listener.onContactClick(contact, this, position) }
        this.setBackgroundResource(R.drawable.selector_listitem_unactive)

        // When both first and last name are empty, the title falls back to the company, which may
        // be null. For example, salutation "Dr.", "Anna", "Berg" under `firstname_first` gives
        // "Dr. Anna Berg".
        titleTextView.text = this.getFullCallerSalutation(
            contact.salutation,
            contact.firstName,
            contact.lastName,
            contact.company
        )
        // For example, "Anna" "Berg" gives "AB", and an entry with only company "Acme" gives "A".
        accountButton.text =
            getPlaceHolderName(contact.firstName, contact.lastName, contact.company)

        if (contact.company.isNullOrEmpty()) {
            subtitleTextView.visibility = View.GONE
        } else {
            subtitleTextView.visibility = View.VISIBLE
            subtitleTextView.text = contact.company
        }

        if (contact.isVip()) {
            vipIcon.setImageResource(R.drawable.ic_vip_star_selected)
        } else {
            vipIcon.setImageResource(R.drawable.ic_vip_star_normal)
        }

        // A stored image URL takes precedence: the picture is shown and the initials button is
        // hidden, and the repository is not consulted.
        if (!contact.imageURL.isNullOrEmpty()) {
            thumbnail.setImageURI(Uri.parse(contact.imageURL!!))
            accountButton.visibility = View.GONE
            thumbnail.visibility = View.VISIBLE
        } else {
            // The initials state is set first; the repository callback below may later swap in a
            // device photo. If it returns no person, the initials stay.
            thumbnail.setImageResource(R.drawable.ic_ch_vector_caller_icon)
            thumbnail.visibility = View.GONE
            accountButton.visibility = View.VISIBLE

            // Look up a matching device contact to use its photo instead of the initials
            contactsRepository.getContactPerson(
                contact.firstName ?: "",
                contact.lastName ?: "",
                contact.company ?: "",
                thumbnail
            ) { view, person ->
                if (person != null) {
                    if (!person.imageURI.isNullOrEmpty()) {
                        // Any exception while loading the device photo restores the same initials
                        // state as a person without a photo.
                        try {
                            view.setImageURI(Uri.parse(person.imageURI!!))
                            view.visibility = View.VISIBLE
                            accountButton.visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                            view.setImageResource(R.drawable.ic_ch_vector_caller_icon)
                            accountButton.visibility = View.VISIBLE
                            view.visibility = View.GONE
                        }
                    } else {
                        view.setImageResource(R.drawable.ic_ch_vector_caller_icon)
                        accountButton.visibility = View.VISIBLE
                        view.visibility = View.GONE
                    }
                }
            }
        }

        // The star flips before the listener is told, so the tap shows the new state at once.
        // contact.isVip() is read as it was when the row was bound.
        binding.vipIconLayout.setOnClickListener {
            if (contact.isVip()) {
                vipIcon.setImageResource(R.drawable.ic_vip_star_normal)
            } else {
                vipIcon.setImageResource(R.drawable.ic_vip_star_selected)
            }
            listener.onUpdateVip(contact, position)
        }
        // The star is set from the entry's VIP state on every bind, independent of earlier taps on
        // this view.
        if (contact.isVip()) {
            vipIcon.setImageResource(R.drawable.ic_vip_star_selected)
        } else {
            vipIcon.setImageResource(R.drawable.ic_vip_star_normal)
        }

        // Old lines are removed first so that binding again does not append a second set.
        details.removeAllViews()
        // Precondition: `contacts` must be non-null, or `!!` throws; an empty list just leaves the
        // container empty.
        with(contact.contacts!!) {
            for (i in 0 until size) {
                val textView: TextView =
                    View.inflate(context, R.layout.vip_detail_item, null) as TextView
                val contactDetail: AddressBookContact = contact.contacts?.get(i)!!

                // The label is chosen in order: the `telephoneType` field, then the `type` string
                // converted by `TelephoneType.toTelephoneType`, else the bare value. For example,
                // a detail with no type and value "+49 123" shows "+49 123".
                textView.text = contactDetail.type + " : " + contactDetail.value

                if (contactDetail.telephoneType != null) {
                    val readableTypeLabel = ContactUtils.getReadableTypeLabel(
                        context,
                        contactDetail.telephoneType
                    )
                    textView.text = "$readableTypeLabel: ${contactDetail.value}"
                } else if (!contactDetail.type.isNullOrEmpty()) {
                    val telePhoneType = contactDetail.type!!
                    TelephoneType.toTelephoneType(telePhoneType)
                    val readableTypeLabel = ContactUtils.getReadableTypeLabel(
                        context,
                        TelephoneType.toTelephoneType(telePhoneType)
                    )
                    textView.text = "$readableTypeLabel: ${contactDetail.value}"
                } else {
                    textView.text = contactDetail.value
                }

                details.addView(textView)
            }
        }

    }

    /**
     * Returns `default` only when both names are null or empty, so a salutation alone is never
     * shown. Any preference value other than `lastname_first` orders the names first then last, as
     * `firstname_first` does.
     */
    private fun getFullCallerSalutation(
        callerSalutaion: String?,
        callerFirstname: String?,
        callerLastname: String?,
        default: String?
    ): String? {
        val sb = StringBuilder()
        if (callerFirstname.isNullOrEmpty() && callerLastname.isNullOrEmpty()) {
            return default
        }

        if (!callerSalutaion.isNullOrEmpty()) {
            sb.append(callerSalutaion)
        }

        val displayNameKey = PreferenceManager.getDefaultSharedPreferences(
            context
        ).getString("display_name_format_key", "firstname_first")
        // The comma is used only when something precedes the first name. For example, "Dr.",
        // "Anna", "Berg" gives "Dr. Berg, Anna". Without a salutation it gives " Berg, Anna",
        // which is trimmed to "Berg, Anna". With only a first name, the buffer is still empty, so
        // the result is plain "Anna".
        if (displayNameKey == "lastname_first") {
            if (!callerLastname.isNullOrEmpty()) {
                sb.append(" $callerLastname")
            }
            if (!callerFirstname.isNullOrEmpty()) {
                if (sb.isEmpty()) {
                    sb.append(callerFirstname)
                } else {
                    sb.append(", $callerFirstname")
                }
            }
        } else if (displayNameKey == "firstname_first") {
            if (!callerFirstname.isNullOrEmpty()) {
                sb.append(" $callerFirstname")
            }

            if (!callerLastname.isNullOrEmpty()) {
                sb.append(" $callerLastname")
            }
        } else {
            if (!callerFirstname.isNullOrEmpty()) {
                sb.append(" $callerFirstname")
            }
            if (!callerLastname.isNullOrEmpty()) {
                sb.append(" $callerLastname")
            }
        }
        // Trimming removes the leading space added when there is no salutation, and also any
        // leading or trailing characters at or below space.
        return sb.toString().trim { it <= ' ' }
    }

    // Initials shown on the account button when there is no picture
    private fun getPlaceHolderName(
        callerFirstname: String?,
        callerLastname: String?,
        default: String?
    ): String {
        val sb = StringBuilder()

        // With no names, the first character of `default` is used. If that character is a space,
        // trimming leaves "", so a company " Acme" yields no initials.
        if (callerFirstname.isNullOrEmpty() && callerLastname.isNullOrEmpty()) {

            return if (!default.isNullOrEmpty()) {
                sb.append(default[0]).toString().trim { it <= ' ' }
            } else {
                ""
            }
        }

        val displayNameKey = PreferenceManager.getDefaultSharedPreferences(
            context
        ).getString("display_name_format_key", "firstname_first")
        // Each initial is the raw first character, with no case change. Under `lastname_first`,
        // "Anna" "Berg" gives "BA", and only one initial appears when one name is empty.
        if (displayNameKey == "lastname_first") {
            if (!callerLastname.isNullOrEmpty()) {
                sb.append(callerLastname[0])
            }
            if (!callerFirstname.isNullOrEmpty()) {
                sb.append(callerFirstname[0])
            }
        } else if (displayNameKey == "firstname_first") {
            if (!callerFirstname.isNullOrEmpty()) {
                sb.append(callerFirstname[0])
            }

            if (!callerLastname.isNullOrEmpty()) {
                sb.append(callerLastname[0])
            }
        } else {
            if (!callerFirstname.isNullOrEmpty()) {
                sb.append(callerFirstname[0])
            }
            if (!callerLastname.isNullOrEmpty()) {
                sb.append(callerLastname[0])
            }
        }
        return sb.toString().trim { it <= ' ' }
    }

}
