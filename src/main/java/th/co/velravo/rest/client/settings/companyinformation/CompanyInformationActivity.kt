package th.co.velravo.rest.client.settings.companyinformation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import de.miverix.android.R
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.client.component.BaseActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Hosts CompanyInformationFragment with its presenter for the account in the intent; without an
 * account it finishes at once. Leaving with unsaved changes asks first.
 */
class CompanyInformationActivity : BaseActivity() {

    private var companyInformationFragment: CompanyInformationFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_information)
        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.company_info)
        }

        val account: UserAccount? = intent.getParcelableExtra("intent_extra_account")
        if (account == null) {
            finish()
            return
        }
        val fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as CompanyInformationFragment?
            ?: CompanyInformationFragment.newInstance().also {
                it.arguments = Bundle().apply { putParcelable("intent_extra_account", account) }
                replaceFragmentInActivity(it, R.id.contentFrame)
            }
        fragment.presenter = CompanyInformationPresenter(this, fragment)
        companyInformationFragment = fragment
    }

    override fun onSupportNavigateUp(): Boolean {
        val fragment = companyInformationFragment
        if (fragment != null && !fragment.canAbortEditing()) {
            fragment.confirmationExitDialog()
            return false
        }
        onBackPressed()
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val fragment = companyInformationFragment
        if (event.keyCode == KeyEvent.KEYCODE_BACK && fragment != null && !fragment.canAbortEditing()) {
            if (event.action == KeyEvent.ACTION_DOWN) fragment.confirmationExitDialog()
            return false
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {
        fun newIntent(context: Context, userAccount: UserAccount): Intent =
            Intent(context, CompanyInformationActivity::class.java)
                .putExtra("intent_extra_account", userAccount)
    }
}
