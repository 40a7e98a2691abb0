/*
 * Drives a vertical stepper for linking a calendar account, with one row per model in
 * addCalendarAccountModels and the row layout chosen by each model's viewType. Step 1 shows either
 * provider sign-in buttons or the linked account. Step 2 hosts a nested
 * SubAddCalendarAccountAdapter that collects a forwarding instruction and an excuse phrase. Step 4
 * previews the resulting call-handling calendars and offers the done button. State is shared
 * across binds through calendarAccount, accountWasAlreadyLinked, switchStep2 and the lazily
 * created sub adapter; step 4 reads its selections from that sub adapter, so step 2 must have been
 * bound first. User actions go out through actionListener, and the host updates the fields and
 * models and calls notify to redraw.
 */
package th.co.velravo.rest.client.calendar.setting.account.addaccount.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.common.AutoCompleteAdapter

import th.co.velravo.rest.client.calendar.setting.account.addaccount.CalendarProviderUtils
import th.co.velravo.rest.client.calendar.setting.account.addaccount.model.AddCalendarAccountModel
import th.co.velravo.rest.client.upselling.FeatureName
import th.co.velravo.rest.client.upselling.TrackingMenuName
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.Provider

/**
 * addCalendarAccountModels is indexed by adapter position in every bind, count and view-type
 * lookup; it is a var, so the host can replace the list and then notify.
 */
