/*
 * Serves the onboarding assistant by combining a remote source, a local store and several feature
 * repositories, and works out which onboarding steps the current account and device state have
 * completed. Fetches keep the first module for each name and only the allowlisted names, then save
 * the result locally before the callback fires. checkForUpdateStatus starts a chain of
 * asynchronous checks (secretary profile, calendars, address book, notifications, call forwarding,
 * incoming call preview, appointments, mobile apps). Each check appends sub-module ids to two
 * shared lists, completed and incomplete, and then calls the next check. summaryCheck ends the
 * chain, remembers the assistant in oldOnboardingAssistant and hands both lists back, which
 * updateStatusModules can then send to the server. The remaining methods pass company, tax number,
 * bank and logo calls straight to the remote or local source.
 */
package th.co.velravo.rest.client.onboarding.source

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import com.google.gson.Gson
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.calendar.setting.data.CalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.client.callforwarding.data.CallForwardingNumberRepository
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.client.contact.ContactSyncManager
import th.co.velravo.rest.client.forwarding.automatic.ForwardedInfo
import th.co.velravo.rest.client.incomingcall.IncomingCallDataSource
import th.co.velravo.rest.client.incomingcall.IncomingCallRepository
import th.co.velravo.rest.client.onboarding.source.local.OnboardingAssistantLocalDataSource
import th.co.velravo.rest.client.onboarding.source.remote.OnboardingAssistantRemoteDataSource
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsRepository
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.useraccount.UserAccount as AccountOfUser
import th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.Industry
import th.co.velravo.rest.model.onboarding.Logo
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingBICResponse
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.onboarding.OnboardingPatchAttributes
import th.co.velravo.rest.model.onboarding.OnboardingRequestBody
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Implements OnboardingAssistantDataSource over the injected sources. getInstance keeps one shared
 * object, so every caller that goes through it also shares one oldOnboardingAssistant.
 */
