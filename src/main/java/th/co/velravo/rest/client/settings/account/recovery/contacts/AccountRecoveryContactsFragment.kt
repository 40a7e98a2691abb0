/*
 * Shows the account's recovery mobile number and email as two expandable cards, lets the user
 * change either one, and drives their verification through the presenter. onViewCreated builds two
 * contact records from the account, fills the views, wires listeners and asks the presenter for
 * the account and for email suggestions. Each onUserAccountLoaded rebuilds the records and views
 * and collapses both cards. The phone flow requests an SMS code, then validates the typed code;
 * the email flow sends a verification email and refetches the account on resume. The hasChanged
 * flags in the records feed canAbortEditing, which the activity checks before leaving.
 */
package th.co.velravo.rest.client.settings.account.recovery.contacts

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.fraggjkee.smsconfirmationview.SmsConfirmationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentAccountRecoveryContactsBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.settings.notification.reachability.adapter.EmailAddressAdapter
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.useraccount.UserAccount
import android.content.Context
import android.util.TypedValue

/**
 * Converts a dp count to whole pixels for the current display density, truncating; for example 2
 * dp at density 2.625 gives 5.25, stored as 5.
 */
private fun Int.toDp(context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
                context.resources.displayMetrics).toInt()

class AccountRecoveryContactsFragment : BaseFragment(), AccountRecoveryContactsContract.View {

    override var presenter: AccountRecoveryContactsContract.Presenter? = null
    // Inflated once in onCreate and returned from every onCreateView, so a recreated view reuses
    // the same widgets and any listeners already attached to them.
    lateinit var binding: FragmentAccountRecoveryContactsBinding
    private var emailAddressDropDownAdapter: EmailAddressAdapter? = null

    // Working copies of the account's email and mobile state plus what the user did on this
    // screen; initArguments rebuilds them, and the listeners and canAbortEditing read them.
    private var recoveryEmailContact: RecoveryEmailContact? = null
    private var recoveryMobileContact: RecoveryMobileContact? = null
    // TextWatchers stack rather than replace, and the binding outlives the view, so this flag
    // keeps initListeners from adding a second watcher to the same fields when onViewCreated runs
    // again.
    private var textWatchersAdded = false

    companion object {
        /**
         * Minimum number of characters in the code field before the mobile confirm button is
         * enabled.
         */
        private const val VERIFICATION_CODE_LENGTH = 8
        fun newInstance() = AccountRecoveryContactsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentAccountRecoveryContactsBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initArguments must run first, since initViews fills the fields from the records it
        // builds. Both fetches go to the server, and the account reply rebuilds everything through
        // onUserAccountLoaded.
        initArguments()
        initViews()
        initListeners()
        presenter?.fetchAccount(account, true)
        presenter?.fetchSuggestionEmail(account, true)
    }

    /**
     * Rebuilds both contacts from the current account, so any sent-code, sent-email or hasChanged
     * flag is reset to false each time this runs; the last sent email address is kept.
     */
    private fun initArguments() {
        recoveryMobileContact =
            RecoveryMobileContact(account.mobile, account.mobileConfirmed, false)
        binding.apply {
            recoveryEmailContact =
                RecoveryEmailContact(account.email, account.emailConfirmed, false, recoveryEmailContact?.sentEmailAddress)
        }
    }

