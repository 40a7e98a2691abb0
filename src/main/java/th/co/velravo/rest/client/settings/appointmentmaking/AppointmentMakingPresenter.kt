/*
 * Acts as the presenter for an appointment-making settings screen. It loads, deletes and updates
 * appointment calendars through a repository, passes the results to the view and records analytics
 * events for deletes and updates. It also resolves an external booking base URL that is cached per
 * account in local preferences, works out which external-booking options to show from the
 * account's visible features, and sends a service request as feedback. The repositories are
 * created from the constructor context on first use, and every result arrives through a callback,
 * so the view is updated asynchronously. A successful delete triggers a remote reload of the
 * calendars.
 */
package th.co.velravo.rest.client.settings.appointmentmaking

import android.content.Context
import android.os.Bundle
import android.util.Log

import de.miverix.android.common.tracking.AnalyticsHelper

import okhttp3.ResponseBody

import org.joda.time.DateTime
import org.joda.time.Days

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.feedback.FeedbackRepository
import th.co.velravo.rest.client.feedback.data.FeedbackDataSource
import th.co.velravo.rest.client.localization.LocalizationDataSource
import th.co.velravo.rest.client.localization.LocalizationRepository
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentDataSource
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentRepository
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest
import th.co.velravo.rest.model.appointment.AvailableSlotDTO
import th.co.velravo.rest.model.appointment.AvailableSlotResponse
import th.co.velravo.rest.model.feedback.FeedbackRequest
import th.co.velravo.rest.model.localization.ExternalBaseUrlResponse
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.VisibleFeature

