/*
 * Presents a form for changing the password: the user enters the current, new and confirmation
 * passwords, and they are checked on the device before the presenter is asked to change the
 * password. All password rules and the current-password comparison go through
 * SecurePasswordManager. The fragment's own TextWatcher updates five rule hints as the new
 * password is typed. validatePasswordForms runs the full, ordered check when save is tapped or the
 * confirm field's keyboard action fires. The presenter drives the rest through the View callbacks:
 * loading disables the inputs, too many failures lock save for a minute, success fades in a
 * confirmation layout, and authentication schedules an app restart.
 */
package th.co.velravo.rest.client.settings.account.password

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.transition.Fade
import androidx.transition.TransitionManager
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.FragmentPasswordFormBinding
import th.co.velravo.rest.client.account.security.SecurePasswordManager
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.settings.account.recovery.RecoveryAccountActivity
import th.co.velravo.rest.model.useraccount.UserAccount

class ChangePasswordFragment : BaseFragment(), ChangePasswordContract.View, TextWatcher {

    /**
     * Created lazily on first use because requireContext() throws before the fragment is attached;
     * one instance serves every rule check and the current-password comparison.
     */
    private val securePasswordManager: SecurePasswordManager by lazy {
        SecurePasswordManager(requireContext())
    }

    override var presenter: ChangePasswordContract.Presenter? = null
    /**
     * Kept as a field so onAccountAuthenticated can cancel a pending restart before posting a new
     * one.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Relaunches the app from its own launch intent; CLEAR_TASK together with NEW_TASK drops the
     * existing task so the launcher activity starts fresh. Nothing happens if the fragment has no
     * activity or the package has no launch intent.
     */
    private val restartApplicationRunnable = Runnable {
        activity?.let { activity ->
            val mStartActivity: Intent? = activity.baseContext.packageManager.getLaunchIntentForPackage(
                activity.baseContext.packageName
            )
            if (mStartActivity != null) {
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(mStartActivity)
            }
        }
    }

    companion object {
        /**
         * 60,000 ms, the length of the save-button lockout after too many failed attempts.
         */
        private const val one_minute_in_millisecond: Long = 1000 * 60
        /**
         * 1,000 ms; onAccountAuthenticated multiplies it by 3 for the restart delay.
         */
        private const val one_second_in_millisecond: Long = 1000

        fun newInstance() = ChangePasswordFragment()
    }