    private fun initListeners() {
        binding.apply {
            scrollView.setOnClickListener {
                // Close the cards if they are open
                setEmailCardViewState(false)
                setMobileCardViewState(false)
            }

            // The SMS code view's value is copied into the verification text field only after a
            // code was sent; that field's watcher then enables confirm once the code is long
            // enough.
            smsCodeView.setOnChangeListener(object : SmsConfirmationView.OnChangeListener {
                override fun onCodeChange(code: String, isComplete: Boolean) {
                    if (code.isNotEmpty() && recoveryMobileContact?.verificationCodeSent != null && recoveryMobileContact?.verificationCodeSent == true) {
                        verificationCodeTextInput.setText(code)
                    }
                }
            })

            swipeRefreshLayout.setOnRefreshListener {
                view?.let { hideKeyboard(it) }
                presenter?.fetchAccount(account, true)
                // The pull-to-refresh spinner is hidden at once; the presenter shows progress
                // through setLoadingIndicator instead.
                swipeRefreshLayout.isRefreshing = false
            }

            cardMobileContact.setOnClickListener {
                view?.let { hideKeyboard(it) }
                setEmailCardViewState(false)
                setMobileCardViewState(true)
            }

            cardEmailContact.setOnClickListener {
                view?.let { hideKeyboard(it) }
                setMobileCardViewState(false)
                setEmailCardViewState(true)
            }

            verifyButton.setOnClickListener {
                view?.let { hideKeyboard(it) }
                onMobileVerifyButtonClicked()
            }

            // Runs on every phone edit: it refreshes the status badge and marks the mobile as
            // changed when it differs from the account's. The verify button is then set from
            // number validity, overriding what determinePhoneContactState set.
            autoCompletePhoneNumber.onTextChange = {
                val number = autoCompletePhoneNumber.getFullNumber()
                determinePhoneContactState()
                recoveryMobileContact?.hasChanged = number != account.mobile
                verifyButton.isEnabled = autoCompletePhoneNumber.isNumberValid()
            }

            // Confirm is enabled only at 8 or more characters, so a 7-digit entry stays disabled.
            // Typing clears an earlier wrong-code error, while an empty field leaves it shown.
            if (!textWatchersAdded) verificationCodeTextInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val inputTextToString = s?.toString()
                    if (inputTextToString.isNullOrEmpty()) {
                        mobileConfirmButton.isEnabled = false
                    } else {
                        verificationCodeTextLayout.error = null
                        mobileConfirmButton.isEnabled =
                            inputTextToString.length >= VERIFICATION_CODE_LENGTH
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            if (!textWatchersAdded) emailTextInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Validates the address on each edit, stores it in the email record and flags a
                // change when it differs from the account's email. hasChanged is not set back to
                // false here, even if the original address is typed again.
                // determineEmailContactState at the end has the final say on the button; for
                // example, it disables the button when the text equals a confirmed account email.
                override fun afterTextChanged(s: Editable?) {
                    val inputTextToString = s?.toString()
                    if (inputTextToString.isNullOrEmpty()) {
                        emailTextInputLayout.error =
                            getString(R.string.reachability_email_error_text)
                    } else {
                        if (isEmailValid(s)) {
                            emailTextInputLayout.error = null
                            emailConfirmButton.isEnabled = true
                        } else {
                            emailTextInputLayout.error =
                                getString(R.string.reachability_email_error_text)
                            emailConfirmButton.isEnabled = false
                        }

                        if (recoveryEmailContact?.verificationEmailSent == true &&
                            recoveryEmailContact?.email != inputTextToString
                        ) {
                            emailConfirmButton.isEnabled = isEmailValid(s)
                        }

                        recoveryEmailContact?.email = inputTextToString
                        if (recoveryEmailContact?.email != account.email) {
                            recoveryEmailContact?.hasChanged = true
                        }
                    }
                    determineEmailContactState()
                }
            })
            textWatchersAdded = true

            // Picking a suggestion sets the text, which runs the email watcher just as typing
            // would.
            emailTextInput.setOnItemClickListener { parent, view1, position, id ->
                view1?.let { hideKeyboard(it) }
                val selected = parent.getItemAtPosition(position) as Reachability?
                selected?.let {
                    binding.emailTextInput.setText(it.destination)
                }
            }

            mobileConfirmButton.setOnClickListener {
                view?.let { hideKeyboard(it) }
                // Sends the typed code for the current account; the result comes back as
                // onVerificationCodeValidationSuccess or onVerificationCodeValidationFailed.
                binding.verificationCodeTextInput.text?.let {
                    presenter?.validation(account, it.toString())
                }
            }

            emailConfirmButton.setOnClickListener {
                view?.let { hideKeyboard(it) }
                binding.emailTextInput.clearFocus()

                onEmailConfirmButtonClicked()
            }

            // Resends the SMS to the number it was last sent to, then disables the link for 30000
            // ms (30 s) so it cannot be tapped repeatedly.
            mobileVerificationDetailTextview.setOnClickListener {
                resentVerificationCode()
                binding.mobileVerificationDetailTextview.isClickable = false
                binding.mobileVerificationDetailTextview.isEnabled = false

                Handler(Looper.getMainLooper()).postDelayed({
                    // wait a few seconds to be allowed again.
                    binding.mobileVerificationDetailTextview.isClickable = true
                    binding.mobileVerificationDetailTextview.isEnabled = true
                }, 30000)
            }

            // Applies the same 30 s lockout to resending the confirmation email to the last
            // address it was sent to.
            emailVerificationDetailTextview.setOnClickListener {
                resentConfirmationEmail()
                binding.emailVerificationDetailTextview.isClickable = false
                binding.emailVerificationDetailTextview.isEnabled = false

                // wait a few seconds to be allowed again.
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.emailVerificationDetailTextview.isClickable = true
                    binding.emailVerificationDetailTextview.isEnabled = true
                }, 30000)
            }
        }
    }

    // Resets both cards to their collapsed, unverified layout (verify label, editable phone input)
    // before filling them from the records, so it can run again after each account load.
    private fun initViews() {
        binding.phoneInputFieldsLl.visibility = View.GONE
        binding.phoneVerificationLl.visibility = View.GONE
        binding.emailVerificationLl.visibility = View.GONE
        binding.verifyButton.text = getString(R.string.verify)
        binding.autoCompletePhoneNumber.setEnable(true)

        recoveryMobileContact?.phone?.let { mobile ->
            binding.mobileTextview.text = mobile
            binding.autoCompletePhoneNumber.setTextNumberWithCountryCode(mobile)
        }

        recoveryEmailContact?.email?.let { email ->
            binding.emailTextview.text = email
            binding.emailTextInput.setText(email)
        }

        determinePhoneContactState()
        determineEmailContactState()

        // Underlines the resend phrase inside the verification text, matching case-insensitively,
        // and sets no span if the phrase is not found. A phrase starting at index 20 with length 6
        // spans 20 to 26, end excluded.
        getString(R.string.re_send_sms).let { reback ->
            val text = getString(R.string.phone_verification_text)
            val spannableString = SpannableString(text)
            text.indexOf(reback, 0, true).also { start ->
                if (start != -1)
                    spannableString.setSpan(
                        UnderlineSpan(),
                        start,
                        start + reback.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
            }
            binding.mobileVerificationDetailTextview.setText(spannableString)
        }
    }

    // After a verification email was sent, the account is refetched on each return to the screen,
    // so a confirmation done in the meantime shows up.
    override fun onResume() {
        super.onResume()
        if (recoveryEmailContact?.verificationEmailSent == true) {
            presenter?.fetchAccount(account, true)
        }
    }

    // Hides all three mobile badges and shows one: missing when the field is empty, confirmed when
    // the account's confirmed mobile equals the field, unconfirmed otherwise. The verify button is
    // touched only when the account's mobile is confirmed.
    private fun determinePhoneContactState() {
        binding.apply {
            mobileStateConfirmed.visibility = View.GONE
            mobileStateUnconfirmed.visibility = View.GONE
            mobileStateMissing.visibility = View.GONE
            val fullNumber = autoCompletePhoneNumber.getFullNumber()

            if (fullNumber.isNullOrEmpty()) {
                mobileStateMissing.visibility = View.VISIBLE
                mobileTextview.text = getString(R.string.phone_contact_missing_text)
            } else {
                if (account.mobileConfirmed) {
                    if (account.mobile == fullNumber) {
                        mobileStateConfirmed.visibility = View.VISIBLE
                        verifyButton.isEnabled = false
                    } else {
                        mobileStateConfirmed.visibility = View.GONE
                        mobileStateUnconfirmed.visibility = View.VISIBLE
                        verifyButton.isEnabled = true
                    }
                } else {
                    mobileStateUnconfirmed.visibility = View.VISIBLE
                }
            }
        }
    }

    // Uses the same badge rule as the phone, but sets the confirm button in every branch: off when
    // the field is empty or equals a confirmed account email, otherwise on exactly when the text
    // is a valid address.
    private fun determineEmailContactState() {
        binding.apply {
            emailStateConfirmed.visibility = View.GONE
            emailStateUnconfirmed.visibility = View.GONE
            emailStateMissing.visibility = View.GONE

            val newEmail = emailTextInput.text?.toString()
            if (newEmail.isNullOrEmpty()) {
                emailStateMissing.visibility = View.VISIBLE
                emailTextview.text = getString(R.string.email_contact_missing_text)
                emailConfirmButton.isEnabled = false
            } else {
                if (account.emailConfirmed) {
                    if (account.email == newEmail) {
                        emailStateConfirmed.visibility = View.VISIBLE
                        emailConfirmButton.isEnabled = false
                    } else {
                        emailStateUnconfirmed.visibility = View.VISIBLE
                        emailConfirmButton.isEnabled = isEmailValid(newEmail)
                    }
                } else {
                    emailStateUnconfirmed.visibility = View.VISIBLE
                    emailConfirmButton.isEnabled = isEmailValid(newEmail)
                }
            }
        }
    }

    // Expands (active) or collapses the mobile card with an animated transition. An expanded card
    // is not clickable, so taps inside it do not re-run its open handler, and code entry shows
    // only while a code is outstanding.
    private fun setMobileCardViewState(active: Boolean) {
        TransitionManager.beginDelayedTransition(binding.cardMobileContact, AutoTransition())
        binding.apply {
            if (active) {
                cardMobileContact.strokeColor = ContextCompat.getColor(
                    requireContext(),
                    R.color.stroke_color_card_active
                )
                cardMobileContact.strokeWidth = 2.toDp(requireContext())
                phoneInputFieldsLl.visibility = View.VISIBLE
                mobileTextview.visibility = View.GONE
                if (recoveryMobileContact?.verificationCodeSent == true) phoneVerificationLl.visibility =
                    View.VISIBLE
                cardMobileContact.isClickable = false
            } else {
                cardMobileContact.strokeColor = ContextCompat.getColor(
                    requireContext(),
                    R.color.stroke_color_card_inactive
                )
                cardMobileContact.strokeWidth = 1.toDp(requireContext())
                phoneInputFieldsLl.visibility = View.GONE
                phoneVerificationLl.visibility = View.GONE
                mobileTextview.visibility = View.VISIBLE
                cardMobileContact.isClickable = true
            }
        }
    }

    // Email counterpart of setMobileCardViewState; here the email input section shows whenever the
    // card is open.
    private fun setEmailCardViewState(active: Boolean) {
        TransitionManager.beginDelayedTransition(binding.cardEmailContact, AutoTransition())
        binding.apply {
            if (active) {
                cardEmailContact.strokeColor = ContextCompat.getColor(
                    requireContext(),
                    R.color.stroke_color_card_active
                )
                cardEmailContact.strokeWidth = 2.toDp(requireContext())
                emailVerificationLl.visibility = View.VISIBLE
                emailTextview.visibility = View.GONE
                cardEmailContact.isClickable = false
            } else {
                cardEmailContact.strokeColor = ContextCompat.getColor(
                    requireContext(),
                    R.color.stroke_color_card_inactive
                )
                cardEmailContact.strokeWidth = 1.toDp(requireContext())
                emailVerificationLl.visibility = View.GONE
                emailTextview.visibility = View.VISIBLE
                cardEmailContact.isClickable = true
            }
        }
    }

    private fun onVerifyPhoneNumberClicked() {
        view?.let { hideKeyboard(it) }
        binding.phoneVerificationLl.visibility = View.VISIBLE
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Presenter callbacks can arrive after the view is gone while the binding still exists, so
        // this check keeps them from changing a detached layout.
        if (view == null) return
        if (active) {
            binding.progressIndicator.visibility = View.VISIBLE
            binding.progressIndicator.animate()
        } else {
            binding.progressIndicator.visibility = View.GONE
        }
    }

    override fun showMessage(message: String) {
        activity?.toast(message)
    }

    // Once a code has been sent this button reads cancel, and pressing it drops the pending code,
    // hides code entry and unlocks the number. Otherwise it requests a code for the entered
    // number, or shows an error on the input when the field is empty.
    private fun onMobileVerifyButtonClicked() {
        if (recoveryMobileContact?.verificationCodeSent == true) {
            binding.apply {
                verifyButton.text = getString(R.string.verify)
                autoCompletePhoneNumber.setEnable(true)
                TransitionManager.beginDelayedTransition(cardMobileContact, AutoTransition())
                phoneVerificationLl.visibility = View.GONE
                recoveryMobileContact?.verificationCodeSent = false
                recoveryMobileContact?.sentPhoneNumber = null
            }
        } else {
            val fullNumber = binding.autoCompletePhoneNumber.getFullNumber()
            if (fullNumber.isNullOrEmpty()) {
                binding.autoCompletePhoneNumber.binding?.autoNumber?.error =
                    getString(R.string.error_invalid_inter_number)
            } else {
                presenter?.requestSMSVerificationCode(account, fullNumber)
            }
        }
    }

    private fun onEmailConfirmButtonClicked() {
        // checkNotNull throws IllegalStateException if the field has no text object; an invalid
        // address only shows the error.
        val text = checkNotNull(binding.emailTextInput.text)
        if (isEmailValid(text)) {
            presenter?.requestEmailVerification(account, text.toString())
        } else {
            binding.emailTextInputLayout.error = getString(R.string.reachability_email_error_text)
        }
    }

    private fun resentConfirmationEmail() {
        presenter?.requestEmailVerification(account, recoveryEmailContact?.sentEmailAddress.toString())
    }

    // Does nothing if no SMS has been sent since the records were last rebuilt, because rebuilding
    // leaves sentPhoneNumber null.
    private fun resentVerificationCode() {
        recoveryMobileContact?.sentPhoneNumber?.let {
            presenter?.requestSMSVerificationCode(account, it)
        }
    }

    // Records the sent number for resends, opens code entry with a cleared field and turns the
    // verify button into cancel. It also locks the phone input so the number cannot change while
    // its code is pending.
    override fun onSMSVerificationCodeSent(phone: String) {
        recoveryMobileContact?.verificationCodeSent = true
        recoveryMobileContact?.sentPhoneNumber = phone
        TransitionManager.beginDelayedTransition(binding.cardMobileContact, AutoTransition())
        binding.phoneVerificationLl.visibility = View.VISIBLE
        binding.verificationCodeTextInput.setText(null)
        binding.verificationCodeTextInput.requestFocus()
        binding.verifyButton.text = getString(R.string.cancel)
        binding.verificationCodeTextInput.error = null
        binding.verificationCodeTextLayout.error = null
        binding.autoCompletePhoneNumber.setEnable(false)
    }

    // Clearing hasChanged means leaving the screen no longer asks for confirmation. The detail
    // text embeds the current input with its resend phrase underlined, and confirm stays disabled
    // until the address is edited again.
    override fun onEmailVerificationSent(email: String) {
        recoveryEmailContact?.verificationEmailSent = true
        recoveryEmailContact?.sentEmailAddress = email
        recoveryEmailContact?.hasChanged = false

        val text =
            String.format(getString(R.string.email_verification_text), binding.emailTextInput.text.toString())
        val spannableString = SpannableString(text)
        getString(R.string.re_send_email).let { resend ->
            text.indexOf(resend, 0, true).also { start ->
                if (start != -1)
                    spannableString.setSpan(
                        UnderlineSpan(),
                        start,
                        start + resend.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
            }
            binding.emailVerificationDetailTextview.text = spannableString
        }
        TransitionManager.beginDelayedTransition(binding.cardEmailContact, AutoTransition())
        binding.emailVerificationDetailTextview.visibility = View.VISIBLE
        binding.emailConfirmButton.isEnabled = false
    }

    override fun onVerificationCodeValidationSuccess() {
        // After a 1000 ms pause the success animation plays; old listeners are removed first so
        // repeated successes do not stack end handlers. When the animation ends the layout hides,
        // and 1000 ms later the account is marked mobile-confirmed locally and refetched, which
        // rebuilds the screen through onUserAccountLoaded.
        Handler(Looper.getMainLooper()).postDelayed({
            TransitionManager.beginDelayedTransition(binding.cardMobileContact, AutoTransition())
            val animationView = binding.animationView
            binding.validationSuccessLayout.visibility = View.VISIBLE
            animationView.removeAllAnimatorListeners()
            animationView.playAnimation()
            animationView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.validationSuccessLayout.visibility = View.GONE
                    Handler(Looper.getMainLooper()).postDelayed({
                        account.mobileConfirmed = true
                        presenter?.fetchAccount(account, true)
                    }, 1000)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }, 1000)
    }

    override fun onVerificationCodeValidationFailed() {
        activity?.let {
            it.makeToast(
                getString(R.string.verification_code_error_text)
            )
        }
        // Clearing the field disables confirm through its watcher, and because an empty field does
        // not clear errors, the error set next stays visible.
        binding.verificationCodeTextInput.setText("")
        binding.verificationCodeTextLayout.error =
            getString(R.string.verification_code_error_text)
    }

    // Replaces the screen's account, rebuilds the records and views (which resets the sent and
    // changed flags), then collapses both cards.
    override fun onUserAccountLoaded(account: UserAccount) {
        this.account = account
        initArguments()
        initViews()
        setEmailCardViewState(false)
        setMobileCardViewState(false)
    }

    override fun onSuggestionEmailsLoaded(emails: List<Reachability>) {
        // The adapter is created and attached on the first result only; later results just replace
        // its list.
        if (emailAddressDropDownAdapter == null) {
            emailAddressDropDownAdapter = EmailAddressAdapter(
                requireContext(),
                R.layout.reachability_dropdown_item,
                listOf()
            )
            binding.emailTextInput.setAdapter(emailAddressDropDownAdapter)
        }
        emailAddressDropDownAdapter?.updateList(emails)
    }

    private fun isEmailValid(email: CharSequence?): Boolean {
        // The whole text must match Android's EMAIL_ADDRESS pattern; matching only part of it is
        // not enough.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    // The dialog is not cancelable, so the user must choose: the button labelled cancel only
    // dismisses it, while the one labelled ok finishes the activity and drops the edits.
    fun confirmationExitDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.confirmation_unsaved_changes_text))
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { dialog, which ->
                // Respond to positive button press
            }
            .setNegativeButton(R.string.ok) { dialog, which ->
                // Respond to negative button press
                activity?.finish()
            }
            .show()
    }

    // True when neither contact is flagged as changed; a record that is still null counts as
    // unchanged.
    fun canAbortEditing(): Boolean {
        return recoveryMobileContact?.hasChanged != true &&
                recoveryEmailContact?.hasChanged != true
    }

    // In the mobile record, verificationCodeSent gates code entry and turns verify into cancel,
    // sentPhoneNumber is the resend target, and hasChanged feeds canAbortEditing.
    data class RecoveryMobileContact(
        var phone: String?,
        var confirmed: Boolean,
        var verificationCodeSent: Boolean,
        var sentPhoneNumber: String? = null,
        var verificationCode: String? = null,
        var hasChanged: Boolean = false,
        var isSaved: Boolean = false,
    )

    // In the email record, email tracks the input text, verificationEmailSent triggers the refetch
    // in onResume, and sentEmailAddress is carried across rebuilds for resends.
    data class RecoveryEmailContact(
        var email: String?,
        var confirmed: Boolean,
        var verificationEmailSent: Boolean,
        var sentEmailAddress: String? = null,
        var hasChanged: Boolean = false,
        var isSaved: Boolean = false,
    )
}
