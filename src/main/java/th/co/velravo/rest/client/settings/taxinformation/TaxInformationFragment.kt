/*
 * Edits a customer's tax details. There are two pairs: a VAT ID or a tax number, and a recipient
 * code or a certified email. In each pair a dropdown shows one field and empties the other. On
 * start the view asks the presenter for the customer data twice. It fills the fields in
 * onCustomerDataLoaded, and text watchers then track edits against that loaded customer. After a
 * one-second pause in typing, Handler-posted runnables send VAT and tax number entries to the
 * presenter for checking, and the answers set isValidVat and isValidTaxNumber. Save runs
 * checkCanSave over those flags and the email pattern, then passes the four tax values to
 * presenter.updateCustomer.
 */
package th.co.velravo.rest.client.settings.taxinformation

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.FragmentTaxInformationBinding
import java.io.IOException
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.customer.Customer

/**
 * Implements the contract view: the presenter loads, checks and saves, and answers through
 * onCustomerDataLoaded, showMessage, setLoadingIndicator, showSnackBar and
 * hideProgressCheckVatTin.
 */
class TaxInformationFragment : BaseFragment(), TaxInformationContract.View {

    companion object {
        /**
         * Returns a fragment whose presenter is null; until one is assigned, every presenter?.
         * call in this class does nothing.
         */
        fun newInstance(): TaxInformationFragment {
            return TaxInformationFragment()
        }
    }

    /**
     * The customer last passed to onCustomerDataLoaded; the watchers compare field text against
     * it. Before the first load it is null, so any filled field counts as changed and the tax
     * number check uses the country code "de".
     */
    var customer: Customer? = null
    override var presenter: TaxInformationContract.Presenter? = null
    /**
     * Kept so showSnackBar can dismiss the current snackbar before showing the next, leaving at
     * most one on screen.
     */
    private var snackBar: Snackbar? = null

    /**
     * Set from taxFieldsChanged by the tax field watchers and cleared by an updated load; while
     * true, cancel opens the exit dialog and canAbortEditing returns false.
     */
    private var hasChanged: Boolean = false

    lateinit var binding: FragmentTaxInformationBinding

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. The format checks are debounced through it: removeCallbacks finds a pending
     * check only because the same Runnable instance is posted each time.
     */
    val handler = Handler()

    /**
     * Read by checkCanSave when the VAT layout is visible; only a passed validity call sets it,
     * and each non-empty VAT edit resets it.
     */
    var isValidVat = false

