/*
 * Drives a screen where the user picks a concern from a spinner, writes a message and can
 * optionally add a callback phone number, then passes all three to the presenter to send. The
 * binding is inflated in onCreate, so onCreateView only returns its root. onViewCreated wires the
 * listeners, builds the spinner, sets the initial visibility and only then starts the presenter.
 * The presenter calls back through onConcernsLoaded, setLoadingIndicator and onFeedbackSent. The
 * message area stays hidden until a spinner item other than the prompt at position 0 is selected.
 */
package th.co.velravo.rest.client.feedback.secretary

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.common.ui.HintArrayAdapter
import de.miverix.android.databinding.NewFragmentMessageToSecretaryBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.feedback.data.ConcernUtils
import th.co.velravo.rest.model.feedback.SubConcern

class MessageToSecretaryFragment : BaseFragment(), MessageToSecretaryContract.View, TextWatcher {

    companion object {
        fun newInstance(): MessageToSecretaryFragment {
            return MessageToSecretaryFragment()
        }
    }

    /**
     * Set from outside the fragment. Every call goes through ?., so presenter actions are skipped
     * while it is unset.
     */
    override var presenter: MessageToSecretaryContract.Presenter? = null

    private lateinit var binding: NewFragmentMessageToSecretaryBinding
    private var concernAdapter: HintArrayAdapter? = null

    /**
     * Read from the "selected_concern_type" argument in onViewCreated. onConcernsLoaded uses it to
     * preselect a spinner entry after each load.
     */
    private var selectedConcernType: String? = null

    /**
     * Setup and binds all event listeners that are needed
     */
    private fun initListeners() {
        binding.calledBackSwitch.setOnCheckedChangeListener { _, isChecked ->
            onCalledBackSwitchChecked(isChecked)
        }
        // Returning true consumes the editor action. The keyboard is hidden 50 ms later on the
        // main looper, and the view is looked up when the runnable runs.
        binding.messageTextInput.setOnEditorActionListener { _, _, _ ->
            val handler = Handler(Looper.getMainLooper());
            handler.postDelayed({
                view?.hideKeyboard()
            }, 50)
            true
        }
        // The fragment is the watcher, so each edit of the callback number runs afterTextChanged
        // below.
        binding.callbackPhoneNumberEditText.binding.etDestinationNumber.addTextChangedListener(this)
        binding.btnCancel.setOnClickListener {
            presenter?.getMessageToSecretaryConcerns()
            resetInputFields()
        }

        binding.btnSend.setOnClickListener {
            // Trimming first means a message made only of whitespace is rejected like an empty
            // one.
            val message = binding.messageTextInput.text.toString().trim()
            if (message.isEmpty()) {
                showErrorMessage(getString(R.string.information_not_complete))
                return@setOnClickListener
            }

            //Callback
            var callbackNumber: Long? = null // no call back if the number was null

            //only check the callback number if the switch is checked
            if (binding.calledBackSwitch.isChecked) {
                //number is not valid, show error message
                if (!binding.callbackPhoneNumberEditText.isNumberValid()) {
                    showErrorMessage(getString(R.string.information_not_complete))
                    return@setOnClickListener
                }

                //get full callback number, show error if null
                callbackNumber = binding.callbackPhoneNumberEditText.fullTelephoneNumber()
                    ?: let {
                        showErrorMessage(getString(R.string.information_not_complete))
                        return@setOnClickListener
                    }
            }

            //Selected concern - make sure it's not the prompt String
            val concern = (binding.spinner.selectedItem ?: "") as String
            if (concern == context?.getString(R.string.message_to_secretary_prompt_text)) {
                showErrorMessage(getString(R.string.information_not_complete))
                return@setOnClickListener
            }

            // callbackNumber stays null when the switch is off, so no callback is requested.
            presenter?.sendMessage(concern, message, callbackNumber)
        }
    }

    private fun initViews() {
        binding.callbackPhoneNumberEditText.visibility = View.GONE
        binding.inputLL.visibility = View.GONE

        // Send stays disabled until setLoadingIndicator(false) calls enableInputFields(true),
        // because nothing else re-enables it.
        binding.btnSend.isEnabled = false
    }


    private fun resetInputFields() {
        // Returns early once the view is gone. The local view is also the one used to hide the
        // keyboard.
        val view = view ?: return
        binding.calledBackSwitch.isChecked = false
        binding.callbackPhoneNumberEditText.binding.etDestinationNumber.setText(null)
        binding.messageTextInput.text?.clear()
        binding.inputLL.visibility = View.GONE
        binding.callbackPhoneNumberEditText.visibility = View.GONE
        // Selecting position 0 brings back the prompt, and the spinner listener then fades the
        // message area out.
        binding.spinner.setSelection(0, true)

        view.hideKeyboard()
    }

