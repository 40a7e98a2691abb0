/*
 * Supplies the pages of an onboarding setup wizard to a ViewPager2, one page per entry in a list
 * of OnboardingModule, with the page kind chosen by the module's name. Each page kind is built at
 * most once through a PageOnceFound delegate. The first read that finds its module in the current
 * list creates the fragment, attaches a presenter and stores the user account in its arguments,
 * and later reads return that same instance. createFragment maps a position to a module name and
 * then to the cached page. updateData swaps the list, pushes the matching module into each page
 * already built (building pages for modules that have just appeared), and then tells the pager the
 * data changed.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import de.miverix.android.answerings.repo.GreetingsRemoteDataSource

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.AboutYourCompanyContract
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.AboutYourCompanyFragment
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.AboutYourCompanyPresenter
import th.co.velravo.rest.client.onboarding.views.addressbook.AddressBookContract
import th.co.velravo.rest.client.onboarding.views.addressbook.AddressBookFragment
import th.co.velravo.rest.client.onboarding.views.addressbook.AddressBookPresenter
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.AppointmentMakingContract
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.AppointmentMakingFragment
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.AppointmentMakingPresenter
import th.co.velravo.rest.client.onboarding.views.calendar.CalendarContract
import th.co.velravo.rest.client.onboarding.views.calendar.CalendarFragment
import th.co.velravo.rest.client.onboarding.views.calendar.CalendarPresenter
import th.co.velravo.rest.client.onboarding.views.forwardingcalltous.ForwardingCallToUsContract
import th.co.velravo.rest.client.onboarding.views.forwardingcalltous.ForwardingCallToUsFragment
import th.co.velravo.rest.client.onboarding.views.forwardingcalltous.ForwardingCallToUsPresenter
import th.co.velravo.rest.client.onboarding.views.forwardingcalltoyou.ForwardingCallToYouContract
import th.co.velravo.rest.client.onboarding.views.forwardingcalltoyou.ForwardingCallToYouFragment
import th.co.velravo.rest.client.onboarding.views.forwardingcalltoyou.ForwardingCallToYouPresenter
import th.co.velravo.rest.client.onboarding.views.howtonotifyyou.HowToNotifyYouContract
import th.co.velravo.rest.client.onboarding.views.howtonotifyyou.HowToNotifyYouFragment
import th.co.velravo.rest.client.onboarding.views.howtonotifyyou.HowToNotifyYouPresenter
import th.co.velravo.rest.client.onboarding.views.incomingcall.IncomingCallContract
import th.co.velravo.rest.client.onboarding.views.incomingcall.IncomingCallFragment
import th.co.velravo.rest.client.onboarding.views.incomingcall.IncomingCallPresenter
import th.co.velravo.rest.client.onboarding.views.secretaryprofile.SecretaryProfileContract
import th.co.velravo.rest.client.onboarding.views.secretaryprofile.SecretaryProfileFragment
import th.co.velravo.rest.client.onboarding.views.secretaryprofile.SecretaryProfilePresenter
import th.co.velravo.rest.client.onboarding.views.tryout.TryOutContract
import th.co.velravo.rest.client.onboarding.views.tryout.TryOutFragment
import th.co.velravo.rest.client.onboarding.views.tryout.TryOutPresenter
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.UpgradeAccountContract
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.UpgradeAccountFragment
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.UpgradeAccountPresenter
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * fragmentManager and lifecycle go straight to FragmentStateAdapter. The context, account and
 * listener are kept for the page builders below, and every page receives the same listener and the
 * same account.
 */
