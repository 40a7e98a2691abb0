/*
 * Shows the account's appointment calendars in a list and lets the user add, edit, delete, share
 * and switch them on or off, handing all data work to the presenter. onViewCreated sets up the
 * adapter and add button, starts the presenter and then requests the calendars. Loaded lists come
 * back through onAppointmentCalendarsLoaded, which refills the adapter and runs the feature check
 * again. That check decides between the list with its add button, an upgrade request once the
 * tariff limit is reached, or an upsell panel instead of the list. The add and edit screen is
 * opened through one result launcher whose callback reloads the calendars on every return.
 */
package th.co.velravo.rest.client.settings.appointmentmaking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import de.miverix.android.R
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentSettingAppointmentMakingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter.SummaryAdapter
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.util.AppointmentStatus
import th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.NewAppointmentMakingActivity
import th.co.velravo.rest.client.upselling.FeatureName
import th.co.velravo.rest.client.upselling.TrackingMenuName
import th.co.velravo.rest.client.upselling.UpSellingDialogFragment
import th.co.velravo.rest.client.utils.canShowFeature
import th.co.velravo.rest.client.utils.getMaxUsageForFeature
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest

class AppointmentMakingFragment : BaseFragment(),AppointmentMakingContract.View {
    companion object {
        fun newInstance() = AppointmentMakingFragment()
    }

    /**
     * Stays null until initRecyclerView runs; checkVisibleFeature reads its data size as the
     * current calendar count.
     */
    private var summaryAdapter : SummaryAdapter? = null
    /**
     * Holds the running feature check so that a newer check, or the view being destroyed, can
     * cancel it.
     */
    private var featureJob: Job? = null
    override var presenter: AppointmentMakingContract.Presenter? = null

