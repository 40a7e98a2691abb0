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
    private val pageViewBindings: EngineBindings by lazy {
        EngineBindings(
            activity,
            FlutterEngineCacheId.MainTab, null, viewLifeCycleOwner
        )
    }
    private var fragment1: DashBoardFragment? = null
    private var fragment2: CallHistoryFragment? = null
    private var fragment3: DayViewFragment? = null
    private var fragment4: FlutterFragment? = null
    private var fragment5: SettingsFragment? = null
    private var fragment6: CallStatisticFragment? = null
    private var fragment7: AppFeedbackFragment? = null
    private var currentFragment: Fragment? = null
    var currentPosition: Int = 0
    private lateinit var flutterHelper: FlutterHelper


    /**
     * Holds the page indexes in order, e.g. [0, 1, 2, 3, 4, 5, 6] for seven tabs.
     */
    private val pageIndexes = ArrayList<Int>().apply {
        for (i in 0 until NUM_ITEMS) {
            add(i)
        }
    }


    companion object {
        /**
         * Must stay equal to the number of branches in createFragment and the size of pageIndexes.
         */
        const val NUM_ITEMS = 7
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the fragment
     * fields above already hold null when initFragment assigns them; moving this block above them
     * would let their "= null" wipe out the fragments.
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
            fragment = fragmentManager.fragments.find {
                // The match is on the exact runtime class, so subclasses are not found; that is
                // why the generated CallHistoryFragment_ and AppFeedbackFragment_ classes are
                // searched, not their bases.
                it::class == classObject
            }
        }

        return fragment
    }

    private fun initFragment(fragmentManager: FragmentManager) {
        val bundle = Bundle()
        bundle.putParcelable(
            "intent_extra_account", account
        )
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
            // This single data source is shared by the dashboard presenter and the call statistic
            // view model.
            val callStatisticRemoteDataSource =
                CallStatisticRemoteDataSource(context, account)

        // Must be assigned before fragment4 is read and onAccountChange is called below, otherwise
        // the lateinit access throws.
        flutterHelper=FlutterHelper.getInstance(activity, context.applicationContext,accountManager,viewLifeCycleOwner);



        fragment1 = getSavedStateFragment(
            fragmentManager,
            DashBoardFragment::class
        ) as DashBoardFragment?

        if (fragment1 == null) {
            fragment1 = DashBoardFragment.newInstance()
        }
        fragment2 =
            getSavedStateFragment(
                fragmentManager,
                CallHistoryFragment_::class
            ) as CallHistoryFragment_?
        if (fragment2 == null) {
            fragment2 = CallHistoryFragment_.builder().build()
        }

        fragment3 =
            getSavedStateFragment(
                fragmentManager,
                DayViewFragment::class
            ) as DayViewFragment?
        if (fragment3 == null) {
            fragment3 = DayViewFragment.newInstance()
        }

        // The Flutter page comes from the helper rather than from the restored fragments, and it
        // gets no account bundle below.
        fragment4=flutterHelper.getFragment()


        fragment5 =
            getSavedStateFragment(
                fragmentManager,
                SettingsFragment::class
            ) as SettingsFragment?
        if (fragment5 == null) {
            fragment5 = SettingsFragment.newInstance()
        }

        fragment6 =
            getSavedStateFragment(
                fragmentManager,
                CallStatisticFragment::class
            ) as CallStatisticFragment?
        if (fragment6 == null) {
            fragment6 = CallStatisticFragment.newInstance()
        }

        fragment7 =
            getSavedStateFragment(
                fragmentManager,
                AppFeedbackFragment_::class
            ) as AppFeedbackFragment_?
        if (fragment7 == null) {
            fragment7 = AppFeedbackFragment_.builder().build()

        }

        flutterHelper.onAccountChange();


        // One Bundle instance is shared as the arguments of every fragment, restored ones
        // included, so each receives the current account.
        fragment1?.arguments = bundle
        fragment2?.arguments = bundle
        fragment3?.arguments = bundle
        fragment5?.arguments = bundle
        fragment6?.arguments = bundle
        fragment7?.arguments = bundle

        // Never null here, since fragment7 is either restored or built just above.
        val appFeedbackPresenter = AppFeedbackPresenter(account, feedbackRepository, fragment7!!)

        val dayViewPresenter =
            DayViewPresenter(
                context, fragment3, account, eventRepository, calendarRepository, accountManager
            )
            val settingsPresenter = SettingsPresenter(navigationMenuRepository, fragment5)

            val dashBoardPresenter = DashBoardPresenter(
                context, navigationMenuRepository, onboardingAssistantRepository, documentsRepository, customerRepository,
                advertisementRepository, callStatisticRemoteDataSource, fragment1
            )
            fragment1?.presenter = dashBoardPresenter
            fragment3?.presenter = dayViewPresenter
            fragment5?.presenter = settingsPresenter
            fragment6?.viewModel =
                CallStatisticViewModel(
                    callStatisticRemoteDataSource
                )
            fragment7?.presenter = appFeedbackPresenter


    }

    /**
     * The Flutter page is not passed the new account here.
     */
    fun onAccountChanged(account: UserAccount) {
        this.account = account
        fragment1?.onAccountChanged(account)
        fragment2?.onAccountChanged(account)
        fragment3?.onAccountChanged(account)
        fragment5?.onAccountChanged(account)
        fragment6?.onAccountChanged(account)
        fragment7?.onAccountChanged(account)
    }

    override fun createFragment(position: Int): Fragment {
        // This records the last position a fragment was created for, which can differ from the
        // visible page when neighbouring pages are created ahead of time.
        currentPosition = position
        // Each position always returns the same instance built in initFragment; positions 0 to 6
        // match NUM_ITEMS.
        return when (position) {
            0 -> {
                fragment1!!
            }
            1 -> {
                fragment2!!
            }
            2 -> {
                fragment3!!
            }
            3 -> {
                fragment4!!
            }
            4 -> {
                fragment5!!
            }
            5 -> {
                fragment6!!
            }
            6 -> {
                fragment7!!
            }

            else -> {
                // Only reached for positions outside 0 until NUM_ITEMS, which getItemCount never
                // produces.
                fragment1!!
            }
        }

    }





    fun onUpdatePlan() {
        fragment1?.initCardMenu()
    }

    override fun getItemCount(): Int {
        return NUM_ITEMS
    }


}