    private fun onCalledBackSwitchChecked(calledBackSwitchChecked: Boolean) {
        if (calledBackSwitchChecked) {
            binding.callbackPhoneNumberEditText.visibility = View.VISIBLE
        } else {
            binding.callbackPhoneNumberEditText.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the message is null or empty, because a reload clears and refills the
        // spinner adapter. This keeps a half-written message's concern selection.
        if (binding.messageTextInput.text?.isEmpty() != false) {
            presenter?.getMessageToSecretaryConcerns()
        }
    }

    private fun initSpinner() {
        val context = requireContext()
        // Starts empty. onConcernsLoaded fills it with the prompt followed by the readable
        // concerns.
        val adapter = HintArrayAdapter(context, R.layout.spinner_item, mutableListOf())
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        concernAdapter = adapter

        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Both branches start the same 600 ms fade aimed only at inputLL; they differ only
                // in the resulting visibility.
                if (position == 0) {
                    TransitionManager.beginDelayedTransition(parent, Fade().apply {
                        duration = 600
                        addTarget(R.id.inputLL)
                    })
                    binding.inputLL.visibility = View.GONE
                } else {
                    TransitionManager.beginDelayedTransition(parent, Fade().apply {
                        duration = 600
                        addTarget(R.id.inputLL)
                    })
                    binding.inputLL.visibility = View.VISIBLE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        binding.spinner.adapter = concernAdapter
        binding.spinner.setPromptId(R.string.message_to_secretary_prompt_text)
    }

    override fun onConcernsLoaded(concerns: List<SubConcern>) {
        if (view == null) return

        concernAdapter?.clear()

        if (concernAdapter != null) {
            // The prompt always goes in at index 0, which is what the send check and the +1 offset
            // below rely on.
            concernAdapter?.add(context?.getString(R.string.message_to_secretary_prompt_text))
        }

        concerns.forEach {
            // Concerns whose readable text is empty are not added, so adapter positions skip them.
            val concern = ConcernUtils.getReadableConcern(requireContext(), it.type ?: "")
            if (concern.isNotEmpty()) {
                concernAdapter?.add(concern)
            }
        }
        concernAdapter?.notifyDataSetChanged()

        selectedConcernType?.let { type ->
            val index = concerns.filter { ConcernUtils.getReadableConcern(requireContext(), it.type ?: "").isNotEmpty() }.indexOfFirst { it.type == type }
            if (index > -1) {
                binding.spinner.setSelection(index + 1, true)
            }
        }
    }

    override fun onFeedbackSent() {
        // Reloading the concerns and resetting the fields returns the screen to its prompt state
        // before the success dialog appears.
        presenter?.getMessageToSecretaryConcerns()
        resetInputFields()

        MaterialAlertDialogBuilder(requireActivity())
            .setCancelable(true)
            .setTitle(R.string.send_feedback_sucess_title)
            .setMessage(R.string.message_to_secretary_success_text)
            .setPositiveButton(R.string.ok) { _, _ -> }
            .show()
    }

    override fun setLoadingIndicator(active: Boolean) {
        if (view == null) return

        if (active) {
            binding.progressBar.visibility = View.VISIBLE
            // Buttons and text inputs are locked while a request runs. The switch and spinner stay
            // usable.
            enableInputFields(false)
        } else {
            binding.progressBar.visibility = View.GONE
            enableInputFields(true)
        }
    }

    /**
     * Covers only the two buttons and the two text fields. This is also the only path that enables
     * btnSend.
     */
    private fun enableInputFields(isEnable: Boolean) {
        binding.btnSend.isEnabled = isEnable
        binding.btnCancel.isEnabled = isEnable
        binding.callbackPhoneNumberEditText.binding.etDestinationNumber.isEnabled = isEnable
        binding.messageTextInput.isEnabled = isEnable
    }

    override fun showErrorMessage(error: String) {
        activity?.toast(error)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Once the number is valid, one leading zero is removed. setText triggers this watcher
        // again, and each pass strips one more zero. Example: "0812345678" becomes "812345678".
        if (binding.callbackPhoneNumberEditText.isNumberValid()) {
            val editText = binding.callbackPhoneNumberEditText.binding.etDestinationNumber
            if (editText.text.startsWith("0")) {
                editText.setText(editText.text.removePrefix("0"))
                // setText puts the cursor back at the start, so it is moved to the end.
                editText.setSelection(editText.length())
            }
        }

        // The validity image shows whenever any full number text exists, whether or not it is
        // valid.
        if (binding.callbackPhoneNumberEditText.fullNumber().isNotEmpty()) {
            binding.callbackPhoneNumberEditText.setValidityImageVisibility(View.VISIBLE)
        } else {
            binding.callbackPhoneNumberEditText.setValidityImageVisibility(View.GONE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating here keeps one binding for the whole lifetime of the fragment instance, which
        // onCreateView then reuses.
        binding = NewFragmentMessageToSecretaryBinding.inflate(layoutInflater)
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

        arguments?.let {
            selectedConcernType = it.getString("selected_concern_type")
        }
        initListeners()
        initSpinner()
        initViews()
        // Runs after initSpinner, so the adapter exists when the presenter delivers concerns.
        presenter?.start()
    }
}
