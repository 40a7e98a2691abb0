/*
 * A title input panel that inflates its layout, wires its switch and text field to lambda
 * callbacks the caller can assign, and offers getters and setters for the title. Callers replace
 * the on... properties to react to user input. Text changes reach onEventTitleTextChanged except
 * while setEventTitle is writing the text: it raises ignoreEventListener around setText, so only
 * user edits are reported.
 */
package th.co.velravo.rest.client.component

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import de.miverix.android.R
import de.miverix.android.databinding.ViewEventTitleEnteringBoxBinding
import th.co.velravo.rest.client.utils.setupClearButtonWithAction

class EventTitleEnteringBox : BaseExpansionPanel, View.OnClickListener {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every constructor ends here, and binding must be inflated before initListener runs because
     * the listeners are attached to its views.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewEventTitleEnteringBoxBinding.inflate(LayoutInflater.from(context), this, true)
        initListener()
    }

    override fun onClick(v: View?) {
    }

    // Properties
    private var ignoreEventListener = false
    /**
     * Receives the switch's new checked state on every change, including a change made by
     * resetView.
     */
    var onUsedCallHandling: (Boolean) -> Unit = {}
    var onEventTitleTextChanged: (String) -> Unit = {}
    var onEventTitleViewClicked: (TextInputEditText) -> Unit = {}
    var onEventTitleViewFocused: (TextInputEditText, Boolean) -> Unit = { _, _ -> }
    var onEditorActionListener: (TextInputEditText, Int) -> Unit = { _, _ -> }

    /**
     * Assigned in the three-argument constructor, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewEventTitleEnteringBoxBinding

    private fun initListener() {
        binding.instructionSwitch.setOnCheckedChangeListener { _, isChecked ->
            onUsedCallHandling.invoke(isChecked)
        }

        binding.eventTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val strEventTitle = s.toString()
                // Clearing the error and setting the empty-text hint happen before the ignore
                // check, so they also apply when setEventTitle writes the text.
                if (strEventTitle.isNotEmpty()) {
                    binding.eventTextInputLayout.error = null
                } else {
                    binding.eventTextInput.hint = context.getString(R.string.no_event_title)
                }
                if (ignoreEventListener) return // suppress callback while the title is set programmatically

                onEventTitleTextChanged.invoke(strEventTitle)

            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.eventTextInput.setOnClickListener {
                // The cast holds because this listener is attached only to eventTextInput.
                view: View? -> onEventTitleViewClicked.invoke(view as TextInputEditText)
        }
        binding.eventTextInput.setOnFocusChangeListener {
                view, isFocus ->onEventTitleViewFocused.invoke(view as TextInputEditText, isFocus)
        }
        binding.eventTextInput.setOnEditorActionListener { view, actionId, _ ->
            onEditorActionListener.invoke(view as TextInputEditText, actionId)
            // Returning true marks every editor action as consumed, so the keyboard's default
            // handling for that action does not run.
            true
        }

        binding.eventTextInput.setupClearButtonWithAction()
    }

    fun isValidData(): Boolean {
        return true
    }

    fun getEventTitle(): String? {
        // Null or empty text gives null; otherwise the text is trimmed, so "  Lunch " yields
        // "Lunch" and whitespace-only text yields an empty string, not null.
        if (binding.eventTextInput.text.isNullOrEmpty()) return null
        return binding.eventTextInput.text.toString().trim()
    }

    fun setEventTitle(title: String) {
        // The flag only needs to cover the setText call, because the watcher fires synchronously
        // inside it; it is cleared straight after so later user edits are reported again.
        ignoreEventListener = true
        binding.eventTextInput.setText(title)
        ignoreEventListener = false
    }

    fun clearError() {
        binding.eventTextInputLayout.error = null
    }

    fun resetView() {
        // Setting the switch fires onUsedCallHandling(true) only if the switch was unchecked,
        // because the change listener runs only when the state actually changes.
        binding.instructionSwitch.isChecked = true
        setErrorHighlight(false, true)
    }

}
