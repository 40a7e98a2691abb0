/*
 * Hosts the launch screen. It clears force-logout preferences, quits when it is not the task root,
 * attaches or reuses the entry fragment and builds the presenter that picks the next screen. Back
 * and up navigation are disabled.
 */
package th.co.velravo.rest.client.main

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import de.miverix.android.R
import de.miverix.android.common.rest.ForceLogoutHelper
import th.co.velravo.rest.client.Injection
import de.miverix.android.utils.replaceFragmentInActivity

class EntryPointActivity : AppCompatActivity() {

    private var presenter: EntryPointPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the task-root check, so the preference is cleared even when this
        // instance finishes at once.
        ForceLogoutHelper.getInstance(baseContext).clearPreference()

        // An instance that is not the first activity of its task finishes without setting a
        // layout, and the screens already in the task stay as they are.
        if (!isTaskRoot) {
            finish()
            return
        }

        setContentView(R.layout.activity_entry_point)
        // A fragment that is already in the container after recreation is reused, while a new
        // presenter is built and attached each time.
        var fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as EntryPointFragment?
        if (fragment == null) {
            fragment = EntryPointFragment.newInstance()
            replaceFragmentInActivity(fragment, R.id.contentFrame)
        }
        presenter = EntryPointPresenter(
            fragment,
            this,
            Injection.provideAccountManager(this),
            Injection.provideNotificationsRepository(this)
        )
    }

    // The back key is swallowed on the entry screen.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            false
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onSupportNavigateUp(): Boolean {
        return false
    }
}
