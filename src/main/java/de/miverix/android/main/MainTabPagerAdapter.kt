/*
 * Supplies the seven fragments of a ViewPager2 main screen, one per tab position. At construction,
 * initFragment either reuses each fragment the FragmentManager already holds or builds a new one,
 * gives the native tabs a shared account bundle, and wires presenters or a view model backed by
 * repositories from Injection; the Flutter tab comes from FlutterHelper instead. createFragment
 * then hands out these cached instances by position, and onAccountChanged pushes a new account to
 * the native tabs.
 */
package de.miverix.android.main

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter

import de.miverix.android.calls.ui.CallHistoryFragment
import de.miverix.android.calls.ui.CallHistoryFragment_
import de.miverix.android.feedback.appfeedback.AppFeedbackFragment
import de.miverix.android.feedback.appfeedback.AppFeedbackFragment_
import de.miverix.android.feedback.appfeedback.AppFeedbackPresenter

import io.flutter.embedding.android.FlutterFragment

import kotlin.reflect.KClass

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.calendar.dayview.DayViewFragment
import th.co.velravo.rest.client.calendar.dayview.DayViewPresenter
import th.co.velravo.rest.client.callstatistic.repositpry.CallStatisticRemoteDataSource
import th.co.velravo.rest.client.callstatistic.ui.main.CallStatisticFragment
import th.co.velravo.rest.client.callstatistic.ui.main.CallStatisticViewModel
import th.co.velravo.rest.client.dashboard.DashBoardFragment
import th.co.velravo.rest.client.dashboard.DashBoardPresenter
import th.co.velravo.rest.client.settings.SettingsFragment
import th.co.velravo.rest.client.settings.SettingsPresenter
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * [FragmentStateAdapter] that returns the fragment for one of the main tabs
 * (dashboard, call history, calendar, Flutter page, settings, call statistic, app feedback).
 */

