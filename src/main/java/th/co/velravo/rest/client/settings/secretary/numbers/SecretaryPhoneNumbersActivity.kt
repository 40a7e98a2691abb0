/*
 * Hosts the secretary phone-number screen. It reads a UserAccount from the launching intent, puts
 * a SecretaryPhoneNumbersFragment into contentFrame and builds a SecretaryPhoneNumbersPresenter
 * for it. If the account extra is missing, the activity finishes at once. Callers should launch it
 * through newIntent so the extra key matches.
 */
package th.co.velravo.rest.client.settings.secretary.numbers

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import de.miverix.android.R
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class SecretaryPhoneNumbersActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.new_activity_secretary_numbers)

    setupActionBar(R.id.toolbar) {
      setDisplayShowHomeEnabled(true)
      setDisplayHomeAsUpEnabled(true)
      title = getString(R.string.secretary_numbers)
    }

    // The orientation is fixed by how the device is held at creation. Landscape may turn between
    // the two landscape directions by sensor; any other state pins the screen to portrait.
    requestedOrientation =
      if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
      } else {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
      }

    if (intent.hasExtra("intent_extra_account")) {
      val bundle = intent.extras!!
      val account = bundle.getParcelable<UserAccount>("intent_extra_account")

      // A restored fragment is reused; a new one is built only when contentFrame is empty.
      // Either one gets a presenter.
      var secretaryNumbersFragment = supportFragmentManager.findFragmentById(R.id.contentFrame)
          as SecretaryPhoneNumbersFragment?
      if (secretaryNumbersFragment == null) {
        secretaryNumbersFragment = SecretaryPhoneNumbersFragment.newInstance()
        replaceFragmentInActivity(secretaryNumbersFragment, R.id.contentFrame)

        // Only a newly built fragment gets the account as arguments, under the same key. A
        // restored fragment keeps the arguments it was saved with.
        val newBundle = Bundle()
        newBundle.putParcelable("intent_extra_account", account)
        secretaryNumbersFragment.arguments = newBundle
      }

      // A new presenter is made on every creation and sets itself as the fragment's presenter in
      // its init block, so the result needs no variable.
      SecretaryPhoneNumbersPresenter(
        view = secretaryNumbersFragment,
        context = this,
        accountManager = Injection.provideAccountManager(this),
        secretaryRepository = Injection.provideSecretaryPhoneRepository(this)
      )
    } else {
      finish()
    }
  }

  /**
   * The toolbar's up arrow behaves exactly like the back button.
   */
  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  companion object {
    fun newIntent(context: Context, userAccount: UserAccount): Intent {
      val intent = Intent(context, SecretaryPhoneNumbersActivity::class.java)
      intent.putExtra("intent_extra_account", userAccount)
      // If an instance already sits in the task, the activities above it are cleared instead of
      // stacking a second copy.
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
      return intent
    }
  }
}
