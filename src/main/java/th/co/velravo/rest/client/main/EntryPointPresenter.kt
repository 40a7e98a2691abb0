/*
 * Decides the first screen after launch. It asks the account manager for the active account. When
 * one exists, it loads all accounts to seed the token store and retry notification registration,
 * and it also checks the onboarding preference to open either the loading task or the main screen.
 * Without an active account, an updated install that has a legacy account goes to migration, and
 * every other case goes to the landing page.
 */
package th.co.velravo.rest.client.main

import android.content.Context
import de.miverix.android.common.ui.VersionHelper
import de.miverix.android.common.ui.VersionHelper_
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountCompatManager
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.notification.NotificationsRepository
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.core.TokenStore
import th.co.velravo.rest.model.useraccount.UserAccount

class EntryPointPresenter(
    private val view: EntryPointContract.View?,
    private val context: Context,
    private val accountManager: AccountManager,
    private val notificationsRepository: NotificationsRepository
) : EntryPointContract.Presenter {

    private val localPreferenceDataSource: LocalPreferencesDataSource by lazy {
        Injection.provideLocalPreferenceDataSource(context.applicationContext)
    }

    private val versionHelper: VersionHelper by lazy { VersionHelper_.getInstance_(context.applicationContext) }

    init {
        // The view has its presenter as soon as the constructor returns.
        view?.presenter = this
    }

    override fun start() {
        fetchAccounts()
    }

    private fun fetchAccounts() {
        accountManager.getActiveAccount(object : AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(account: UserAccount) {
                // Navigation does not wait for initAccounts, so it goes ahead whether or not token
                // seeding and notification setup succeed.
                initAccounts()
                startApplication(account)
            }

            override fun onError(error: String?) {
                // Only an updated install checks the legacy account store; for example, a fresh
                // install with no active account goes straight to the landing page.
                if (versionHelper.isUpdateVersion) {
                    AccountCompatManager.getInstance(context, AppExecutors()).apply {
                        hasAccount { hasAccount ->
                            if (hasAccount) {
                                view?.startMigrationActivity()
                            } else {
                                view?.startLandingPageActivity()
                            }
                        }
                    }
                } else {
                    view?.startLandingPageActivity()
                }
            }
        })
    }

    private fun startApplication(account: UserAccount) {
        // Accounts that have not seen the onboarding wizard go through the loading task first.
        localPreferenceDataSource.getPreference(
            account.userAccountId,
            "pref_did_display_onboarding_wizard",
            "false"
        ) {
            // The stored value is a string that defaults to "false", and toBoolean is true only
            // for "true" in any case, so a missing or malformed value counts as the wizard not yet
            // shown.
            if (!it.value.toBoolean()) {
                accountManager.refreshAccountsToken {
                    accountManager.refreshAccounts { list ->
                        val acc = list?.firstOrNull { acc -> acc.username == account.username } ?: account
                        view?.startApplicationLoadingTask(acc)
                    }
                }
            } else {
                view?.startMainActivity(account)
            }
        }
    }

    private fun initAccounts() {
        accountManager.getAccounts(object : AccountsDataSource.LoadDataListCallback<UserAccount> {
            override fun onDataListLoaded(result: List<UserAccount>) {
                initAccountsToken(result)
                initNotifications(result)
            }

            // Failures are ignored here, so no tokens are seeded and no notification retry
            // happens.
            override fun onError(error: String?) {}
        })
    }

    private fun initAccountsToken(accounts: List<UserAccount>) {
        TokenStore.getInstance(context).apply {
            accounts.forEach {
                // Null password and token fields are saved as empty strings, and userId is saved
                // as the numeric id in text form.
                saveToken(
                    userId = it.userAccountId.toString(),
                    username = it.username,
                    password = it.password ?: "",
                    accessToken = it.accessToken ?: "",
                    refreshToken = it.refreshToken ?: "",
                    appDeviceId = it.appDeviceId
                )
            }
        }
    }

    private fun initNotifications(accounts: List<UserAccount>) {
        // Only accounts whose notification flag equals 1 are retried; an account with a null
        // setting is left out.
        val list = accounts.filter { it.setting?.notificationEnable == 1 }
        notificationsRepository.retryRegisterForNotification(list)
    }
}
