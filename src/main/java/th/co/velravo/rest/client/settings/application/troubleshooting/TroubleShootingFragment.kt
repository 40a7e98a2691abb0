/*
 * Shows the troubleshooting screen, with a reset button, a confirmation dialog and a progress
 * dialog driven by the presenter. The button asks for confirmation, and only a yes reaches
 * presenter.resetApplication. The presenter then reports back through setLoadingIndicator,
 * showMessage and onApplicationReset. The last of these shows a result dialog that depends on
 * whether system notifications are enabled, and calls onClearCache on each CallHistoryFragment in
 * the activity.
 */
package th.co.velravo.rest.client.settings.application.troubleshooting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.NotificationManagerCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import de.miverix.android.R
import de.miverix.android.calls.ui.CallHistoryFragment
import de.miverix.android.common.ui.dialogs.ProgressDialog
import de.miverix.android.databinding.FragmentTroubleshootingBinding

import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.utils.makeToast

class TroubleShootingFragment : BaseFragment(), TroubleShootingContract.View {

    override var presenter: TroubleShootingContract.Presenter? = null

    /**
     * Inflated once in onCreate, so each onCreateView returns the same root view for this fragment
     * instance.
     */
    lateinit var binding: FragmentTroubleshootingBinding

    /**
     * Created on first show and tied to the parent fragment manager.
     */
    private val progressDialog: ProgressDialog by lazy { ProgressDialog(parentFragmentManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentTroubleshootingBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListener()
    }

    private fun initListener() {
        binding.resetButton.setOnClickListener {
            resetApplication()
        }
    }

    override fun setLoadingIndicator(isActive: Boolean) {
        when (isActive) {
            true -> progressDialog.show()
            false -> progressDialog.dismiss()
        }
    }

    override fun onApplicationReset() {
        showApplicationResetSuccessfulDialog()
        notifyCallHistoryFragment()
    }

    override fun showMessage(message: String) {
        // Nothing is shown once the fragment is detached from its activity.
        activity?.makeToast(message)
    }

    /**
     * Asks for confirmation before resetting the application.
     */
    private fun resetApplication() {
        // The No button only closes the dialog; Yes calls the presenter, and nothing happens while
        // no presenter is set.
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(resources.getString(R.string.magic_button))
                .setMessage(resources.getString(R.string.magic_button_confirm_text))
                .setNegativeButton(R.string.notification_no) { _, _ ->

                }
                .setPositiveButton(R.string.yes) { _, _ ->
                    presenter?.resetApplication()
                }
                .show()
    }

    private fun showApplicationResetSuccessfulDialog() {
        // Returns without a dialog when the fragment is no longer attached.
        val context = (context ?: return)
        // With notifications allowed, the user just confirms; otherwise the message names the app
        // and offers a way to the system notification settings. Neither dialog can be cancelled by
        // tapping outside.
        if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            MaterialAlertDialogBuilder(requireContext())
                    .setCancelable(false)
                    .setMessage(R.string.success_register_push)
                    .setPositiveButton(R.string.ok) { _, _ ->

                    }.show()
        } else {
            MaterialAlertDialogBuilder(requireContext())
                    .setCancelable(false)
                    .setMessage(
                            String.format(
                                    context.getString(R.string.success_register_push_only_in_app),
                                    context.getString(th.co.velravo.rest.R.string.app_name)
                            )
                    )
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .setPositiveButton(R.string.settings) { _, _ ->
                        val intent = Intent().apply {
                            // Older Android releases read the app_package and app_uid extras and
                            // newer ones read android.provider.extra.APP_PACKAGE, so one intent
                            // covers both.
                            action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            putExtra("app_package", context.packageName)
                            putExtra("app_uid", context.applicationInfo.uid)
                            putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                        }
                        context.startActivity(intent)
                    }.show()
        }
    }


    private fun notifyCallHistoryFragment() {
        // Only fragments added directly to the activity's fragment manager are checked; nested
        // child fragments are not reached.
        activity?.supportFragmentManager?.fragments?.forEach {
            if (it is CallHistoryFragment) it.onClearCache()
        }
    }

    companion object {

        fun newInstance(): TroubleShootingFragment {
            return TroubleShootingFragment()
        }
    }
}