    /**
     * Set in onCreate and reused by onCreateView, so any access before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPasswordFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentPasswordFormBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns the root inflated in onCreate; the given inflater and container are not used.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initTextListener()
    }

    private fun initTextListener() {
        binding.currentPasswordTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clears the layout error once the field holds any text; emptying the field leaves
                // an existing error in place.
                if (s.toString().isNotEmpty()) {
                    binding.currentPasswordLayout.error = null
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Focusing a field also clears its layout error, so a stale message goes away when the
        // user comes back to fix it.
        binding.currentPasswordTextInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.currentPasswordLayout.error = null
            }
        }

        binding.confirmPasswordTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty())
                    binding.confirmPasswordLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.confirmPasswordTextInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.confirmPasswordLayout.error = null
            }
        }

        binding.newPasswordTextInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.newPasswordLayout.error = null
            }
        }


        // The fragment itself watches the new password, driving the five rule hints in
        // onTextChanged below.
        binding.newPasswordTextInput.addTextChangedListener(this)

        binding.saveButton.setOnClickListener {
            // Only the current and new passwords reach the presenter; the confirmation is checked
            // locally in validatePasswordForms.
            if (validatePasswordForms()) {
                presenter?.changePassword(
                    binding.currentPasswordTextInput.text.toString(),
                    binding.newPasswordTextInput.text.toString()
                )
            }
        }

        binding.forgetPasswordButton.setOnClickListener {
            // Opens account recovery and finishes the host activity, so pressing back does not
            // return to this form.
            activity?.startActivity(RecoveryAccountActivity.newIntent(requireContext()))
            activity?.finish()
        }

        // Moves focus to the new password without checking the current value; returning true marks
        // the action as consumed.
        binding.currentPasswordTextInput.setOnEditorActionListener { _, _, _ ->
            binding.newPasswordTextInput.requestFocus()
            true
        }

        // Focus moves on to the confirmation only when the new password passes isValidPassword;
        // otherwise the insecure error is shown and focus stays.
        binding.newPasswordTextInput.setOnEditorActionListener { _, _, _ ->
            if (isValidPassword(binding.newPasswordTextInput.text.toString()))
                binding.confirmPasswordTextInput.requestFocus()
            else
                binding.newPasswordLayout.error = resources.getString(
                    de.miverix.android.R.string.secure_password_insecure_title
                )
            true
        }

        // Checking saveButton.isEnabled first stops the keyboard action from submitting while
        // inputs are disabled for loading or during the one-minute lockout.
        binding.confirmPasswordTextInput.setOnEditorActionListener { _, _, _ ->
            if (binding.saveButton.isEnabled && validatePasswordForms()) {
                binding.confirmPasswordTextInput.clearFocus()
                presenter?.changePassword(
                    binding.currentPasswordTextInput.text.toString(),
                    binding.newPasswordTextInput.text.toString()
                )
            }
            true
        }

        // Tapping the background container hides the soft keyboard.
        binding.rlContainer.setOnClickListener { view ->
            view?.hideKeyboard()
        }
    }

    private fun initViews() {
        binding.titleTextView.text = resources.getString(de.miverix.android.R.string.secure_password_changed_title)
        binding.subTitleTextView.text =
            resources.getString(de.miverix.android.R.string.secure_password_changed_subtitle)
    }

    @SuppressLint("RestrictedApi")
    override fun setLoadingIndicator(active: Boolean) {
        // Returns early when there is no view, so presenter callbacks that arrive after the view
        // is destroyed do not touch it.
        if (view == null) {
            return
        }
        if (active) {
            binding.progressIndicator?.let {
                it.visibility = View.VISIBLE
                it.animate()
            }
            // The three inputs and both buttons stay disabled while a request runs, which blocks a
            // second submit.
            setInputFieldsEnable(false)
        } else {
            binding.progressIndicator?.visibility = View.GONE
            setInputFieldsEnable(true)
        }
    }

    private fun setInputFieldsEnable(isEnable: Boolean) {
        binding.currentPasswordTextInput.isEnabled = isEnable
        binding.newPasswordTextInput.isEnabled = isEnable
        binding.confirmPasswordTextInput.isEnabled = isEnable
        binding.saveButton.isEnabled = isEnable
        binding.forgetPasswordButton.isEnabled = isEnable
    }

    override fun showMessage(message: String) {

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which decides what the user sees:
     * empty fields get focus and the keyboard but no error text, while the other failures set a
     * layout error and hide the keyboard. For example, if the new and confirm fields both repeat
     * the correct current password and that value passes isValidPassword, only the final
     * same-as-current check fails.
     */
    private fun validatePasswordForms(): Boolean {
        when {

            binding.currentPasswordTextInput.text.isNullOrEmpty() -> {
                binding.currentPasswordTextInput.requestFocus()
                showKeyboard(binding.currentPasswordTextInput)
                return false
            }

            // The current password is checked before the new and confirm fields are checked for
            // emptiness, so a wrong current password is reported first. A null account always
            // counts as a mismatch.
            !isCurrentPasswordMatch(
                binding.currentPasswordTextInput.text?.toString() ?: "",
                account
            ) -> {
                onCurrentPasswordIsIncorrect()
                return false
            }

            binding.newPasswordTextInput.text.isNullOrEmpty() -> {
                binding.newPasswordTextInput.requestFocus()
                showKeyboard(binding.newPasswordTextInput)
                return false
            }

            binding.confirmPasswordTextInput.text.isNullOrEmpty() -> {
                binding.confirmPasswordTextInput.requestFocus()
                showKeyboard(binding.confirmPasswordTextInput)
                return false
            }

            !isValidPassword(binding.newPasswordTextInput.text.toString()) -> {
                binding.newPasswordLayout.error = resources.getString(
                    de.miverix.android.R.string.secure_password_insecure_title
                )
                view?.hideKeyboard()
                return false
            }

            // A plain string comparison, so a confirmation that differs only in letter case or a
            // trailing space counts as a mismatch.
            binding.newPasswordTextInput.text.toString() != binding.confirmPasswordTextInput.text.toString() -> {
                binding.confirmPasswordLayout.error = resources.getString(
                    de.miverix.android.R.string.self_setup_password_not_match
                )
                view?.hideKeyboard()
                return false
            }

            binding.currentPasswordTextInput.text.toString() == binding.newPasswordTextInput.text.toString() -> {
                binding.newPasswordLayout.error = resources.getString(
                    de.miverix.android.R.string.secure_password_should_not_be_the_same
                )
                view?.hideKeyboard()
                return false
            }

            else -> {
                // The keyboard is hidden before the caller submits to the presenter.
                view?.hideKeyboard()
                return true
            }
        }
    }

