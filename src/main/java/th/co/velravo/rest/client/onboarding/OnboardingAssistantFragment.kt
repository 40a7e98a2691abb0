/*
 * Shows the onboarding pages for one account inside a ViewPager2 whose adapter serves the summary
 * page. onCreate reads the account from the arguments; it builds the welcome and summary page
 * fragments, each with the shared action listener, a bundle holding the account and a presenter,
 * and then creates the adapter. The adapter is attached to the pager only in onViewCreated. Pages
 * move the pager through OnBoardingActionListener, and a page-change callback resets the scroll
 * orientation whenever a page is selected.
 */
package th.co.velravo.rest.client.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import de.miverix.android.databinding.FragmentOnBoardingBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardFragment
import th.co.velravo.rest.client.onboarding.views.summary.OnboardingAssistantSummaryFragment
import th.co.velravo.rest.client.onboarding.views.summary.OnboardingAssistantSummaryPresenter
import th.co.velravo.rest.client.onboarding.views.welcome.OnBoardingWelcomeFragment
import th.co.velravo.rest.client.onboarding.views.welcome.OnBoardingWelcomePresenter
import th.co.velravo.rest.model.useraccount.UserAccount

class OnboardingAssistantFragment : BaseFragment(), OnboardingAssistantContract.View {

    private lateinit var binding: FragmentOnBoardingBinding
    /**
     * Stays null unless the host sets it; the activity assigns it only when it creates a new
     * fragment, not when it finds a restored one.
     */
    override var presenter: OnboardingAssistantContract.Presenter? = null

    private var onBoardingWelcomeFragment: OnBoardingWelcomeFragment? = null

    private var onBoardingSetupWizardFragment: OnboardingAssistantSetupWizardFragment? = null

    private var onboardingAssistantSummaryFragment: OnboardingAssistantSummaryFragment? = null

    /**
     * Set only inside the account block of onCreate; initViewPager reads it, so the fragment needs
     * the account before its view is created.
     */
    private lateinit var onboardingAssistantAdapter: OnboardingAssistantPagerAdapter

    /**
     * Lets a page drive the hosting pager: step forward or back, jump to a position, change the
     * scroll orientation and turn swiping on or off.
     */
    interface OnBoardingActionListener {
        fun onNext(id: Int?)
        fun onPrevious()
        fun goToPage(page: Int)
        fun setOrientation(orientation: Int)
        fun setUserInputEnable(enable: Boolean)

        companion object {
            /**
             * The listener of a page that the fragment manager rebuilds after recreation, until this
             * host hands the page its own.
             */
            val NONE = object : OnBoardingActionListener {
                override fun onNext(id: Int?) = Unit
                override fun onPrevious() = Unit
                override fun goToPage(page: Int) = Unit
                override fun setOrientation(orientation: Int) = Unit
                override fun setUserInputEnable(enable: Boolean) = Unit
            }
        }
    }

    /**
     * Every call goes to binding.viewPager2, so it only works once onCreate has inflated the
     * binding.
     */
    private val onBoardingActionListener = object : OnBoardingActionListener {

        override fun onNext(id: Int?) {
            // The id is ignored. ViewPager2 clamps the requested item to the adapter's range, so
            // with this adapter's single page a step from 0 to 1 stays on 0.
            binding.viewPager2.currentItem += 1
        }

        override fun onPrevious() {
            // The guard keeps the index from being set below 0.
            if (binding.viewPager2.currentItem > 0) binding.viewPager2.currentItem -= 1
        }

        override fun goToPage(page: Int) {
            binding.viewPager2.currentItem = page
        }

        override fun setOrientation(orientation: Int) {
            binding.viewPager2.orientation = orientation
        }

        override fun setUserInputEnable(enable: Boolean) {
            binding.viewPager2.isUserInputEnabled = enable
        }

    }

