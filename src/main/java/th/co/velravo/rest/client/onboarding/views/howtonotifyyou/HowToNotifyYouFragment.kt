package th.co.velravo.rest.client.onboarding.views.howtonotifyyou

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.databinding.FragmentOnBoardingHowToNotifyYouBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.component.RefreshableFragment
import th.co.velravo.rest.client.onboarding.views.howtonotifyyou.adapter.GeneralNotificationAdapter
import th.co.velravo.rest.client.onboarding.views.howtonotifyyou.adapter.NotifyModel
import th.co.velravo.rest.client.onboarding.views.howtonotifyyou.adapter.NotifyViewAdapter
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener
import th.co.velravo.rest.client.settings.notification.reachability.addedit.AddEditReachabilityActivity
import th.co.velravo.rest.client.settings.notification.reachability.target.NotificationTargetActivity
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Wizard page of the module OAM_HOW_TO_NOTIFY_YOU: step 0 turns the app's push notifications on
 * (sub-module OAM_PUSH_NOTIFICATIONS), step 1 adds call note notifications to e-mail, fax, SMS,
 * webhook or WhatsApp targets (sub-module OAM_GENERAL_NOTIFICATIONS).
 */
class HowToNotifyYouFragment(
    private var onboardingModule: OnboardingModule, private val listener: OnBoardingSetupWizardActionListener
) : BaseFragment(), HowToNotifyYouContract.View, RefreshableFragment {
    // The fragment manager rebuilds a shown page with this constructor after recreation. The pager
    // drops it and builds the page anew with its module, listener and presenter.
    constructor() : this(OnboardingModule(0, 0, "", "", 0, 0, "", 0, false, listOf()), OnBoardingSetupWizardActionListener.NONE)

    override var presenter: HowToNotifyYouContract.Presenter? = null

    var adapter: NotifyViewAdapter? = null

    private var generalNotificationAdapter: GeneralNotificationAdapter? = null

    private lateinit var binding: FragmentOnBoardingHowToNotifyYouBinding

    private var snackBar: Snackbar? = null

    private var whatsAppUsed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentOnBoardingHowToNotifyYouBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycleView()
        presenter?.getVisibleFeature(account)
        // The targets from the server, kept for "add" to offer the ones not in use yet.
        presenter?.getReachabilityList(account)
        presenter?.getAppNotificationEnable(account)
        presenter?.getDocumentNotification(account, DocumentNotificationType.CALLNOTES, true)
    }

    override fun onResume() {
        super.onResume()
        listener.setTextTitle(getString(R.string.how_notify_you))
        checkStepDone()
    }

    private fun initRecycleView() {
        val notifyModels = mutableListOf(
            NotifyModel().apply { viewType = NotifyViewAdapter.NOTIFY_STEP_1; isActive = true },
            NotifyModel().apply { viewType = NotifyViewAdapter.NOTIFY_STEP_2 }
        )
        adapter = NotifyViewAdapter(requireContext(), notifyModels, onboardingModule, account).also {
            it.actionListener = notifyAdapterActionListener
            binding.recycleView.adapter = it
            binding.recycleView.layoutManager = LinearLayoutManager(activity)
            binding.recycleView.isNestedScrollingEnabled = false
        }
        generalNotificationAdapter = GeneralNotificationAdapter(generalNotificationActionListener)
    }

    fun setOnboardingModule(module: OnboardingModule) {
        onboardingModule = module
        adapter?.onboardingModule = module
        checkStepDone()
    }

    override fun refresh() {
        checkStepDone()
    }

    /**
     * Marks the steps whose sub-module is COMPLETED as done.
     */
    private fun checkStepDone() {
        view ?: return
        adapter?.let {
            it.notifyModels[0].isDone = onboardingModule.modules.find { m -> m.name == "OAM_PUSH_NOTIFICATIONS" }?.status == "COMPLETED"
            it.notifyModels[1].isDone = onboardingModule.modules.find { m -> m.name == "OAM_GENERAL_NOTIFICATIONS" }?.status == "COMPLETED"
            it.notifyDataSetChanged()
        }
    }

    /**
     * Leaves exactly the given step active.
     */
    fun expandStep(step: Int) {
        adapter?.let {
            for (i in it.notifyModels.indices) {
                it.notifyModels[i].isActive = step == i
            }
            TransitionManager.beginDelayedTransition(binding.recycleView, AutoTransition().setDuration(250L))
            it.notifyDataSetChanged()
        }
        // targets loaded before the call note row was first bound join its list now
        generalNotificationAdapter?.datasource?.let { onDocumentNotificationLoaded(it, false) }
    }

    /**
     * Reports whether push notifications are on and whether a call note notification goes to an
     * e-mail target (what completes OAM_GENERAL_NOTIFICATIONS).
     */
    fun checkNotificationIsEnable(callback: (pushEnabled: Boolean, generalEnabled: Boolean) -> Unit) {
        val generalEnabled = generalNotificationAdapter?.datasource?.any { it.reachability?.type == "EMAIL" } == true
        presenter?.checkIsNotificationEnable(account) { isEnable ->
            callback(isEnable, generalEnabled)
        }
    }

    /**
     * Shows the completed background of the push step for a second, then runs the callback.
     */
    fun showCompleteBg(callback: () -> Unit) {
        showCompleteBackground(adapter?.bgPush, callback)
    }

    /**
     * Same as showCompleteBg, for the call note step.
     */
    fun showCompleteBgGeneral(callback: () -> Unit) {
        showCompleteBackground(adapter?.bgGeneral, callback)
    }

    private fun showCompleteBackground(background: View?, callback: () -> Unit) {
        view ?: return
        background?.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({
            background?.visibility = View.GONE
            callback()
        }, 1000)
    }

    private fun addCallNoteNotification() {
        presenter?.hasAvailableReachability(account, DocumentNotificationType.CALLNOTES) { available ->
            if (!isAdded) return@hasAvailableReachability
            if (available) {
                startActivityForResult(
                    NotificationTargetActivity.newIntent(
                        requireContext(), account, DocumentNotificationType.CALLNOTES, whatsAppUsed,
                        presenter?.whatsAppShow ?: false, presenter?.webHookShow ?: false
                    ), REQUEST_TARGET
                )
            } else {
                startActivityForResult(
                    AddEditReachabilityActivity.newIntent(
                        requireContext(), account, DocumentNotificationType.CALLNOTES, null, null, whatsAppUsed,
                        presenter?.whatsAppShow ?: false, presenter?.webHookShow ?: false
                    ), REQUEST_ADD_EDIT
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_TARGET -> when (resultCode) {
                NotificationTargetActivity.RESULT_SELECTED ->
                    data?.getParcelableExtra<Reachability>("intent_extra_reachability")?.let {
                        presenter?.createDocumentNotification(account, DocumentNotificationType.CALLNOTES, it)
                    }
                NotificationTargetActivity.RESULT_ADDED ->
                    presenter?.getDocumentNotification(account, DocumentNotificationType.CALLNOTES, true)
            }
            REQUEST_ADD_EDIT -> if (resultCode == Activity.RESULT_OK) {
                presenter?.getDocumentNotification(account, DocumentNotificationType.CALLNOTES, true)
            }
        }
    }

    private val notifyAdapterActionListener = object : NotifyViewAdapter.NotifyAdapterActionListener {
        override fun onClickReceiveNotification() {
            presenter?.updateAppNotificationEnable(true)
        }

        override fun onClickAddCallNoteNotification() {
            addCallNoteNotification()
        }

        override fun onStepperItemClicked(step: Int) {
            expandStep(step)
            listener.updateEnableButton()
        }

        override fun checkNotification(callback: (isEnable: Boolean) -> Unit) {
            presenter?.checkIsNotificationEnable(account, callback)
        }
    }

    private val generalNotificationActionListener = object : GeneralNotificationAdapter.GeneralNotificationActionListener {
        override fun onDeleteButtonClicked(documentNotification: DocumentNotification, position: Int) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.notification_delete_confirmation_text)
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .setPositiveButton(R.string.ok) { _, _ ->
                    presenter?.deleteCallNoteNotification(account, DocumentNotificationType.CALLNOTES, documentNotification)
                }
                .show()
        }
    }

    override fun showSnackBar(resId: Int) {
        showSnackBar(getString(resId))
    }

    override fun showSnackBar(message: String) {
        view?.let {
            snackBar?.dismiss()
            snackBar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
            snackBar?.show()
        }
    }

    override fun showMessage(message: String) {
        if (message.isNotEmpty()) activity?.makeToast(message)
    }

    override fun setLoadingIndicator(active: Boolean) {
    }

    override fun setBtnReceiveLoading(isProgressLoading: Boolean) {
        view ?: return
        adapter?.btnReceiveLoading?.visibility = if (isProgressLoading) View.VISIBLE else View.GONE
        adapter?.btnReceive?.visibility = if (isProgressLoading) View.INVISIBLE else View.VISIBLE
    }

    override fun onReachabilityListLoaded(reachabilityList: List<Reachability>) {
    }

    override fun onDocumentNotificationLoaded(documentNotifications: List<DocumentNotification>, shouldScrollBottom: Boolean) {
        view ?: return
        whatsAppUsed = documentNotifications.any { it.reachability?.type == "WHATSAPP" }
        generalNotificationAdapter?.let {
            it.datasource = documentNotifications
            adapter?.recyclerView?.let { list ->
                if (list.adapter != it) {
                    list.layoutManager = LinearLayoutManager(requireContext())
                    list.adapter = it
                }
            }
            it.notifyDataSetChanged()
        }
    }

    override fun onDocumentNotificationCreated(documentNotification: DocumentNotification) {
        showSnackBar(R.string.notification_update_sucess_text)
    }

    override fun onDocumentNotificationUpdated(documentNotification: DocumentNotification) {
        showSnackBar(R.string.notification_update_sucess_text)
    }

    override fun onAppNotificationLoaded(userAccount: UserAccount, isEnable: Boolean, shouldScrollBottom: Boolean) {
        view ?: return
        adapter?.notifyDataSetChanged()
    }

    companion object {
        private const val REQUEST_TARGET = 0x21
        private const val REQUEST_ADD_EDIT = 0x22

        fun newInstance(onboardingModule: OnboardingModule, listener: OnBoardingSetupWizardActionListener): HowToNotifyYouFragment {
            return HowToNotifyYouFragment(onboardingModule, listener)
        }
    }
}
