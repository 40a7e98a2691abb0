/*
 * Acts as the single entry point for navigation menu and feature-permission data. Menu reads and
 * menu state changes go to a local store, and feature lists are pulled from a remote source when
 * asked. One process-wide instance is created lazily through getInstance, and building it
 * registers a local-broadcast listener: an account-change broadcast rebuilds the menu and
 * re-downloads that account's visible features. Feature reads choose remote or local by a flag;
 * the remote path fetches, saves locally, then reports the list the store hands back.
 * setMockDataPlan either re-runs the remote fetches for "Regular" or writes hardcoded feature and
 * limit lists for other plan names straight into the local store.
 */
package th.co.velravo.rest.client.navigation.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import th.co.velravo.rest.client.navigation.data.local.NavigationMenuLocalDataSource
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.navigation.data.remote.NavigationMenuRemoteDataSource
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.UserFeature
import th.co.velravo.rest.model.useraccount.VisibleFeature

/**
 * Implements NavigationMenuDataSource by delegation. Menu reads and the selection, expansion and
 * update calls go only to the local source, while the remote source is used only for feature
 * lists. The constructor is private, so instances come only from getInstance. The Context is kept
 * for the life of the instance and is what the broadcast registration in init uses.
 */
class NavigationMenuRepository private constructor(private val context: Context,
                                                   private val navigationMenuLocalDataSource: NavigationMenuLocalDataSource,
                                                   private val navigationMenuRemoteDataSource: NavigationMenuRemoteDataSource)
    : NavigationMenuDataSource {

    /**
     * Runs while the singleton is being built, so the account-change listener is registered at the
     * same moment the one shared instance is created and not again afterwards.
     */
    init {
        initBroadcastReceiver()
    }

    /**
     * Holds the lazily created singleton and the lock that guards its creation.
     */
    companion object {
        /**
         * Volatile so that a thread seeing a non-null value in the unlocked first check also sees
         * a fully constructed repository; without it, the double-checked creation below could hand
         * out a partly initialised object.
         */
        @Volatile
        private var instance: NavigationMenuRepository? = null

        /**
         * Private lock object used only by getInstance, so no other code can synchronize on it and
         * stall creation.
         */
        private val instanceLock = Any()

        /**
         * Returns the shared repository, building it on the first call. Arguments on later calls
         * are ignored: once an instance exists, a different context or data source passed here has
         * no effect. The parameter order here (remote before local) differs from the constructor's
         * (local before remote); the constructor call below maps them by name.
         */
        @JvmStatic
        fun getInstance(context: Context,
                        remoteDataSource: NavigationMenuRemoteDataSource,
                        localDataSource: NavigationMenuLocalDataSource): NavigationMenuRepository {
            // The first check runs without locking, so every call made after creation returns
            // without entering the synchronized block.
            if (instance == null) {
                // Threads that saw null in the first check enter here one at a time.
                synchronized(instanceLock) {
                    // Second check inside the lock. The thread that enters second finds the
                    // instance set by the first and builds no second one, which would also
                    // register a second broadcast receiver.
                    if (instance == null) {
                        // Arguments are reordered here into the constructor's order: context,
                        // local, remote.
                        instance = NavigationMenuRepository(context, localDataSource, remoteDataSource)
                    }
                }
            }

            // Non-null at this point because either the earlier check found it set or the locked
            // block set it; the double-bang only converts the nullable type.
            return instance!!
        }
    }

    /**
     * Subscribes to in-process broadcasts with the action below. The receiver is an anonymous
     * object passed straight to LocalBroadcastManager, so this class keeps no reference to it.
     */
    private fun initBroadcastReceiver() {
        // Only broadcasts carrying exactly the action string added next reach the receiver;
        // whatever sends the account-change event must use the same literal.
        val filter = IntentFilter()
        filter.addAction("intent_action_account_change")
        // LocalBroadcastManager only delivers broadcasts sent within this app's process; its
        // instance is obtained from the stored context.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            // Called for each matching broadcast. The context parameter is not used, because the
            // data sources and methods come from the enclosing repository.
            override fun onReceive(context: Context?, intent: Intent?) {
                // The menu is regenerated first and on every matching broadcast, even when no
                // account extra is present. The empty callback means nothing waits for completion
                // and any result is dropped.
                navigationMenuLocalDataSource.generateNavigationMenu { }
                // A null intent, missing extras or a missing key all give null, which skips the
                // refresh below. An extra stored under this key with some other type would make
                // the cast throw inside onReceive.
                val account = intent?.extras?.get("intent_extra_account") as UserAccount?
                if (account != null) {
                    // Re-downloads the new account's visible features from the remote source and
                    // saves them locally. The null callback means the saved list is delivered
                    // nowhere, so consumers must read it later through the local path.
                    getVisibleFeatures(account.userAccountId, true, null)
                }
            }

        }, filter)
    }

    /**
     * Reads the menu tree from the local source only. toMutableList builds a new list object
     * (elements shared), so the callback gets a list of its own rather than the one the local
     * source passed.
     */
    override fun getStructuredNavigationMenu(callback: NavigationMenuDataSource.LoadDataListCallback<NavigationMenu>) {
        navigationMenuLocalDataSource.getNavigationMenus { callback.onDataListLoaded(it.toMutableList()) }
    }

    /**
     * Same pattern as the structured read, but using the local source's menu-items call. Neither
     * read touches the remote source, so both show whatever the local store currently holds.
     */
    override fun getNavigationMenuItems(callback: NavigationMenuDataSource.LoadDataListCallback<NavigationMenu>) {
        navigationMenuLocalDataSource.getNavigationMenuItems { callback.onDataListLoaded(it.toMutableList()) }
    }

    /**
     * Looks up one menu by id in the local source. Whatever the local source delivers for an
     * unknown id is passed to the callback unchanged.
     */
    override fun getNavigationMenu(menuId: Int, callback: NavigationMenuDataSource.GetDataCallback<NavigationMenu>) {
        navigationMenuLocalDataSource.getNavigationMenu(menuId) { callback.onDataLoaded(it) }
    }

    /**
     * Passes the local source's settings menu straight through. Unlike the list reads above, this
     * delivers a single NavigationMenu through GetDataCallback.
     */
    override fun getSettingMenus(callback: NavigationMenuDataSource.GetDataCallback<NavigationMenu>) {
        navigationMenuLocalDataSource.getSettingMenus { callback.onDataLoaded(it) }
    }

    /**
     * Returns the local source's LiveData object itself, so no copy or mapping sits between the
     * store and observers.
     */
    override fun getNavigationMenusLiveData(): LiveData<List<NavigationMenu>> {
        return navigationMenuLocalDataSource.navigationMenusLiveData
    }

    /**
     * Selection state lives only in the local source. menuId and the callback are forwarded
     * untouched, and the callback receives whatever menu the local source returns.
     */
    override fun updateNavigationMenuSelection(menuId: Int, callback: (NavigationMenu) -> Unit) {
        navigationMenuLocalDataSource.setSelection(menuId, callback)
    }

    /**
     * Unlike selection, which takes an id, expansion is handed the menu object itself; the
     * callback is forwarded unchanged.
     */
    override fun updateNavigationMenuExpansion(menu: NavigationMenu, callback: (NavigationMenu) -> Unit) {
        navigationMenuLocalDataSource.setExpansion(menu, callback)
    }

    /**
     * Bulk menu update, delegated with its callback passed straight through. No remote write
     * happens here or in the other menu methods.
     */
    override fun updateNavigationMenu(menus: List<NavigationMenu>, callback: (List<NavigationMenu>) -> Unit) {
        navigationMenuLocalDataSource.update(menus, callback)
    }

    /**
     * Returns the account's visible features. With isRemote true, the list is fetched remotely,
     * written to the local store, and the callback gets the list saveVisibleFeatures hands back;
     * with false, it is read from the store only. The callback is nullable so the broadcast
     * receiver can trigger a refresh without a listener. Every use of it goes through ?., so a
     * null callback drops both results and errors.
     */
    override fun getVisibleFeatures(userAccountId: Int, isRemote: Boolean, callback: NavigationMenuDataSource.LoadDataListCallback<VisibleFeature>?) {
        if (isRemote) {
            // Debug log under the tag VisibleFeature. Inside this branch the flag is always true,
            // so the message always reads true.
            Log.d("VisibleFeature", "$isRemote")
            // The remote call reports plain feature-name strings, so this inner callback is typed
            // on String even though the outer one is typed on VisibleFeature.
            navigationMenuRemoteDataSource.getVisibleFeatures(userAccountId, object : NavigationMenuDataSource.LoadDataListCallback<String> {
                // An empty name list is still passed to saveVisibleFeatures; nothing here skips
                // the save for an empty result.
                override fun onDataListLoaded(result: List<String>) {
                    // Saving comes before reporting: the outer callback fires only after
                    // saveVisibleFeatures completes. The callback gets the store's VisibleFeature
                    // list rather than the raw names, so turning names into VisibleFeature objects
                    // happens in the local source.
                    navigationMenuLocalDataSource.saveVisibleFeatures(userAccountId, result) { callback?.onDataListLoaded(it.toMutableList()) }
                }

                // A remote failure is passed on as-is and nothing is written locally, so the store
                // keeps its previous list.
                override fun onError(error: String) {
                    callback?.onError(error)
                }
            })
        } else {
            // Local-only read: no network call and no write, so the result comes from whatever was
            // last saved for this account id.
            navigationMenuLocalDataSource.getVisibleFeatures(userAccountId) { callback?.onDataListLoaded(it.toMutableList()) }
        }
    }

    /**
     * Same remote-or-local choice as getVisibleFeatures, but for UserFeature entries, which carry
     * a per-feature maxAllowedToAdd limit. On the remote path, the remote source already returns
     * UserFeature objects, so the inner and outer callbacks share that type.
     */
    override fun getVisibleFeaturesWithMaxAllow(userAccountId: Int, isRemote: Boolean, callback: NavigationMenuDataSource.LoadDataListCallback<UserFeature>?) {
        // isRemote picks exactly one branch; remote and local results are never merged.
        if (isRemote) {
            navigationMenuRemoteDataSource.getVisibleFeaturesWithMaxAllow(userAccountId, object : NavigationMenuDataSource.LoadDataListCallback<UserFeature> {
                // result is the remote list itself, and it is edited in place before being stored.
                override fun onDataListLoaded(result: List<UserFeature>) {
                    // Before saving, the first entry named showCallScenarios has its
                    // maxAllowedToAdd set to 8, whatever the server sent; for example, a server
                    // value of 4 is saved as 8. If no entry has that name, the list is saved
                    // unchanged, and any later duplicate of the name keeps its server value.
                    result.firstOrNull { it.name == "showCallScenarios" }?.maxAllowedToAdd = 8
                    // Persists the adjusted list, so the override is already applied when values
                    // reach the store. The callback then gets the list the store hands back.
                    navigationMenuLocalDataSource.saveUserFeatures(userAccountId, result) { callback?.onDataListLoaded(it.toMutableList()) }
                }

                // Failure is forwarded, and the stored user features stay as they were.
                override fun onError(error: String) {
                    callback?.onError(error)
                }
            })
        } else {
            // Reads stored user features. The showCallScenarios override is not reapplied here, so
            // the limit is whatever was last saved through saveUserFeatures.
            navigationMenuLocalDataSource.getUserFeatures(userAccountId) { callback?.onDataListLoaded(it.toMutableList()) }
        }
    }

    /**
     * Switches the stored feature set to a named plan and reports through callBack whether that
     * finished. "Regular" re-fetches server data; any other name writes hardcoded lists for that
     * plan into the local store without contacting the remote source. callBack gets true only
     * after the last save completes, and false when a remote call reports an error.
     */
    override fun setMockDataPlan(userAccountId: Int, currentPlan: String, callBack: (Boolean) -> Unit) {
        // Exact, case-sensitive match only: "regular" or " Regular" take the hardcoded branch and
        // get the fallback lists.
        if (currentPlan == "Regular") {
            // Repeats the fetch-and-save steps of getVisibleFeatures with isRemote true inline, so
            // that the next step starts only after the visible features are stored.
            navigationMenuRemoteDataSource.getVisibleFeatures(userAccountId, object : NavigationMenuDataSource.LoadDataListCallback<String> {
                // Success of the remote name fetch; the names are saved before anything else
                // happens.
                override fun onDataListLoaded(result: List<String>) {
                    // The stored list passed to this callback is ignored; only completion matters
                    // here.
                    navigationMenuLocalDataSource.saveVisibleFeatures(userAccountId, result) {
                        // Second step: refresh user features from the remote source, which also
                        // applies the showCallScenarios override of 8 and saves them. The two
                        // refreshes therefore run one after the other, never at the same time.
                        getVisibleFeaturesWithMaxAllow(userAccountId, true, object : NavigationMenuDataSource.LoadDataListCallback<UserFeature> {
                            // This result parameter shadows the outer one and is unused; callBack
                            // only learns that both steps succeeded.
                            override fun onDataListLoaded(result: List<UserFeature>) {
                                // Reached only after both the visible features and the user
                                // features have been saved from the server.
                                callBack.invoke(true)
                            }

                            // A failure here leaves the visible features from the first step
                            // saved, while the user features keep their earlier values.
                            override fun onError(error: String) {
                                callBack.invoke(false)
                            }
                        })
                    }
                }

                // The visible-features fetch failed, so the user-features step never starts and
                // nothing is saved.
                override fun onError(error: String) {
                    callBack.invoke(false)
                }
            })
        } else {
            // Hardcoded visible feature names per plan: "Bronze", "Silver", and every other name,
            // including a different case of those two, falls into the third list. The branch keys
            // here must match those in userFeatureList below, or a plan would get one plan's names
            // and another plan's limits.
            val visibleList = when (currentPlan) {
                "Bronze" -> {
                    // Bronze list, 45 names. Compared with Silver, it lacks
                    // showAppointmentCalendar, showCalendar, showCallForwarding,
                    // showCallHandlingCalendar, showWebhook and the three showWhatsApp entries.
                    listOf("bearb_show", "showAddToAddressbook", "showAddressBook", "showAdrAuskunft", "showAdrCSVSync", "showAktuelleInfo", "showAnrufS", "showBilling", "showBrief", "showBusinesscard", "showCallScenarios", "showCompany", "showCompanyInformation", "showEmailService", "showEmergencydoc", "showEmployees", "showEvaAlpha", "showExtAppointmentConfig", "showExtCompanyInfos", "showFaxBookable", "showFaxService", "showHoldMusic", "showKartenSicherheit", "showLocationInformation", "showMeetingroomBooking", "showNotizFeedback", "showOldPortal", "showPhoneService", "showPostWL", "showPreviewIncomingCall", "showPriceList", "showProduktwunsch", "showSnapEngageChat", "showSpam", "showUser", "showVoice", "showVoiceBookable", "showWaitingQueue", "showWarteschleife", "showWebChatConfig", "showWebChatWidget", "showCalendarBookable", "showCallHandlingCalendarBookable", "showAppointmentCalendarBookable", "showExtHandlingBookable")
                }
                "Silver" -> {
                    // Silver list, 53 names: the Bronze names plus showAppointmentCalendar,
                    // showCalendar, showCallForwarding, showCallHandlingCalendar, showWebhook,
                    // showWhatsAppCallNote, showWhatsAppChat360Login and showWhatsAppChatConfig.
                    listOf("bearb_show", "showAddToAddressbook", "showAddressBook", "showAdrAuskunft", "showAdrCSVSync", "showAktuelleInfo", "showAnrufS", "showAppointmentCalendar", "showBilling", "showBrief", "showBusinesscard", "showCalendar", "showCallForwarding", "showCallHandlingCalendar", "showCallScenarios", "showCompany", "showCompanyInformation", "showEmailService", "showEmergencydoc", "showEmployees", "showEvaAlpha", "showExtAppointmentConfig", "showExtCompanyInfos", "showFaxBookable", "showFaxService", "showHoldMusic", "showKartenSicherheit", "showLocationInformation", "showMeetingroomBooking", "showNotizFeedback", "showOldPortal", "showPhoneService", "showPostWL", "showPreviewIncomingCall", "showPriceList", "showProduktwunsch", "showSnapEngageChat", "showSpam", "showUser", "showVoice", "showVoiceBookable", "showWaitingQueue", "showWarteschleife", "showWebChatConfig", "showWebChatWidget", "showWebhook", "showWhatsAppCallNote", "showWhatsAppChat360Login", "showWhatsAppChatConfig", "showCalendarBookable", "showCallHandlingCalendarBookable", "showAppointmentCalendarBookable", "showExtHandlingBookable")
                }
                else -> {
                    // Fallback list, 51 names: the Silver names without showCalendarBookable,
                    // showCallHandlingCalendarBookable, showAppointmentCalendarBookable and
                    // showExtHandlingBookable, plus showExtHandling and showInfoDocuments.
                    listOf("bearb_show", "showAddToAddressbook", "showAddressBook", "showAdrAuskunft", "showAdrCSVSync", "showAktuelleInfo", "showAnrufS", "showAppointmentCalendar", "showBilling", "showBrief", "showBusinesscard", "showCalendar", "showCallForwarding", "showCallHandlingCalendar", "showCallScenarios", "showCompany", "showCompanyInformation", "showEmailService", "showEmergencydoc", "showEmployees", "showEvaAlpha", "showExtAppointmentConfig", "showExtCompanyInfos", "showExtHandling", "showFaxBookable", "showFaxService", "showHoldMusic", "showInfoDocuments", "showKartenSicherheit", "showLocationInformation", "showMeetingroomBooking", "showNotizFeedback", "showOldPortal", "showPhoneService", "showPostWL", "showPreviewIncomingCall", "showPriceList", "showProduktwunsch", "showSnapEngageChat", "showSpam", "showUser", "showVoice", "showVoiceBookable", "showWaitingQueue", "showWarteschleife", "showWebChatConfig", "showWebChatWidget", "showWebhook", "showWhatsAppCallNote", "showWhatsAppChat360Login", "showWhatsAppChatConfig")
                }
            }
            // Limits per plan, with one UserFeature for each name in the same plan's visible list
            // above, so every shown feature also has a stored limit. Each entry uses id 0 and
            // userAccountId 0; the account is identified only by the separate argument to
            // saveUserFeatures.
            val userFeatureList = when (currentPlan) {
                "Bronze" -> {
                    // Bronze limits: every feature allows 1 except showCallScenarios, which allows
                    // 4. The remote path's override to 8 is not applied here, so Bronze stores 4.
                    listOf(
                        // bearb_show
                        UserFeature(id = 0, userAccountId = 0,
                                name = "bearb_show", maxAllowedToAdd = 1),
                        // showAddToAddressbook
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAddToAddressbook", maxAllowedToAdd = 1),
                        // showAddressBook
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAddressBook", maxAllowedToAdd = 1),
                        // showAdrAuskunft
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAdrAuskunft", maxAllowedToAdd = 1),
                        // showAdrCSVSync
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAdrCSVSync", maxAllowedToAdd = 1),
                        // showAktuelleInfo
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAktuelleInfo", maxAllowedToAdd = 1),
                        // showAnrufS
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAnrufS", maxAllowedToAdd = 1),
                        // showBilling
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showBilling", maxAllowedToAdd = 1),
                        // showBrief
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showBrief", maxAllowedToAdd = 1),
                        // showBusinesscard
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showBusinesscard", maxAllowedToAdd = 1),
                        // showCallScenarios
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCallScenarios", maxAllowedToAdd = 4),
                        // showCompany
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCompany", maxAllowedToAdd = 1),
                        // showCompanyInformation
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCompanyInformation", maxAllowedToAdd = 1),
                        // showEmailService
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showEmailService", maxAllowedToAdd = 1),
                        // showEmergencydoc
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showEmergencydoc", maxAllowedToAdd = 1),
                        // showEmployees
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showEmployees", maxAllowedToAdd = 1),
                        // showEvaAlpha
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showEvaAlpha", maxAllowedToAdd = 1),
                        // showExtAppointmentConfig
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showExtAppointmentConfig", maxAllowedToAdd = 1),
                        // showExtCompanyInfos
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showExtCompanyInfos", maxAllowedToAdd = 1),
                        // showFaxBookable
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showFaxBookable", maxAllowedToAdd = 1),
                        // showFaxService
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showFaxService", maxAllowedToAdd = 1),
                        // showHoldMusic
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showHoldMusic", maxAllowedToAdd = 1),
                        // showKartenSicherheit
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showKartenSicherheit", maxAllowedToAdd = 1),
                        // showLocationInformation
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showLocationInformation", maxAllowedToAdd = 1),
                        // showMeetingroomBooking
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showMeetingroomBooking", maxAllowedToAdd = 1),
                        // showNotizFeedback
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showNotizFeedback", maxAllowedToAdd = 1),
                        // showOldPortal
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showOldPortal", maxAllowedToAdd = 1),
                        // showPhoneService
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showPhoneService", maxAllowedToAdd = 1),
                        // showPostWL
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showPostWL", maxAllowedToAdd = 1),
                        // showPreviewIncomingCall
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showPreviewIncomingCall", maxAllowedToAdd = 1),
                        // showPriceList
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showPriceList", maxAllowedToAdd = 1),
                        // showProduktwunsch
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showProduktwunsch", maxAllowedToAdd = 1),
                        // showSnapEngageChat
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showSnapEngageChat", maxAllowedToAdd = 1),
                        // showSpam
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showSpam", maxAllowedToAdd = 1),
                        // showUser
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showUser", maxAllowedToAdd = 1),
                        // showVoice
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showVoice", maxAllowedToAdd = 1),
                        // showVoiceBookable
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showVoiceBookable", maxAllowedToAdd = 1),
                        // showWaitingQueue
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWaitingQueue", maxAllowedToAdd = 1),
                        // showWarteschleife
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWarteschleife", maxAllowedToAdd = 1),
                        // showWebChatConfig
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWebChatConfig", maxAllowedToAdd = 1),
                        // showWebChatWidget
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWebChatWidget", maxAllowedToAdd = 1),
                        // showCalendarBookable
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCalendarBookable", maxAllowedToAdd = 1),
                        // showCallHandlingCalendarBookable
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCallHandlingCalendarBookable", maxAllowedToAdd = 1),
                        // showAppointmentCalendarBookable
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAppointmentCalendarBookable", maxAllowedToAdd = 1),
                        // showExtHandlingBookable
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showExtHandlingBookable", maxAllowedToAdd = 1)
                    )
                }
                "Silver" -> {
                    // Silver limits: every feature allows 1 except showCallScenarios, which allows
                    // 1000.
                    listOf(
                        // bearb_show
                        UserFeature(id = 0, userAccountId = 0,
                                name = "bearb_show", maxAllowedToAdd = 1),
                        // showAddToAddressbook
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAddToAddressbook", maxAllowedToAdd = 1),
                        // showAddressBook
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAddressBook", maxAllowedToAdd = 1),
                        // showAdrAuskunft
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAdrAuskunft", maxAllowedToAdd = 1),
                        // showAdrCSVSync
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAdrCSVSync", maxAllowedToAdd = 1),
                        // showAktuelleInfo
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAktuelleInfo", maxAllowedToAdd = 1),
                        // showAnrufS
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAnrufS", maxAllowedToAdd = 1),
                        // showAppointmentCalendar
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAppointmentCalendar", maxAllowedToAdd = 1),
                        // showBilling
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showBilling", maxAllowedToAdd = 1),
                        // showBrief
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showBrief", maxAllowedToAdd = 1),
                        // showBusinesscard
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showBusinesscard", maxAllowedToAdd = 1),
                        // showCalendar
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCalendar", maxAllowedToAdd = 1),
                        // showCallForwarding
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCallForwarding", maxAllowedToAdd = 1),
                        // showCallHandlingCalendar
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCallHandlingCalendar", maxAllowedToAdd = 1),
                        // showCallScenarios
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCallScenarios", maxAllowedToAdd = 1000),
                        // showCompany
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCompany", maxAllowedToAdd = 1),
                        // showCompanyInformation
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCompanyInformation", maxAllowedToAdd = 1),
                        // showEmailService
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showEmailService", maxAllowedToAdd = 1),
                        // showEmergencydoc
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showEmergencydoc", maxAllowedToAdd = 1),
                        // showEmployees
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showEmployees", maxAllowedToAdd = 1),
                        // showEvaAlpha
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showEvaAlpha", maxAllowedToAdd = 1),
                        // showExtAppointmentConfig
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showExtAppointmentConfig", maxAllowedToAdd = 1),
                        // showExtCompanyInfos
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showExtCompanyInfos", maxAllowedToAdd = 1),
                        // showFaxBookable
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showFaxBookable", maxAllowedToAdd = 1),
                        // showFaxService
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showFaxService", maxAllowedToAdd = 1),
                        // showHoldMusic
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showHoldMusic", maxAllowedToAdd = 1),
                        // showKartenSicherheit
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showKartenSicherheit", maxAllowedToAdd = 1),
                        // showLocationInformation
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showLocationInformation", maxAllowedToAdd = 1),
                        // showMeetingroomBooking
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showMeetingroomBooking", maxAllowedToAdd = 1),
                        // showNotizFeedback
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showNotizFeedback", maxAllowedToAdd = 1),
                        // showOldPortal
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showOldPortal", maxAllowedToAdd = 1),
                        // showPhoneService
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showPhoneService", maxAllowedToAdd = 1),
                        // showPostWL
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showPostWL", maxAllowedToAdd = 1),
                        // showPreviewIncomingCall
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showPreviewIncomingCall", maxAllowedToAdd = 1),
                        // showPriceList
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showPriceList", maxAllowedToAdd = 1),
                        // showProduktwunsch
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showProduktwunsch", maxAllowedToAdd = 1),
                        // showSnapEngageChat
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showSnapEngageChat", maxAllowedToAdd = 1),
                        // showSpam
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showSpam", maxAllowedToAdd = 1),
                        // showUser
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showUser", maxAllowedToAdd = 1),
                        // showVoice
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showVoice", maxAllowedToAdd = 1),
                        // showVoiceBookable
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showVoiceBookable", maxAllowedToAdd = 1),
                        // showWaitingQueue
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWaitingQueue", maxAllowedToAdd = 1),
                        // showWarteschleife
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWarteschleife", maxAllowedToAdd = 1),
                        // showWebChatConfig
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWebChatConfig", maxAllowedToAdd = 1),
                        // showWebChatWidget
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWebChatWidget", maxAllowedToAdd = 1),
                        // showWebhook
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWebhook", maxAllowedToAdd = 1),
                        // showWhatsAppCallNote
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWhatsAppCallNote", maxAllowedToAdd = 1),
                        // showWhatsAppChat360Login
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWhatsAppChat360Login", maxAllowedToAdd = 1),
                        // showWhatsAppChatConfig
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWhatsAppChatConfig", maxAllowedToAdd = 1),
                        // showCalendarBookable
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCalendarBookable", maxAllowedToAdd = 1),
                        // showCallHandlingCalendarBookable
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCallHandlingCalendarBookable", maxAllowedToAdd = 1),
                        // showAppointmentCalendarBookable
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAppointmentCalendarBookable", maxAllowedToAdd = 1),
                        // showExtHandlingBookable
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showExtHandlingBookable", maxAllowedToAdd = 1)
                    )
                }
                else -> {
                    // Fallback limits: showAppointmentCalendar, showCalendar,
                    // showCallHandlingCalendar, showCallScenarios and showExtHandling allow 1000
                    // each; every other feature allows 1.
                    listOf(
                        // bearb_show
                        UserFeature(id = 0, userAccountId = 0,
                                name = "bearb_show", maxAllowedToAdd = 1),
                        // showAddToAddressbook
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAddToAddressbook", maxAllowedToAdd = 1),
                        // showAddressBook
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAddressBook", maxAllowedToAdd = 1),
                        // showAdrAuskunft
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAdrAuskunft", maxAllowedToAdd = 1),
                        // showAdrCSVSync
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAdrCSVSync", maxAllowedToAdd = 1),
                        // showAktuelleInfo
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAktuelleInfo", maxAllowedToAdd = 1),
                        // showAnrufS
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAnrufS", maxAllowedToAdd = 1),
                        // showAppointmentCalendar
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showAppointmentCalendar", maxAllowedToAdd = 1000),
                        // showBilling
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showBilling", maxAllowedToAdd = 1),
                        // showBrief
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showBrief", maxAllowedToAdd = 1),
                        // showBusinesscard
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showBusinesscard", maxAllowedToAdd = 1),
                        // showCalendar
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCalendar", maxAllowedToAdd = 1000),
                        // showCallForwarding
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCallForwarding", maxAllowedToAdd = 1),
                        // showCallHandlingCalendar
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCallHandlingCalendar", maxAllowedToAdd = 1000),
                        // showCallScenarios
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCallScenarios", maxAllowedToAdd = 1000),
                        // showCompany
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCompany", maxAllowedToAdd = 1),
                        // showCompanyInformation
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showCompanyInformation", maxAllowedToAdd = 1),
                        // showEmailService
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showEmailService", maxAllowedToAdd = 1),
                        // showEmergencydoc
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showEmergencydoc", maxAllowedToAdd = 1),
                        // showEmployees
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showEmployees", maxAllowedToAdd = 1),
                        // showEvaAlpha
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showEvaAlpha", maxAllowedToAdd = 1),
                        // showExtAppointmentConfig
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showExtAppointmentConfig", maxAllowedToAdd = 1),
                        // showExtCompanyInfos
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showExtCompanyInfos", maxAllowedToAdd = 1),
                        // showExtHandling
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showExtHandling", maxAllowedToAdd = 1000),
                        // showFaxBookable
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showFaxBookable", maxAllowedToAdd = 1),
                        // showFaxService
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showFaxService", maxAllowedToAdd = 1),
                        // showHoldMusic
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showHoldMusic", maxAllowedToAdd = 1),
                        // showInfoDocuments
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showInfoDocuments", maxAllowedToAdd = 1),
                        // showKartenSicherheit
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showKartenSicherheit", maxAllowedToAdd = 1),
                        // showLocationInformation
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showLocationInformation", maxAllowedToAdd = 1),
                        // showMeetingroomBooking
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showMeetingroomBooking", maxAllowedToAdd = 1),
                        // showNotizFeedback
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showNotizFeedback", maxAllowedToAdd = 1),
                        // showOldPortal
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showOldPortal", maxAllowedToAdd = 1),
                        // showPhoneService
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showPhoneService", maxAllowedToAdd = 1),
                        // showPostWL
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showPostWL", maxAllowedToAdd = 1),
                        // showPreviewIncomingCall
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showPreviewIncomingCall", maxAllowedToAdd = 1),
                        // showPriceList
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showPriceList", maxAllowedToAdd = 1),
                        // showProduktwunsch
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showProduktwunsch", maxAllowedToAdd = 1),
                        // showSnapEngageChat
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showSnapEngageChat", maxAllowedToAdd = 1),
                        // showSpam
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showSpam", maxAllowedToAdd = 1),
                        // showUser
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showUser", maxAllowedToAdd = 1),
                        // showVoice
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showVoice", maxAllowedToAdd = 1),
                        // showVoiceBookable
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showVoiceBookable", maxAllowedToAdd = 1),
                        // showWaitingQueue
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWaitingQueue", maxAllowedToAdd = 1),
                        // showWarteschleife
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWarteschleife", maxAllowedToAdd = 1),
                        // showWebChatConfig
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWebChatConfig", maxAllowedToAdd = 1),
                        // showWebChatWidget
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWebChatWidget", maxAllowedToAdd = 1),
                        // showWebhook
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWebhook", maxAllowedToAdd = 1),
                        // showWhatsAppCallNote
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWhatsAppCallNote", maxAllowedToAdd = 1),
                        // showWhatsAppChat360Login
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWhatsAppChat360Login", maxAllowedToAdd = 1),
                        // showWhatsAppChatConfig
                        UserFeature(id = 0, userAccountId = 0,
                                name = "showWhatsAppChatConfig", maxAllowedToAdd = 1),
                    )
                }
            }
            // Saves names first and limits second, starting the second save from the first one's
            // callback so the two never overlap. callBack receives true once the limits are
            // stored. This path has no false outcome: if either save never calls back, callBack is
            // never called.
            navigationMenuLocalDataSource.saveVisibleFeatures(userAccountId, visibleList, callback = {
                navigationMenuLocalDataSource.saveUserFeatures(userAccountId, userFeatureList) { callBack.invoke(true) }
            })
        }
    }

}
