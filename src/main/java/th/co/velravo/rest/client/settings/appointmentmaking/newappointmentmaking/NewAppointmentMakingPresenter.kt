/*
 * Drives the appointment-making settings screen. It links external calendar accounts, loads
 * calendars and appointment calendars, builds create and update requests from office hours, and
 * resolves the external booking base URL. Each public method starts an asynchronous repository
 * call and answers through a view method or a passed callback, and most remote calls toggle the
 * view's loading indicator around them. Calendar linking takes two steps:
 * getCalendarProviderLoginInfo stores the state token and the chosen provider, and
 * validateStateTokenResult later reads them to report the outcome. Office hours are turned into
 * slot DTOs by buildSlots and addSlots before they are attached to requests.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking

import android.content.Context
import android.os.Bundle
import android.util.Log

import de.miverix.android.R
import de.miverix.android.common.tracking.AnalyticsHelper

import org.joda.time.DateTime
import org.joda.time.Days

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.calendar.CallHandlingCalendarUtil
import th.co.velravo.rest.client.calendar.setting.account.CalendarAccountRemoteDataSource
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.client.localization.LocalizationDataSource
import th.co.velravo.rest.client.localization.LocalizationRepository
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.navigation.data.NavigationMenuRepository
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentDataSource
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentRepository
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourOfDayModel
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest
import th.co.velravo.rest.model.appointment.Availabilities
import th.co.velravo.rest.model.appointment.AvailableSlotDTO
import th.co.velravo.rest.model.appointment.AvailableSlotResponse
import th.co.velravo.rest.model.appointment.CheckURLResponse
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.Provider
import th.co.velravo.rest.model.calendar.ProviderOAuthInfo
import th.co.velravo.rest.model.calendar.StateTokenResult
import th.co.velravo.rest.model.localization.ExternalBaseUrlResponse
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.VisibleFeature

class NewAppointmentMakingPresenter(
    val context: Context,
    val account: UserAccount,
    val view: NewAppointmentMakingContract.View,
    private val navigationMenuRepository: NavigationMenuRepository
) : NewAppointmentMakingContract.Presenter {

    /**
     * Repositories and the remote source are lazy, so none is built until the first method that
     * needs it runs. All of them come from the context passed to the constructor.
     */
    private val calendarRepository by lazy { Injection.provideCalendarRepository(context) }
    private val remoteService by lazy { CalendarAccountRemoteDataSource.getInstance(context) }
    private val appointmentRepository: AppointmentRepository by lazy {
        Injection.provideAppointmentRepository(
            context
        )
    }
    private val localizationRepository: LocalizationRepository by lazy {
        Injection.provideLocalizationRepository(
            context
        )
    }

    /**
     * Set only when OAuth info loads in getCalendarProviderLoginInfo. validateStateTokenResult
     * does nothing while it is null, so the login-info call must succeed first.
     */
    private var mStateToken: String? = null
    /**
     * Stored together with the state token. Its name picks the snackbar text shown when linking
     * reports SUCCESS.
     */
    private var selectedProvider: Provider? = null

    /**
     * Registers itself on the view before anything else runs, so the view has its presenter once
     * construction ends. start has no body.
     */
    init {
        view.presenter = this
        start()
    }

    /**
     * Resolves the external booking base URL from a cached preference, which is refetched once at
     * least one full day has passed since it was stored. Every path ends in a single callback
     * call, falling back to getLocalBaseUrl when the server call fails or gives no URL.
     */
    override fun getNewBaseUrl(
        callback: (url: String) -> Unit
    ) {
        Injection.provideLocalPreferenceDataSource(context).getPreference(
            account.userAccountId,
            EXTERNAL_BASE_URL_KEY,
            null
        ) { response ->
            Log.d("Test", "$response")
            // A stored literal "null" string counts as no value, the same as null or empty, and
            // leads to a fresh fetch.
            if (response.value.isNullOrEmpty().not() && response.value != "null") {
                // daysBetween counts whole days. A value stored 30 hours ago gives 1 and is
                // refetched, while one stored 20 hours ago gives 0 and is returned as is.
                val elapsed = Days.daysBetween(DateTime(response.created), DateTime.now())
                if (elapsed.days > 0) {
                    localizationRepository.getExternalBaseUrl(
                        account,
                        object :
                            LocalizationDataSource.GetDataCallback<ExternalBaseUrlResponse> {
                            override fun onDataLoaded(result: ExternalBaseUrlResponse) {
                                // The live translation wins. The test one is used only when live
                                // or its translation is null, and url may still end up null.
                                val url = result.url.externalAppointmentBooking.live?.translation
                                    ?: result.url.externalAppointmentBooking.test?.translation
                                Injection.provideLocalPreferenceDataSource(context).savePreference(
                                    account.userAccountId,
                                    EXTERNAL_BASE_URL_KEY,
                                    url
                                ) {
                                    // The saved value is read back through the save callback. An
                                    // empty or missing value sends the local fallback instead.
                                    if (it.value?.toString().isNullOrEmpty()) {
                                        callback(getLocalBaseUrl())
                                    } else {
                                        callback(it.value.toString())
                                    }
                                }
                            }

                            override fun onError(error: String?) {
                                callback(getLocalBaseUrl())
                            }
                        })
                } else {
                    // A cached value younger than one day is used without a network call.
                    callback(response.value.toString())
                }
            } else {
                // Same fetch, save and fallback as in the refresh branch, for the case where
                // nothing usable is cached.
                localizationRepository.getExternalBaseUrl(
                    account,
                    object :
                        LocalizationDataSource.GetDataCallback<ExternalBaseUrlResponse> {
                        override fun onDataLoaded(result: ExternalBaseUrlResponse) {
                            val url = result.url.externalAppointmentBooking.live?.translation
                                ?: result.url.externalAppointmentBooking.test?.translation
                            Injection.provideLocalPreferenceDataSource(context).savePreference(
                                account.userAccountId,
                                EXTERNAL_BASE_URL_KEY,
                                url
                            ) {
                                if (it.value?.toString().isNullOrEmpty()) {
                                    callback(getLocalBaseUrl())
                                } else {
                                    callback(it.value.toString())
                                }
                            }
                        }

                        override fun onError(error: String?) {
                            callback(getLocalBaseUrl())
                        }
                    })
            }
        }
    }

    /**
     * Loads providers for the account and brand. Success hands the list to the view, failure shows
     * the error text, and the loader is hidden in both cases.
     */
    override fun fetchCalendarProviders(userAccount: UserAccount) {
        view.setLoadingIndicator(true)
        remoteService.getProviders(
            userAccount.userAccountId,
            userAccount.brandId,
            object : ICalendarDataSource.LoadDataListCallback<Provider> {
                override fun onDataListLoaded(result: List<Provider>) {
                    view.setLoadingIndicator(false)
                    view.onCalendarProvidersLoaded(result)
                }

                override fun onError(error: String?) {
                    view.setLoadingIndicator(false)
                    view.showMessage(error)
                }
            }
        )
    }

    /**
     * On failure the view shows the message and callback receives null, so callers must handle
     * null.
     */
    override fun getCalendarProviderLoginInfo(
        userAccount: UserAccount,
        provider: Provider,
        callback: (ProviderOAuthInfo?) -> Unit
    ) {
        view.setLoadingIndicator(true)
        remoteService.getProviderOAuthInfo(
            userAccount.userAccountId,
            provider.id,
            object : ICalendarDataSource.GetDataCallback<ProviderOAuthInfo> {
                override fun onDataLoaded(result: ProviderOAuthInfo) {
                    // These two fields are what validateStateTokenResult later relies on. They are
                    // set before the loader is hidden and the callback runs.
                    mStateToken = result.stateToken
                    selectedProvider = provider
                    view.setLoadingIndicator(false)
                    callback.invoke(result)
                }

                override fun onError(error: String) {
                    view.setLoadingIndicator(false)
                    view.showMessage(error)
                    callback.invoke(null)
                }
            }
        )
    }

    /**
     * Chains two loads: the calendar accounts of the given user, then the call-handling calendars
     * of the presenter's own account and phone service. The view is updated only when both loads
     * succeed, and either failure hides the loader and shows the message.
     */
    override fun getCalendars(userAccount: UserAccount) {
        view.setLoadingIndicator(true)
        calendarRepository.getCalendarAccounts(
            userAccount.userAccountId,
            true,
            object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
                override fun onDataListLoaded(calendars: List<CalendarAccount>) {
                    calendarRepository.getCallHandlingCalendars(
                        account.userAccountId,
                        account.phoneServiceId,
                        true,
                        object :
                            ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
                            override fun onDataListLoaded(callHandlingCalendars: List<CallHandlingCalendar>) {
                                // Any linkedStatus other than "INACTIVE" is kept, including null.
                                val activeCallHandlingCalendars = callHandlingCalendars.filter {
                                    it.linkedStatus != "INACTIVE"
                                }
                                // The conversion receives every loaded account, while the view
                                // below only gets those with status "ACTIVE".
                                val localCallHandlingCalendars =
                                    CallHandlingCalendarUtil.convertToLocalCallHandlingCalendar(
                                        calendars,
                                        activeCallHandlingCalendars
                                    )

                                view.setLoadingIndicator(false)
                                // Calendars are ordered with the highest priority first, so
                                // priorities 3, 1, 2 arrive as 3, 2, 1.
                                view.onCalendarAccountLoaded(
                                    calendars.filter { it.status == "ACTIVE" },
                                    localCallHandlingCalendars.sortedByDescending { it.priority }
                                )
                            }

                            override fun onError(error: String?) {
                                view.setLoadingIndicator(false)
                                view.showMessage(error)
                            }
                        })
                }

                override fun onError(error: String?) {
                    view.setLoadingIndicator(false)
                    view.showMessage(error)
                }
            }
        )
    }

    /**
     * @description Validate result after link account
     *
     */
    override fun validateStateTokenResult(userAccount: UserAccount) {
        // Copies the field into a local so the request uses the token as it was at call time.
        // Without a token the method returns before showing the loader.
        val mStateToken = this.mStateToken ?: return
        view.setLoadingIndicator(true)
        remoteService.getStateTokenResult(
            userAccount.userAccountId,
            mStateToken,
            object :
                ICalendarDataSource.GetDataCallback<StateTokenResult> {
                override fun onDataLoaded(result: StateTokenResult) {
                    view.setLoadingIndicator(false)
                    // A null result, "IN_PROGRESS" and any unlisted status leave the view
                    // unchanged apart from the hidden loader.
                    result.result?.let { status ->
                        when (status) {
                            "ALREADY_LINKED" -> {
                                view.showSnackBar(R.string.calendar_account_was_already_linked)
                                // If no account id comes back, only the snackbar is shown.
                                result.calendarAccountId?.let { view.onAccountAlreadyLinked(it) }
                            }
                            "IN_PROGRESS" -> {}
                            "REVOKE_IN_PROGRESS" -> view.onLinkAccountFailed()
                            "SUCCESS" -> {
                                // With no selected provider no snackbar appears, but
                                // onLinkAccountSuccess still runs when an id is present.
                                selectedProvider?.let {
                                    when (it.name) {
                                        "O365" -> {
                                            view.showSnackBar(R.string.calendar_account_microsoft_linked)
                                        }
                                        "GOOGLE" -> {
                                            view.showSnackBar(R.string.calendar_account_google_linked)
                                        }
                                        else -> {
                                            view.showSnackBar(R.string.calendar_account_linked)
                                        }
                                    }
                                }
                                result.calendarAccountId?.let { view.onLinkAccountSuccess(it) }
                            }
                        }
                    }
                }

                override fun onError(error: String) {
                    view.setLoadingIndicator(false)
                    view.showMessage(error)
                }
            }
        )
    }

    /**
     * Called once from init.
     */
    override fun start() {}

    /**
     * Parses a ";"-separated list of "x-y" ranges into slots for one day. Empty entries are
     * skipped, and so are ranges with an empty side. For example, "09:00-12:00;;13:00-" yields one
     * slot, built with ("12:00", "09:00") in that argument order. Spaces around the times are
     * dropped, so the default "09:00 - 17:00" gives 09:00 to 17:00.
     */
    private fun addSlots(list: MutableList<AvailableSlotDTO>, slots: String, day: Int) {
        val times = slots.split(";")
        times.forEach {
            if (it.isNullOrEmpty().not()) {
                val slot = it.split("-")
                // A range with more than one dash passes when every part is non-empty, and only
                // the first two parts are used. So "09:00-12:00-13:00" yields the same slot as
                // "09:00-12:00".
                if (slot.all {
                        it.isNullOrEmpty().not()
                    }
                )
                    list.add(AvailableSlotDTO(day, slot[1].trim(), slot[0].trim()))
            }
        }
    }

    /**
     * Translates day numbers: input 1 becomes 7, and inputs 2 to 7 each drop by one, so 2 becomes
     * 1 and 7 becomes 6. Entries with any other day are skipped. Several entries for one day all
     * add their slots, in list order.
     */
    private fun buildSlots(timeHour: List<OfficeHourOfDayModel>): MutableList<AvailableSlotDTO> {
        val list = mutableListOf<AvailableSlotDTO>()
        timeHour.forEach {
            when (it.day) {
                1 -> addSlots(list, it.time, 7)
                2 -> addSlots(list, it.time, 1)
                3 -> addSlots(list, it.time, 2)
                4 -> addSlots(list, it.time, 3)
                5 -> addSlots(list, it.time, 4)
                6 -> addSlots(list, it.time, 5)
                7 -> addSlots(list, it.time, 6)
            }
        }
        return list
    }

    /**
     * Builds slots from office hours and creates the calendar. On success the callback runs first,
     * then an "appointment_making_created" event is tracked. On failure only a message is shown
     * and callback is never called.
     */
    override fun createAppointmentCalendar(
        account: UserAccount,
        request: AppointmentCalendarRequest,
        timeHour: List<OfficeHourOfDayModel>,
        isDurationMode: Boolean,
        callback: (AppointmentCalendar) -> Unit
    ) {
        val list = buildSlots(timeHour)
        Availabilities(list)
        // The request is changed in place, so the caller's object keeps these slots after the
        // call.
        request.availableSlots = list
        appointmentRepository.createAppointmentCalendars(
            account,
            request,
            object : AppointmentDataSource.GetDataCallBack<AppointmentCalendar> {
                override fun onDataLoaded(value: AppointmentCalendar) {
                    callback.invoke(value)
                    val bundle = Bundle().apply {
                        putString("username", account.username)
                        putInt("appointment_making_id", value.id)
                        putString("appointment_making_status", value.status)
                        putBoolean("appointment_making_enable_external_url", value.enabledExternalBooking)
                    }
                    AnalyticsHelper.trackEvent("appointment_making_created", bundle)
                }

                override fun onError(string: String) {
                    view.showMessage(string)
                }
            })
    }

    /**
     * Checks the URL, passing null as the third argument. A failure shows the message and hands
     * null to callback.
     */
    override fun checkExternalURL(
        account: UserAccount,
        url: String,
        callback: (CheckURLResponse?) -> Unit
    ) {
        appointmentRepository.checkExternalURL(
            account,
            url,
            null,
            object : AppointmentDataSource.GetDataCallBack<CheckURLResponse> {
                override fun onDataLoaded(value: CheckURLResponse) {
                    callback.invoke(value)
                }

                override fun onError(string: String) {
                    view.showMessage(string)
                    callback.invoke(null)
                }
            })
    }

    /**
     * Sends one createAvailableSlot request, with day 1, for each non-empty range of the entry
     * whose day is 2. Ranges are passed without trimming. The requests are independent, success
     * results are ignored, and each failure shows its own message.
     */
    private fun createTimeSlot(
        account: UserAccount,
        appointmentCalendar: AppointmentCalendar,
        timeHour: List<OfficeHourOfDayModel>
    ) {
        val tuesday = timeHour.find { it.day == 2 }
        tuesday?.time?.split(";")?.forEach {
            if (it.isNullOrEmpty().not()) {
                val slot = it.split("-")
                val dto = AvailableSlotDTO(1, slot[1], slot[0])
                Log.d("making", dto.toString())
                appointmentRepository.createAvailableSlot(
                    account,
                    appointmentCalendar.id,
                    dto,
                    object : AppointmentDataSource.GetDataCallBack<AvailableSlotResponse> {
                        override fun onError(string: String) {
                            view.showMessage(string)
                        }

                        override fun onDataLoaded(value: AvailableSlotResponse) {
                        }
                    }
                )
            }
        }

    }

    /**
     * Shows and hides the loader only when isRemote is true. Results always go to
     * onAppointmentCalendarsLoaded, and errors produce nothing beyond hiding the loader.
     */
    override fun getAppointmentCalendars(
        isRemote: Boolean,
        account: UserAccount,
        fetchAppointment: Boolean,
        startDate: String?,
        endDate: String?
    ) {
        if (isRemote) {
            view.setLoadingIndicator(true)
        }
        appointmentRepository.getAppointmentCalendars(
            isRemote,
            account,
            fetchAppointment,
            startDate,
            endDate,
            object : AppointmentDataSource.GetDataCallBack<List<AppointmentCalendar>> {
                override fun onDataLoaded(value: List<AppointmentCalendar>) {
                    view.onAppointmentCalendarsLoaded(value)
                    if (isRemote) {
                        view.setLoadingIndicator(false)
                    }
                }

                override fun onError(string: String) {
                    if (isRemote) {
                        view.setLoadingIndicator(false)
                    }
                }
            })
    }

    /**
     * A null timeHour sends an empty slot list rather than keeping the request's existing slots.
     * Success tracks "appointment_making_updated" before invoking callback, and failure shows the
     * message and passes null.
     */
    override fun updateAppointment(
        account: UserAccount,
        appointmentCalendarId: Int,
        request: AppointmentCalendarRequest,
        timeHour: List<OfficeHourOfDayModel>?,
        callback: (AppointmentCalendar?) -> Unit
    ) {
        var list = mutableListOf<AvailableSlotDTO>()
        if (timeHour != null) {
            list = buildSlots(timeHour)
        }
        Availabilities(list)
        request.availableSlots = list
        appointmentRepository.updateAppointmentCalendars(
            account,
            appointmentCalendarId,
            request,
            object : AppointmentDataSource.GetDataCallBack<AppointmentCalendar> {
                override fun onDataLoaded(value: AppointmentCalendar) {
                    val bundle = Bundle().apply {
                        putString("username", account.username)
                        putInt("appointment_making_id", value.id)
                        putString("appointment_making_status", value.status)
                        putBoolean("appointment_making_enable_external_url", value.enabledExternalBooking)
                    }
                    AnalyticsHelper.trackEvent("appointment_making_updated", bundle)
                    callback.invoke(value)
                }

                override fun onError(string: String) {
                    view.showMessage(string)
                    callback.invoke(null)
                }

            })
    }

    /**
     * The navigation menu load only gates the next step: visible features are requested after it
     * succeeds. "showExtHandling" sets the first flag and "showExtHandlingBookable" the second. A
     * failure at either step reports both flags as false.
     */
    override fun getVisibleExternalView(callback: (hasAppointment: Boolean, hasAppointmentMaking: Boolean) -> Unit) {
        navigationMenuRepository.getNavigationMenu(58, object: NavigationMenuDataSource.GetDataCallback<NavigationMenu> {
            override fun onDataLoaded(result: NavigationMenu) {
                navigationMenuRepository.getVisibleFeatures(account.userAccountId, false, object :
                    NavigationMenuDataSource.LoadDataListCallback<VisibleFeature> {
                    override fun onDataListLoaded(result: List<VisibleFeature>) {
                        val hasAppointment = result.any { it.name == "showExtHandling" }
                        val hasAppointmentMaking = result.any {it.name == "showExtHandlingBookable" }
                        callback(hasAppointment, hasAppointmentMaking)
                    }

                    override fun onError(error: String) {
                        callback(false, false)
                    }
                })
            }

            override fun onError(error: String) {
                callback(false, false)
            }
        })
    }

    /**
     * Fallback used by getNewBaseUrl whenever no server URL can be obtained or read back after
     * saving.
     */
    private fun getLocalBaseUrl(): String {
        return "https://calendar.example/"
    }

    companion object {
        /**
         * Preference key under which getNewBaseUrl caches the URL, stored per user account id.
         */
        private const val EXTERNAL_BASE_URL_KEY = "EXTERNAL_BASE_URL_KEY"
    }
}
