/*
 * Shows an expandable panel where the user picks a forwarding instruction by tapping one of three
 * cards and types an excuse phrase in an auto-complete field. Card taps go through onClick to
 * setSelectedInstruction. That method records instructionType, recolours the cards, swaps the icon
 * and text style, updates the hint under the field and reports the choice through
 * onInstructionSelected. Edits to the field arrive in afterTextChanged, which strips newlines,
 * stores excuseText and reports whether the text is empty. ignoreEventListener is raised around
 * edits made in code so that those edits do not reach the callbacks, and isValidDataValue is
 * shared by selection, validation and text handling.
 */
package th.co.velravo.rest.client.component

import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.core.content.ContextCompat
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.common.AutoCompleteAdapter
import de.miverix.android.databinding.ViewInstructionSelectionBoxBinding
import th.co.velravo.rest.client.utils.setupClearButtonWithAction

class InstructionSelectionBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseExpansionPanel(context, attrs, defStyleAttr), View.OnClickListener, TextWatcher {
    /**
     * The setter passes the adapter to the excuse field before storing it, so the field's
     * suggestions follow each assignment.
     */
    var adapter: AutoCompleteAdapter? = null
        set(value) {
            binding.atvExcuse.setAdapter(value)
            field = value
        }
    lateinit var binding:ViewInstructionSelectionBoxBinding
    /**
     * Holds the last text taken from the excuse field. afterTextChanged and setPrefillExcuseText
     * write it, resetView clears it, and both validations and getExcuseText read it.
     */
    private var excuseText: String? = null
    /**
     * Only set when a card is marked selected, and cleared by resetView; validateInstructionData
     * only checks it against null.
     */
    var instructionType: ForwardingInstruction? = null
    /**
     * While true, afterTextChanged and the field's focus, click and item listeners return at once.
     */
    private var ignoreEventListener = false
    var isUpdating = false
    var onInstructionSelected: (ForwardingInstruction) -> Unit = {}
    var onExcuseTextChanged: (isEmpty: Boolean) -> Unit = {}
    var onExcuseOptionSelected: () -> Unit = {}
    var onAutoCompleteTextViewClicked: (AutoCompleteTextView) -> Unit = {}
    var onAutoCompleteTextViewFocused: (autoCompleteTextView: AutoCompleteTextView, focused: Boolean) -> Unit =
        { autoCompleteTextView, b -> }
    var onEditorActionListener: (autoCompleteTextView: AutoCompleteTextView, actionId: Int) -> Unit =
        { autoCompleteTextView, b -> }
    /**
     * Every setSelectedInstruction call with a type other than NONE writes this, whether or not
     * the card is selected, so after resetInstructionSelected it holds NEVER until the calling
     * code sets the chosen type.
     */
    var selectedInstruction: ForwardingInstruction = ForwardingInstruction.NEVER

    init {
        // Inflates the layout attached to this view; binding must exist before the calls below,
        // since each of them reads it.
        binding = ViewInstructionSelectionBoxBinding.inflate(LayoutInflater.from(context),this,true)
        init()
        initListener()
        initAutoCompleteTextView()
        binding.llContainer?.setBackgroundResource(R.drawable.rounded_blue)
        // The ignore block starts hidden; setUsedCallHandlingInstruction(false) or setData with
        // NONE shows it.
        binding.ignoreInstructionLL.visibility = View.GONE
    }

    /**
     * Each of the three option texts maps to its instruction and is selected with the defaults, so
     * the choice is reported and the other cards are whitened.
     */
    override fun onClick(p0: View?) {
        p0?.let {
            when (it.id) {
                R.id.tvForwardingAll -> {
                    setSelectedInstruction(ForwardingInstruction.ALWAYS)
                }
                R.id.tvForwardingVip -> {
                    setSelectedInstruction(ForwardingInstruction.VIPS)
                }
                R.id.tvForwardingNone -> {
                    setSelectedInstruction(ForwardingInstruction.NEVER)
                }
            }
        }
    }

