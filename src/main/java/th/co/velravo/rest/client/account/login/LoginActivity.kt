/*
 * Hosts the login screen: picks a background image from an optional intent extra, puts a
 * LoginFragment into contentFrame and pairs it with a LoginPresenter. It also hooks a layout
 * workaround listener while resumed and hides the soft keyboard when paused.
 */
package th.co.velravo.rest.client.account.login

import android.os.Bundle
import de.miverix.android.R
import de.miverix.android.common.AndroidBug5497Workaround
import de.miverix.android.common.ext.hideSoftKeyboard
import de.miverix.android.databinding.ActivityLoginBinding
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity

class LoginActivity : BaseActivity() {

    companion object {
        const val WELCOME_BACKGROUND_INDEX = "WELCOME_BACKGROUND_INDEX"
    }

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Background image
        if (intent.hasExtra(WELCOME_BACKGROUND_INDEX)) {
            // The extra is a string parsed to Int, so "2" gives landing_bg_3, while a non-numeric
            // value throws NumberFormatException. Null, or a number outside 0 to 3, leaves the
            // image as the layout sets it.
            when (intent.getStringExtra(WELCOME_BACKGROUND_INDEX)?.toInt()) {
                0 -> binding.backgroundImage.setImageResource(R.drawable.landing_bg_1)
                1 -> binding.backgroundImage.setImageResource(R.drawable.landing_bg_2)
                2 -> binding.backgroundImage.setImageResource(R.drawable.landing_bg_3)
                3 -> binding.backgroundImage.setImageResource(R.drawable.landing_bg_4)
            }
        } else {
            binding.backgroundImage.setImageResource(R.drawable.landing_bg_1)
        }

        // After recreation, the fragment manager restores the fragment, and reusing it avoids
        // adding a second one.
        var loginFragment =
            supportFragmentManager.findFragmentById(R.id.contentFrame) as LoginFragment?
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance()
            replaceFragmentInActivity(
                loginFragment,
                R.id.contentFrame)
        }

        val accountManager = Injection.provideAccountManager(applicationContext)
        // A presenter is built on every onCreate, including recreation, with the found or new
        // fragment as its view; the reference is not kept.
        LoginPresenter(accountManager, loginFragment)
    }

    override fun onResume() {
        super.onResume()
        AndroidBug5497Workaround(this).addListener()
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()
        AndroidBug5497Workaround(this).removeListener()
    }

    /**
     * Up navigation behaves the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