    /**
     * Same role for the tax number: only a passed format check sets it, and each non-empty edit
     * resets it.
     */
    var isValidTaxNumber = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated anew each time onCreateView runs. It outlives its view, which is
        // why setLoadingIndicator checks view instead.
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registers the fragment as taking part in the options menu.
        setHasOptionsMenu(true)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentTaxInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stepContent.cancelBtn.visibility = View.VISIBLE
        // The order is adapters, then listeners, then the load request, so the dropdown and field
        // texts that onCustomerDataLoaded sets pass through the watchers and show the matching
        // layouts.
        initAdapter()
        iniListener()
        // Requests the customer twice with the same ids, first with the flag false and then with
        // it true.
        presenter?.getCustomerData(
            account.userAccountId,
            account.customerId,
            false
        )
        presenter?.getCustomerData(
            account.userAccountId,
            account.customerId,
            true
        )
    }

    /**
     * Each dropdown gets two localized entries. The watchers in iniListener and the code in
     * onCustomerDataLoaded match against these same strings, so an entry added here needs a branch
     * in each of those places.
     */
    private fun initAdapter() {
        val select1List = listOf(
            requireContext().getString(R.string.tax_information_vat_id),
            requireContext().getString(R.string.tax_information_tax_number)
        )

        val adapterSelect1 =
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line, select1List
            )
        binding.stepContent.select1.setAdapter(adapterSelect1)

        val select2List = listOf(
            requireContext().getString(R.string.tax_information_recipient_code),
            requireContext().getString(R.string.tax_information_email)
        )

        val adapterSelect2 =
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line, select2List
            )
        binding.stepContent.select2.setAdapter(adapterSelect2)
    }

    private fun iniListener() {
        // Finishes the host activity at once when no tax field differs from the loaded customer;
        // otherwise it asks first.
        binding.stepContent.cancelBtn.setOnClickListener {
            if (hasChanged) confirmationExitDialog() else activity?.finish()
        }
        // Switches on the exact dropdown text. Choosing VAT ID shows its field and hides the tax
        // number as INVISIBLE, so the tax number keeps its space. It also empties the tax number,
        // which runs that watcher's empty branch: save off and any pending tax number check
        // cancelled. Text that matches neither entry leaves both layouts as they are.
        binding.stepContent.select1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val select1Text = binding.stepContent.select1.text.toString()
                when (select1Text) {
                    requireContext().getString(R.string.tax_information_vat_id) -> {
                        binding.stepContent.vatIdInputLayout.visibility = View.VISIBLE
                        binding.stepContent.taxNumberInputLayout.visibility = View.INVISIBLE
                        binding.stepContent.taxNumberInputText.text = null
                    }
                    // Mirror case: tax number shown, VAT ID hidden and emptied, which cancels any
                    // pending VAT check through the VAT watcher.
                    requireContext().getString(R.string.tax_information_tax_number) -> {
                        binding.stepContent.vatIdInputLayout.visibility = View.INVISIBLE
                        binding.stepContent.taxNumberInputLayout.visibility = View.VISIBLE
                        binding.stepContent.vatIdInputText.text = null
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing
            }
        })
        // Same switch for the second pair: the unchosen field is hidden and emptied.
        binding.stepContent.select2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val select2Text = binding.stepContent.select2.text.toString()
                when (select2Text) {
                    // Emptying the certified email leaves the save button alone, since the email
                    // watcher acts only on non-empty text.
                    requireContext().getString(R.string.tax_information_recipient_code) -> {
                        binding.stepContent.recipientCodeInputLayout.visibility = View.VISIBLE
                        binding.stepContent.certifiedEmailInputLayout.visibility = View.INVISIBLE
                        binding.stepContent.certifiedEmailInputText.text = null
                    }
                    // Emptying the recipient code likewise leaves save alone; its watcher also
                    // ignores empty text.
                    requireContext().getString(R.string.tax_information_email) -> {
                        binding.stepContent.recipientCodeInputLayout.visibility = View.INVISIBLE
                        binding.stepContent.certifiedEmailInputLayout.visibility = View.VISIBLE
                        binding.stepContent.recipientCodeInputText.text = null
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing
            }
        })
        binding.stepContent.vatIdInputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val inputText = binding.stepContent.vatIdInputText.text
                // An emptied field cancels its pending check and keeps save disabled until
                // checkCanSave or a new entry runs. A new entry is unchecked until its check passes.
                if (inputText.isNullOrEmpty()) {
                    binding.stepContent.certifiedEmailInputLayout.error = null
                    binding.stepContent.saveBtn.isEnabled = false
                    handler.removeCallbacks(checkFormatVatRunnable)
                } else {
                    // A new entry clears the old error, but the check mark stays until the next
                    // check answers and replaces or removes it.
                    binding.stepContent.vatIdInputLayout.error = null
                    binding.stepContent.saveBtn.isEnabled = false
                    handler.removeCallbacks(checkFormatVatRunnable)
                    // Debounce: each keystroke drops the pending check and posts a new one. Typing
                    // D, E, 1 less than a second apart runs a single check, 1000 ms after the 1.
                    handler.postDelayed(checkFormatVatRunnable, 1000L)
                    isValidVat = false
                    // Recomputed from all four tax fields, not only this one.
                    hasChanged = taxFieldsChanged()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing
            }
        })
        binding.stepContent.taxNumberInputText.addTextChangedListener(object : TextWatcher {
            // Same flow as the VAT watcher, with its own runnable and flag.
            override fun afterTextChanged(s: Editable?) {
                val inputText = binding.stepContent.taxNumberInputText.text
                if (inputText.isNullOrEmpty()) {
                    binding.stepContent.certifiedEmailInputLayout.error = null
                    binding.stepContent.saveBtn.isEnabled = false
                    handler.removeCallbacks(checkFormatTinRunnable)
                } else {
                    binding.stepContent.taxNumberInputLayout.error = null
                    binding.stepContent.saveBtn.isEnabled = false
                    handler.removeCallbacks(checkFormatTinRunnable)
                    handler.postDelayed(checkFormatTinRunnable, 1000L)
                    isValidTaxNumber = false
                    hasChanged = taxFieldsChanged()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing
            }
        })
        binding.stepContent.recipientCodeInputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val inputText = binding.stepContent.recipientCodeInputText.text
                // Empty text is ignored, so clearing this field leaves save and hasChanged as they
                // were. No format check runs for the recipient code.
                if (!inputText.isNullOrEmpty()) {
                    // Save is enabled only when the code differs from the loaded one; with
                    // customer null, any text enables it.
                    binding.stepContent.saveBtn.isEnabled = customer?.recipientCode != binding.stepContent.recipientCodeInputText.text.toString()
                    hasChanged = taxFieldsChanged()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing
            }
        })
        // The director field is checked only for presence. It is not part of taxFieldsChanged, and
        // every edit turns save on whether or not the field is empty.
        binding.stepContent.directorInputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val inputText = binding.stepContent.directorInputLayout
                if (binding.stepContent.directorInputText.text.isNullOrEmpty()) {
                    inputText.error = requireContext().getString(R.string.free_trial_error_required_field)
                } else {
                    inputText.error = null
                }
                binding.stepContent.saveBtn.isEnabled = true
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing
            }
        })
        // Empty text is ignored. Otherwise the address must match the email pattern, and save
        // turns on only when it also differs from the loaded certified email. A malformed address
        // shows the error and turns save off.
        binding.stepContent.certifiedEmailInputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    if (isEmailValid(s)) {
                        binding.stepContent.certifiedEmailInputLayout.run {
                            error = null
                        }
                        binding.stepContent
                            .saveBtn.isEnabled = customer?.certifiedEmail != binding
                            .stepContent.certifiedEmailInputText.text.toString()
                    } else {
                        binding.stepContent.certifiedEmailInputLayout.run {
                            error =
                                requireContext().getString(R.string.reachability_email_error_text)
                        }
                        binding.stepContent.saveBtn.isEnabled = false
                    }
                    // hasChanged is updated whether or not the address is valid.
                    hasChanged = taxFieldsChanged()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing
            }
        })
        // Registration number and place only turn save on; they feed neither hasChanged nor
        // checkCanSave.
        binding.stepContent.regisNumberInputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.stepContent.saveBtn.isEnabled = true
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing
            }
        })
        binding.stepContent.regisPlaceInputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.stepContent.saveBtn.isEnabled = true
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing
            }
        })
        // Save hides the keyboard first, then checkCanSave answers through a callback.
        binding.stepContent.saveBtn.setOnClickListener {
            hideKeyboard(it)
            checkCanSave(requireContext()) { canSave ->
                if (canSave) {
                    // Only the four tax fields are copied. Both fields of each pair are sent, and
                    // a field the dropdown emptied gives "" from text.toString(), not null.
                    val customerData = Customer(account.customerId).apply {
                        vat = binding.stepContent.vatIdInputText.text.toString()
                        tin = binding.stepContent.taxNumberInputText.text.toString()
                        recipientCode =
                            binding.stepContent.recipientCodeInputText.text.toString()
                        certifiedEmail =
                            binding.stepContent.certifiedEmailInputText.text.toString()
                    }
                    presenter?.updateCustomer(account, customerData)
                } else {
                    // A refused save re-runs the format checks for whichever of VAT and tax number
                    // has text, each after the same one-second delay, so their errors and flags
                    // are refreshed.
                    val vatText = binding.stepContent.vatIdInputText.text
                    if (!vatText.isNullOrEmpty()) {
                        handler.removeCallbacks(checkFormatVatRunnable)
                        handler.postDelayed(checkFormatVatRunnable, 1000L)
                    }
                    val tinText = binding.stepContent.taxNumberInputText.text
                    if (!tinText.isNullOrEmpty()) {
                        handler.removeCallbacks(checkFormatTinRunnable)
                        handler.postDelayed(checkFormatTinRunnable, 1000L)
                    }
                    // Empty text fails the pattern. So with the recipient code chosen and the
                    // email empty, this branch sets the email error on the hidden layout and
                    // disables save until a later check turns it on.
                    if (isEmailValid(binding.stepContent.certifiedEmailInputText.text.toString())) {
                        binding.stepContent.certifiedEmailInputLayout.run {
                            error = null
                        }
                        binding.stepContent
                            .saveBtn.isEnabled = customer?.certifiedEmail != binding
                            .stepContent.certifiedEmailInputText.text.toString()
                    } else {
                        binding.stepContent.certifiedEmailInputLayout.run {
                            error =
                                requireContext().getString(R.string.reachability_email_error_text)
                        }
                        binding.stepContent.saveBtn.isEnabled = false
                    }
                }
            }
        }
    }

    /**
     * Marks every empty field of the four as required, visible or not, and then decides. It
     * refuses when both fields of a pair are empty. Otherwise it follows whichever of VAT ID or
     * tax number is VISIBLE: that field's flag must be set, and if the certified email layout is
     * visible, the address must also match the pattern. Example: VAT shown, isValidVat true and
     * recipient code chosen, so the email layout is INVISIBLE, gives true. The callback is invoked
     * synchronously inside this method.
     */
    private fun checkCanSave(context: Context, callBack: (Boolean) -> Unit) {
        if (binding.stepContent.vatIdInputText.text.isNullOrEmpty()) {
            binding.stepContent.vatIdInputLayout.error = context.getString(R.string.free_trial_error_required_field)
        } else {
            binding.stepContent.vatIdInputLayout.error = null
        }
        if (binding.stepContent.taxNumberInputText.text.isNullOrEmpty()) {
            binding.stepContent.taxNumberInputLayout.error = context.getString(R.string.free_trial_error_required_field)
        } else {
            binding.stepContent.taxNumberInputLayout.error = null
        }
        if (binding.stepContent.recipientCodeInputText.text.isNullOrEmpty()) {
            binding.stepContent.recipientCodeInputLayout.error =
                context.getString(R.string.free_trial_error_required_field)
        } else {
            binding.stepContent.recipientCodeInputLayout.error = null
        }
        if (binding.stepContent.certifiedEmailInputText.text.isNullOrEmpty()) {
            binding.stepContent.certifiedEmailInputLayout.error =
                context.getString(R.string.free_trial_error_required_field)
        } else {
            binding.stepContent.certifiedEmailInputLayout.error = null
        }
        // Errors are set before these early returns, so a refused save still shows which fields
        // are empty.
        if (binding.stepContent.vatIdInputText.text.isNullOrEmpty() &&
            binding.stepContent.taxNumberInputText.text.isNullOrEmpty()
        ) {
            callBack.invoke(false)
            return
        }

        if (binding.stepContent.recipientCodeInputText.text.isNullOrEmpty() &&
            binding.stepContent.certifiedEmailInputText.text.isNullOrEmpty()
        ) {
            callBack.invoke(false)
            return
        }

        // Only the chosen field's flag is consulted here.
        if (binding.stepContent.vatIdInputLayout.visibility == View.VISIBLE) {
            if (isValidVat) {
                // isVisible is true only for View.VISIBLE, which matches the INVISIBLE that the
                // select2 watcher sets.
                if (binding.stepContent.certifiedEmailInputLayout.isVisible) {
                    callBack.invoke(
                        isEmailValid(
                            binding.stepContent.certifiedEmailInputText.text.toString()
                        )
                    )
                } else {
                    callBack.invoke(true)
                }
            } else {
                callBack.invoke(false)
            }
        } else if (binding.stepContent.taxNumberInputLayout.visibility == View.VISIBLE) {
            if (isValidTaxNumber) {
                if (binding.stepContent.certifiedEmailInputLayout.isVisible) {
                    callBack.invoke(
                        isEmailValid(
                            binding.stepContent.certifiedEmailInputText.text.toString()
                        )
                    )
                } else {
                    callBack.invoke(true)
                }
            } else {
                callBack.invoke(false)
            }
        }
    }

    /**
     * Runs on the handler one second after the last VAT edit, and reads the field text at that
     * moment. It has two presenter steps: a format check, then a validity check only if the format
     * passes. Only a passed validity check shows the check mark and sets isValidVat.
     */
    val checkFormatVatRunnable = Runnable {
        // Shown before the call; each answer branch and each catch below hides it again.
        binding.stepContent.progressBar.visibility = View.VISIBLE
        try {
            presenter?.checkFormatVat(
                account,
                binding.stepContent.vatIdInputText.text.toString()
            ) {
                // Each terminal branch hides the progress bar and sets the check mark, error and
                // save state together. isValidVat is cleared by an edit, set when the validity call
                // answers and cleared on a format failure; an exception leaves it as it was.
                if (it.valid) {
                    try {
                        // The validity call reads the field again instead of reusing the text sent
                        // to the format check.
                        presenter?.checkValidVat(
                            account,
                            binding.stepContent.vatIdInputText.text.toString()
                        ) {
                            if (it.valid) {
                                binding.stepContent.vatIdInputLayout.error = null
                                binding.stepContent.progressBar.visibility = View.INVISIBLE
                                // The gray check mark goes in the end position; the other three
                                // drawable positions are null.
                                binding.stepContent.vatIdInputText
                                    .setCompoundDrawablesWithIntrinsicBounds(
                                        null, null,
                                        this.requireContext().resources
                                            .getDrawable(R.drawable.ic_check_gray_24dp),
                                        null
                                    )
                                binding.stepContent.saveBtn.isEnabled = true
                                isValidVat = true
                            } else {
                                binding.stepContent.vatIdInputLayout.error = it.message
                                binding.stepContent.progressBar.visibility = View.INVISIBLE
                                binding.stepContent.vatIdInputText
                                    .setCompoundDrawablesWithIntrinsicBounds(
                                        null, null,
                                        null,
                                        null
                                    )
                                binding.stepContent.saveBtn.isEnabled = false
                                isValidVat = false
                            }
                        }
                    } catch (e: IOException) {
                        // The retry message is a literal, not a string resource.
                        binding.stepContent.vatIdInputLayout.error = "Please try again"
                        binding.stepContent.progressBar.visibility = View.INVISIBLE
                        binding.stepContent.vatIdInputText
                            .setCompoundDrawablesWithIntrinsicBounds(
                                null, null,
                                null,
                                null
                            )
                        binding.stepContent.saveBtn.isEnabled = false
                    }
                } else {
                    // A failed format check shows the presenter's message and skips the validity
                    // call.
                    binding.stepContent.vatIdInputLayout.error = it.message
                    binding.stepContent.progressBar.visibility = View.INVISIBLE
                    binding.stepContent.vatIdInputText
                        .setCompoundDrawablesWithIntrinsicBounds(
                            null, null,
                            null,
                            null
                        )
                    binding.stepContent.saveBtn.isEnabled = false
                    isValidVat = false
                }
            }
        } catch (e: IOException) {
            binding.stepContent.vatIdInputLayout.error = "Please try again"
            binding.stepContent.progressBar.visibility = View.INVISIBLE
            binding.stepContent.vatIdInputText
                .setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    null,
                    null
                )
            binding.stepContent.saveBtn.isEnabled = false
        }
    }

    /**
     * Debounce target for the tax number, with a single format step whose answer alone sets the
     * check mark and isValidTaxNumber.
     */
    val checkFormatTinRunnable = Runnable {
        binding.stepContent.progressBar.visibility = View.VISIBLE
        try {
            presenter?.checkFormatTin(
                account,
                binding.stepContent.taxNumberInputText.text.toString(),
                customer?.contractAddress?.countryCode ?: "de"
            ) {
                if (it.valid) {
                    binding.stepContent.taxNumberInputLayout.error = null
                    binding.stepContent.progressBar.visibility = View.INVISIBLE
                    binding.stepContent.taxNumberInputText
                        .setCompoundDrawablesWithIntrinsicBounds(
                            null, null,
                            this.requireContext().resources
                                .getDrawable(R.drawable.ic_check_gray_24dp),
                            null
                        )
                    binding.stepContent.saveBtn.isEnabled = true
                    isValidTaxNumber = true
                } else {
                    binding.stepContent.taxNumberInputLayout.error = it.message
                    binding.stepContent.progressBar.visibility = View.INVISIBLE
                    binding.stepContent.taxNumberInputText
                        .setCompoundDrawablesWithIntrinsicBounds(
                            null, null,
                            null,
                            null
                        )
                    binding.stepContent.saveBtn.isEnabled = false
                    isValidTaxNumber = false
                }
            }
        } catch (e: IOException) {
            // As in the VAT runnable, an IOException leaves the flag as it was; a refused save
            // posts this check again without clearing the flag first.
            binding.stepContent.taxNumberInputLayout.error = "Please try again"
            binding.stepContent.progressBar.visibility = View.INVISIBLE
            binding.stepContent.taxNumberInputText
                .setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    null,
                    null
                )
            binding.stepContent.saveBtn.isEnabled = false
        }
    }

    /**
     * Contract callback: shows the retry message on the VAT layout and hides the shared progress
     * bar. It leaves both flags and the save button as they are.
     */
    override fun hideProgressCheckVatTin() {
        binding.stepContent.vatIdInputLayout.error = "Please try again"
        binding.stepContent.progressBar.visibility = View.INVISIBLE
    }

    /**
     * Matches the whole text against the platform EMAIL_ADDRESS pattern; an empty string does not
     * match.
     */
    fun isEmailValid(email: CharSequence) =
        Patterns.EMAIL_ADDRESS.matcher(email).matches()

    override fun showMessage(message: String) {
        // Skipped when the fragment has no host activity.
        activity?.let { hostActivity -> hostActivity.makeToast(message) }
    }

    override fun setLoadingIndicator(active: Boolean) {
        if (view == null) return

        if (active) {
            // progressIndicator is nullable on the binding, so for a layout without it, both
            // branches do nothing.
            binding.progressIndicator?.run {
                visibility = View.VISIBLE
                animate()
            }
        } else {
            // Set to GONE when idle, so it takes no space, unlike the INVISIBLE used for the
            // inline progress bar.
            binding.progressIndicator?.visibility = View.GONE
        }
    }

    override fun showSnackBar(messageId: Int) {
        // Skipped when there is no view; otherwise the previous snackbar is dismissed before the
        // new one is shown.
        view?.let { view ->
            snackBar?.dismiss()
            snackBar = Snackbar.make(view, messageId, Snackbar.LENGTH_LONG)
                .also { it.show() }
        }
    }

    /**
     * True when no tax field differs from the loaded customer, as last computed by the watchers.
     */
    fun canAbortEditing() = !hasChanged

    /**
     * Whether a filled tax field differs from the loaded customer. Each field's watcher sets
     * hasChanged from all four, so typing one field back as loaded keeps another's edit. An empty
     * field (the hidden one of each pair is cleared) counts as unchanged, as in the watchers.
     */
    private fun taxFieldsChanged() = listOf(
        customer?.vat to binding.stepContent.vatIdInputText,
        customer?.tin to binding.stepContent.taxNumberInputText,
        customer?.recipientCode to binding.stepContent.recipientCodeInputText,
        customer?.certifiedEmail to binding.stepContent.certifiedEmailInputText
    ).any { (loaded, field) -> !field.text.isNullOrEmpty() && loaded != field.text.toString() }

    /**
     * Back and outside touches do not dismiss the dialog, so a button must be chosen. The button
     * labeled cancel only closes the dialog; the one labeled ok finishes the activity and the
     * edits are lost.
     */
    fun confirmationExitDialog() {
        view?.let { hideKeyboard(it) }
        val confirmText = getString(R.string.confirmation_unsaved_changes_text)

        MaterialAlertDialogBuilder(requireContext())
            .setMessage(confirmText)
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { dialog, which ->
            }
            .setNegativeButton(R.string.ok) { dialog, which ->
                activity?.finish()
            }
            .show()
    }

    /**
     * Stores the customer before filling the fields. Each setText runs the field watchers, which
     * compare against this.customer, so the loaded values count as unchanged. For each pair, the
     * stored value picks the dropdown entry, and that entry's watcher shows its field. A loaded
     * VAT or tax number also schedules its format check and counts as unchecked until that check
     * answers.
     */
    override fun onCustomerDataLoaded(isUpdated: Boolean, customer: Customer) {
        // An update result clears hasChanged and focus before the refill; the refill's watchers
        // then recompute hasChanged.
        if (isUpdated) {
            hasChanged = false
            view?.clearFocus()
        }
        this.customer = customer
        if (!customer.vat.isNullOrEmpty()) {
            // The false argument sets the text without running the filter, so the dropdown list
            // does not open.
            binding.stepContent.select1.setText(
                requireContext().getString(R.string.tax_information_vat_id),
                false
            )
            binding.stepContent.vatIdInputText.setText(
                customer.vat
            )
        } else {
            // VAT takes precedence: a customer with both values shows only the VAT, and the tax
            // number field is emptied by the select1 watcher.
            if (!customer.tin.isNullOrEmpty()) {
                binding.stepContent.select1.setText(
                    requireContext().getString(R.string.tax_information_tax_number),
                    false
                )
                binding.stepContent.taxNumberInputText.setText(
                    customer.tin
                )
            } else {
                // With neither value the VAT entry is chosen, and its watcher still empties the
                // tax number field.
                binding.stepContent.select1.setText(
                    requireContext().getString(R.string.tax_information_vat_id),
                    false
                )
            }
        }
        // Recipient code takes precedence over certified email in the same way.
        if (!customer.recipientCode.isNullOrEmpty()) {
            binding.stepContent.select2.setText(
                requireContext().getString(R.string.tax_information_recipient_code),
                false
            )
            binding.stepContent.recipientCodeInputText.setText(
                customer.recipientCode
            )
        } else {
            if (!customer.certifiedEmail.isNullOrEmpty()) {
                binding.stepContent.select2.setText(
                    requireContext().getString(R.string.tax_information_email),
                    false
                )
                binding.stepContent.certifiedEmailInputText.setText(
                    customer.certifiedEmail
                )
            } else {
                // With neither value the recipient code entry is chosen, and its watcher empties
                // the certified email field.
                binding.stepContent.select2.setText(
                    requireContext().getString(R.string.tax_information_recipient_code),
                    false
                )
            }
        }
    }
}
