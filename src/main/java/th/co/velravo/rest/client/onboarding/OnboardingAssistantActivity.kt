/*
 * Hosts the onboarding flow for one UserAccount passed in the launch intent. It places an
 * OnboardingAssistantFragment in the content frame with that account and a presenter built from
 * the injected repository and preference sources. Without the account extra the activity finishes
 * at once. Back navigation, from the toolbar or the hardware key, runs through onBackPressed,
 * which replaces the task with the main activity for the same account when this activity is the
 * task root.
 */
package th.co.velravo.rest.client.onboarding

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import de.miverix.android.R
import de.miverix.android.main.MainActivity_
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import th.co.velravo.rest.model.useraccount.UserAccount

class OnboardingAssistantActivity : BaseActivity() {

    companion object {
        const val PREF_DID_DISPLAY_ONBOARDING_WIZARD = "pref_did_display_onboarding_wizard"

        /**
         * The extra key must match the one onCreate checks; an intent without it makes the
         * activity finish.
         */
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            return Intent(context, OnboardingAssistantActivity::class.java).apply {
                putExtra("intent_extra_account", userAccount)
            }
        }
    }

    private var account: UserAccount? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)
        // Locks the orientation present at creation: a landscape start stays landscape, following
        // the sensor between the two landscape sides, and anything else is fixed to portrait.
        requestedOrientation = if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val isHasIntentExtra = intent.hasExtra("intent_extra_account")
        var isFinishActivity = false
        if (isHasIntentExtra) {
            val extra = intent.extras
            account = extra?.getParcelable("intent_extra_account")
            // After recreation the fragment manager has already restored the fragment in
            // contentFrame, so a new one is built only when none is found.
            var mainFragment = supportFragmentManager
                .findFragmentById(R.id.contentFrame) as OnboardingAssistantFragment?
            if (mainFragment == null) {
                mainFragment = OnboardingAssistantFragment.newInstance()
                this.replaceFragmentInActivity(mainFragment, R.id.contentFrame)
                // The fragment reads the account from its own arguments under the same key in its
                // onCreate.
                val data = Bundle().apply {
                    putParcelable("intent_extra_account", account)
                }
                mainFragment.arguments = data
                mainFragment.presenter =
                    OnboardingAssistantPresenter(
                        applicationContext,
                        mainFragment,
                        Injection.provideOnboardingAssistantRepository(applicationContext),
                        Injection.provideLocalPreferenceDataSource(applicationContext)
                    )

            }

        } else if (!isHasIntentExtra) isFinishActivity = true
        if (isFinishActivity) {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        if (isTaskRoot) {
            finish()
            account?.let {
                startActivity(mainActivity(it))
            }
        } else super.onBackPressed()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed on both key down and key up, but only key up calls onBackPressed,
            // so one press acts once.
            if (event.action == KeyEvent.ACTION_UP) this.onBackPressed()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun mainActivity(account: UserAccount): Intent {
        val intent = Intent(this, MainActivity_::class.java).apply {
            putExtra("intent_extra_account", account)
        }
        // NEW_TASK with CLEAR_TASK makes the main activity the root of a fresh task, so back from
        // it does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return intent
    }
}