class OnboardingAssistantSetupWizardPagerAdapter constructor(
    fragmentManager: FragmentManager,
    private val userAccount: UserAccount,
    private val context: Context,
    lifecycle: Lifecycle,
    listModule:List<OnboardingModule>,
    private val listener: OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Mutable so updateData can replace it. The delegates, getItemCount, createFragment and
     * getCurrentModule all read whatever list is held at the moment they run, so they agree with
     * each other once it is swapped.
     */
    private var onBoardingModules: List<OnboardingModule> = listModule
    /**
     * Counts entries, not distinct names. For example, two entries named OAM_ADDRESS_BOOK give two
     * positions, and both are served by the one cached address book page.
     */
    override fun getItemCount(): Int {
        return onBoardingModules.size
    }
    /**
     * The position is resolved to its module's name, then to the cached page for that name, so
     * repeated calls return the same fragment instance. The !! needs a page: if the list holds no
     * module for that name (or, through the fallback, no OAM_FORWARDING_CALLS_TO_US), a
     * NullPointerException is thrown.
     */
    override fun createFragment(position: Int): Fragment {
        return  getFragment(onBoardingModules[position].name)!!
    }
    // Unknown module names fall back to the forwarding-calls-to-us page
    private fun getFragment(name: String?): Fragment? {
        // Matching is exact and case-sensitive, and a null name also takes the else branch. Each
        // branch reads a delegated property, so this call may be the one that builds that page.
        return when (name) {
            "OAM_WELCOME_ON_BOARD" -> tryOutFragment
            "OAM_FORWARDING_CALLS_TO_US" -> forwardingCallToUsFragment
            "OAM_SECRETARY_PROFILE" -> secretaryProfileFragment
            "OAM_CALL_HANDLING_CALENDAR" -> calendarFragment
            "OAM_ADDRESS_BOOK" -> addressBookFragment
            "OAM_HOW_TO_NOTIFY_YOU" -> howToNotifyYouFragment
            "OAM_FORWARDING_CALLS_TO_YOU" -> forwardingCallToYouFragment
            "OAM_FREE_TRIAL_TO_LIVE" -> upgradeAccountFragment
            "OAM_ABOUT_YOUR_COMPANY" -> aboutYourCompanyFragment
            "OAM_APPOINTMENT_MAKING_CALENDAR" -> appointmentMakingFragment
            "OAM_INCOMING_CALL_PREVIEW" -> incomingCallFragment
            else -> forwardingCallToUsFragment
        }
    }
    /**
     * Like lazy, but a null result is not kept: until a page is built, each read searches the list
     * current then, so a module that a later updateData adds gets its page.
     */
    private class PageOnceFound<T : Any>(private val build: () -> T?) : ReadOnlyProperty<Any?, T?> {
        /**
         * Stays null until a build finds its module; once set it is never cleared, so the page is
         * built at most once per adapter.
         */
        private var page: T? = null
        /**
         * A stored page is returned directly; otherwise the builder runs and its result is stored
         * even when null. Example: the first read finds no module and returns null, a read after
         * updateData adds the module builds and stores the page, and a third read returns it
         * without searching.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): T? = page ?: build().also { page = it }
    }

    /**
     * The find runs on each access until it finds the module, against whatever list is current
     * then; the page built then is kept. With duplicate names, only the first match is used.
     */
    private val aboutYourCompanyFragment: AboutYourCompanyFragment? by PageOnceFound {
        // newInstance gets the module and the shared listener. The presenter and arguments are set
        // inside apply, so the delegate only ever stores a page that already has both.
        onBoardingModules.find { it.name == "OAM_ABOUT_YOUR_COMPANY" }?.let { OnboardingModule ->
            AboutYourCompanyFragment.newInstance(OnboardingModule, listener).apply {
                presenter = (
                    AboutYourCompanyPresenter(
                        this@OnboardingAssistantSetupWizardPagerAdapter.context,
                        userAccount,
                        this
                    )
                )
                // Assigning a fresh Bundle replaces the fragment's arguments as a whole, leaving
                // only the account under "intent_extra_account", the key every page here uses.
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", userAccount)
                arguments = bundle
            }
        }
    }
    /**
     * Built the same way as the page above. updateData may later set this page's module to null
     * when the new list lacks OAM_FREE_TRIAL_TO_LIVE.
     */
    private val upgradeAccountFragment: UpgradeAccountFragment? by PageOnceFound {
        onBoardingModules.find { it.name == "OAM_FREE_TRIAL_TO_LIVE" }?.let { OnboardingModule ->
            UpgradeAccountFragment.newInstance(OnboardingModule, listener).apply {
                presenter = (
                    UpgradeAccountPresenter(
                        this@OnboardingAssistantSetupWizardPagerAdapter.context,
                        userAccount,
                        this
                    )
                )
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", userAccount)
                arguments = bundle
            }
        }
    }
    /**
     * Reached for OAM_WELCOME_ON_BOARD. Unlike the two pages above, its presenter also gets the
     * secretary phone repository from Injection, built with the adapter's context.
     */
    private val tryOutFragment: TryOutFragment? by PageOnceFound {
        onBoardingModules.find { it.name == "OAM_WELCOME_ON_BOARD" }?.let { OnboardingModule ->
            TryOutFragment.newInstance(OnboardingModule, listener).apply {
                presenter = (
                    TryOutPresenter(
                        this@OnboardingAssistantSetupWizardPagerAdapter.context,
                        userAccount,
                        this,
                        Injection.provideSecretaryPhoneRepository(this@OnboardingAssistantSetupWizardPagerAdapter.context)
                    )
                )
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", userAccount)
                arguments = bundle
            }
        }
    }
    /**
     * This page is also the else result of getFragment, so its first read may come from a module
     * with an unrecognised name, not only from its own entry.
     */
    private val forwardingCallToUsFragment: ForwardingCallToUsFragment? by PageOnceFound {
        onBoardingModules.find { it.name == "OAM_FORWARDING_CALLS_TO_US" }?.let { OnboardingModule ->
            ForwardingCallToUsFragment.newInstance(OnboardingModule, listener).apply {
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", userAccount)
                arguments = bundle
                presenter = (
                    ForwardingCallToUsPresenter(
                        this,
                        Injection.provideSecretaryPhoneRepository(this@OnboardingAssistantSetupWizardPagerAdapter.context)
                    )
                )
            }
        }
    }
    /**
     * Its presenter takes the fragment first, then the account, then the context; the order
     * differs between presenters, so check each constructor when editing.
     */
    private val forwardingCallToYouFragment: ForwardingCallToYouFragment? by PageOnceFound {
        onBoardingModules.find { it.name == "OAM_FORWARDING_CALLS_TO_YOU" }?.let { OnboardingModule ->
            ForwardingCallToYouFragment.newInstance(OnboardingModule, listener).apply {
                presenter = (
                    ForwardingCallToYouPresenter(
                        this,
                        userAccount,
                        this@OnboardingAssistantSetupWizardPagerAdapter.context
                    )
                )
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", userAccount)
                arguments = bundle
            }
        }
    }
    /**
     * Its presenter gets an account manager from Injection in addition to the account and context.
     */
    private val incomingCallFragment: IncomingCallFragment? by PageOnceFound {
        onBoardingModules.find { it.name == "OAM_INCOMING_CALL_PREVIEW" }?.let { OnboardingModule ->
            IncomingCallFragment.newInstance(OnboardingModule, listener).apply {
                presenter = (
                    IncomingCallPresenter(this,
                userAccount,
                Injection.provideAccountManager(this@OnboardingAssistantSetupWizardPagerAdapter.context),
                this@OnboardingAssistantSetupWizardPagerAdapter.context
                    )
                )
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", userAccount)
                arguments = bundle
            }
        }
    }
    /**
     * Built only when OAM_SECRETARY_PROFILE is in the list; the arguments are set before the
     * presenter here.
     */
    private val secretaryProfileFragment: SecretaryProfileFragment? by PageOnceFound {
        onBoardingModules.find { it.name == "OAM_SECRETARY_PROFILE" }?.let { OnboardingModule ->
            SecretaryProfileFragment.newInstance(OnboardingModule, listener).apply {
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", userAccount)
                arguments = bundle
                // Takes the largest set of dependencies in this adapter; the greetings source
                // comes from GreetingsRemoteDataSource.getInstance directly rather than through
                // Injection.
                presenter = (
                    SecretaryProfilePresenter(
                        this@OnboardingAssistantSetupWizardPagerAdapter.context,
                        userAccount,
                        Injection.provideAccountManager(this@OnboardingAssistantSetupWizardPagerAdapter.context),
                        GreetingsRemoteDataSource.getInstance(this@OnboardingAssistantSetupWizardPagerAdapter.context),
                        Injection.provideCustomersRepository(this@OnboardingAssistantSetupWizardPagerAdapter.context),
                        Injection.provideInstructionRepository(this@OnboardingAssistantSetupWizardPagerAdapter.context),
                        Injection.provideExcusePhraseRepository(this@OnboardingAssistantSetupWizardPagerAdapter.context),
                        this
                    )
                )
            }
        }
    }
    /**
     * Page for OAM_CALL_HANDLING_CALENDAR.
     */
    private val calendarFragment: CalendarFragment? by PageOnceFound {
        onBoardingModules.find { it.name == "OAM_CALL_HANDLING_CALENDAR" }?.let { OnboardingModule ->
            CalendarFragment.newInstance(OnboardingModule, listener).apply {
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", userAccount)
                arguments = bundle
                // provideCalendarRepository is called for two separate constructor positions, the
                // third and the last.
                presenter = (
                    CalendarPresenter(
                        this,
                        this@OnboardingAssistantSetupWizardPagerAdapter.context,
                        userAccount,
                        Injection.provideCalendarRepository(this@OnboardingAssistantSetupWizardPagerAdapter.context),
                        Injection.provideExcusePhraseRepository(this@OnboardingAssistantSetupWizardPagerAdapter.context),
                        Injection.provideCalendarRepository(this@OnboardingAssistantSetupWizardPagerAdapter.context)
                    )
                )
            }
        }
    }

    /**
     * Page for OAM_APPOINTMENT_MAKING_CALENDAR; its presenter gets no repository, only the
     * fragment, context and account.
     */
    private val appointmentMakingFragment: AppointmentMakingFragment? by PageOnceFound {
        onBoardingModules.find { it.name == "OAM_APPOINTMENT_MAKING_CALENDAR" }?.let { OnboardingModule ->
            AppointmentMakingFragment.newInstance(OnboardingModule, listener).apply {
                presenter = (
                    AppointmentMakingPresenter(
                        this,
                        this@OnboardingAssistantSetupWizardPagerAdapter.context,
                        userAccount
                    )
                )
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", userAccount)
                arguments = bundle
            }
        }
    }

    /**
     * Page for OAM_ADDRESS_BOOK.
     */
    private val addressBookFragment: AddressBookFragment? by PageOnceFound {
        onBoardingModules.find { it.name == "OAM_ADDRESS_BOOK" }?.let { OnboardingModule ->
            AddressBookFragment.newInstance(OnboardingModule, listener).apply {
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", userAccount)
                arguments = bundle
                // The presenter receives only the fragment, so this page reaches the account only
                // through its arguments.
                presenter = (AddressBookPresenter(this))
            }
        }
    }
    /**
     * updateData updates this page through setOnboardingModule rather than by assigning a property
     * as it does for the others.
     */
    private val howToNotifyYouFragment: HowToNotifyYouFragment? by PageOnceFound {
        onBoardingModules.find { it.name == "OAM_HOW_TO_NOTIFY_YOU" }?.let { OnboardingModule ->
            HowToNotifyYouFragment.newInstance(OnboardingModule, listener).apply {
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", userAccount)
                arguments = bundle
                // Takes the account manager plus three repositories from Injection, each built
                // with the adapter's context.
                presenter = (HowToNotifyYouPresenter(
                    this,
                    userAccount,
                    Injection.provideAccountManager(this@OnboardingAssistantSetupWizardPagerAdapter.context),
                    Injection.provideNotificationsRepository(this@OnboardingAssistantSetupWizardPagerAdapter.context),
                    Injection.provideDocumentNotificationsRepository(this@OnboardingAssistantSetupWizardPagerAdapter.context),
                    Injection.provideNavigationMenuRepository(this@OnboardingAssistantSetupWizardPagerAdapter.context)
                    )
                )
            }
        }
    }

    /**
     * Replaces the module list, then refreshes each page's module by name, then notifies the
     * pager. Pages are matched by name, not by position, so a reordered list keeps each page's
     * state.
     */
    fun updateData(data: List<OnboardingModule>) {
        // Must run first: each delegated read below runs its find against onBoardingModules, so a
        // page not built yet whose module appears in data is built here with the new module.
        onBoardingModules = data
        // Looked up before any page is read, then assigned after the upgrade page; null when data
        // has no OAM_WELCOME_ON_BOARD.
        val tryOut = data.find { it.name == "OAM_WELCOME_ON_BOARD" }
        // Assigned even when the find returns null, so a page already built loses its module if
        // the new list drops its name. The tryOut, incomingCall and aboutYourCompany pages follow
        // this same rule.
        upgradeAccountFragment?.onboardingModule = data.find {
        it.name == "OAM_FREE_TRIAL_TO_LIVE"}
        tryOutFragment?.onboardingModule = tryOut
        // The find runs first, and the page property is read only when the name is present. An
        // absent name therefore never triggers a build or touches the page.
        data.find {
            // The other pages require their module. When the new list has no entry with this name,
            // the page keeps the module it has.
            it.name == "OAM_FORWARDING_CALLS_TO_US"
        }?.let { forwardingCallToUsFragment?.onboardingModule = it }
        data.find {
            it.name == "OAM_SECRETARY_PROFILE"
        }?.let { secretaryProfileFragment?.onboardingModule = it }
        data.find {
            it.name == "OAM_CALL_HANDLING_CALENDAR"
        }?.let { calendarFragment?.onboardingModule = it }
        data.find {
            it.name == "OAM_ADDRESS_BOOK"
        }?.let { addressBookFragment?.onboardingModule = it }
        data.find {
            it.name == "OAM_HOW_TO_NOTIFY_YOU"
        }?.let { howToNotifyYouFragment?.setOnboardingModule(it) }
        data.find {
            it.name == "OAM_FORWARDING_CALLS_TO_YOU"
        }?.let { forwardingCallToYouFragment?.onboardingModule = it }
        // Example: if the incoming call page was built earlier and data no longer contains
        // OAM_INCOMING_CALL_PREVIEW, the page stays cached but its module becomes null.
        // createFragment will not reach it by that name unless the name returns.
        incomingCallFragment?.onboardingModule = data.find {
            it.name == "OAM_INCOMING_CALL_PREVIEW"
        }
        // Same nullable assignment as the incoming call page above.
        aboutYourCompanyFragment?.onboardingModule = data.find {
            it.name == "OAM_ABOUT_YOUR_COMPANY"
        }
        // Same find-then-let form as the other pages that require their module.
        data.find {
            it.name == "OAM_APPOINTMENT_MAKING_CALENDAR"
        }?.let { appointmentMakingFragment?.onboardingModule = it }
        // Makes the pager read getItemCount and createFragment again, so the page count now
        // follows the size of data.
        notifyDataSetChanged()
    }

    /**
     * Indexes the current list directly, so a position outside 0 until getItemCount() throws
     * IndexOutOfBoundsException. After updateData, the same position may name a different module.
     */
    fun getCurrentModule(position: Int): OnboardingModule {
        return onBoardingModules[position]
    }

    /**
     * Returns the list reference the adapter holds, the same one its lookups read, not a copy.
     */
    fun getData(): List<OnboardingModule> {
        return onBoardingModules
    }
}
