/*
 * Shows whether the waiting queue is active, as a switch plus a coloured status badge, and sends
 * user switch changes to the presenter. The binding is inflated in onCreate and its root is
 * returned as the view. On view creation the presenter is asked twice: first with isRemote false,
 * then true. Each loaded status repaints the switch and badge. The presenter must be set before
 * onViewCreated, since every presenter call is skipped while it is null.
 */
package th.co.velravo.rest.client.settings.waitingqueue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentWaitingQueueBinding
import th.co.velravo.rest.client.component.BaseFragment

class WaitingQueueFragment : BaseFragment(), WaitingQueueContract.View {

    override var presenter: WaitingQueueContract.Presenter? = null

    lateinit var binding: FragmentWaitingQueueBinding

    private var snackBar: Snackbar? = null

    companion object {
        fun newInstance() = WaitingQueueFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, so onCreateView hands back this same root.
        binding = FragmentWaitingQueueBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initSwipeLayout()
        // The non-remote result can paint the screen first. The remote call then shows the
        // indicator and overwrites it.
        presenter?.getWaitingQueueStatus(account, false)
        presenter?.getWaitingQueueStatus(account, true)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initSwipeLayout() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Pull to refresh only stops the spinner and does not reload the status.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Skips indicator changes when the fragment has no view, for example when a callback
        // arrives after the view is gone.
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

    override fun onWaitingQueueStatusLoaded(isActive: Boolean) {
        binding.apply {
            // Detaching first keeps the programmatic isChecked change from calling
            // updateWaitingQueueStatus. Otherwise every loaded status would trigger another
            // update.
            waitingQueueSwitch.setOnCheckedChangeListener(null)
            waitingQueueSwitch.isChecked = isActive

            if (isActive) {
                statusLayout.setBackgroundResource(R.drawable.shape_round_enable)
                statusTextView.text = getString(R.string.active)
                statusTextView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.status_active
                    )
                )
            } else {
                statusLayout.setBackgroundResource(R.drawable.shape_round_disable)
                statusTextView.text = getString(R.string.inactive)
                statusTextView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.status_inactive
                    )
                )
            }

            // Reattached only here, so switch toggles reach the presenter only after the first
            // status has loaded.
            waitingQueueSwitch.setOnCheckedChangeListener(onCheckedListener)
        }
    }

    override fun showSnackBar(message: String?) {
        if (message != null) {
            view?.let {
                // Dismissing the previous snackbar keeps at most one on screen.
                snackBar?.dismiss()
                snackBar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
                snackBar?.show()
            }
        }
    }

    override fun showSnackBar(resId: Int) {
        view?.let {
            snackBar?.dismiss()
            snackBar = Snackbar.make(it, resId, Snackbar.LENGTH_LONG)
            snackBar?.show()
        }
    }

    /**
     * Sends only switch changes made while it is attached. onWaitingQueueStatusLoaded removes it
     * around its own updates.
     */
    private val onCheckedListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            presenter?.updateWaitingQueueStatus(account, isChecked)
        }
}
