/*
 * Binds a vertical stepper for adding a calendar account: each CalendarModel's viewType picks a
 * step-1 or step-2 holder, and its isActive and isDone flags drive that step's bullets. The host
 * sets the providers, the current account, the linked flag and the listener through public mutable
 * fields, then rebinds to apply them, because binding reads those fields rather than the models.
 * Step 1 shows either an upselling banner or the provider content, then one of three states: an
 * already-linked warning, the linked account with an unlink button, or a rebuilt row of sign-in
 * buttons. Step 2 exposes its nested RecyclerView and asks the listener to fill it, and every user
 * action is forwarded to AddCalendarAccountActionListener.
 */
package th.co.velravo.rest.client.onboarding.views.calendar.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.common.AutoCompleteAdapter

import th.co.velravo.rest.client.calendar.setting.account.addaccount.CalendarProviderUtils
import th.co.velravo.rest.client.onboarding.views.calendar.model.CalendarModel
import th.co.velravo.rest.client.upselling.FeatureName
import th.co.velravo.rest.client.upselling.TrackingMenuName
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.Provider
import th.co.velravo.rest.model.onboarding.OnboardingModule

class CalendarAdapter(
    private val context: Context,
    var addCalendarAccountModels: MutableList<CalendarModel>,
    var onboardingModule: OnboardingModule,
    var fragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delayTimeExpanding: Long = 1000
    var recyclerView: RecyclerView? = null

    /**
     * Last forwarding instruction picked in step 2, kept here so the host can read it after the
     * callback.
     */
    var selectedForwardingInstruction: ForwardingInstruction? = null

    var calendarProviders: List<Provider>? = null
    var calendarAccount: CalendarAccount? = null // this is already linked calendar account.
    /**
     * Together with a non-null calendarAccount, chooses the warning layout (true) over the unlink
     * layout (false) in step 1.
     */
    var accountWasAlreadyLinked = false
    var excusePhrase: String? = null

    var actionListener: AddCalendarAccountActionListener? = null

    /**
     * Stores the selection before forwarding it, so the field is already updated when the listener
     * runs.
     */
    private val onForwardingInstructionClicked = object : CalendarViewHolder.AddCalendarAccountStepper2.OnForwardingInstructionSelectedListener {
        override fun onForwardingInstructionSelected(forwardingInstruction: ForwardingInstruction) {
            selectedForwardingInstruction = forwardingInstruction
            actionListener?.onForwardingOptionSelected(forwardingInstruction)
        }
    }

    /**
     * Assigning a new adapter rebinds every row through notifyDataSetChanged.
     */
    var autoCompleteAdapter: AutoCompleteAdapter? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Any view type other than the two step values, including ADD_ACCOUNT_STEP_3 and
     * ADD_ACCOUNT_STEP_4, gets a step-1 holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder

        when (viewType) {
            ADD_ACCOUNT_STEP_1 -> {
                viewHolder = CalendarViewHolder.buildAddCalendarViewHolderStep1(inflater, parent)
            }
            ADD_ACCOUNT_STEP_2 -> {
                viewHolder = CalendarViewHolder.buildAddCalendarViewHolderStep2(inflater, parent)
            }
            else -> viewHolder = CalendarViewHolder.buildAddCalendarViewHolderStep1(inflater, parent)
        }
        return viewHolder
    }

    /**
     * Only the step-1 and step-2 types have a branch here; if the as? cast fails, every holder
     * access below is a null-safe call, so nothing is changed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val model = addCalendarAccountModels[position]

        when (viewType) {

            ADD_ACCOUNT_STEP_1 -> {
                val newHolder: CalendarViewHolder.AddCalendarAccountStepper1? =
                    holder as? CalendarViewHolder.AddCalendarAccountStepper1
                newHolder?.isActive = model.isActive
                newHolder?.isDone = model.isDone

                // Each click lambda captures position at bind time, so the step index reported is
                // the position from the last bind.
                newHolder?.bulletActive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                newHolder?.bulletInactive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                newHolder?.bulletDone?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                newHolder?.textLayout?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                // Reads calendarAccount when tapped, not when bound, so the listener may receive
                // null.
                newHolder?.unlinkButton?.setOnClickListener {
                    actionListener?.onUnlinkButtonTapped(calendarAccount)
                }

                // The banner is configured on every bind, before the callback below decides
                // whether it or the provider content is visible.
                newHolder?.obaUpsellingCustom?.setInitVariable(fragmentManager, true, FeatureName.TARIFF_UPDATE, TrackingMenuName.LINK_ACCOUNT_CALENDAR)
                newHolder?.obaUpsellingCustom?.setShowIcon(true)
                // Switches between the upselling banner and the provider content
                actionListener?.getVisibleFeatureAndUpSelling { visible, allowed, activeCount, toalCount ->
                    if (visible) {
                        if (allowed) {
                            // With the feature visible and allowed, the banner replaces the
                            // content once activeCount reaches toalCount: 3 of 3 shows the banner,
                            // 2 of 3 shows the content.
                            if (activeCount >= toalCount) {
                                newHolder?.obaUpsellingCustom?.visibility = View.VISIBLE
                                newHolder?.layoutContentProvider?.visibility = View.GONE
                            } else {
                                newHolder?.obaUpsellingCustom?.visibility = View.GONE
                                newHolder?.layoutContentProvider?.visibility = View.VISIBLE
                            }
                        } else {
                            // Visible but not allowed always shows the provider content.
                            newHolder?.obaUpsellingCustom?.visibility = View.GONE
                            newHolder?.layoutContentProvider?.visibility = View.VISIBLE
                        }
                    } else {
                        // When neither visible nor allowed, no visibility is set, so a recycled
                        // holder keeps whatever it showed at its previous bind.
                        if (allowed) {
                            newHolder?.obaUpsellingCustom?.visibility = View.VISIBLE
                            newHolder?.layoutContentProvider?.visibility = View.GONE
                        }
                    }
                }

                if (calendarAccount != null) {
                    if (accountWasAlreadyLinked) {
                        // An already linked account only shows the warning with its email; the
                        // provider button row keeps its prior visibility.
                        newHolder?.warningLayout?.visibility = View.VISIBLE
                        newHolder?.linkedAccountTextView?.text = calendarAccount?.emailAddress
                        newHolder?.unlinkLayout?.visibility = View.GONE
                    } else {
                        newHolder?.warningLayout?.visibility = View.GONE
                        newHolder?.unlinkLayout?.visibility = View.VISIBLE

                        // A missing type becomes an empty string; the icon is set only when a
                        // drawable is returned, otherwise the holder's previous image stays.
                        val providerType = calendarAccount?.type?: ""
                        CalendarProviderUtils.getProviderDrawable(providerType)?.let {
                            newHolder?.iconImageView?.setImageResource(it)
                        }
                        newHolder?.accountTitleTextView?.text = calendarAccount?.alias
                        newHolder?.accountSubTitleTextView?.text = calendarAccount?.emailAddress
                        newHolder?.providersButtonLayout?.visibility = View.GONE
                    }
                } else {
                    newHolder?.warningLayout?.visibility = View.GONE
                    newHolder?.unlinkLayout?.visibility = View.GONE
                    newHolder?.providersButtonLayout?.visibility = View.VISIBLE
                    // Clearing first keeps repeated binds of the same holder from stacking
                    // duplicate sign-in buttons.
                    newHolder?.providersButtonLayout?.removeAllViews()

                    // Providers named GOOGLE_OLD get no button, and a null provider list leaves
                    // the row empty.
                    calendarProviders?.forEach { provider ->
                        if(provider.name != "GOOGLE_OLD") {
                            val button = LayoutInflater.from(context).inflate(R.layout.calendar_sign_in_button, null) as MaterialButton?
                            CalendarProviderUtils.getProviderDrawable(provider.name)?.let {
                                button?.icon = ContextCompat.getDrawable(context, it)
                                button?.iconGravity = MaterialButton.ICON_GRAVITY_START
                            }
                            button?.text = CalendarProviderUtils.getSignInButtonName(context, provider)
                            button?.setOnClickListener {
                                actionListener?.onCalendarSignInButtonTapped(provider)
                                // After notifying the listener the tap clears the linked state and
                                // hides the warning on this holder only; no notify is sent, so the
                                // rest of the row keeps its look until the next bind.
                                accountWasAlreadyLinked = false
                                calendarAccount = null
                                newHolder?.warningLayout?.visibility = View.GONE
                            }

                            newHolder?.providersButtonLayout?.addView(button)
                        }
                    }
                }

                // Called after all visibility changes above, with the current onboarding module.
                newHolder?.updateView(onboardingModule)
            }

            ADD_ACCOUNT_STEP_2 -> {
                val newHolder: CalendarViewHolder.NewAddCalendarAccountStepper2? =
                    holder as? CalendarViewHolder.NewAddCalendarAccountStepper2

                newHolder?.isActive = model.isActive
                newHolder?.isDone = model.isDone

                // Assigned before setAdapterToRecyclerView below, so the field already points at
                // this holder's nested list when the listener runs.
                recyclerView = newHolder?.recyclerView

                newHolder?.bulletActive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                newHolder?.bulletInactive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                newHolder?.bulletDone?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                newHolder?.textLayout?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                actionListener?.setAdapterToRecyclerView()

                newHolder?.updateView(onboardingModule)
            }
        }
    }

    /**
     * True when every model except the last is done; the last step is never checked. Example:
     * [done, done, not done] gives true, [done, not done, done] gives false, and an empty list
     * gives true.
     */
    private fun isAllStepDone() : Boolean {
        addCalendarAccountModels.forEachIndexed { index, model ->
            if(index != addCalendarAccountModels.count() - 1) {

                if (!model.isDone) {
                    return false
                }
            }
        }

        return true
    }

    override fun getItemCount(): Int {
        return addCalendarAccountModels.size
    }

    override fun getItemViewType(position: Int): Int {
        return addCalendarAccountModels[position].viewType
    }

    private val textChangedListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Marks the model at index 2 done when the text is non-empty, so the list must hold at
            // least three models; the typed text is stored in excusePhrase.
            addCalendarAccountModels[2].isDone = !s.isNullOrEmpty()
            excusePhrase = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private val onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        val excusePhrase = parent.adapter.getItem(position)
        actionListener?.onExcusePhraseSelected(excusePhrase as String)
    }

    /**
     * Sizes the ListView to show every row at once by measuring each adapter view and writing the
     * sum into its layout params.
     */
    private fun setListViewHeightBasedOnChildren(listView: ListView) {
        val listAdapter = listView.adapter ?: return
        var totalHeight = listView.paddingTop + listView.paddingBottom
        // Rows are measured at most as wide as the list and with unbounded height, so
        // measuredHeight is each row's natural height.
        val desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.width, View.MeasureSpec.AT_MOST)
        for (i in 0 until listAdapter.count) {
            val listItem: View = listAdapter.getView(i, null, listView)
            listItem.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED)
            totalHeight += listItem.measuredHeight
        }
        val params: ViewGroup.LayoutParams = listView.layoutParams
        // Dividers sit only between rows. Example: padding 8 + 8, three rows of 48 and
        // dividerHeight 2 give 16 + 144 + 2 * 2 = 164.
        params.height = totalHeight + listView.dividerHeight * (listAdapter.count - 1)
        listView.layoutParams = params
        listView.requestLayout()
    }

    companion object {
        /**
         * View-type values matched against CalendarModel.viewType; only the first two have their
         * own holder and bind branch here.
         */
        const val ADD_ACCOUNT_STEP_1: Int = 0
        const val ADD_ACCOUNT_STEP_2: Int = 1
        const val ADD_ACCOUNT_STEP_3: Int = 2
        const val ADD_ACCOUNT_STEP_4: Int = 3
    }

    /**
     * Host callbacks for every step action; the adapter only forwards events and leaves navigation
     * and linking to the implementer.
     */
    interface AddCalendarAccountActionListener {
        fun onStepperItemClicked(step: Int)
        fun onForwardingOptionSelected(forwardingInstruction: ForwardingInstruction)
        fun onUnlinkButtonTapped(calendarAccount: CalendarAccount?)
        fun onExcusePhraseSelected(excusePhrase: String)
        fun onCalendarSignInButtonTapped(provider: Provider)
        fun onDoneButtonTapped()
        fun setAdapterToRecyclerView()
        /**
         * The callback receives visible, allowed, active count and total count, in that order, and
         * decides between the banner and the provider content in step 1.
         */
        fun getVisibleFeatureAndUpSelling(callBack: (Boolean,Boolean,Int,Int) -> Unit)
    }
}