    /**
     * Puts all five hints back to the neutral dot style and clears errors both on the EditTexts
     * and on their layouts.
     */
    private fun resetAllValidation() {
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
    }

    /**
     * With a null account this returns false without calling the manager.
     */
    private fun isCurrentPasswordMatch(password: String, account: UserAccount?) =
        account != null && securePasswordManager.isCurrentPasswordMatch(password, account)

    private fun is8CharactersLong(text: String) = securePasswordManager.is8CharactersLong(text)

    private fun isOneLowerCaseLatter(text: String) = securePasswordManager.isOneLowerCaseLatter(text)

    private fun isOneUpperCaseLatter(text: String) = securePasswordManager.isOneUpperCaseLatter(text)

    private fun isOneNumberOccur(text: String) = securePasswordManager.isOneNumberOccur(text)

    /**
     * The fifth hint needs a special character and no whitespace, so "Abc1234! x" marks it invalid
     * even though it contains "!".
     */
    private fun isOneSpecialCharacter(text: String) = securePasswordManager.isOneSpecialCharacter(text)
        && !securePasswordManager.isContainWhiteSpace(text)

    private fun isValidPassword(text: String) = securePasswordManager.isValidPassword(text)

    /**
     * Shows the neutral dot icon and normal style. The three style helpers differ only in style
     * and icon (dot, check, clear), and each does nothing while the fragment has no activity.
     */
    private fun TextView.setTextAppearanceStyleNormal() {
        activity?.let {
            val resId = de.miverix.android.R.drawable.ic_icon_dot
            val dotDrawable = ContextCompat.getDrawable(it, resId)
            // Below API 23 only the overload that takes a Context is available.
            if (Build.VERSION.SDK_INT < 23) {
                setTextAppearance(it, de.miverix.android.R.style.PasswordHintTextViewStyleNormal)
            } else {
                setTextAppearance(de.miverix.android.R.style.PasswordHintTextViewStyleNormal)
            }
            setCompoundDrawablesWithIntrinsicBounds(dotDrawable, null, null, null)
        }
    }

    private fun TextView.setTextAppearanceStyleValid() {
        activity?.let {
            val resId = de.miverix.android.R.drawable.ic_icon_check
            val dotDrawable = ContextCompat.getDrawable(it, resId)
            if (Build.VERSION.SDK_INT < 23) {
                setTextAppearance(it, de.miverix.android.R.style.PasswordHintTextViewStyleValid)
            } else {
                setTextAppearance(de.miverix.android.R.style.PasswordHintTextViewStyleValid)
            }
            setCompoundDrawablesWithIntrinsicBounds(dotDrawable, null, null, null)
        }
    }

