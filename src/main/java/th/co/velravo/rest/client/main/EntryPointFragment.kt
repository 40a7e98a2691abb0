/*
 * Shows the entry layout and carries out the presenter's navigation. Once its view exists it
 * starts the presenter. Each start method opens a target activity and then finishes the host, so
 * the entry screen does not stay on the back stack.
 */
package th.co.velravo.rest.client.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.miverix.android.R
import de.miverix.android.landing.LandingPageActivity_
import de.miverix.android.main.MainActivity_
import th.co.velravo.rest.client.application.ApplicationLoadingActivity
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.migration.MigrationActivity
import th.co.velravo.rest.model.useraccount.UserAccount

class EntryPointFragment : BaseFragment(), EntryPointContract.View {

    /**
     * The presenter's init block sets this; if it is still null when the view is created, nothing
     * starts.
     */
    override var presenter: EntryPointContract.Presenter? = null

    companion object {
        fun newInstance() = EntryPointFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_entry_point, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.start()
    }

    override fun startMainActivity(account: UserAccount) {
        // Each navigation method does nothing while the fragment is detached, so a late callback
        // cannot launch a screen.
        activity?.let {
            startActivity(Intent(it, MainActivity_::class.java).apply {
                putExtra(Constants.INTENT_EXTRA_ACCOUNT, account)
            })
            it.finish()
        }
    }

    override fun startLandingPageActivity() {
        activity?.let {
            startActivity(Intent(it, LandingPageActivity_::class.java))
            it.finish()
        }
    }

    override fun startMigrationActivity() {
        activity?.let {
            startActivity(Intent(it, MigrationActivity::class.java))
            it.finish()
        }
    }

    override fun startApplicationLoadingTask(account: UserAccount) {
        activity?.let {
            // requireContext throws when the fragment is detached, but inside this let the
            // activity is non-null, so a context exists.
            startActivity(ApplicationLoadingActivity.newIntent(requireContext(), account))
            it.finish()
        }
    }
}
