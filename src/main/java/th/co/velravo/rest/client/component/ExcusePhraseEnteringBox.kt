/*
 * Wraps an autocomplete field for an excuse phrase in an expandable panel, keeping the phrase in
 * excuseText while the panel is expanded or collapsed. Expanding copies the saved text into the
 * field with the watcher muted, and collapsing saves the field text and shows it as a subtitle.
 * While the user types, afterTextChanged strips line breaks, turns each one into an editor action,
 * clears a previous error and reports whether the field is empty. Callers check the input with
 * isValidData and clear it with resetView.
 */
package th.co.velravo.rest.client.component

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.common.AutoCompleteAdapter
import de.miverix.android.databinding.ViewExcusePharseEnteringBoxBinding

import th.co.velravo.rest.client.utils.setupClearButtonWithAction

class ExcusePhraseEnteringBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseExpansionPanel(context, attrs, defStyleAttr), TextWatcher {

    private lateinit var binding: ViewExcusePharseEnteringBoxBinding
    /**
     * Holds the committed phrase that getExcuseText, validation and the subtitle read. It is null
     * until setData, typing or collapsing sets it, and resetView sets it back to null.
     */
    private var excuseText : String? = null
    // Suppresses the text watcher while the text is changed programmatically
    private var isSetTextManually = false

    var adapter: AutoCompleteAdapter? = null
        set(value) {
            binding.atvExcuse.setAdapter(value)
            field = value
        }

    init {
        // The binding is inflated before the three setup calls because each of them touches its
        // views.
        binding =
            ViewExcusePharseEnteringBoxBinding.inflate(LayoutInflater.from(context), this, true)
        init()
        initListener()
        initAutoCompleteTextView()
    }

    fun getExcuseText(): String {
        return excuseText ?: ""
    }

    var onExcuseTextChanged: (Boolean) -> Unit = {}

    var onExcuseOptionSelected: () -> Unit = {}

    var onAutoCompleteTextViewClicked:( (AutoCompleteTextView) -> Unit) = {}

    var onAutoCompleteTextViewFocused: ((AutoCompleteTextView, Boolean) -> Unit) = { autoCompleteTextView, hasFocus -> }

    var onEditorActionListener: ((AppCompatAutoCompleteTextView) -> Unit) = {}

