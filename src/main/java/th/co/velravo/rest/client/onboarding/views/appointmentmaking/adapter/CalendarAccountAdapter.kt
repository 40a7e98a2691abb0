/*
 * Backs a list widget that shows calendar accounts as rows of three kinds: an account header, a
 * selectable calendar and an add entry. Each row comes from calendarAccountModels, whose viewType
 * picks the layout and whose ids are looked up in calendarAccounts on every getView call. The
 * callHandlingCalendars and appointmentCalendars lists only decide whether two marker icons show
 * on a calendar row. All four lists should be assigned before rows are requested, and
 * calendarAccounts must hold every id the models refer to, or those rows keep the layout's default
 * text and icons.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import de.miverix.android.R

import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.model.CalendarAccountModel
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The base ArrayAdapter is given no items; count and items come only from calendarAccountModels
 * through the overrides below, so adding to the base adapter does not change what is shown.
 */
class CalendarAccountAdapter(
    private val c: Context, private val account: UserAccount,
    private val layoutResource: Int
) : ArrayAdapter<CalendarAccountModel>(c, layoutResource) {

    var calendarAccounts: List<CalendarAccount> = listOf()
    /**
     * Sets row order and kind. Reassigning it does not refresh the list by itself, so
     * notifyDataSetChanged is needed afterwards.
     */
    var calendarAccountModels: List<CalendarAccountModel> = listOf()
    var callHandlingCalendars: List<LocalCallHandlingCalendar> = listOf()
    var appointmentCalendars: List<AppointmentCalendar> = listOf()

    companion object{
        // Distinct codes compared against CalendarAccountModel.viewType; any other value falls to
        // the else branch in getView.
        const val CALENDAR_TYPE_HEAD : Int = 111
        const val CALENDAR_TYPE_CONTENT : Int = 112
        const val CALENDAR_TYPE_ADD : Int = 113
    }

    override fun getCount(): Int {
        return calendarAccountModels.size
    }

    override fun getItem(position: Int): CalendarAccountModel {
        return calendarAccountModels[position]
    }

    /**
     * convertView is ignored, so every call inflates a fresh view. A position outside
     * calendarAccountModels throws.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (calendarAccountModels[position].viewType) {
            CALENDAR_TYPE_HEAD -> {
                val view = LayoutInflater.from(c).inflate(R.layout.oba_appointment_calendar_adapter_head_view, parent, false)
                val imageBrand = view.findViewById<ImageView>(R.id.image_brand)
                val tvName = view.findViewById<TextView>(R.id.name)
                val tvEmail = view.findViewById<TextView>(R.id.email)
                val separatorLine = view.findViewById<View>(R.id.separator_line)

                // This local account shadows the constructor's account, hence this.account below
                // for the user's name. If no id matches, nothing is bound except the separator.
                val account = calendarAccounts.firstOrNull { it.id == calendarAccountModels[position].calendarAccountId}
                if(account != null) {
                    // Unrecognised type strings, including null, get the generic chip icon.
                    when (account.type) {
                        "GOOGLE" ->{
                            imageBrand.setImageDrawable(c.getDrawable(R.drawable.ic_google_logo))
                        }
                        "O365" -> {
                            imageBrand.setImageDrawable(c.getDrawable(R.drawable.ic_microsoft_logo))
                        }
                        "SELFHOSTED" -> {
                            imageBrand.setImageDrawable(c.getDrawable(R.drawable.ic_calendar_icon))
                        }
                        else -> {
                            imageBrand.setImageDrawable(c.getDrawable(R.drawable.ic_calendar_icon_chip))
                        }
                    }

                    // With no alias the user's own name is shown, e.g. first name Ann and last
                    // name Lee gives "Ann Lee".
                    tvName.text = account.alias ?: "${this.account.firstName} ${this.account.lastName}"
                    tvEmail.text = String.format(c.getString(R.string.appointment_oba_choose_calendar_email_text), account.emailAddress)
                }

                // The first row has no separator above it; later headers get one to divide account
                // groups.
                separatorLine.visibility = if(position == 0) View.GONE else View.VISIBLE
                view
            }

            CALENDAR_TYPE_CONTENT -> {
                val view = LayoutInflater.from(c).inflate(R.layout.oba_appointment_calendar_adapter_select_view, parent, false)
                val tvName = view.findViewById<TextView>(R.id.name)
                val callHandlingCalendarIc = view.findViewById<ImageView>(R.id.call_handling_calendar_ic)
                val appointmentIc = view.findViewById<ImageView>(R.id.appointment_ic)

                val account = calendarAccounts.firstOrNull { it.id == calendarAccountModels[position].calendarAccountId}

                // Both the account id and the calendar id must match; otherwise the row stays
                // unbound.
                val value = account?.calendars?.firstOrNull { it.id == calendarAccountModels[position].calendarId }
                value?.let { calendar ->
                    tvName.text = calendar.name
                    // Call handling entries keep the calendar id as a string, so the id is
                    // converted before comparing, e.g. id 42 matches "42".
                    val existCallHandlingIc = callHandlingCalendars.any { it.calendarId == calendar.id.toString() }
                    callHandlingCalendarIc.visibility = if(existCallHandlingIc) View.VISIBLE else View.GONE
                    // Entries whose calendar is null never match.
                    val existAppointmentIc = appointmentCalendars.any { it.calendar?.id == calendar.id }
                    appointmentIc.visibility = if(existAppointmentIc) View.VISIBLE else View.GONE

                }
                view
            }

            CALENDAR_TYPE_ADD -> {
                val view = LayoutInflater.from(c).inflate(R.layout.oba_appointment_calendar_adapter_add_view, parent, false)
                view
            }

            else -> {
                // Unknown view types get a header layout with no data bound.
                val view = LayoutInflater.from(c).inflate(R.layout.oba_appointment_calendar_adapter_head_view, parent, false)
                view
            }
        }
    }

    /**
     * Header rows cannot be clicked or selected; every other kind, including add and unknown
     * types, can.
     */
    override fun isEnabled(position: Int): Boolean {
        return when (calendarAccountModels[position].viewType) {
            CALENDAR_TYPE_HEAD -> false

            else -> true
        }

    }

}