class AddCalendarAccountAdapter(
    private val context: Context,
    var addCalendarAccountModels: List<AddCalendarAccountModel>,
    val fragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this is null, every tap, toggle and upselling query below does nothing.
     */
    var actionListener: AddCalendarAccountActionListener? = null
    /**
     * Read only when step 1 binds with no linked account; null or empty produces no sign-in
     * buttons.
     */
    var calendarProviders: List<Provider>? = null
    /**
     * Non-null switches step 1 from provider buttons to the linked-account view; tapping a
     * provider button clears it again. Click lambdas read it at click time, not at bind time.
     */
    var calendarAccount: CalendarAccount? = null
    /**
     * Only consulted while calendarAccount is non-null; true shows the warning layout instead of
     * the unlink layout.
     */
    var accountWasAlreadyLinked: Boolean = false
    /**
     * Created on the first bind of step 2 and reused afterwards; step 4 and the sub-step methods
     * all go through it, and do nothing while it is null.
     */
    var subAddCalendarAccountAdapter: SubAddCalendarAccountAdapter? = null
    /**
     * Notifying the whole list makes step 2 rebind, and that rebind passes the new adapter down to
     * the existing sub adapter.
     */
    var autoCompleteAdapter: AutoCompleteAdapter? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Assigned when step 2 binds; subExpandStep only runs once the sub adapter exists, and that
     * adapter is created in the same step 2 bind.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Captured from the step 2 holder. While it is null, isAllStepDone takes the full path and the
     * done button reports isSkip as false.
     */
    var switchStep2: SwitchMaterial? = null
    /**
     * Milliseconds to wait before the step 4 preview list animates open.
     */
    private val delayTimeExpanding = 1000L
    /**
     * Written by onForwardingInstructionClicked; step 4 reads the sub adapter's own selection
     * instead.
     */
    var selectedForwardingInstruction: ForwardingInstruction? = null
    /**
     * Written by textChangedListener; step 4 takes the excuse from the sub adapter, not from this
     * field.
     */
    var excusePhrase: String? = null

    /**
     * These are matched against model viewType. Any other value inflates the step 1 layout, but
     * onBindViewHolder has no branch for it, so such a row is left unbound.
     */
    companion object {
        const val ADD_ACCOUNT_STEP_1 = 0
        const val NEW_ADD_ACCOUNT_STEP_2 = 1
        const val ADD_ACCOUNT_STEP_4 = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ADD_ACCOUNT_STEP_1 -> AddCalendarAccountViewHolder.buildAddCalendarViewHolderStep1(inflater, parent)
            NEW_ADD_ACCOUNT_STEP_2 -> AddCalendarAccountViewHolder.buildNewAddCalendarViewHolderStep2(inflater, parent)
            ADD_ACCOUNT_STEP_4 -> AddCalendarAccountViewHolder.buildAddCalendarViewHolderStep4(inflater, parent)
            else -> AddCalendarAccountViewHolder.buildAddCalendarViewHolderStep1(inflater, parent)
        }
    }

    /**
     * Every bind replaces all listeners. The click lambdas capture the position as it was at bind
     * time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val model = addCalendarAccountModels[position]
        when (viewType) {
            //Stepper 1
            ADD_ACCOUNT_STEP_1 -> {
                // Safe cast: if the holder is of another type, viewHolder is null and every call
                // below becomes a no-op.
                val viewHolder = holder as? AddCalendarAccountViewHolder.AddCalendarAccountStepper1
                viewHolder?.isActive = model.isActive
                viewHolder?.isDone = model.isDone

                // The three bullet states and the text layout all report the same position, so
                // tapping any part of the header selects this step.
                viewHolder?.bulletActive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                viewHolder?.bulletInactive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                viewHolder?.bulletDone?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                viewHolder?.textLayout?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                // Passes whatever calendarAccount holds when the tap happens, which may be null.
                viewHolder?.unlinkButton?.setOnClickListener {
                    actionListener?.onUnlinkButtonTapped(calendarAccount)
                }

                viewHolder?.settingUpSellingCustom?.setInitVariable(
                    fragmentManager,
                    false,
                    FeatureName.TARIFF_UPDATE,
                    TrackingMenuName.LINK_ACCOUNT_CALENDAR
                )

                viewHolder?.settingUpSellingCustom?.setShowIcon(true)

                // If the feature is visible, the upselling view is hidden; otherwise it is shown
                // only when upselling applies. When both flags are false, its visibility is left
                // as it was.
                actionListener?.getVisibleFeatureAndUpSelling { isVisibleFeature, isUpSelling ->
                    if (isVisibleFeature) {
                        viewHolder?.settingUpSellingCustom?.isVisible =
                            false
                    } else if (isUpSelling) {
                        viewHolder?.settingUpSellingCustom?.isVisible =
                            true
                    }
                }

                //Show linked account hint view
                if (calendarAccount != null) {
                    //Show warning account was already linked layout
                    if (accountWasAlreadyLinked) {
                        // The account is already linked: show its email in the warning and hide
                        // the unlink controls.
                        viewHolder?.warningLayout?.isVisible = true
                        viewHolder?.linkedAccountTextView?.text = calendarAccount?.emailAddress
                        //Hide unlink layout
                        viewHolder?.unlinkLayout?.isVisible = false
                    } else {
                        // A freshly linked account: show the unlink layout with the provider icon,
                        // alias and email, and hide the provider buttons.
                        viewHolder?.warningLayout?.isVisible = false
                        //Show unlink layout
                        viewHolder?.unlinkLayout?.isVisible = true

                        // A null type is looked up as an empty name. When no drawable is found,
                        // the icon keeps whatever a recycled view last showed.
                        val providerDrawable =
                            CalendarProviderUtils.getProviderDrawable(calendarAccount?.type ?: "")
                        if (providerDrawable != null) {
                            viewHolder?.iconImageView?.setImageResource(providerDrawable)
                        }
                        viewHolder?.accountTitleTextView?.text = calendarAccount?.alias
                        viewHolder?.accountSubTitleTextView?.text = calendarAccount?.emailAddress

                        //Hide provider buttons
                        viewHolder?.providersButtonLayout?.isVisible = false
                    }
                } else {
                    // No account: hide the warning and unlink views and rebuild the buttons from
                    // scratch. removeAllViews runs first so rebinds don't stack duplicates.
                    // Providers named GOOGLE_OLD are skipped, so the list [GOOGLE_OLD, X] yields
                    // one button.
                    viewHolder?.warningLayout?.isVisible = false
                    //Hide unlink layout
                    viewHolder?.unlinkLayout?.isVisible = false

                    //Show provider button
                    viewHolder?.providersButtonLayout?.isVisible = true
                    //Clear view and add new view
                    viewHolder?.providersButtonLayout?.removeAllViews()

                    //Generate button by provider
                    calendarProviders?.forEach { provider ->
                        if (provider.name != "GOOGLE_OLD") {
                            //View button
                            val button =
                                LayoutInflater.from(context).inflate(R.layout.calendar_sign_in_button, null) as MaterialButton?

                            //Provider logo
                            val providerDrawable =
                                CalendarProviderUtils.getProviderDrawable(provider.name)
                            // The logo is set only for providers with a known drawable, and it is
                            // placed at the start of the text.
                            if (providerDrawable != null) {
                                button?.icon = ContextCompat.getDrawable(context, providerDrawable)
                                button?.iconGravity = MaterialButton.ICON_GRAVITY_START
                            }

                            //Provider name
                            button?.text =
                                CalendarProviderUtils.getSignInButtonName(context, provider)

                            //Button action
                            button?.setOnClickListener {
                                // The listener is notified first; then the linked state is cleared
                                // locally and the warning is hidden at once, without waiting for a
                                // rebind.
                                actionListener?.onCalendarSignInButtonTapped(provider)
                                accountWasAlreadyLinked = false
                                calendarAccount = null
                                viewHolder?.warningLayout?.isVisible = false
                            }

                            viewHolder?.providersButtonLayout?.addView(button)
                        }
                    }
                }
                viewHolder?.updateView()
            }
            //Stepper 🔥 NEW 2
            NEW_ADD_ACCOUNT_STEP_2 -> {
                // Same header wiring as step 1, applied to the step 2 holder type.
                val viewHolder = holder as? AddCalendarAccountViewHolder.NewAddCalendarAccountStepper2
                viewHolder?.isActive = model.isActive
                viewHolder?.isDone = model.isDone

                viewHolder?.bulletActive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                viewHolder?.bulletInactive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                viewHolder?.bulletDone?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                viewHolder?.titleTextView?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                // recyclerView
                viewHolder?.recyclerView?.let { this.recyclerView = it }

                // Stored so that isAllStepDone, the done button and step 4's result layout can
                // read its checked state later.
                switchStep2 = viewHolder?.switchStep2

                // Sends the fixed step numbers 1 (checked) or 2 (unchecked) rather than this row's
                // position.
                viewHolder?.switchStep2?.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        actionListener?.onStepperItemClicked(1)
                    } else {
                        actionListener?.onStepperItemClicked(2)
                    }
                }

                // On the first bind, build the sub stepper with two models: viewType 1, active,
                // and viewType 2, inactive. Later binds only push the current autoCompleteAdapter
                // down and refresh.
                when (subAddCalendarAccountAdapter) {
                    null -> {
                        val contentModel1 = AddCalendarAccountModel()
                        contentModel1.viewType = 1
                        contentModel1.isActive = true

                        val contentModel2 = AddCalendarAccountModel()
                        contentModel2.viewType = 2

                        // subExpandStep and subProceedNextStep index into this two-item list.
                        subAddCalendarAccountAdapter = SubAddCalendarAccountAdapter(
                            context, listOf(contentModel1, contentModel2)
                        )
                        subAddCalendarAccountAdapter?.autoCompleteAdapter = autoCompleteAdapter

                        // Selections are forwarded to the host, but sub-step header taps are
                        // handled here by subExpandStep and never reach the host.
                        subAddCalendarAccountAdapter?.actionListener = object :
                            SubAddCalendarAccountAdapter.SubAddCalendarAccountActionListener {
                            override fun onForwardingOptionSelected(forwardingInstruction: ForwardingInstruction) {
                                actionListener?.onForwardingOptionSelected(forwardingInstruction)
                            }

                            override fun onExcusePhraseSelected(excusePhrase: String) {
                                actionListener?.onExcusePhraseSelected(excusePhrase)
                            }

                            override fun onStepperItemClicked(step: Int) {
                                subExpandStep(step)
                            }
                        }

                        // The adapter and layout manager are attached only when the sub adapter is
                        // first created. Nested scrolling is off so the outer list handles
                        // scrolling.
                        viewHolder?.recyclerView?.setAdapter(subAddCalendarAccountAdapter)
                        viewHolder?.recyclerView?.setLayoutManager(LinearLayoutManager(context))
                        viewHolder?.recyclerView?.isNestedScrollingEnabled = false
                    }

                    else -> {
                        // Picks up an autoCompleteAdapter set after creation; its setter's
                        // notifyDataSetChanged is what triggers this rebind.
                        subAddCalendarAccountAdapter?.autoCompleteAdapter = autoCompleteAdapter
                        subAddCalendarAccountAdapter?.notifyDataSetChanged()
                    }
                }
                viewHolder?.updateView()
            }
            //Stepper 4
            ADD_ACCOUNT_STEP_4 -> {
                val viewHolder = holder as? AddCalendarAccountViewHolder.AddCalendarAccountStepper4
                viewHolder?.isActive = model.isActive
                viewHolder?.isDone = model.isDone
                // Bullets show 1-based numbers, so position 2 shows "3".
                viewHolder?.bulletActive?.text = (position + 1).toString()
                viewHolder?.bulletInactive?.text = (position + 1).toString()

                // The preview is built only when an account is linked and the sub adapter holds
                // both a forwarding instruction and an excuse; otherwise the list keeps whatever
                // it showed before.
                calendarAccount?.let { account ->
                    if (subAddCalendarAccountAdapter?.selectedForwardingInstruction != null
                        && subAddCalendarAccountAdapter?.excusePhrase != null
                    ) {
                        val forwardingInstruction =
                            subAddCalendarAccountAdapter?.selectedForwardingInstruction!!
                        val excusePhrase = subAddCalendarAccountAdapter?.excusePhrase!!
                        // Keeps calendars whose status lowercases to "active", so "ACTIVE" passes
                        // and "inactive" does not. Null calendars give an empty preview.
                        val calendars = account.calendars?.filter { it.calendarStatus?.lowercase() == "active" }

                        val providerDrawable =
                            CalendarProviderUtils.getProviderDrawable(account.type.orEmpty())
                        if (providerDrawable != null) {
                            viewHolder?.iconImageView?.setImageResource(providerDrawable)
                        }

                        //List of calendars
                        val callHandlingCalendars = ArrayList<CallHandlingCalendar>()
                        // Every active calendar gets the same forwarding instruction name and
                        // excuse; info falls back to "" when the name is null.
                        calendars?.forEach { calendar ->
                            val callHandlingCalendar = CallHandlingCalendar()
                            callHandlingCalendar.forwardingInstruction =
                                forwardingInstruction.name
                            callHandlingCalendar.excuse = excusePhrase
                            callHandlingCalendar.calendar = calendar
                            callHandlingCalendar.info = calendar.name ?: ""

                            callHandlingCalendars.add(callHandlingCalendar)
                        }

                        //Set list view adapter
                        val adapter =
                            AddedCalendarPreviewAdapter(context, callHandlingCalendars)
                        // A new preview adapter is attached on every bind.
                        viewHolder?.listView?.adapter = adapter

                        //Set account alias
                        viewHolder?.linkedAccountTextView?.text = account.alias

                        //Set email address
                        viewHolder?.emailTextView?.text = account.emailAddress

                        //Expand list view after a delay
                        if (model.isActive) {
                            // Only for the active step: after delayTimeExpanding, on the main
                            // thread, animate the list growing to its full content height.
                            Handler(Looper.getMainLooper()).postDelayed({
                                viewHolder?.listView?.apply {
                                    TransitionManager.beginDelayedTransition(
                                        this as ViewGroup,
                                        AutoTransition()
                                    )
                                    setListViewHeightBasedOnChildren(this)
                                }
                            }, delayTimeExpanding)
                        }
                    }
                }

                viewHolder?.bulletActive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                viewHolder?.bulletInactive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                viewHolder?.bulletDone?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                viewHolder?.textLayout?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                // isSkip is true only when the switch exists and is unchecked.
                viewHolder?.doneButton?.setOnClickListener {
                    val isSkip = switchStep2 != null && switchStep2!!.isChecked.not()
                    actionListener?.onDoneButtonTapped(isSkip)
                }

                viewHolder?.updateView()

                // An active step 4 shows the completed texts and content when isAllStepDone holds,
                // and the not-done texts with the content hidden otherwise. An inactive step only
                // changes its title.
                if (model.isActive) {
                    if (isAllStepDone()) {
                        viewHolder?.titleTextView?.text =
                            context.getString(R.string.add_calendar_account_step_4_title)
                        viewHolder?.subTitleTextView?.text =
                            context.getString(R.string.add_calendar_account_step_4_sub_title)

                        viewHolder?.contentLayout?.isVisible = true

                        viewHolder?.layoutResult?.apply {
                            // The result layout shows only when the switch is checked; a null
                            // switch hides it.
                            isVisible = switchStep2?.isChecked ?: false
                        }
                    } else {
                        viewHolder?.titleTextView?.text =
                            context.getString(R.string.add_calendar_account_step_4_title_not_done)
                        viewHolder?.subTitleTextView?.text =
                            context.getString(R.string.add_calendar_account_step_4_sub_title_not_done)
                        viewHolder?.contentLayout?.isVisible = false
                    }
                } else {
                    viewHolder?.titleTextView?.text = context.getString(R.string.done)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return addCalendarAccountModels.size
    }

    /**
     * The row type comes straight from the model, so the view types depend on how the host fills
     * viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return addCalendarAccountModels[position].viewType
    }

    /**
     * Sums the measured heights of all rows plus padding and dividers and sets that as the fixed
     * list height, so every row shows inside the outer RecyclerView. Example: padding 8+8, three
     * rows of 40 and a divider of 1 give 16+120+2 = 138.
     */
    private fun setListViewHeightBasedOnChildren(listView: ListView) {
        // Without an adapter the height is left unchanged.
        listView.adapter ?: return

        var totalHeight = listView.paddingTop + listView.paddingBottom
        val listAdapter = (listView.adapter)
        // This is 0 before the list has been laid out, which caps each row's measured width at 0.
        val listViewWidth = listView.width
        val widthMeasureSpec                             =
            View.MeasureSpec.makeMeasureSpec(listViewWidth, View.MeasureSpec.AT_MOST)

        for (i in 0 until listAdapter.count) {
            val listItem = listAdapter.getView(i, null, listView)
            // Each row gets wrap_content params before measuring, so measure has params to work
            // from.
            listItem.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 0 is the UNSPECIFIED measure spec, letting each row take its natural height.
            val itemHeightMeasureSpec = 0
            listItem.measure(widthMeasureSpec, itemHeightMeasureSpec)
            totalHeight += listItem.measuredHeight
        }

        val params = listView.layoutParams
        // There are count-1 dividers, clamped at 0, so an empty list ends up with just its
        // padding.
        params.height = totalHeight + listView.dividerHeight * (listAdapter.count - 1).coerceAtLeast(0)
        listView.layoutParams = params
        listView.requestLayout()
    }

    // Sub Add calendar account
    private fun subExpandStep(step: Int) {
        // Exactly the model at index step becomes active and all others inactive; an out-of-range
        // step leaves none active. The change animates over 250 ms.
        subAddCalendarAccountAdapter?.subAddCalendarAccountModels?.let { models ->
            models.forEachIndexed { i, model ->
                model.isActive = i == step
            }
            TransitionManager.beginDelayedTransition(recyclerView, AutoTransition().setDuration(250L))
            subAddCalendarAccountAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * step is 1-based: it marks model step-1 done and opens the next one. With two sub models,
     * step 1 marks index 0 done and expands index 1; step 2 marks index 1 done and calls
     * onSubStepCompleted. Nothing happens while the sub adapter is null.
     */
    fun subProceedNextStep(step: Int) {
        val currentStep = step - 1
        subAddCalendarAccountAdapter?.subAddCalendarAccountModels?.let { models ->
            if (currentStep < models.size) {
                models[currentStep].isDone = true
            }

            val nextStep = currentStep + 1
            if (nextStep < models.size) {
                subExpandStep(nextStep)
            } else {
                actionListener?.onSubStepCompleted()
            }
        }
    }

    /**
     * When the switch is null or checked, every model except the last (step 4 itself) must be
     * done. When it is unchecked, only the first must be done. Example: [done, not done, x] gives
     * true with the switch off and false with it on.
     */
    private fun isAllStepDone(): Boolean {
        if (switchStep2 == null || switchStep2!!.isChecked) {
            //Check is all step finish
            addCalendarAccountModels.forEachIndexed { index, addCalendarAccountModel ->
                if (index != addCalendarAccountModels.size - 1) {
                    if (!addCalendarAccountModel.isDone) {
                        return false
                    }
                }
            }
        } else if (addCalendarAccountModels[0].isDone.not()) {
            return false
        }
        return true
    }

    /**
     * Host callbacks. onStepperItemClicked receives either a row position or the fixed 1 or 2 sent
     * by the step 2 switch.
     */
    interface AddCalendarAccountActionListener {
        fun onCalendarSignInButtonTapped(provider: Provider)
        fun onUnlinkButtonTapped(calendarAccount: CalendarAccount?)
        fun onStepperItemClicked(step: Int)
        fun onForwardingOptionSelected(forwardingInstruction: ForwardingInstruction)
        fun onExcusePhraseSelected(excusePhrase: String)
        fun onSubStepCompleted()
        fun onDoneButtonTapped(isSkip: Boolean)
        /**
         * The host answers through callBack(isVisibleFeature, isUpSelling), which step 1 uses to
         * toggle its upselling view.
         */
        fun getVisibleFeatureAndUpSelling(callBack: (Boolean, Boolean) -> Unit)
    }

    /**
     * Keeps the choice locally and forwards it to the host.
     */
    private val onForwardingInstructionClicked =
        object : AddCalendarAccountViewHolder.AddCalendarAccountStepper2.OnForwardingInstructionSelectedListener {
            override fun onForwardingInstructionSelected(forwardingInstruction: ForwardingInstruction) {
                selectedForwardingInstruction = forwardingInstruction
                actionListener?.onForwardingOptionSelected(forwardingInstruction)
            }
        }

    private val textChangedListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Marks the model at index 2 done exactly when the text is non-empty, so the list
            // needs at least three models.
            addCalendarAccountModels[2].isDone = !(s == null || s.isEmpty())
            excusePhrase = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Adapter items must be Strings; any other type fails the cast when an item is tapped.
     */
    private val onItemClickListener =
        AdapterView.OnItemClickListener { parent, _, position, _ ->
            val selectedItem = parent.adapter.getItem(position)
            actionListener?.onExcusePhraseSelected(selectedItem as String)
        }
}
