/*
 * Gives fragments shared setup: the account is read from the arguments once the view exists, and
 * the current screen is reported to Firebase Analytics on each start. Helper methods log events
 * and offer a settings shortcut when a permission is denied.
 */
package th.co.velravo.rest.client.component

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import de.miverix.android.R
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Base class for all fragments
 */
open class BaseFragment : Fragment() {
    /**
     * Set only when the arguments hold a `UserAccount` under `"intent_extra_account"` or when
     * `onAccountChanged` is called. Reading it before then throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var account: UserAccount

    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments ?: return
        bundle.getParcelable<UserAccount>("intent_extra_account")?.let {
            account = it
        }
    }

    override fun onStart() {
        super.onStart()

        // Obtain the FirebaseAnalytics instance.
        val activity = activity ?: return
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity.applicationContext)
        // The cast requires the host to be an `AppCompatActivity`. The screen name is the runtime
        // subclass's simple name, so each subclass reports itself.
        mFirebaseAnalytics.setCurrentScreen(activity as AppCompatActivity, javaClass.simpleName, null)
    }

    fun trackEvent(action: String, bundle: Bundle?) {
        try {
            val activity = activity ?: return
            // Fetching the instance here lets events be logged even if `onStart` has not run. When
            // the fragment is detached from an activity, nothing is logged.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity.applicationContext)
            mFirebaseAnalytics.logEvent(action, bundle)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    fun showPermissionDeniedMessage(messageId: Int) {
        val target = activity ?: return
        val snack = Snackbar.make(target.findViewById(android.R.id.content), messageId, Snackbar.LENGTH_LONG)
        snack.setAction(R.string.settings) {
            // We navigate the user to the settings section of the app and here he must
            // give the permission
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Opens the system app-details page for this package, where the user can grant the
            // permission.
            val uri = Uri.fromParts("package", "de.miverix.android", null)
            intent.data = uri
            startActivity(intent)
        }
        snack.setActionTextColor(-0x100)
        snack.show()
    }

    open fun onAccountChanged(account: UserAccount) {
        this.account = account
    }
}