class MainTabPagerAdapter(
    fm: FragmentManager, lifeCycle: Lifecycle,
    val activity: MainActivity,
    val context: Context,
    var account: UserAccount,
    val viewLifeCycleOwner : LifecycleOwner
) : FragmentStateAdapter(fm, lifeCycle) {
    /**
     * Created only on first read, binding the MainTab cached Flutter engine to the activity and
     * the view lifecycle owner.
     */
    private val pageViewBindings: EngineBindings by lazy {
        EngineBindings(
            activity,
            FlutterEngineCacheId.MainTab, null, viewLifeCycleOwner
        )
    }
    /**
     * The tab fragments below are null only until init runs initFragment; createFragment relies on
     * that with non-null assertions.
     */
    private var dashBoardFragment: DashBoardFragment? = null
    private var callHistoryFragment: CallHistoryFragment? = null
    private var dayViewFragment: DayViewFragment? = null
    private var flutterFragment: FlutterFragment? = null
    private var settingsFragment: SettingsFragment? = null
    private var callStatisticFragment: CallStatisticFragment? = null
    private var appFeedbackFragment: AppFeedbackFragment? = null
    private var currentFragment: Fragment? = null
    /**
     * createFragment sets this to the position most recently requested, so it reflects creation
     * order rather than necessarily the page on screen.
     */
    var currentPosition: Int = 0
    /**
     * If it is read before initFragment assigns it, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var flutterHelper: FlutterHelper


    /**
     * Filled with 0 until NUM_ITEMS, giving [0, 1, 2, 3, 4, 5, 6].
     */
    private val pageIndexes = ArrayList<Int>().apply {
        for (i in 0 until NUM_ITEMS) {
            add(i)
        }
    }


    companion object {
        /**
         * This must equal the number of positions createFragment maps; it serves as both the item
         * count and the bound of pageIndexes.
         */
        const val NUM_ITEMS = 7
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the null
     * initializers above finish before initFragment fills the fields; placing this block above
     * them would let those initializers reset the fragments to null.
     */
    init {
        initFragment(fm)
    }

    // Reuses a fragment of the given class that the fragment manager restored, if any
    private fun getSavedStateFragment(
        fragmentManager: FragmentManager,
        classObject: KClass<*>,
    ): Fragment? {
        var fragment: Fragment? = null
        if (fragmentManager.fragments.isNotEmpty()) {
            // The exact runtime classes are compared, so a subclass instance does not match;
            // callers therefore pass the generated CallHistoryFragment_ and AppFeedbackFragment_
            // classes. The first match is returned, or null when none matches.
            fragment = fragmentManager.fragments.find {
                it::class == classObject
            }
        }

        return fragment
    }

    private fun initFragment(fragmentManager: FragmentManager) {
        // One Bundle instance is shared as the arguments of the six native tab fragments, each
        // reading the account under "intent_extra_account".
        val bundle = Bundle()
        bundle.putParcelable(
            "intent_extra_account", account
        )
        // accountManager feeds both FlutterHelper and DayViewPresenter below.
        val accountManager = Injection.provideAccountManager(context)
            Injection.provideContactSyncManager(context)
            Injection.provideContactRepository(
                context
            )
            val feedbackRepository = Injection.provideFeedbackRepository(
                context
            )
            val eventRepository = Injection.provideEventRepository(
                context
            )
            val calendarRepository = Injection.provideCalendarRepository(
                context
            )
            val navigationMenuRepository = Injection.provideNavigationMenuRepository(
                context
            )

            val documentsRepository =
                Injection.provideDocumentsRepository(context)
            val onboardingAssistantRepository =
                Injection.provideOnboardingAssistantRepository(context)
            val customerRepository =
                Injection.provideCustomersRepository(context)
            val advertisementRepository =
                Injection.provideAdvertisementRepository(context, account)
            // This single instance is shared by DashBoardPresenter and CallStatisticViewModel.
            val callStatisticRemoteDataSource =
                CallStatisticRemoteDataSource(context, account)

        // Must be assigned before flutterFragment is read and onAccountChange is called below, otherwise
        // the lateinit access throws.
        flutterHelper=FlutterHelper.getInstance(activity, context.applicationContext,accountManager,viewLifeCycleOwner);



        // Each native tab follows the same pattern: take the fragment the manager restored, for
        // example after a configuration change, or else create a fresh one.
        dashBoardFragment = getSavedStateFragment(
            fragmentManager,
            DashBoardFragment::class
        ) as DashBoardFragment?

        if (dashBoardFragment == null) {
            dashBoardFragment = DashBoardFragment.newInstance()
        }
        callHistoryFragment =
            getSavedStateFragment(
                fragmentManager,
                CallHistoryFragment_::class
            ) as CallHistoryFragment_?
        if (callHistoryFragment == null) {
            callHistoryFragment = CallHistoryFragment_.builder().build()
        }

        dayViewFragment =
            getSavedStateFragment(
                fragmentManager,
                DayViewFragment::class
            ) as DayViewFragment?
        if (dayViewFragment == null) {
            dayViewFragment = DayViewFragment.newInstance()
        }

        // The Flutter tab is not looked up in the fragment manager; FlutterHelper supplies it.
        flutterFragment=flutterHelper.getFragment()


        settingsFragment =
            getSavedStateFragment(
                fragmentManager,
                SettingsFragment::class
            ) as SettingsFragment?
        if (settingsFragment == null) {
            settingsFragment = SettingsFragment.newInstance()
        }

        callStatisticFragment =
            getSavedStateFragment(
                fragmentManager,
                CallStatisticFragment::class
            ) as CallStatisticFragment?
        if (callStatisticFragment == null) {
            callStatisticFragment = CallStatisticFragment.newInstance()
        }

        appFeedbackFragment =
            getSavedStateFragment(
                fragmentManager,
                AppFeedbackFragment_::class
            ) as AppFeedbackFragment_?
        if (appFeedbackFragment == null) {
            appFeedbackFragment = AppFeedbackFragment_.builder().build()

        }

        // The Flutter tab gets none of the bundle set below; the account goes through
        // FlutterHelper instead.
        flutterHelper.onAccountChange();


        dashBoardFragment?.arguments = bundle
        callHistoryFragment?.arguments = bundle
        dayViewFragment?.arguments = bundle
        settingsFragment?.arguments = bundle
        callStatisticFragment?.arguments = bundle
        appFeedbackFragment?.arguments = bundle

        // Never null here, since appFeedbackFragment is either restored or built just above.
        val appFeedbackPresenter = AppFeedbackPresenter(account, feedbackRepository, appFeedbackFragment!!)

        // Presenters are built only after every fragment is resolved, because each takes its
        // fragment as an argument; they capture the account current at this point.
        val dayViewPresenter =
            DayViewPresenter(
                context, dayViewFragment, account, eventRepository, calendarRepository, accountManager
            )
            val settingsPresenter = SettingsPresenter(navigationMenuRepository, settingsFragment)

            val dashBoardPresenter = DashBoardPresenter(
                context, navigationMenuRepository, onboardingAssistantRepository, documentsRepository, customerRepository,
                advertisementRepository, callStatisticRemoteDataSource, dashBoardFragment
            )
            // Restored fragments also receive newly built presenters, so every construction of the
            // adapter rewires them.
            dashBoardFragment?.presenter = dashBoardPresenter
            dayViewFragment?.presenter = dayViewPresenter
            settingsFragment?.presenter = settingsPresenter
            callStatisticFragment?.viewModel =
                CallStatisticViewModel(
                    callStatisticRemoteDataSource
                )
            appFeedbackFragment?.presenter = appFeedbackPresenter


    }

    /**
     * The new account is stored and forwarded to the six native tab fragments; the Flutter tab is
     * not included, and the presenters built in initFragment keep the account they were given.
     */
    fun onAccountChanged(account: UserAccount) {
        this.account = account
        dashBoardFragment?.onAccountChanged(account)
        callHistoryFragment?.onAccountChanged(account)
        dayViewFragment?.onAccountChanged(account)
        settingsFragment?.onAccountChanged(account)
        callStatisticFragment?.onAccountChanged(account)
        appFeedbackFragment?.onAccountChanged(account)
    }

    /**
     * The instance cached by initFragment is returned rather than a new one, so position 3, for
     * example, yields the Flutter fragment; that assertion holds only if
     * flutterHelper.getFragment() returned a fragment.
     */
    override fun createFragment(position: Int): Fragment {
        currentPosition = position
        return when (position) {
            0 -> {
                dashBoardFragment!!
            }
            1 -> {
                callHistoryFragment!!
            }
            2 -> {
                dayViewFragment!!
            }
            3 -> {
                flutterFragment!!
            }
            4 -> {
                settingsFragment!!
            }
            5 -> {
                callStatisticFragment!!
            }
            6 -> {
                appFeedbackFragment!!
            }

            else -> {
                // Because getItemCount is NUM_ITEMS, positions outside 0 to 6 fall back to the
                // dashboard.
                dashBoardFragment!!
            }
        }

    }





    /**
     * Only the dashboard reacts to a plan update, through initCardMenu.
     */
    fun onUpdatePlan() {
        dashBoardFragment?.initCardMenu()
    }

    /**
     * The count is fixed at NUM_ITEMS regardless of the account.
     */
    override fun getItemCount(): Int {
        return NUM_ITEMS
    }


}
