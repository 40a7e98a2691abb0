/*
 * Shows a list of appointment calendars in a RecyclerView. Each row has an on/off switch, edit and
 * delete buttons, and an optional external booking link. The adapter holds the list and hands each
 * row's calendar to SummaryViewHolder.bind. Bind styles the switch, then builds the link from a
 * base URL stored in local preferences under the account's id, or from
 * SummaryActionListener.getNewBaseUrl when none is stored. Every switch change, link click, edit
 * and delete goes to the listener, which also decides through checkShowExternal whether links may
 * show at all.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tunjid.androidx.core.text.color
import com.tunjid.androidx.core.text.underline
import de.miverix.android.R
import de.miverix.android.databinding.ViewObaAppointmetSummaryAdapterBinding
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.util.AppointmentStatus
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * account supplies the id under which the stored base URL is looked up; showAll decides whether
 * the edit and delete buttons are shown in every row.
 */
class SummaryAdapter(private val account: UserAccount,
                     private val actionListener: SummaryActionListener, val showAll: Boolean) :
        RecyclerView.Adapter<SummaryAdapter.SummaryViewHolder>() {
    /**
     * Rows are read from this list by position, both when binding and inside the switch listener,
     * so it should only change together with a notify call, which updateData does.
     */
    var data: List<AppointmentCalendar> = emptyList()
    /**
     * Set from the parent on each onCreateViewHolder and passed to the new holder, which keeps its
     * own reference.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryViewHolder {
        context = parent.context
        return SummaryViewHolder(context,ViewObaAppointmetSummaryAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: SummaryViewHolder, position: Int) {
        holder.bind(data[position], actionListener,  data,position)
    }

    override fun getItemViewType(position: Int): Int {
        // All rows share one layout, so the same constant is returned for every position.
        return VIEW_TYPE
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Replaces the whole list without diffing, so notifyDataSetChanged rebinds every visible row.
     */
    fun updateData(list: List<AppointmentCalendar>) {
        data = list
        notifyDataSetChanged()
    }

    /**
     * Inner class so its switch listener can read the adapter's current data and actionListener by
     * layoutPosition.
     */
    inner class SummaryViewHolder(private val context: Context,val binding: ViewObaAppointmetSummaryAdapterBinding) : RecyclerView.ViewHolder
    (binding.root) {

        // bind sets isChecked from the status, which fires this listener too, so comparing against
        // the status keeps that step from being reported. For example, binding an ACTIVE calendar
        // checks the switch and nothing is sent, and a user then unchecking it reports false.
        // Checking an INACCESSIBLE calendar flips the switch back off. That fires the listener
        // again with false, which also reports nothing because the status is INACCESSIBLE.
        init {
            // only report switch changes that differ from the calendar's current status
            binding.switchName.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    if (data[layoutPosition].status == AppointmentStatus.INACCESSIBLE.toString()) {
                        binding.switchName.isChecked = false;
                    } else {
                        if (data[layoutPosition].status != AppointmentStatus.ACTIVE.toString()) actionListener.onSwitchChanged(isChecked,data[layoutPosition])
                    }
                } else {
                    if (data[layoutPosition].status != AppointmentStatus.INACCESSIBLE.toString() && data[layoutPosition].status != AppointmentStatus.INACTIVE.toString()) actionListener.onSwitchChanged(isChecked,data[layoutPosition])
                }
            }
        }

        // Builds the switch colours, then does the rest inside two callbacks: checkShowExternal
        // sets the global link visibility, and the preference lookup fills in the row. When each
        // callback runs depends on the listener and the data source.
        fun bind(appointmentCalendar: AppointmentCalendar, actionListener: SummaryActionListener, appointmentCalendars: List<AppointmentCalendar>, position: Int) {
            // thumb color checked
            val colorThumb: Int = ContextCompat.getColor(context, R.color.oba_thumb_color_switch_check)
            // thumb color not checked
            val colorUnthumb: Int = ContextCompat.getColor(context, R.color.oba_thumb_color_switch_uncheck)
            // track color checked
            val colorTrack: Int = ContextCompat.getColor(context, R.color.oba_track_color_switch_check)
            // track color not checked
            val colorUntrack: Int = ContextCompat.getColor(context, R.color.oba_track_color_switch_uncheck)
            var thumbStateList: ColorStateList? = null
            var trackStateList: ColorStateList? = null
            // assemble state list with thumb color
            thumbStateList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(android.R.attr.state_enabled)),
                    intArrayOf(colorThumb, colorUnthumb)
            )
            // assemble state list with track color
            trackStateList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(android.R.attr.state_enabled)),
                    intArrayOf(colorTrack, colorUntrack)
            )

            // layoutUrl visibility is also set by the preference branch below. Both apply the same
            // rule, so the result does not depend on when each callback runs.
            var isGlobalShown = true
            actionListener.checkShowExternal { isGlobal, isAll ->
                isGlobalShown = isGlobal
                if (isGlobal) {
                    // The link shows only when links are allowed globally, the calendar has
                    // external booking enabled, and its status is neither INACTIVE nor
                    // INACCESSIBLE.
                    binding.layoutUrl.visibility = if (appointmentCalendar.enabledExternalBooking && appointmentCalendar.status != AppointmentStatus.INACTIVE.toString() && appointmentCalendar.status != AppointmentStatus.INACCESSIBLE.toString()) View.VISIBLE else View.GONE
                } else {
                    binding.layoutUrl.visibility = View.GONE
                }

            }
            val localPrefereceDataSource = Injection.provideLocalPreferenceDataSource(context)
            // A missing value, an empty value or the literal text "null" all count as no stored
            // base URL.
            localPrefereceDataSource.getPreference(account.userAccountId, "EXTERNAL_BASE_URL_KEY", null) { localPref ->
                if (localPref.value.isNullOrEmpty() || localPref.value == "null") {
                    // The listener supplies the base URL as it. The whole row is filled inside
                    // this callback, so until it runs the recycled views keep what they showed
                    // before.
                    actionListener.getNewBaseUrl {
                        binding.buttonsLayout.visibility = if (showAll) View.VISIBLE else View.GONE

                        binding.switchName.trackTintList = trackStateList
                        binding.switchName.thumbTintList = thumbStateList
                        binding.switchName.text = appointmentCalendar.name
                        // LinkMovementMethod lets the anchor built below respond to taps inside
                        // the TextView.
                        binding.url.movementMethod = LinkMovementMethod.getInstance()
                        binding.switchName.isChecked = appointmentCalendar.status == AppointmentStatus.ACTIVE.toString()
                        if (appointmentCalendar.enabledExternalBooking) {
                            binding.layoutUrl.visibility = View.VISIBLE
                            // The base URL and externalBookingUri are joined with nothing between
                            // them, so base B and uri u give Bu.
                            val linkText = "$it${appointmentCalendar.externalBookingUri}"
                            val text = "<a href=\"$linkText\">$linkText</a>"
                            binding.url.text =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
                                } else {
                                    Html.fromHtml(text)
                                }
                        } else {
                            binding.layoutUrl.visibility = View.GONE
                        }


                        // Both the row and the text view pass the displayed text as a plain
                        // string, so the listener gets the URL without its markup.
                        binding.layoutUrl.setOnClickListener { actionListener.onClickLink(binding.url.text.toString()) }
                        binding.url.setOnClickListener { actionListener.onClickLink(binding.url.text.toString()) }
                        binding.editButton.setOnClickListener { actionListener.onClickEdit(appointmentCalendar) }
                        binding.deleteButton.setOnClickListener {  actionListener.onClickDelete(appointmentCalendar)
                        }



                        // Afterwards exactly one of the three status layouts is visible. A status
                        // matching none of the three leaves those layouts and the link as earlier
                        // steps or a previous bind left them.
                        when (appointmentCalendar.status) {
                            AppointmentStatus.ACTIVE.toString() -> {
                                if (appointmentCalendar.enabledExternalBooking) {
                                    binding.layoutUrl.visibility = View.VISIBLE
                                    // For ACTIVE calendars the HTML anchor set above is replaced
                                    // by the same URL as underlined, coloured text, which is then
                                    // reported through the click listeners.
                                    val coloredUrl: CharSequence = (
                                        "$it${appointmentCalendar.externalBookingUri}"
                                    ).underline().color(Color.parseColor("#3E9EE5"))
                                    binding.url.text = coloredUrl
                                } else {
                                    binding.layoutUrl.visibility = View.GONE
                                }
                                binding.layoutActive.visibility = View.VISIBLE
                                binding.layoutInactive.visibility = View.GONE
                                binding.layoutInaccessible.visibility = View.GONE
                            }

                            AppointmentStatus.INACCESSIBLE.toString() -> {
                                binding.layoutUrl.visibility = View.GONE
                                binding.layoutActive.visibility = View.GONE
                                binding.layoutInactive.visibility = View.GONE
                                binding.layoutInaccessible.visibility = View.VISIBLE
                            }

                            AppointmentStatus.INACTIVE.toString() -> {
                                binding.layoutUrl.visibility = View.GONE
                                binding.layoutActive.visibility = View.GONE
                                binding.layoutInactive.visibility = View.VISIBLE
                                binding.layoutInaccessible.visibility = View.GONE
                            }

                        }
                        // Runs after the status branch, so a global "hide" from checkShowExternal
                        // wins over any visibility set above.
                        if (!isGlobalShown) binding.layoutUrl.visibility = View.GONE
                    }
                } else {
                    // A base URL is already stored, so the row is filled at once with the same
                    // steps as the branch above. The stored value takes the place of the one from
                    // getNewBaseUrl.
                    binding.buttonsLayout.visibility = if (showAll) View.VISIBLE else View.GONE

                    binding.switchName.trackTintList = trackStateList
                    binding.switchName.thumbTintList = thumbStateList
                    binding.switchName.text = appointmentCalendar.name
                    binding.url.movementMethod = LinkMovementMethod.getInstance()
                    binding.switchName.isChecked = appointmentCalendar.status == AppointmentStatus.ACTIVE.toString()
                    if (appointmentCalendar.enabledExternalBooking) {
                        binding.layoutUrl.visibility = View.VISIBLE
                        // Same joining as in the other branch: the stored base URL directly
                        // followed by externalBookingUri.
                        val linkText = "${localPref.value}${appointmentCalendar.externalBookingUri}"
                        val text = "<a href=\"$linkText\">$linkText</a>"
                        binding.url.text =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
                            } else {
                                Html.fromHtml(text)
                            }
                    } else {
                        binding.layoutUrl.visibility = View.GONE
                    }


                    binding.layoutUrl.setOnClickListener { actionListener.onClickLink(binding.url.text.toString()) }
                    binding.url.setOnClickListener { actionListener.onClickLink(binding.url.text.toString()) }
                    binding.editButton.setOnClickListener {
                        actionListener.onClickEdit(appointmentCalendar)
                    }

                    binding.deleteButton.setOnClickListener {
                        actionListener.onClickDelete(appointmentCalendar)

                    }



                    when (appointmentCalendar.status) {
                        AppointmentStatus.ACTIVE.toString() -> {
                            if (appointmentCalendar.enabledExternalBooking) {
                                binding.layoutUrl.visibility = View.VISIBLE
                                // As above, for ACTIVE calendars the anchor is replaced by
                                // underlined, coloured plain text built from the stored base URL.
                                val coloredUrl: CharSequence = (
                                    "${localPref.value}${appointmentCalendar.externalBookingUri}"
                                ).underline().color(Color.parseColor("#3E9EE5"))
                                binding.url.text = coloredUrl
                            } else {
                                binding.layoutUrl.visibility = View.GONE
                            }
                            binding.layoutActive.visibility = View.VISIBLE
                            binding.layoutInactive.visibility = View.GONE
                            binding.layoutInaccessible.visibility = View.GONE
                        }

                        AppointmentStatus.INACCESSIBLE.toString() -> {
                            binding.layoutUrl.visibility = View.GONE
                            binding.layoutActive.visibility = View.GONE
                            binding.layoutInactive.visibility = View.GONE
                            binding.layoutInaccessible.visibility = View.VISIBLE
                        }

                        AppointmentStatus.INACTIVE.toString() -> {
                            binding.layoutUrl.visibility = View.GONE
                            binding.layoutActive.visibility = View.GONE
                            binding.layoutInactive.visibility = View.VISIBLE
                            binding.layoutInaccessible.visibility = View.GONE
                        }

                    }
                    // Last step here as well, so a global "hide" outranks the status branch.
                    if (!isGlobalShown) binding.layoutUrl.visibility = View.GONE
                }
            }


        }
    }

    /**
     * checkShowExternal and getNewBaseUrl return their answers through callbacks, and bind
     * finishes a row only once its callbacks have been invoked.
     */
    interface SummaryActionListener {
        fun checkShowExternal(callBack: ((isGlobal: Boolean, isAll: Boolean) -> Unit))

        fun onClickEdit(appointmentCalendar: AppointmentCalendar)
        fun getNewBaseUrl(callback: (baseUrl: String) -> Unit)
        fun onClickLink(url: String)

        /**
         * Called only from the holder's switch listener, when the new switch state differs from
         * the calendar's status.
         */
        fun onSwitchChanged(isChecked: Boolean, appointmentCalendar: AppointmentCalendar)
        fun onClickDelete(appointmentCalendar: AppointmentCalendar)
    }

    companion object {
        /**
         * Returned for every position by getItemViewType.
         */
        const val VIEW_TYPE = 0x1C8
    }
}
