/*
 * Screen that hosts SecretaryCheatSheetFragment for the user account passed in its launch intent.
 * It locks the orientation, then builds or restores the fragment and wires a presenter to it.
 * Back, Up and touch input are intercepted so that unsaved edits trigger a confirmation dialog
 * instead of closing. Touches outside a focused text field also dismiss the keyboard.
 */
package th.co.velravo.rest.client.settings.secretarycheatsheet

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import de.miverix.android.R
import org.wordpress.aztec.AztecText
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class SecretaryCheatSheetActivity : BaseActivity() {

    /**
     * Assigned at the end of onCreate and used by the navigation and key handlers.
     */
    lateinit var secretaryCheatSheetFragment: SecretaryCheatSheetFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_secretary_cheat_sheet)

        val secretaryCheatSheetActivity = this

        secretaryCheatSheetActivity.setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.title_secretary_cheat_sheet)
        }

        // Orientation setup
        val currentOrientation = resources.configuration.orientation
        // Locks to the orientation the screen is in now: landscape becomes sensor landscape, which
        // allows either landscape rotation, and anything else becomes portrait.
        val newOrientation =
            if (currentOrientation == ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        // If setting the orientation throws IllegalStateException, the stack trace is printed and
        // creation goes on.
        try {
            requestedOrientation = newOrientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        // The key checked here must match the one newIntent writes.
        if (intent.hasExtra("intent_extra_account").not()) {
            finish() // No account information, nothing can do
            return
        }

        // Set proper user account
        val userAccount = intent.extras!!.getParcelable<UserAccount>("intent_extra_account")

        // After recreation the fragment manager restores the fragment, so a new fragment and its
        // arguments are only set up on first creation; either one gets its presenter.
        val existingFragment: SecretaryCheatSheetFragment? =
            supportFragmentManager.findFragmentById(R.id.contentFrame) as SecretaryCheatSheetFragment?

        val secretaryCheatSheetFragment = existingFragment ?: SecretaryCheatSheetFragment.newInstance().also {
            secretaryCheatSheetActivity.replaceFragmentInActivity(it, R.id.contentFrame)

            it.arguments = Bundle().also { args ->
                args.putParcelable("intent_extra_account", userAccount)
            }
        }

        // If the account extra is null, the fragment gets a null presenter, which the contract's
        // Presenter? type allows.
        secretaryCheatSheetFragment.presenter = userAccount?.let { account ->
            SecretaryCheatSheetPresenter(this, account, secretaryCheatSheetFragment)
        }

        this.secretaryCheatSheetFragment = secretaryCheatSheetFragment
    }

    /**
     * Navigates back only when the fragment reports that editing can be dropped. Otherwise it
     * shows the exit dialog and returns false.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (secretaryCheatSheetFragment.canAbortEditing()) {
            onBackPressed()
        } else {
            secretaryCheatSheetFragment.confirmationExitDialog()
            return false
        }
        return true
    }

    /**
     * While editing cannot be aborted, back events are consumed here and never reach super, so the
     * default back handling does not run.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && secretaryCheatSheetFragment.canAbortEditing().not()) {
            // Only ACTION_DOWN opens the dialog, so one press, which sends both down and up, opens
            // it once.
            if (event.action == KeyEvent.ACTION_DOWN) secretaryCheatSheetFragment.confirmationExitDialog()
            return false
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Dismiss virtual keyboard when touching outside the focused text field
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is TextInputEditText || v is AutoCompleteTextView || v is AztecText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // Both the rectangle and rawX/rawY are in screen coordinates, so the hit test
                // compares like with like.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so a tap outside the field still reaches the view under
        // it.
        return super.dispatchTouchEvent(event)
    }

    companion object {

        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            return Intent(context, SecretaryCheatSheetActivity::class.java).apply {
                putExtra("intent_extra_account", userAccount)
                // With CLEAR_TOP, if this activity is already in the task, the activities above it
                // are closed instead of stacking a second copy.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }
}
