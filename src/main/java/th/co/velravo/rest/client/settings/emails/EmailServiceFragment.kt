/*
 * Shows an account's emails in a RecyclerView, with pull-to-refresh, an empty state and a contact
 * button. The binding is inflated in onCreate and returned from onCreateView. onViewCreated then
 * wires the adapter, swipe layout and button, and asks the presenter for local emails followed by
 * remote ones. The presenter is assigned from outside by EmailServicePresenter's init. If it is
 * still null by onViewCreated, no fetch happens and nothing reports it. The View callbacks swap
 * between the emails layout and the no-email layout with a fade.
 */
package th.co.velravo.rest.client.settings.emails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentEmailServiceBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.feedback.secretary.MessageToSecretaryActivity
import th.co.velravo.rest.client.settings.emails.adapter.EmailsAdapter
import th.co.velravo.rest.model.phoneservice.Email

class EmailServiceFragment : BaseFragment(), EmailServiceContract.View {

    override var presenter: EmailServiceContract.Presenter? = null

    lateinit var binding: FragmentEmailServiceBinding

    private var proTips: List<String>? = null

    // Adapter
    private var adapter: EmailsAdapter? = null

    // ==============================================================================================
    // LifeCycle
    // ==============================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated once per fragment instance without a parent, so every onCreateView call returns
        // this same root view.
        binding = FragmentEmailServiceBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAdapter()
        initSwipeLayout()
        initListeners()

        // Local data is asked for first and remote second. Both results go through onEmailsLoaded,
        // so whichever arrives last is what the list shows.
        presenter?.fetchEmails(account, false)
        presenter?.fetchEmails(account, true)
    }

    private fun initListeners() {
        // Opens MessageToSecretaryActivity for the same account with the fixed "OTHER" value.
        binding.contactButton.setOnClickListener {
            startActivity(
                MessageToSecretaryActivity.newIntent(
                    requireContext(),
                    account,
                    "OTHER"
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
    }

    // ==============================================================================================
    // Init
    // ==============================================================================================

    private fun initAdapter() {
        val layoutManager = LinearLayoutManager(requireContext())

        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.setNestedScrollingEnabled(false)
        binding.recyclerView.layoutManager = layoutManager

        adapter = EmailsAdapter()
        binding.recyclerView.adapter = adapter
    }

    private fun initSwipeLayout() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter?.fetchEmails(account, true)
            // The swipe spinner is cleared right away. Progress for the remote fetch is shown by
            // progressIndicator through setLoadingIndicator instead.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    // ==============================================================================================
    // View
    // ==============================================================================================

    override fun setLoadingIndicator(active: Boolean) {
        // Presenter callbacks can arrive after the view is destroyed; in that case the indicator
        // is left untouched.
        if (view == null) {
            return
        }

        if (active) {
            binding.progressIndicator?.visibility = View.VISIBLE
            binding.progressIndicator?.animate()
        } else {
            binding.progressIndicator?.visibility = View.GONE
        }
    }

    override fun showMessage(message: String) {
        activity?.toast(message)
    }

    override fun onEmailsLoaded(emails: List<Email>) {
        // If results arrive before initAdapter has run, the adapter is still null and they are
        // dropped.
        adapter?.datasource = emails
        adapter?.notifyDataSetChanged()
        // The list layout is shown even for an empty list. The presenter calls onEmailEmpty
        // afterwards for an empty remote result, which flips the screen back to the no-email
        // layout.
        if (view != null) {
            TransitionManager.beginDelayedTransition(binding.swipeRefreshLayout, Fade())
            binding.emailsLayout.visibility = View.VISIBLE
            binding.noEmailLayout.visibility = View.GONE
        }
    }

    override fun onEmailEmpty() {
        if (view != null) {
            TransitionManager.beginDelayedTransition(binding.swipeRefreshLayout, Fade())
            binding.noEmailLayout.visibility = View.VISIBLE
            binding.emailsLayout.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance() = EmailServiceFragment()
    }
}
