/*
 * Shows an account's onboarding modules as a summary list with an overall progress score, and
 * opens the setup wizard from it. Each onResume resets the progress widgets and asks the presenter
 * for data, which comes back through onOnboardingAssistantDataLoaded. That callback sorts the
 * modules, fills or refreshes the adapter, hides the shimmer and animates the progress. While the
 * first-show preference is unset, it also opens the wizard by itself after two seconds. When the
 * wizard returns RESULT_OK, the hosting activity is finished.
 */
package th.co.velravo.rest.client.onboarding.views.summary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager

import de.miverix.android.databinding.FragmentOnBoardingDashboardBinding

import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.onboarding.OnboardingAssistantFragment
import th.co.velravo.rest.client.onboarding.utils.OnboardingAssistantUtils
import th.co.velravo.rest.client.onboarding.views.adapter.SummaryItemAdapter
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardActivity
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingModule

class OnboardingAssistantSummaryFragment(var listener: OnboardingAssistantFragment.OnBoardingActionListener) :
    BaseFragment(), OnboardingAssistantSummaryContract.View {
    // The fragment manager rebuilds the shown page with this constructor after recreation; the host
    // hands it its listener and presenter.
    constructor() : this(OnboardingAssistantFragment.OnBoardingActionListener.NONE)

    override var presenter: OnboardingAssistantSummaryContract.Presenter? = null
    /**
     * Holds the list as last shown, so a clicked module's index here is the index sent to the
     * listener and the wizard.
     */
    private var sortedOnboarding: List<OnboardingModule>? = null
    /**
     * Inflated in onCreate with the fragment's own layoutInflater, so it already exists when
     * onCreateView returns its root.
     */
    private lateinit var binding: FragmentOnBoardingDashboardBinding
    /**
     * Created on the first data delivery; later deliveries only pass new data to it.
     */
    private var summaryItemAdapter: SummaryItemAdapter? = null
    /**
     * Lazy because requireContext throws before the fragment is attached; the first read happens
     * in the data callback.
     */
    private val onBoardingSharePref: SharedPreferences by lazy {
        requireContext().getSharedPreferences("on_boarding_pref", Context.MODE_PRIVATE)
    }
    /**
     * Only the first onResume asks for both local and remote data.
     */
    private var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentOnBoardingDashboardBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    override fun onOnboardingAssistantDataLoaded(onboardingAssistant: OnboardingAssistant) {
        // Data that arrives while the fragment has no view is dropped before any widget is
        // touched.
        @Suppress("SENSELESS_COMPARISON")
        if(view == null){
            return
        }
        var sortedOnboardingList: List<OnboardingModule> = emptyList()
        // If a module named OAM_WELCOME_ON_BOARD exists, only the three lowest priorities are
        // kept; otherwise every module is shown. For example, priorities 2, 1, 4, 3 with that
        // module present give 1, 2, 3. sortedBy puts null priorities first.
        val welcome = onboardingAssistant.modules.find { it?.name == "OAM_WELCOME_ON_BOARD" }
        sortedOnboardingList = if (welcome == null) {
            onboardingAssistant.modules.sortedBy { it?.priority }
        } else {
            onboardingAssistant.modules.sortedBy { it?.priority }.take(3)
        }
        // sortedBy is stable and false sorts before true, so completed modules move to the end and
        // keep their priority order. For example, A(1, COMPLETED), B(2), C(3) becomes B, C, A.
        sortedOnboardingList = sortedOnboardingList.sortedBy { it?.status == "COMPLETED" }
        sortedOnboarding = sortedOnboardingList
        if (summaryItemAdapter == null) {
            summaryItemAdapter = SummaryItemAdapter(account, this::onDashBoardItemClicked).apply {
                updateData(sortedOnboarding!!)
            }
            // The layout manager and adapter are attached once, together with the adapter's
            // creation.
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            binding.recyclerView.adapter = summaryItemAdapter
        } else {
            summaryItemAdapter?.updateData(sortedOnboardingList)
        }
        shimmerControl(false)
        updateOnBoardingProgress(onboardingAssistant)
        // The key defaults to true when absent, so the automatic wizard opening happens on any
        // delivery while it is unset.
        if (onBoardingSharePref.getBoolean("on_boarding_first_show", true)) {
            // The bottom layout is shown as pressed during the two seconds before the wizard
            // opens.
            binding.bottomLayout.isPressed = true
            Handler().postDelayed({
                binding.bottomLayout.isPressed = false
                goToSetupWizard(null)
            }, 2000)
        }
    }

    private fun initListener() {
        binding.backButton.setOnClickListener { goToSetupWizard(null) }
        binding.bottomLayout.setOnClickListener { goToSetupWizard(null) }
    }

    /**
     * A null itemNumber is sent as 0. The request code lets onActivityResult recognise the
     * wizard's return. layoutSecretary is the shared element, under the name "transition_image".
     */
    private fun goToSetupWizard(itemNumber: Int?) {
        val intent =
            OnboardingAssistantSetupWizardActivity.newIntent(
                requireContext(),
                account,
                null
            ).apply {
                putExtra("itemNumber", itemNumber ?: 0)
            }
        startActivityForResult(intent, REQUEST_CODE_SUMMARY, ActivityOptionsCompat.makeSceneTransitionAnimation(
            requireActivity(),
            Pair.create<View, String>(binding.layoutSecretary, "transition_image")).toBundle())
    }

    private fun updateOnBoardingProgress(onboardingAssistant: OnboardingAssistant) {
        // The color string goes through Color.parseColor, which throws on text it cannot parse. A
        // score of 0 shows the percentage at once. A score of 100 shows the check mark after 1000
        // ms. Any other score shows the percentage after 1000 ms.
        OnboardingAssistantUtils(requireContext()).getColor(onboardingAssistant.score) { score, color ->
            binding.customProgressBar.setColor(Color.parseColor(color))
            binding.customProgressBar.setProgressWithAnimation(score)
            binding.progressTextView.text = "$score%"
            binding.progressTextView.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
            when (score) {
                0 -> binding.progressTextView.visibility = View.VISIBLE
                100 -> {
                    val handler = Handler()
                    handler.postDelayed({
                        binding.imgCheckDone.visibility = View.VISIBLE
                    }, 1000)
                }
                else -> {
                    val handler = Handler()
                    handler.postDelayed({
                        binding.progressTextView.visibility = View.VISIBLE
                    }, 1000)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume disables user input on the listener and hides the progress indicators, so
        // each data delivery shows them again from zero.
        listener.setUserInputEnable(false)
        binding.customProgressBar.progress = 0f
        binding.progressTextView.visibility = View.INVISIBLE
        binding.imgCheckDone.visibility = View.INVISIBLE
        if (firstLoad) {
            presenter?.getOnboardingAssistant(isRemote = false, userAccount = account)
            presenter?.getOnboardingAssistant(isRemote = true, userAccount = account)
            firstLoad = false
        } else {
            presenter?.getOnboardingAssistant(isRemote = false, userAccount = account)
        }
    }

    /**
     * indexOf uses equality on the shown list and gives -1 for a module that is not in it.
     */
    private fun onDashBoardItemClicked(onboardingModule: OnboardingModule) {
        sortedOnboarding?.let {
            listener.onNext(it.indexOf(onboardingModule))
            goToSetupWizard(it.indexOf(onboardingModule))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the wizard closes the host activity; any other result leaves the
        // summary open.
        when (requestCode) {
            REQUEST_CODE_SUMMARY -> if (resultCode == Activity.RESULT_OK) activity?.finish()
        }
    }

    override fun shimmerControl(isOn: Boolean) {
        // The shimmer and the list swap visibility. INVISIBLE keeps the list's layout space while
        // the shimmer runs.
        if (isOn) {
            binding.shimmerView.visibility = View.VISIBLE
            binding.shimmerView.startShimmer()
            binding.recyclerView.visibility = View.INVISIBLE
        } else {
            binding.shimmerView.visibility = View.INVISIBLE
            binding.shimmerView.stopShimmer()
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Passes the listener through the primary constructor; the no-argument constructor is used
         * only on recreation.
         */
        fun newInstance(listener: OnboardingAssistantFragment.OnBoardingActionListener) =
            OnboardingAssistantSummaryFragment(listener)

        const val REQUEST_CODE_SUMMARY = 11111
    }
}
