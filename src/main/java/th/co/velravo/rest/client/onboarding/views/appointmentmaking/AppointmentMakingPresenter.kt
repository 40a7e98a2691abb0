/*
 * Presents the appointment-making onboarding screens: each method calls a calendar, localization,
 * navigation-menu, preference or appointment data source with the current user account, then
 * passes the asynchronous result to the view or to a lambda supplied by the caller. Repositories
 * are built lazily from the context on first use. Every view call is null-safe, so results that
 * arrive when there is no view are dropped. Calendar linking keeps state:
 * getCalendarProviderLoginInfo stores the OAuth state token and the chosen provider, and
 * validateStateTokenResult later reads them to ask for the link outcome. Appointment calendars are
 * created or updated by turning office-hour strings or slot responses into slot DTOs on the
 * request.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking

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
import th.co.velravo.rest.client.calendar.setting.data.CalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.client.localization.LocalizationDataSource
import th.co.velravo.rest.client.localization.LocalizationRepository
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentDataSource.GetDataCallBack
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentRepository
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourOfDayModel
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest
import th.co.velravo.rest.model.appointment.Availabilities
import th.co.velravo.rest.model.appointment.AvailableSlotDTO
import th.co.velravo.rest.model.appointment.AvailableSlotResponse
import th.co.velravo.rest.model.appointment.CheckURLResponse
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.Provider
import th.co.velravo.rest.model.calendar.ProviderOAuthInfo
import th.co.velravo.rest.model.calendar.StateTokenResult
import th.co.velravo.rest.model.localization.ExternalBaseUrlResponse
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.VisibleFeature

/**
 * The view is nullable and is only ever called through safe calls. Creating the presenter also
 * registers it on the view in init, so the view can call back into it straight away.
 */
