/*
 * Hosts the add-account screen. It shows a toolbar with an Up arrow and locks the orientation to
 * the current one. It then attaches the fragment to the content frame and builds a presenter that
 * binds itself to that fragment.
 */
package th.co.velravo.rest.client.account.addaccount

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import de.miverix.android.R
import de.miverix.android.common.ext.hideSoftKeyboard
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity

class AddAccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.base_activity)

        // Set up the toolbar.
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.account_add)
        }

        // Set up the Window.
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // created only when contentFrame is empty.
        var addAccountFragment: AddAccountFragment? = supportFragmentManager.findFragmentById(R.id.contentFrame) as AddAccountFragment?
        if (addAccountFragment == null) {
            addAccountFragment = AddAccountFragment.newInstance()
            replaceFragmentInActivity(addAccountFragment, R.id.contentFrame)
        }

        // A fresh presenter is built on every onCreate, recreation included. Its init assigns
        // itself to the fragment, so no reference is kept here.
        AddAccountPresenter(Injection.provideAccountManager(applicationContext), addAccountFragment)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()
    }

}