    private lateinit var binding: FragmentSettingAppointmentMakingBinding
    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created, as the activity result API requires. The callback ignores the result code, so the
     * list reloads after any return, including cancel.
     */
    private val requestAddEditAppointmentMakingActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter?.getAppointmentCalendars(true, account, false, null, null)
            // Reload calendars after the add/edit screen is finished
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated once per fragment instance without a parent, so onCreateView hands back this
        // same root every time.
        binding = FragmentSettingAppointmentMakingBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initListener()
        presenter?.start()
        initProTips(view)
        checkVisibleFeature()
        // Calendars are requested twice, differing only in the first flag; the call with true is
        // the same one repeated after add, edit and switch updates.
        presenter?.getAppointmentCalendars(false, account, false, null, null)
        presenter?.getAppointmentCalendars(true, account, false, null, null)
    }

    private fun checkVisibleFeature() {
        // The coroutine below writes to binding views, so nothing is started when no view exists.
        if (view == null)
            return
        binding.upSellingLayout.setInitVariable(childFragmentManager,false,FeatureName.TARIFF_UPDATE,TrackingMenuName.APPOINTMENT_MAKING_UPGRADE )
        binding.requestAdditionalAppointmentMaking.setOnClickListener {
            UpSellingDialogFragment(requireContext(),false,FeatureName.TARIFF_UPDATE,TrackingMenuName.APPOINTMENT_MAKING_UPGRADE).show(childFragmentManager, "UpSellingDialogFragment")
        }

        // onAppointmentCalendarsLoaded calls this again after every load, so the older check is
        // cancelled and cannot overwrite newer visibility.
        featureJob?.cancel()
        // This scope is not tied to the fragment lifecycle, so only the cancel in onDestroyView
        // stops it; requireContext inside would throw if the fragment were detached first.
        featureJob = CoroutineScope(Dispatchers.Main).launch {
            val showAppointmentCalendar = requireContext().canShowFeature(account, false, "showAppointmentCalendar")
            val showAppointmentCalendarBookable = requireContext().canShowFeature(account, false, "showAppointmentCalendarBookable")
            val maxUsage = requireContext().getMaxUsageForFeature(account, false, "showAppointmentCalendar")

            if (showAppointmentCalendar) {
                binding.frameLayout.visibility = View.VISIBLE
                binding.addButton.visibility = View.VISIBLE
                binding.requestAdditionalAppointmentMaking.visibility = View.GONE
                binding.upSellingLayout.visibility = View.GONE
                // The count is the size of the list last passed to the adapter, so it lags until
                // the first load arrives.
                val currentAppointmentCount = summaryAdapter?.data?.size
                // Once the tariff limit is reached, offer an upgrade instead of adding
                if (currentAppointmentCount != null && maxUsage != null) {
                    // With maxUsage 3 and three calendars, add is hidden and the upgrade request
                    // shown; with two, add stays. If either value is null, the visibility set just
                    // above remains.
                    if (currentAppointmentCount >= maxUsage) {
                        binding.addButton.visibility = View.GONE
                        binding.requestAdditionalAppointmentMaking.visibility = View.VISIBLE
                    } else {
                        binding.addButton.visibility = View.VISIBLE
                        binding.requestAdditionalAppointmentMaking.visibility = View.GONE
                    }
                }
            } else if (showAppointmentCalendarBookable) {
                binding.frameLayout.visibility = View.GONE
                binding.addButton.visibility = View.GONE
                binding.requestAdditionalAppointmentMaking.visibility = View.GONE
                binding.upSellingLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun initProTips(view: View) {
        context?.let { context ->
            val proTips = listOf(
                    context.getString(R.string.appointment_pro_tips_1),
                    context.getString(R.string.appointment_pro_tips_2),
                    context.getString(R.string.appointment_pro_tips_3),
                    context.getString(R.string.appointment_pro_tips_4))
            // The four tips are passed in resource order.
            binding.proTipLL.setProTips(proTips)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // Cancelled before super so a pending check cannot touch the binding once the view is
        // gone.
        featureJob?.cancel()
        featureJob = null
        super.onDestroyView()
    }

    private fun initRecyclerView() {
        summaryAdapter = SummaryAdapter(account,object : SummaryAdapter.SummaryActionListener{
            override fun onClickEdit(appointmentCalendar: AppointmentCalendar) {
                // Edit opens the add/edit screen with the calendar's id, while the add button
                // passes 0.
                requestAddEditAppointmentMakingActivity
                        .launch(
                            NewAppointmentMakingActivity.newIntent(requireContext(),account,appointmentCalendar.id)
                        )
            }

            override fun onClickDelete(appointmentCalendar: AppointmentCalendar) {
                presenter?.deleteAppointmentCalendar(account,appointmentCalendar.id)
            }

            override fun onClickLink(url: String) {
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_TEXT, url)
                startActivityForResult(Intent.createChooser(share, requireContext().getString(R.string.share_via)), 0)
            }


            override fun onSwitchChanged(active: Boolean, appointmentCalendar: AppointmentCalendar) {
                // Without a linked calendar no update is sent; the rows are redrawn from the
                // adapter's data instead.
                if (appointmentCalendar.calendar == null) {
                    summaryAdapter?.notifyDataSetChanged()
                } else {
                    // Falls back to 0 when the linked calendar has no id.
                    val request = AppointmentCalendarRequest(appointmentCalendar.calendar?.id
                            ?: 0,
                            account.phoneServiceId,
                            appointmentCalendar.name,
                            appointmentCalendar.appointmentMinDuration,
                            appointmentCalendar.appointmentMaxDuration)
                    // The switch state is sent as the string form of the status enum.
                    request.status = if (active) AppointmentStatus.ACTIVE.toString() else
                        AppointmentStatus.INACTIVE.toString()
                    request.priority = appointmentCalendar.priority
                    request.externalBookingUri = appointmentCalendar.externalBookingUri
                    request.enabledExternalBooking = appointmentCalendar.enabledExternalBooking
                    // A time of 0 is sent as null, so 0 gives null while 15 stays 15.
                    request.preparationTime = if (appointmentCalendar.preparationTime == 0) null else appointmentCalendar.preparationTime
                    request.followUpTime = if (appointmentCalendar.followUpTime == 0) null else appointmentCalendar.followUpTime
                    request.appointmentStartTime = appointmentCalendar.appointmentStartTime
                    request.locationFixed = appointmentCalendar.locationFixed
                    request.defaultLocation = appointmentCalendar.defaultLocation
                    request.infoToCaller = appointmentCalendar.infoToCaller
                    request.infoToAgent = appointmentCalendar.infoToAgent
                    // Missing slots are sent as an empty list; once the update completes, the list
                    // is reloaded.
                    presenter?.updateAppointment(account, appointmentCalendar.id, request, appointmentCalendar.availableSlots ?: listOf()) {
                        presenter?.getAppointmentCalendars(true, account, false, null, null)
                    }
                }
            }

            // Both lookups pass straight to the presenter; with no presenter the callback is never
            // called.
            override fun getNewBaseUrl(callback: (String) -> Unit) {
                presenter?.getNewBaseUrl(callback)
            }

            override fun checkShowExternal(callBack: (Boolean,Boolean) -> Unit) {
                presenter?.getVisibleExternalView(callBack)
            }
        },true)

        binding.apply {
            this.recycleView.adapter = summaryAdapter
            this.recycleView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            this.recycleView.isNestedScrollingEnabled = false
        }
    }

    private fun initListener() {
        binding.addButton.setOnClickListener {
            requestAddEditAppointmentMakingActivity
                    .launch(NewAppointmentMakingActivity.newIntent(requireContext(),account,0))
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Called by the presenter, possibly after the view is gone, so it returns without touching
        // the binding.
        if (view == null) {
            return
        }
        if (active) {
            binding.progressIndicator.visibility = View.VISIBLE
            binding.progressIndicator.animate()
        } else {
            binding.progressIndicator.visibility = View.GONE
        }
    }

    override fun showMessage(message: String?) {
        // A null message, or no attached activity, shows nothing.
        message?.let { activity?.toast(it) }
    }

    override fun onAppointmentCalendarsLoaded(appointmentCalendars: List<AppointmentCalendar>) {
        // Highest id first; the feature check then runs against the new count.
        summaryAdapter?.updateData(appointmentCalendars.sortedByDescending { it.id })
        checkVisibleFeature()
    }

    override fun onServiceRequested() {
        // Confirms to the user that the service request has been sent.
        showMessage(requireContext().getString(R.string.service_request_message_sent))
    }
}