    /**
     * When the panel is expanded, setText is not muted, so afterTextChanged runs, reads excuseText
     * back from the field and fires onExcuseTextChanged.
     */
    fun setData(text: String) {
        excuseText = text
        showSubTitle()
        if(!isExpand()) {
            // showSubTitle only hides the subtitle row and never shows it, so the row is made
            // visible here for non-empty text while the panel is collapsed.
            binding.llSubTitle.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        } else {
            binding.atvExcuse.setText(text)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        if(isSetTextManually) return
        // The condition holds for null or non-empty text, so the first non-empty input after a
        // failed validation clears the error.
        if (s?.isEmpty() != true) {
            if (!isValidDataValue) {
                isValidDataValue = true
                setErrorHighlight(false, true)
                binding.tvError.visibility = View.GONE
            }
        }
        // Each entered line break is removed and handled as an editor action
        var i: Int
        if (s != null) {
            i = s.length
            // The loop scans from the end so that each deletion leaves the indices still to visit
            // unchanged. For example, "ab\n\n" (length 4) loses index 3, then index 2, the
            // listener runs twice and "ab" remains.
            while (0 < i--) {
                if (s.subSequence(i, i + 1).toString() == "\n") {
                    // The replace call re-enters afterTextChanged, and the flag makes that nested
                    // call return at once.
                    isSetTextManually = true
                    s.replace(i, i + 1, "")
                    isSetTextManually = false
                    onEditorActionListener.invoke(binding.atvExcuse)
                }
            }
        }
        excuseText = binding.atvExcuse.text.toString()
        // Passes true only for an empty editable, so a null editable reports false.
        onExcuseTextChanged(s?.isEmpty() == true)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    fun onInstructionChanged(instruction: ForwardingInstruction) {
        // Any other instruction value gets the same text as NEVER.
        binding.tvDetail.text = when  (instruction) {
            ForwardingInstruction.ALWAYS -> context.getString(R.string.instruction_excuse_phrase_need_text_all)
            ForwardingInstruction.VIPS -> context.getString(R.string.instruction_excuse_phrase_need_text_vip)
            ForwardingInstruction.NEVER -> context.getString(R.string.instruction_excuse_phrase_need_text_no_one)
            else -> context.getString(R.string.instruction_excuse_phrase_need_text_no_one)
        }
    }

    fun isValidData(): Boolean {
        // Updates the error display as a side effect, and the method returns false for null or
        // empty text.
        validateData()
        return !excuseText.isNullOrEmpty()
    }

    fun resetView() {
        isValidDataValue = true
        setErrorHighlight(false)
        binding.tvError.visibility = View.GONE
        binding.llSubTitle.visibility = View.GONE
        excuseText = null
        // Muted so that clearing the field does not fire onExcuseTextChanged or overwrite
        // excuseText with "".
        isSetTextManually = true
        binding.atvExcuse.setText("")
        isSetTextManually = false
    }


    private fun validateData() {
        if(excuseText.isNullOrEmpty()) {
            isValidDataValue = false
            setErrorHighlight(true)
            binding.tvError.visibility = View.VISIBLE
        } else {
            isValidDataValue = true
            setErrorHighlight(false)
            binding.tvError.visibility = View.GONE
        }
    }

    fun showDropDown() : Boolean {
        val handler = Handler()
        // Returns whether the runnable was queued, not whether the list appeared. After 600 ms the
        // list opens only if the view still has a parent.
        return handler.postDelayed({
            this@ExcusePhraseEnteringBox.parent?.let {
                binding.atvExcuse.showDropDown()
            }
        }, 600)
    }


    private fun initAutoCompleteTextView() {
        binding.atvExcuse.setupClearButtonWithAction()
        binding.atvExcuse.setOnFocusChangeListener { _, hasFocus ->
            onAutoCompleteTextViewFocused(binding.atvExcuse, hasFocus)
        }
        binding.atvExcuse.setOnClickListener {
            onAutoCompleteTextViewClicked(binding.atvExcuse)
        }
        binding.atvExcuse.setOnItemClickListener { _, _, _, _ ->
            onExcuseOptionSelected()
        }
        binding.atvExcuse.addTextChangedListener(this)
    }

    private fun initListener() {
        // Restores the saved phrase into the field without running the text watcher.
        actionOnExpanding = {
            isSetTextManually = true
            binding.atvExcuse.setText(excuseText)
            isSetTextManually = false
        }

        // A collapsed empty field leaves excuseText as "" rather than null.
        actionOnCollapsing = {
            excuseText = binding.atvExcuse.text.toString()
            showSubTitle()
        }
    }


    private fun showSubTitle() {
        excuseText?.let {
            // Non-empty text only updates the subtitle text, and the row's visibility is left as
            // it was.
            if(it.isNotEmpty()) {
                binding.tvSubTitle.setText(it)
            } else {
                binding.llSubTitle.visibility = View.GONE
            }
        } ?: run {
            binding.llSubTitle.visibility = View.GONE
        }
    }

    private fun forceShowDropDown() {
        val tmpText = binding.atvExcuse.text.toString()
        val tmpStart = binding.atvExcuse.selectionStart
        val tmpEnd = binding.atvExcuse.selectionEnd
        // Re-applies the current text with the watcher muted, then restores the selection that
        // setText moves. Empty text does nothing.
        if(tmpText.isNotEmpty()) {
            isSetTextManually = true
            binding.atvExcuse.setText(tmpText)
            isSetTextManually = false
            binding.atvExcuse.setSelection(tmpStart, tmpEnd)
        }
    }
}
