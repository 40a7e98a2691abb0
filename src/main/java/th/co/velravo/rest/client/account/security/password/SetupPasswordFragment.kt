/*
 * Runs a three-page flow in a ViewPager2 that cannot be swiped: an intro page, a password form and
 * a confirmation page. As the contract's view, it sends form saves to the presenter's
 * changePassword. The presenter's callbacks toggle a progress dialog, forward errors to the form
 * page, move to the confirmation page on success, or schedule an app restart on a main-thread
 * handler. The page fragments are built as fields before onCreate runs, and onCreate swaps in the
 * restored pages after recreation. A scroll callback sets the title and close button for each
 * page.
 */
package th.co.velravo.rest.client.account.security.password

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import de.miverix.android.R
import de.miverix.android.common.ext.toast
import de.miverix.android.common.ui.dialogs.ProgressDialog
import de.miverix.android.databinding.ChangePasswordFragmentBinding
import th.co.velravo.rest.client.account.security.password.view.PasswordChangedFragment
import th.co.velravo.rest.client.account.security.password.view.PasswordChangedFragment.PasswordChangedActionListener
import th.co.velravo.rest.client.account.security.password.view.PasswordFormFragment
import th.co.velravo.rest.client.account.security.password.view.PasswordFormFragment.PasswordFormActionListener
import th.co.velravo.rest.client.account.security.password.view.PasswordInfoFragment
import th.co.velravo.rest.client.account.security.password.view.PasswordInfoFragment.PasswordInfoActionListener
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.settings.account.password.ChangePasswordActivity
import th.co.velravo.rest.client.settings.account.recovery.contacts.AccountRecoveryContactsActivity

/**
 * Used as the adapter's item count and as the offscreen limit; positions 0 to 2 are also
 * hard-coded in createFragment and onPageScrolled.
 */
private const val NUM_PAGES = 3

/**
 *
 * Fragment for users who do not have a password set or
 * whose password was invalidated
 */
class SetupPasswordFragment : BaseFragment(), SetupPasswordContract.View {

    /**
     * Inflated in onCreate without a parent, and onCreateView only returns its root.
     */
    private lateinit var binding: ChangePasswordFragmentBinding
    private lateinit var viewPager: ViewPager2
    // The pager adapter, which provides the pages to the view pager widget
    private var pagerAdapter: SetupPasswordAdapter? = null

