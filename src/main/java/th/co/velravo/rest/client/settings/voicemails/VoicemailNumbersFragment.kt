/*
 * Shows a voicemail setup (its number, password, language and linked secretary numbers) and offers
 * request forms for extra services when no setup exists. The presenter loads data in onViewCreated
 * and on swipe refresh; results arrive through onVoicemailNumbersLoaded, which stores the
 * AnsweringMachine that the password watcher and the save path compare against. Each edit goes
 * back to the presenter as a new AnsweringMachine holding only the changed field, and outcomes
 * come back as snackbars. The hasChanged flag is shared by the watcher, the save path and the load
 * callback, and canAbortEditing reads it to decide whether leaving needs confirmation.
 */
package th.co.velravo.rest.client.settings.voicemails

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentVoicemailNumbersBinding
import java.security.SecureRandom
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.settings.notification.reachability.adapter.EmailTypeAdapter
import th.co.velravo.rest.client.settings.voicemails.adapter.VoicemailNumbersAdapter
import th.co.velravo.rest.model.phoneservice.AnsweringMachine
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber

class VoicemailNumbersFragment : BaseFragment(), VoicemailNumbersContract.View {

    override var presenter: VoicemailNumbersContract.Presenter? = null

    lateinit var binding: FragmentVoicemailNumbersBinding

    private var adapter: VoicemailNumbersAdapter? = null

    private var snackBar: Snackbar? = null

    /**
     * Last loaded setup; the password watcher compares typed text to its password, and saving is
     * skipped while it is null.
     */
    private var answeringMachine: AnsweringMachine? = null

    /**
     * True while the typed password differs from the loaded one; it also stops a reload from
     * overwriting text the user is editing.
     */
    private var hasChanged: Boolean = false

    private var proTips: List<String>? = null

    /**
     * Maps each language key from voicemail_languages_key to the display value at the same index
     * in voicemail_languages_value.
     */
    private var languageMap = mutableMapOf<String, String>()

    private var languageDropDownAdapter: EmailTypeAdapter? = null

    /**
     * One-shot flag: set just before a programmatic setText so the watcher skips the echo of that
     * single change and then clears the flag.
     */
    private var ignorePasswordChangedListener = false

