/*
 * Shows a dialog listing the user's accounts and lets them switch account, add one, manage
 * accounts, sign out, or open the privacy or terms page in a web view. The binding is inflated in
 * onCreate and returned as the dialog's view. onViewCreated builds the adapter around the shared
 * click listener, wires the buttons, attaches the adapter to the list and creates the
 * FlutterHelper. Every onResume reloads the accounts into the adapter. Switching and logging out
 * are handed to the presenter, and restartApplication relaunches the app either for a given
 * account or from its launch intent.
 */
package th.co.velravo.rest.client.account.dialog

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import de.miverix.android.R
import de.miverix.android.databinding.AccountsDialogFragmentBinding
import de.miverix.android.main.FlutterHelper
import de.miverix.android.main.MainActivity_
import de.miverix.android.selfsetup.ui.WebViewActivity

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.adapter.AccountsDialogAdapter
import th.co.velravo.rest.client.account.addaccount.AddAccountActivity
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.list.AccountListActivity
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.useraccount.UserAccount

class AccountsDialogFragment : DialogFragment(), AccountsDialogContract.View {

    companion object {
        const val TAG = "AccountsDialogFragment"
    }

    /**
     * Set from outside. Every call goes through ?., so while it is null, switching and logging out
     * do nothing, and a switch also never reaches the dismiss callback, so the dialog stays open.
     */
    override var presenter: AccountsDialogContract.Presenter? = null

    /**
     * Created on first use, which is the onResume fetch or a click handler. requireContext means
     * that first use must happen while the fragment is attached.
     */
    private val accountManager: AccountManager by lazy {
        Injection.provideAccountManager(requireContext())
    }
    private lateinit var binding: AccountsDialogFragmentBinding
    private lateinit var accountsAdapter: AccountsDialogAdapter

    /**
     * Assigned in onViewCreated, so it is ready before the user can reach the sign-out item that
     * uses it.
     */
    private lateinit var flutterHelper: FlutterHelper

