/*
 * Renders an onboarding stepper as a RecyclerView whose rows are picked by each model's viewType:
 * value 0 is a calendar-linking row and value 1 is a row holding a nested list. The host sets the
 * public fields (linked account, account list, providers, warning flag), and binding reads them,
 * so a change shows only when the row is bound again. Row taps, unlink, provider sign-in and the
 * upselling decision all go out through actionListener. The nested list of the second row is
 * published through recyclerView, and setAdapterToRecyclerView is requested once, on that row's
 * first bind.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import de.miverix.android.R
import th.co.velravo.rest.client.calendar.setting.account.addaccount.CalendarProviderUtils
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter.AppointmentMakingViewHolder.AppointmentMakingViewHolderStep1
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter.AppointmentMakingViewHolder.LinkCalendarViewHolder
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.model.AppointmentMakingModel
import th.co.velravo.rest.client.upselling.FeatureName
import th.co.velravo.rest.client.upselling.TrackingMenuName
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.Provider
import th.co.velravo.rest.model.onboarding.OnboardingModule

/**
 * Row count and each row's type both come from appointmentMakingModels, so replacing that list
 * changes what every position binds to.
 */
class AppointmentMakingAdapter(
    private val context: Context,
    var appointmentMakingModels: List<AppointmentMakingModel>,
    var onboardingModule: OnboardingModule,
    val fragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays true until the first bind of a STEP_2 row, which limits setAdapterToRecyclerView to
     * one call per adapter instance.
     */
    private var firstLoad: Boolean = true

    /**
     * Only read when calendarAccount is non-null; true shows the warning with the account's
     * e-mail, and a provider button tap sets it back to false.
     */
    var accountWasAlreadyLinked: Boolean = false

    /**
     * Only its size is used, compared against the maxAccount value returned by
     * getVisibleFeatureAndUpSelling.
     */
    var calendarAccounts: List<CalendarAccount> = emptyList()

    /**
     * Null makes the link row show provider sign-in buttons; non-null shows either the warning or
     * the linked account.
     */
    var calendarAccount: CalendarAccount? = null

    /**
     * Null or empty leaves the provider button area empty after it is cleared.
     */
    var calendarProviders: List<Provider>? = null

    /**
     * Overwritten on each bind of a STEP_2 row with that holder's nested list, so the listener can
     * reach it in setAdapterToRecyclerView.
     */
    var recyclerView: RecyclerView? = null

    /**
     * When null, every tap handler and the upselling callback do nothing.
     */
    var actionListener: AppointmentMakingActionListener? = null

    interface AppointmentMakingActionListener {
        fun onStepperItemClicked(step: Int)
        fun setAdapterToRecyclerView()
        fun onUnlinkButtonTapped(calendarAccount: CalendarAccount?)
        fun onCalendarSignInButtonTapped(provider: Provider)
        /**
         * The callback supplies show, shouldUpSell and maxAccount, which decide whether the
         * upselling view or the provider content is visible.
         */
        fun getVisibleFeatureAndUpSelling(callBack: (Boolean, Boolean, Int) -> Unit)
    }

    companion object {
        /**
         * View type values: 0 builds a LinkCalendarViewHolder and 1 builds an
         * AppointmentMakingViewHolderStep1.
         */
        const val APPOINTMENT_MAKING_STEP_1 = 0
        const val APPOINTMENT_MAKING_STEP_2 = 1

    }

    /**
     * Any viewType other than 0 or 1 also gets an AppointmentMakingViewHolderStep1, but
     * onBindViewHolder leaves such rows unbound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            APPOINTMENT_MAKING_STEP_1 -> {
                holder = AppointmentMakingViewHolder.buildLinkCalendarViewHolder(inflater, parent)
            }
            APPOINTMENT_MAKING_STEP_2 ->
                holder =
                    AppointmentMakingViewHolder.buildAppointmentMakingViewHolderStep1(
                        inflater,
                        parent
                    )
            else ->
                holder =
                    AppointmentMakingViewHolder.buildAppointmentMakingViewHolderStep1(
                        inflater,
                        parent
                    )

        }
        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The type is read again from the model, and the holder is cast with as?, so a holder of
        // the other kind turns every call below into a no-op.
        val itemType = getItemViewType(position)
        val model = appointmentMakingModels[position]
        when (itemType) {
            APPOINTMENT_MAKING_STEP_1 -> {
                val viewHolder = holder as? LinkCalendarViewHolder
                viewHolder?.isActive = model.isActive
                viewHolder?.isDone = model.isDone
                // setOnClickListener replaces any earlier listener, so rebinding never stacks
                // handlers; the position captured is the one at bind time.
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
                viewHolder?.unlinkButton?.setOnClickListener {
                    actionListener?.onUnlinkButtonTapped(calendarAccount)
                }

                // The upselling view is set up again on every bind of this row.
                viewHolder?.obaUpsellingCustom?.setInitVariable(
                    fragmentManager,
                    true,
                    FeatureName.TARIFF_UPDATE,
                    TrackingMenuName.LINK_ACCOUNT_APPOINTMENT_CALENDAR,
                )
                viewHolder?.obaUpsellingCustom?.setShowIcon(true)

                // Example with maxAccount = 2: if show and shouldUpSell are both true, 2 or more
                // linked accounts show the upselling view, while 0 to 1 show the provider
                // content. If show and shouldUpSell are both false, neither view is touched, so a
                // recycled row keeps its previous visibility.
                actionListener?.let { actionListener ->
                    actionListener.getVisibleFeatureAndUpSelling() { show, shouldUpSell, maxAccount ->
                        if (show) {
                            if (shouldUpSell) {
                                if (calendarAccounts.size >= maxAccount) {
                                    viewHolder?.obaUpsellingCustom?.visibility = View.VISIBLE
                                    viewHolder?.layoutContentProvider?.visibility = View.GONE
                                } else {
                                    viewHolder?.obaUpsellingCustom?.visibility = View.GONE
                                    viewHolder?.layoutContentProvider?.visibility = View.VISIBLE
                                }
                            } else {
                                viewHolder?.obaUpsellingCustom?.visibility = View.GONE
                                viewHolder?.layoutContentProvider?.visibility = View.VISIBLE
                            }
                        } else {
                            // With show false and shouldUpSell true, the upselling view is shown
                            // whatever the number of linked accounts.
                            if (shouldUpSell) {
                                viewHolder?.obaUpsellingCustom?.visibility = View.VISIBLE
                                viewHolder?.layoutContentProvider?.visibility = View.GONE
                            }
                        }
                    }
                }
                /// Linked Calendar Account.
                /// The calendarAccount could be null if no account was linked.
                if (calendarAccount != null) {
                    /// If the account was already linked, show a warning with its e-mail address.
                    /// Otherwise show the linked account and hide the sign-in buttons.
                    if (accountWasAlreadyLinked) {
                        // In this branch providersButtonLayout keeps whatever visibility it had
                        // before.
                        viewHolder?.warningLayout?.visibility = View.VISIBLE
                        viewHolder?.linkedAccountTextView?.text = calendarAccount?.emailAddress
                        viewHolder?.unlinkLayout?.visibility = View.GONE
                    } else {
                        viewHolder?.warningLayout?.visibility = View.GONE
                        viewHolder?.unlinkLayout?.visibility = View.VISIBLE
                        // A null account type is passed as an empty string; if no drawable is
                        // found, the icon view keeps its previous image.
                        CalendarProviderUtils.getProviderDrawable(calendarAccount?.type ?: "")
                            ?.let { icon ->
                                viewHolder?.iconImageView?.setImageResource(icon)
                            }
                        viewHolder?.accountTitleTextView?.text = calendarAccount?.alias
                        viewHolder?.accountSubTitleTextView?.text = calendarAccount?.emailAddress
                        viewHolder?.providersButtonLayout?.visibility = View.GONE
                    }
                } else {
                    /// Show all auth buttons if calendarAccount is null.
                    viewHolder?.warningLayout?.visibility = View.GONE
                    viewHolder?.unlinkLayout?.visibility = View.GONE
                    viewHolder?.providersButtonLayout?.visibility = View.VISIBLE
                    // Clearing first is needed because each bind adds buttons again, so a rebound
                    // row would otherwise show duplicates.
                    viewHolder?.providersButtonLayout?.removeAllViews()

                    calendarProviders?.forEach { provider ->
                        /// GOOGLE_OLD is not offered as a sign-in option.
                        if (provider.name != "GOOGLE_OLD") {
                            // Inflated without a parent, then added below with addView; a tap only
                            // sends a sign-in request for that provider.
                            val button = LayoutInflater.from(context).inflate(
                                R.layout.calendar_sign_in_button,
                                null
                            ) as MaterialButton?
                            val icon = CalendarProviderUtils.getProviderDrawable(provider.name)
                            if (icon != null) {
                                button?.icon = ContextCompat.getDrawable(context, icon)
                                button?.iconGravity = MaterialButton.ICON_GRAVITY_START
                            }
                            button?.text =
                                CalendarProviderUtils.getSignInButtonName(context, provider)
                            // The listener is told first, then the local link state is cleared and
                            // the warning hidden at once; other views update only on a later bind.
                            button?.setOnClickListener {
                                actionListener?.onCalendarSignInButtonTapped(provider)
                                accountWasAlreadyLinked = false
                                calendarAccount = null
                                viewHolder?.warningLayout?.visibility = View.GONE
                            }
                            viewHolder?.providersButtonLayout?.addView(button)
                        }
                    }
                }

                // Runs after all visibility changes above, passing the current onboardingModule.
                viewHolder?.updateView(onboardingModule)

            }
            APPOINTMENT_MAKING_STEP_2 -> {
                val viewHolder = holder as? AppointmentMakingViewHolderStep1
                viewHolder?.isActive = model.isActive
                viewHolder?.isDone = model.isDone
                // Points the shared field at this holder's nested list before the listener may
                // need it.
                recyclerView = viewHolder?.recyclerView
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

                // Requests adapter setup on the first STEP_2 bind only, even if the row is later
                // rebound or recycled.
                if (firstLoad) {
                    actionListener?.setAdapterToRecyclerView()
                    firstLoad = false
                }

                viewHolder?.updateView(onboardingModule)
            }
            else -> {}
        }
    }

    /**
     * The value must be 0 or 1 for a row to be bound; positions outside the model list throw.
     */
    override fun getItemViewType(position: Int): Int {
        return appointmentMakingModels[position].viewType
    }

    /**
     * Matches appointmentMakingModels, the same list getItemViewType and onBindViewHolder index
     * into.
     */
    override fun getItemCount(): Int = appointmentMakingModels.size
}
