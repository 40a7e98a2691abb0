/*
 * Implements the login view. It checks that both fields are filled, passes the trimmed credentials
 * to the presenter, and answers its callbacks with a progress dialog, toasts, or a restart of the
 * app with the new account. The binding is inflated in onCreate, before onCreateView returns its
 * root. The presenter is assigned from outside by AddAccountPresenter's init. The progress dialog
 * is created on the first loading change and follows onResume and onStop.
 */
package th.co.velravo.rest.client.account.addaccount

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import de.miverix.android.R
import de.miverix.android.common.ext.toast
import de.miverix.android.common.ui.dialogs.ProgressDialog
import de.miverix.android.databinding.AddAccountFragmentBinding
import org.joda.time.DateTime
import th.co.velravo.rest.client.account.trial.TrialAccountManager
import th.co.velravo.rest.client.application.ApplicationLoadingActivity
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.client.settings.account.recovery.RecoveryAccountActivity
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 *  The login page.
 */
class AddAccountFragment : BaseFragment(), AddAccountContract.View, View.OnClickListener {

    /**
     * Set by AddAccountPresenter's init; reading it before that presenter exists throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: AddAccountContract.Presenter

    private lateinit var binding: AddAccountFragmentBinding
    private var progressDialog: ProgressDialog? = null

    companion object {
        private const val FUTURE_ACTIVE_DATE_FORMAT = "dd MM YYYY"

        fun newInstance(): AddAccountFragment {
            return AddAccountFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so onCreateView only returns this same root, and the binding
        // lives as long as the fragment.
        binding = AddAccountFragmentBinding.inflate(layoutInflater)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        setHasOptionsMenu(true)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.forgetPasswordButton.setOnClickListener(this)
        binding.loginButton.setOnClickListener(this)
    }

    /**
     * The Up item is passed to the host activity's back handling, and false is returned for it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.getItemId() == android.R.id.home) {
            // This ID represents the Home or Up button.
            onBackPressed()
            false
        } else super.onOptionsItemSelected(item)
    }

    private fun onBackPressed() {
        val activity = activity
        activity?.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        progressDialog?.onResume()
    }

    override fun onStop() {
        super.onStop()
        progressDialog?.onStop()
    }

    override fun onClick(v: View) {
        when (v) {
            binding.loginButton -> {
                // The username is checked first, so with both fields empty only the username toast
                // shows. Both checks test the raw text; trimming happens only when the values are
                // sent.
                if (binding.usernameTextInput.text.isNullOrEmpty()) {
                    activity.toast(getString(R.string.username_empty_text))
                } else if (binding.passwordTextInput.text.isNullOrEmpty()) {
                    activity.toast(getString(R.string.password_empty_text))
                } else {
                    presenter.addAccount(binding.usernameTextInput.text.toString().trim(), binding.passwordTextInput.text.toString().trim())
                }
            }
            binding.forgetPasswordButton -> showAccountRecoveryActivity()
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Calls that arrive after the view is destroyed are ignored, so a late presenter reply
        // does not touch the dialog.
        if (view == null) {
            return
        }

        // Built once and reused, so every show and dismiss goes to the same dialog instance.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(childFragmentManager)
        }

        if (active) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    override fun onAddedAccountSuccess(account: UserAccount) {
        // startActivity returns at once, so the tracking calls below still run with this
        // fragment's context. They reset the timestamp for the new account's id and log a sign-in
        // with type account_added.
        TrialAccountManager.onAccountAdded()
        restartApplication(account)
        TrackingManager.getInstance(requireContext()).resetTrackingTimeStamp(account.userAccountId)
        TrackingManager.getInstance(requireContext()).tracking(account, TrackableFunction.APP_SIGN_IN, listOf(TrackingProperty("type", "account_added")))
    }

    private fun restartApplication(account: UserAccount) {
        val loginIntent = ApplicationLoadingActivity.newIntent(requireContext(), account)
        // NEW_TASK with CLEAR_TASK empties the current task, so the loading activity starts alone
        // and Back cannot return to this login page.
        loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity?.startActivity(loginIntent)
    }

    private fun showAccountRecoveryActivity() {
        activity?.startActivity(RecoveryAccountActivity.newIntent(requireContext()))
    }

    override fun showMessage(message: String?) {
        // Null or empty text is dropped without a toast, which also covers a missing context in
        // the resource-id overload.
        if (!message.isNullOrEmpty()) {
            activity.toast(message)
        }
    }

    override fun showMessage(messageId: Int) {
        showMessage(context?.getString(messageId))
    }

    override fun onAccountIsAlreadyExisted() {
        showMessage(context?.getString(R.string.user_already_exist))
    }

    /**
     * The date fills the resource's placeholder with the pattern, e.g. 5 March gives "05 03"
     * followed by the year. Html.fromHtml then turns the result back into plain text so markup in
     * the resource is not shown. msg!! throws if the fragment has no context.
     */
    override fun onAccountActiveInFuture(activeDate: DateTime) {
        val msg = context?.getString(R.string.login_account_active_in_future)
        // API 24 and above use the overload with flags; older versions fall back to the
        // single-argument form.
        val formattedText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(String.format(msg!!, activeDate.toString(FUTURE_ACTIVE_DATE_FORMAT)), Html.FROM_HTML_MODE_LEGACY).toString()

        } else {
            Html.fromHtml(String.format(msg!!, activeDate.toString(FUTURE_ACTIVE_DATE_FORMAT))).toString()

        }
        showMessage(formattedText)
    }

}
