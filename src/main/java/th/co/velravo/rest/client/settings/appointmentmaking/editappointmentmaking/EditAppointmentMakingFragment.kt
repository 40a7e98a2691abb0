/*
 * Lets the user edit one appointment calendar setup: a name with a booking URL built from it, a
 * single duration or a min/max time range, optional preparation, follow-up, start-time, location
 * and note sections, and the available hours for each weekday. initViewAndListener sets up every
 * widget with defaults before the presenter is asked for calendars. onAppointmentCalendarsLoaded
 * then picks the calendar whose id equals appointmentCalendarId, and setData overwrites the
 * defaults with its values. Weekday hours are kept as strings such as "09:00-12:00;13:00-17:00;"
 * in timeHoursOfDay: appendTimeHour both draws them as rows and writes them back, and the hours
 * dialog changes them through setTimeHour. The save button reads the widgets into an
 * AppointmentCalendarRequest, turns duration texts into minutes with getMinuteFromText, and passes
 * the request with timeHoursOfDay to the presenter.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.editappointmentmaking

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.content.res.getDrawableOrThrow
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.showAlignTop
import com.tunjid.androidx.core.text.color
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentSettingEditAppointmentMakingBinding
import de.miverix.android.databinding.ViewLocationOfiiceHourEditBinding
import java.util.Calendar
import java.util.Locale
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.dialog.AvailableTimeDialogFragment
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.dialog.TimePickerDialog
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.util.AppointmentStartTime
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourOfDayModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.TimeOfficeHourModel
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest

/**
 * View half of the edit screen. presenter and appointmentCalendarId are assigned from outside.
 * Every presenter call is null-safe, so with no presenter, loading, URL checks and saving do
 * nothing.
 */
class EditAppointmentMakingFragment : BaseFragment(), EditAppointmentMakingContract.View {

    companion object {
        /**
         * Takes no arguments; this class reads neither presenter nor appointmentCalendarId from a
         * Bundle, so both must be set on the returned instance.
         */
        fun newInstance() = EditAppointmentMakingFragment()
    }

    override var presenter: EditAppointmentMakingContract.Presenter? = null
    /**
     * Id of the calendar being edited, 0 until set. It picks the entry in
     * onAppointmentCalendarsLoaded and leaves that entry out of the duplicate-name check.
     */
    override var appointmentCalendarId: Int = 0

    /**
     * The calendar matching appointmentCalendarId from the latest load. While it is null, save
     * sends calendar id 0 and null status and priority.
     */
    private var appointmentCalendar: AppointmentCalendar? = null
    /**
     * Every loaded calendar, kept so the name watcher can find a name already used by another
     * calendar.
     */
    private var appointmentCalendars: List<AppointmentCalendar>? = null

    /**
     * Hours per weekday, keyed by java.util.Calendar day numbers (Sunday = 1 ... Saturday = 7).
     * Each value is a list of "start-end" ranges, each ending in ';', or "-;" for unavailable. The
     * list lives as long as the fragment, not the view. appendTimeHour only updates a day that
     * already has an entry, so the seed in initViewAndListener must come first.
     */
    private val timeHoursOfDay = mutableListOf<OfficeHourOfDayModel>()
    /**
     * Inflated in onCreate, so one view tree serves the whole fragment instance and exists before
     * onCreateView runs.
     */
    lateinit var binding: FragmentSettingEditAppointmentMakingBinding

