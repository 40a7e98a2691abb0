/*
 * A custom navigation drawer that shows the signed-in account's header, a three-level menu list, a
 * free-trial notice and secretary phone numbers with a call button, serving as the view side of
 * NavigationDrawerContract. The presenter supplies menus, feature lists, onboarding data and phone
 * numbers through callbacks and LiveData, and the view pushes the results into a
 * NavigationMenuAdapter and a CustomSpinnerAdapter. setUserAccount is the entry point: it clears
 * cached features, requests onboarding data and numbers, picks the logo, and starts observing
 * menus. generateDataSource filters the flat menu list by visible features on a disk thread, links
 * it into a tree, flattens the expanded branches and returns the result on the main thread. Clicks
 * go to the NavigationDrawerItemClickedListener if one is set, and are dropped otherwise.
 */
package th.co.velravo.rest.client.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView

import de.miverix.android.R
import de.miverix.android.databinding.NavigationDrawerViewBinding

import kotlin.properties.Delegates

import th.co.velravo.rest.client.account.utils.DisplayNameUtils
import th.co.velravo.rest.client.forwarding.adapter.CustomSpinnerAdapter
import th.co.velravo.rest.client.navigation.adapter.NavigationMenuAdapter
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.UserFeature
import th.co.velravo.rest.model.useraccount.VisibleFeature

/**
 * The view is its own LifecycleOwner, so presenter LiveData can be observed with the drawer itself
 * as the owner.
 */