class AppointmentMakingPresenter(
    private val account: UserAccount,
    private val context: Context,
    private val view: AppointmentMakingContract.View
) : AppointmentMakingContract.Presenter {

    /**
     * Created from the constructor context on first access, and then shared by the load, delete
     * and update calls.
     */
    private val appointmentRepository: AppointmentRepository by lazy {
        Injection.provideAppointmentRepository(context)
    }

    private val localizationRepository: LocalizationRepository by lazy {
        Injection.provideLocalizationRepository(context)
    }

    private val feedbackRepository: FeedbackRepository by lazy {
        Injection.provideFeedbackRepository(context)
    }


    // The cached external base URL is fetched again when it is missing or older than a day.
    override fun getNewBaseUrl(callback: (String) -> Unit) {
        Injection.provideLocalPreferenceDataSource(context)
            .getPreference(account.userAccountId, "EXTERNAL_BASE_URL_KEY", null) {
                Log.d("Test", it.toString())
                // A missing or empty cached value leads to a fetch from the localization
                // repository, a save, and then the callback with the saved value.
                if (it.value.isNullOrEmpty()) {
                    localizationRepository.getExternalBaseUrl(account,
                        object : LocalizationDataSource.GetDataCallback<ExternalBaseUrlResponse> {
                            override fun onDataLoaded(result: ExternalBaseUrlResponse) {
                                // The live translation is used first, and the test translation
                                // only when live or its translation is null. If both are null,
                                // null is saved.
                                val translation = result.url.externalAppointmentBooking.live?.translation
                                    ?: result.url.externalAppointmentBooking.test?.translation
                                Injection.provideLocalPreferenceDataSource(context)
                                    .savePreference(
                                        account.userAccountId,
                                        "EXTERNAL_BASE_URL_KEY",
                                        translation) {
                                        // The saved entry decides the result: a null or empty
                                        // value falls back to getLocalBaseUrl, so this path never
                                        // passes an empty string to the callback.
                                        if (it.value == null || it.value.toString().isEmpty()) {
                                            callback(getLocalBaseUrl())
                                        } else {
                                            callback(it.value.toString())
                                        }
                                    }
                            }

                            // When the fetch fails, the fixed local URL is used and nothing is
                            // written to preferences.
                            override fun onError(error: String?) {
                                callback(getLocalBaseUrl())
                            }
                        })
                } else {
                    // Days.daysBetween counts whole days from the entry's creation time to now. An
                    // entry created 23 hours ago gives 0 and the cached value is reused, while one
                    // created 25 hours ago gives 1 and triggers a refetch.
                    val daysDifference = Days.daysBetween(DateTime(it.created), DateTime.now()).days
                    if (daysDifference > 0) {
                        // Runs the same fetch, save and callback sequence as the missing-value
                        // branch, overwriting the stored value.
                        localizationRepository.getExternalBaseUrl(account,
                            object :
                                LocalizationDataSource.GetDataCallback<ExternalBaseUrlResponse> {
                                override fun onDataLoaded(result: ExternalBaseUrlResponse) {
                                    val translation =
                                        result.url.externalAppointmentBooking.live?.translation
                                            ?: result.url.externalAppointmentBooking.test?.translation
                                    Injection.provideLocalPreferenceDataSource(context)
                                        .savePreference(account.userAccountId,
                                            "EXTERNAL_BASE_URL_KEY",
                                            translation) {
                                            if (it.value == null || it.value.toString().isEmpty()) {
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
                        // A cached value less than one whole day old is returned directly, with no
                        // network call.
                        callback(it.value.toString())
                    }
                }
            }
    }


    /**
     * Returns the fixed base URL used whenever no external URL could be fetched or saved.
     */
    private fun getLocalBaseUrl(): String {
        return "https://calendar.appointments.example/"
    }


    /**
     * Nothing runs at startup; data loads only when the view calls the other methods.
     */
    override fun start() {

    }

    override fun getAppointmentCalendars(
        isRemote: Boolean,
        account: UserAccount,
        fetchAppointment: Boolean,
        startDate: String?,
        endDate: String?
    ) {
        // The loading indicator is shown only for remote loads, and a finished load hides it
        // again.
        if (isRemote) view.setLoadingIndicator(true)
        // The flags and the optional date range are passed straight to the repository; null dates
        // leave the range up to the repository.
        appointmentRepository.getAppointmentCalendars(isRemote,
            account,
            fetchAppointment,
            startDate,
            endDate,
            object : AppointmentDataSource.GetDataCallBack<List<AppointmentCalendar>> {
                override fun onDataLoaded(value: List<AppointmentCalendar>) {
                    // The view receives the calendars first, then the indicator is hidden, and
                    // only if it was shown.
                    view?.onAppointmentCalendarsLoaded(value)
                    if (isRemote) view.setLoadingIndicator(false)
                }

                override fun onError(string: String) {
                    view?.showMessage(string)
                    if (isRemote) view.setLoadingIndicator(false)
                }
            })
    }

    /**
     * On success, records an analytics event with the username and the deleted id, then reloads
     * the calendars remotely with no appointment fetch and no date range, so the view reflects the
     * deletion. On error, only the message is shown and the list is not reloaded.
     */
    override fun deleteAppointmentCalendar(account: UserAccount, appointmentCalendarId: Int) {
        appointmentRepository.deleteAppointmentCalendars(account,
            appointmentCalendarId,
            object : AppointmentDataSource.GetDataCallBack<ResponseBody> {
                override fun onDataLoaded(value: ResponseBody) {
                    val bundle = Bundle()
                    bundle.putString("username", account.username)
                    bundle.putInt("appointment_making_id", appointmentCalendarId)
                    AnalyticsHelper.trackEvent("appointment_making_deleted", bundle)
                    getAppointmentCalendars(true, account, false, null, null)
                }

                override fun onError(string: String) {
                    view?.showMessage(string)
                }
            })
    }

    override fun updateAppointment(
        account: UserAccount,
        appointmentCalendarId: Int,
        request: AppointmentCalendarRequest,
        availableSlots: List<AvailableSlotResponse>,
        callback: (AppointmentCalendar?) -> Unit
    ) {
        // Converts each AvailableSlotResponse into an AvailableSlotDTO, passing day, end and start
        // in that order. The result replaces the availableSlots of the caller's own request
        // object, and an empty input gives an empty slot list.
        val list = ArrayList<AvailableSlotDTO>()
        availableSlots.forEach {
            list.add(AvailableSlotDTO(it.day, it.end, it.start))
        }
        request.availableSlots = list
        appointmentRepository.updateAppointmentCalendars(account,
            appointmentCalendarId,
            request,
            object : AppointmentDataSource.GetDataCallBack<AppointmentCalendar> {
                // The caller gets the updated calendar before the analytics event is recorded. An
                // error passes null instead, so callers must treat null as failure; the view is
                // not touched here.
                override fun onDataLoaded(value: AppointmentCalendar) {
                    callback(value)
                    val bundle = Bundle()
                    bundle.putString("username", account.username)
                    bundle.putInt("appointment_making_id", value.id)
                    bundle.putString("appointment_making_status", value.status)
                    bundle.putBoolean("appointment_making_enable_external_url",
                        value.enabledExternalBooking)
                    AnalyticsHelper.trackEvent("appointment_making_updated", bundle)
                }

                override fun onError(string: String) {
                    callback(null)
                }
            })
    }

    /**
     * Makes two chained calls: the navigation menu with id 58 must load first, although its result
     * is not read, and only then are the account's visible features requested.
     */
    override fun getVisibleExternalView(callback: (Boolean, Boolean) -> Unit) {
        Injection.provideNavigationMenuRepository(context)
            .getNavigationMenu(58, object : NavigationMenuDataSource.GetDataCallback<NavigationMenu> {
                override fun onDataLoaded(result: NavigationMenu) {
                    Injection.provideNavigationMenuRepository(context)
                        .getVisibleFeatures(account.userAccountId,
                            false,
                            object : NavigationMenuDataSource.LoadDataListCallback<VisibleFeature> {
                                override fun onDataListLoaded(result: List<VisibleFeature>) {
                                    // Each flag is true when any feature's name exactly equals the
                                    // given string. For example, a list holding only
                                    // "showExtHandling" yields (true, false). An error at either
                                    // step yields (false, false).
                                    val visibleExternal = result.any {
                                        (it as VisibleFeature).name.equals("showExtHandling")
                                    }
                                    val visibleExternalIsBookable = result.any {
                                        (it as VisibleFeature).name.equals("showExtHandlingBookable")
                                    }
                                    callback(visibleExternal, visibleExternalIsBookable)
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
     * Builds a feedback request from the account's phone service id as tenant, plus its customer,
     * brand and language, with the fixed service type and the message, and then sets the concern
     * type. The loading indicator is shown before sending and hidden on either outcome.
     */
    override fun requestService(userAccount: UserAccount, message: String) {
        view.setLoadingIndicator(true)
        val serviceType = 335
        val tenantId = userAccount.phoneServiceId
        val customerId = userAccount.customerId
        val brandId = userAccount.brandId
        val language = userAccount.language
        val feedbackRequest =
            FeedbackRequest(serviceType, brandId, tenantId, customerId, language, message)
        feedbackRequest.concernType = "TARIFF_UPDATE"
        feedbackRepository.sendFeedback(userAccount.userAccountId,
            feedbackRequest,
            null,
            object : FeedbackDataSource.GetDataCallback<Boolean?> {
                override fun onDataLoaded(result: Boolean?) {
                    view.setLoadingIndicator(false)
                    // A successful send is reported through onServiceRequested; the Boolean result
                    // itself is not checked.
                    view.onServiceRequested()
                }

                override fun onError(error: String?) {
                    view.setLoadingIndicator(false)
                    // A null error is shown as an empty message.
                    view.showMessage(error?:"")
                }
            })
    }

}
