/*
 * Shows a loading animation while application start-up tasks run for the account passed in the
 * intent. The screen then routes either to the onboarding wizard or to the main screen. onCreate
 * reads the UserAccount extra and calls initApplication. ApplicationTaskLoader then runs its
 * tasks, and when they finish the activity closes itself, notifies the trial manager and reloads
 * the account. startApplication then uses a per-account preference to choose which activity to
 * launch. The Injection-provided preference source and account manager are created lazily on first
 * use.
 */
package th.co.velravo.rest.client.application

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.preference.PreferenceManager
import de.miverix.android.databinding.ApplicationLoadingActivityBinding
import de.miverix.android.main.MainActivity_
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.trial.TrialAccountManager
import th.co.velravo.rest.client.component.BaseActivity
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardActivity
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.client.whatsnew.WhatsNewActivity
import th.co.velravo.rest.model.useraccount.UserAccount

class ApplicationLoadingActivity : BaseActivity() {

    private var userAccount: UserAccount? = null

    private val binding: ApplicationLoadingActivityBinding by lazy {
        ApplicationLoadingActivityBinding.inflate(layoutInflater)
    }

    private val localPreferenceDataSource: LocalPreferencesDataSource by lazy {
        Injection.provideLocalPreferenceDataSource(
            applicationContext
        )
    }

    private val accountManager: AccountManager by lazy {
        Injection.provideAccountManager(applicationContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.animationView.playAnimation()
        // If the extra exists but holds a null account, neither branch runs, and the activity
        // stays open showing the animation.
        if (intent.hasExtra("intent_extra_account")) {
            val userAccount =
                intent.extras?.getParcelable<UserAccount>("intent_extra_account")
            if (userAccount != null) {
                this.userAccount = userAccount
                initApplication(userAccount)
            }
        } else if (!intent.hasExtra("intent_extra_account")) {
            finish() //NOTE: finish activity if there is no account object to use
        }
    }

    private fun initApplication(userAccount: UserAccount) {
        // The completion flag from the loader is ignored, so the app continues the same way
        // whether the tasks succeeded or not.
        ApplicationTaskLoader(
            applicationContext,
            userAccount,
            null,
            AppExecutors()
        ).startLoadingTasks { _: Boolean ->
            finish()
            // the trial-expiry watchdog fetches the stored accounts' timeframes and checks them again
            TrialAccountManager.getInstance(accountManager, applicationContext).onAccountChanged()
            // The account is fetched again by id so that the next screen gets the stored version.
            // On error, the account from the intent is used instead, so start-up always proceeds.
            accountManager.getAccount(
                userAccount.userAccountId,
                object : AccountsDataSource.GetDataCallback<UserAccount> {
                    override fun onDataLoaded(result: UserAccount) {
                        startApplication(result)
                    }

                    override fun onError(error: String?) {
                        startApplication(userAccount)
                    }

                })
        }
    }

    /**
     * The preference is stored as a string with the default "false". toBoolean is true only for
     * "true", ignoring case, so any other value sends the user to the setup wizard.
     */
    fun startApplication(userAccount: UserAccount) {
        localPreferenceDataSource.getPreference(
            userAccount.userAccountId, "pref_did_display_onboarding_wizard",
            "false"
        ) { localPreference ->
            if (!localPreference.value.toBoolean()) {
                val setupWizardIntent =
                    OnboardingAssistantSetupWizardActivity.newIntent(
                        this@ApplicationLoadingActivity,
                        userAccount
                    ).apply {
                        // Both destinations clear the task, so no earlier screen stays behind
                        // them. NEW_TASK is set because this activity has already called finish.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                startActivity(setupWizardIntent)
            } else {
                startActivity(mainActivity(userAccount))
            }
        }
    }

    /**
     * Passes the account under the same "intent_extra_account" key that this activity reads in
     * onCreate.
     */
    private fun mainActivity(account: UserAccount): Intent {
        return Intent(
            this, MainActivity_::class.java
        ).apply {
            putExtra(
                "intent_extra_account", account
            )
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }

    /**
     * Returns null once the seen flag for the formatted key is stored as true, and otherwise
     * returns an intent for WhatsNewActivity. The key embeds a fixed version string, so the flag
     * applies only to that version.
     */
    private fun showWhatsNew(
        account: UserAccount
    ): Intent? {
        val hasSeenPref = String.format("whats_new_has_seen_in_version_%s", "6.7.10")
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        return when (pref.getBoolean(hasSeenPref, false)) {
            true -> null
            false -> WhatsNewActivity.newIntent(this, account)
        }
    }

    companion object {

        /**
         * Builds the intent that onCreate expects, with the account under "intent_extra_account",
         * and clears the current task so that the loading screen becomes its root.
         */
        fun newIntent(
            context: Context,
            userAccount: UserAccount
        ): Intent {
            return Intent(context, ApplicationLoadingActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("intent_extra_account", userAccount)
            }
        }
    }
}