    /**
     * Must be assigned before the form's save button is used, because the form listener calls it
     * directly.
     */
    override lateinit var presenter: SetupPasswordContract.Presenter
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangePasswordFragmentBinding.inflate(layoutInflater)
        // After recreation the pager shows the pages the fragment manager restored (the adapter tags
        // them f0 to f2), not the ones built below; they get the listeners and the form's place.
        (parentFragmentManager.findFragmentByTag("f0") as? PasswordInfoFragment)?.listener = passwordSetupInfoListener
        (parentFragmentManager.findFragmentByTag("f1") as? PasswordFormFragment)?.let {
            // The restored form must also replace the field, or onCurrentPasswordIsIncorrect and
            // onPasswordFailedCountExceed would reach a page that is not on screen.
            it.listener = passwordFormListener
            passwordFormFragment = it
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        viewPager = binding.viewPager
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()

        binding.closeButton.setOnClickListener {
            // On the confirmation page, close restarts the app at once and cancels any pending
            // timed restart so it runs only once; on the other pages it only finishes the
            // activity.
            if (viewPager.currentItem == 2) {
                handler.removeCallbacks(restartApplicationRunnable)
                handler.postDelayed(restartApplicationRunnable, 0)
            } else {
                activity?.finish()
            }
        }

        val params = arguments
        // Missing arguments or a false flag leave the pager on page 0; true opens the form page
        // directly.
        if (params != null && params.getBoolean(SetupPasswordActivity.SKIP_INTRO_FRAGMENT, false)) {
            viewPager.setCurrentItem(1)
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun setLoadingIndicator(active: Boolean) {
        // Returns before any dialog is created when the view is gone, for example on a presenter
        // callback after onDestroyView.
        if (view == null) {
            return
        }

        // Created lazily on first use, then reused for every show and dismiss.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(fragmentManager)
        }

        if (active) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    override fun showMessage(message: String) {
        activity.toast(message)
    }

    override fun onCurrentPasswordIsIncorrect() {
        passwordFormFragment.onCurrentPasswordIsIncorrect()
    }

    override fun onPasswordFailedCountExceed() {
        passwordFormFragment.onPasswordFailedCountExceed()
    }

    override fun onPasswordSuccessfullyChanged() {
        // Selecting page 2 triggers onPageScrolled, which blanks the title and hides the close
        // button.
        viewPager.currentItem = 2
    }

    override fun onAccountAuthenticated() {
        // Removing before posting keeps only one restart pending, timed from the latest call.
        handler.removeCallbacks(restartApplicationRunnable)
        handler.postDelayed(restartApplicationRunnable, RESTART_APPLICATION_TIMEOUT)
    }

    /**
     * The listeners must stay above the page fields below, because Kotlin initializes properties
     * in declaration order and the page constructors take these listeners.
     */
    private val passwordFormListener = object: PasswordFormActionListener {
        override fun onSaveButtonClicked(currentPassword: String, newPassword: String) {
            presenter.changePassword(currentPassword, newPassword)
        }

        override fun onForgetPasswordButtonClicked() {
            showAccountRecoveryActivity()
        }
    }

    private val passwordSetupInfoListener = object: PasswordInfoActionListener {
        override fun onChangePasswordButtonClicked() {
            openChangePassword()
        }

        // Remind later only closes the activity, so the password stays unchanged.
        override fun onRemindLaterButtonClicked() {
            activity?.finish()
        }
    }

    private val passwordChangedListener = object : PasswordChangedActionListener {
    }

    /**
     * Built eagerly with their listeners. The adapter hands out these same instances instead of
     * creating new ones; after recreation onCreate puts the restored form in its place.
     */
    private val passwordInfoFragment = PasswordInfoFragment(passwordSetupInfoListener)
    private var passwordFormFragment = PasswordFormFragment(passwordFormListener)
    private val passwordChangedFragment = PasswordChangedFragment(passwordChangedListener)

    /**
     * Bound to the main looper, so the restart runnable runs on the UI thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Relaunches the package's launcher activity. NEW_TASK with CLEAR_TASK clears the existing
     * task first. Nothing happens when the fragment is detached or the package has no launch
     * intent.
     */
    private val restartApplicationRunnable = Runnable {
        if(activity != null) {
            val i = activity!!.baseContext.packageManager
                    .getLaunchIntentForPackage(activity!!.baseContext.packageName)
            if (i != null) {
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)
            }
        }
    }

    private fun initViewPager() {
        // Without an activity the adapter is never set and the pager stays empty.
        val pureActivity = activity ?: return

        // Instantiate the pager adapter.
        pagerAdapter = SetupPasswordAdapter(pureActivity)
        viewPager.offscreenPageLimit = NUM_PAGES
        viewPager.adapter = pagerAdapter
        // With user input off, pages change only through currentItem set by code.
        viewPager.isUserInputEnabled = false
        viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
                // During a scroll, position is the page on the left. For example, going from 1 to
                // 2 reports 1 until the pager settles, then 2, which clears the title and hides
                // close.
                if (position == 0) {
                    binding.setupPasswordTitleTextView.text = viewPager.resources.getString(R.string.security_check_title_1)
                    binding.closeButton.visibility = View.VISIBLE
                } else if (position == 1) {
                    binding.setupPasswordTitleTextView.text = viewPager.resources.getString(R.string.security_check_title_2)
                    binding.closeButton.visibility = View.VISIBLE
                } else if (position == 2) {
                    binding.setupPasswordTitleTextView.text = ""
                    binding.closeButton.visibility = View.INVISIBLE
                }
            }

        })
    }

    /**
     * Opens the recovery contacts screen for the account, then finishes this activity even when no
     * activity was attached to start it.
     */
    private fun showAccountRecoveryActivity() {
        val context = activity
        if(context != null) {
            context.startActivity(AccountRecoveryContactsActivity.newIntent(requireContext(), account))
        }
        activity?.finish()
    }

    /**
     * Follows the same pattern as the recovery screen: open the change-password screen, then
     * always finish.
     */
    private fun openChangePassword() {
        activity?.let {
            it.startActivity(ChangePasswordActivity.newIntent(requireContext(), account))
        }
        activity?.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        pagerAdapter = null
    }

    /**
     * The adapter belongs to the activity, so pages go into the activity's fragment manager with
     * tags "f" plus position. That is why onCreate looks them up through parentFragmentManager.
     */
    private inner class SetupPasswordAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int = NUM_PAGES

        /**
         * Returns the prebuilt instances instead of new ones; any out-of-range position falls back
         * to the intro page.
         */
        override fun createFragment(position: Int): Fragment {
            return when(position) {
                0 -> passwordInfoFragment
                1 -> passwordFormFragment
                2 -> passwordChangedFragment
                else -> passwordInfoFragment
            }
        }
    }

    companion object {
        // 3000ms timeout to restart the app after user has successfully authenticated
        private const val RESTART_APPLICATION_TIMEOUT = (1 * 3 * 1000).toLong()

        /**
         * No arguments are set here; the activity assigns them after adding the fragment.
         */
        fun newInstance(): SetupPasswordFragment {
            return SetupPasswordFragment()
        }
    }
}
