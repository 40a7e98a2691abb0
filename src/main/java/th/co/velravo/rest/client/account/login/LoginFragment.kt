/*
 * Runs the sign-in screen: it checks that both fields are filled in, hands the trimmed credentials
 * to the presenter, and the presenter reports back through setLoadingIndicator, onLoginSuccess and
 * showMessage. On success it resets and records sign-in tracking for the account. On Android 13
 * and later, when notifications are off and not yet permitted, it asks for notification permission
 * first. It then finishes the host activity and opens ApplicationLoadingActivity with the account.
 * The account is kept in a field so the permission result callback, which arrives later, can store
 * the choice and continue.
 */
package th.co.velravo.rest.client.account.login

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import de.miverix.android.R
import de.miverix.android.common.ext.hideSoftKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.LoginFragmentBinding
import th.co.velravo.rest.client.application.ApplicationLoadingActivity
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.client.settings.account.recovery.RecoveryAccountActivity
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.useraccount.UserAccount

class LoginFragment : BaseFragment(), LoginContract.View, View.OnClickListener {

    override lateinit var presenter: LoginContract.Presenter
    private lateinit var binding: LoginFragmentBinding

    /**
     * Stays null until onLoginSuccess. While it is null, the permission callback only shows its
     * toast and navigates nowhere.
     */
    private var userAccount: UserAccount? = null

    private val notificationManager: NotificationManager by lazy {
        requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * constructed, as the result API requires. Granted writes 1 and denied writes 0 to
     * notificationEnable; both then continue the login. If setting is null, the flag is skipped
     * but navigation still happens.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                (activity as Activity?).toast(getString(R.string.notification_permission_granted))
                userAccount?.let {
                    it.setting?.notificationEnable = 1
                    postLoginSuccess(it)
                }
            } else {
                userAccount?.let {
                    it.setting?.notificationEnable = 0
                    postLoginSuccess(it)
                }
            }
        }

    companion object {
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated once per fragment instance, so each onCreateView returns this
        // same root.
        binding = LoginFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only these two views get this listener, so only their branches in onClick can fire from
        // here.
        binding.loginTextview.setOnClickListener(this)
        binding.forgotPasswordTextview.setOnClickListener(this)
    }

    override fun onClick(v: View) {

        when (v) {
            binding.loginTitleTv -> {
            }

            binding.loginTextview -> loginButtonClicked()

            binding.forgotPasswordTextview -> {
                this.activity?.apply {
                    hideSoftKeyboard()
                }
                // Starting recovery is posted 50 ms later on the main thread, so it runs after the
                // keyboard hide request has been issued.
                Handler(Looper.getMainLooper()).postDelayed({
                    showAccountRecoveryActivity()
                }, 50)
            }
        }
    }

    private fun loginButtonClicked() {
        // Emptiness is checked before trimming, so input such as "  " passes here and reaches the
        // presenter as an empty string.
        if (binding.usernameTextInput.text.isNullOrEmpty()) {
            (activity as Activity?).toast(getString(R.string.username_empty_text))
            return
        }

        if (binding.passwordTextInput.text.isNullOrEmpty()) {
            (activity as Activity?).toast(getString(R.string.password_empty_text))
            return
        }

        this.activity?.apply {
            hideSoftKeyboard()
        }

        val username = binding.usernameTextInput.text.toString().trim()
        val password = binding.passwordTextInput.text.toString().trim()
        presenter.login(username, password)
    }


    /**
     * The form is made INVISIBLE rather than GONE, so it keeps its space while the loading view
     * covers it.
     */
    override fun setLoadingIndicator(isActive: Boolean) {
        if (isActive) {
            binding.loadingView.visibility = View.VISIBLE
            binding.loginLayout.visibility = View.INVISIBLE
        } else {
            binding.loadingView.visibility = View.GONE
            binding.loginLayout.visibility = View.VISIBLE
        }
    }

    override fun onLoginSuccess(userAccount: UserAccount) {
        // If the fragment is detached, this returns before any tracking or navigation.
        val context = this.context ?: return
        this.userAccount = userAccount
        // The timestamp is reset for this account before the sign-in event is recorded, so the
        // event is tracked after the reset.
        TrackingManager.getInstance(context).resetTrackingTimeStamp(userAccount.userAccountId)
        TrackingManager.getInstance(context).tracking(
            userAccount,
            TrackableFunction.APP_SIGN_IN,
            listOf(
                TrackingProperty("type", "account_signed_in")
            )
        )

        // Below API 24 this goes straight on. With notifications already on, or permission already
        // granted, or below API 33, it continues without touching notificationEnable. Only on API
        // 33 and later, with notifications off and no permission, does it ask. That is the only
        // path that sets the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Checks whether notifications are enabled or not
            val isNotificationEnabledAtDevice: Boolean =
                notificationManager.areNotificationsEnabled()
            if (!isNotificationEnabledAtDevice) {
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // You can directly ask for the permission if you have more than android 12
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        postLoginSuccess(userAccount)
                    }
                } else {
                    postLoginSuccess(userAccount)
                }
            } else {
                postLoginSuccess(userAccount)
            }
        } else {
            postLoginSuccess(userAccount)
        }
    }

    private fun postLoginSuccess(userAccount: UserAccount) {
        // finish only schedules the activity's end, so the same activity can still start the next
        // screen on the following call.
        activity?.finish()
        activity?.startActivity(
            ApplicationLoadingActivity.newIntent(
                requireContext(),
                userAccount
            )
        )
    }

    private fun showAccountRecoveryActivity() {
        activity?.startActivity(
            RecoveryAccountActivity.newIntent(
                requireContext()
            )
        )
    }

    /**
     * The message is shown as a toast on the host activity. This is also the route for login
     * errors passed on by the presenter.
     */
    override fun showMessage(message: String) = (activity as Activity?).toast(message)
}
