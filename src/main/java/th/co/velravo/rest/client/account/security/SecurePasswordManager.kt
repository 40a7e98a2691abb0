/*
 * Decides whether an account's stored password meets the strength rules and, if it does not,
 * schedules reminders that open a password setup screen. verifySecurePassword is the entry point.
 * It reads a JSON list of per-username check dates from application preferences and creates or
 * refreshes this user's entry. The dates then decide whether to request a password token and start
 * SetupPasswordActivity on the main thread. The class also offers the individual strength checks,
 * a server check of the current password through a token request, and a password change through
 * the account manager.
 */
package th.co.velravo.rest.client.account.security

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import de.miverix.android.application.model.ApplicationPreferences_

import org.joda.time.DateTime
import org.joda.time.Days

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.IOAuthManager
import th.co.velravo.rest.client.account.OAuthManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.security.password.SetupPasswordActivity
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.AccessToken
import th.co.velravo.rest.model.useraccount.Passwords
import th.co.velravo.rest.model.useraccount.UserAccount

class SecurePasswordManager(val context: Context) {

    companion object {
        const val SECURE_PASSWORD_PREFS = "SECURE_PASSWORD_PREFS:"
        const val SECURE_PASSWORD_CONFIGURATIONS = "SECURE_PASSWORD_CONFIGURATIONS"
        private const val USER_LOGIN_ATTEMPT_LIMIT = 3
        private const val PASSWORD_SETUP_INTERVAL_DAYS = 7
    }

    /**
     * Created on first use; its securePasswordConfiguration entry stores the whole config list as
     * one JSON string.
     */
    private val sharedPrefs: ApplicationPreferences_ by lazy {
        ApplicationPreferences_(context)
    }

    private val accountManager: AccountManager by lazy {
        Injection.provideAccountManager(context)
    }

    private val appExecutors: AppExecutors by lazy {
        // Supplies the main-thread executor that the token callback uses to start the setup
        // screen.
        AppExecutors()
    }

    private var attemptCount: Int = 0

    /**
     * Verify Secure Password
     *
     * @param account
     */
    fun verifySecurePassword(account: UserAccount): Boolean {
        // A null password skips this block, and the method returns false without prompting. A
        // password that passes isValidPassword removes this username's entry, so the reminder
        // schedule starts fresh if the password later fails the rules.
        account.password?.let {
            if (isValidPassword(it)) {
                deleteSecurePasswordConfiguration(account)
                return true
            }

            // Check SecurePasswordConfigurations and compare user
            var securePasswordConfig: SecurePasswordConfig? = null
            val secConfig = sharedPrefs.securePasswordConfiguration().get()!!
            val gson = Gson()

            // An empty stored string means no list exists yet; the code after this branch then
            // creates one holding only this account.
            if (secConfig.isNotEmpty()) {
                Log.d("SecurePasswordManager", secConfig)
                val type = object : TypeToken<ArrayList<SecurePasswordConfig>>() {
                }.type
                // Gson parses the string into a list of configs, and firstOrNull takes the first
                // entry whose username matches.
                val securePasswordConfigurations = gson.fromJson<List<SecurePasswordConfig>>(secConfig, type)
                securePasswordConfigurations
                    .firstOrNull {
                        it.username == account.username
                    }?.let {
                        securePasswordConfig = it
                    }

                // When the user already has an entry, its dates decide whether to prompt; the
                // method returns false either way.
                securePasswordConfig?.let {
                    displaySecurePasswordSetup(it, account)
                    return false
                }

                // Added User to SecurePasswordConfig
                val dateTime = DateTime()
                // On the first sighting of this username, both dates are set to now, the entry
                // goes to the front of the list, and the setup screen is requested at once.
                val config = SecurePasswordConfig(
                    account.username,
                    dateTime.toString(),
                    dateTime.toString()
                )
                addOrUpdateSecurePasswordConfiguration(account, config)
                displaySecurePasswordSetup(account)
                return false
            }

            // Initialize SecurePasswordConfigurations
            val dateTime = DateTime()
            val config = SecurePasswordConfig(
                account.username,
                dateTime.toString(),
                dateTime.toString()
            )
            // Overwrites the preference with a list that holds only this entry.
            initializeSecurePasswordConfiguration(config)
            displaySecurePasswordSetup(account)
        }

        return false
    }

    private fun initializeSecurePasswordConfiguration(setting: SecurePasswordConfig) {
        val securePasswordConfigurations = mutableListOf<SecurePasswordConfig>()
        securePasswordConfigurations.add(setting)
        val gson = Gson()
        val json = gson.toJson(securePasswordConfigurations)
        sharedPrefs.securePasswordConfiguration().put(json)
        Log.d(
            "SecurePasswordManager",
            sharedPrefs.securePasswordConfiguration().get().toString()
        )
    }

