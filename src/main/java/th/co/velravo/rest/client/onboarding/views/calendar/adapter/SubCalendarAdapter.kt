/*
 * Runs a RecyclerView of onboarding steps in which each row's holder is created and bound
 * according to the viewType of the model at that position. The rows cover choosing a forwarding
 * instruction, entering an excuse phrase with autocomplete suggestions, and a final preview of the
 * account's active calendars. State chosen in one row (selectedForwardingInstruction,
 * excusePhrase) is kept in adapter fields and read when another row binds, so the step-4 preview
 * can only be built once the account, instruction and phrase are all set. Taps and choices go out
 * through actionListener. The isActive and isDone flags are read from the models on every bind,
 * and the adapter itself only writes isDone on the model at index 1.
 */
package th.co.velravo.rest.client.onboarding.views.calendar.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.common.AutoCompleteAdapter
import th.co.velravo.rest.client.calendar.setting.account.addaccount.CalendarProviderUtils
import th.co.velravo.rest.client.onboarding.views.calendar.model.CalendarModel
import th.co.velravo.rest.client.utils.setupClearButtonWithAction
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.Provider

/**
 * addCalendarAccountModels is indexed directly by adapter position, so its order defines both the
 * row order and each row's view type. The property holds the caller's list reference, so edits
 * made to that list show up on the next bind or notify.
 */