    /**
     * Switches between the normal content (options and excuse phrase) and the ignore block; one
     * side is shown while the other is hidden.
     */
    fun setUsedCallHandlingInstruction(isUsed: Boolean) {
        if (isUsed) {
            binding.ignoreInstructionLL.visibility = View.GONE
            binding.instructionLL.visibility = View.VISIBLE
            binding.excusePhraseLL.visibility = View.VISIBLE
        } else {
            binding.ignoreInstructionLL.visibility = View.VISIBLE
            binding.instructionLL.visibility = View.GONE
            binding.excusePhraseLL.visibility = View.GONE
        }
    }

    /**
     * Formats a string resource whose argument is the instruction's label wrapped in bold tags,
     * then renders the result as HTML.
     */
    fun setIgnoreDetailText(text: String) {
        val ignoreText = ignoreForwardingText(text)
        val txt = context.getString(
            R.string.instruction_selected_ignore_forwarding_detail,
            "<b>${
                context.getString(
                    ignoreText
                )
            }</b>"
        )
        // The fromHtml overload that takes flags exists from API 24; older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.ignoreInstructionDetailTextView?.text =
                Html.fromHtml(txt, Html.FROM_HTML_MODE_COMPACT)
        } else {
            binding.ignoreInstructionDetailTextView?.text = Html.fromHtml(txt)
        }
    }

    /**
     * Whitens all three cards first, then marks the given type selected with ignoreToggle set, so
     * onInstructionSelected does not fire and the reset is not repeated. For NONE there is no
     * card, so the only visible change is that the ignore block is shown.
     */
    fun setData(forwardingInstruction: ForwardingInstruction) {
        resetInstructionSelected()
        setSelectedInstruction(forwardingInstruction, true, true)
    }

    /**
     * The watcher is removed and the flag is raised while writing, so the prefill causes no
     * callbacks; excuseText is therefore set directly.
     */
    fun setPrefillExcuseText(text: String) {
        binding.atvExcuse.removeTextChangedListener(this)
        ignoreEventListener = true
        excuseText = text
        binding.atvExcuse.setText(text)
        ignoreEventListener = false
        binding.atvExcuse.addTextChangedListener(this)
    }

    /**
     * Lets a caller change the field without afterTextChanged running; addTextChangedListener
     * registers it again.
     */
    fun removeTextChangedListener() {
        binding.atvExcuse.removeTextChangedListener(this)
    }

    fun addTextChangedListener() {
        binding.atvExcuse.addTextChangedListener(this)
    }

    /**
     * True once a type has been selected by a tap or by setData; resetView makes it false again.
     */
    fun validateInstructionData(): Boolean {
        return instructionType != null
    }

    /**
     * Shows or clears the required-text error and returns whether excuseText has text; null and
     * empty both count as missing.
     */
    fun validExcusePhrase(): Boolean {
        if (excuseText.isNullOrEmpty()) {
            binding.excuseTextInputLayout.error =
                resources.getString(R.string.instruction_excuse_phrase_require_text)
        } else {
            binding.excuseTextInputLayout.error = null
        }

        return !excuseText.isNullOrEmpty()
    }

    /**
     * Returns the panel to a blank state: normal content shown, highlight off, no instruction and
     * no excuse text. The card colours are left as they are.
     */
    fun resetView() {
        setUsedCallHandlingInstruction(true)
        isValidDataValue = true
        setErrorHighlight(false, true)
        instructionType = null
        // While the flag is set, afterTextChanged returns early. Clearing the field therefore
        // fires no callbacks, so excuseText is cleared here directly.
        ignoreEventListener = true
        excuseText = null
        binding.atvExcuse.setText("")
        ignoreEventListener = false
    }

    /**
     * Only called from setSelectedInstruction while isValidDataValue is false. The excuse check
     * runs last and decides the final flag: with a type selected but an empty field, the flag ends
     * false and the error shows.
     */
    private fun validateData() {
        if (instructionType == null) {
            isValidDataValue = false
        } else {
            isValidDataValue = true
        }

        if (excuseText.isNullOrEmpty()) {
            isValidDataValue = false
            binding.excuseTextInputLayout.error =
                resources.getString(R.string.instruction_excuse_phrase_require_text)
        } else {
            isValidDataValue = true
            binding.excuseTextInputLayout.error = null
        }
    }

    private fun initListener() {
        // excuseText is still null during init, so nothing is prefilled at construction time.
        excuseText?.let {
            setPrefillExcuseText(it)
        }
        binding.tvForwardingAll.setOnClickListener(this)
        binding.tvForwardingVip.setOnClickListener(this)
        binding.tvForwardingNone.setOnClickListener(this)
    }

    /**
     * Paints each card unselected; each call also rewrites the hint text and selectedInstruction,
     * ending with NEVER's.
     */
    private fun resetInstructionSelected() {
        setSelectedInstruction(ForwardingInstruction.ALWAYS, false, false)
        setSelectedInstruction(ForwardingInstruction.VIPS, false, false)
        setSelectedInstruction(ForwardingInstruction.NEVER, false, false)
    }

    /**
     * Looks up the card and text for the type; a type without a card gets null for both, so the
     * styling calls below do nothing for it.
     */
    private fun setSelectedInstruction(
        type: ForwardingInstruction,
        isSelected: Boolean = true,
        ignoreToggle: Boolean = false
    ) {
        val cv = when (type) {
            ForwardingInstruction.ALWAYS -> {
                binding.cvForwardingAll
            }
            ForwardingInstruction.VIPS -> {
                binding.cvForwardingVip
            }
            ForwardingInstruction.NEVER -> {
                binding.cvForwardingNone
            }
            else -> null
        }
        val tv = when (type) {
            ForwardingInstruction.ALWAYS -> {
                binding.tvForwardingAll
            }
            ForwardingInstruction.VIPS -> {
                binding.tvForwardingVip
            }
            ForwardingInstruction.NEVER -> {
                binding.tvForwardingNone
            }
            else -> null
        }

        val color = if (isSelected) {
            // Set selected flag.
            instructionType = type
            // Validation runs again only after it has failed, so a new selection can restore the
            // valid state.
            if (!isValidDataValue) {
                validateData()
            }
            val selectedColor = ForwardingInstructionUtils.getSelectedBackgroundColor(context, type)
            if (!ignoreToggle) {
                onInstructionSelected(type)
            }
            if (!ignoreToggle) {
                // The reset whitens every card, including this one. The steps below then repaint
                // this card and set the hint and selectedInstruction back to this type, so the
                // reset must come before them.
                resetInstructionSelected()
            }
            selectedColor
        } else {
            ContextCompat.getColor(context, R.color.white)
        }

        cv?.cardElevation = 2F

        cv?.setCardBackgroundColor(color)

        val icon = ForwardingInstructionUtils.getForwardingDrawableIcon(
            context, type, isSelected
        )
        tv?.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)

        // The setTextAppearance overload that takes only the resource exists from API 23; older
        // devices also pass the context.
        if (isSelected) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tv?.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextActive)
            } else {
                tv?.setTextAppearance(
                    context, R.style.CurrentInstructionForwardingOptionTextActive
                )
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tv?.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextNormal)
            } else {
                tv?.setTextAppearance(
                    context, R.style.CurrentInstructionForwardingOptionTextNormal
                )
            }
        }
        // The hint under the excuse field depends on the type; any other type leaves the hint
        // unchanged.
        when (type) {
            ForwardingInstruction.ALWAYS -> {
                binding.excusePhraseDetailTextView.setText(R.string.instruction_excuse_phrase_need_text_all)
            }
            ForwardingInstruction.VIPS -> {
                binding.excusePhraseDetailTextView.setText(R.string.instruction_excuse_phrase_need_text_vip)
            }
            ForwardingInstruction.NEVER -> {
                binding.excusePhraseDetailTextView.setText(R.string.instruction_excuse_phrase_need_text_no_one)
            }
            else -> {}
        }
        if (type == ForwardingInstruction.NONE) {
            setUsedCallHandlingInstruction(false)
        } else {
            selectedInstruction = type
        }
    }

    /**
     * Parses the name as an enum constant, and any parse failure maps to NEVER. For example,
     * "VIPS" gives ignore_with_forwarding_only_vip, while null or "foo" gives
     * ignore_with_forwarding_none.
     */
    private fun ignoreForwardingText(forwardingInstruction: String?): Int {
        return when (
            try {
                ForwardingInstruction.valueOf(forwardingInstruction ?: "")
            } catch (e: Exception) {
                ForwardingInstruction.NEVER
            }) {
            ForwardingInstruction.ACCOUNT_SWITCH -> {
                R.string.instruction_type_switch_account
            }
            ForwardingInstruction.FORWARD_SINGLE_PERSON -> {
                R.string.instruction_type_forwarding_only_certain_person
            }
            ForwardingInstruction.EXTERNAL_HANDLING -> {
                R.string.instruction_type_external_handling
            }
            ForwardingInstruction.CERTAIN_TIMES -> {
                TODO()
            }
            ForwardingInstruction.ALWAYS -> {
                R.string.ignore_with_forwarding_everyone
            }
            ForwardingInstruction.VIPS -> {
                R.string.ignore_with_forwarding_only_vip
            }
            ForwardingInstruction.NEVER -> {
                R.string.ignore_with_forwarding_none
            }
            ForwardingInstruction.PROVIDE_INFORMATION -> {
                TODO()
            }
            ForwardingInstruction.NONE -> {
                R.string.instruction_ignore_text
            }
        }
    }

    /**
     * The focus, click and item listeners forward to the public callbacks unless
     * ignoreEventListener is set. The editor-action listener does not check the flag and always
     * returns true, which consumes the action.
     */
    private fun initAutoCompleteTextView() {
        binding.atvExcuse?.let {
            it.setupClearButtonWithAction()
        }
        binding.atvExcuse?.setOnFocusChangeListener { _, hasFocus ->
            if (ignoreEventListener) {
                return@setOnFocusChangeListener
            }
            onAutoCompleteTextViewFocused(binding.atvExcuse, hasFocus)
        }
        binding.atvExcuse?.setOnClickListener {
            if (ignoreEventListener) {
                return@setOnClickListener
            }
            onAutoCompleteTextViewClicked(binding.atvExcuse)
        }

        binding.atvExcuse.setOnItemClickListener { _, _, _, _ ->
            if (ignoreEventListener) {
                return@setOnItemClickListener
            }
            onExcuseOptionSelected()
        }
        binding.atvExcuse?.addTextChangedListener(this)
        binding.atvExcuse?.setOnEditorActionListener { v, actionId, _ ->
            onEditorActionListener(v as AutoCompleteTextView, actionId)
            true
        }
    }

    override fun afterTextChanged(s: Editable?) {
        if (ignoreEventListener) {
            return
        }

        // Non-empty text, or a null Editable, clears the error and marks the data valid; empty
        // text leaves both unchanged.
        if (s?.isEmpty() != true) {
            binding.excuseTextInputLayout.error = null
            if (!isValidDataValue) {
                isValidDataValue = true
            }
        }

        s?.let {
            val length = it.length
            var i = length
            // Scanning from the end means a deletion does not shift positions still to be checked.
            // For "ab\n" (length 3), i=3 finds the newline and removes it, which leaves "ab" and
            // calls onEditorActionListener with action id 0; then i becomes min(2, 2)=2.
            while (i > 0) {
                val s = it.subSequence(i - 1, i)
                if (s.toString() == "\n") {
                    // Editing the Editable inside afterTextChanged calls afterTextChanged again.
                    // That nested call may remove earlier newlines, so i is kept within the text.
                    it.replace(i - 1, i, "")
                    onEditorActionListener(binding.atvExcuse as AutoCompleteTextView, 0)
                }
                i = minOf(i - 1, it.length)
            }
        }

        // The text is stored after newline removal, so excuseText holds it without newlines.
        excuseText = binding.atvExcuse.text.toString()
        // Reports true only for empty text; a null Editable reports false.
        onExcuseTextChanged(s?.isEmpty() == true)
    }

    fun getExcuseText(): String {
        // An empty string is returned when no text has been recorded.
        return excuseText ?: ""
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    fun showDropDown(): Boolean {
        // Uses the looper of the calling thread. The list opens 600 ms later, and only if the view
        // still has a parent at that moment; the return value says whether the post was queued,
        // not whether the list opened.
        val handler = Handler()
        return handler.postDelayed({
            parent?.let {
                binding.atvExcuse.showDropDown()
            }
        }, 600)
    }
}
