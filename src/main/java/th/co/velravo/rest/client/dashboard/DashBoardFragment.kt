package th.co.velravo.rest.client.dashboard

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.databinding.FragmentDashboardBinding
import de.miverix.android.databinding.ImageTargetAdvertisementBinding
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.utils.DisplayNameUtils
import th.co.velravo.rest.client.callstatistic.CallsByAllScenarioAdapter
import th.co.velravo.rest.client.callstatistic.model.CallStatistic
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.component.RefreshableFragment
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.onboarding.views.adapter.SummaryItemAdapter
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardActivity
import th.co.velravo.rest.model.advertisement.AllAdvertisement
import th.co.velravo.rest.model.advertisement.Dasd
import th.co.velravo.rest.model.customer.plan.TariffPlan
import th.co.velravo.rest.model.customer.promo.PromoPackage
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.VisibleFeature

/**
 * Page 0 of the main screen: the account greeting, the onboarding progress, the menu cards the
 * account's features allow, the trial days left, the tariff and promo package, the call
 * statistic teaser and the advertisements. Pull to refresh reloads everything from the server.
 */
class DashBoardFragment : BaseFragment(), DashBoarContract.View, RefreshableFragment {

    override var presenter: DashBoarContract.Presenter? = null

    private var _binding: FragmentDashboardBinding? = null
    private val binding get() = _binding!!

    private var cardMenuAdapter: CardMenuAdapter? = null
    private var summaryItemAdapter: SummaryItemAdapter? = null
    private var onboardingModules: List<OnboardingModule> = emptyList()
    private var promoPackage: PromoPackage? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnAddFakeToken.visibility = View.GONE
        binding.layoutFreeTrial.visibility = View.GONE
        binding.bookingBtn.visibility = View.GONE
        binding.advertisementCard.visibility = View.GONE
        binding.imageSlider.visibility = View.GONE
        binding.imgCheckDone.visibility = View.INVISIBLE