class SubCalendarAdapter(
    private val context: Context,
    var addCalendarAccountModels: MutableList<CalendarModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Delay in milliseconds before the step-3 dropdown opens and before the step-4 list expands;
     * both run on the main looper.
     */
    private val delayTimeExpanding: Long = 1000

    /**
     * Receives the outcome of each row. onStepperItemClicked gets the adapter position of the
     * tapped row, not its view type.
     */
    interface SubCalendarAccountActionListener {
        fun onStepperItemClicked(step: Int)
        fun onForwardingOptionSelected(forwardingInstruction: ForwardingInstruction)
        fun onExcusePhraseSelected(excusePhrase: String)
        fun onDoneButtonTapped()
    }

    /**
     * Stores the choice before notifying the listener, so later binds of step 2 restore the
     * selection and step 4 can build its preview from it.
     */
    private val onForwardingInstructionClicked =
        object : SubCalendarViewHolder.AddCalendarAccountStepper2.OnForwardingInstructionSelectedListener {
            override fun onForwardingInstructionSelected(
                forwardingInstruction: ForwardingInstruction
            ) {
                selectedForwardingInstruction = forwardingInstruction
                actionListener?.onForwardingOptionSelected(forwardingInstruction)
            }
        }

    /**
     * A single watcher instance is shared by every bound step-3 field, which is what lets the
     * remove-then-add on bind keep one registration per view.
     */
    private val textChangedListener = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(p0: Editable?) {
            // Index 1 is fixed, so this marks whichever model is second in the list, whatever its
            // viewType. Non-empty text sets it done and empty text clears it.
            addCalendarAccountModels[1].isDone = !p0.isNullOrEmpty()
            // Keeping the text here lets later binds of step 3 restore it and lets step 4 put it
            // into the preview.
            excusePhrase = p0.toString()
        }
    }

    /**
     * Reports the picked suggestion straight away. The text change that the pick causes also runs
     * the watcher, which updates excusePhrase.
     */
    private val onItemClickListener =
        AdapterView.OnItemClickListener { parent, _, position, _ ->
            val selectedItem = parent.adapter.getItem(position)
            if(actionListener != null) {
                actionListener?.onExcusePhraseSelected(selectedItem as String)
            }
        }

    /**
     * Stays null until the phrase watcher first runs, and step 4 skips building its preview while
     * it is null.
     */
    var excusePhrase: String? = null
    var selectedForwardingInstruction: ForwardingInstruction? = null
    var calendarProviders: MutableList<Provider>? = null
    var calendarAccount: CalendarAccount? = null
    var accountWasAlreadyLinked: Boolean = false

    var actionListener: SubCalendarAccountActionListener? = null
    /**
     * The setter rebinds every row so step 3 attaches the new suggestions. The dropdown is only
     * set up while this is non-null.
     */
    var autoCompleteAdapter: AutoCompleteAdapter? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * These are the viewType values carried by CalendarModel and returned from getItemViewType.
     */
    companion object {
        const val SUB_CALENDAR_STEP_2 = 5
        const val SUB_CALENDAR_STEP_3 = 6
        const val SUB_CALENDAR_STEP_4 = 7
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SUB_CALENDAR_STEP_2 -> {
                SubCalendarViewHolder.buildAddCalendarViewHolderStep2(inflater, parent)
            }
            SUB_CALENDAR_STEP_3 -> {
                SubCalendarViewHolder.buildAddCalendarViewHolderStep3(inflater, parent)
            }
            SUB_CALENDAR_STEP_4 -> {
                SubCalendarViewHolder.buildAddCalendarViewHolderStep4(inflater, parent)
            }
            else -> {
                SubCalendarViewHolder.buildAddCalendarViewHolderStep2(inflater, parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            SUB_CALENDAR_STEP_2 -> {
                // This is a safe cast: if the holder is of another type, every following call
                // becomes a no-op.
                val stepper2ViewHolder = holder as? SubCalendarViewHolder.AddCalendarAccountStepper2
                val simpleModel = addCalendarAccountModels[position]

                stepper2ViewHolder?.isActive = simpleModel.isActive
                stepper2ViewHolder?.isDone = simpleModel.isDone
                // All four tap targets, three bullets and the text area, report the same position.
                stepper2ViewHolder?.bulletActive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                stepper2ViewHolder?.bulletInactive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                stepper2ViewHolder?.bulletDone?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                stepper2ViewHolder?.listener = onForwardingInstructionClicked
                stepper2ViewHolder?.textLayout?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                // The holder only receives a selection when one exists; with null it is left as it
                // is.
                if (selectedForwardingInstruction != null) {
                    stepper2ViewHolder?.setSelectedInstruction(
                        context, selectedForwardingInstruction!!
                    )
                }
                // Runs after isActive, isDone and the selection are assigned.
                stepper2ViewHolder?.updateView()
            }
            SUB_CALENDAR_STEP_3 -> {
                val stepper3ViewHolder = holder as? SubCalendarViewHolder.AddCalendarAccountStepper3
                val simpleModel = addCalendarAccountModels[position]

                stepper3ViewHolder?.isActive = simpleModel.isActive
                stepper3ViewHolder?.isDone = simpleModel.isDone
                stepper3ViewHolder?.bulletActive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                stepper3ViewHolder?.bulletInactive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                stepper3ViewHolder?.bulletDone?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                stepper3ViewHolder?.textLayout?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                stepper3ViewHolder?.excusePhraseTextView?.setupClearButtonWithAction()
                stepper3ViewHolder?.excusePhraseTextView?.setText(excusePhrase)
                if (autoCompleteAdapter != null) {
                    stepper3ViewHolder?.excusePhraseTextView?.setAdapter(autoCompleteAdapter)
                    // The dropdown opens only for the active step, and only if the field is still
                    // empty after the delay, so it does not pop over text the user has begun
                    // typing.
                    if (simpleModel.isActive) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (stepper3ViewHolder?.excusePhraseTextView
                                    ?.text?.isEmpty() == true
                            ) stepper3ViewHolder.excusePhraseTextView!!.showDropDown()
                        }, delayTimeExpanding)
                    }
                }
                stepper3ViewHolder?.excusePhraseTextView?.onItemClickListener = onItemClickListener
                // Removing first keeps a recycled view from collecting the same watcher twice.
                stepper3ViewHolder?.excusePhraseTextView?.removeTextChangedListener(textChangedListener)
                stepper3ViewHolder?.excusePhraseTextView?.addTextChangedListener(textChangedListener)
                stepper3ViewHolder?.excusePhraseTextView?.setOnClickListener {
                    (it as AutoCompleteTextView).showDropDown()
                }
                stepper3ViewHolder?.excusePhraseTextView?.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        (v as AutoCompleteTextView).showDropDown()
                    }
                }
                // Either the Enter key or the IME Done action submits. Empty text shows an error
                // and reports nothing, and returning false leaves the action unconsumed so the
                // view's default handling still runs.
                stepper3ViewHolder?.excusePhraseTextView?.setOnEditorActionListener { v, actionId, event ->
                    if ((event!=null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                        if(v.text==null || v.text.isEmpty())
                        {
                            v.error = "Can not save empty text."
                        }
                        else {
                            actionListener?.onExcusePhraseSelected(v.text.toString())
                        }
                    }
                    false
                }
                stepper3ViewHolder?.updateView()
            }
            SUB_CALENDAR_STEP_4 -> {
                val stepper4ViewHolder = holder as? SubCalendarViewHolder.AddCalendarAccountStepper4
                val simpleModel = addCalendarAccountModels[position]
                stepper4ViewHolder?.isActive = simpleModel.isActive
                stepper4ViewHolder?.isDone = simpleModel.isDone

                // All three values must be present. If any is missing, this bind sets no icon,
                // list adapter or account text.
                if (calendarAccount != null && selectedForwardingInstruction != null
                    && excusePhrase != null
                ) {
                    // The comparison ignores case, so "Active" and "ACTIVE" both pass. Calendars
                    // with a null status are dropped.
                    val activeCalendars = calendarAccount?.calendars?.filter { calendar ->
                        calendar.calendarStatus?.lowercase() == "active"
                    }

                    // A null account type is passed as an empty string, and a null drawable leaves
                    // the icon unchanged.
                    val drawable = CalendarProviderUtils.getProviderDrawable(
                        calendarAccount!!.type ?: ""
                    )
                    if (drawable != null) {
                        stepper4ViewHolder?.iconImageView?.setImageResource(drawable)
                    }

                    val calendarHandlingModels: MutableList<CallHandlingCalendar> = mutableListOf()

                    // Builds one preview row per active calendar, each carrying the same
                    // instruction name and excuse. For example, 2 active calendars out of 3 give 2
                    // rows, and a null calendar name gives empty info.
                    activeCalendars?.forEach {
                        val callHandlingCalendar = CallHandlingCalendar()
                        callHandlingCalendar.forwardingInstruction =
                            selectedForwardingInstruction!!.name
                        callHandlingCalendar.excuse = excusePhrase ?: ""
                        callHandlingCalendar.calendar = it
                        callHandlingCalendar.info = (it.name ?: "")

                        calendarHandlingModels.add(callHandlingCalendar)
                    }

                    val adapter = CalendarPreviewAdapter(
                        context,
                        calendarHandlingModels
                    )

                    stepper4ViewHolder?.listView?.adapter = adapter
                    stepper4ViewHolder?.linkedAccountTextView?.text = calendarAccount?.alias
                    stepper4ViewHolder?.emailTextView?.text = calendarAccount?.emailAddress

                    // Only the active step expands, animated after the delay, to a height that
                    // fits every row.
                    if (simpleModel.isActive) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            stepper4ViewHolder?.listView?.let { listView ->
                                TransitionManager.beginDelayedTransition(
                                    listView,
                                    AutoTransition()
                                )
                                setListViewHeightBasedOnChildren(listView)
                            }
                        }, delayTimeExpanding)
                    }
                }

                stepper4ViewHolder?.bulletActive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                stepper4ViewHolder?.bulletInactive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                stepper4ViewHolder?.bulletDone?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                stepper4ViewHolder?.textLayout?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                stepper4ViewHolder?.doneButton?.setOnClickListener {
                    actionListener?.onDoneButtonTapped()
                }
                stepper4ViewHolder?.updateView()

                // The active row shows the full title and content only when every earlier step is
                // done; otherwise it shows the not-done texts and hides the content. An inactive
                // row is titled with the done string.
                if (simpleModel.isActive) {
                    if (isAllStepDone()) {
                        stepper4ViewHolder?.titleTextView?.text =
                            context.getString(R.string.add_calendar_account_step_4_title)
                        stepper4ViewHolder?.subTitleTextView?.text =
                            context.getString(R.string.add_calendar_account_step_4_sub_title)
                        stepper4ViewHolder?.contentLayout?.visibility = View.VISIBLE
                    } else {
                        stepper4ViewHolder?.titleTextView?.text =
                            context.getString(R.string.add_calendar_account_step_4_title_not_done)
                        stepper4ViewHolder?.subTitleTextView?.text =
                            context.getString(R.string.add_calendar_account_step_4_sub_title_not_done)
                        stepper4ViewHolder?.contentLayout?.visibility = View.GONE
                    }
                } else {
                    stepper4ViewHolder?.titleTextView?.text = context.getString(R.string.done)
                }
            }
            else -> {
            }
        }
    }

    // The last step is not required to be done
    private fun isAllStepDone(): Boolean {
        // With 3 models, indices 0 and 1 are checked and index 2 is ignored. An empty list or a
        // single model returns true.
        addCalendarAccountModels.forEachIndexed { index, it ->
            if (index != addCalendarAccountModels.size - 1 && !it.isDone) {
                return false
            }
        }
        return true
    }

    override fun getItemCount(): Int {
        return addCalendarAccountModels.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type comes from the model, so rows follow their models' types rather than fixed
        // positions.
        return addCalendarAccountModels[position].viewType
    }

    /**
     * Sizes the list to show every row without scrolling. For example, 3 rows of 48 px, 8 px top
     * and bottom padding and a 1 px divider give 16 + 144 + 2 = 162 px. With an empty adapter the
     * result is the padding.
     */
    private fun setListViewHeightBasedOnChildren(listView: ListView) {
        val listAdapter = listView.adapter ?: return
        // The list's current width caps each row, so rows measure at the width they would have on
        // screen.
        val desiredWidth = View.MeasureSpec.makeMeasureSpec(
            listView.width, View.MeasureSpec.AT_MOST
        )

        var totalHeight = listView.paddingTop + listView.paddingBottom
        for (i in 0 until listAdapter.count) {
            // Passing null as convertView makes the adapter build a fresh view for each row, used
            // only for measuring.
            val view = listAdapter.getView(i, null, listView)
            // Giving each row WRAP_CONTENT params before measuring lets it report its content
            // height.
            view.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED)
            totalHeight += view.measuredHeight
        }
        val params = listView.layoutParams
        // Dividers sit only between rows, count minus one of them. With an empty adapter, -1 is
        // raised to 0 so no negative height is added.
        params.height = totalHeight + listView.dividerHeight * (listAdapter.count - 1).coerceAtLeast(0)
        listView.layoutParams = params
        // Assigning the params and requesting layout applies the new height.
        listView.requestLayout()
    }
}
