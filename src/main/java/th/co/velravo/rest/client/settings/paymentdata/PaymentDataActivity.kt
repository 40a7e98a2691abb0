/*
 * Hosts the payment data screen. It reads the UserAccount extra, reuses or creates a
 * PaymentDataFragment in contentFrame, and attaches a new PaymentDataPresenter to it. Up
 * navigation and the back key go through the fragment, so leaving during editing can prompt an
 * exit confirmation. A deep link delivered to onNewIntent with a successful result and a session
 * id makes the fragment refresh customer data. newIntent builds the launch intent with the account
 * extra that onCreate requires.
 */
package th.co.velravo.rest.client.settings.paymentdata

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent

import de.miverix.android.R

import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class PaymentDataActivity : BaseActivity() {

    lateinit var paymentDataFragment: PaymentDataFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_data)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.payment_data_title)
        }

        // Locks the orientation in use at creation: landscape becomes sensor landscape, which
        // allows either landscape direction, and anything else becomes portrait. An
        // IllegalStateException from the assignment is only printed, so setup continues.
        val orientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        try {
            requestedOrientation = orientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        if (intent.hasExtra("intent_extra_account")) {
            val userAccount = intent.extras!!.getParcelable<UserAccount>("intent_extra_account")
            // After recreation the fragment manager already holds the fragment, so a new one with
            // arguments is made only when none is found. The presenter is rebuilt in either case,
            // and it stays null if the extra holds no account.
            var paymentDataFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as PaymentDataFragment?


            if (paymentDataFragment == null) {
                // Create the fragment
                paymentDataFragment = PaymentDataFragment.newInstance()
                replaceFragmentInActivity(paymentDataFragment, R.id.contentFrame)

                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", userAccount)
                paymentDataFragment.arguments = bundle
            }

            paymentDataFragment.presenter = userAccount?.let { PaymentDataPresenter(this, it, paymentDataFragment!!) }
            this.paymentDataFragment = paymentDataFragment
        } else {
            finish()
        }

    }

    /**
     * While the fragment reports that editing can be aborted, up navigation is held back. If
     * isSavedCredit is set, it returns true and does nothing; otherwise it shows the exit
     * confirmation and returns false. Outside that state it acts like back.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (paymentDataFragment.canAbortEditing()) {
            if (paymentDataFragment.isSavedCredit) return true
            paymentDataFragment.confirmationExitDialog()
            return false
        } else {
            onBackPressed()
        }
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The dialog opens only on ACTION_DOWN, so the ACTION_UP from the same press does not open
        // it a second time. Both events skip super, so the back key does not reach default
        // handling.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && paymentDataFragment.canAbortEditing()) {
            if (paymentDataFragment.isSavedCredit) return true
            if (event.action == KeyEvent.ACTION_DOWN) paymentDataFragment.confirmationExitDialog()
            return false
        }

        return super.dispatchKeyEvent(event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val appLinkAction: String? = intent.action
        val appLinkData: Uri? = intent.data
        Log.d("DeepLink", appLinkData.toString())
        var result: String? = appLinkData?.getQueryParameter("result")
        var sessionId: String? = appLinkData?.getQueryParameter("session_id")
        Log.d("DeepLink", "Result : $result")
        Log.d("DeepLink", "SessionId : $sessionId")
        // Example: data ending in ?result=success&session_id=abc calls refreshCustomerData("abc").
        // Any other result, or a missing session_id, does nothing.
        if (result != null && result == "success" && sessionId != null) {
            paymentDataFragment.refreshCustomerData(sessionId)
        }
    }

    companion object {

        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, PaymentDataActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            // NEW_TASK lets a non-Activity context, such as an application context, start this
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }
}