        cardMenuAdapter = CardMenuAdapter(requireContext(), emptyList()).apply {
            actionListener = CardMenuActionListener(this@DashBoardFragment)
        }
        binding.menuItemRecyclerView?.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = cardMenuAdapter
            isNestedScrollingEnabled = false
        }
        // The single cards stand for the same menus as the card list.
        binding.cardCallHistory.visibility = View.GONE
        binding.cardCalendar.visibility = View.GONE
        binding.cardAddressBook.visibility = View.GONE
        binding.cardSetting.visibility = View.GONE
        binding.cardCallHistory.setOnClickListener {
            presenter?.setSelectedNavigationMenu(NavigationMenu.CALL_HISTORY_ID, CallHistoryNavigationListener(this))
        }
        binding.cardCalendar.setOnClickListener {
            presenter?.setSelectedNavigationMenu(NavigationMenu.CALENDAR_ID, CalendarNavigationListener(this))
        }
        binding.cardAddressBook.setOnClickListener {
            presenter?.setSelectedNavigationMenu(NavigationMenu.ADDRESS_BOOK_ID, AddressBookNavigationListener(this))
        }
        binding.cardSetting.setOnClickListener {
            presenter?.setSelectedNavigationMenu(NavigationMenu.SETTINGS_ID, SettingsNavigationListener(this))
        }
        binding.seeMoreStatistic.setOnClickListener {
            presenter?.setSelectedNavigationMenu(NavigationMenu.CALL_STATISTIC_ID, StatisticNavigationListener(this))
        }
        binding.layoutSecretary.setOnClickListener { openSetupWizard(null) }
        binding.bookingBtn.setOnClickListener { openSetupWizard(FREE_TRIAL_MODULE) }
        binding.swipeRefresh.setOnRefreshListener { refresh() }

        if (isAccountSet()) {
            showAccount(account)
            loadAll(false)
            loadAll(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun isAccountSet(): Boolean = try {
        account
        true
    } catch (e: UninitializedPropertyAccessException) {
        false
    }

    override fun onAccountChanged(account: UserAccount) {
        super.onAccountChanged(account)
        if (_binding == null) return
        onboardingModules = emptyList()
        promoPackage = null
        summaryItemAdapter = null
        binding.recyclerView.adapter = null
        showAccount(account)
        loadAll(true)
    }

    override fun refresh() {
        if (_binding == null || !isAccountSet()) return
        loadAll(true)
    }

    private fun loadAll(isRemote: Boolean) {
        if (isRemote) presenter?.setIsFetchingInProgress(true)
        shimmerControl(true)
        presenter?.getOnBoarding(isRemote, account)
        presenter?.getTariffPlan(isRemote, account)
        presenter?.getPromoPackage(isRemote, account)
        presenter?.getUnreadCount(isRemote, account)
        initCardMenu(isRemote)
        if (isRemote) {
            presenter?.getStatisticLoaded()
            presenter?.getTargetAbleAdvertisement()
        }
        presenter?.getDayLeft(account) { days -> onDayLeftLoaded(days) }
    }

    private fun showAccount(account: UserAccount) {
        binding.titleTextView.text = DisplayNameUtils.getDisplayName(requireContext(), account)
        binding.subTitleTextView.text = account.username
    }

    /**
     * The cards of the menus the account's visible features open: call history, calendar,
     * address book, and always the settings. The remote load asks the server for the features.
     */
    fun initCardMenu(isRemote: Boolean = false) {
        if (!isAccountSet()) return
        Injection.provideNavigationMenuRepository(requireContext()).getVisibleFeatures(account.userAccountId, isRemote,
            object : NavigationMenuDataSource.LoadDataListCallback<VisibleFeature> {
                override fun onDataListLoaded(result: List<VisibleFeature>) {
                    showCardMenu(result.map { it.name })
                }

                override fun onError(error: String) {
                    showCardMenu(emptyList())
                }
            })
    }

    private fun showCardMenu(features: List<String>) {
        if (_binding == null || !isAdded) return
        val enabledMenus = NavigationMenu.featureToNavigationMenuMap
            .filterKeys { it in features }.values.flatten().toSet()
        val items = mutableListOf<CardMenuItem>()
        if (NavigationMenu.CALL_HISTORY_ID in enabledMenus) {
            items += CardMenuItem(NavigationMenu.CALL_HISTORY_ID, getString(R.string.navigation_call_history), R.drawable.ic_call_history)
        }
        if (NavigationMenu.CALENDAR_ID in enabledMenus) {
            items += CardMenuItem(NavigationMenu.CALENDAR_ID, getString(R.string.navigation_calendar), R.drawable.ic_calendar)
        }
        if (NavigationMenu.ADDRESS_BOOK_ID in enabledMenus) {
            items += CardMenuItem(NavigationMenu.ADDRESS_BOOK_ID, getString(R.string.navigation_addressbook), R.drawable.ic_address_book)
        }
        items += CardMenuItem(NavigationMenu.SETTINGS_ID, getString(R.string.navigation_settings), R.drawable.ic_settings_navi)
        cardMenuAdapter?.updateData(items)
    }

    private fun onDayLeftLoaded(days: Int) {
        if (_binding == null) return
        val isTrial = onboardingModules.any { it.name == FREE_TRIAL_MODULE && it.status != "COMPLETED" }
        if (isTrial) {
            binding.layoutFreeTrial.visibility = View.VISIBLE
            binding.bookingBtn.visibility = View.VISIBLE
            binding.titleFreeTrial.text = getString(R.string.dashboard_free_trial_title)
            // 0 days or fewer (an end that has passed) show the trial ended, as the upgrade page does, not a count
            binding.textFreeTrial.text = if (days > 0) resources.getQuantityString(R.plurals.dashboard_free_trial_days_left, days, days)
                else getString(R.string.free_tial_to_live_service_disable_text)
        } else {
            binding.layoutFreeTrial.visibility = View.GONE
            binding.bookingBtn.visibility = View.GONE
        }
    }

    private fun openSetupWizard(moduleName: String?) {
        if (!isAccountSet()) return
        val index = onboardingModules.indexOfFirst { it.name == moduleName }
        val intent = OnboardingAssistantSetupWizardActivity.newIntent(requireContext(), account, null, moduleName)
        intent.putExtra("itemNumber", if (index >= 0) index else 0)
        startActivity(intent)
    }

    override fun onTariffLoaded(result: List<TariffPlan>) {
        if (_binding == null) return
        val plan = result.firstOrNull()
        binding.textView6.text = plan?.name ?: ""
    }

    override fun onPromoPackageLoaded(promoPackage: PromoPackage?) {
        this.promoPackage = promoPackage
        if (_binding == null) return
        val months = promoPackage?.monthsForFree
        binding.textView28.text = when {
            months == null -> ""
            months > 1 -> String.format(getString(R.string.tariff_plan_text_months_free), months.toString())
            else -> getString(R.string.tariff_plan_text_month_free)
        }
        promoPackage?.let { summaryItemAdapter?.updatePromoPackage(it) }
    }

    override fun setIsRefreshing(isRefreshing: Boolean) {
        _binding?.swipeRefresh?.isRefreshing = isRefreshing
    }

    override fun shimmerControl(isOn: Boolean) {
        val binding = _binding ?: return
        if (isOn) {
            binding.shimmerView.visibility = View.VISIBLE
            binding.shimmerView.startShimmer()
        } else {
            binding.shimmerView.stopShimmer()
            binding.shimmerView.visibility = View.GONE
        }
    }

    override fun showNoCallStatistic(isShow: Boolean, error: Boolean) {
        val binding = _binding ?: return
        binding.noCallByContactLayout.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.callByCallScenarioBody.visibility = if (isShow) View.GONE else View.VISIBLE
        binding.textView30.text = getString(if (error) R.string.dashboard_statistic_error else R.string.dashboard_no_statistic)
    }

    override fun onStatisticLoaded(callStatistic: CallStatistic) {
        val binding = _binding ?: return
        val adapter = CallsByAllScenarioAdapter()
        adapter.callStatistic = callStatistic
        binding.callByCallScenarioRecyclerview.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            isNestedScrollingEnabled = false
        }
        binding.textView23.text = getString(R.string.dashboard_statistic_total_calls,
            callStatistic.callsByTopCallScenarios.sumOf { it.value ?: 0 })
    }

    override fun onOnBoardingDataLoaded(isRemote: Boolean, isCheck: Boolean, onboardingAssistant: OnboardingAssistant) {
        val binding = _binding ?: return
        if (isRemote) presenter?.setIsFetchingInProgress(false)
        shimmerControl(false)
        onboardingModules = onboardingAssistant.modules
        val sorted = onboardingAssistant.modules.sortedBy { it.priority }.sortedBy { it.status == "COMPLETED" }
        val adapter = summaryItemAdapter ?: SummaryItemAdapter(account) { module ->
            openSetupWizard(module.name)
        }.also {
            summaryItemAdapter = it
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = it
            binding.recyclerView.isNestedScrollingEnabled = false
        }
        adapter.updateData(sorted)
        promoPackage?.let { adapter.updatePromoPackage(it) }

        val score = onboardingAssistant.score
        binding.customProgressBar.setColor(Color.parseColor(if (score == 100) COLOR_DONE else COLOR_PROGRESS))
        binding.customProgressBar.setProgressWithAnimation(score)
        binding.progressTextView.text = "$score%"
        binding.progressTextView.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(if (score == 100) COLOR_DONE else COLOR_PROGRESS))
        binding.progressTextView.visibility = if (score == 100) View.INVISIBLE else View.VISIBLE
        binding.imgCheckDone.visibility = if (score == 100) View.VISIBLE else View.INVISIBLE
        presenter?.getDayLeft(account) { days -> onDayLeftLoaded(days) }
    }

    override fun showMessage(message: String) {
        val root = _binding?.root ?: return
        if (message.isNotEmpty()) Snackbar.make(root, message, Snackbar.LENGTH_LONG).show()
    }

    override fun onAdvertisementLoaded(targetAdvertisementModel: AllAdvertisement?) {
        val binding = _binding ?: return
        val target = targetAdvertisementModel?.targetAds
        if (target?.text?.title != null) {
            binding.advertisementCard.removeAllViews()
            val card = ImageTargetAdvertisementBinding.inflate(layoutInflater, binding.advertisementCard, true)
            card.sliderTitle.text = target.text?.title
            card.sliderDescription.text = target.text?.text
            card.sliderButton.text = target.text?.button
            card.sliderButton.setOnClickListener { openUrl(target.url?.redirect) }
            binding.advertisementCard.visibility = View.VISIBLE
        } else {
            binding.advertisementCard.visibility = View.GONE
        }

        val cards = targetAdvertisementModel?.i18NAdvertisement?.carouselCards
            ?.let { listOfNotNull(it.dasd, it.caya) }.orEmpty()
            .filter { it.title?.translation != null || it.title?.fallback != null }
        binding.imageSlider.removeAllViews()
        if (cards.isEmpty()) {
            binding.imageSlider.visibility = View.GONE
            return
        }
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        cards.forEach { addCarouselCard(list, it) }
        binding.imageSlider.addView(list)
        binding.imageSlider.visibility = View.VISIBLE
    }

    private fun addCarouselCard(parent: LinearLayout, card: Dasd) {
        val cardBinding = ImageTargetAdvertisementBinding.inflate(layoutInflater, parent, true)
        cardBinding.sliderTitle.text = card.title?.translation ?: card.title?.fallback
        cardBinding.sliderDescription.text = card.text?.translation ?: card.text?.fallback
        cardBinding.sliderButton.text = card.button?.translation ?: card.button?.fallback
        cardBinding.sliderButton.setOnClickListener {
            openUrl(card.url?.translation ?: card.url?.fallback)
        }
    }

    private fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: android.content.ActivityNotFoundException) {
            showMessage(getString(R.string.error_text))
        }
    }

    override fun onUnreadDocumentCountLoaded(count: Int) {
        cardMenuAdapter?.updateUnreadCount(count)
        val binding = _binding ?: return
        binding.numberCallHistory.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        binding.numberCallHistory.text = if (count >= 1000) "999+" else count.toString()
    }

    companion object {
        const val FREE_TRIAL_MODULE = "OAM_FREE_TRIAL_TO_LIVE"
        private const val COLOR_PROGRESS = "#F9A825"
        private const val COLOR_DONE = "#2E7D32"

        @JvmStatic
        fun newInstance(): DashBoardFragment = DashBoardFragment()
    }
}
