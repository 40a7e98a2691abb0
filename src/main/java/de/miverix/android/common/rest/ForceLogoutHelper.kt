package de.miverix.android.common.rest

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import de.miverix.android.R
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.main.EntryPointActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Handles the "force_logout_request" broadcast (the server no longer accepts an account's
 * sign-in): tells the user with a notification, removes the account (all accounts when the
 * broadcast names none) and starts the app over at the launcher activity, which routes to the
 * remaining account or to the landing page. A pending flag keeps a second broadcast from running
 * the same logout again until the launcher activity clears it.
 */
class ForceLogoutHelper private constructor(private val context: Context) {

    private val preferences by lazy {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun isForceLogoutPending(): Boolean = preferences.getBoolean(KEY_FORCE_LOGOUT_PENDING, false)

    fun doForceLogout(intent: Intent, activity: Activity) {
        if (isForceLogoutPending()) return
        preferences.edit().putBoolean(KEY_FORCE_LOGOUT_PENDING, true).apply()

        val account: UserAccount? = intent.getParcelableExtra(EXTRA_ACCOUNT)
        showNotification(account)

        val accountManager = Injection.provideAccountManager(context)
        val restart: (Boolean) -> Unit = {
            val restartIntent = Intent(activity, EntryPointActivity::class.java)
            restartIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(restartIntent)
            activity.finish()
        }
        if (account != null) {
            accountManager.deleteAccount(account, restart)
        } else {
            accountManager.deleteAccounts(restart)
        }
    }

    fun clearPreference() {
        preferences.edit().remove(KEY_FORCE_LOGOUT_PENDING).apply()
    }

    fun clearNotification() {
        notificationManager.cancel(NOTIFICATION_ID)
    }

    private fun showNotification(account: UserAccount?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.force_logout_title),
                    NotificationManager.IMPORTANCE_DEFAULT))
        }
        val message = if (account != null) {
            context.getString(R.string.force_logout_account_message, account.username)
        } else {
            context.getString(R.string.force_logout_message)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(context.getString(R.string.force_logout_title))
            .setContentText(message)
            .setAutoCancel(true)
            .build()
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        const val EXTRA_ACCOUNT = "intent_extra_account"
        private const val PREFERENCES_NAME = "force_logout"
        private const val KEY_FORCE_LOGOUT_PENDING = "force_logout_pending"
        private const val CHANNEL_ID = "force_logout"
        const val NOTIFICATION_ID = 9101

        @Volatile
        private var instance: ForceLogoutHelper? = null

        fun getInstance(context: Context): ForceLogoutHelper {
            return instance ?: synchronized(ForceLogoutHelper::class.java) {
                instance ?: ForceLogoutHelper(context.applicationContext).also { instance = it }
            }
        }
    }
}