    /**
     * Holds the last loading state the presenter reported.
     */
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the fragment's own layoutInflater with no container, because no parent view exists
        // yet at this point.
        binding = FragmentSettingEditAppointmentMakingBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Turns on options menu callbacks, then returns the root built in onCreate.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners must be set before data arrives. setData's setText calls fire the name
        // watcher, which builds a booking URL, and the stored URL then overwrites it.
        initViewAndListener()
        // Asks for calendars twice, differing only in the first flag. If both answers come back
        // through onAppointmentCalendarsLoaded, the last one to arrive decides
        // appointmentCalendars and what the form shows.
        presenter?.getAppointmentCalendars(false, account, false, null, null)
        presenter?.getAppointmentCalendars(true, account, false, null, null)
    }

    /**
     * Bound to the looper of the thread that builds the fragment, so checkUrl runs on that thread.
     * The same instance must be used for removeCallbacks and postDelayed so that a pending check
     * can be cancelled.
     */
    private var handler = Handler()

    /**
     * Sets defaults and listeners for every widget, including the default Monday to Friday 09:00
     * to 17:00 hours. It runs once per view creation, before any calendar data is shown.
     */
    private fun initViewAndListener() {
        binding.scrollView.setOnClickListener{
            it.hideKeyboard()
            it.clearFocus()
        }
        // Keeps the booking URL in step with the config name and checks the name's length and
        // whether another calendar already uses it.
        binding.configNameInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // An empty name leaves only the account prefix, written as is without lowercasing,
                // unlike the URL built below.
                if (binding.configNameInputText.text.isNullOrEmpty()) {
                    binding.bookingUrlInputText.setText(account.firstName + "." + account.lastName + ".")
                } else {
                    // Clears the duplicate-name error from the last edit; the checks below set it
                    // again if it still applies.
                    binding.bookingUrlInputLayout.error = null
                    // A name over 70 characters only gets an error. The booking URL keeps its
                    // previous value and no URL check is scheduled.
                    if (binding.configNameInputText.text.toString().length > 70) {
                        binding.configNameInputLayout.error =
                            requireContext().getString(R.string.appointment_text_exceed)
                    } else {
                        binding.configNameInputLayout.error = null
                        // Words are split on single spaces, so two spaces in a row give an empty
                        // word and a double dash: "a  b" becomes "a--b".
                        val url =
                            binding.configNameInputText.text.toString().lowercase(Locale.ROOT)
                                .split(" ")
                        val urlBuilder = StringBuilder()
                        // Example: first name "A", last name "B" and config name "Team Call #2"
                        // give "a.b.team-call-2". The prefix is lowercased, each word keeps only
                        // letters and digits, and every word after the first is joined with a
                        // dash.
                        urlBuilder.append((account.firstName + "." + account.lastName + ".").lowercase(Locale.ROOT))
                        url.forEachIndexed { index, s ->
                            if (index != 0) {
                                var smallS = "-" + onlyAlphanumericChars(s)
                                urlBuilder.append(smallS)
                            } else {
                                var smallS = onlyAlphanumericChars(s)
                                urlBuilder.append(smallS)
                            }
                        }

                        // This writes a different field, so it does not trigger this watcher
                        // again.
                        binding.bookingUrlInputText.setText(urlBuilder.toString())
                        // Debounce: each edit cancels the pending check and restarts a 3 second
                        // wait, so only the URL still there 3 seconds after the last keystroke is
                        // checked. A URL equal to the one stored on the calendar is not checked
                        // again.
                        if (urlBuilder.toString() != appointmentCalendar?.externalBookingUri) {
                            handler.removeCallbacks(checkUrl)
                            handler.postDelayed(checkUrl, 3000)
                        }

                        // Exact, case-sensitive match on the raw name. The calendar being edited
                        // is skipped by id, so keeping its own name is allowed.
                        val configNameAlreadyUsed =
                            appointmentCalendars?.firstOrNull { appointmentCalendar ->
                                appointmentCalendar.id != appointmentCalendarId &&
                                    appointmentCalendar.name == binding.configNameInputText.text.toString()
                            } != null

                        // The duplicate-name error goes on the booking URL layout, not the name
                        // layout. Save turns any error there into selfBookingUrlValid = false.
                        if (configNameAlreadyUsed) {
                            binding.bookingUrlInputLayout.error =
                                requireContext().getString(R.string.appointment_oba_create_config_name_already_used)
                        } else {
                            binding.bookingUrlInputLayout.error = null
                        }
                    }
                }
            }

        })
        // The booking URL is not typed by hand. Gaining focus drops focus and the keyboard at once
        // and copies the URL to the clipboard.
        binding.bookingUrlInputText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.clearFocus()
                v.hideKeyboard()
                val url =
                    binding.bookingUrlInputText.text.toString()
                val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The URL is used as both the clip label and the clip text.
                val clip = ClipData.newPlainText(url, url)
                clipboard.setPrimaryClip(clip)
            }
        }
        // A click copies too, which covers taps that do not change focus.
        binding.bookingUrlInputText.setOnClickListener {
            val url =
                binding.bookingUrlInputText.text.toString()
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(url, url)
            clipboard.setPrimaryClip(clip)
        }
        val durationArray = listOf("15 mins", "30 mins", "45 mins", "60 mins").distinct()
        val adapterDrop = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1, durationArray
        )

        // Lists the four start-time options by display text; distinct() drops repeats if two
        // options share a text.
        val appointmentStartTimeArrayAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            arrayOf(
                AppointmentStartTime.fromEnumToText(
                    requireContext(),
                    AppointmentStartTime.ANY
                ),
                AppointmentStartTime.fromEnumToText(
                    requireContext(),
                    AppointmentStartTime.WHOLE_HOUR
                ),
                AppointmentStartTime.fromEnumToText(
                    requireContext(),
                    AppointmentStartTime.HALF_HOUR
                ),
                AppointmentStartTime.fromEnumToText(
                    requireContext(),
                    AppointmentStartTime.QUARTER_HOUR
                )
            ).toList().distinct()
        )
        // Each duration field starts with a default text in the "N min" form that
        // getMinuteFromText reads back; this one starts at 30 minutes.
        binding.durationDropdown.setText(minutesToText(30))
        binding.durationDropdown.setOnClickListener {
            val headText = binding.durationLayout.hint.toString()
            // The duration and time-range pickers get 15 as maxHour; the preparation and follow-up
            // pickers get 3.
            val maxHour = 15
            showTimePickerDialog(headText, binding.durationDropdown, maxHour)
        }
        binding.timeRangeMinDropdown.setText(minutesToText(30))
        binding.timeRangeMinDropdown.setOnClickListener {
            val headText = binding.timeRangeMinLayout.hint.toString()
            val maxHour = 15
            showTimePickerDialog(headText, binding.timeRangeMinDropdown, maxHour)
        }
        binding.timeRangeMaxDropdown.setText(minutesToText(60))
        binding.timeRangeMaxDropdown.setOnClickListener {
            val headText = binding.timeRangeMaxLayout.hint.toString()
            val maxHour = 15
            showTimePickerDialog(headText, binding.timeRangeMaxDropdown, maxHour)
        }
        binding.preparationTimeDropdown.setText(minutesToText(30))
        binding.preparationTimeDropdown.setOnClickListener {
            val headText = binding.preparationTimeLayout.hint.toString()
            val maxHour = 3
            showTimePickerDialog(headText, binding.preparationTimeDropdown, maxHour)
        }
        binding.followUpTimeDropdown.setText(minutesToText(15))
        binding.followUpTimeDropdown.setOnClickListener {
            val headText = binding.followUpTimeLayout.hint.toString()
            val maxHour = 3
            showTimePickerDialog(headText, binding.followUpTimeDropdown, maxHour)
        }
        binding.appointmentStartTimeDropdown.setAdapter(appointmentStartTimeArrayAdapter)
        // The false argument sets the text without filtering, so the suggestion list does not pop
        // up.
        binding.appointmentStartTimeDropdown.setText(
            AppointmentStartTime.fromEnumToText(
                requireContext(),
                AppointmentStartTime.ANY
            ), false
        )

        // States are matched in order, so a checked switch takes the check color before the
        // enabled entry can match. A state that matches neither entry gets the list's default
        // color.
        val thumbStates = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled)
        )
        val thumbColors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.oba_thumb_color_switch_check),
            ContextCompat.getColor(requireContext(), R.color.oba_thumb_color_switch_uncheck)
        )
        val thumbColorStateList = ColorStateList(thumbStates, thumbColors)
        val trackStates = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled)
        )
        val trackColors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.oba_track_color_switch_check),
            ContextCompat.getColor(requireContext(), R.color.oba_track_color_switch_uncheck)
        )
        val trackColorSelector = ColorStateList(trackStates, trackColors)
        binding.switchEnableSelfBooking.trackTintList = trackColorSelector
        binding.switchEnableSelfBooking.thumbTintList = thumbColorStateList
        binding.switchPreparationTime.trackTintList = trackColorSelector
        binding.switchPreparationTime.thumbTintList = thumbColorStateList
        binding.switchFollowUpTime.trackTintList = trackColorSelector
        binding.switchFollowUpTime.thumbTintList = thumbColorStateList
        binding.switchAppointmentStartTime.trackTintList = trackColorSelector
        binding.switchAppointmentStartTime.thumbTintList = thumbColorStateList
        binding.switchLocation.trackTintList = trackColorSelector
        binding.switchLocation.thumbTintList = thumbColorStateList
        binding.switchAdditionalInformation.trackTintList = trackColorSelector
        binding.switchAdditionalInformation.thumbTintList = thumbColorStateList
        // Turning self-booking on forces duration mode and puts an info icon on the time-range
        // radio. The click handler below keeps time range from being chosen while self-booking is
        // on.
        binding.switchEnableSelfBooking.setOnCheckedChangeListener { _, isChecked ->
            binding.layoutEnabledSelfBooking.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (isChecked) {
                binding.radioDuration.isChecked = true
                binding.radioTimeRange.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    requireContext().getDrawable(R.drawable.ic_info_outline),
                    null
                )
            } else {
                binding.radioTimeRange.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }
        }
        // Three-state list for the radios, with an extra color for a disabled radio.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.oba_appointment_checked),
            ContextCompat.getColor(requireContext(), R.color.oba_appointment_enable),
            ContextCompat.getColor(requireContext(), R.color.oba_appointment_disable)
        )
        val colorStateList = ColorStateList(states, colors)

        val checkBoxStates = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled)
        )
        val checkBoxColors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.calendar_check_box_checked),
            ContextCompat.getColor(requireContext(), R.color.calendar_check_box_unchecked)
        )
        val cbColorStateList = ColorStateList(checkBoxStates, checkBoxColors)
        binding.checkBoxAlwaysUseLocation.buttonTintList = cbColorStateList
        binding.radioDuration.buttonTintList = colorStateList
        binding.radioTimeRange.buttonTintList = colorStateList

        // Both radio listeners set the same two layouts. They agree as long as exactly one radio
        // is checked, which setData and the time-range click handler keep true.
        binding.radioDuration.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.radioDuration.setTextColor(Color.parseColor("#333333"))
                // The other radio's text is dimmer still when that radio is disabled.
                binding.radioTimeRange.setTextColor(
                    if (binding.radioTimeRange.isEnabled)
                        Color.parseColor("#8C8C8C")
                    else
                        Color.parseColor("#C8C8C8"))
            }
            binding.layoutDuration.visibility =
                if (isChecked) View.VISIBLE else View.GONE
            binding.layoutTimeRange.visibility =
                if (isChecked) View.GONE else View.VISIBLE
        }
        // Tooltip built once and tied to the view lifecycle. It is shown when a tap on time range
        // is refused.
        val builder = Balloon.Builder(requireContext())
            .setWidthRatio(1.0f)
            .setHeight(BalloonSizeSpec.WRAP)
            .setWidth(BalloonSizeSpec.WRAP)
            .setText(requireContext().getString(R.string.appointment_oba_create_config_time_rage_tool_tip))
            .setTextColorResource(R.color.white)
            .setTextSize(14f)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowSize(10)
            .setArrowPosition(0.5f)
            .setArrowColor(R.color.bg_color_tool_tip)
            .setArrowColorMatchBalloon(true)
            .setPadding(12)
            .setCornerRadius(8f)
            .setBackgroundColorResource(R.color.bg_color_tool_tip)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setLifecycleOwner(viewLifecycleOwner)
            .build()
        // While self-booking is on, a tap on time range is undone and the tooltip is shown above
        // the radio. With self-booking off, the tap selects time range as usual.
        binding.radioTimeRange.setOnClickListener {
            if (binding.switchEnableSelfBooking.isChecked) {
                binding.radioDuration.isChecked = true
                binding.radioTimeRange.isChecked = false
                binding.radioTimeRange.showAlignTop(builder)
            }
        }
        binding.radioTimeRange.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.radioTimeRange.setTextColor(Color.parseColor("#333333"))
                binding.radioDuration.setTextColor(Color.parseColor("#8C8C8C"))
            }
            binding.layoutTimeRange.visibility =
                if (isChecked) View.VISIBLE else View.GONE
            binding.layoutDuration.visibility =
                if (isChecked) View.GONE else View.VISIBLE
        }
        // java.util.Calendar numbering: Sunday = 1, Monday = 2 ... Saturday = 7, the same keys
        // that timeHoursOfDay and appendTimeHour use.
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // Removes rows from an earlier pass before all seven days are drawn again.
        binding.timeHours.removeAllViews()
        // Seeded only once per fragment instance, so appendTimeHour below finds an entry to update
        // for each day.
        if (timeHoursOfDay.isEmpty()) {
            timeHoursOfDay.add(OfficeHourOfDayModel(2, "09:00 - 17:00;"))
            timeHoursOfDay.add(OfficeHourOfDayModel(3, "09:00 - 17:00;"))
            timeHoursOfDay.add(OfficeHourOfDayModel(4, "09:00 - 17:00;"))
            timeHoursOfDay.add(OfficeHourOfDayModel(5, "09:00 - 17:00;"))
            timeHoursOfDay.add(OfficeHourOfDayModel(6, "09:00 - 17:00;"))
            timeHoursOfDay.add(OfficeHourOfDayModel(7, ""))
            timeHoursOfDay.add(OfficeHourOfDayModel(1, ""))
        }

        // Rows are drawn Monday first and Sunday last. Each call writes its string back into
        // timeHoursOfDay, so after this block the list holds these defaults even if it held other
        // hours before, and Saturday and Sunday become "-;".
        appendTimeHour(
            "09:00 - 17:00;",
            requireContext().getString(R.string.monday), currentDay, 2
        )
        appendTimeHour(
            "09:00 - 17:00;",
            requireContext().getString(R.string.tuesday), currentDay, 3
        )
        appendTimeHour(
            "09:00 - 17:00;",
            requireContext().getString(R.string.wednesday), currentDay, 4
        )
        appendTimeHour(
            "09:00 - 17:00;",
            requireContext().getString(R.string.thursday), currentDay, 5
        )
        appendTimeHour(
            "09:00 - 17:00;",
            requireContext().getString(R.string.friday), currentDay, 6
        )
        appendTimeHour(
            "",
            requireContext().getString(R.string.saturday), currentDay, 7
        )
        appendTimeHour(
            "",
            requireContext().getString(R.string.sunday), currentDay, 1
        )
        // Each optional section's switch only shows or hides its layout. Save reads the switch to
        // decide whether that section's values are sent or set to null.
        binding.switchPreparationTime.setOnCheckedChangeListener { _, isChecked ->
            binding.layoutPreparationTime.visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }
        binding.switchFollowUpTime.setOnCheckedChangeListener { _, isChecked ->
            binding.layoutFollowUpTime.visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }
        binding.switchAppointmentStartTime.setOnCheckedChangeListener { _, isChecked ->
            binding.layoutAppointmentStartTime.visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }
        binding.switchLocation.setOnCheckedChangeListener { _, isChecked ->
            binding.layoutLocation.visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }
        binding.streetInputLayout.setHintText("Default location")
        binding.streetInputLayout.setSearchAllData()
        binding.switchAdditionalInformation.setOnCheckedChangeListener { _, isChecked ->
            binding.layoutAdditionalInformation.visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }
        // The hint is rendered from HTML, colored gray and set as the real text, so it acts as a
        // placeholder. The focus listener and save compare the field's text against this exact
        // string.
        val hintInfo = requireContext().getString(R.string.appointment_oba_create_config_information_to_caller_hint)
        // Html.fromHtml with flags needs API 24 (N); older versions use the one-argument form.
        val htmlTextInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Html.fromHtml(hintInfo, Html.FROM_HTML_MODE_LEGACY).color(Color.parseColor("#8C8C8C"))
        } else {
            Html.fromHtml(hintInfo).color(Color.parseColor("#8C8C8C"))
        }
        binding.informationToCallerInputText.setText(htmlTextInfo)
        // Length-check watcher; a second watcher below adds bullets. Both run on every change,
        // including the setText calls from the focus listener and setData.
        binding.informationToCallerInputText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.informationToCallerInputText.text.isNullOrEmpty()) {

                } else {
                    Log.d("test", binding.informationToCallerInputText.text.toString())
                }

                // Over 255 characters shows an error naming the field, with the field name filling
                // both format arguments. The error clears once the text is short enough again.
                if (binding.informationToCallerInputText.text.toString().length > 255) {
                    binding.informationToCallerInputLayout.error = String.format(
                        requireContext().getString(R.string.error_text_exceed),
                        requireContext()
                            .getString(R.string.appointment_oba_create_config_information_to_caller),
                        requireContext()
                            .getString(R.string.appointment_oba_create_config_information_to_caller)
                    )
                } else {
                    binding.informationToCallerInputLayout.error = null
                }
            }
        })
        // Prefixes every new line with a bullet point
        binding.informationToCallerInputText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only an insertion that leaves the text ending in a newline starts the rewrite,
                // as when Enter is pressed at the end. A newline typed in the middle is left
                // alone.
                if (count > before) {
                    if (s.toString().endsWith("\n")) {
                        // Example: "• a\n" becomes "• • a\n" after the prefix, then "• • a\n• "
                        // once each newline gets a bullet, then "• a\n• " once double bullets are
                        // merged. Lines that already had a bullet keep exactly one.
                        var spacer = StringBuilder(s).insert(0, "• ").toString()
                        spacer = spacer.replace("\n", "\n• ")
                        spacer = spacer.replace("• •", "•")
                        // setText fires the watchers again, but the new text ends with "• " and
                        // not a newline, so the rewrite does not loop. The caret is then moved to
                        // the end.
                        binding.informationToCallerInputText.setText(spacer)
                        binding.informationToCallerInputText.setSelection(binding.informationToCallerInputText.text.toString().length)
                    }
                }
            }
        })
        binding.informationToCallerInputText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // On focus the placeholder is swapped for a first bullet. The comparison uses
                // plain text, so the gray color span does not matter.
                if (binding.informationToCallerInputText.text.toString() == htmlTextInfo.toString()) {
                    binding.informationToCallerInputText.setText("• ")
                }
                binding.informationToCallerInputLayout.isCounterEnabled = true
            } else {
                // Restore the hint when nothing but the bullet is left
                if (binding.informationToCallerInputText.text.isNullOrEmpty() || binding.informationToCallerInputText.text.toString() == "• ") {
                    binding.informationToCallerInputText.setText(htmlTextInfo)
                }

                // After focus is lost, the counter and the error stay only while the text is too
                // long.
                if (binding.informationToCallerInputText.text.toString().length > 255) {
                    binding.informationToCallerInputLayout.isCounterEnabled = true
                    binding.informationToCallerInputLayout.error = String.format(
                        requireContext().getString(R.string.error_text_exceed),
                        requireContext()
                            .getString(R.string.appointment_oba_create_config_information_to_caller),
                        requireContext()
                            .getString(R.string.appointment_oba_create_config_information_to_caller)
                    )
                } else {
                    binding.informationToCallerInputLayout.isCounterEnabled = false
                    binding.informationToCallerInputLayout.error = null
                }
            }
        }

        // The secretary field gets the same placeholder, bullet and length handling as the caller
        // field.
        val hintInfoSecretary =
            requireContext().getString(R.string.appointment_oba_create_config_information_to_secretary_hint)
        val htmlTextInfoSecretary =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Html.fromHtml(hintInfoSecretary, Html.FROM_HTML_MODE_LEGACY)
                    .color(Color.parseColor("#8C8C8C"))
            } else {
                Html.fromHtml(hintInfoSecretary).color(Color.parseColor("#8C8C8C"))
            }
        binding.informationToSecretaryInputText.setText(htmlTextInfoSecretary)
        binding.informationToSecretaryInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.informationToSecretaryInputText.text.isNullOrEmpty()) {

                } else {
                    Log.d("test", binding.informationToSecretaryInputText.text.toString())
                }

                if (binding.informationToSecretaryInputText.text.toString().length > 255) {

                    binding.informationToSecretaryInputLayout.error = String.format(
                        requireContext().getString(R.string.error_text_exceed),
                        requireContext()
                            .getString(R.string.appointment_oba_create_config_information_to_secretary),
                        requireContext()
                            .getString(R.string.appointment_oba_create_config_information_to_secretary)
                    )
                } else {
                    binding.informationToSecretaryInputLayout.error = null
                }
            }
        })
        // Prefixes every new line with a bullet point
        binding.informationToSecretaryInputText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (count > before) {
                    if (s.toString().endsWith("\n")) {
                        var spacer = StringBuilder(s).insert(0, "• ").toString()
                        spacer = spacer.replace("\n", "\n• ")
                        spacer = spacer.replace("• •", "•")
                        binding.informationToSecretaryInputText.setText(spacer)
                        binding.informationToSecretaryInputText.setSelection(binding.informationToSecretaryInputText.text.toString().length)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // On losing focus, an empty field or a lone bullet goes back to the placeholder, and the
        // length error is checked again as for the caller field.
        binding.informationToSecretaryInputText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (binding.informationToSecretaryInputText.text.toString() == htmlTextInfoSecretary.toString()) {
                    binding.informationToSecretaryInputText.setText("• ")
                }
                binding.informationToSecretaryInputLayout.isCounterEnabled = true
            } else {
                // Restore the hint when nothing but the bullet is left
                if (binding.informationToSecretaryInputText.text.isNullOrEmpty()
                    || binding.informationToSecretaryInputText.text.toString() == "• "
                ) {
                    binding.informationToSecretaryInputText.setText(htmlTextInfoSecretary)
                }

                if (binding.informationToSecretaryInputText.text.toString().length > 255) {
                    binding.informationToSecretaryInputLayout.isCounterEnabled = true
                    binding.informationToSecretaryInputLayout.error = String.format(
                        requireContext().getString(R.string.error_text_exceed),
                        requireContext()
                            .getString(R.string.appointment_oba_create_config_information_to_secretary),
                        requireContext()
                            .getString(R.string.appointment_oba_create_config_information_to_secretary)
                    )
                } else {
                    binding.informationToSecretaryInputLayout.isCounterEnabled = false
                    binding.informationToSecretaryInputLayout.error = null
                }
            }
        }

        // Save stays enabled whatever errors are shown; errors only affect selfBookingUrlValid.
        binding.saveBtn.isEnabled = true
        binding.saveBtn.setOnClickListener {
            // Falls back to 0 when no calendar is loaded or the loaded one has no calendar.
            val calendarId =
                appointmentCalendar?.calendar?.id ?: 0
            val phoneServiceId = account.phoneServiceId
            val name = binding.configNameInputText.text.toString()
            // Duration mode sends the same value as both min and max; time range sends both ends.
            // Example: duration "1 h 30 min" gives 90 and 90; a range of "30 min" to "60 min"
            // gives 30 and 60.
            val appointmentMinDuration =
                if (binding.radioDuration.isChecked) binding.durationDropdown.text.toString() else binding.timeRangeMinDropdown.text.toString()
            val durationMin = getMinuteFromText(appointmentMinDuration)
            val appointmentMaxDuration = if (binding.radioDuration.isChecked)
                binding.durationDropdown.text.toString() else
                binding.timeRangeMaxDropdown.text.toString()
            val durationMax = getMinuteFromText(appointmentMaxDuration)

            val appointmentCalendarRequest =
                AppointmentCalendarRequest(
                    calendarId,
                    phoneServiceId,
                    name,
                    durationMin,
                    durationMax
                )
            // Status and priority cannot be edited here, so they are copied from the loaded
            // calendar.
            appointmentCalendarRequest.status = appointmentCalendar?.status
            appointmentCalendarRequest.priority = appointmentCalendar?.priority
            if (binding.switchEnableSelfBooking.isChecked) {
                appointmentCalendarRequest.externalBookingUri =
                    binding.bookingUrlInputText.text.toString()
                appointmentCalendarRequest.enabledExternalBooking = true
                // True only when the booking URL layout shows no error, such as the duplicate-name
                // error set by the name watcher.
                appointmentCalendarRequest.selfBookingUrlValid =
                    binding.bookingUrlInputLayout.error == null
            } else {
                appointmentCalendarRequest.enabledExternalBooking = false
                appointmentCalendarRequest.externalBookingUri = null
            }
            if (binding.switchPreparationTime.isChecked) {
                appointmentCalendarRequest.preparationTime =
                    getMinuteFromText(binding.preparationTimeDropdown.text.toString())
            } else {
                appointmentCalendarRequest.preparationTime = null
            }
            if (binding.switchFollowUpTime.isChecked) {
                appointmentCalendarRequest.followUpTime =
                    getMinuteFromText(binding.followUpTimeDropdown.text.toString())
            } else {
                appointmentCalendarRequest.followUpTime = null
            }
            if (binding.switchAppointmentStartTime.isChecked) {
                // The display text is turned back into its option, and the option's string form is
                // sent. setData matches on that same string form.
                appointmentCalendarRequest.appointmentStartTime = AppointmentStartTime.fromStringToEnum(
                    requireContext(),
                    binding.appointmentStartTimeDropdown.text.toString()
                ).toString()
            } else {
                appointmentCalendarRequest.appointmentStartTime = null
            }
            if (binding.switchLocation.isChecked) {
                // With location off, no default location is sent and the fixed flag is false.
                appointmentCalendarRequest.locationFixed =
                    binding.checkBoxAlwaysUseLocation.isChecked
                appointmentCalendarRequest.defaultLocation = binding.streetInputLayout.text
            } else {
                appointmentCalendarRequest.locationFixed = false
                appointmentCalendarRequest.defaultLocation = null
            }
            if (binding.switchAdditionalInformation.isChecked) {
                // Text equal to the placeholder is sent as null. A lone "• " left in a field that
                // still has focus is sent as is.
                appointmentCalendarRequest.infoToCaller = binding.informationToCallerInputText.text.toString()
                    .takeIf { it != htmlTextInfo.toString() }
                appointmentCalendarRequest.infoToAgent = binding.informationToSecretaryInputText.text.toString()
                    .takeIf { it != htmlTextInfoSecretary.toString() }
            } else {
                appointmentCalendarRequest.infoToCaller = null
                appointmentCalendarRequest.infoToAgent = null
            }
            // timeHoursOfDay is sent with its Calendar day keys. The callback closes the screen
            // with a back press once the presenter calls it.
            presenter?.updateAppointment(
                account,
                appointmentCalendarId,
                appointmentCalendarRequest,
                timeHoursOfDay
            ) {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Keeps Unicode letters and digits, so "café!" becomes "café"; spaces, dashes and punctuation
     * are removed.
     */
    private fun onlyAlphanumericChars(input: String): String {
        return input.filter { it.isLetterOrDigit() }
    }

    // Shows a progress icon in the booking URL field and lets the presenter check the URL
    private val checkUrl = Runnable {
        // Stops early when the view is gone, for example when the 3 second delay ends after the
        // view was destroyed. The captured view also lets the callback below check that it is
        // still attached.
        val fragmentView = view ?: return@Runnable
        val uri = binding.bookingUrlInputText.text.toString()
        val context = requireContext()
        val strokeColor = Color.parseColor("#626262")

        // The spinner animates only when the drawable supports animation; otherwise it shows as a
        // still icon.
        val progressBar = getProgressBarDrawable(context)
        if (progressBar is Animatable) {
            (progressBar as Animatable).start()
        }

        // An empty state set matches every state, so the icon gets the same gray in all states.
        val endIconTintList = ColorStateList(
            arrayOf(intArrayOf()),
            intArrayOf(strokeColor)
        )

        binding.bookingUrlInputLayout.setEndIconTintList(endIconTintList)

        progressBar.setTintList(endIconTintList)

        // Custom end icon mode is needed for endIconDrawable to show. The callback sets the mode
        // back to none to remove the spinner.
        binding.bookingUrlInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        binding.bookingUrlInputLayout.endIconDrawable = progressBar
        // Sends the URL as it was when the check ran. The spinner is removed in the callback only
        // if the captured view is still attached.
        presenter?.checkExternalURL(
            account,
            uri
        ) {
            if (fragmentView.isAttachedToWindow) {
                binding.bookingUrlInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
            }
        }
    }

    /**
     * Resolves the theme's small progress bar style and reads its indeterminate drawable. With
     * resolveRefs false, tv.data holds the style's resource id, which obtainStyledAttributes reads
     * from. getDrawableOrThrow throws IllegalArgumentException if the style has no such drawable,
     * and the typed array is recycled once the drawable is read.
     */
    private fun getProgressBarDrawable(context: android.content.Context): Drawable {
        val tv = TypedValue()
        val theme: Resources.Theme = context.getTheme()
        theme.resolveAttribute(android.R.attr.progressBarStyleSmall, tv, false)
        val typedArray = context.obtainStyledAttributes(
            tv.data,
            intArrayOf(android.R.attr.indeterminateDrawable)
        )
        val drawable = typedArray.getDrawableOrThrow(0)
        typedArray.recycle()
        return drawable
    }

    /**
     * Copies the loaded calendar into the widgets, replacing the defaults set by
     * initViewAndListener. It only turns optional switches on: a section whose value is missing or
     * zero keeps its current switch state and default values.
     */
    private fun setData(){
        // This fires the name watcher, which builds a booking URL; a stored URL written below
        // replaces it.
        binding.configNameInputText.setText(appointmentCalendar?.name)
        if(appointmentCalendar?.enabledExternalBooking == true){
            binding.switchEnableSelfBooking.isChecked = true
            binding.bookingUrlInputText.setText(appointmentCalendar?.externalBookingUri)
        }else{
            binding.switchEnableSelfBooking.isChecked = false
        }

        // Equal min and max, including both null, mean duration mode. Example: 45 and 45 show "45
        // min" as the duration; 30 and 90 show a range of "30 min" to "1 h 30 min".
        if(appointmentCalendar?.appointmentMinDuration == appointmentCalendar?.appointmentMaxDuration){
            binding.radioDuration.isChecked = true
            binding.radioTimeRange.isChecked =  false
            binding.durationDropdown.setText(minutesToText(appointmentCalendar?.appointmentMinDuration ?: 30))
        }else{
            binding.radioDuration.isChecked = false
            binding.radioTimeRange.isChecked =  true
            binding.timeRangeMinDropdown.setText(minutesToText(appointmentCalendar?.appointmentMinDuration ?: 30))
            binding.timeRangeMaxDropdown.setText(minutesToText(appointmentCalendar?.appointmentMaxDuration ?: 60))
        }
        // Zero and null both mean no preparation time, so the switch and default text are left as
        // they are.
        if((appointmentCalendar?.preparationTime ?: 0)  != 0){
            binding.switchPreparationTime.isChecked = true
            binding.preparationTimeDropdown.setText(minutesToText(appointmentCalendar?.preparationTime!!))
        }
        if((appointmentCalendar?.followUpTime ?: 0) != 0){
            binding.switchFollowUpTime.isChecked = true
            binding.followUpTimeDropdown.setText(minutesToText(appointmentCalendar?.followUpTime!!))
        }
        // The stored start-time option is matched to an option by its saved form. Any option other
        // than "any" turns the switch on and shows that option's text.
        val startTime = listOf(
            AppointmentStartTime.ANY,
            AppointmentStartTime.WHOLE_HOUR,
            AppointmentStartTime.HALF_HOUR,
            AppointmentStartTime.QUARTER_HOUR
        ).firstOrNull { it.toString() == appointmentCalendar?.appointmentStartTime }
        if(startTime != null && startTime != AppointmentStartTime.ANY){
            binding.switchAppointmentStartTime.isChecked = true
            binding.appointmentStartTimeDropdown.setText(AppointmentStartTime.fromEnumToText(requireContext(), startTime), false)
        }
        // A stored default location turns the location section on and restores its fixed flag.
        if(appointmentCalendar?.defaultLocation != null){
            binding.switchLocation.isChecked = true
            binding.streetInputLayout.text = appointmentCalendar?.defaultLocation
            binding.checkBoxAlwaysUseLocation.isChecked = appointmentCalendar?.locationFixed == true
        }
        // If either note is present, both are filled in. A null note becomes empty text, which the
        // focus listener turns back into the placeholder when focus leaves the field.
        if(appointmentCalendar?.infoToAgent != null || appointmentCalendar?.infoToCaller != null){
            binding.switchAdditionalInformation.isChecked = true
            binding.informationToCallerInputText.setText(appointmentCalendar?.infoToCaller)
            binding.informationToSecretaryInputText.setText(appointmentCalendar?.infoToAgent)
        }

        var monday = StringBuilder();
        var tuesday = StringBuilder();
        var wednesday = StringBuilder();
        var thursday = StringBuilder();
        var friday = StringBuilder();
        var saturday = StringBuilder();
        var sunday = StringBuilder();
        // Slot days count from 1 = Monday to 7 = Sunday
        appointmentCalendar?.availableSlots?.forEach {
            // Slots for one day are appended in list order. Two slots on day 1, from "08:00" to
            // "12:00" and from "13:00" to "17:00", give "08:00-12:00;13:00-17:00;", drawn later as
            // two Monday rows.
            val start = it.start
            val end = it.end
            val dayOfWeek = it.day
            // Day numbers outside 1..7 are dropped.
            when (dayOfWeek) {
                1 -> {
                    monday.append("$start-$end;")
                }
                2 -> {
                    tuesday.append("$start-$end;")
                }
                3 -> {
                    wednesday.append("$start-$end;")
                }
                4 -> {
                    thursday.append("$start-$end;")
                }
                5 -> {
                    friday.append("$start-$end;")
                }
                6 -> {
                    saturday.append("$start-$end;")
                }
                7 -> {
                    sunday.append("$start-$end;")
                }
                else -> {}
            }
        }
        // Redraws all seven rows. The last argument converts to Calendar numbering, so slot day 1
        // (Monday) is drawn and stored as 2, and slot day 7 (Sunday) as 1. A day with no slots
        // passes an empty string and is stored as "-;".
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        binding.timeHours.removeAllViews()

        appendTimeHour(
            monday.toString(),
            requireContext().getString(R.string.monday), currentDay, 2
        )
        appendTimeHour(
            tuesday.toString(),
            requireContext().getString(R.string.tuesday), currentDay, 3
        )
        appendTimeHour(
            wednesday.toString(),
            requireContext().getString(R.string.wednesday), currentDay, 4
        )
        appendTimeHour(
            thursday.toString(),
            requireContext().getString(R.string.thursday), currentDay, 5
        )
        appendTimeHour(
            friday.toString(),
            requireContext().getString(R.string.friday), currentDay, 6
        )
        appendTimeHour(
            saturday.toString(),
            requireContext().getString(R.string.saturday), currentDay, 7
        )
        appendTimeHour(
            sunday.toString(),
            requireContext().getString(R.string.sunday), currentDay, 1
        )
    }


    override fun showMessage(message: String?) {
        // Null messages are ignored.
        if (message == null) return;
        activity?.toast(message);
    }

    /**
     * Adds the row or rows for one day to timeHours and stores the day's string in timeHoursOfDay;
     * callers clear the container first. Null or empty gives one unavailable row and stores "-;".
     * Otherwise the string is split on ';' and the empty piece after the last ';' is skipped. A
     * "-" piece gives an unavailable row, and each range gives its own row. Every row opens the
     * hours dialog with the current mode, the day and the string that was passed in.
     */
    private fun appendTimeHour(officeHours: String?, textDay: String, dayNow: Int, dayOfHour: Int) {
        if (officeHours.isNullOrEmpty()) {
            val inflater = LayoutInflater.from(this.context)
            val binder = ViewLocationOfiiceHourEditBinding.inflate(inflater, binding.timeHours, false)
            binder.day.text = textDay.color(Color.parseColor("#333333"))
            binder.hour.text = requireContext().getString(R.string.appointment_oba_create_config_status_unavailable).color(Color.parseColor("#8C8C8C"))
            // Updates only an existing entry; a day missing from the list is not added.
            timeHoursOfDay.firstOrNull { it.day == dayOfHour }?.time = "-;"
            binder.root.setOnClickListener {
                Log.d("Test", textDay)
                // The dialog gets the original null or empty value here, not the stored "-;".
                showDialogTimeHour(
                    if (binding.radioDuration.isChecked) "mode_duration" else "mode_time_range",
                    dayOfHour,
                    officeHours
                )
            }
            binding.timeHours.addView(binder.root)
        } else {
            val openHours = officeHours.split(";")
            timeHoursOfDay.firstOrNull { it.day == dayOfHour }?.time = officeHours
            openHours.forEach {
                if (it.isNotEmpty()) {
                    if (it == "-") {
                        val inflater = LayoutInflater.from(this.context)
                        val binder = ViewLocationOfiiceHourEditBinding.inflate(inflater, binding.timeHours, false)
                        binder.day.text = textDay.color(Color.parseColor("#333333"))
                        binder.hour.text = requireContext().getString(
                            R.string.appointment_oba_create_config_status_unavailable
                        ).color(Color.parseColor("#8C8C8C"))
                        binder.root.setOnClickListener {
                            Log.d("Test", textDay)
                            showDialogTimeHour(
                                if (binding.radioDuration.isChecked) "mode_duration" else "mode_time_range",
                                dayOfHour,
                                officeHours
                            )
                        }
                        binding.timeHours.addView(binder.root)
                    } else {
                        val inflater = LayoutInflater.from(this.context)
                        val binder = ViewLocationOfiiceHourEditBinding.inflate(inflater, binding.timeHours, false)
                        // Only the first range shows the day name, so later ranges appear as
                        // follow-on rows. indexOf finds the first equal piece, so a repeat of the
                        // first range also shows the day name.
                        binder.day.visibility =
                            if (openHours.indexOf(it) == 0) View.VISIBLE else View.GONE
                        binder.day.text = textDay.color(Color.parseColor("#333333"))
                        binder.hour.text =
                            if (it == "00:00-23:59")
                                "00:00-23:59".color(Color.parseColor("#333333"))
                            else
                                it.color(Color.parseColor("#333333"))
                        binder.root.setOnClickListener {
                            Log.d("Test", textDay)
                            showDialogTimeHour(
                                if (binding.radioDuration.isChecked) "mode_duration" else "mode_time_range",
                                dayOfHour,
                                officeHours
                            )
                        }
                        binding.timeHours.addView(binder.root)
                    }
                }
            }
        }
    }

    /**
     * Opens the available-time dialog with all seven days unselected, plus the tapped day, that
     * day's hour string and the current durations in minutes. On OK, the chosen hours are turned
     * into the same ';' string format and applied through setTimeHour to the days selected in the
     * dialog.
     */
    private fun showDialogTimeHour(mode: String, day: Int?, officeHoursOfDay: String?) {
        val officeModels = ArrayList<OfficeHourModel>()
        officeModels.add(OfficeHourModel(Calendar.MONDAY, false))
        officeModels.add(OfficeHourModel(Calendar.TUESDAY, false))
        officeModels.add(OfficeHourModel(Calendar.WEDNESDAY, false))
        officeModels.add(OfficeHourModel(Calendar.THURSDAY, false))
        officeModels.add(OfficeHourModel(Calendar.FRIDAY, false))
        officeModels.add(OfficeHourModel(Calendar.SATURDAY, false))
        officeModels.add(OfficeHourModel(Calendar.SUNDAY, false))

        // The dropdown texts are read back into minutes with getMinuteFromText.
        val duration = getMinuteFromText(binding.durationDropdown.text.toString())
        val minTimeRangeText = getMinuteFromText(binding.timeRangeMinDropdown.text.toString())
        val maxTimeRangeText = getMinuteFromText(binding.timeRangeMaxDropdown.text.toString())
        AvailableTimeDialogFragment(
            mode,
            officeModels,
            day,
            officeHoursOfDay,
            false,
            duration,
            minTimeRangeText,
            maxTimeRangeText
        ).apply {
            // The lambda's officeModels is the list the dialog returns and hides the one built
            // above; setTimeHour reads its selected flags.
            onOkClickListener = { officeModels: List<OfficeHourModel>,
                                   time: List<TimeOfficeHourModel>,
                                   isAllDay: Boolean,
                                   isUnavailable: Boolean ->
                if (isAllDay) {
                    // All day wins over unavailable when both flags are set.
                    setTimeHour(officeModels, "00:00-23:59;")
                } else if (isUnavailable) {
                    setTimeHour(officeModels, "-;")
                } else {
                    // With neither flag set and no ranges, nothing changes. Example: ranges 08:00
                    // to 12:00 and 13:00 to 17:00 give "08:00-12:00;13:00-17:00;".
                    if (time.isNotEmpty()) {
                        val dayTime = StringBuilder()
                        time.forEach { timeHoursOfDayModel ->
                            dayTime.append("${timeHoursOfDayModel.open}-${timeHoursOfDayModel.close};")
                        }
                        setTimeHour(officeModels, dayTime.toString())
                    }
                }
            }
            onCloseClickListener = { }
        }.show(childFragmentManager, "AvailableTimeDialogFragment")
    }


    /**
     * Rebuilds the whole hours list in the order of officeHours. Selected days get text, and every
     * other day redraws its stored string from timeHoursOfDay. Because appendTimeHour stores what
     * it draws, selected days keep the new value for later redraws and for save. A day missing
     * from officeHours is not redrawn. Each inner firstOrNull lambda has its own it, which is the
     * timeHoursOfDay entry.
     */
    private fun setTimeHour(officeHours: List<OfficeHourModel>, text: String) {
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        binding.timeHours.removeAllViews()
        officeHours.forEach {
            when (it.day) {
                Calendar.MONDAY -> {
                    if (it.selected) {
                        appendTimeHour(
                            text,
                            requireContext().getString(R.string.monday), currentDay, Calendar.MONDAY
                        )
                    } else {
                        appendTimeHour(
                            timeHoursOfDay.firstOrNull { it.day == Calendar.MONDAY }?.time,
                            requireContext().getString(R.string.monday), currentDay, Calendar.MONDAY
                        )
                    }
                }
                Calendar.TUESDAY -> {
                    if (it.selected) {
                        appendTimeHour(
                            text,
                            requireContext().getString(R.string.tuesday), currentDay, Calendar.TUESDAY
                        )
                    } else {
                        appendTimeHour(
                            timeHoursOfDay.firstOrNull { it.day == Calendar.TUESDAY }?.time,
                            requireContext().getString(R.string.tuesday), currentDay, Calendar.TUESDAY
                        )
                    }
                }
                Calendar.WEDNESDAY -> {
                    if (it.selected) {
                        appendTimeHour(
                            text,
                            requireContext().getString(R.string.wednesday), currentDay, Calendar.WEDNESDAY
                        )
                    } else {
                        appendTimeHour(
                            timeHoursOfDay.firstOrNull { it.day == Calendar.WEDNESDAY }?.time,
                            requireContext().getString(R.string.wednesday), currentDay, Calendar.WEDNESDAY
                        )
                    }
                }
                Calendar.THURSDAY -> {
                    if (it.selected) {
                        appendTimeHour(
                            text,
                            requireContext().getString(R.string.thursday), currentDay, Calendar.THURSDAY
                        )
                    } else {
                        appendTimeHour(
                            timeHoursOfDay.firstOrNull { it.day == Calendar.THURSDAY }?.time,
                            requireContext().getString(R.string.thursday), currentDay, Calendar.THURSDAY
                        )
                    }
                }
                Calendar.FRIDAY -> {
                    if (it.selected) {
                        appendTimeHour(
                            text,
                            requireContext().getString(R.string.friday), currentDay, Calendar.FRIDAY
                        )
                    } else {
                        appendTimeHour(
                            timeHoursOfDay.firstOrNull { it.day == Calendar.FRIDAY }?.time,
                            requireContext().getString(R.string.friday), currentDay, Calendar.FRIDAY
                        )
                    }
                }
                Calendar.SATURDAY -> {
                    if (it.selected) {
                        appendTimeHour(
                            text,
                            requireContext().getString(R.string.saturday), currentDay, Calendar.SATURDAY
                        )
                    } else {
                        appendTimeHour(
                            timeHoursOfDay.firstOrNull { it.day == Calendar.SATURDAY }?.time,
                            requireContext().getString(R.string.saturday), currentDay, Calendar.SATURDAY
                        )
                    }
                }
                Calendar.SUNDAY -> {
                    if (it.selected) {
                        appendTimeHour(
                            text,
                            requireContext().getString(R.string.sunday), currentDay, Calendar.SUNDAY
                        )
                    } else {
                        appendTimeHour(
                            timeHoursOfDay.firstOrNull { it.day == Calendar.SUNDAY }?.time,
                            requireContext().getString(R.string.sunday), currentDay, Calendar.SUNDAY
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens a time picker seeded with the field's current text. On OK it writes hour * 60 + minute
     * back in the minutesToText format, so 1 h 30 gives "1 h 30 min" and 1 h 0 gives "60 min".
     * Cancelling only clears focus.
     */
    private fun showTimePickerDialog(headText: String, view: TextInputEditText, maxHour: Int) {
        TimePickerDialog(headText, view.text.toString(), maxHour).apply {
            onOkSaveListener = { hour, minute ->
                val min = (hour * 60) + minute
                view.setText(if (min > 60) "${min / 60} h ${min % 60} min" else "$min min")
            }
            onCloseClickListener = { view.clearFocus() }
        }.show(childFragmentManager, "TimePickerDialog")
    }

    private fun minutesToText(min: Int): String {
        // Values up to 60 stay in minutes: 60 gives "60 min", 61 gives "1 h 1 min" and 120 gives
        // "2 h 0 min".
        return if (min > 60) "${min / 60} h ${min % 60} min" else "$min min"
    }

    /**
     * Reverses minutesToText by counting space-separated tokens. "45 min" gives 45, "1 h 30 min"
     * gives 90, and anything else, including an empty string, gives 0. A non-numeric token throws
     * NumberFormatException.
     */
    private fun getMinuteFromText(min: String): Int {
        val times = min.split(" ")
        return when {
            times.size == 2 -> {
                times[0].toInt()
            }
            times.size == 4 -> {
                (times[0].toInt() * 60) + times[2].toInt()
            }
            else -> 0
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Ignored once the view is gone. The binding still exists then, since it was built in
        // onCreate, but it is not on screen.
        if (view == null) {
            return;
        }
        isLoading = active;
        if (active) {
            binding.progressIndicator.visibility = View.VISIBLE
            binding.progressIndicator.animate()
        } else {
            binding.progressIndicator.visibility = View.GONE
        }
    }

    override fun onAppointmentCalendarsLoaded(appointmentCalendars: List<AppointmentCalendar>) {
        if (view == null) return;
        // Keeps the whole list for the duplicate-name check, then fills the form. If no calendar
        // matches appointmentCalendarId, setData runs with null and the name field is emptied,
        // which resets the booking URL to the account prefix.
        appointmentCalendar = appointmentCalendars.firstOrNull { it.id ==  appointmentCalendarId}
        this.appointmentCalendars = appointmentCalendars
        setData()
    }
}