    /**
     * Writes newSetting first and then every entry for other usernames, so any older entries for
     * this username are dropped. Does nothing when the stored string is empty; both callers reach
     * it only after verifySecurePassword has found a non-empty list.
     */
    private fun addOrUpdateSecurePasswordConfiguration(account: UserAccount, newSetting: SecurePasswordConfig) {
        val secConfig = sharedPrefs.securePasswordConfiguration().get()!!

        if (secConfig.isNotEmpty()) {
            val gson = Gson()
            val type = object : TypeToken<ArrayList<SecurePasswordConfig>>() {

            }.type
            val securePasswordConfigurations = gson.fromJson<List<SecurePasswordConfig>>(secConfig, type)

            val sConfigs = mutableListOf<SecurePasswordConfig>()
            sConfigs.add(newSetting)

            for (config in securePasswordConfigurations) {
                if (config.username != account.username) {
                    sConfigs.add(config)
                }
            }
            val json = gson.toJson(sConfigs)
            sharedPrefs.securePasswordConfiguration().put(json)
            Log.d("SecurePasswordManager", sharedPrefs.securePasswordConfiguration().get().toString())
        }
    }

    /**
     * Delete SecurePasswordConfiguration
     *
     * @param account
     */
    private fun deleteSecurePasswordConfiguration(account: UserAccount) {
        // Rewrites the list without any entries for this username; an empty stored string is left
        // untouched.
        val secConfig = sharedPrefs.securePasswordConfiguration().get()!!
        if (secConfig.isNotEmpty()) {
            val gson = Gson()
            val type = object : TypeToken<ArrayList<SecurePasswordConfig>>() {

            }.type
            val securePasswordConfigurations = gson.fromJson<List<SecurePasswordConfig>>(secConfig, type)

            val sConfigs = mutableListOf<SecurePasswordConfig>()

            for (config in securePasswordConfigurations) {
                if (config.username != account.username) {
                    sConfigs.add(config)
                }
            }
            val json = gson.toJson(sConfigs)
            sharedPrefs.securePasswordConfiguration().put(json)
            Log.d("SecurePasswordManager", sharedPrefs.securePasswordConfiguration().get().toString())
        }
    }

    /**
     * Display Secure Password Setup
     */
    private fun displaySecurePasswordSetup(setting: SecurePasswordConfig, account: UserAccount) {
        // All three values are calendar dates, so the time of day plays no part in the comparisons
        // below.
        val now = DateTime().toLocalDate()
        val lastSave = DateTime(setting.firstCheckDate).toLocalDate()
        val lastCheck = DateTime(setting.lastCheckDate).toLocalDate()

        // After the first seven days, a prompt appears only when more than seven days have passed
        // since the last check. For example, a first check 10 days ago and a last check 5 days ago
        // give no prompt, while a last check 8 days ago gives one. Within the first seven days,
        // the user is prompted on each calendar day that differs from the last check.
        if (Days.daysBetween(lastSave, now).days > PASSWORD_SETUP_INTERVAL_DAYS) {
            if (Days.daysBetween(lastCheck, now).days > PASSWORD_SETUP_INTERVAL_DAYS) {
                displaySecurePasswordSetup(account)
                // The last-check date is saved right away, while the screen opens later and only
                // if the token request succeeds, so a failed request still counts as a check.
                updateLastCheckDate(account, setting)
            }
        } else {
            if (!now.isEqual(lastCheck)) {
                displaySecurePasswordSetup(account)
                updateLastCheckDate(account, setting)
            }
        }
    }

    private fun updateLastCheckDate(account: UserAccount, config: SecurePasswordConfig) {
        val dateTime = DateTime()
        // Keeps firstCheckDate, so the seven-day window is still measured from the first sighting.
        val sConfig = SecurePasswordConfig(account.username, config.firstCheckDate, dateTime.toString())
        addOrUpdateSecurePasswordConfiguration(account, sConfig)
    }