    private fun TextView.setTextAppearanceStyleInValid() {
        activity?.let {
            val resId = de.miverix.android.R.drawable.ic_icon_clear
            val dotDrawable = ContextCompat.getDrawable(it, resId)
            if (Build.VERSION.SDK_INT < 23) {
                setTextAppearance(it, de.miverix.android.R.style.PasswordHintTextViewStyleInvalid)
            } else {
                setTextAppearance(de.miverix.android.R.style.PasswordHintTextViewStyleInvalid)
            }
            setCompoundDrawablesWithIntrinsicBounds(dotDrawable, null, null, null)
        }
    }

    /**
     * Locks save and shows the error text for one minute. A new Handler is used, so
     * handler.removeCallbacks in onAccountAuthenticated does not cancel it. The view check skips
     * re-enabling if the view is gone by then.
     */
    override fun onPasswordFailedCountExceed() {
        binding.saveButton.isEnabled = false
        binding.saveButtonErrorMessageTextView.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({
            if (view != null) {
                binding.saveButton.isEnabled = true
                binding.saveButtonErrorMessageTextView.visibility = View.GONE
            }
        }, one_minute_in_millisecond)
    }

    override fun onCurrentPasswordIsIncorrect() {
        binding.currentPasswordLayout.error = resources.getString(
            de.miverix.android.R.string.secure_password_current_password_incorrect
        )
    }

    private fun showKeyboard(view: View) {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    /**
     * Marks each rule hint valid or invalid on every change; if a hint view is null, the elvis
     * return stops updating the hints after it.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Clears only the confirm EditText's own error, not confirmPasswordLayout.error.
        binding.confirmPasswordTextInput.error = null
        val text = s.toString()
        if (is8CharactersLong(text)) {
            binding.securePasswordHint1?.setTextAppearanceStyleValid() ?: return
        } else {
            binding.securePasswordHint1?.setTextAppearanceStyleInValid() ?: return
        }

        if (isOneLowerCaseLatter(text)) {
            binding.securePasswordHint2?.setTextAppearanceStyleValid() ?: return
        } else {
            binding.securePasswordHint2?.setTextAppearanceStyleInValid() ?: return
        }

        if (isOneUpperCaseLatter(text)) {
            binding.securePasswordHint3?.setTextAppearanceStyleValid() ?: return
        } else {
            binding.securePasswordHint3?.setTextAppearanceStyleInValid() ?: return
        }

        if (isOneNumberOccur(text)) {
            binding.securePasswordHint4?.setTextAppearanceStyleValid() ?: return
        } else {
            binding.securePasswordHint4?.setTextAppearanceStyleInValid() ?: return
        }

        if (isOneSpecialCharacter(text)) {
            binding.securePasswordHint5?.setTextAppearanceStyleValid() ?: return
        } else {
            binding.securePasswordHint5?.setTextAppearanceStyleInValid() ?: return
        }

        // This runs after the five hints were marked, so clearing the field turns them from the
        // invalid clear icon back to neutral dots and also drops all field errors.
        if (text.isEmpty()) {
            resetAllValidation()
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun onPasswordSuccessfullyChanged() {
        // Fades the success layout in over the form; container is cast to ViewGroup because
        // beginDelayedTransition needs one.
        TransitionManager.beginDelayedTransition(binding.container as ViewGroup, Fade())
        binding.passwordChangedLayout.visibility = View.VISIBLE
    }

    override fun onAccountAuthenticated() {
        // Removing the callback first means repeated authentication callbacks restart the 3,000 ms
        // countdown instead of queuing several restarts.
        handler.removeCallbacks(restartApplicationRunnable)
        handler.postDelayed(restartApplicationRunnable, one_second_in_millisecond * 3)
    }
}