class AppointmentMakingPresenter(
        private val view: AppointmentMakingContract.View?,
        private val context: Context,
        private val userAccount: UserAccount
) : AppointmentMakingContract.Presenter {

    /**
     * Built from the context on first access, so constructing the presenter does no repository
     * work.
     */
    private val calendarRepository: CalendarRepository by lazy {
        Injection.provideCalendarRepository(context)
    }

    private val localizationRepository: LocalizationRepository by lazy {
        Injection.provideLocalizationRepository(context)
    }

    private val remoteService: CalendarAccountRemoteDataSource by lazy {
        CalendarAccountRemoteDataSource.getInstance(context)
    }

    /**
     * Set together with selectedProvider only when OAuth info loads successfully, and cleared
     * nowhere in this class. A later validateStateTokenResult keeps asking about the same token
     * until new login info replaces it.
     */
    private var mStateToken: String? = null
    private var selectedProvider: Provider? = null

    private val appointmentRepository: AppointmentRepository by lazy {
        Injection.provideAppointmentRepository(context)
    }

    init {
        // Runs during construction, before any method is called, so the view holds this presenter
        // from the start.
        view?.presenter = this
    }

    override fun start() {}

    /**
     * Resolves the external booking base URL from a per-user preference under a fixed key. Every
     * path ends in exactly one callback: the stored value, a freshly fetched and saved value, or
     * the local fallback from getLocalBaseUrl when the fetch fails or the saved value prints as
     * empty.
     */
    override fun getNewBaseUrl(callback: (String) -> Unit) {
        Injection.provideLocalPreferenceDataSource(context)
            .getPreference(userAccount.userAccountId, "EXTERNAL_BASE_URL_KEY", null) {
                Log.d("Test", "${it.toString()}" )
                // Fetch the URL when none is stored or the stored one is older than a day
                if (it.value.isNullOrEmpty()) {
                    localizationRepository.getExternalBaseUrl(
                        userAccount,
                        object : LocalizationDataSource.GetDataCallback<ExternalBaseUrlResponse> {
                            override fun onDataLoaded(result: ExternalBaseUrlResponse) {
                                // The live translation is preferred, and the test translation is
                                // used only when live or its translation is null.
                                val url =
                                    result.url.externalAppointmentBooking.live?.translation ?: result.url.externalAppointmentBooking.test?.translation
                                Injection.provideLocalPreferenceDataSource(context)
                                    .savePreference(userAccount.userAccountId, "EXTERNAL_BASE_URL_KEY", url) {
                                        // The callback receives the value reported back by the
                                        // save, not the local url, so it reflects what was stored.
                                        if (it.value.toString().isEmpty()) {
                                            callback(getLocalBaseUrl())
                                        } else {
                                            callback(it.value.toString())
                                        }
                                    }
                            }

                            override fun onError(error: String?) {
                                callback(getLocalBaseUrl())
                            }
                        }
                    )
                } else {
                    // The preference's creation time is the age reference. Days.daysBetween counts
                    // whole days, so a value stored 23 hours ago gives 0 and is reused, while one
                    // stored 25 hours ago gives 1 and is refetched.
                    val oldDate = DateTime(it.created)
                    val dayNumber = Days.daysBetween(oldDate, DateTime.now())
                    if (dayNumber.days > 0) {
                        localizationRepository.getExternalBaseUrl(
                            userAccount,
                            object : LocalizationDataSource.GetDataCallback<ExternalBaseUrlResponse> {
                                override fun onDataLoaded(result: ExternalBaseUrlResponse) {
                                    val url =
                                        result.url.externalAppointmentBooking.live?.translation ?: result.url.externalAppointmentBooking.test?.translation
                                    Injection.provideLocalPreferenceDataSource(context)
                                        .savePreference(userAccount.userAccountId, "EXTERNAL_BASE_URL_KEY", url) {
                                            if (it.value.toString().isEmpty()) {
                                                callback( getLocalBaseUrl())
                                            } else {
                                                callback(it.value.toString())
                                            }
                                        }
                                }

                                override fun onError(error: String?) {
                                    callback(getLocalBaseUrl())
                                }
                            }
                        )
                    } else {
                        // Fresh cache hit: no network call is made.
                        callback(it.value.toString())
                    }
                }
            }
    }



    /**
     * Reports two feature flags to the callback as (showExtHandling present,
     * showExtHandlingBookable present). Names are matched exactly against the user's visible
     * features. The menu loaded first is not read; only its success leads on to the feature
     * lookup. Either failure yields (false, false).
     */
    override fun getVisibleExternalView(callback: (Boolean, Boolean) -> Unit) {
        Injection.provideNavigationMenuRepository(context)
            .getNavigationMenu(NavigationMenu.EXTERNAL_APPOINTMENT_ID, object : NavigationMenuDataSource.GetDataCallback<NavigationMenu> {
                override fun onDataLoaded(result: NavigationMenu) {
                    Injection.provideNavigationMenuRepository(context)
                        .getVisibleFeatures(userAccount.userAccountId, false, object : NavigationMenuDataSource.LoadDataListCallback<VisibleFeature> {
                            override fun onDataListLoaded(result: List<VisibleFeature>) {
                                val visibleHandlingBookable = result.find { it.name == "showExtHandlingBookable" } != null
                                val visibleHandling = result.find { it.name == "showExtHandling" } != null
                                callback.invoke(visibleHandling, visibleHandlingBookable)
                            }

                            override fun onError(error: String) {
                                callback.invoke(false, false)
                            }
                        })
                }

                override fun onError(error: String) {
                    callback(false, false)
                }
            })

    }

    /**
     * Turns the loading indicator on and then off on both the success and the error path, so it is
     * never left spinning after the request completes.
     */
    override fun fetchCalendarProviders() {
        view?.setLoadingIndicator(true)
        remoteService.getProviders(userAccount.userAccountId, userAccount.brandId,
            object : ICalendarDataSource.LoadDataListCallback<Provider> {
                override fun onDataListLoaded(result: List<Provider>) {
                    view?.setLoadingIndicator(false)
                    view?.onCalendarProvidersLoaded(result)
                }

                override fun onError(error: String?) {
                    view?.setLoadingIndicator(false)
                    view?.showMessage(error)
                }

            })
    }

    /**
     * Besides returning the OAuth info, a successful call records the state token and provider
     * that validateStateTokenResult depends on. On failure the view shows the message and the
     * callback gets null, and the stored token is left unchanged.
     */
    override fun getCalendarProviderLoginInfo(provider: Provider, callback: (ProviderOAuthInfo?) -> Unit) {
        view?.setLoadingIndicator(true)
        remoteService.getProviderOAuthInfo(userAccount.userAccountId, provider.id,
            object : ICalendarDataSource.GetDataCallback<ProviderOAuthInfo> {
                override fun onDataLoaded(result: ProviderOAuthInfo) {
                    mStateToken = result.stateToken
                    selectedProvider = provider
                    view?.setLoadingIndicator(false)
                    callback(result)
                }

                override fun onError(error: String) {
                    view?.setLoadingIndicator(false)
                    view?.showMessage(error)
                    callback(null)
                }
            })
    }

    /**
     * Loads accounts first and then call-handling calendars, nesting the second request inside the
     * first's success. A failure of the outer request goes to view.onError, while a failure of the
     * inner one goes to showMessage.
     */
    override fun getCalendars() {
        view?.setLoadingIndicator(true)
        calendarRepository.getCalendarAccounts(userAccount.userAccountId, true, object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
            override fun onDataListLoaded(calendarAccount: List<CalendarAccount>) {
                calendarRepository.getCallHandlingCalendars(userAccount.userAccountId,
                    userAccount.phoneServiceId, true, object : ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
                        override fun onDataListLoaded(calendars: List<CallHandlingCalendar>) {
                            // Calendars whose linkedStatus is exactly "INACTIVE" are removed
                            // before conversion. The conversion still receives all accounts, and
                            // only the list handed to the view is narrowed to ACTIVE accounts.
                            val filterCall = calendars.filter { it.linkedStatus != "INACTIVE" }
                            val calendarCall = CallHandlingCalendarUtil.convertToLocalCallHandlingCalendar(calendarAccount, filterCall)
                            view?.setLoadingIndicator(false)
                            // Converted calendars are ordered by descending priority, e.g.
                            // priorities 1, 3, 2 arrive as 3, 2, 1.
                            view?.onCalendarAccountLoaded(calendarAccount.filter { it.status == "ACTIVE" },
                                calendarCall.sortedByDescending { it.priority })
                        }

                        override fun onError(error: String?) {
                            view?.setLoadingIndicator(false)
                            view?.showMessage(error)
                        }
                    })
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                view?.onError(error)
            }
        })
    }

    /**
     * Picks the account to show. The second-to-last argument to the view is the count of accounts
     * whose type is not SELFHOSTED, and the last one tells whether several GOOGLE/O365 accounts
     * existed. The indicator is cleared before choosing, so it is already off even on the path
     * that makes no view call.
     */
    override fun getCalendar(calendarAccountId: Int?, isLinked: Boolean) {
        view?.setLoadingIndicator(true)
        calendarRepository.getCalendarAccounts(userAccount.userAccountId, true, object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
            override fun onDataListLoaded(calendarAccount: List<CalendarAccount>) {
                view?.setLoadingIndicator(false)
                // Example: accounts of type GOOGLE, O365 and SELFHOSTED give sizeSelfHost 2 and
                // listGoogle size 2.
                val sizeSelfHost = calendarAccount.filter { it.type != "SELFHOSTED" }.size
                val listGoogle = calendarAccount.filter { it.type == "GOOGLE" || it.type == "O365" }
                // With more than one candidate the requested id decides. If no candidate has that
                // id (including a null id), the view receives no callback at all.
                if (listGoogle.size > 1) {
                    val calendar = listGoogle.firstOrNull { it.id == calendarAccountId }
                    calendar?.let { view?.onCalendarAccountLoaded(calendar, sizeSelfHost, isLinked, true) }
                } else {
                    if (listGoogle.isNotEmpty()) {
                        // With exactly one candidate it is used whatever calendarAccountId was
                        // passed.
                        val calendar = listGoogle[0]
                        view?.onCalendarAccountLoaded(calendar, sizeSelfHost, isLinked, false)
                    } else {
                        view?.onCalendarAccountLoaded(null, sizeSelfHost, isLinked, false)
                    }

                }


            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                view?.onError(error)
            }
        })
    }

    /**
     * Requires getCalendarProviderLoginInfo to have succeeded first; without a stored token it
     * returns immediately and shows no indicator.
     */
    override fun validateStateTokenResult() {
        if (mStateToken == null) return
        view?.setLoadingIndicator(true)
        remoteService.getStateTokenResult(userAccount.userAccountId, mStateToken!!,
            object : ICalendarDataSource.GetDataCallback<StateTokenResult> {
                override fun onDataLoaded(result: StateTokenResult) {
                    view?.setLoadingIndicator(false)
                    when (result.result) {
                        "SUCCESS" -> {
                            // The provider-specific snackbar depends on selectedProvider; if it is
                            // null, no snackbar appears, but the success callback below still
                            // runs.
                            selectedProvider?.let { provider ->
                                when (provider.name) {
                                    "GOOGLE" -> view?.showSnackBar(R.string.calendar_account_google_linked)
                                    "O365" -> view?.showSnackBar(R.string.calendar_account_microsoft_linked)
                                    else -> view?.showSnackBar(R.string.calendar_account_linked)
                                }
                            }
                            // The view is told about the link only when the result carries an
                            // account id.
                            result.calendarAccountId?.let {
                                view?.onLinkAccountSuccess(it)
                            }
                        }
                        "REVOKE_IN_PROGRESS" -> {
                            view?.onLinkAccountFailed()
                        }
                        "IN_PROGRESS" -> {
                        }
                        "ALREADY_LINKED" -> {
                            view?.showSnackBar(R.string.calendar_account_was_already_linked)
                            result.calendarAccountId?.let {
                                view?.onAccountAlreadyLinked(it)
                            }

                        }
                    }
                }

                override fun onError(error: String) {
                    view?.setLoadingIndicator(false)
                    view?.onError(error)
                }

            })
    }

    /**
     * Thin pass-through. The flags and date range go unchanged to the repository, and the loaded
     * list or the error string goes to the view.
     */
    override fun getAppointmentCalendars(isRemote: Boolean, account: UserAccount, fetchAppointment: Boolean, startDate: String?, endDate: String?) {
        appointmentRepository.getAppointmentCalendars(isRemote, account, fetchAppointment, startDate, endDate, object : GetDataCallBack<List<AppointmentCalendar>> {
            override fun onDataLoaded(value: List<AppointmentCalendar>) {
                Log.d("making", value.toString())
                view?.onAppointmentCalendarsLoaded(value)
            }

            override fun onError(string: String) {
                view?.onError(string)
            }
        })
    }

    /**
     * Builds the slot list from office hours, replaces request.availableSlots with it, and creates
     * the calendar. The callback runs only on success, and errors go to view.onError with no
     * callback. Example: model day 2 with "08:00-12:00;13:00-17:00" yields two slots on day 1.
     */
    override fun createAppointmentCalendar(account: UserAccount, request: AppointmentCalendarRequest, timeHour: List<OfficeHourOfDayModel>, isDurationMode: Boolean, callback: (AppointmentCalendar) -> Unit) {
        val slots = mutableListOf<AvailableSlotDTO>()
        timeHour.forEach { officeHourOfDayModel ->
            // Model day 1 becomes slot day 7, every other day n becomes n - 1
            var day = 1
            when (officeHourOfDayModel.day) {
                1 -> {
                    day = 7
                }
                2 -> {
                    day = 1
                }
                3 -> {
                    day = 2
                }
                4 -> {
                    day = 3
                }
                5 -> {
                    day = 4
                }
                6 -> {
                    day = 5
                }
                7 -> {
                    day = 6
                }
                else -> {
                    // Day values outside 1 to 7 contribute no slots rather than failing.
                    return@forEach
                }
            }
            // Each ';'-separated segment is one time range; empty segments, such as the one left
            // by a trailing ';', are skipped.
            officeHourOfDayModel.time.split(";").forEach {
                if (it.isNotEmpty()) {
                    val split = it.split("-")
                    if (split.all { it.isNotEmpty() }) {
                        // AvailableSlotDTO takes end before start, so "09:00-12:00" yields start
                        // "09:00" and end "12:00". A segment with an empty side, such as "-12:00",
                        // adds no slot. Spaces around the times are dropped, so the default
                        // "09:00 - 17:00" gives 09:00 to 17:00.
                        val slot = AvailableSlotDTO(day, split[1].trim(), split[0].trim())
                        slots.add(slot)
                    }
                }
            }
        }
        val time = Availabilities(slots)
        // Overwrites whatever slots the caller had already put on the request.
        request.availableSlots = slots
        appointmentRepository.createAppointmentCalendars(account, request, object : GetDataCallBack<AppointmentCalendar> {
            override fun onDataLoaded(value: AppointmentCalendar) {
                Log.d("making", value.toString())
                // The analytics event is sent after the caller's callback, using the created
                // calendar's id, status and external-booking flag.
                callback(value)
                Bundle().run {
                    putString("username", account.username)
                    putInt("appointment_making_id", value.id)
                    putString("appointment_making_status", value.status)
                    putBoolean("appointment_making_enable_external_url", value.enabledExternalBooking)
                    AnalyticsHelper.trackEvent("appointment_making_created", this)
                }
            }

            override fun onError(string: String) {
                view?.onError(string)
            }
        })
    }

    /**
     * On failure both the view and the callback are notified, the callback with null, so callers
     * waiting on the lambda always get an answer.
     */
    override fun checkExternalURL(account: UserAccount, url: String, callback: (CheckURLResponse?) -> Unit) {
        appointmentRepository.checkExternalURL(account, url, null, object : GetDataCallBack<CheckURLResponse> {
            override fun onDataLoaded(value: CheckURLResponse) {
                callback.invoke(value)
            }

            override fun onError(string: String) {
                view?.onError(string)
                callback.invoke(null)
            }
        })
    }


    /**
     * Posts one slot per non-empty segment of the first model with day 2, as slot day 1, through
     * separate createAvailableSlot requests. Unlike createAppointmentCalendar, the times are not
     * trimmed and segments with an empty side are not filtered out. Successful responses are
     * ignored.
     */
    private fun createTimeSlot(account: UserAccount, appointmentCalendar: AppointmentCalendar, timeHour: List<OfficeHourOfDayModel>) {
        timeHour
                .filter { it.day == 2 }
                .firstOrNull()?.time?.split(";")?.filter { it.isNotEmpty() }?.forEach { all ->
            val slit = all.split("-")
            val slot = AvailableSlotDTO(1, slit[1], slit[0])
            Log.d("making", slot.toString())

            appointmentRepository.createAvailableSlot(account, appointmentCalendar.id, slot, object : GetDataCallBack<AvailableSlotResponse> {
                override fun onDataLoaded(value: AvailableSlotResponse) {
                }

                override fun onError(string: String) {
                    view?.onError(string)
                }
            })

        }
    }


    /**
     * Rebuilds the slot DTOs from existing slot responses, keeping each day as is (no day
     * remapping). It replaces request.availableSlots before updating. Errors are shown with
     * showMessage and the callback receives null.
     */
    override fun updateAppointment(account: UserAccount, appointmentCalendarId: Int, request: AppointmentCalendarRequest, availableSlots: List<AvailableSlotResponse>, callback: (AppointmentCalendar?) -> Unit) {
        val slots = mutableListOf<AvailableSlotDTO>()
        availableSlots.forEach {
            // AvailableSlotDTO takes end before start, so start and end are passed in reverse
            // order here.
            slots.add(AvailableSlotDTO(it.day, it.end, it.start))
        }
        request.availableSlots = slots
        appointmentRepository.updateAppointmentCalendars(account, appointmentCalendarId, request, object : GetDataCallBack<AppointmentCalendar> {
            override fun onDataLoaded(value: AppointmentCalendar) {
                callback(value)
                Bundle().run {
                    putString("username", account.username)
                    putInt("appointment_making_id", value.id)
                    putString("appointment_making_status", value.status)
                    putBoolean("appointment_making_enable_external_url", value.enabledExternalBooking)
                    // Same payload as the create event, under the updated event name, sent after
                    // the callback.
                    AnalyticsHelper.trackEvent("appointment_making_updated", this)
                }
            }

            override fun onError(string: String) {
                view?.showMessage(string)
                callback.invoke(null)
            }
        })
    }

    /**
     * The Boolean returned by the delete is not checked; any successful response is reported to
     * the view as a successful unlink.
     */
    override fun unlinkCalendarAccount(calendarAccount: CalendarAccount) {
        view?.setLoadingIndicator(true)
        calendarRepository.deleteCalendarAccount(userAccount.userAccountId, calendarAccount.id,
            object : ICalendarDataSource.GetDataCallback<Boolean> {
                override fun onDataLoaded(result: Boolean) {
                    view?.setLoadingIndicator(false)
                    view?.onUnlinkCalendarAccountSuccess()
                }

                override fun onError(error: String) {
                    view?.setLoadingIndicator(false)
                    view?.onError(error)
                }
            })
    }

    /**
     * Fallback base URL used by getNewBaseUrl when fetching fails or the saved value prints as
     * empty.
     */
    private fun getLocalBaseUrl(): String {
        return "https://calendar.booking.example/"
    }


}
