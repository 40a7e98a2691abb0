/*
 * Shows an account's fax numbers, or, when there are none, a form to ask for the fax service. On
 * view creation it wires the list, pull-to-refresh and the form buttons, then asks the presenter
 * for numbers twice. The presenter answers through the FaxNumbersContract.View methods, which swap
 * between the list layout and the no-fax layout or show a toast or snack bar. The presenter is set
 * from outside and may be null, in which case fetches and requests are skipped.
 */
package th.co.velravo.rest.client.settings.faxes

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentFaxNumbersBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.settings.faxes.adapter.FaxNumbersAdapter
import th.co.velravo.rest.model.phoneservice.FaxNumber

class FaxNumbersFragment : BaseFragment(), FaxNumbersContract.View {

    override var presenter: FaxNumbersContract.Presenter? = null
    /**
     * Inflated once per fragment instance in onCreate, so every onCreateView returns the same
     * root, and the callbacks below can reach the binding even when no view is attached.
     */
    lateinit var binding: FragmentFaxNumbersBinding
    private var adapter: FaxNumbersAdapter? = null
    private var proTips: List<String>? = null
    /**
     * Kept so that a new message can dismiss the one still showing.
     */
    private var snackBar: Snackbar? = null

    companion object {
        fun newInstance(): FaxNumbersFragment {
            return FaxNumbersFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentFaxNumbersBinding.inflate(layoutInflater)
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
        initListener()
        // The first call passes isRemote false and the second true, one straight after the other,
        // both with the same account.
        presenter?.fetchFaxNumbers(account, false)
        presenter?.fetchFaxNumbers(account, true)
    }

    private fun initListener() {
        // The contact and cancel buttons flip between the no-fax layout and the request form with
        // a fade; cancel also hides the keyboard.
        binding.contactButton.setOnClickListener {
            TransitionManager.beginDelayedTransition(
                binding.requestFaxServiceLayout as ViewGroup,
                Fade()
            )
            binding.noFaxLayout.visibility = View.GONE
            binding.requestFaxServiceLayout.visibility = View.VISIBLE
        }

        binding.cancelButton.setOnClickListener {
            TransitionManager.beginDelayedTransition(
                binding.requestFaxServiceLayout as ViewGroup,
                Fade()
            )
            binding.noFaxLayout.visibility = View.VISIBLE
            binding.requestFaxServiceLayout.visibility = View.GONE
            view?.hideKeyboard()
        }

        binding.sendButton.setOnClickListener {
            val text = binding.messageTextInput.text

            // Null or empty input sends nothing; the TextWatcher below also keeps the button
            // disabled while the field is empty.
            if (text.isNullOrEmpty()) return@setOnClickListener

            // The typed text is not cleared, so reopening the form shows it again.
            presenter?.requestFaxNumber(account, text.toString())
            TransitionManager.beginDelayedTransition(
                binding.requestFaxServiceLayout as ViewGroup,
                Fade()
            )
            binding.noFaxLayout.visibility = View.VISIBLE
            binding.requestFaxServiceLayout.visibility = View.GONE
            view?.hideKeyboard()
        }

        binding.messageTextInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                binding.sendButton.isEnabled = !text.isNullOrEmpty()
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        })
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = linearLayoutManager
        adapter = FaxNumbersAdapter()
        binding.recyclerView.adapter = adapter

        // proTips is set just before, so the let block runs each time: the tip panel shows one tip
        // with its separator line hidden.
        proTips = listOf(getString(R.string.fax_number_pro_tip_1))
        proTips?.let {
            binding.proTipLL.visibility = View.VISIBLE
            binding.proTipLL.setProTips(it, false)
            binding.proTipLL.findViewById<View>(R.id.separatorLine).visibility = View.GONE
        }
    }

    private fun initSwipeLayout() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter?.fetchFaxNumbers(account, true)
            // The pull-to-refresh spinner stops at once; progress during the fetch shows only
            // through setLoadingIndicator.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Without a view there is nothing on screen to update, so the call does nothing.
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

    override fun onFaxNumbersLoaded(faxNumbers: List<FaxNumber>) {
        // The adapter's data is replaced even when there is no view; only the layout swap needs
        // one.
        adapter?.datasource = faxNumbers
        adapter?.notifyDataSetChanged()
        if (view != null) {
            TransitionManager.beginDelayedTransition(
                binding.swipeRefreshLayout,
                Fade()
            )
            binding.faxNumberLayout.visibility = View.VISIBLE
            binding.noFaxLayout.visibility = View.GONE
        }
    }

    /**
     * Hides the list and brings back the no-fax layout, from which the contact button opens the
     * request form.
     */
    override fun onFaxNumberEmpty() {
        if (view != null) {
            TransitionManager.beginDelayedTransition(
                binding.swipeRefreshLayout,
                Fade()
            )
            binding.noFaxLayout.visibility = View.VISIBLE
            binding.faxNumberLayout.visibility = View.GONE
        }
    }

    /**
     * A null message or a missing view shows nothing. Otherwise any snack bar this fragment still
     * shows is dismissed first, so at most one of its snack bars is visible.
     */
    private fun showSnackBar(message: String?) {
        message?.let { msg ->
            view?.let { parentView ->

                snackBar?.dismiss()

                snackBar = Snackbar.make(
                    parentView,
                    msg,
                    Snackbar.LENGTH_LONG
                )

                snackBar?.show()
            }
        }
    }

    /**
     * Confirms with a long snack bar that the request was sent; the form was already hidden when
     * send was tapped.
     */
    override fun onServiceRequested() {
        showSnackBar(getString(R.string.service_request_message_sent))
    }
}