    /**
     * Forwards each linked-number switch toggle straight to the presenter; the outcome comes back
     * through onLinkedSecretaryNumberUpdated, which only shows a snackbar.
     */
    private val actionListener = object : VoicemailNumbersAdapter.VoicemailNumbersAdapterActionListener {
        override fun onLinkedSwitchCheck(secretaryNumber: SecretaryPhoneNumber, isChecked: Boolean) {
            presenter?.updateLinkedSecretaryNumber(account, secretaryNumber, isChecked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated anew each time onCreateView runs.
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVoicemailNumbersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwipeLayout()
        initAdapter()
        initListener()

        // Loads are issued twice, first with false and then with true; swipe refresh repeats only
        // the true form.
        presenter?.getVoicemailNumbers(account, false)
        presenter?.getVoicemailNumbers(account, true)
    }

    private fun initListener() {
        // Editing unlocks the field and swaps the password mask for plain single-line text so the
        // current value can be read.
        binding.editButton.setOnClickListener {
            binding.editButton.visibility = View.GONE
            binding.passwordTextInput?.isEnabled = true
            binding.passwordTextInput?.requestFocus()
            binding.passwordTextInput?.transformationMethod =
                SingleLineTransformationMethod.getInstance()
            binding.buttonsLayout?.visibility = View.VISIBLE
        }
        // Fills in a generated five-digit value and shows it unmasked; because it is never shorter
        // than five characters, it always passes the length check on save.
        binding.generateButton.setOnClickListener {
            binding.passwordTextInput?.setText(randomNumber())
            binding.passwordTextInput?.transformationMethod =
                SingleLineTransformationMethod.getInstance()
            view?.hideKeyboard()
        }

        binding.saveButton.setOnClickListener {
            savePasswordButtonClicked()
        }

        binding.passwordTextInput?.addTextChangedListener(object : TextWatcher {
            // Classifies the text in order: empty is an error, equal to the stored password clears
            // the error, fewer than 4 characters is an error, anything else shows the change hint.
            // For example "123" shows the error and "1234" shows the change hint.
            override fun afterTextChanged(s: Editable?) {
                if (ignorePasswordChangedListener) {
                    ignorePasswordChangedListener = false
                    return
                }

                val inputString = s.toString()
                // When nothing is loaded the comparison is against null, so any text, even empty,
                // counts as changed.
                hasChanged = inputString != answeringMachine?.password

                if (inputString.isEmpty()) {
                    binding.passwordTextInputLayout?.error = getString(R.string.voicemail_password_error_text)
                    binding.passwordTextInputLayout?.hint = getString(R.string.password)
                } else if (inputString == answeringMachine?.password) {
                    binding.passwordTextInputLayout?.error = null
                    binding.passwordTextInputLayout?.hint = getString(R.string.password)
                } else if (inputString.length < 4) {
                    binding.passwordTextInputLayout?.error = getString(R.string.voicemail_password_error_text)
                    binding.passwordTextInputLayout?.hint = getString(R.string.password)
                } else {
                    binding.passwordTextInputLayout?.error = null
                    binding.passwordTextInputLayout?.hint = getString(R.string.voicemail_password_change_text)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.requestExtensionButton.setOnClickListener {
            binding.requestExtensionLayout.visibility = View.GONE
            binding.requestVoicemailServiceLayout.visibility = View.GONE
            binding.requestServiceLayout.visibility = View.VISIBLE
            binding.requestServiceTextview.text = getString(R.string.request_24_7_extension)
            binding.messageTextInput.setText(getString(R.string.request_24_extension_prefill_text))
            // Each request button installs its own send listener, replacing the previous one, so
            // send submits whichever request form was opened last.
            binding.sendButton.setOnClickListener {

                binding.messageTextInput.text?.run {
                    // An empty message is ignored and the form stays open; otherwise the request
                    // is sent and the form collapses back to the two request sections.
                    if (isNotEmpty()) {
                        presenter?.requestExtensionService(account, toString())
                        TransitionManager.beginDelayedTransition(binding.requestServiceLayout, Fade())
                        binding.requestServiceLayout.visibility = View.GONE
                        binding.requestExtensionLayout.visibility = View.VISIBLE
                        binding.requestVoicemailServiceLayout.visibility = View.VISIBLE
                        // Clearing the message also disables the send button through the message
                        // watcher below.
                        binding.messageTextInput.setText("")
                        view?.hideKeyboard()
                    }
                }

            }
        }

        binding.requestVoicemailButton.setOnClickListener {
            binding.requestExtensionLayout.visibility = View.GONE
            binding.requestVoicemailServiceLayout.visibility = View.GONE
            binding.requestServiceLayout.visibility = View.VISIBLE
            binding.requestServiceTextview.text = getString(R.string.request_voicemail_service)
            binding.messageTextInput.setText(getString(R.string.request_voicemail_service_prefill_text))
            binding.sendButton.setOnClickListener {
                binding.messageTextInput.text?.run {
                    if (isNotEmpty()) {
                        presenter?.requestVoicemailService(account, toString())
                        TransitionManager.beginDelayedTransition(binding.requestServiceLayout, Fade())
                        binding.requestServiceLayout.visibility = View.GONE
                        binding.requestExtensionLayout.visibility = View.VISIBLE
                        binding.requestVoicemailServiceLayout.visibility = View.VISIBLE
                        binding.messageTextInput.setText("")
                        view?.hideKeyboard()
                    }
                }

            }
        }

        binding.cancelButton.setOnClickListener {
            TransitionManager.beginDelayedTransition(binding.requestServiceLayout, Fade())
            binding.requestServiceLayout.visibility = View.GONE
            binding.requestExtensionLayout.visibility = View.VISIBLE
            binding.requestVoicemailServiceLayout.visibility = View.VISIBLE
            binding.messageTextInput.setText("")
            view?.hideKeyboard()
        }

        binding.messageTextInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Keeps send enabled only while the message has text, matching the isNotEmpty
                // check inside the send listeners.
                binding.sendButton.isEnabled = !s.isNullOrEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    /**
     * Validates, then sends only the new password; on success the field is masked again and the
     * edit buttons reset. An empty field returns silently, with no error shown.
     */
    private fun savePasswordButtonClicked() {
        binding.passwordTextInput?.clearFocus()
        view?.hideKeyboard()
        val newPassword = binding.passwordTextInput?.text
        if (newPassword.isNullOrEmpty()) {
            return
        }
        if (newPassword.length < 4) {
            binding.passwordTextInputLayout?.error =
                getString(R.string.voicemail_password_error_text)
            binding.passwordTextInputLayout?.hint = getString(R.string.password)
            return
        }
        // With no loaded setup nothing is sent and the edit buttons stay as they are.
        if (answeringMachine != null) {
            binding.passwordTextInput?.transformationMethod =
                PasswordTransformationMethod.getInstance()
            binding.passwordTextInputLayout?.hint = getString(R.string.password)
            binding.passwordTextInputLayout?.error
            // Clearing hasChanged here lets canAbortEditing return true and lets the next load
            // refill the field from the server value.
            hasChanged = false
            // The AnsweringMachine carries only the password, so other fields are left for the
            // presenter to handle as unset.
            presenter?.updateAnsweringMachine(account, AnsweringMachine().apply {
                password = newPassword.toString()
            })
            binding.buttonsLayout?.visibility = View.GONE
            binding.editButton.visibility = View.VISIBLE
        }
    }

    private fun randomNumber(): String {
        // nextInt(100000) yields 0 to 99999, and %05d pads with leading zeros, for example 42
        // becomes "00042".
        val randomInt = SecureRandom().nextInt(100000)
        return String.format("%05d", randomInt)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initAdapter() {
        val layoutManager = LinearLayoutManager(requireContext())

        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.isNestedScrollingEnabled = false

        binding.recyclerView.layoutManager = layoutManager

        adapter = VoicemailNumbersAdapter(actionListener)
        binding.recyclerView.adapter = adapter

        proTips = listOf(
            getString(R.string.voicemail_service_pro_tip_1),
            getString(R.string.voicemail_service_pro_tip_2)
        )
        // The list is never null here, so the tip section is always shown, with its separator line
        // hidden.
        proTips?.let {
            binding.proTipLL.visibility = View.VISIBLE
            binding.proTipLL.setProTips(it, false)
            binding.proTipLL.findViewById<View>(R.id.separatorLine).visibility = View.GONE
        }

        // The key and value arrays are paired by index, so the value array must be at least as
        // long as the key array or the indexed lookup throws.
        val languageKeys = resources.getStringArray(R.array.voicemail_languages_key).toList()
        val languageValues = resources.getStringArray(R.array.voicemail_languages_value).toList()
        languageKeys.forEachIndexed { index, s ->
            languageMap[s] = languageValues[index]
        }

        // The dropdown lists the same value array that filled languageMap, so every item shown can
        // be looked up back to a key.
        languageDropDownAdapter = EmailTypeAdapter(
            requireContext(),
            R.layout.language_dropdown_item,
            resources.getStringArray(R.array.voicemail_languages_value).toList()
        )

        binding.languageDropdown.setAdapter(languageDropDownAdapter)
        binding.languageDropdown.setOnClickListener {
            view?.hideKeyboard()
        }

        // Turns the chosen display value back into its key by searching the map's values; first()
        // throws if no entry has that value, and if two keys share a value, the first one in map
        // order is used.
        binding.languageDropdown.setOnItemClickListener { parent, _, position, _ ->
            binding.languageDropdown?.clearFocus()

            (parent.getItemAtPosition(position) as String?)?.let { language ->
                val languageKey =
                    languageMap.filter { it.value == language }.keys.first()
                presenter?.updateAnsweringMachine(account, AnsweringMachine().apply {
                    this.language = languageKey
                })
            }
        }
    }

    private fun initSwipeLayout() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter?.getVoicemailNumbers(account, true)
            // The pull spinner is stopped at once rather than when the load finishes; progress is
            // shown by setLoadingIndicator instead.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Does nothing when the fragment has no view, so callbacks that arrive outside the view's
        // lifetime are dropped.
        if (view == null) {
            return
        }

        if (active) {
            binding.progressIndicator?.visibility = View.VISIBLE
            binding.progressIndicator?.animate()
        } else {
            binding.progressIndicator?.visibility = View.GONE
        }

        // While loading, the language dropdown is disabled so a second update cannot be started
        // mid-request.
        setViewsActionEnable(!active)
    }

    private fun setViewsActionEnable(isEnable: Boolean) {
        binding.languageDropdown.isEnabled = isEnable
    }

    override fun showMessage(message: String) {
        activity?.toast(message)
    }

    override fun onVoicemailNumbersLoaded(
        answeringMachine: AnsweringMachine?,
        secretaryNumbers: List<SecretaryPhoneNumber>
    ) {
        // Stored before any view checks, so the save path and the password watcher see the new
        // value even when no view exists.
        this.answeringMachine = answeringMachine

        answeringMachine?.let {
            if (view != null) {
                TransitionManager.beginDelayedTransition(binding.voicemailNumberLayout, Fade())
                binding.voicemailNumberLayout.visibility = View.VISIBLE
            }
        } ?: run {
            if (view != null) {
                TransitionManager.beginDelayedTransition(binding.voicemailNumberLayout, Fade())
                binding.voicemailNumberLayout.visibility = View.GONE
                binding.requestExtensionLayout.visibility = View.VISIBLE
                binding.requestVoicemailServiceLayout.visibility = View.VISIBLE
            }
        }

        if (answeringMachine != null) {
            val number: String? = answeringMachine.voiceBoxNumber?.number
            binding.voiceNumberTextView?.text = number

            answeringMachine.language?.let { languageKey ->
                binding.languageDropdown?.setText(languageMap[languageKey])
            }

            answeringMachine.password?.let { password ->
                if (!hasChanged) {
                    ignorePasswordChangedListener = true
                    binding.passwordTextInput?.setText(password)
                    binding.passwordTextInput.isEnabled = false
                }
            }

            if (secretaryNumbers.isEmpty()) {
                TransitionManager.beginDelayedTransition(binding.linkedNumbersLayout, Fade())
                binding.linkedNumbersLayout.visibility = View.GONE
            } else {
                TransitionManager.beginDelayedTransition(binding.linkedNumbersLayout, Fade())
                binding.linkedNumbersLayout.visibility = View.VISIBLE
            }

            // remove selected number from list
            val numbers = secretaryNumbers.filter {
                it.number != number
            }

            adapter?.secretaryNumbers = numbers
            adapter?.activeIds = answeringMachine.linkedCallCenterNumberIds
            // Both the list and the active ids are replaced, so the whole list is redrawn.
            adapter?.notifyDataSetChanged()

            answeringMachine.language?.let {
                binding.languageDropdown.setText(languageMap[it])
            }
        }
    }

    override fun onVoicemailNumberEmpty() {
    }

    override fun showSnackBar(message: String?) {
        // A null message is ignored, and without a view nothing is shown; any earlier snackbar is
        // dismissed first so only one is visible.
        message ?: return
        view?.let {
            snackBar?.dismiss()
            snackBar = Snackbar.make(it, message, Snackbar.LENGTH_LONG).also {
                it.show()
            }
        }
    }

    override fun onAnsweringUpdated() {
        showSnackBar(getString(R.string.voicemail_update_success_text))
    }

    /**
     * Both branches format the same string resource with the toggled number.
     */
    override fun onLinkedSecretaryNumberUpdated(number: SecretaryPhoneNumber, isEnable: Boolean) {
        val message = if (isEnable) {
            String.format(getString( R.string.voicemail_enable_for_number), number.number)
        } else {
            String.format(getString( R.string.voicemail_enable_for_number), number.number)
        }
        showSnackBar(message)
    }

    override fun onServiceRequested() {
        showSnackBar(getString(R.string.service_request_message_sent))
    }

    /**
     * Not cancelable by tapping outside; the negative button finishes the host activity, while the
     * positive button only closes the dialog.
     */
    fun confirmationExitDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.confirmation_unsaved_changes_text))
            .setCancelable(false)
            .setPositiveButton( R.string.cancel){ _, _ ->

            }
            .setNegativeButton(R.string.ok) { _, _ ->
                this@VoicemailNumbersFragment.activity?.finish()
            }
            .show()
    }

    /**
     * True when no unsaved password edit is pending, which is the case after a save or when the
     * text matches the loaded password.
     */
    fun canAbortEditing() = !hasChanged

    companion object {
        fun newInstance() = VoicemailNumbersFragment()
    }
}