class OnboardingAssistantRepository(
    internal val context: Context, private val onBoardingAssistantRemoteDataSource: OnboardingAssistantRemoteDataSource,
    internal val onBoardingLocalDataSource: OnboardingAssistantLocalDataSource,
    private val localPreferencesDataSource: LocalPreferencesDataSource,
    private val calendarRepository: CalendarRepository,
    private val contactSyncManager: ContactSyncManager,
    private val accountManager: AccountManager,
    internal val documentNotificationsRepository: DocumentNotificationsRepository,
    private val callForwardingRepository: CallForwardingNumberRepository,
    private val incomingCallRepository: IncomingCallRepository
) : OnboardingAssistantDataSource {

    /**
     * Assistant from the last check that reached summaryCheck, already filtered. The calendar and
     * forwarding checks compare its score with the new one, and equal scores make them read cached
     * data. It stays null until the first full check, so that check always loads from the server.
     * A check that ends early on an error leaves it unchanged.
     */
    internal var oldOnboardingAssistant: OnboardingAssistant? = null

    /**
     * Opened lazily, so the preferences file is only touched on first access.
     */
    private val onBoardingSharePref: SharedPreferences by lazy { context.getSharedPreferences("on_boarding_pref", Context.MODE_PRIVATE) }

    /**
     * Names that filterModule keeps. A module reaches callers of getOnboardingAssistant,
     * updateStatusModules or the status check only if its name is listed here. An unlisted name
     * such as OAM_MOBILE_APPS is dropped.
     */
    private val availableModule = listOf(
        "OAM_FREE_TRIAL_TO_LIVE",
        "OAM_SECRETARY_PROFILE",
        "OAM_WELCOME_ON_BOARD",
        "OAM_FORWARDING_CALLS_TO_US",
        "OAM_CALL_HANDLING_CALENDAR",
        "OAM_ADDRESS_BOOK",
        "OAM_HOW_TO_NOTIFY_YOU",
        "OAM_FORWARDING_CALLS_TO_YOU",
        "OAM_INCOMING_CALL_PREVIEW",
        "OAM_ABOUT_YOUR_COMPANY",
        "OAM_APPOINTMENT_MAKING_CALENDAR"
    )

    companion object {

        // Shared repository. It is null until the first getInstance call and becomes null again
        // after destroyInstance.
        private var instance: OnboardingAssistantRepository? = null

        @JvmStatic
        fun getInstance(
            context: Context,
            onBoardingAssistantRemoteDataSource: OnboardingAssistantRemoteDataSource,
            onBoardingLocalDataSource: OnboardingAssistantLocalDataSource,
            localPreferencesDataSource: LocalPreferencesDataSource,
            calendarRepository: CalendarRepository,
            contactSyncManager: ContactSyncManager,
            accountManager: AccountManager,
            documentNotificationsRepository: DocumentNotificationsRepository,
            callForwardingRepository: CallForwardingNumberRepository,
            incomingCallRepository: IncomingCallRepository
        ): OnboardingAssistantRepository {

            // Only the first call's arguments are used. Later calls return the existing object and
            // ignore what they pass until destroyInstance clears it.
            if (instance == null) {
                instance = OnboardingAssistantRepository(
                    context,
                    onBoardingAssistantRemoteDataSource,
                    onBoardingLocalDataSource,
                    localPreferencesDataSource,
                    calendarRepository,
                    contactSyncManager,
                    accountManager,
                    documentNotificationsRepository,
                    callForwardingRepository,
                    incomingCallRepository
                )
            }
            // Non-null here because the branch above assigned it when it was missing.
            return instance!!
        }

        @JvmStatic
        fun destroyInstance() {
            // The next getInstance builds a fresh repository with no oldOnboardingAssistant, so
            // the following status check loads calendars and forwarding numbers from the server.
            instance = null
        }
    }

    override fun getOnboardingAssistant(
        isRemote: Boolean,
        userAccount: UserAccount,
        callback: OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant>
    ) {
        // isRemote picks the source: true loads from the server and refreshes the local copy,
        // false reads only the local copy.
        if (isRemote) {
            onBoardingAssistantRemoteDataSource.getOnboardingAssistant(
                userAccount.userAccountId,
                userAccount.appDeviceId, object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {

                    override fun onDataLoaded(value: OnboardingAssistant) {
                        // distinctBy keeps the first module for each name. A response listing
                        // OAM_ADDRESS_BOOK twice keeps only the first entry and its sub-modules.
                        value.modules = value.modules.distinctBy { it.name }.toMutableList()
                        // Filtering after deduplication leaves only allowlisted names, in the
                        // server's order.
                        value.modules = filterModule(value.modules, availableModule)

                        // The local save and the caller's callback both run inside this preference
                        // lookup's callback, so nothing is saved or returned until the lookup
                        // calls back.
                        localPreferencesDataSource.getPreference(
                            userAccount.userAccountId,
                            "DATA_STEP6",
                            "false"
                        ) {
                            // The caller gets the processed value only after the local copy is
                            // updated, so a later local read returns the same filtered modules.
                            onBoardingLocalDataSource.updateOnBoarding(userAccount.userAccountId, value) {
                                callback.onDataLoaded(value)
                            }
                        }
                    }

                    override fun onError(string: String) {
                        // A server error goes straight to the caller and leaves the local copy
                        // untouched.
                        callback.onError(string)
                    }

                })
        } else {
            // A missing local copy produces no callback at all, neither data nor error.
            onBoardingLocalDataSource.getOnBoarding(userAccount.userAccountId) { onboardingAssistant ->
                onboardingAssistant?.let { callback.onDataLoaded(it) }
            }
        }
    }

    /**
     * Sends the two id lists produced by the status check to the server as status changes. It then
     * processes and stores the server's answer the same way a remote fetch does.
     */
    override fun updateStatusModules(
        userAccount: UserAccount,
        completedModulesId: List<Int>?,
        inCompleteModulesId: List<Int>?,
        callback: OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant>
    ) {
        // Completed entries are added first, then incomplete ones. A null list adds nothing, and
        // two null lists send an empty JSON array. Example: completed [3, 5] and incomplete [7]
        // give three entries, ids 3 and 5 with COMPLETED and 7 with INCOMPLETE.
        val list = arrayListOf<OnboardingRequestBody>()
        completedModulesId?.let {
            // One attributes object is shared by every completed entry, since all carry the same
            // status.
            val item = OnboardingPatchAttributes("COMPLETED")
            completedModulesId.forEach {
                list.add(OnboardingRequestBody(it, item))
            }
        }

        inCompleteModulesId?.let {
            val item = OnboardingPatchAttributes("INCOMPLETE")
            inCompleteModulesId.forEach {
                list.add(OnboardingRequestBody(it, item))
            }
        }

        // Gson turns the list into a JSON array string, which is logged and then becomes the
        // request body text.
        val result = Gson().toJson(list)
        Log.d("OAM", result.toString())

        // The Gson output is parsed by org.json as an array and printed again. It is then sent
        // with a JSON media type in UTF-8.
        RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(), JSONArray(result).toString()
        )?.let {
            onBoardingAssistantRemoteDataSource.updateOnboardingAssistant(
                userAccount.userAccountId,
                userAccount.appDeviceId, it, object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {

                    override fun onDataLoaded(value: OnboardingAssistant) {
                        // Same processing as the fetch path (first module per name, then
                        // allowlisted names only) before saving and returning.
                        value.modules = value.modules.distinctBy { it.name }.toMutableList()
                        value.modules = filterModule(value.modules, availableModule)
                        localPreferencesDataSource.getPreference(
                            userAccount.userAccountId,
                            "DATA_STEP6",
                            "false"
                        ) {
                            onBoardingLocalDataSource.updateOnBoarding(userAccount.userAccountId, value) {
                                callback.onDataLoaded(value)
                            }
                        }
                    }

                    override fun onError(string: String) {
                        callback.onError(string)
                    }

                })
        }
    }

    /**
     * Keeps, in their original order, the modules whose name exactly matches an entry in
     * availableModule; the match is case sensitive. Example: [OAM_MOBILE_APPS, OAM_ADDRESS_BOOK,
     * OAM_WELCOME_ON_BOARD] becomes [OAM_ADDRESS_BOOK, OAM_WELCOME_ON_BOARD]. It always builds a
     * new list, and empty input gives an empty list.
     */
    private fun filterModule(modules: List<OnboardingModule>, availableModule: List<String>): MutableList<OnboardingModule> {
        val newModules = mutableListOf<OnboardingModule>()
        modules.forEach {
            if (availableModule.any { type -> type == it.name }) {
                newModules.add(it)
            }
        }
        return newModules
    }

    /**
     * The IBAN, tax number and VAT checks pass straight to the remote source with the user account
     * id. The repository adds no processing and hands the caller's callback over as it is.
     */
    override fun checkIBAN(account: UserAccount, iban: String, callback: OnboardingAssistantDataSource.GetDataCallBack<OnboardingBICResponse>) {
        onBoardingAssistantRemoteDataSource.checkIBAN(account.userAccountId, iban, callback)
    }

    override fun checkTinFormat(
        account: UserAccount,
        tin: String,
        countryCode: String,
        callback: OnboardingAssistantDataSource.GetDataCallBack<CheckFormatVatTinResponse>
    ) {
        onBoardingAssistantRemoteDataSource.checkTinFormat(account.userAccountId, tin, countryCode, callback)
    }

    override fun checkVatFormat(account: UserAccount, vat: String, callback: OnboardingAssistantDataSource.GetDataCallBack<CheckFormatVatTinResponse>) {
        onBoardingAssistantRemoteDataSource.checkVatFormat(account.userAccountId, vat, callback)
    }

    override fun checkVatValid(account: UserAccount, vat: String, callback: OnboardingAssistantDataSource.GetDataCallBack<CheckFormatVatTinResponse>) {
        onBoardingAssistantRemoteDataSource.checkVatValid(account.userAccountId, vat, callback)
    }

    /**
     * Starts the status check. Both id lists are created here and shared by every step, which
     * append to them and finally pass them to callback. The assistant is always fetched from the
     * server here.
     */
    override fun checkForUpdateStatus(isRemote: Boolean, account: UserAccount, callback: (onboardingAssistant: OnboardingAssistant, modulesCompleted: List<Int>, moduleInComplete: List<Int>) -> Unit) {
        val modulesUpdateComplete = arrayListOf<Int>()
        val modulesUpdateInComplete = arrayListOf<Int>()

        // The trial lookup runs first, so the fetch starts only inside its callback.
        accountManager.isTrialCustomer(account) { isTrialCustomer ->
            onBoardingAssistantRemoteDataSource.getOnboardingAssistant(
                account.userAccountId,
                account.appDeviceId,
                object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {
                    override fun onDataLoaded(value: OnboardingAssistant) {
                        // Only a positive score removes duplicate module names. With a score of 0
                        // or less the modules go on as received, and each step's find uses the
                        // first module of a given name. The modules are still unfiltered here, so
                        // steps can see names outside availableModule.
                        if (value.score > 0) {
                            value.modules = value.modules.distinctBy { it.name }.toMutableList()
                            checkSecretaryProFile(
                                isRemote,
                                account,
                                value,
                                modulesUpdateComplete,
                                modulesUpdateInComplete,
                                callback
                            )
                        } else {
                            checkSecretaryProFile(
                                isRemote,
                                account,
                                value,
                                modulesUpdateComplete,
                                modulesUpdateInComplete,
                                callback
                            )
                        }
                    }

                    // Errors are dropped here, so a failed fetch never reaches callback.
                    override fun onError(string: String) {
                    }

                }
            )
        }
    }

    /**
     * Step 1: for trial customers, marks as completed the first OAM_SECRETARY_PROFILE sub-module
     * not already COMPLETED. Other customers add nothing, and this step never adds to the
     * incomplete list. The chain moves on to the calendar step even when the module is absent.
     */
    internal fun checkSecretaryProFile(
        isRemote: Boolean,
        account: UserAccount,
        onboardingAssistant: OnboardingAssistant,
        modulesCompleted: MutableList<Int>,
        moduleInComplete: MutableList<Int>,
        callback: (onboardingAssistant: OnboardingAssistant, modulesCompleted: List<Int>, moduleInComplete: List<Int>) -> Unit
    ) {
        accountManager.isTrialCustomer(account) { isTrial ->
            onboardingAssistant.modules.find { it.name == "OAM_SECRETARY_PROFILE" }?.let { onboardingModule ->
                if (isTrial) {
                    // find picks a single sub-module. With sub-modules [10 COMPLETED, 11
                    // INCOMPLETE, 12 INCOMPLETE], only 11 is added.
                    onboardingModule.modules.find { it.status != "COMPLETED" }?.let { subModule ->
                        modulesCompleted.add(subModule.id)
                    }
                }
            }
            checkCloudCalendar(isRemote, account, onboardingAssistant, modulesCompleted, moduleInComplete, callback)
        }
    }

    /**
     * Step 2: the call handling calendar counts as completed when the user has a calendar account
     * and the phone service has a call handling calendar. The chain continues only if
     * OAM_CALL_HANDLING_CALENDAR exists in the assistant. Otherwise callback is never invoked.
     */
    internal fun checkCloudCalendar(
        isRemote: Boolean,
        account: UserAccount,
        onboardingAssistant: OnboardingAssistant,
        modulesCompleted: MutableList<Int>,
        moduleInComplete: MutableList<Int>,
        callback: (onboardingAssistant: OnboardingAssistant, modulesCompleted: List<Int>, moduleInComplete: List<Int>) -> Unit
    ) {

        // Reload from the server only when the score changed since the last check
        val isRemoteCalendar = !(oldOnboardingAssistant != null && oldOnboardingAssistant!!.score == onboardingAssistant.score)

        // Example: with oldOnboardingAssistant at score 40, a new score of 40 reads cached
        // calendars, while 55 reloads them.
        onboardingAssistant.modules.find { it.name == "OAM_CALL_HANDLING_CALENDAR" }
            ?.let { onboardingModule ->
                calendarRepository.getCalendarAccounts(
                    account.userAccountId,
                    isRemoteCalendar,
                    object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
                        override fun onDataListLoaded(calendars: List<CalendarAccount>) {
                            Log.d("Check", "Calendar account : $calendars")
                            // Service calendars load only after the account list, using the same
                            // choice between server and cache.
                            calendarRepository.getCallHandlingCalendars(
                                account.userAccountId,
                                account.phoneServiceId,
                                isRemoteCalendar,
                                object : ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
                                    override fun onDataListLoaded(calendarsOnService: List<CallHandlingCalendar>) {

                                        // Both lists must be non-empty. Calendar accounts with
                                        // nothing set up on the service count as incomplete.
                                        if (calendars.size > 0 && calendarsOnService.isNotEmpty()) {
                                            // Only the first sub-module not already COMPLETED is
                                            // marked, so at most one id per module enters the
                                            // completed list on each check.
                                            onboardingModule.modules.find { it.status != "COMPLETED" }?.let { subModule ->
                                                modulesCompleted.add(subModule.id)
                                            }
                                            checkAddressBook(
                                                isRemote,
                                                account,
                                                onboardingAssistant,
                                                modulesCompleted,
                                                moduleInComplete,
                                                callback
                                            )
                                        } else {
                                            // Here the first sub-module not already INCOMPLETE is
                                            // picked, so a COMPLETED one is reported as
                                            // incomplete. Example: [20 COMPLETED, 21 INCOMPLETE]
                                            // adds 20 to the incomplete list.
                                            onboardingModule.modules.find { it.status != "INCOMPLETE" }?.let { subModule ->
                                                moduleInComplete.add(subModule.id)
                                            }
                                            checkAddressBook(
                                                isRemote,
                                                account,
                                                onboardingAssistant,
                                                modulesCompleted,
                                                moduleInComplete,
                                                callback
                                            )
                                        }
                                    }

                                    // A failure loading service calendars ends the chain early:
                                    // callback gets the lists gathered so far and the later steps
                                    // are skipped. summaryCheck does not run either, so the
                                    // assistant stays unfiltered and oldOnboardingAssistant keeps
                                    // its earlier value.
                                    override fun onError(error: String?) {
                                        callback.invoke(onboardingAssistant, modulesCompleted, moduleInComplete)
                                    }
                                })
                        }

                        // Same early end when the calendar accounts fail to load.
                        override fun onError(error: String?) {
                            callback.invoke(onboardingAssistant, modulesCompleted, moduleInComplete)
                        }

                    })
            }
    }

    /**
     * Step 3: the address book is completed when contact sync is enabled for the user account and
     * incomplete otherwise. Without an OAM_ADDRESS_BOOK module the chain stops and callback is not
     * invoked.
     */
    internal fun checkAddressBook(
        isRemote: Boolean,
        account: UserAccount,
        onboardingAssistant: OnboardingAssistant,
        modulesCompleted: MutableList<Int>,
        moduleInComplete: MutableList<Int>,
        callback: (onboardingAssistant: OnboardingAssistant, modulesCompleted: List<Int>, moduleInComplete: List<Int>) -> Unit
    ) {
        onboardingAssistant.modules.find { it.name == "OAM_ADDRESS_BOOK" }
            ?.let { onboardingModule ->
                contactSyncManager.getContactSyncEnable(account.userAccountId) { value ->
                    if (value) {
                        // Same single sub-module rule as the calendar step: the first one not
                        // COMPLETED goes to the completed list.
                        onboardingModule.modules.find { it.status != "COMPLETED" }?.let { subModule ->
                            modulesCompleted.add(subModule.id)
                        }
                        checkNotifyYou(
                            isRemote,
                            account,
                            onboardingAssistant,
                            modulesCompleted,
                            moduleInComplete,
                            callback
                        )
                    } else {
                        onboardingModule.modules.find { it.status != "INCOMPLETE" }?.let { subModule ->
                            moduleInComplete.add(subModule.id)
                        }
                        checkNotifyYou(
                            isRemote,
                            account,
                            onboardingAssistant,
                            modulesCompleted,
                            moduleInComplete,
                            callback
                        )
                    }
                }
            }
    }


    /**
     * Step 4: notifications count as completed when the account settings report notificationEnable
     * equal to 1; any other value counts as incomplete. A missing OAM_HOW_TO_NOTIFY_YOU module
     * stops the chain without a callback.
     */
    internal fun checkNotifyYou(
        isRemote: Boolean,
        account: UserAccount,
        onboardingAssistant: OnboardingAssistant,
        modulesCompleted: MutableList<Int>,
        moduleInComplete: MutableList<Int>,
        callback: (onboardingAssistant: OnboardingAssistant, modulesCompleted: List<Int>, moduleInComplete: List<Int>) -> Unit
    ) {
        onboardingAssistant.modules.find { it.name == "OAM_HOW_TO_NOTIFY_YOU" }
            ?.let { onboardingModule ->
                getUserNotificationEnable(account) {
                    if (it) {
                        onboardingModule.modules.find { it.status != "COMPLETED" }?.let { subModule ->
                            modulesCompleted.add(subModule.id)
                        }
                        checkForwardingCallToYou(
                            isRemote,
                            account,
                            onboardingAssistant,
                            modulesCompleted,
                            moduleInComplete,
                            callback
                        )
                    } else {
                        onboardingModule.modules.find { it.status != "INCOMPLETE" }?.let { subModule ->
                            moduleInComplete.add(subModule.id)
                        }
                        checkForwardingCallToYou(
                            isRemote,
                            account,
                            onboardingAssistant,
                            modulesCompleted,
                            moduleInComplete,
                            callback
                        )
                    }
                }
            }
    }


    internal fun checkForwardingCallToYou(
        isRemote: Boolean,
        account: UserAccount,
        onboardingAssistant: OnboardingAssistant,
        modulesCompleted: MutableList<Int>,
        moduleInComplete: MutableList<Int>,
        callback: (onboardingAssistant: OnboardingAssistant, modulesCompleted: List<Int>, moduleInComplete: List<Int>) -> Unit
    ) {
        onboardingAssistant.modules.find { it.name == "OAM_FORWARDING_CALLS_TO_YOU" }
            ?.let { onboardingModule ->
                val isRemoteCallForwardingNumbers = !(oldOnboardingAssistant != null && oldOnboardingAssistant!!.score == onboardingAssistant.score)
                // Same rule as the calendar step: numbers come from the server only when there was
                // no earlier full check or the score changed. Without OAM_FORWARDING_CALLS_TO_YOU
                // the chain stops with no callback.
                callForwardingRepository.getCallForwardingNumbers(
                    account.userAccountId,
                    account.phoneServiceId,
                    isRemoteCallForwardingNumbers,
                    object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
                        override fun onDataListLoaded(callForwardingNumbers: List<CallForwardingNumber>) {
                            // An empty list, or one where every number is gone from the server,
                            // counts as incomplete. The list is passed on so the incoming call
                            // check reuses it instead of loading it again.
                            if (callForwardingNumbers.any { !it.deleted }) {
                                // Example: numbers [A deleted, B not deleted] count as completed,
                                // while [A deleted] alone counts as incomplete.
                                onboardingModule.modules.find { it.status != "COMPLETED" }?.let { subModule ->
                                    modulesCompleted.add(subModule.id)
                                }
                                checkIncomingCallEnabled(
                                    isRemote,
                                    account,
                                    onboardingAssistant,
                                    callForwardingNumbers,
                                    modulesCompleted,
                                    moduleInComplete,
                                    callback
                                )
                            } else {
                                onboardingModule.modules.find { it.status != "INCOMPLETE" }?.let { subModule ->
                                    moduleInComplete.add(subModule.id)
                                }
                                checkIncomingCallEnabled(
                                    isRemote,
                                    account,
                                    onboardingAssistant,
                                    callForwardingNumbers,
                                    modulesCompleted,
                                    moduleInComplete,
                                    callback
                                )
                            }
                        }

                        // A load failure ends the chain early with the lists so far. The incoming
                        // call, appointment and summary steps do not run.
                        override fun onError(error: String?) {
                            callback.invoke(onboardingAssistant, modulesCompleted, moduleInComplete)
                        }
                    })
            }
    }

    /**
     * Step 6: the incoming call preview counts as completed only when the setting is enabled and
     * some non-deleted forwarding number is marked for the preview. Example: preview enabled, but
     * the only number marked for it is deleted, gives incomplete. Without
     * OAM_INCOMING_CALL_PREVIEW the chain stops with no callback.
     */
    internal fun checkIncomingCallEnabled(
        isRemote: Boolean,
        account: UserAccount,
        onboardingAssistant: OnboardingAssistant,
        callForwardingNumbers: List<CallForwardingNumber>,
        modulesCompleted: MutableList<Int>,
        moduleInComplete: MutableList<Int>,
        callback: (onboardingAssistant: OnboardingAssistant, modulesCompleted: List<Int>, moduleInComplete: List<Int>) -> Unit
    ) {

        onboardingAssistant.modules.find { it.name == "OAM_INCOMING_CALL_PREVIEW" }
            ?.let { onboardingModule ->
                incomingCallRepository.getIncomingCallSetting(
                    account.userAccountId,
                    object : IncomingCallDataSource.GetDatCallBack<IncomingCallSetting?> {
                        override fun onDataLoaded(value: IncomingCallSetting?) {
                            // This is done only when the preview is switched on and at least one
                            // forwarding number is used for it. With the preview off the result is
                            // always incomplete.
                            if (callForwardingNumbers.any { !it.deleted && it.useInPreviewIncomingCall } && value?.enabled == true) {

                                onboardingModule.modules.find { it.status != "COMPLETED" }?.let { subModule ->
                                    modulesCompleted.add(subModule.id)
                                }
                                checkAppointment(isRemote, account, onboardingAssistant, modulesCompleted, moduleInComplete, callback)
                            } else {

                                onboardingModule.modules.find { it.status != "INCOMPLETE" }?.let { subModule ->
                                    moduleInComplete.add(subModule.id)
                                }

                                checkAppointment(isRemote, account, onboardingAssistant, modulesCompleted, moduleInComplete, callback)
                            }
                        }

                        // Unlike the earlier load failures, this one does not end the chain. The
                        // module is left out of both lists and the appointment step still runs.
                        override fun onError(error: String?) {
                            checkAppointment(isRemote, account, onboardingAssistant, modulesCompleted, moduleInComplete, callback)
                        }

                    })
            }
    }

    /**
     * Step 7: every sub-module of the appointment calendar is judged by its own score, not only
     * the first one. Without OAM_APPOINTMENT_MAKING_CALENDAR the chain stops and callback is not
     * invoked.
     */
    internal fun checkAppointment(
        isRemote: Boolean,
        account: UserAccount,
        onboardingAssistant: OnboardingAssistant,
        modulesCompleted: MutableList<Int>,
        moduleInComplete: MutableList<Int>,
        callback: (onboardingAssistant: OnboardingAssistant, modulesCompleted: List<Int>, moduleInComplete: List<Int>) -> Unit
    ) {

        onboardingAssistant.modules.find { it.name == "OAM_APPOINTMENT_MAKING_CALENDAR" }
            ?.let { onboardingModule ->
                onboardingModule.modules.forEach { onboardingSubModule ->

                    if (onboardingSubModule.score == 100) {
                        // A score of exactly 100 counts as done; any other score counts as not
                        // done. Example: scores [100, 60] with statuses [INCOMPLETE, INCOMPLETE]
                        // put the first id in the completed list and add nothing for the second.
                        onboardingSubModule.let { subModule ->
                            if (subModule.status != "COMPLETED") {
                                // Ids that already have the target status are skipped, so only
                                // changes are reported.
                                modulesCompleted.add(subModule.id)
                            }
                        }
                    } else {
                        onboardingSubModule.let { subModule ->
                            if (subModule.status != "INCOMPLETE") {
                                moduleInComplete.add(subModule.id)
                            }
                        }
                    }
                }

                updateModuleMobile(isRemote, account, onboardingAssistant, modulesCompleted, moduleInComplete, callback)
            }
    }

    /**
     * Step 8: every OAM_MOBILE_APPS sub-module not yet COMPLETED is marked completed, without
     * looking at device state. The name is not in availableModule but is still present, because
     * filtering happens only in summaryCheck. Its ids are therefore reported even though the
     * module is filtered out of the returned assistant.
     */
    private fun updateModuleMobile(
        isRemote: Boolean,
        account: UserAccount,
        onboardingAssistant: OnboardingAssistant,
        modulesCompleted: MutableList<Int>,
        moduleInComplete: MutableList<Int>,
        callback: (onboardingAssistant: OnboardingAssistant, modulesCompleted: List<Int>, moduleInComplete: List<Int>) -> Unit
    ) {
        onboardingAssistant.modules.find { it.name == "OAM_MOBILE_APPS" }?.let { onboardingModule ->
            onboardingModule.modules.forEach { subModule ->
                if(subModule.status != "COMPLETED") {
                    modulesCompleted.add(subModule.id)
                }
            }
            // summaryCheck returns Unit, which is not null, so the elvis branch runs only when the
            // module is absent. Either way summaryCheck runs once.
            summaryCheck(isRemote, onboardingAssistant, modulesCompleted, moduleInComplete, callback)
        } ?: summaryCheck(isRemote, onboardingAssistant, modulesCompleted, moduleInComplete, callback)
    }

    /**
     * Last step, reached only when every step before it continued the chain.
     */
    private fun summaryCheck(isRemote: Boolean, onboardingAssistant: OnboardingAssistant, modulesCompleted: MutableList<Int>, moduleInComplete: MutableList<Int>, callback: (onboardingAssistant: OnboardingAssistant, modulesCompleted: List<Int>, moduleInComplete: List<Int>) -> Unit) {
        // The filter changes the assistant passed down the chain, so the object the caller gets
        // holds only allowlisted modules.
        onboardingAssistant.modules = filterModule(onboardingAssistant.modules, availableModule)
        // Stored after filtering, so the next check compares its score to choose between server
        // and cache.
        oldOnboardingAssistant = onboardingAssistant
        Log.d("Check", "Complete :$modulesCompleted")
        Log.d("Check", "InComplete :$moduleInComplete")
        // callback receives the same mutable lists the steps filled, typed as List.
        callback.invoke(onboardingAssistant, modulesCompleted, moduleInComplete)
    }

    /**
     * Writes the given assistant only to the local store; the server is not contacted. The
     * callback fires only when the store returns a non-null result.
     */
    override fun updateOnBoardingAssistant(userAccount: UserAccount, onboardingAssistant: OnboardingAssistant, callback: OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant>) {
        onBoardingLocalDataSource.updateOnBoarding(
            userAccount.userAccountId,
            onboardingAssistant
        ) { updated ->
            updated?.let { callback.onDataLoaded(it) }
        }
    }

    /**
     * Reads a stored JSON string and turns it into ForwardedInfo with Gson. If no value is stored,
     * callback is not called.
     */
    internal fun getForwardedInfo(userAccountId: Int, callback: (ForwardedInfo) -> Unit) {
        localPreferencesDataSource.getPreference(userAccountId, "pref_forwarded_info", null) { preference ->
            preference.value?.let {
                callback.invoke(Gson().fromJson(it, ForwardedInfo::class.java))
            }
        }
    }

    /**
     * This reports the account's notification setting from the account lookup. On failure the callback is
     * never invoked, which stops the status chain at the notification step.
     */
    private fun getUserNotificationEnable(userAccount: UserAccount, callback: (Boolean) -> Unit) {
       accountManager.getAccount(userAccount.username,object : AccountsDataSource.GetDataCallback<AccountOfUser> {
           override fun onDataLoaded(result: AccountOfUser) {
               // A missing setting object compares null with 1, which gives false, so it counts as
               // disabled.
               callback.invoke(result.setting?.notificationEnable == 1)
           }

           override fun onError(error: String?) {
           }

       })
    }

    /**
     * True only if every listed permission is granted. With no permissions given, all returns
     * true.
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean = permissions.all {
        ActivityCompat.checkSelfPermission(
            context,
            it
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Company information calls go to the server with both the user account id and the customer
     * id. The remote result goes directly to the caller's callback.
     */
    override fun getCompanyInfo(account: UserAccount, callback: OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation>) {
        return onBoardingAssistantRemoteDataSource.getCompanyInformation(account.userAccountId ,account.customerId, callback)
    }

    override fun createCompanyInfo(
        account: UserAccount,
        companyInformation: CompanyInformation,
        callback: OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation>
    ) {
        return onBoardingAssistantRemoteDataSource.createCompanyInformation(account.userAccountId, account.customerId,companyInformation, callback)
    }

    override fun updateCompanyInfo(
        account: UserAccount,
        companyInformation: CompanyInformation,
        callback: OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation>
    ) {
        return onBoardingAssistantRemoteDataSource.updateCompanyInformation(account.userAccountId, account.customerId, companyInformation, callback)
    }

    override fun getIndustries(account: UserAccount, callback: OnboardingAssistantDataSource.GetDataCallBack<List<Industry>>) {
        onBoardingAssistantRemoteDataSource.getIndustries(account.userAccountId, callback)
    }

    /**
     * About-your-company data lives only in the local store, keyed by user account id. A null
     * result from the store leaves the callback uncalled.
     */
    override fun createAboutYourCompany(
        account: UserAccount,
        aboutYourCompanyModel: AboutYourCompanyModel,
        callback: OnboardingAssistantDataSource.GetDataCallBack<AboutYourCompanyModel>
    ) {
        onBoardingLocalDataSource.createAboutYourCompany(account.userAccountId, aboutYourCompanyModel) { created ->
            created?.let { callback.onDataLoaded(it) }
        }
    }

    override fun getAboutYourCompany(
        account: UserAccount,
        callback: OnboardingAssistantDataSource.GetDataCallBack<AboutYourCompanyModel>
    ) {
        onBoardingLocalDataSource.getAboutYourCompany(account.userAccountId) { aboutYourCompany ->
            aboutYourCompany?.let { callback.onDataLoaded(it) }
        }
    }

    /**
     * Removes the local entry. There is no callback, so the caller gets no signal when it
     * finishes.
     */
    override fun deleteAboutYourCompany(account: UserAccount) {
        onBoardingLocalDataSource.deleteAboutYourCompany(account.userAccountId)
    }

    /**
     * Logo calls pass the whole account to the remote source, together with fileId, rather than
     * only its id.
     */
    override fun getLogo(
        account: UserAccount,
        fileId: Int,
        callback: OnboardingAssistantDataSource.GetDataCallBack<ResponseBody>
    ) {
        onBoardingAssistantRemoteDataSource.getLogo(account, fileId, callback)
    }

    override fun updateLogo(account: UserAccount, fileId: Int, file: File, callback: OnboardingAssistantDataSource.GetDataCallBack<Logo>) {
        onBoardingAssistantRemoteDataSource.updateLogo(account, fileId,file, callback)
    }

    override fun deleteLogo(account: UserAccount, fileId: Int, callback: OnboardingAssistantDataSource.GetDataCallBack<ResponseBody>) {
        onBoardingAssistantRemoteDataSource.deleteLogo(account, fileId, callback)
    }
}