    private fun displaySecurePasswordSetup(account: UserAccount) {
        // The stored credentials must yield a password token before the setup screen opens; a null
        // stored password is sent as an empty string.
        val oAuthManager = OAuthManager.getInstance(context)
        val password = account.password ?: ""
        oAuthManager.getPasswordToken(account.username, password, object : IOAuthManager.GetTokenCallBack<AccessToken> {
            override fun onSuccess(accessToken: AccessToken) {
                // The token callback may run off the main thread, so the activity start is posted
                // to it.
                appExecutors.mainThread.execute {
                    val intent = Intent(
                        context,
                        SetupPasswordActivity::class.java
                    )
                    // Android requires NEW_TASK when an activity is started from a context that is
                    // not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The cast throws ClassCastException if this UserAccount instance is not
                    // Parcelable.
                    intent.putExtra("intent_extra_account", account as Parcelable)
                    context.startActivity(intent)
                }
            }

            // Errors are dropped, so no screen opens and nothing is reported.
            override fun onError(errorMessage: String) {
            }
        })
    }

    /**
     * Verify current user account password then request token if success
     * checking current password from server.
     */
    fun verifyCurrentAccountPassword(account: UserAccount, currentPassword: String, callback: VerifyAccountPasswordCallBack) {
        // Success means the server issued a token for this username and password, which confirms
        // the password; the error message is passed through unchanged.
        OAuthManager.getInstance(context).getPasswordToken(account.username, currentPassword,
            object : IOAuthManager.GetTokenCallBack<AccessToken> {
                override fun onSuccess(accessToken: AccessToken) {
                    callback.onSuccess(accessToken)
                }

                override fun onError(errorMessage: String) {
                    callback.onError(errorMessage)
                }
            })
    }

    /**
     * Check the given password against the account's stored password
     */
    fun isCurrentPasswordMatch(password: String, account: UserAccount): Boolean {
        // Compares only against the locally held password, with no server call; a null stored
        // password never matches.
        return password == account.password
    }

    /**
     * Password must be at least 8 characters long.
     */
    fun is8CharactersLong(text: String): Boolean {
        // Eight or more characters pass; for example, "Abc1!xyz" has exactly 8.
        return text.length >= 8
    }

    fun isOneLowerCaseLatter(text: String): Boolean {
        // A lookahead used with containsMatchIn is true if any character of the class appears
        // anywhere in the text; the checks below use the same pattern.
        val regex = "(?=.*[a-z])".toRegex()
        return regex.containsMatchIn(text)
    }

    fun isOneUpperCaseLatter(text: String): Boolean {
        val regex = "(?=.*[A-Z])".toRegex()
        return regex.containsMatchIn(text)
    }

    fun isOneNumberOccur(text: String): Boolean {
        val regex = "(?=.*[0-9])".toRegex()
        return regex.containsMatchIn(text)
    }

    fun isOneSpecialCharacter(text: String): Boolean {
        // Accepts any one of the listed ASCII punctuation characters. Backslashes escape the
        // hyphen and colon inside the class, and the dollar sign is escaped for Kotlin string
        // templates.
        val regex = "(?=.*[~!@#\$%^&*\\-+=`|\\:;\"'<>,.?/])".toRegex()
        return regex.containsMatchIn(text)
    }

    fun isContainWhiteSpace(text: String): Boolean {
        // \s matches spaces, tabs and line breaks.
        val regex = "(?=.*[\\s])".toRegex()
        return regex.containsMatchIn(text)
    }

    fun isValidPassword(text: String): Boolean {
        // All six rules must hold, and evaluation stops at the first one that fails. For example,
        // "Passw0rd!" passes, "Passw0rd" fails for lacking a listed special character, and "Pass
        // w0rd!" fails on the space.
        return is8CharactersLong(text)
                && isOneLowerCaseLatter(text)
                && isOneUpperCaseLatter(text)
                && isOneNumberOccur(text)
                && isOneSpecialCharacter(text)
                && !isContainWhiteSpace(text)
    }

    fun changePassword(account: UserAccount, currentPassword: String, newPassword: String, callback: ChangePasswordCallback) {
        // The account manager receives both passwords together; a null error message reaches the
        // caller as an empty string.
        val passwords = Passwords(currentPassword, newPassword)
        accountManager.changePassword(account, passwords, object : AccountsDataSource.GetDataCallback<Any> {
            override fun onDataLoaded(result: Any) {
                callback.onSuccess(result)
            }

            override fun onError(error: String?) {
                callback.onError(error ?: "")
            }
        })
    }

    /**
     * Callback for verifyCurrentAccountPassword; onSuccess receives the issued AccessToken.
     */
    interface VerifyAccountPasswordCallBack {

        fun onSuccess(result: Any)

        fun onError(message: String)
    }

    /**
     * Callback for changePassword; onSuccess receives whatever result the account manager
     * returned.
     */
    interface ChangePasswordCallback {

        fun onSuccess(result: Any)

        fun onError(message: String)
    }
}
