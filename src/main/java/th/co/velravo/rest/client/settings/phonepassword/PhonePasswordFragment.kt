/*
 * Shows and edits an account's telephone password. When its view is created it shows the account
 * it already holds, then asks the presenter for a fresh copy; pull-to-refresh repeats that fetch.
 * A text watcher keeps hasChanged true while the field differs from the stored password. That flag
 * drives the cancel button, the activity's Up and Back handling through canAbortEditing, and the
 * exit-confirmation dialog. Saving passes the typed text to the presenter, and the results come
 * back through the contract callbacks.
 */
package th.co.velravo.rest.client.settings.phonepassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentPhonePasswordBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.model.useraccount.UserAccount

class PhonePasswordFragment : BaseFragment(), PhonePasswordContract.View {

    lateinit var binding: FragmentPhonePasswordBinding
    override var presenter: PhonePasswordContract.Presenter? = null
    private var hasChanged = false

    private var proTips: List<String>? = null


    private var snackBar: Snackbar? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated once per fragment instance, and onCreateView returns its root
        // each time.
        binding = FragmentPhonePasswordBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh
        initSwipeLayout()
        initListener()
        initAdapter()


        // The listeners are already installed here, so the setText inside onUserAccountLoaded
        // fires the text watcher; the presenter fetch is skipped while presenter is still null.
        onUserAccountLoaded(account)
        presenter?.fetchAccount(account, true)

    }

    private fun initAdapter() {
        // Init Tips
        proTips = listOf(
            getString(R.string.phone_password_pro_tips_1),
            getString(R.string.phone_password_pro_tips_2),
            getString(R.string.phone_password_pro_tips_3)
        )

        proTips?.let {
            binding.proTipLL.visibility = View.VISIBLE
            binding.proTipLL.setProTips(it, false)
        }
    }

    private fun initListener() {

        binding.saveButton.setOnClickListener {
            view?.hideKeyboard()

            val newPassword = binding.passwordTextInput.text
            // An empty field sends nothing; the watcher also disables the button for empty text.
            if (newPassword.isNullOrEmpty()) return@setOnClickListener
            binding.passwordTextInput.clearFocus()

            presenter?.updatePhonePassword(account, newPassword.toString())

        }

        binding.cancelButton.setOnClickListener {
            view?.hideKeyboard()
            if (hasChanged) {
                confirmationExitDialog()
            } else {
                activity?.finish()
            }
        }

        binding.passwordTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.saveButton.isEnabled = !s.isNullOrEmpty()
                s?.let {
                    // The text is compared with the loaded password: with a stored "1234", typing
                    // "12345" sets true and deleting back to "1234" sets false again.
                    hasChanged = when {
                        it.toString() != account.phonePassword -> true
                        else -> false
                    }
                }

            }

        })
    }


    override fun onResume() {
        super.onResume()

    }

    private fun initSwipeLayout() {
        with (binding.swipeRefreshLayout) {
            setOnRefreshListener {
                presenter?.fetchAccount(account, true)
                // The swipe spinner stops at once; progress is shown by progressIndicator through
                // setLoadingIndicator instead.
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Presenter callbacks can arrive after the view is gone; the early return leaves the
        // binding untouched in that case.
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

    override fun onUserAccountLoaded(account: UserAccount)  {
        this.account = account

        binding.passwordTextInput?.setText(account.phonePassword)
        // These resets run after setText and undo what the watcher just did, since a non-empty
        // password would have enabled Save.
        binding.saveButton?.isEnabled = false
        hasChanged = false
    }

    override fun onPhonePasswordUpdated()  {
        showSnackBar(getString(R.string.voicemail_update_success_text))

        // The presenter calls onUserAccountLoaded right after this, so the field then shows the
        // server's copy, masked.
        binding.passwordTextInput?.setTransformationMethod(PasswordTransformationMethod.getInstance())

    }

    override fun showSnackBar(message: String?) {
        if (message == null) return
        view?.let {
            // Only one snackbar is kept; a newer message replaces the one still showing.
            snackBar?.dismiss()
            snackBar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
            snackBar?.show()
        }
    }

    fun confirmationExitDialog() {
        // The dialog cannot be cancelled, so the user must pick a button: the one labelled cancel
        // just closes the dialog and keeps editing, and the one labelled ok finishes the activity
        // and drops the changes.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.confirmation_unsaved_changes_text))
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { _, _ -> }
            .setNegativeButton(R.string.ok) { _, _ ->
                activity?.finish()
            }
            .show()
    }

    /**
     * True when the field matches the loaded password or nothing has been typed since the last
     * load.
     */
    fun canAbortEditing(): Boolean {
        return !hasChanged
    }

    companion object {

        fun newInstance(): PhonePasswordFragment {
            return PhonePasswordFragment()
        }

    }
}
