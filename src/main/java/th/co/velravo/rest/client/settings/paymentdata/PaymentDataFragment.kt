/*
 * Shows and edits the customer's payment method, either SEPA direct debit (holder, IBAN, BIC) or a
 * credit card added through a Stripe checkout page opened outside the app. The presenter does the
 * loading and saving and calls back into onCustomerDataLoaded, onBankAccountLoaded,
 * onCreditCardLoaded and onCreditCardAdded, which fill the form. The stored customer, firstLoad
 * and hasChanged are shared between the text watchers, the radio listeners and the cancel button,
 * and they decide when Save is enabled and when leaving asks for confirmation. Opening checkout
 * locks the add/edit card button behind a countdown; onDestroy saves the time left in local
 * preferences and a later credit-card load resumes it. IBAN input waits one second after the last
 * edit before the presenter checks it.
 */
package th.co.velravo.rest.client.settings.paymentdata

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.FragmentPaymentDataBinding

import java.io.IOException

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.client.utils.RegularExpressionsUtils
import th.co.velravo.rest.model.customer.BankAccount
import th.co.velravo.rest.model.customer.CreditCard
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.PaymentTypeRequest

class PaymentDataFragment : BaseFragment(),
    PaymentDataContract.View {

    /**
     * Every call goes through ?., so while this is null nothing is loaded or saved.
     */
    override var presenter: PaymentDataContract.Presenter? = null
    /**
     * Inflated once in onCreate, so every call to onCreateView returns the same root; reading it
     * before onCreate throws because it is lateinit.
     */
    internal lateinit var binding: FragmentPaymentDataBinding
    /**
     * Only its owner is written in this file (by the holder watcher), and only when it is
     * non-null; nothing here assigns it.
     */
    internal var bankAccount: BankAccount? = null
    /**
     * Main-looper handler, so the debounced IBAN check runs on the UI thread and may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var snackBar: Snackbar? = null
    private var customTabsConnection: CustomTabsServiceConnection? = null
    private var customTabsSession: CustomTabsSession? = null
    private var customer: Customer? = null
    /**
     * Stays true until the first onCustomerDataLoaded; while true the holder and BIC watchers do
     * not recompute the change state.
     */
    private var firstLoad = true
    /**
     * Decides whether cancel asks for confirmation and is what canAbortEditing returns.
     */
    private var hasChanged = false
    private var countFinish = 0
    /**
     * When true, cancel closes the screen without the unsaved-changes dialog even if hasChanged is
     * set.
     */
    var isSavedCredit = false
    /**
     * Checkout session id cut from the URL in addCreditCard and cleared again in
     * onCreditCardAdded.
     */
    private var sessionId = ""
    /**
     * Milliseconds left on the card-button lock; 100000 is both the full lock and the "no lock"
     * marker checked on load. For example, 40 seconds into a lock the ticks have set it to about
     * 60000, and onDestroy saves "60000".
     */
    internal var milliFuture = 100000L
    /**
     * At most one timer runs at a time, since updateBtnCreditCard only creates one when this is
     * null.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Lazy so that requireContext is not called before the fragment is attached.
     */
    internal val localPreference: LocalPreferencesDataSource by lazy {
        LocalPreferencesDataSource.getInstance(
            requireContext(),
            AppExecutors(),
            AppDatabase.getInstance(requireContext())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentPaymentDataBinding.inflate(layoutInflater)

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * Listeners are attached before the remote load is requested, so the data filled in by the
     * callbacks passes through the watchers and radio listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.cancelBtn.visibility = View.VISIBLE
        iniListener()
        connectCustomTabsService()
        presenter?.getCustomerData(
            userAccountId = account.userAccountId,
            customerId = account.customerId,
            isRemote = true,
            isAddCredit = false
        )
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Unbinds only when binding succeeded, because connectCustomTabsService nulls the connection
     * otherwise. The time left is saved before the timer is cancelled, and the cancel happens in
     * the save callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (customTabsConnection != null) {
            activity?.unbindService(customTabsConnection!!)
        }
        localPreference.savePreference(
            accountId = account.userAccountId,
            key = TIME_BLOCK_CREDIT_BTN_SETTING,
            value = milliFuture.toString()
        ) {
            countDownTimer?.cancel()
        }
    }

    private fun iniListener() {
        // No change closes at once, a saved card closes at once, and any other change asks for
        // confirmation first.
        binding.content.cancelBtn.setOnClickListener {
            if (hasChanged) {
                if (isSavedCredit) {
                    activity?.finish()
                } else {
                    confirmationExitDialog()
                }
            } else {
                activity?.finish()
            }
        }

        binding.content.doneBtn.setOnClickListener {
            activity?.finish()
        }
        // A ColorStateList takes the first state set that matches, so a checked radio gets the
        // checked colour and any other enabled radio gets the unchecked one.
        val paymentTypeChecked = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled)
        )

        val paymentTypeColor = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.calendar_check_box_checked),
            ContextCompat.getColor(requireContext(), R.color.calendar_check_box_unchecked)
        )

        val paymentColorStateList = ColorStateList(paymentTypeChecked, paymentTypeColor)
        binding.content.radioSepa.buttonTintList = paymentColorStateList
        binding.content.radioMastercardVisa.buttonTintList = paymentColorStateList
        // Save is enabled with all three SEPA fields filled, or when the stored type is credit
        // card, since switching the type is a change in itself. For example, a card customer with
        // empty SEPA fields still gets an enabled Save.
        binding.content.radioSepa.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.content.layoutSepa.visibility = View.VISIBLE
                binding.content.layoutMastercardVisa.visibility = View.GONE
                binding.content.saveBtn.isEnabled = if (!binding.content.accountHolderInputText.text.isNullOrEmpty()
                    && !binding.content.ibanInputText.text.isNullOrEmpty()
                    && !binding.content.bicInputText.text.isNullOrEmpty()
                ) {
                    true
                } else {
                    customer?.paymentType == PAYMENT_TYPE_CREDIT_CARD
                }
            }
        }

        // Mirrors the SEPA case: enabled when a complete card is shown, or when the stored type is
        // debit.
        binding.content.radioMastercardVisa.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.content.layoutSepa.visibility = View.GONE
                binding.content.layoutMastercardVisa.visibility = View.VISIBLE
                binding.content.saveBtn.isEnabled = if (binding.content.layoutMastercardVisaComplete.visibility == View.VISIBLE) {
                    true
                } else {
                    customer?.paymentType == PAYMENT_TYPE_DEBIT
                }

            }
        }
        // Set before the holder watcher is attached below, so this prefill does not trigger
        // validation.
        binding.content.accountHolderInputText.setText("${account.firstName} ${account.lastName}")
        // The add layout shows until onCreditCardLoaded finds a card with a number and expiry.
        binding.content.layoutMastercardVisaAdd.visibility = View.VISIBLE
        binding.content.layoutMastercardVisaComplete.visibility = View.GONE

        binding.content.accountHolderInputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

                // An empty holder shows "required"; otherwise RegularExpressionsUtils decides
                // between no error and the invalid-holder message.
                if (binding.content.accountHolderInputText.text.isNullOrEmpty()) {
                    binding.content.accountHolderInputLayout.error =
                        requireContext().getString(R.string.free_trial_error_required_field)
                } else {
                    if (RegularExpressionsUtils.isValidSepaHolder(binding.content.accountHolderInputText.text.toString())) {
                        binding.content.accountHolderInputLayout.error = null
                    } else {
                        binding.content.accountHolderInputLayout.error = requireContext().getString(R.string.free_trial_text_error_holder)
                    }
                }
                bankAccount?.owner = binding.content.accountHolderInputText.text.toString()
                // During the first load the stored customer is not known yet, so nothing is
                // compared.
                if (!firstLoad) {
                    setSaveBtnState()
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                p0: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        })

        binding.content.mockBtn.visibility = View.GONE

        binding.content.mockBtn.setOnClickListener {
            binding.content.ibanInputText.setText("DE89370400440532013000")
        }

        binding.content.ibanInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(p0: Editable?) {
                binding.content.ibanInputLayout.error = null
                binding.content.ibanInputText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )

                // At 15 or more characters Save stays off and the check is restarted one second
                // later on each edit. Typing a 22-character IBAN quickly therefore sends one
                // check, one second after the last key.
                if (binding.content.ibanInputText.text.toString().length >= 15) {
                    binding.content.saveBtn.isEnabled = false
                    handler.removeCallbacks(checkIbanRunnable)
                    handler.postDelayed(checkIbanRunnable, 1000)
                } else if (binding.content.ibanInputText.text.isNullOrEmpty()) {
                    binding.content.ibanInputLayout.error =
                        requireContext().getString(R.string.payment_error_iban_empty)
                    handler.removeCallbacks(checkIbanRunnable)
                    binding.content.saveBtn.isEnabled = false
                } else {

                    // A short IBAN drops any pending check and clears the BIC, so a BIC found for
                    // an earlier IBAN does not remain; clearing it fires the BIC watcher, which
                    // shows the required error.
                    handler.removeCallbacks(checkIbanRunnable)

                    binding.content.saveBtn.isEnabled = false
                    binding.content.bicInputText.setText(null)
                }
            }
        })

        binding.content.bicInputText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(p0: Editable?) {
                // After the first load, a non-empty BIC sets hasChanged by comparing it with the
                // stored BIC, which replaces the value setSaveBtnState set.
                if (binding.content.bicInputText.text.isNullOrEmpty()) {
                    binding.content.bicInputLayout.error =
                        requireContext().getString(R.string.free_trial_error_required_field)
                } else {
                    binding.content.bicInputLayout.error = null
                    if (!firstLoad) {
                        hasChanged = customer?.bankAccount?.bic !=   binding.content.bicInputText.text.toString()
                    }
                }
            }
        })

        // Each button passes its current label, so the countdown can put it back when it ends.
        binding.content.btnAddCreditCard.setOnClickListener {
            addCreditCard(binding.content.btnAddCreditCard,binding.content.btnAddCreditCard.text.toString())
        }
        binding.content.btnEditCreditCard.setOnClickListener {
            addCreditCard(binding.content.btnEditCreditCard,binding.content.btnEditCreditCard.text.toString())
        }

        // SEPA saves the payment type only after checkCanSaveSepa succeeds. The card path needs
        // the number, holder and expiry fields, which only onCreditCardLoaded fills, so a card
        // must already be loaded.
        binding.content.saveBtn.setOnClickListener {
            it.hideKeyboard()
            if (binding.content.radioSepa.isChecked) {
                checkCanSaveSepa(requireContext()) { isSuccess ->
                    if (isSuccess) {
                        // The bank account of the checked IBAN is stored with the payment type.
                        BankAccountSaveListener(this)(isSuccess)
                        presenter?.updatePaymentType(
                            account = account,
                            body = PaymentTypeRequest(
                                account.userAccountId,
                                PAYMENT_TYPE_DEBIT
                            )
                        )
                    }
                }
            } else {
                if (!binding.content.textCardNumber.text.isNullOrEmpty()
                    && !binding.content.textCardHolder.text.isNullOrEmpty()
                    && !binding.content.textExpiredDate.text.isNullOrEmpty()
                ) {
                    presenter?.updatePaymentType(
                        account = account,
                        body = PaymentTypeRequest(
                            account.userAccountId,
                            PAYMENT_TYPE_CREDIT_CARD
                        )
                    )
                }else{
                    showMessage(requireContext().getString(R.string.payment_error_credit_card_required))
                }
            }
        }
    }
    override fun showPaymentProgress(show:Boolean){
        binding.layoutPaymentProgress.visibility = if (show) View.VISIBLE else View.GONE
    }
    /**
     * The presenter returns the checkout URL through a callback, which is then opened with a plain
     * ACTION_VIEW intent. The screen is marked unsaved and the pressed button is locked for 100000
     * ms.
     */
    private fun addCreditCard(btn:MaterialButton,oldText:String) {
        val baseUrl = requireContext().getString(R.string.api_production_base_url)
        baseUrl?.let {
            presenter?.getCheckOutStripeUrl(
                account = account
            ) { url ->
                Log.d("Payment", url)
                // The checkout session id is the URL path after the Stripe prefix, without the fragment, if any
                val result = url.substringBefore("#")
                Log.d("Payment", result)
                // For a URL made of the prefix plus "cs_abc#xyz", result is the prefix plus
                // "cs_abc", and the id becomes "cs_abc".
                sessionId = result.replace("https://checkout.stripe.com/c/pay/", "")
                Log.d("Payment", sessionId)

                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
                setIsSavedCredit(false)
                updateBtnCreditCard(btn,oldText,100000L)
            }
        }
    }
    /**
     * The button is always disabled and restyled, but the timer starts only if none is running;
     * otherwise the running countdown keeps its own button and label. Ticks come every 1000 ms and
     * show whole seconds, so 99500 ms left shows "99".
     */
    private fun updateBtnCreditCard(btn:MaterialButton,oldText:String,time:Long){
        btn.setEnabled(false)
        btn.setBackgroundColor(Color.parseColor("#BFBFBF"))
        btn.setTextColor(Color.parseColor("#FFFFFF"))
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(time, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    milliFuture = millisUntilFinished
                    btn.text = "${millisUntilFinished / 1000}"
                }

                override fun onFinish() {
                    // Goes back to the default, which onCustomerDataLoaded reads as no lock
                    // pending.
                    milliFuture = 100000L
                    countDownTimer = null
                    btn.text = oldText
                    btn.setBackgroundColor(Color.parseColor("#333333"))
                    btn.setEnabled(true)
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * Binds to the Chrome Custom Tabs service; once connected, a session is created that
     * presentWebViewDialog passes to the tab builder.
     */
    private fun connectCustomTabsService() {

        customTabsConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                createCustomTabsSession(client)
            }

            override fun onServiceDisconnected(name: ComponentName) = Unit
        }

        context?.let {
            // The !! holds because the connection was assigned just above.
            val isBound = CustomTabsClient.bindCustomTabsService(it, "com.android.chrome", customTabsConnection!!)
            // Only a bound connection may be unbound later
            if (!isBound) {
                customTabsConnection = null
            }
        }
    }

    /**
     * Returns quietly when detached. setFlags replaces the intent's flags with NO_HISTORY, so the
     * tab is not kept in the back stack once left.
     */
    private fun presentWebViewDialog(url: String) {
        activity ?: return

        val builder = CustomTabsIntent.Builder(customTabsSession)
        val customTabsIntent = builder.build()
        customTabsIntent.apply {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            launchUrl(requireActivity(), Uri.parse(url))
        }
    }

    private fun createCustomTabsSession(client: CustomTabsClient) {
        // The empty callback means no navigation events from the tab are handled.
        customTabsSession = client.newSession(object : CustomTabsCallback() {})
    }

    override fun showMessage(message: String) {
        activity?.let { it.makeToast(message = message) }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Calls that arrive after the view is gone are ignored.
        if (view == null) return

        if (active) {
            binding.progressIndicator?.visibility = View.VISIBLE
            binding.progressIndicator?.animate()
        } else {
            binding.progressIndicator?.visibility = View.GONE
        }
    }

    /**
     * Any earlier snackbar is dismissed so only one shows; nothing happens without a view.
     */
    override fun showSnackBar(@StringRes messageId: Int) {
        view ?.let {
            snackBar?.dismiss()
            snackBar = Snackbar.make(it, messageId, Snackbar.LENGTH_LONG)
            snackBar?.show()
        }
    }

    /**
     * Shows the payment progress overlay and asks the presenter for the Stripe payment state of
     * the given checkout session.
     */
    fun refreshCustomerData(sessionId: String) {
        showPaymentProgress(true)
        presenter?.updateStripePaymentState(
            account = account,
            sessionId = sessionId
        )

    }
    /**
     * Returns true exactly when unsaved changes are tracked.
     */
    fun canAbortEditing(): Boolean {
        return hasChanged
    }

    /**
     * Save and Done are never visible together.
     */
    override fun setIsSavedCredit(isSaved: Boolean) {
        isSavedCredit = isSaved
        binding.content.saveBtn.visibility = if (isSaved) View.GONE else View.VISIBLE
        binding.content.doneBtn.visibility = if (isSaved) View.VISIBLE else View.GONE
    }
    /**
     * Only the holder and IBAN are compared with the stored bank account; the BIC is not. With no
     * stored owner and the field holding the account's first and last name, and the same IBAN,
     * Save turns off and hasChanged becomes false.
     */
    internal  fun setSaveBtnState() {

        val ownerSet = customer?.bankAccount?.owner
            ?: "${account.firstName} ${account.lastName}"

        val ownerHasChanged = ownerSet != binding.content.accountHolderInputText.text.toString()
        val ibanHasChanged = customer?.bankAccount?.iban != binding.content.ibanInputText.text.toString()

        if (ownerHasChanged || ibanHasChanged) {
            binding.content.saveBtn.isEnabled = true
            hasChanged = true
        } else {
            binding.content.saveBtn.isEnabled = false
            hasChanged = false
        }
    }

    /**
     * The dialog cannot be dismissed from outside; the button labelled cancel only closes it, and
     * the one labelled ok closes the screen.
     */
    fun confirmationExitDialog() {
        view?.hideKeyboard()
        val message = getString(R.string.confirmation_unsaved_changes_text)

        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { _, _ -> }
            .setNegativeButton(R.string.ok) { _, _ ->
                activity?.finish()
            }.show()
    }

    /**
     * Sets each field's error, then calls back at once with true only if the holder is non-empty
     * and valid and IBAN and BIC are both non-empty.
     */
    private fun checkCanSaveSepa(context: Context, callBack: (Boolean) -> Unit) {
        if (binding.content.accountHolderInputText.text.isNullOrEmpty()) {
            binding.content.accountHolderInputLayout.error =
                context.getString(R.string.free_trial_error_required_field)
        } else {
            binding.content.accountHolderInputLayout.error = null
        }
        if (RegularExpressionsUtils.isValidSepaHolder(binding.content.accountHolderInputText.text.toString())) {
            binding.content.accountHolderInputLayout.error = null
        } else {
            binding.content.accountHolderInputLayout.error =
                context.getString(R.string.free_trial_text_error_holder)
        }

        if (binding.content.ibanInputText.text.isNullOrEmpty()) {
            binding.content.ibanInputLayout.error =
                context.getString(R.string.payment_error_iban_empty)
        } else {
            binding.content.ibanInputLayout.error = null
        }

        if (binding.content.bicInputText.text.isNullOrEmpty()) {
            binding.content.ibanInputLayout.error =
                context.getString(R.string.payment_error_invalid_iban)
        } else if (!binding.content.ibanInputText.text.isNullOrEmpty()) {
            binding.content.ibanInputLayout.error = null
        }

        if (!binding.content.accountHolderInputText.text.isNullOrEmpty()
            && RegularExpressionsUtils.isValidSepaHolder(binding.content.accountHolderInputText.text.toString())
            && !binding.content.ibanInputText.text.isNullOrEmpty()
            && !binding.content.bicInputText.text.isNullOrEmpty()
        ) {
            callBack(true)
        } else {
            callBack(false)
        }
    }
    /**
     * Runs on the main thread after the one-second delay. The callback hides the spinner, passes
     * only a non-null BIC to IbanCheckResultHandler and then recomputes the Save state. The catch
     * covers an IOException thrown while checkIBAN is being called.
     */
    private val checkIbanRunnable = Runnable {
        binding.content.ibanProgressBar.visibility = View.VISIBLE
        try {
            presenter?.checkIBAN(
                account = account,
                iban = binding.content.ibanInputText.text.toString(),
                callback = { bic ->
                    binding.content.ibanProgressBar.visibility = View.INVISIBLE
                    bic?.let(IbanCheckResultHandler(this))
                    setSaveBtnState()
                }
            )
        } catch (e: IOException) {
            // On failure the form is reset to an invalid IBAN with no BIC and Save off.
            binding.content.ibanInputLayout.error =
                requireContext().getString(R.string.payment_error_invalid_iban)
            binding.content.bicInputText.setText(null)
            binding.content.ibanProgressBar.visibility = View.INVISIBLE
            binding.content.ibanInputText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.content.saveBtn.isEnabled = false
        }
    }

    /**
     * REORDER_TO_FRONT brings an existing PaymentDataActivity forward instead of stacking a new
     * one. The form is then refilled from the returned customer and the change state and session
     * id are cleared.
     */
    override fun onCreditCardAdded(customer: Customer) {
        val activity = activity ?: return
        val intent = Intent(activity, PaymentDataActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        startActivity(intent)
        onCustomerDataLoaded(isSuccess = true,customer = customer)
        showSnackBar(R.string.payment_data_updated)

        hasChanged = false
        binding.content.saveBtn.isEnabled = false
        sessionId = ""
    }

    /**
     * firstLoad ends before the fields are filled, so the watchers fired by the setText calls
     * already compare against this customer.
     */
    override fun onCustomerDataLoaded(isSuccess: Boolean, customer: Customer?) {
        this.customer = customer
        firstLoad = false
        // Only a successful load fills the fields. Checking a radio runs its listener first, and
        // onBankAccountLoaded then turns Save off.
        if (isSuccess) {
            hasChanged = false
            view?.clearFocus()
            showPaymentProgress(false)
            if (customer?.paymentType != null) {
                when (customer.paymentType) {
                    PAYMENT_TYPE_DEBIT -> {
                        binding.content.radioSepa.isChecked = true
                        customer.bankAccount?.let { onBankAccountLoaded(bankAccount = it) }
                        customer.creditCard?.let { onCreditCardLoaded(creditCard = it) }
                    }

                    PAYMENT_TYPE_CREDIT_CARD -> {
                        binding.content.radioMastercardVisa.isChecked = true
                        customer.bankAccount?.let { onBankAccountLoaded(bankAccount = it) }
                        customer.creditCard?.let { onCreditCardLoaded(creditCard = it) }
                    }
                    else -> {
                        binding.content.radioSepa.isChecked = true
                    }
                }
            }
        }
        // Runs whether or not the load succeeded. For a credit-card customer a saved lock other
        // than "100000" restarts the countdown, for example "60000" gives 60 seconds on the edit
        // button when a complete card shows, or on the add button otherwise.
        if (customer?.paymentType != null) {
            when (customer.paymentType) {
                PAYMENT_TYPE_DEBIT -> {
                    binding.content.radioSepa.isChecked = true
                }

                PAYMENT_TYPE_CREDIT_CARD -> {
                    binding.content.radioMastercardVisa.isChecked = true

                    localPreference.getPreference(
                        accountId = account.userAccountId,
                        key = TIME_BLOCK_CREDIT_BTN_SETTING, defaultValue = "100000") {
                        it.value?.let { value ->
                            if (value != "100000") {
                                if (binding.content.layoutMastercardVisaComplete.visibility == View.VISIBLE) {
                                    updateBtnCreditCard(
                                        btn = binding.content.btnEditCreditCard,
                                        oldText = binding.content.btnEditCreditCard.text.toString(),
                                        time = value.toLong()
                                    )
                                } else {
                                    updateBtnCreditCard(
                                        btn = binding.content.btnAddCreditCard,
                                        oldText = binding.content.btnAddCreditCard.text.toString(),
                                        time = value.toLong()
                                    )
                                }
                            }
                        }
                    }
                }

                else -> {
                    binding.content.radioSepa.isChecked = true
                }
            }
        }
    }

    /**
     * A missing owner falls back to the account's name. A missing IBAN or BIC leaves the field as
     * it was.
     */
    override fun onBankAccountLoaded(bankAccount: BankAccount) {

        binding.content.accountHolderInputText.setText(
            bankAccount.owner
                ?: "${account.firstName} ${account.lastName}"
        )
        bankAccount.iban?.let {
            binding.content.ibanInputText.setText(it)
        }
        bankAccount.bic?.let {
            binding.content.bicInputText.setText(it)
        }
        // Disabled last because the setText calls above fire watchers that may have turned Save
        // on; a debounced IBAN check started by them can still change it later.
        binding.content.saveBtn.isEnabled = false
    }

    override fun onCreditCardLoaded(creditCard: CreditCard) {
        // The timer is cancelled first, then calling onFinish directly restores the button text
        // and colour, resets milliFuture and drops the timer so a later updateBtnCreditCard can
        // start a fresh one.
        countDownTimer?.cancel()
        countDownTimer?.onFinish()
        countDownTimer = null
        binding.content.btnAddCreditCard.setText(requireContext().getString(R.string.payment_data_add_credit))
        binding.content.btnAddCreditCard.setBackgroundColor(Color.parseColor("#333333"))
        binding.content.btnAddCreditCard.setTextColor(Color.parseColor("#FFFFFF"))
        binding.content.btnAddCreditCard.setEnabled(true)

        binding.content.btnEditCreditCard.setText(requireContext().getString(R.string.payment_data_edit_credit))
        binding.content.btnEditCreditCard.setBackgroundColor(Color.parseColor("#333333"))
        binding.content.btnEditCreditCard.setTextColor(Color.parseColor("#FFFFFF"))
        binding.content.btnEditCreditCard.setEnabled(true)

        // Saving the default clears any stored lock, so the next load will not restart the
        // countdown.
        milliFuture = 100000
        localPreference.savePreference(
            accountId = account.userAccountId,
            key = TIME_BLOCK_CREDIT_BTN_SETTING,
            value = milliFuture.toString()
        ) { }
        binding.content.creditCardView.setCVV(creditCard.ccv)
        binding.content.creditCardView.setCardHolderName(creditCard.owner)
        // Joda parses the validity string and prints it as two-digit month, slash, two-digit year.
        val expDate =
            DateTime(creditCard.creditCardValidUntil)
        val dateTimeFormatter =
            DateTimeFormat.forPattern("MM/yy")

        binding.content.creditCardView.setCardExpiry(dateTimeFormatter.print(expDate))
        binding.content.creditCardView.setCardNumber(creditCard.creditCardNumber)

        // Anything other than "VISA" or "MASTERCARD", null included, gets the third icon.
        when(creditCard.creditCardType){
            "VISA" -> {
                binding.content.icCreditCompleteType.setImageDrawable(requireContext().getDrawable(R.drawable.ic_oba_visa_icon))
            }
            "MASTERCARD" -> {
                binding.content.icCreditCompleteType.setImageDrawable(requireContext().getDrawable(R.drawable.ic_oba_master_icon))
            }
            else -> {
                binding.content.icCreditCompleteType.setImageDrawable(requireContext().getDrawable(R.drawable.ic_oba_amex_icon))
            }
        }


        // The number is shown in groups of four, so "1234567812345678" becomes "1234 5678 1234
        // 5678"; a null number leaves the field empty.
        binding.content.textCardNumber.setText(creditCard.creditCardNumber?.chunked(4)?.joinToString(" "))
        binding.content.textCardHolder.setText(creditCard.owner)
        binding.content.textExpiredDate.setText(dateTimeFormatter.print(expDate))
        // The complete-card layout needs both a number and a validity; otherwise the add layout
        // stays.
        if (!creditCard.creditCardNumber.isNullOrEmpty() && !creditCard.creditCardValidUntil.isNullOrEmpty()) {
            binding.content.layoutResultCard.visibility = View.GONE
            binding.content.layoutMastercardVisaAdd.visibility = View.GONE
            binding.content.layoutMastercardVisaComplete.visibility = View.VISIBLE
        } else {
            binding.content.layoutResultCard.visibility = View.GONE
            binding.content.layoutMastercardVisaAdd.visibility = View.VISIBLE
            binding.content.layoutMastercardVisaComplete.visibility = View.GONE
        }
    }



    /**
     * The payment-type strings are compared with Customer.paymentType and sent in
     * PaymentTypeRequest; the key stores the card-button lock time.
     */
    companion object {
        fun newInstance() = PaymentDataFragment()
        const val PAYMENT_TYPE_DEBIT = "DEBIT"
        const val PAYMENT_TYPE_CREDIT_CARD = "CREDIT_CARD"
        const val TIME_BLOCK_CREDIT_BTN_SETTING = "TIME_BLOCK_CREDIT_BTN_SETTING"
    }
}
