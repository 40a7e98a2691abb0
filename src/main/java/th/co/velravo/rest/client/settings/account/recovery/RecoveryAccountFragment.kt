/*
 * Drives a screen for recovering either a password by username or a forgotten username by email or
 * SMS number. The binding is inflated and its listeners wired in onCreate; initViews then sets the
 * starting state each time the view is created. Validated input goes to the presenter, and results
 * return through setLoadingIndicator and the success and error callbacks. Two panels share one
 * container: the password panel shows first, the forgot-username button slides to the username
 * panel, and onBackPressed slides back. The checked radio button picks which field is shown and
 * which wording the username callbacks use.
 */
package th.co.velravo.rest.client.settings.account.recovery

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.FragmentRecoveryAccountBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.utils.makeToast

class RecoveryAccountFragment : BaseFragment(), RecoveryAccountContract.View {
    /**
     * Inflated once per fragment instance in onCreate, so every call to onCreateView returns this
     * same root.
     */
    private lateinit var binding: FragmentRecoveryAccountBinding
    /**
     * Assigned from outside; while it is null, the submit and recovery clicks do nothing after
     * validation passes.
     */
    override var presenter: RecoveryAccountContract.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating here, before any view exists, lets initListener attach listeners straight
        // away.
        binding = FragmentRecoveryAccountBinding.inflate(layoutInflater)
        initListener()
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
        initViews()
    }

    private fun initListener() {
        binding.emailTextInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.emailTextInputLayout.error = getString(R.string.reachability_email_error_text)
                } else {
                    if (isEmailValid(s)) {
                        binding.emailTextInputLayout.error = null
                    } else {
                        binding.emailTextInputLayout.error =
                            getString(R.string.reachability_email_error_text)
                    }
                }
            }
        })

        // The error clears as soon as one character is typed and returns when the field is
        // emptied.
        binding.usernameTextInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.usernameTextInputLayout.error =
                        getString(R.string.account_recovery_username_empty)
                } else {
                    binding.usernameTextInputLayout.error = null
                }
            }
        })

        // This is the password path. Its only check is that the field is not empty, so input made
        // only of spaces, such as "  ", still reaches the presenter.
        binding.recoveryPasswordButton.setOnClickListener {
            view?.hideKeyboard()
            val username: Editable? = binding.usernameTextInput?.text
            if (username.isNullOrEmpty()) {
                binding.usernameTextInputLayout.error =
                    getString(R.string.account_recovery_username_empty)
                return@setOnClickListener
            }

            presenter?.recoveryPassword(username.toString())
        }

        binding.forgotUsernameButton.setOnClickListener {
            view?.hideKeyboard()
            (activity as RecoveryAccountActivity?)?.run {
                supportActionBar?.setTitle(R.string.account_recovery_username_title)
            }

            val slide = Slide()
            slide.slideEdge = Gravity.END
            // The transition has to start before the visibility changes below, so that they
            // animate as a slide from the end edge instead of switching at once.
            TransitionManager.beginDelayedTransition(binding.container as ViewGroup, slide)
            binding.recoveryPasswordLayout.visibility = View.GONE
            binding.recoveryUsernameLayout.visibility = View.VISIBLE
        }
    }

    private fun initViews() {
        // This is the starting state: the password panel is shown, and the username panel shows
        // the email field rather than the phone fields.
        binding.recoveryPasswordLayout.visibility = View.VISIBLE
        binding.recoveryUsernameLayout.visibility = View.GONE
        // Swaps the email and phone fields. A checkedId that is neither radio_email nor radio_sms
        // leaves both as they are.
        binding.recoveryTypeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            onRecoveryTypeChanged(checkedId)
            view?.hideKeyboard()
        }

        binding.submitButton.setOnClickListener {
            view?.hideKeyboard()
            onSubmitButtonClicked()
        }

        binding.emailTextInputLayout.visibility = View.VISIBLE
        binding.phoneInputFieldsLl.visibility = View.GONE
    }

    private fun onRecoveryTypeChanged(checkedId: Int) {
        if (checkedId == R.id.radio_email) {
            binding.emailTextInputLayout.visibility = View.VISIBLE
            binding.phoneInputFieldsLl.visibility = View.GONE
        } else if (checkedId == R.id.radio_sms) {
            binding.emailTextInputLayout.visibility = View.GONE
            binding.phoneInputFieldsLl.visibility = View.VISIBLE
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // A callback can arrive after the view is destroyed. In that case it returns without
        // touching the binding.
        if (view == null) {
            return
        }
        if (active) {
            binding.progressIndicator.visibility = View.VISIBLE
            binding.progressIndicator.animate()
            // While loading, all the buttons and fields are disabled, so no second request can be
            // started until setLoadingIndicator(false) is called.
            setInputFieldsEnable(false)
        } else {
            binding.progressIndicator.visibility = View.GONE
            setInputFieldsEnable(true)
        }
    }

    private fun setInputFieldsEnable(isEnable: Boolean) {
        binding.usernameTextInput.isEnabled = isEnable
        binding.recoveryTypeRadioGroup.isEnabled = isEnable
        binding.submitButton.isEnabled = isEnable
        binding.recoveryPasswordButton.isEnabled = isEnable
        binding.forgotUsernameButton.isEnabled = isEnable
        binding.emailTextInput.isEnabled = isEnable
        binding.autoCompletePhoneNumber.isEnabled = isEnable
    }

    override fun showMessage(message: String) {
        activity?.makeToast(message)
    }

    override fun onAccountRecoverySuccess(target: String) {
        view ?: return
        // The radio state is read now, when the result arrives, not when the request was
        // submitted.
        val typeText: String = if (binding.radioEmail.isChecked) {
            getString(R.string.reachability_type_email)
        } else {
            getString(R.string.reachability_type_sms)
        }

        // The format string takes the channel wording first and then the target, for example the
        // email address or the number.
        val message = resources.getString(R.string.recovery_username_successfully_message, typeText, target)
        // The dialog cannot be cancelled, so tapping OK is the only way out, and it finishes the
        // host activity.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.account_recovery_successfully_title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                activity?.finish()
            }
            .show()
    }

    override fun onPasswordRecoverySuccess() {
        view ?: return
        val message = resources.getString(R.string.recovery_password_successfully_message)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.account_recovery_successfully_title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                activity?.finish()
            }
            .show()
    }

    /**
     * The error wording follows the current radio state, with the failed email address or number
     * put into the text.
     */
    override fun onRecoverUsernameError(target: String) {
        view ?: return
        val errorText: String = if (binding.radioEmail.isChecked) {
            resources.getString(R.string.recover_username_via_email_error_text, target)
        } else {
            resources.getString(R.string.recover_username_via_sms_error_text, target)
        }

        activity?.makeToast(errorText)
    }

    override fun onRecoverPasswordError(username: String) {
        view ?: return
        val errorText = resources.getString(R.string.recover_password_via_username_error_text, username)
        activity?.makeToast(errorText)
    }

    /**
     * Matches the whole sequence against Android's built-in email address pattern.
     */
    private fun isEmailValid(email: CharSequence): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun onSubmitButtonClicked() {
        view?.hideKeyboard()

        // If neither radio button is checked, nothing is sent.
        if (binding.radioEmail.isChecked) {
            if (!validateEmailInputs()) return

            // Focus is cleared before the text is read and sent.
            binding.emailTextInput?.clearFocus()
            val email: String = binding.emailTextInput.text.toString()
            presenter?.recoveryUsernameByEmail(email)
        } else if (binding.radioSms.isChecked) {
            // The number is sent only when the field reports it valid; otherwise an error is set
            // on the field and no request is made.
            if (binding.autoCompletePhoneNumber.isNumberValid()) {
                val fullNumber = binding.autoCompletePhoneNumber.getFullNumber()
                presenter?.recoveryUsernameBySMS(fullNumber)
            } else {
                binding.autoCompletePhoneNumber.setError(getString(R.string.reachability_number_error_text))
            }

        }
    }

    /**
     * Repeats the watcher's checks for submit, because the watcher runs only after an edit. A
     * field the user never touched has no error until submit calls this.
     */
    private fun validateEmailInputs(): Boolean {
        val email = binding.emailTextInput?.text
        if (email.isNullOrEmpty()) {
            binding.emailTextInputLayout.error = getString(R.string.reachability_email_error_text)
            return false
        }

        if (!isEmailValid(email)) {
            binding.emailTextInputLayout.error = getString(R.string.reachability_email_error_text)
            return false
        }

        return true
    }

    /**
     * Returns true when the password panel is already showing and nothing is done here. Otherwise
     * it slides back to the password panel, restores the password title and returns false.
     */
    fun onBackPressed(): Boolean {
        if (binding.recoveryPasswordLayout.visibility == View.VISIBLE) {
            return true
        } else {
            (activity as RecoveryAccountActivity?)?.run {
                supportActionBar?.setTitle(R.string.account_recovery_password_title)
            }

            val slide = Slide()
            slide.slideEdge = Gravity.END
            TransitionManager.beginDelayedTransition(binding.container as ViewGroup, slide)
            binding.recoveryPasswordLayout.visibility = View.VISIBLE
            binding.recoveryUsernameLayout.visibility = View.GONE
        }
        return false
    }

    companion object {
        /**
         * Takes no arguments, so the fragment starts in the state set by initViews.
         */
        fun newInstance(): RecoveryAccountFragment {
            return RecoveryAccountFragment()
        }
    }
}