    private val accountItemListener = object : AccountsDialogAdapter.AccountItemListener {
        override fun onAccountItemClicked(account: UserAccount, position: Int) {
            // if user click account item at positing 0, we assume that this account is active account
            if (position == 0) {
                dismiss()
            } else {
                // The dialog closes only when the presenter runs this completion lambda, not when
                // the switch starts.
                presenter?.switchAccount(account) {
                    dismiss()
                }
            }
        }

        override fun onAddAccountItemClicked() {
            val addAccountIntent = Intent(activity, AddAccountActivity::class.java)
            startActivity(addAccountIntent)
            // The add-account screen is started first and the dialog is closed right after.
            dismiss()
        }

        override fun onManageAccountItemClicked() {

            //retrieve the active account
            accountManager.getActiveAccount(object : AccountsDataSource.GetDataCallback<UserAccount> {
                // Navigation and dismissal happen only after the active account has loaded. On
                // error nothing starts and the dialog stays open.
                override fun onDataLoaded(result: UserAccount) {
                    val accountListIntent =
                        Intent(activity, AccountListActivity::class.java).apply {
                            //pass the user data as argument for the next activity to handle
                            putExtra("intent_extra_account", result as Parcelable)
                        }
                    startActivity(accountListIntent)
                    dismiss()
                }

                override fun onError(error: String?) {
                    //do nothing

                }
            })
        }

        // Sign-out goes through confirmation, then loading all accounts, tracking, the
        // Flutter-side logout and finally the presenter's logout with the whole list. A cancel
        // stops it at the first step.
        override fun onSignOutItemClicked() {
            showLogoutConfirmationDialog {
                if (it) {
                    //after confirming, track the sign out and log out all accounts
                    accountManager.getAccounts(object :
                        AccountsDataSource.LoadDataListCallback<UserAccount> {
                        override fun onDataListLoaded(result: List<UserAccount>) {

                            // Only active accounts get an APP_SIGN_OUT event, and each active
                            // account in the list gets its own event.
                            result.forEach { userAccount ->
                                if (userAccount.active) {
                                    TrackingManager.getInstance(requireContext()).tracking(
                                        userAccount,
                                        TrackableFunction.APP_SIGN_OUT,
                                        listOf(
                                            TrackingProperty(
                                                "type",
                                                "all_account_signed_out"
                                            )
                                        )
                                    )

                                }
                            }

                            // presenter.logout receives every loaded account, but only after the
                            // Flutter side reports a successful logout. If it reports false, no
                            // account is logged out here.
                            flutterHelper.onUserLogout(null) { loggedOut, _ ->
                                if (loggedOut) {
                                    presenter?.logout(result)
                                }
                            }
                        }

                        override fun onError(error: String?) {
                            // do nothing
                        }
                    })


                }
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated here, before onCreateView, so binding is already set when onCreateView returns
        // its root.
        binding = AccountsDialogFragmentBinding.inflate(layoutInflater)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = inflater.inflate(R.layout.accounts_dialog_fragment, container, false)
        // requestFeature has to be called before the window's content is set, which is why the
        // window is set up here rather than after the view is attached.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAccounts()
        initListeners()
        // Must run after initAccounts: it reads the lateinit accountsAdapter, which initAccounts
        // assigns.
        initRecycleView()
        // This helper is tied to the view's lifecycle owner and is later used for the Flutter-side
        // logout during sign-out.
        flutterHelper = FlutterHelper.getInstance(
            requireActivity(),
            requireContext(),
            Injection.provideAccountManager(context = requireActivity().baseContext),
            viewLifecycleOwner
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With an integer resource of 90, percentWidth is 90 / 100 = 0.9.
        val percentWidth =
            resources.getInteger(R.integer.accounts_dialog_fragment_width_percent).toFloat() / 100
        // The size comes from the system display metrics, so the width is a share of the whole
        // display rather than of the activity window.
        val displayRect = Resources.getSystem().displayMetrics
            .run { Rect(0, 0, widthPixels, heightPixels) }
        // For example, a 1080 px wide display at 0.9 gives 972 px. The height then wraps the
        // content.
        val dialogWidth = (displayRect.width() * percentWidth)
        dialog?.window?.setLayout(dialogWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun initListeners() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Opens WebViewActivity with type "url", the privacy URL and an HTML-styled title.
        binding.privacyButton.setOnClickListener {
            activity?.let {
                val uri =
                    it.resources.getString(R.string.share_contacts_data_protection_conditions)

                val type = "url"
                val title: Spanned

                val intent =
                    Intent(this@AccountsDialogFragment.context, WebViewActivity::class.java)
                intent.putExtra("type", type)
                intent.putExtra("url", uri)
                // From API 24 the flagged fromHtml is used, and older versions fall back to the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    title = Html.fromHtml(
                        getString(R.string.share_contacts_data_protection_text),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    @Suppress("DEPRECATION")
                    title = Html.fromHtml(getString(R.string.share_contacts_data_protection_text))
                }
                intent.putExtra("title", title)
                startActivity(intent)
            }
            // Runs outside the let, so the dialog closes even when there is no activity and
            // nothing was started.
            dismiss()
        }

        // Same flow as the privacy button, using the terms URL and terms title.
        binding.termOfServiceButton.setOnClickListener {

            activity?.let {
                val uri = it.resources.getString(R.string.share_contacts_conditions_general)
                val type = "url"
                val title: Spanned

                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("type", type)
                intent.putExtra("url", uri)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    title = Html.fromHtml(
                        getString(R.string.share_contacts_terms_and_condition_text),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    @Suppress("DEPRECATION")
                    title =
                        Html.fromHtml(getString(R.string.share_contacts_terms_and_condition_text))
                }
                intent.putExtra("title", title)
                startActivity(intent)
            }
            dismiss()
        }
    }


    private fun initAccounts() {
        // Starts with an empty list, which fetchAccounts replaces on resume.
        accountsAdapter = AccountsDialogAdapter(requireContext(), emptyList(), accountItemListener)

    }

    private fun initRecycleView() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recycleView.apply {
            // The size is not fixed because the account list is replaced after every fetch.
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            this.layoutManager = layoutManager
            adapter = accountsAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on every resume, so coming back to the dialog shows the stored
        // accounts as they are now.
        fetchAccounts()
    }

    private fun fetchAccounts() {
        accountManager.getAccounts(object : AccountsDataSource.LoadDataListCallback<UserAccount> {
            override fun onDataListLoaded(result: List<UserAccount>) {
                // On success the list is replaced wholesale. On error the previous list is kept.
                accountsAdapter.accounts = result

            }

            override fun onError(error: String?) {
                //do nothing
            }
        })
    }

    /**
     * callback gets true from the positive button and false from the negative one. With no
     * activity it returns without calling callback, so sign-out simply does not proceed.
     */
    private fun showLogoutConfirmationDialog(callback: (Boolean) -> Unit) {
        val activity = activity ?: return
        MaterialAlertDialogBuilder(activity)
            .setTitle(resources.getString(R.string.logout_title))
            .setMessage(resources.getString(R.string.logout_message))
            .setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ ->
                callback.invoke(false)
                dialog.dismiss()

            }
            .setPositiveButton(resources.getString(R.string.logout_title)) { dialog, _ ->
                callback.invoke(true)
                dialog.dismiss()
            }
            .show()
    }


    /**
     * With an account, MainActivity_ is started for that account. With null, the package's launch
     * intent is used instead.
     */
    override fun restartApplication(userAccount: UserAccount?) {
        val activity = activity ?: return
        if (userAccount != null) {
            Intent(activity, MainActivity_::class.java).apply {
                putExtra("intent_extra_account", userAccount as Parcelable)
                // CLEAR_TASK takes effect together with NEW_TASK, so the new activity starts in a
                // fresh task that replaces the current back stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // The current activity is finished before the new task is started.
                activity.finish()
                startActivity(this)
            }
        } else {
            // The application context is used for the restart because the finishing activity is
            // not used to start it.
            val ctx = activity.applicationContext
            val packageName = ctx.packageName
            var mStartActivity = ctx.packageManager
                .getLaunchIntentForPackage(packageName)

            // The same pair of flags clears the old task and starts the launch activity in a new
            // one.
            mStartActivity?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

            mStartActivity?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.finish()
            ctx.startActivity(mStartActivity)
        }
    }

    override fun onDestroyView() {
        // For a retained fragment, clearing the dismiss message stops the dialog's dismiss from
        // being sent when only the view is destroyed, for example on a configuration change.
        if (dialog != null && retainInstance) dialog!!.setDismissMessage(null)
        super.onDestroyView()
    }


}