    private var firstLoad: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated here, once per fragment instance, and onCreateView hands back
        // this same root, so the listener and onViewCreated share one binding.
        binding = FragmentOnBoardingBinding.inflate(layoutInflater)
        val account = arguments?.getParcelable<UserAccount>("intent_extra_account")
        // Everything in this block requires the account argument. The block ends in an assignment,
        // so let yields Unit when the account is present and null when it is absent; in the absent
        // case the trailing !! throws and no adapter is created.
        account?.let {it ->
            onBoardingWelcomeFragment =
                OnBoardingWelcomeFragment
                    .newInstance(
                        listener = onBoardingActionListener
                    )
                    .apply {
                        // Each page gets its own bundle carrying the account under the same key
                        // the activity used.
                        val data = Bundle().apply {
                            putParcelable("intent_extra_account", it)
                        }
                        arguments = data
                        // The welcome presenter is handed the page itself as its view.
                        presenter = OnBoardingWelcomePresenter(this)
                    }

            // The summary fragment is the page handed to the pager adapter. After recreation the
            // pager shows the one the fragment manager restored (the adapter tags it f0) instead:
            // that one gets the listener and a presenter.
            (childFragmentManager.findFragmentByTag("f0") as? OnboardingAssistantSummaryFragment)?.let { restored ->
                restored.listener = onBoardingActionListener
                restored.presenter = OnboardingAssistantSummaryPresenter(requireContext(), restored)
            }
            // A fresh summary page is always built, even when a restored one was found above; this
            // new instance is the one the adapter returns when asked for a page.
            onboardingAssistantSummaryFragment =
                OnboardingAssistantSummaryFragment
                    .newInstance(
                        listener = onBoardingActionListener
                    )
                    .apply {
                        val data = Bundle().apply {
                            putParcelable("intent_extra_account", it)
                        }
                        arguments = data
                        // This fragment's context: it is attached in onCreate, the summary page not yet.
                        presenter = OnboardingAssistantSummaryPresenter(this@OnboardingAssistantFragment.requireContext(), this)
                    }

            // The child fragment manager and this fragment's lifecycle make the pages nested
            // fragments whose state follows this fragment.
            onboardingAssistantAdapter = OnboardingAssistantPagerAdapter(
                childFragmentManager,
                lifecycle,
                onboardingAssistantSummaryFragment!!
            )
        }!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and callback are attached here because the pager exists only as part of the
        // view returned by onCreateView.
        initViewPager()
    }

    private fun initViewPager() {
        binding.viewPager2.adapter = onboardingAssistantAdapter
        binding.viewPager2.registerOnPageChangeCallback(onPageChangeCallback)
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }


        // Any position other than 2 forces vertical scrolling. With one page the position is
        // always 0, so every selection resets the orientation to vertical, replacing any
        // orientation set earlier through setOrientation.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (position != 2) binding.viewPager2.orientation =
                ViewPager2.ORIENTATION_VERTICAL
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
        }
    }

    /**
     * String constants for preference names, onboarding status values and item keys; OAM_TRY_OUT
     * and OAM_FORWARDING_CALL_TO_US carry values that do not match their own names.
     */
    companion object {
        fun newInstance() = OnboardingAssistantFragment()
        const val OAM_PREF = "on_boarding_pref"
        const val OAM_FIRST_SHOW = "on_boarding_first_show"
        const val OAM_STATUS_INCOMPLETE = "INCOMPLETE"
        const val OAM_STATUS_COMPLETED = "COMPLETED"
        const val OAM_STATUS_NOT_EXECUTED = "NOT_EXECUTED"
        const val OAM_YOUR_NUMBERS = "OAM_YOUR_NUMBERS"
        const val OAM_COMPANY_INFORMATION = "OAM_COMPANY_INFORMATION"
        const val OAM_HOW_TO_SETUP_FORWARDING = "OAM_HOW_TO_SETUP_FORWARDING"
        const val OAM_GENERAL_NOTIFICATIONS = "OAM_GENERAL_NOTIFICATIONS"
        const val OAM_ADDRESS_BOOK = "OAM_ADDRESS_BOOK"
        const val OAM_CALL_HANDLING_CALENDAR = "OAM_CALL_HANDLING_CALENDAR"
        const val OAM_APPOINTMENT_MAKING_CALENDAR = "OAM_APPOINTMENT_MAKING_CALENDAR"
        const val OAM_DEFAULT_INSTRUCTION = "OAM_DEFAULT_INSTRUCTION"
        const val OAM_GREETING = "OAM_GREETING"
        const val OAM_PUSH_NOTIFICATIONS = "OAM_PUSH_NOTIFICATIONS"
        const val OAM_INCOMING_CALL_PREVIEW = "OAM_INCOMING_CALL_PREVIEW"
        const val OAM_CHECKOUT = "OAM_CHECKOUT"
        const val OAM_TRY_OUT = "OAM_WELCOME_ON_BOARD"
        const val OAM_FORWARDING_CALLS_TO_YOU = "OAM_FORWARDING_CALLS_TO_YOU"
        const val OAM_MOBILE_APPS = "OAM_MOBILE_APPS"
        const val OAM_BUSINESS_TERMINOLOGY = "OAM_BUSINESS_TERMINOLOGY"
        const val OAM_COMPANY_CULTURE = "OAM_COMPANY_CULTURE"
        const val OAM_SECRETARY_PROFILE = "OAM_SECRETARY_PROFILE"
        const val OAM_SECRETARY_CHEAT_SHEET = "OAM_SECRETARY_CHEAT_SHEET"
        const val OAM_PAYMENT_DATA = "OAM_PAYMENT_DATA"
        const val OAM_TAX_INFORMATION = "OAM_TAX_INFORMATION"
        const val OAM_INVOICE_DATA = "OAM_INVOICE_DATA"
        const val OAM_LOCATION_INFORMATION = "OAM_LOCATION_INFORMATION"
        const val OAM_TARIFF_PLANS = "OAM_TARIFF_PLANS"
        const val OAM_MAKE_FIRST_CALL = "OAM_MAKE_FIRST_CALL"
        const val OAM_SHARE_ADDRESS_BOOK = "OAM_SHARE_ADDRESS_BOOK"
        const val OAM_SHARE_CLOUD_CALENDAR = "OAM_SHARE_CLOUD_CALENDAR"
        const val OAM_SHARE_MOBILE_APPS = "OAM_SHARE_MOBILE_APPS"
        const val OAM_FREE_TRIAL_TO_LIVE = "OAM_FREE_TRIAL_TO_LIVE"
        const val OAM_HOW_TO_NOTIFY_YOU = "OAM_HOW_TO_NOTIFY_YOU"
        const val OAM_FORWARDING_CALL_TO_US = "OAM_FORWARDING_CALLS_TO_US"
        const val IS_SHOW_THREE_OAM = "is_show_three_oam"
        const val IS_FINISH_THREE_OAM = "is_finish_three_oam"
        const val COMPLETED_SETUP_OAM = "completed_setup_oam"
        const val OAM_SETUP_CALL_HANDLING_CALENDAR = "OAM_SETUP_CALL_HANDLING_CALENDAR"
        const val OAM_SETUP_APPOINTMENT_MAKING_CALENDAR = "OAM_SETUP_APPOINTMENT_MAKING_CALENDAR"
        const val OAM_SETUP_INCOMING_CALL_PREVIEW = "OAM_SETUP_INCOMING_CALL_PREVIEW"
        const val OAM_ABOUT_YOUR_COMPANY = "OAM_ABOUT_YOUR_COMPANY"
    }
}