class NavigationDrawerView @JvmOverloads constructor(
        private val context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) :
        NavigationView(context, attrs, defStyleAttr), NavigationDrawerContract.View, LifecycleOwner {

    /**
     * The host implements these callbacks. The position passed to onNavigationMenuClicked is the
     * adapter position, except for logo clicks, which always pass 0.
     */
    interface NavigationDrawerItemClickedListener {
        fun onAccountButtonClicked(view: View, account: UserAccount)
        fun onNavigationMenuClicked(menu: NavigationMenu, position: Int)
        fun onCallButtonClicked(view: View, callIntent: Intent)
    }

    /**
     * The state moves to CREATED in init and then to STARTED in initViews. LiveData delivers
     * values only to owners that are at least STARTED, so the observer registered in
     * fetchNavigationMenu receives menus once construction has finished.
     */
    private val mLifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    private val appExecutors by lazy { AppExecutors() }
    override val lifecycle: Lifecycle = mLifecycleRegistry
    private val binding: NavigationDrawerViewBinding
    private var userAccount: UserAccount? = null
    internal var navigationMenuAdapter: NavigationMenuAdapter? = null
    override var presenter: NavigationDrawerContract.Presenter? = null

    /**
     * Cached feature lists. A null or empty value makes the next generateDataSource call request
     * them from the presenter, and setUserAccount resets both to null.
     */
    internal var visibleFeatures: List<VisibleFeature>? = null
    internal var userFeatures: List<UserFeature>? = null

    private var oldItems: List<NavigationMenu>? = emptyList()

    private val navigationActionListener: NavigationMenuAdapter.NavigationMenuItemActionListener = object :
        NavigationMenuAdapter.NavigationMenuItemActionListener {
        override fun onItemClicked(menu: NavigationMenu, position: Int) {
            when (menu.id) {

                NavigationMenu.RECOMMEND_APP_ID -> {
                    itemClickedListener?.onNavigationMenuClicked(menu, position)
                }
                // The tutorial entry notifies the listener and then opens the tutorial URL with
                // ACTION_VIEW. The presenter is not told about it.
                NavigationMenu.TUTORIAL_ID -> {
                    itemClickedListener?.onNavigationMenuClicked(menu, position)
                    val url = context.getString(R.string.app_tutorial_site_url)
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    context.startActivity(i)
                }
                else -> {
                    itemClickedListener?.onNavigationMenuClicked(menu, position)
                    // All other entries notify the listener first and reach the presenter 300 ms
                    // later on the main looper, with an empty completion callback.
                    Handler(Looper.getMainLooper()).postDelayed({
                        presenter?.onNavigationItemSelected(menu) {

                        }
                    }, 300L)
                }
            }
        }

        // Expansion toggles go straight to the presenter. This listener does not rebuild the list
        // itself.
        override fun onExpansionToggleClicked(menu: NavigationMenu, position: Int) {
            presenter?.onExpansionItemSelected(menu) {}
        }
    }

    private var itemClickedListener: NavigationDrawerItemClickedListener? = null

    private var accountButton: MaterialButton? = null
    private var titleTextView: TextView? = null
    private var subTitleTextView: TextView? = null

    private var recyclerView: RecyclerView? = null

    private lateinit var onboardingModules: List<OnboardingModule>
    private var textFreeTrial: TextView? = null

    private var phoneNumberAdapter: CustomSpinnerAdapter? = null
    private var secretaryNumbersView: TextView? = null
    private var icCallPhone: ImageView? = null
    private var secretaryNumbersLayout: ConstraintLayout? = null
    private var spinnerPhone: Spinner? = null
    private var callNumber by Delegates.notNull<String>()

    init {
        // The binding is inflated and attached first, because every view field below is read from
        // it.
        binding = NavigationDrawerViewBinding.inflate(LayoutInflater.from(context), this, true)
        mLifecycleRegistry.currentState = Lifecycle.State.CREATED

        accountButton = binding.drawerHeader.accountButton
        titleTextView = binding.drawerHeader.titleTextView
        subTitleTextView = binding.drawerHeader.subTitleTextView
        recyclerView = binding.recyclerView
        textFreeTrial = binding.drawerHeader.freeTrialDrawer

        secretaryNumbersView = binding.secretaryNumber
        icCallPhone = binding.icCall
        secretaryNumbersLayout = binding.phoneNumberLayout
        spinnerPhone = binding.spinnerPhone

        // The header layout and the account button both report onAccountButtonClicked. Nothing is
        // reported until setUserAccount has stored an account.
        binding.drawerHeader.accountButtonLayout.setOnClickListener { view: View? ->
            userAccount?.let { itemClickedListener?.onAccountButtonClicked(view!!, it) }
        }

        initViews()
        initListener()
    }

    private fun initViews() {
        textFreeTrial?.visibility = View.GONE

        navigationMenuAdapter = NavigationMenuAdapter(context, navigationActionListener)
        recyclerView?.adapter = navigationMenuAdapter

        recyclerView?.apply {
            setHasFixedSize(true)
            adapter = navigationMenuAdapter
            layoutManager = LinearLayoutManager(context)
        }
        mLifecycleRegistry.currentState = Lifecycle.State.STARTED

        // The spinner starts with an empty list and is filled in onSecretaryNumbersLoaded.
        phoneNumberAdapter = CustomSpinnerAdapter(context, emptyList(), true)
        spinnerPhone?.adapter = phoneNumberAdapter

        // Selecting a number rebinds the call icon so that it dials that number. Each
        // setOnClickListener call replaces the previous listener, so the icon dials whichever
        // number was bound last, either here or in onSecretaryNumbersLoaded.
        spinnerPhone?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val secretaryPhoneNumber = parent?.getItemAtPosition(position) as SecretaryPhoneNumber?
                secretaryPhoneNumber?.number?.let { selectedNumber ->
                    icCallPhone?.setOnClickListener { logo ->
                        val callIntent = Intent(Intent.ACTION_CALL)
                        // For example, a selected number of 0301234567 produces the URI
                        // tel:0301234567.
                        callIntent.data = Uri.parse("tel:$selectedNumber")
                        itemClickedListener?.onCallButtonClicked(logo!!, callIntent)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // The logo looks up the dashboard entry in the adapter's current list and reports it with
        // position 0. If that entry is not listed, or no list has been set yet, nothing happens.
        binding.drawerHeader.imageLogo.setOnClickListener { view: View? ->
            val officeGlobe: NavigationMenu? = navigationMenuAdapter?.dataSource?.firstOrNull { it.id == NavigationMenu.DASHBOARD_ID }
            officeGlobe?.let {
                itemClickedListener?.onNavigationMenuClicked(it, 0)
            }
        }
    }

    private fun initListener() {
        accountButton?.setOnClickListener { v ->
            userAccount?.let {
                itemClickedListener?.onAccountButtonClicked(v, it)
            }
        }
    }

    fun getItemClickedListener(): NavigationDrawerItemClickedListener? = itemClickedListener

    fun setItemClickedListener(itemClickedListener: NavigationDrawerItemClickedListener?) {
        this.itemClickedListener = itemClickedListener
    }

    fun setUserAccount(userAccount: UserAccount) {
        this.userAccount = userAccount
        this.textFreeTrial?.visibility = View.GONE
        accountButton?.text = DisplayNameUtils.getPlaceHolderName(userAccount)
        titleTextView?.text = DisplayNameUtils.getDisplayName(context, userAccount)

        subTitleTextView?.text = userAccount.username

        // Clearing both lists makes generateDataSource fetch them again for the new account.
        visibleFeatures = null
        userFeatures = null
        // Here both requests pass true as their first argument, whereas onDrawerOpened passes
        // false to getOnBoarding.
        presenter?.getOnBoarding(true, userAccount)

        presenter?.getSecretaryNumbers(true, userAccount)

        // subBrand is lowercased before matching, so "MultiPhone" also matches. A null or
        // unrecognised value falls to the default branch, which shows the app logo and hides the
        // sub-brand container.
        when (userAccount.subBrand?.lowercase()) {
            "multiphone" -> {
                binding.drawerHeader.imageLogo.visibility = View.GONE
                binding.drawerHeader.imageSubBrandLogo.visibility = View.VISIBLE
                binding.drawerHeader.subBrandLogo.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_multiphone_logo
                    )
                )
            }
            "medisek" -> {
                binding.drawerHeader.imageLogo.visibility = View.GONE
                binding.drawerHeader.imageSubBrandLogo.visibility = View.VISIBLE
                binding.drawerHeader.subBrandLogo.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_medisek_logo
                    )
                )
            }
            else -> {
                binding.drawerHeader.imageLogo.visibility = View.VISIBLE
                binding.drawerHeader.imageSubBrandLogo.visibility = View.GONE
                binding.drawerHeader.imageLogo.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_app_logo
                    )
                )
            }
        }

        fetchNavigationMenu(true)
    }

    /**
     * Builds the flat adapter list from the presenter's menus. It mutates the passed
     * NavigationMenu objects in place (isEnable, parent, subMenus, viewType) and hands the new
     * list to the callback.
     */
    internal fun generateDataSource(
        isRemote: Boolean,
        menus: List<NavigationMenu>,
        callback: (List<NavigationMenu>) -> Unit) {

        // All filtering runs on the diskIO executor, and the callback is posted back to the main
        // thread at the end.
        appExecutors.diskIO.execute {

            // The feature request is posted to the main thread and completes asynchronously, so
            // this pass continues with whatever visibleFeatures holds now. That means the
            // sub-sub-menu fallback below applies. When the request returns a non-empty list, the
            // same build is repeated 10 seconds later using the stored list.
            if (this.visibleFeatures.isNullOrEmpty())
                appExecutors.mainThread.execute {
                    userAccount?.let { userAccount ->
                        this.presenter?.getVisibleFeatures(isRemote, userAccount.userAccountId) { visibleFeatures ->
                            this.visibleFeatures = visibleFeatures

                            if (visibleFeatures.isNotEmpty()) {
                                Handler(Looper.getMainLooper()).postDelayed({
                                    this.generateDataSource(isRemote, menus, callback)
                                }, 10_000)
                            }
                        }
                    }
                }

            // userFeatures is requested the same way, but with no follow-up rebuild.
            if (this.userFeatures.isNullOrEmpty())
                appExecutors.mainThread.execute {
                    userAccount?.let { userAccount ->
                        this.presenter?.getVisibleFeaturesWithMaxAllow(isRemote, userAccount.userAccountId) { userFeatures ->
                            this.userFeatures = userFeatures
                        }
                    }
                }

            visibleFeatures?.let { visibleFeatures ->
                if (visibleFeatures.isNotEmpty()) {
                    // For each feature name found in visibleFeatures, every menu id mapped to that
                    // name is enabled. Flags are only ever set to true here, so menus that are not
                    // mapped keep the enablement they came with.
                    for ((featureName, navIds) in NavigationMenu.featureToNavigationMenuMap) {
                        visibleFeatures.find { it.name == featureName }?.let {
                            navIds.forEach { id ->
                                menus.find { it.id == id }?.isEnable = true
                            }
                        }
                    }
                }
            }

            // The recommend and tutorial entries are always enabled, whatever features are
            // present.
            menus.find { it.id == NavigationMenu.RECOMMEND_APP_ID }?.isEnable = true
            menus.find { it.id == NavigationMenu.TUTORIAL_ID }?.isEnable = true

            // Only parentless menus that are already enabled become top entries. A disabled top
            // menu drops out together with all of its children.
            val topMenus = menus.filter { it.parentId == null && it.isEnable }
            topMenus.forEach { topMenu ->
                topMenu.subMenus = menus.filter { it.parentId == topMenu.id }
                topMenu.subMenus?.forEach { subMenu ->
                    subMenu.parent = topMenu
                    // Children are matched by parentId over the whole flat list, so each parent
                    // link goes exactly one level down.
                    subMenu.subMenus = menus.filter { it.parentId == subMenu.id }
                    subMenu.subMenus?.forEach { subSubMenu ->
                        subSubMenu.parent = subMenu
                        // Without visible features only these entries remain available
                        if (visibleFeatures.isNullOrEmpty()) {
                            // Without visible features, every sub-sub-menu is forced off except
                            // these four ids.
                            subSubMenu.isEnable =
                                subSubMenu.id == 74 || subSubMenu.id == 81 || subSubMenu.id == 82 || subSubMenu.id == 83
                        }
                    }

                    // A sub-menu is enabled only if at least one of its children is enabled. A
                    // sub-menu with no children always ends up disabled, because any() on an empty
                    // list returns false.
                    subMenu.isEnable = subMenu.subMenus?.any { it.isEnable } ?: false
                }
            }

            // View types: 1 = top menu, 2 = sub menu, 3 = sub-sub menu
            val dataSource = ArrayList<NavigationMenu>()
            // Flattening example: top menu A (expanded), sub-menu B (expanded, enabled) and child
            // C (id 74) with no visible features produce [A level 1, B level 2, C level 3]. If A
            // is collapsed, only [A] is listed.
            topMenus.filter { it.isEnable }.forEach { topMenu ->
                topMenu.viewType = NavigationMenuAdapter.MENU_ITEM_LEVEL_1
                dataSource.add(topMenu)

                // Children are listed only under a parent that is expanded and actually has
                // sub-menus.
                if (topMenu.isExpanded && (topMenu.subMenus?.size ?: 0) > 0) {
                    topMenu.subMenus?.forEach { subMenuLvl2 ->
                        if (subMenuLvl2.isEnable) {
                            subMenuLvl2.viewType = NavigationMenuAdapter.MENU_ITEM_LEVEL_2
                            dataSource.add(subMenuLvl2)

                            if (subMenuLvl2.isExpanded && (subMenuLvl2.subMenus?.size ?: 0) > 0) {
                                subMenuLvl2.subMenus?.forEach { subMenuLvl3 ->
                                    if (subMenuLvl3.isEnable) {
                                        subMenuLvl3.viewType = NavigationMenuAdapter.MENU_ITEM_LEVEL_3
                                        dataSource.add(subMenuLvl3)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The callback runs on the main thread, so it can update the adapter directly.
            appExecutors.mainThread.execute {
                callback.invoke(dataSource)
            }
        }
    }

    /**
     * Rebuilds the menu from local data. Visible features are fetched before generateDataSource
     * runs, so that pass already filters with them. The method does nothing if there are no menus
     * or no account.
     */
    fun onMockPlanUpdate() {
        presenter?.getNavigationMenu {
            if (it.isNotEmpty() && userAccount != null) {

                presenter?.getVisibleFeatures(false, userAccount!!.userAccountId) { visibleFeatures ->
                    this.visibleFeatures = visibleFeatures

                    generateDataSource(false, it) {

                        navigationMenuAdapter?.dataSource = it
                        navigationMenuAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Follows the same rebuild path as onMockPlanUpdate and additionally reloads onboarding data
     * with false as the first argument.
     */
    fun onDrawerOpened() {
        presenter?.getNavigationMenu {
            if (it.isNotEmpty() && userAccount != null) {

                presenter?.getVisibleFeatures(false, userAccount!!.userAccountId) { visibleFeatures ->
                    this.visibleFeatures = visibleFeatures

                    generateDataSource(false, it) {

                        navigationMenuAdapter?.dataSource = it
                        navigationMenuAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }

        userAccount?.let { presenter?.getOnBoarding(false, it) }
    }

    override fun onOnBoardingDataLoaded(isRemote: Boolean, isCheck: Boolean, onBoardingAssistant: OnboardingAssistant?) {
        // If either the assistant or its module list is null, the method returns early, leaving
        // onboardingModules unassigned and the trial text unchanged.
        onboardingModules = onBoardingAssistant?.modules ?: return

        // If the free-trial module is present, the notice is shown and formatted; if it is absent,
        // the notice is hidden.
        onboardingModules.firstOrNull { it.name == "OAM_FREE_TRIAL_TO_LIVE" }?.let { module ->
            textFreeTrial?.visibility = View.VISIBLE
            val daysCount = module.daysUntilExpiration

            textFreeTrial?.run {
                val freeTrialText = text
                // The current text is used as the format pattern. For example, if it reads "%d
                // days left" and daysUntilExpiration is 5, it becomes "5 days left".
                val finalText = String.format(freeTrialText.toString(), daysCount)
                text = finalText
            }
        } ?: textFreeTrial?.run { visibility = View.GONE }
    }

    override fun onSecretaryNumbersLoaded(secretaryNumbers: List<SecretaryPhoneNumber>?) {
        // A null list is ignored completely, leaving the previous numbers and views in place. An
        // empty list hides the whole phone section.
        if (secretaryNumbers == null) return
        phoneNumberAdapter?.dataSource = secretaryNumbers

        if (secretaryNumbers.isNotEmpty()) {
            // The prompt holds the first number, and the multi-number call handler below dials
            // whatever the prompt holds.
            spinnerPhone?.prompt = secretaryNumbers[0].number
        }

        phoneNumberAdapter?.notifyDataSetChanged()

        if (secretaryNumbers.isEmpty()) secretaryNumbersLayout?.visibility = View.GONE
        // With exactly one number, it is split after its third character, so 0301234567 is shown
        // and dialled as "030 1234567", and the spinner is hidden.
        if (secretaryNumbers.size == 1) {
            val firstPart = secretaryNumbers[0].number?.substring(0..2)
            val secondPart = secretaryNumbers[0].number?.substring(3)
            val formattedNumber = "$firstPart $secondPart"

            secretaryNumbersView?.text = formattedNumber
            callNumber = formattedNumber
            spinnerPhone?.visibility = View.GONE

            icCallPhone?.setOnClickListener { logo ->
                val callIntent = Intent(Intent.ACTION_CALL)
                callIntent.data = Uri.parse("tel:$formattedNumber ")
                itemClickedListener?.onCallButtonClicked(logo, callIntent)
            }
        } else {
            // With several numbers, the spinner is shown and the icon dials the prompt, which is
            // the first number, until a spinner selection rebinds the icon.
            spinnerPhone?.visibility = View.VISIBLE

            icCallPhone?.setOnClickListener { logo ->
                val spinnerNumber = spinnerPhone?.prompt
                val callIntent = Intent(Intent.ACTION_CALL)
                callIntent.data = Uri.parse("tel:${spinnerNumber}")
                itemClickedListener?.onCallButtonClicked(logo, callIntent)
            }
        }
    }

    private fun fetchNavigationMenu(isRemote: Boolean) {
        // Each non-empty emission rebuilds the adapter contents, and empty emissions are ignored.
        // The observer uses this view as its owner, so it follows the registry states set in init
        // and initViews.
        presenter?.getNavigationMenuLiveData()?.observe(this, { menus ->
            if (menus.isNotEmpty()) {
                generateDataSource(isRemote, menus) {
                    navigationMenuAdapter?.dataSource = it
                    navigationMenuAdapter?.notifyDataSetChanged()
                }
            }
        })
    }
}
