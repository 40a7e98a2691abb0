/*
 * Runs a change-password form with current, new and confirm fields, five live rule hints for the
 * new password, and save and forget-password actions that are handed to a
 * PasswordFormActionListener. Text and focus listeners clear each field's error as the user types
 * or refocuses it. The fragment itself watches the new-password field and restyles the hint rows
 * from SecurePasswordManager's checks. Save, from the button or from the confirm field's keyboard
 * action, runs validatePasswordForms, which stops at the first failing rule and only then passes
 * the current and new text to the listener. The host reports outcomes back through
 * onCurrentPasswordIsIncorrect or onPasswordFailedCountExceed, and the latter locks saving for a
 * minute.
 */
package th.co.velravo.rest.client.account.security.password.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.FragmentPasswordFormBinding

import th.co.velravo.rest.client.account.security.SecurePasswordManager
import th.co.velravo.rest.client.component.BaseFragment

/**
 * listener is mutable. The TextWatcher this class implements is attached only to the new-password
 * field, never to the other two.
 */
class PasswordFormFragment(var listener: PasswordFormActionListener) : BaseFragment(),
    TextWatcher {
    /**
     * No-argument constructor that the framework uses when it recreates the fragment. Its listener
     * does nothing, so save and forget-password taps have no effect until listener is reassigned.
     */
    constructor() : this(object : PasswordFormActionListener {
        override fun onSaveButtonClicked(currentPassword: String, newPassword: String) = Unit
        override fun onForgetPasswordButtonClicked() = Unit
    })

    /**
     * Assigned in onCreateView. Every listener and helper below reads it, so none of them may run
     * before the view exists.
     */
    private lateinit var binding: FragmentPasswordFormBinding

    /**
     * requireContext throws when the fragment is not attached, so the first rule check must run
     * while it is attached.
     */
    private val securePasswordManager: SecurePasswordManager by lazy {
        SecurePasswordManager(requireContext())
    }

    companion object {
        /**
         * 60,000 ms, the time onPasswordFailedCountExceed keeps the save button disabled.
         */
        private const val one_minute_in_millisecond = (1 * 1000 * 60).toLong()
        private const val one_second_in_millisecond = (1 * 1000).toLong()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created in onCreateView, once for each view the fragment builds.
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPasswordFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired first, then resetAllValidation puts every hint row into its neutral
        // style and clears all errors.
        initTextListener()
        resetAllValidation()
    }

    private fun initTextListener() {
        binding.currentPasswordTextInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only non-empty text clears the error, so a message stays when the field is
                // emptied.
                if (s.toString().isNotEmpty()) {
                    binding.currentPasswordLayout.error = null
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

        })
        binding.currentPasswordTextInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.currentPasswordLayout.error = null
        }
        binding.confirmPasswordTextInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    binding.confirmPasswordLayout.error = null
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit
        })
        binding.confirmPasswordTextInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.confirmPasswordLayout.error = null
        }

        binding.newPasswordTextInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.newPasswordLayout.error = null
        }
        binding.newPasswordTextInput.addTextChangedListener(this)
        // Button path: the listener is called only when every rule in validatePasswordForms
        // passes.
        binding.saveButton.setOnClickListener {
            if (validatePasswordForms()) {
                listener.onSaveButtonClicked(
                    binding.currentPasswordTextInput.text.toString(),
                    binding.newPasswordTextInput.text.toString()
                )
            }
        }
        binding.forgetPasswordButton.setOnClickListener {
            listener.onForgetPasswordButtonClicked()
        }
        // Returning true consumes the editor action, so the keyboard action key only moves focus
        // to the new-password field.
        binding.currentPasswordTextInput.setOnEditorActionListener { v, actionId, event ->
            binding.newPasswordTextInput.requestFocus()
            true
        }
        // Focus moves to the confirm field only when the new text passes isValidPassword.
        // Otherwise the insecure message is shown and focus stays where it is.
        binding.newPasswordTextInput.setOnEditorActionListener { v, actionId, event ->
            if (binding.newPasswordTextInput.text.toString().isValidPassword()) {
                binding.confirmPasswordTextInput.requestFocus()
            } else {
                binding.newPasswordLayout.error =
                    resources.getString(R.string.secure_password_insecure_title)
            }
            true
        }
        // Keyboard-submit path. It mirrors the save button but also checks isEnabled, so it is
        // blocked during the lockout set by onPasswordFailedCountExceed. Focus is cleared before
        // the listener is told.
        binding.confirmPasswordTextInput.setOnEditorActionListener { v, actionId, event ->
            if (binding.saveButton.isEnabled) {
                if (validatePasswordForms()) {
                    binding.confirmPasswordTextInput.clearFocus()
                    listener.onSaveButtonClicked(
                        binding.currentPasswordTextInput.text.toString(),
                        binding.newPasswordTextInput.text.toString()
                    )
                }
            }
            true
        }
        // Tapping the container outside the fields hides the keyboard.
        binding.rlContainer.setOnClickListener { v ->
            v?.let {
                it.hideKeyboard()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is hidden each time the fragment resumes.
        view?.let { it.hideKeyboard() }
    }

    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * Every edit of the new password clears the confirm error and re-checks all five rules, giving
     * each hint either its valid or its invalid style.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.confirmPasswordLayout.error = null
        s.toString().let { newPassword ->
            if (newPassword.is8CharactersLong()) {
                binding.securePasswordHint1?.setTextAppearanceStyleValid()
            } else {
                binding.securePasswordHint1?.setTextAppearanceStyleInValid()
            }
            if (newPassword.isOneLowerCaseLatter()) {
                binding.securePasswordHint2?.setTextAppearanceStyleValid()
            } else {
                binding.securePasswordHint2?.setTextAppearanceStyleInValid()
            }
            if (newPassword.isOneUpperCaseLatter()) {
                binding.securePasswordHint3?.setTextAppearanceStyleValid()
            } else {
                binding.securePasswordHint3?.setTextAppearanceStyleInValid()
            }
            if (newPassword.isOneNumberOccur()) {
                binding.securePasswordHint4?.setTextAppearanceStyleValid()
            } else {
                binding.securePasswordHint4?.setTextAppearanceStyleInValid()
            }
            if (newPassword.isOneSpecialCharacter()) {
                binding.securePasswordHint5?.setTextAppearanceStyleValid()
            } else {
                binding.securePasswordHint5?.setTextAppearanceStyleInValid()
            }
            // An empty field overrides the styles just applied: all hints go back to neutral and
            // every error is cleared, so the rows show a fresh state instead of five failures.
            if (newPassword.isEmpty()) {
                resetAllValidation()
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Empty fields are checked first,
     * in the order current, new, confirm; the first empty one gets focus and the keyboard, with no
     * message. Then the new password must pass isValidPassword, must equal the confirm text and
     * must differ from the current text; each of these failures sets an error and hides the
     * keyboard. Example: current "x" with new and confirm both "x" passes the first two checks and
     * fails the last with the should-not-be-the-same message.
     */
    private fun validatePasswordForms(): Boolean {
        if (binding.currentPasswordTextInput.text.isNullOrEmpty()) {
            binding.currentPasswordTextInput.requestFocus()
            showKeyboard(binding.currentPasswordTextInput)
            return false
        }
        if (binding.newPasswordTextInput.text.isNullOrEmpty()) {
            binding.newPasswordTextInput.requestFocus()
            showKeyboard(binding.newPasswordTextInput)
            return false
        }
        if (binding.confirmPasswordTextInput.text.isNullOrEmpty()) {
            binding.confirmPasswordTextInput.requestFocus()
            showKeyboard(binding.confirmPasswordTextInput)
            return false
        }

        if (!binding.newPasswordTextInput.text.toString().isValidPassword()) {
            binding.newPasswordLayout.error =
                resources.getString(R.string.secure_password_insecure_title)
            view?.let { it.hideKeyboard() }
            return false
        } else {
            // Exact, case-sensitive comparison of the two texts.
            if (binding.newPasswordTextInput.text.toString() != binding.confirmPasswordTextInput.text.toString()) {
                binding.confirmPasswordLayout.error =
                    resources.getString(R.string.self_setup_password_not_match)
                view?.let { it.hideKeyboard() }
                return false
            } else {
                if (binding.currentPasswordTextInput.text.toString() == binding.newPasswordTextInput.text.toString()) {
                    binding.newPasswordLayout.error =
                        resources.getString(R.string.secure_password_should_not_be_the_same)
                    view?.let { it.hideKeyboard() }
                    return false
                }
            }
        }

        view?.let { it.hideKeyboard() }

        return true
    }

    /**
     * Puts all five hint rows back to the neutral dot style and clears errors on both the inputs
     * and their layouts. The block is a lambda invoked at once, so it runs on every call.
     */
    private fun resetAllValidation() {
        {
            binding.securePasswordHint1.setTextAppearanceStyleNormal()
            binding.securePasswordHint2.setTextAppearanceStyleNormal()
            binding.securePasswordHint3.setTextAppearanceStyleNormal()
            binding.securePasswordHint4.setTextAppearanceStyleNormal()
            binding.securePasswordHint5.setTextAppearanceStyleNormal()
            binding.currentPasswordTextInput.error = null
            binding.newPasswordTextInput.error = null
            binding.confirmPasswordTextInput.error = null
            binding.currentPasswordLayout.error = null
            binding.newPasswordLayout.error = null
            binding.confirmPasswordLayout.error = null
        }()
    }

    /**
     * These wrappers forward to securePasswordManager so that the rule checks read as calls on the
     * String.
     */
    private fun String.is8CharactersLong(): Boolean {
        return securePasswordManager.is8CharactersLong(this)
    }

    private fun String.isOneLowerCaseLatter(): Boolean {
        return securePasswordManager.isOneLowerCaseLatter(this)
    }

    private fun String.isOneUpperCaseLatter(): Boolean {
        return securePasswordManager.isOneUpperCaseLatter(this)
    }

    private fun String.isOneNumberOccur(): Boolean {
        return securePasswordManager.isOneNumberOccur(this)
    }

    /**
     * True only when the manager's special-character check passes and its isContainWhiteSpace
     * check returns false, so both checks decide the fifth hint.
     */
    private fun String.isOneSpecialCharacter(): Boolean {
        return securePasswordManager.isOneSpecialCharacter(this) && !securePasswordManager.isContainWhiteSpace(
            this
        )
    }

    private fun String.isValidPassword(): Boolean {
        return securePasswordManager.isValidPassword(this)
    }

    /**
     * Does nothing while the fragment has no activity. Below API 23 (M) the Context overload of
     * setTextAppearance is used, because the one-argument form exists only from M. The dot icon
     * goes into the left drawable slot and replaces any earlier icon there.
     */
    private fun TextView.setTextAppearanceStyleNormal() {
        activity?.let { context ->
            context.let { theContext ->
                val icon =
                    ContextCompat.getDrawable(theContext, R.drawable.ic_icon_dot)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                    setTextAppearance(context, R.style.PasswordHintTextViewStyleNormal)
                else setTextAppearance(R.style.PasswordHintTextViewStyleNormal)
                setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
        }
    }

    /**
     * Same steps as the neutral style, using the check icon and the valid style.
     */
    private fun TextView.setTextAppearanceStyleValid() {
        activity?.let { context ->
            context.let { theContext ->
                val icon =
                    ContextCompat.getDrawable(theContext, R.drawable.ic_icon_check)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                    setTextAppearance(context, R.style.PasswordHintTextViewStyleValid)
                else setTextAppearance(R.style.PasswordHintTextViewStyleValid)
                setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
        }
    }

    /**
     * Same steps again, using the clear icon and the invalid style.
     */
    private fun TextView.setTextAppearanceStyleInValid() {
        activity?.let { context ->
            context.let { theContext ->
                val icon =
                    ContextCompat.getDrawable(theContext, R.drawable.ic_icon_clear)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                    setTextAppearance(context, R.style.PasswordHintTextViewStyleInvalid)
                else setTextAppearance(R.style.PasswordHintTextViewStyleInvalid)
                setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
        }
    }


    /**
     * Disables save and shows its error text. After one_minute_in_millisecond it restores both,
     * but only if the fragment still has a view. Handler() binds to the calling thread's looper,
     * so this must be called from a thread that has one, normally the main thread.
     */
    fun onPasswordFailedCountExceed() {
        binding.saveButton.isEnabled = false
        binding.saveButtonErrorMessageTextView.visibility = View.VISIBLE
        // Saving is locked for one minute, then re-enabled if the view still exists.
        Handler().postDelayed({
            view?.let {
                binding.saveButton.isEnabled = true
                binding.saveButtonErrorMessageTextView.visibility = View.GONE
            }
        }, one_minute_in_millisecond)
    }

    /**
     * Shows the incorrect-current-password message. Typing into that field or focusing it clears
     * the message again.
     */
    fun onCurrentPasswordIsIncorrect() {
        binding.currentPasswordLayout.error =
            resources.getString(R.string.secure_password_current_password_incorrect)
    }

    /**
     * Needs an attached fragment: with a null context the cast fails. SHOW_IMPLICIT requests the
     * keyboard as an implicit rather than an explicit user request.
     */
    private fun showKeyboard(view: View) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Callbacks to the host. onSaveButtonClicked receives the current and new password text only
     * after validation passes. onForgetPasswordButtonClicked fires on every tap without any
     * checks.
     */
    interface PasswordFormActionListener {
        fun onSaveButtonClicked(currentPassword: String, newPassword: String)
        fun onForgetPasswordButtonClicked()
    }
}
