/*
 * Turns the settings switch for app notifications into repository calls for every account the
 * account manager returns. Turning on runs registers and then encryptions, and only when both
 * succeed does the view show the switch on and the "notification" preference become true. Turning
 * off runs unregisters and writes false on success. On any failure the switch is put back through
 * setSwitchSilently, whose isSettingSwitch flag makes setNotificationEnable ignore a change
 * callback raised during that call. Each request is followed by one tracking event per account.
 */
package th.co.velravo.rest.client.settings.application.notification

import android.content.Context
import android.content.SharedPreferences

import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.client.notification.NotificationsRepository
import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.client.settings.utils.PreferencesUtils
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Listens to user actions from the UI, retrieves the data and updates
 * the UI as required.
 */
class AppNotificationPresenter(
        private val context: Context,
        private val view: AppNotificationContract.View?,
        private var accountManager: AccountManager,
        private val notificationsRepository: NotificationsRepository
) : AppNotificationContract.Presenter {

    /**
     * Created on first use, so the preferences are opened only when a result is written.
     */
    private val preferences: SharedPreferences by lazy { PreferencesUtils(context).getDefaultPreferences() }

    /**
     * True while the presenter itself sets the switch, so the resulting change callback is ignored.
     */
    private var isSettingSwitch = false

    /**
     * The flag is set only for the duration of the view call, so the guard in
     * setNotificationEnable catches only a callback the view makes synchronously from
     * setNotificationSwitch; a later callback passes through.
     */
    private fun setSwitchSilently(isOn: Boolean) {
        isSettingSwitch = true
        view?.setNotificationSwitch(isOn)
        isSettingSwitch = false
    }

    init {
        // Registers this presenter with the view; with no view, every UI call below is skipped but
        // preferences are still written.
        view?.presenter = this
    }

    override fun start() {}

    override fun setNotificationEnable(isEnable: Boolean) {
        // A switch change caused by setSwitchSilently is dropped here, so a rollback does not
        // start a new request.
        if (isSettingSwitch) return
        accountManager.getAccounts(object : AccountsDataSource.LoadDataListCallback<UserAccount> {

            override fun onDataListLoaded(result: List<UserAccount>) {
                applyNotificationEnable(isEnable, result)
            }

            override fun onError(error: String?) {
                // If the accounts fail to load, nothing is registered or tracked, and a null error
                // shows an empty message.
                view?.showMessage(error ?: "")
            }
        })
    }

    /**
     * Registers or unregisters the notifications of all accounts.
     *
     * @param isEnable whether notifications are to be enabled
     * @param accounts the accounts to apply the setting to
     */
    private fun applyNotificationEnable(isEnable: Boolean, accounts: List<UserAccount>) {
        if (isEnable) {
            view?.setLoadingIndicator(true)
            notificationsRepository.registers(accounts, object : INotificationsDataSource.NotificationsCallBack<Any> {
                override fun onSuccess(result: Any) {
                    // Encryption runs only after registration succeeded, and on the same account
                    // list.
                    notificationsRepository.encryptions(accounts, object : INotificationsDataSource.NotificationsCallBack<Any> {
                        override fun onSuccess(result: Any) {
                            view?.apply {
                                setLoadingIndicator(false)
                                setNotificationSwitch(true)
                            }
                            preferences.edit().putBoolean("notification", true).apply()
                        }

                        override fun onError(error: String?) {
                            view?.apply {
                                setLoadingIndicator(false)
                                // Either failure leaves the preference unchanged and turns the
                                // switch back off without calling setNotificationEnable again.
                                setSwitchSilently(false)
                                showMessage(error ?: "")
                            }
                        }
                    })
                }

                override fun onError(error: String?) {
                    view?.apply {
                        setLoadingIndicator(false)
                        setSwitchSilently(false)
                        showMessage(error ?: "")
                    }
                }

            })
        } else {
            view?.setLoadingIndicator(true)
            // The preference is set to false only on success. On error the switch is set back on,
            // matching the preference that stays true.
            notificationsRepository.unregisters(accounts, object : INotificationsDataSource.NotificationsCallBack<Any> {
                override fun onSuccess(result: Any) {
                    view?.setLoadingIndicator(false)
                    preferences.edit().putBoolean("notification", false).apply()
                }

                override fun onError(error: String?) {
                    view?.apply {
                        setLoadingIndicator(false)
                        setSwitchSilently(true)
                        showMessage(error ?: "")
                    }
                }

            })
        }

        // Tracking runs once the request has been started, whatever its later outcome.
        trackingAppNotification(accounts, isEnable)
    }

    private fun trackingAppNotification(userAccounts: List<UserAccount>,
                                        isEnable: Boolean) {
        // For example, two accounts with isEnable false give two events, each with action
        // notification_disabled and source settings.
        val actionName = if (isEnable) "notification_enabled" else "notification_disabled"
        userAccounts.forEach { userAccount ->
            TrackingManager.getInstance(context).tracking(userAccount, TrackableFunction.APP_NOTIFICATION,
                    listOf(
                            TrackingProperty("action", actionName),
                            TrackingProperty("source", "settings")
                    )
            )
        }
    }

}
