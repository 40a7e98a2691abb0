/*
 * Provides a compound input view for one business term: an abbreviation field, an explanation
 * field and one error line below them. Text watchers run a length check on each non-empty edit,
 * and checkCanSave runs a separate completeness check through showErrorEmptyText. Both checks
 * write the same error line and hint colours, so whichever ran last decides what is shown.
 * setPlaceHolder puts styled placeholder text into the fields as real content, and getTerminology
 * treats that text as empty while copying the id of the model last passed to setTerminology.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tunjid.androidx.core.text.color
import de.miverix.android.R
import de.miverix.android.databinding.ViewBusinessTerminologyBinding
import th.co.velravo.rest.model.onboarding.Terminology

class CustomTerminology @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ViewBusinessTerminologyBinding
    /**
     * Set only by setTerminology and read only for its id, so while this is null, getTerminology
     * builds a Terminology with a null id.
     */
    private var terminology : Terminology? = null
    /**
     * Plain-string forms of the placeholders, null until setPlaceHolder runs; while null,
     * getTerminology's comparison never matches, so any non-empty text is kept.
     */
    private var titleHintText: String? = null
    private var explanationHintText: String? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflating with attachToParent true adds the layout's views as children of this
        // LinearLayout; binding must be assigned before initListener reads it.
        binding = ViewBusinessTerminologyBinding.inflate(
            layoutInflater,
            this,
            true
        )

        initListener()
    }

    private fun initListener() {
        binding.titleInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Elvis binds tighter than >, so this is (length ?: 0) > 0. Emptying the field
                // skips the check, so the error line and hint colours from the last non-empty edit
                // stay.
                if (binding.titleInputText.text?.length ?: 0 > 0) {
                    updateErrorText()
                }
            }
        })

        binding.explanationInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Same rule as the title watcher: only non-empty text re-runs the check.
                if (binding.explanationInputText.text?.length ?: 0 > 0) {
                    updateErrorText()
                }
            }
        })
    }

    /**
     * The title is checked first, so a 31-character title with a 70-character explanation shows
     * only err_term, while the colour blocks below turn both hints red. A run with both fields
     * within their limits hides the error line, including one shown by showErrorEmptyText.
     * Placeholder text counts toward these lengths.
     */
    private fun updateErrorText() {
        if (binding.titleInputText.text.toString().length > 30) {
            binding.errText.visibility = View.VISIBLE
            binding.errText.text = context.getText(R.string.err_term)

        } else if (binding.explanationInputText.text.toString().length > 60) {
            binding.errText.visibility = View.VISIBLE
            binding.errText.text = context.getText(R.string.err_explanation)
        } else {
            binding.errText.visibility = View.GONE
        }

        if (binding.titleInputText.text.toString().length > 30) {
            val color = ColorStateList.valueOf(Color.parseColor("#F44336"))
            binding.titleInputLayout.setHintTextColor(color)
            binding.titleInputLayout.setDefaultHintTextColor(color)
        } else {
            val color = ColorStateList.valueOf(Color.parseColor("#8C8C8C"))
            binding.titleInputLayout.setHintTextColor(color)
            binding.titleInputLayout.setDefaultHintTextColor(color)
        }

        if (binding.explanationInputText.text.toString().length > 60) {
            val color = ColorStateList.valueOf(Color.parseColor("#F44336"))
            binding.explanationInputLayout.setHintTextColor(color)
            binding.explanationInputLayout.setDefaultHintTextColor(color)
        } else {
            val color = ColorStateList.valueOf(Color.parseColor("#8C8C8C"))
            binding.explanationInputLayout.setHintTextColor(color)
            binding.explanationInputLayout.setDefaultHintTextColor(color)
        }
    }

    /**
     * This only makes errText visible; it never hides it. Each field's hint is red when that field
     * is empty (or shows only its placeholder) and grey otherwise.
     */
    private fun showErrorEmptyText() {
        val current = getTerminology()

        if (current.abbreviation.isNullOrEmpty() || current.explanation.isNullOrEmpty()) {
            binding.errText.visibility = View.VISIBLE
            binding.errText.text = context.getText(R.string.err_empty)
        }

        if (current.abbreviation.isNullOrEmpty()) {
            val color = ColorStateList.valueOf(Color.parseColor("#F44336"))
            binding.titleInputLayout.setHintTextColor(color)
            binding.titleInputLayout.setDefaultHintTextColor(color)
        } else {
            val color = ColorStateList.valueOf(Color.parseColor("#8C8C8C"))
            binding.titleInputLayout.setHintTextColor(color)
            binding.titleInputLayout.setDefaultHintTextColor(color)
        }

        if (current.explanation.isNullOrEmpty()) {
            val color = ColorStateList.valueOf(Color.parseColor("#F44336"))
            binding.explanationInputLayout.setHintTextColor(color)
            binding.explanationInputLayout.setDefaultHintTextColor(color)
        } else {
            val color = ColorStateList.valueOf(Color.parseColor("#8C8C8C"))
            binding.explanationInputLayout.setHintTextColor(color)
            binding.explanationInputLayout.setDefaultHintTextColor(color)
        }
    }

    fun setPlaceHolder() {
        val titleHint: CharSequence
        val explanationHint: CharSequence

        // FROM_HTML_MODE_LEGACY needs API 24 (N); older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            titleHint = Html.fromHtml(context.getString(R.string.placeholder_term), Html.FROM_HTML_MODE_LEGACY)
                .color(Color.parseColor("#8C8C8C"))
        } else {
            titleHint = Html.fromHtml(context.getString(R.string.placeholder_term))
                .color(Color.parseColor("#8C8C8C"))
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            explanationHint = Html.fromHtml(context.getString(R.string.placeholder_explanation),
                Html.FROM_HTML_MODE_LEGACY)
                .color(Color.parseColor("#8C8C8C"))
        } else {
            explanationHint = Html.fromHtml(context.getString(R.string.placeholder_explanation))
                .color(Color.parseColor("#8C8C8C"))
        }

        // Only the plain text is kept because getTerminology and the focus listeners compare with
        // toString(), so styling is ignored; typing exactly the placeholder wording yields an
        // empty value.
        titleHintText = titleHint.toString()
        explanationHintText = explanationHint.toString()
        // setText fires the watchers added in initListener, so the placeholder is length-checked
        // like user input.
        binding.titleInputText.setText(titleHint)
        binding.explanationInputText.setText(explanationHint)

        // The placeholder is real text: cleared on focus, restored when left empty
        binding.titleInputText.setOnFocusChangeListener { _, b ->
            if (b) {
                if (binding.titleInputText.text.toString() == titleHint.toString()) {
                    binding.titleInputText.setText("")
                }
            } else {
                if (binding.titleInputText.text?.length ?: 0 == 0) {
                    binding.titleInputText.setText(titleHint)
                }
            }
        }

        binding.explanationInputText.setOnFocusChangeListener { _, b ->
            if (b) {
                if (binding.explanationInputText.text.toString() == explanationHint.toString()) {
                    binding.explanationInputText.setText("")
                }
            } else {
                if (binding.explanationInputText.text?.length ?: 0 == 0) {
                    binding.explanationInputText.setText(explanationHint)
                }
            }
        }
    }

    /**
     * A null argument clears both fields and drops the stored id. Each setText fires the watchers,
     * so loaded values are length-checked at once.
     */
    fun setTerminology(terminology: Terminology?) {
        this.terminology = terminology
        binding.titleInputText.setText(terminology?.abbreviation)
        binding.explanationInputText.setText(terminology?.explanation)
    }

    /**
     * Keeps the stored terminology, so later getTerminology calls still carry its id; a
     * placeholder returns only when an empty field later loses focus.
     */
    fun clearText() {
        binding.titleInputText.setText(null)
        binding.explanationInputText.setText(null)
    }

    /**
     * Builds a new Terminology from the fields rather than returning the stored one; each value is
     * the field text, or an empty string, never null, when the field is empty or shows its
     * placeholder. Example: title showing its placeholder and explanation "Value added tax" give
     * abbreviation "" and explanation "Value added tax".
     */
    fun getTerminology(): Terminology {
        val id = terminology?.id

        val abbreviation = if ((binding.titleInputText.text?.length ?: 0) > 0 && binding.titleInputText.text.toString() != titleHintText) {
            binding.titleInputText.text.toString()
        } else {
            ""
        }

        val explanation = if ((binding.explanationInputText.text?.length ?: 0) > 0 && binding.explanationInputText.text.toString() != explanationHintText) {
            binding.explanationInputText.text.toString()
        } else {
            ""
        }
        return Terminology(abbreviation, explanation, id)
    }

    /**
     * Has no return value; its only effect is on the error display. Both empty and both filled
     * pass silently, and exactly one empty calls showErrorEmptyText. Example: abbreviation "VAT"
     * with explanation "" shows err_empty, with the title hint grey and the explanation hint red.
     */
    fun checkCanSave() {
        val current = getTerminology()
        if (current.abbreviation.isNullOrEmpty() && current.explanation.isNullOrEmpty()) return

        if (current.abbreviation.isNullOrEmpty() || current.explanation.isNullOrEmpty()) {
            showErrorEmptyText()
        }
    }
}
