/*
 * Hosts the invoice data screen. It reads the user account from the launching intent, puts an
 * InvoiceDataFragment into the content frame with that account as an argument, and attaches a new
 * InvoiceDataPresenter to it. The screen orientation is fixed to whatever it is at creation. The
 * Up button and the Back key are both held back while the fragment says editing cannot be aborted,
 * and a confirmation dialog is shown instead.
 */
package th.co.velravo.rest.client.settings.invoicedata

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import de.miverix.android.R
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class InvoiceDataActivity : BaseActivity() {

    /**
     * Assigned only when the intent carries the account; the navigation handlers below read it.
     */
    lateinit var invoiceDataFragment: InvoiceDataFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_data)

        // Set up the action bar.
        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.invoice_data_title)
        }

        // Lock Screen Rotation
        val orientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // An IllegalStateException from setting the orientation is only printed, and creation
        // continues.
        try {
            requestedOrientation = orientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        if (intent.hasExtra("intent_extra_account")) {
            // Extract data from intent
            val bundle = intent.extras
            // The !! holds because hasExtra has just shown that extras exist.
            val account = bundle!!.getParcelable<UserAccount>("intent_extra_account")
            // After recreation the existing fragment is reused as is. Only a newly created
            // fragment gets the arguments; either one gets a new presenter.
            invoiceDataFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as InvoiceDataFragment?
                ?: InvoiceDataFragment.newInstance().also {
                    replaceFragmentInActivity(it, R.id.contentFrame)
                    val arguments = Bundle()
                    arguments.putParcelable("intent_extra_account", account)
                    it.arguments = arguments
                }

            // Create presenter
            invoiceDataFragment.presenter = InvoiceDataPresenter(this, invoiceDataFragment)
        } else {
            // Shutdown activity when no intent or key is missing
            if (!intent.hasExtra("intent_extra_account")) finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returning false keeps the screen open while the dialog asks the user.
        if (!invoiceDataFragment.canAbortEditing()) {
            invoiceDataFragment.confirmationExitDialog()
            return false
        } else {
            onBackPressed()
        }
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Both the down and up events of Back are swallowed, but the dialog opens only on the down
        // event, so one press shows it once.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && !invoiceDataFragment.canAbortEditing()) {
            if (event.action == KeyEvent.ACTION_DOWN) invoiceDataFragment.confirmationExitDialog()
            return false
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {
        /**
         * The extra key must match the one read in onCreate. FLAG_ACTIVITY_CLEAR_TOP brings an
         * existing instance in the task to the front and closes the activities above it.
         */
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, InvoiceDataActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
