/*
 * Drives a four-step stepper in a RecyclerView for setting up call handling: pick calendars, pick
 * a forwarding instruction, enter an excuse phrase, then review and finish. Each position's view
 * type and active/done flags come from addCalendarAccountModels, and onBindViewHolder fills the
 * matching holder for that step. Choices made in steps 1 to 3 are kept in adapter fields
 * (checkBoxes, selectedForwardingInstruction, excusePhrase). Binding step 4 reads them back to
 * build a preview list of CallHandlingCalendar rows. User actions go out through actionListener,
 * so calendars, the feature flags and the listener need to be set before a bind for that bind to
 * use them.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling.configuration.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ListView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.common.AutoCompleteAdapter
import th.co.velravo.rest.client.calendar.setting.account.addaccount.adapter.AddCalendarAccountViewHolder
import th.co.velravo.rest.client.calendar.setting.account.addaccount.adapter.AddedCalendarPreviewAdapter
import th.co.velravo.rest.client.calendar.setting.account.addaccount.model.AddCalendarAccountModel
import th.co.velravo.rest.client.upselling.FeatureName
import th.co.velravo.rest.client.upselling.TrackingMenuName
import th.co.velravo.rest.client.utils.setupClearButtonWithAction
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendar

/**
 * sizeWithoutSelfHost is only compared with maxUsageCallHandlingCalendar in step 1 to choose
 * between the calendar checkboxes and the upselling view, and fragmentManager is only handed to
 * that upselling view.
 */
