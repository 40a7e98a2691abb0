/*
 * Shows a switch for app notifications. Its first state comes from the default preferences key
 * "notification", which is true when absent. Each user toggle goes to the presenter's
 * setNotificationEnable, and the presenter drives the screen back through the View methods; the
 * indicator and switch calls do nothing while no view exists.
 */
package th.co.velravo.rest.client.settings.application.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.miverix.android.common.ui.dialogs.ProgressDialog
import de.miverix.android.databinding.FragmentAppNotificationBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.settings.utils.PreferencesUtils
import th.co.velravo.rest.client.utils.makeToast

class AppNotificationFragment : BaseFragment(), AppNotificationContract.View {

    companion object {

        fun newInstance() = AppNotificationFragment()
    }

    override var presenter: AppNotificationContract.Presenter? = null

    private val progressDialog by lazy {
        // Built on first use, and the fragment manager it captures then is kept for this
        // fragment's lifetime.
        ProgressDialog(parentFragmentManager)
    }

    private val preferences by lazy {
        PreferencesUtils(requireContext()).getDefaultPreferences()
    }

    lateinit var binding: FragmentAppNotificationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentAppNotificationBinding.inflate(layoutInflater)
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

        initViews()
        // The switch is set before the listener is attached, so the stored value is not sent to
        // the presenter as a change.
        initListener()
    }

    private fun initViews() {
        val isEnable = preferences.getBoolean("notification", true)
        binding.appNotificationSwitch.isChecked = isEnable
    }

    private fun initListener() {
        binding.appNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter?.setNotificationEnable(isChecked)
        }
    }

    override fun setLoadingIndicator(isActive: Boolean) {
        if (view == null) return
        if (isActive) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    override fun showMessage(message: String) {
        // If the fragment is no longer attached to an activity, the message is dropped.
        activity?.run { this.makeToast(message) }
    }

    override fun setNotificationSwitch(isChecked: Boolean) {
        if (view == null) return
        // Setting isChecked fires the listener from initListener when the value changes, which
        // calls setNotificationEnable again.
        binding.appNotificationSwitch.isChecked = isChecked
    }
}
