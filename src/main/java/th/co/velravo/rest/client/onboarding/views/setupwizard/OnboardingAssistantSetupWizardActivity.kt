/*
 * Runs the onboarding setup wizard screen. newIntent packs a user account, an optional free-trial
 * request and an optional module name into extras. onCreate reads them back, reuses or creates the
 * wizard fragment in contentFrame, copies the same values into its arguments and attaches a new
 * presenter. If the account extra is absent, the activity closes at once. The back, touch and
 * new-intent handlers then relay events to the stored fragment, so those paths do nothing when
 * onCreate never set it.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.transition.Slide
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.RelativeLayout

import com.google.android.material.textfield.TextInputEditText

import de.miverix.android.R
import de.miverix.android.main.MainActivity_

import org.wordpress.aztec.AztecText

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import th.co.velravo.rest.model.livetest.FreeTrialRequest
import th.co.velravo.rest.model.useraccount.UserAccount

class OnboardingAssistantSetupWizardActivity : BaseActivity() {

    /**
     * Filled from the intent in onCreate; it stays null only when the activity finishes early.
     */
    private var account: UserAccount? = null
    /**
     * Null when onCreate finishes early, so every later call on it goes through a safe call and is
     * skipped.
     */
    private var fragment: OnboardingAssistantSetupWizardFragment? = null

    companion object {
        private const val INTENT_EXTRA_ACCOUNT = "intent_extra_account"
        private const val INTENT_EXTRA_SELECTED_MODULE_NAME = "intent_extra_selected_module_name"
        private const val INTENT_EXTRA_TRIAL_CUSTOMER = "intent_extra_trial_customer"

        /**
         * The free-trial request and module name may be null. CLEAR_TOP clears activities stacked
         * above an existing instance of this screen in the task.
         */
        fun newIntent(
            context: Context,
            userAccount: UserAccount,
            freeTrialAccount: FreeTrialRequest? = null,
            selectedModuleName: String? = null
        ): Intent {
            val intent = Intent(context, OnboardingAssistantSetupWizardActivity::class.java)
            intent.putExtra(INTENT_EXTRA_ACCOUNT, userAccount)
            intent.putExtra(INTENT_EXTRA_TRIAL_CUSTOMER, freeTrialAccount)
            intent.putExtra(INTENT_EXTRA_SELECTED_MODULE_NAME, selectedModuleName)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding_step)
        // Slides in and out from the bottom over 400 ms. The status and navigation bar backgrounds
        // are excluded so that they stay fixed.
        val slide = Slide().apply {
            slideEdge = Gravity.BOTTOM
            duration = 400
            interpolator = AccelerateDecelerateInterpolator()
            excludeTarget(android.R.id.statusBarBackground, true)
            excludeTarget(android.R.id.navigationBarBackground, true)
        }
        window.exitTransition = slide
        window.enterTransition = slide

        // Locks the orientation that was current at creation. Landscape still lets the sensor pick
        // either landscape side, and any other orientation pins portrait.
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        if (intent.hasExtra(INTENT_EXTRA_ACCOUNT)) {
            account = intent.extras?.getParcelable(INTENT_EXTRA_ACCOUNT)
            val trialCustomer = intent.extras?.getParcelable<FreeTrialRequest>(INTENT_EXTRA_TRIAL_CUSTOMER)
            val selectedModuleName = intent.extras?.getString(INTENT_EXTRA_SELECTED_MODULE_NAME)

            // After recreation the fragment manager restores the fragment, so a new one is built
            // only when none is attached. This avoids stacking duplicates. Either one gets a
            // presenter.
            fragment = (supportFragmentManager.findFragmentById(R.id.contentFrame) as OnboardingAssistantSetupWizardFragment?
                ?: OnboardingAssistantSetupWizardFragment.newInstance().also {
                    replaceFragmentInActivity(it, R.id.contentFrame)
                    // The arguments reuse the intent extra keys, so the fragment reads the same
                    // account, trial request and module name.
                    it.arguments = Bundle().apply {
                        putParcelable(INTENT_EXTRA_ACCOUNT, account)
                        putString(INTENT_EXTRA_SELECTED_MODULE_NAME, selectedModuleName)
                        putParcelable(INTENT_EXTRA_TRIAL_CUSTOMER, trialCustomer)
                    }
                }).also {
                    // Gets repositories through Injection with the application context and passes
                    // the fragment itself in as the view.
                    it.presenter = OnboardingAssistantSetupWizardPresenter(
                        applicationContext,
                        Injection.provideOnboardingAssistantRepository(applicationContext),
                        Injection.provideLocalPreferenceDataSource(applicationContext),
                        it,
                    )
                }
        } else if (!intent.hasExtra(INTENT_EXTRA_ACCOUNT)) {
            // Without an account there is nothing to set up, so the screen closes.
            finish()
        }
    }

    /**
     * Sends toolbar up-navigation through onBackPressed, so both paths tell the fragment whether
     * anything changed.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The default back handling runs first. The fragment is then asked to finish with its
     * hasChanged flag.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        fragment?.let {
            it.finishActivity(it.hasChanged)
        }
    }

    /**
     * Passes the account under the same extra key. NEW_TASK plus CLEAR_TASK make the main screen
     * the root of a fresh task, which drops the wizard from the back stack.
     */
    private fun mainActivity(account: UserAccount): Intent {
        return Intent(this, MainActivity_::class.java).also {
            it.putExtra(INTENT_EXTRA_ACCOUNT, account)
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }

    /**
     * On each finger-down, if focus sits in a text field, an autocomplete field, a RelativeLayout
     * or an AztecText, and the touch falls outside that view's visible rectangle, focus is cleared
     * and the keyboard is hidden. The event is still passed on to super, so the views receive it
     * as usual.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus

            if (v is TextInputEditText || v is AutoCompleteTextView || v is RelativeLayout || v is AztecText) {
                val outRect = Rect()
                v?.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v?.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    v?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
                }
            }
            // Any finger-down closes an open tooltip, whether or not a field had focus.
            fragment?.dismissTooltip()
        }

        return super.dispatchTouchEvent(event)
    }

    // Handles the payment result deep link
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val action = intent.action
        val data: Uri? = intent.data

        Log.d("DeepLink", data.toString())

        // Example: a query of result=success&session_id=abc calls resultPayment("abc"). Any other
        // result, or a missing session_id, leaves the fragment untouched.
        val result = data?.getQueryParameter("result")
        val sessionId = data?.getQueryParameter("session_id")

        Log.d("DeepLink", "Result : $result")
        Log.d("DeepLink", "SessionId : $sessionId")

        if (result != null && result == "success" && sessionId != null) {
            fragment?.resultPayment(sessionId)
        }

    }
}