class NewConfigurationAdapter(
    private val context: Context,
    var addCalendarAccountModels: MutableList<AddCalendarAccountModel>,
    val sizeWithoutSelfHost: Int,
    val fragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view types also serve as indexes into addCalendarAccountModels; for example
     * textChangedListener writes index NEW_CONFIGURATION_STEP_3 (2). The list therefore has to
     * hold the steps in this order and have at least three entries.
     */
    companion object {
        const val NEW_CONFIGURATION_STEP_1: Int = 0
        const val NEW_CONFIGURATION_STEP_2: Int = 1
        const val NEW_CONFIGURATION_STEP_3: Int = 2
        const val NEW_CONFIGURATION_STEP_4: Int = 3
    }

    /**
     * onStepperItemClicked receives the adapter position that was bound, which matches the step
     * constant when the models are in step order.
     */
    interface NewConfigurationActionListener {
        fun onForwardingOptionSelected(forwardingInstruction: ForwardingInstruction)
        fun onCalendarCheckBoxChecked(checkBox: CheckBox)
        fun onExcusePhraseSelected(excusePhrase: String)
        fun onStepperItemClicked(step: Int)
        fun onDoneButtonTapped()
    }

    var actionListener: NewConfigurationActionListener? = null

    /**
     * Rebinding every row when the suggestions adapter arrives lets step 3 attach it and possibly
     * auto-open its drop-down.
     */
    var autoCompleteAdapter: AutoCompleteAdapter? = null
    set(value) {
        field = value

        notifyDataSetChanged()
    }

    var calendars : List<Calendar>? = null
    var selectedForwardingInstruction: ForwardingInstruction? = null
    var excusePhrase: String? = null
    /**
     * Built once, the first time step 1 is bound with calendars, and reused on later binds so
     * their checked state survives recycling. Step 4 reads which boxes are checked from this list.
     */
    var checkBoxes: MutableList<CheckBox> = mutableListOf()
    var canShowCallHandlingCalendarFeature: Boolean = false
    var canShowCallHandlingCalendarUpSelling: Boolean = false

    /**
     * Serves both as the most calendars that may be checked at once and as the threshold compared
     * with sizeWithoutSelfHost in step 1.
     */
    var maxUsageCallHandlingCalendar = 1

    /**
     * Stores the choice before notifying the listener, so a later bind of step 4 can put its name
     * into the preview.
     */
    private val onForwardingInstructionClicked = object : AddCalendarAccountViewHolder.AddCalendarAccountStepper2.OnForwardingInstructionSelectedListener {
        override fun onForwardingInstructionSelected(forwardingInstruction: ForwardingInstruction) {
            selectedForwardingInstruction = forwardingInstruction
            actionListener?.onForwardingOptionSelected(forwardingInstruction)
        }
    }

    /**
     * The clicked suggestion is cast to String, so the suggestions adapter has to supply strings.
     */
    private val onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
        val item = parent.adapter.getItem(position)
        actionListener?.onExcusePhraseSelected(item as String)
    }

    /**
     * Milliseconds to wait before opening the excuse suggestions on an active step 3.
     */
    private val delayTimeExpanding: Long = 1000
    /**
     * Shared by every bind of step 3. Step 3's done flag follows whether the field holds any text.
     */
    private val textChangedListener = object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            // Only the model flag changes and nothing is notified, so the stepper shows the new
            // state the next time a row is bound.
            addCalendarAccountModels[NEW_CONFIGURATION_STEP_3].isDone = !(s.isNullOrEmpty())
            excusePhrase = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    /**
     * Unknown view types fall back to the step 1 holder instead of failing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            NEW_CONFIGURATION_STEP_1 -> NewConfigurationViewHolder.buildNewConfigurationViewHolderStep1(inflater, parent)
            NEW_CONFIGURATION_STEP_2 -> AddCalendarAccountViewHolder.buildAddCalendarViewHolderStep2(inflater, parent)
            NEW_CONFIGURATION_STEP_3 -> AddCalendarAccountViewHolder.buildAddCalendarViewHolderStep3(inflater, parent)
            NEW_CONFIGURATION_STEP_4 -> AddCalendarAccountViewHolder.buildAddCalendarViewHolderStep4(inflater, parent)
            else -> NewConfigurationViewHolder.buildNewConfigurationViewHolderStep1(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type comes from the model's viewType, while the model is read by position.
        // Both index the same list, so they stay in step.
        val itemViewType = getItemViewType(position)
        val addCalendarAccountModel: AddCalendarAccountModel = addCalendarAccountModels[position]
        when (itemViewType) {
            NEW_CONFIGURATION_STEP_1 -> {
                val viewHolderStep1 = holder as? NewConfigurationViewHolder.NewConfigurationViewHolderStep1
                viewHolderStep1?.isActive = addCalendarAccountModel.isActive
                viewHolderStep1?.isDone = addCalendarAccountModel.isDone

                // The click handlers capture the position at bind time and report it as the step
                // that was tapped.
                viewHolderStep1?.bulletActive?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                viewHolderStep1?.bulletInactive?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                viewHolderStep1?.bulletDone?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                viewHolderStep1?.textLayout?.setOnClickListener { actionListener?.onStepperItemClicked(position) }


                // The upselling view is set up on every bind, even when it ends up hidden.
                viewHolderStep1?.settingUpSellingCustom?.setInitVariable(
                    fragmentManager,
                    false,
                    FeatureName.TARIFF_UPDATE,
                    TrackingMenuName.CONFIG_CALL_HANDLING_CALENDAR
                )
                viewHolderStep1?.settingUpSellingCustom?.setShowIcon(true)


                // Example: with the feature enabled, sizeWithoutSelfHost 0 and a maximum of 1, 0 <
                // 1 shows the checkboxes. With sizeWithoutSelfHost 1, the upselling view is shown
                // instead.
                if (canShowCallHandlingCalendarFeature){ // ถ้าทำการ enable ฟีเจอร์เแล้ว
                    if (sizeWithoutSelfHost < maxUsageCallHandlingCalendar)
                    {   // ถ้าสมัคร Call Handling Calendar ยังไม่ครบจำนวนสูงสุด
                        viewHolderStep1?.layoutCheckboxes?.visibility = View.VISIBLE
                        viewHolderStep1?.settingUpSellingCustom?.visibility = View.GONE
                    }
                    else { // ถ้า user สมัคร Call Handling Calendar ครบแล้ว
                        viewHolderStep1?.layoutCheckboxes?.visibility = View.GONE
                        viewHolderStep1?.settingUpSellingCustom?.visibility = View.VISIBLE
                    }
                }
                else {
                    // When neither flag is set, the visibility of both views is left as the holder
                    // already had it.
                    if (canShowCallHandlingCalendarUpSelling){ // ถ้าไม่ ไม่ได้ทำการ enable ฟีเจอร์ และ ต้องการ upselling
                        viewHolderStep1?.layoutCheckboxes?.visibility = View.GONE
                        viewHolderStep1?.settingUpSellingCustom?.visibility = View.VISIBLE
                    }
                }

                // The layout is emptied first because the cached checkboxes are added again, and
                // adding a view that already has a parent throws in Android.
                calendars?.let { listCalendar ->
                    viewHolderStep1?.calendarCheckBoxLayout?.let { calendarCheckBoxLayout ->


                        calendarCheckBoxLayout.removeAllViews()

                        // Checkboxes are created only while the cache is empty, so a later change
                        // to calendars does not rebuild them.
                        if (checkBoxes.isEmpty()) {
                            for (calendar in listCalendar) {
                                val checkBox = CheckBox(context)
                                checkBox.text = calendar.name
                                // The tag holds the calendar id, which step 4 matches against
                                // Calendar.id to find the checked calendars.
                                checkBox.tag = calendar.id
                                checkBox.buttonTintList =
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.calendar_check_box_tint
                                        )
                                    )

                                // The count is taken after the change. With a maximum of 1,
                                // checking a second box gives 2 > 1, so that box is unchecked
                                // again. This fires the listener once more with a count of 1, and
                                // that call notifies actionListener about the now-unchecked box.
                                checkBox.setOnCheckedChangeListener { buttonView, _ ->

                                    val checked = checkBoxes.filter { e -> e.isChecked }

                                    if (checked.size <= maxUsageCallHandlingCalendar)
                                        actionListener?.onCalendarCheckBoxChecked(buttonView as CheckBox)
                                    else checkBox.isChecked = false
                                }

                                calendarCheckBoxLayout.addView(checkBox)
                                checkBoxes.add(checkBox)
                            }
                        } else {
                            for (checkBox in checkBoxes) {
                                calendarCheckBoxLayout.addView(checkBox)
                            }
                        }
                    }
                }
                // Called after isActive and isDone are set, so the holder draws the current state.
                viewHolderStep1?.updateView()
            }
            NEW_CONFIGURATION_STEP_2 -> {
                val viewHolderStep2 = holder as? AddCalendarAccountViewHolder.AddCalendarAccountStepper2
                viewHolderStep2?.isActive = addCalendarAccountModel.isActive
                viewHolderStep2?.isDone = addCalendarAccountModel.isDone

                viewHolderStep2?.bulletActive?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                viewHolderStep2?.bulletInactive?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                viewHolderStep2?.bulletDone?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                // The holder reports its selection through the adapter's listener, which records
                // it for step 4.
                viewHolderStep2?.listener = onForwardingInstructionClicked
                viewHolderStep2?.textLayout?.setOnClickListener { actionListener?.onStepperItemClicked(position) }

                viewHolderStep2?.updateView()
            }
            NEW_CONFIGURATION_STEP_3 -> {
                val viewHolderStep3 = holder as? AddCalendarAccountViewHolder.AddCalendarAccountStepper3
                viewHolderStep3?.isActive = addCalendarAccountModel.isActive
                viewHolderStep3?.isDone = addCalendarAccountModel.isDone

                viewHolderStep3?.bulletActive?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                viewHolderStep3?.bulletInactive?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                viewHolderStep3?.bulletDone?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                viewHolderStep3?.textLayout?.setOnClickListener { actionListener?.onStepperItemClicked(position) }

                // Adds the clear button helper to the excuse phrase field.
                viewHolderStep3?.excusePhraseTextView?.let {
                    it.setupClearButtonWithAction()
                }

                // The field only gets suggestions and auto-expansion once autoCompleteAdapter has
                // been set.
                autoCompleteAdapter?.let {
                    viewHolderStep3?.excusePhraseTextView?.setAdapter(it)

                    if (addCalendarAccountModel.isActive){
                        // The no-argument Handler posts to the looper of the binding thread. After
                        // the delay, the drop-down opens only if the field is still empty.
                        Handler().postDelayed(Runnable {
                            val text = viewHolderStep3?.excusePhraseTextView?.text

                            // Only expand the suggestions while no excuse phrase has been entered yet
                            var shouldShowDropDown = false
                            if (text?.isEmpty() == true){
                                shouldShowDropDown = true
                            }

                            if (shouldShowDropDown) viewHolderStep3?.excusePhraseTextView?.showDropDown()

                        }, delayTimeExpanding)
                    }



                }

                // Choosing a suggestion notifies actionListener. The text itself changes in the
                // field, which then runs textChangedListener.
                viewHolderStep3?.excusePhraseTextView?.setOnItemClickListener(onItemClickListener)

                viewHolderStep3?.excusePhraseTextView?.addTextChangedListener(textChangedListener)

                // Tapping the field and giving it focus both open the full suggestions list.
                viewHolderStep3?.excusePhraseTextView?.setOnClickListener { textView ->
                    val autoCompleteTextView = textView as AutoCompleteTextView
                    autoCompleteTextView.showDropDown()
                }

                viewHolderStep3?.excusePhraseTextView?.setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        val autoCompleteTextView = view as AutoCompleteTextView
                        autoCompleteTextView.showDropDown()
                    }
                }

                viewHolderStep3?.updateView()
            }
            NEW_CONFIGURATION_STEP_4 -> {
                val viewHolderStep4 = holder as? AddCalendarAccountViewHolder.AddCalendarAccountStepper4
                viewHolderStep4?.isActive = addCalendarAccountModel.isActive
                viewHolderStep4?.isDone = addCalendarAccountModel.isDone

                viewHolderStep4?.bulletActive?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                viewHolderStep4?.bulletInactive?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                viewHolderStep4?.bulletDone?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                viewHolderStep4?.textLayout?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                viewHolderStep4?.doneButton?.setOnClickListener { actionListener?.onDoneButtonTapped() }


                // This flow has no account section, so it and its separator are hidden.
                viewHolderStep4?.accountLayout?.visibility = View.GONE
                viewHolderStep4?.separatorLine?.visibility = View.GONE

                // Collects the calendars behind the checked boxes by matching each box's tag to a
                // calendar id.
                val selectedCalendars: MutableList<Calendar> = mutableListOf()
                for (checkbox in checkBoxes){
                    if (checkbox.isChecked){
                        val selectedCalendar = calendars?.first {
                            it.id == checkbox.tag
                        }
                        selectedCalendar?.let {
                            selectedCalendars.add(it)
                        }
                    }
                }

                // The preview is only rebuilt when calendars, an instruction and a phrase all
                // exist. Otherwise the list keeps whatever adapter it had.
                if (calendars != null && selectedForwardingInstruction != null && excusePhrase != null) {
                    val sampleData = mutableListOf<CallHandlingCalendar>()
                    for (calendar in selectedCalendars) {
                        val callHandlingCalendar = CallHandlingCalendar()
                        // Only the instruction's name is stored in the preview entry.
                        callHandlingCalendar.forwardingInstruction = selectedForwardingInstruction!!.name
                        callHandlingCalendar.excuse = excusePhrase!!
                        callHandlingCalendar.calendar = calendar
                        // An unnamed calendar gets an empty info text.
                        callHandlingCalendar.info = calendar.name ?: ""
                        sampleData.add(callHandlingCalendar)
                    }

                    val adapter = AddedCalendarPreviewAdapter(context, sampleData)
                    viewHolderStep4?.listView?.adapter = adapter

                    if (addCalendarAccountModel.isActive) {
                        // Waits 300 ms before sizing the list, giving the ListView time to be laid
                        // out, since the measuring uses its current width.
                        Handler(Looper.getMainLooper()).postDelayed({
                            viewHolderStep4?.listView?.let { setListViewHeightBasedOnChildren(it) }
                        }, 300)
                    }
                }

                viewHolderStep4?.updateView()

                // Example: done flags [true, true, false, false] make isAllStepDone false, so the
                // active last step shows the not-done texts and hides its content. When the last
                // step is inactive, its title simply reads done.
                if (addCalendarAccountModel.isActive) {
                    if (isAllStepDone()){
                        viewHolderStep4?.titleTextView?.text = context.getString(R.string.add_calendar_account_step_4_title)
                        viewHolderStep4?.subTitleTextView?.text = context.getText(R.string.new_configuration_step_4_sub_title)
                        viewHolderStep4?.contentLayout?.visibility = View.VISIBLE
                    }
                    else {
                        viewHolderStep4?.titleTextView?.text = context.getText(R.string.add_calendar_account_step_4_title_not_done)
                        viewHolderStep4?.subTitleTextView?.text = context.getText(R.string.add_calendar_account_step_4_sub_title_not_done)
                        viewHolderStep4?.contentLayout?.visibility = View.GONE
                    }

                } else {
                    viewHolderStep4?.titleTextView?.text = context.getString(R.string.done)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return addCalendarAccountModels.size
    }

    /**
     * The view type is stored per model, so the order of the list decides which step appears
     * where.
     */
    override fun getItemViewType(position: Int): Int {
        return addCalendarAccountModels[position].viewType
    }

    // Decided by every step before the last one; false when there are no steps
    private fun isAllStepDone(): Boolean {
        val firstModel = addCalendarAccountModels.firstOrNull() ?: return false
        // The last model is ignored. Four models with done flags [true, true, true, false] give
        // true, and a single model gives true through size - 1 == 0.
        return addCalendarAccountModels.size - 1 == 0 || addCalendarAccountModels.dropLast(1).all { it.isDone }
    }

    /**
     * Makes the ListView tall enough to show every row inside the RecyclerView. Height = vertical
     * padding + the sum of row heights + one divider between each pair of rows. Example: 3 rows of
     * 100 px, a 2 px divider and no padding give 300 + 2 × 2 = 304.
     */
    private fun setListViewHeightBasedOnChildren(listView: ListView) {
        val listAdapter = listView.adapter ?: return

        var totalHeight = listView.paddingTop + listView.paddingBottom

        // AT_MOST lets rows wrap within the list's current width. The height spec of 0 is
        // UNSPECIFIED, so each row reports its full natural height.
        val desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.width, View.MeasureSpec.AT_MOST)

        for (index in 0 until listAdapter.count) {
            // Passing null as the convertView inflates a fresh, unattached row just for measuring.
            val listViewItem: View = listAdapter.getView(index, null, listView)
            listViewItem.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            listViewItem.measure(desiredWidth, 0)
            totalHeight += listViewItem.measuredHeight
        }

        var params = listView.layoutParams
        // coerceAtLeast(0) keeps an empty adapter from subtracting a divider height.
        params.height = totalHeight + (listView.dividerHeight * (listAdapter.count - 1).coerceAtLeast(0))
        listView.layoutParams = params
        listView.requestLayout()
    }
}
