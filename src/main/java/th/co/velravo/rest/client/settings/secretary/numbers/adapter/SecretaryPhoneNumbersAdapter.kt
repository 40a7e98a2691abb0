/*
 * Shows a list of secretary phone numbers, each row with its number, its tags as removable chips
 * and an autocomplete field for typing new tags. A new tag is added when the keyboard's Done
 * action fires, when the field loses focus or when its dropdown is dismissed. A tag is deleted
 * with a chip's close icon or with backspace on an empty field. Each change updates the chips
 * locally and reports to the SecretaryNumberActionListener. One isCanAction flag, shared by all
 * rows, blocks further edits after any change until outside code sets it true again.
 */
package th.co.velravo.rest.client.settings.secretary.numbers.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import de.miverix.android.R
import de.miverix.android.databinding.TvSecretaryNumberBinding
import th.co.velravo.rest.model.secretary.PhoneNumberTag
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import java.util.Locale

class SecretaryPhoneNumbersAdapter(numbers: List<SecretaryPhoneNumber>, private val context: Context) :
    RecyclerView.Adapter<SecretaryPhoneNumbersAdapter.ItemViewHolder>() {
    /**
     * Replacing the list rebinds every row, which also refreshes each row's separator, because
     * that depends on the list size.
     */
    var secretaryNumbers: List<SecretaryPhoneNumber> = numbers
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Every add or delete in this adapter sets this to false, and nothing here sets it back to
     * true, so at most one edit goes through until outside code resets it.
     */
    var isCanAction = true

    /**
     * Holds the tag field that most recently gained focus; it is not cleared when focus is lost.
     */
    var edittext: AutoCompleteTextView? = null

    var actionListener: SecretaryNumberActionListener? = null

    var chipLength = 4
    /**
     * Collects only Chip children, so the group's other views, such as the input field, are left
     * out.
     */
    fun FlexboxLayout.getAllChips(): List<Chip> {
        val chips = ArrayList<Chip>()
        for (i in 0 until this.childCount) {
            val thisView = this.getChildAt(i)
            if (thisView is Chip)
                chips.add(thisView)
        }
        return chips
    }

    /**
     * bind calls this first because a recycled holder still shows the chips of the number it
     * displayed before.
     */
    fun FlexboxLayout.clearChips() {
        this.getAllChips().forEach {
            this.removeView(it)
        }
    }

    /**
     * The close icon acts only while isCanAction is true: it removes the chip, passes the chip's
     * text to the callback, then locks further edits.
     */
    private fun ViewGroup.addChip(text: String, removeCallback: (String) -> Unit) {
        val chip = LayoutInflater.from(this.context).inflate(R.layout.view_chip, null) as Chip
        chip.text = text
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // The 10 dp margin is converted to pixels; at density 2.0 this gives 20 px.
        layoutParams.rightMargin = 10.toDp(this.context)
        // Insert the chip before the group's last child
        addView(chip, childCount - 1, layoutParams)
        chip.setOnCloseIconClickListener { view ->
            if (isCanAction) {
                removeView(chip)
                removeCallback(chip.text.toString())
                isCanAction = false
            }
        }
    }


    /**
     * applyDimension multiplies by the screen density and toInt truncates the result, so 10 at
     * density 1.5 becomes 15 and 3 at 1.5 becomes 4.
     */
    fun Int.toDp(context: Context): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            context.resources.displayMetrics
        ).toInt()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecretaryPhoneNumbersAdapter.ItemViewHolder {
        val binding = TvSecretaryNumberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SecretaryPhoneNumbersAdapter.ItemViewHolder, position: Int) {
        holder.bind(secretaryNumbers[position])
    }

    override fun getItemCount(): Int {
        return secretaryNumbers.size
    }

    inner class ItemViewHolder(private val binding: TvSecretaryNumberBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("ClickableViewAccessibility")
        fun bind(secretaryNumber: SecretaryPhoneNumber) = with(binding) {
            tvNumber?.text = secretaryNumber.number
            // The last row hides its separator: with 3 numbers, position 2 gives 2 + 1 == 3, so it
            // is GONE.
            separatorLine?.visibility = if (position + 1 == secretaryNumbers.size) View.GONE else View.VISIBLE
            tagsChipGroup?.clearChips()
            // Chips are ordered by tag id, the same order the backspace handler uses when it
            // removes the last tag.
            secretaryNumber.tags?.sortedBy { it.id }?.forEach { tag ->
                tagsChipGroup?.addChip(tag.name.uppercase(Locale.ROOT)) {
                    // number!! throws if the number is null.
                    actionListener?.deleteTag(secretaryNumber.number!!, tag)
                }
            }
            // The second lambda argument is the editor action id. Only Done is handled, and it is
            // consumed even when the text is empty or edits are locked.
            tagsAutoCompleteTextView?.setOnEditorActionListener { field, keyCode, _ ->
                var handled = false
                if (keyCode == EditorInfo.IME_ACTION_DONE) {
                    if (field.text.isNotEmpty() && isCanAction) {
                        val tag = field.text.toString().uppercase(Locale.ROOT)
                        // Comparing in uppercase makes the check case-insensitive, so "vip"
                        // matches "VIP". When tags is null no tag can match, and the input
                        // is added.
                        if (secretaryNumber.tags?.none {
                                it.name.uppercase(Locale.ROOT) == tag
                            } != false) {
                            // A chip added here has an empty remove callback, so closing it
                            // removes the view and locks edits but reports no deleteTag. The new
                            // tag is also not added to secretaryNumber.tags, so the duplicate
                            // check cannot see it until the list is replaced.
                            tagsChipGroup?.addChip(tag) {}
                            actionListener?.addTag(secretaryNumber.number!!, tag)
                            binding.tagsAutoCompleteTextView.setText(null)
                            isCanAction = false
                        } else {
                            actionListener?.hideKeyboard()
                            actionListener?.tagDuplicate()
                        }
                    }
                    handled = true
                }
                handled
            }
            // This runs the same add path as Done, but on a duplicate it also clears the field.
            tagsAutoCompleteTextView?.setOnFocusChangeListener { _, hasFocus ->
                Log.d("Focus", "Position:" + position + " , " + hasFocus)
                if (!hasFocus) {
                    if (binding.tagsAutoCompleteTextView.text.isNotEmpty() && isCanAction) {
                        val tag = binding.tagsAutoCompleteTextView.text.toString().uppercase(Locale.ROOT)
                        if (secretaryNumber.tags?.none {
                                it.name.uppercase(Locale.ROOT) == tag
                            } != false) {
                            tagsChipGroup?.addChip(tag) {}
                            actionListener?.addTag(secretaryNumber.number!!, tag)
                            binding.tagsAutoCompleteTextView.setText(null)
                            isCanAction = false
                        } else {
                                actionListener?.hideKeyboard()
                                actionListener?.tagDuplicate()
                                binding.tagsAutoCompleteTextView.setText(null)
                        }
                    }
                } else {
                    edittext = binding.tagsAutoCompleteTextView
                }

            }

            // Dismissing the dropdown runs the add path too; on a duplicate the text stays in the
            // field.
            tagsAutoCompleteTextView?.setOnDismissListener {
                Log.d("Focus", "dismiss")
                if (
                    binding.tagsAutoCompleteTextView.text.isNotEmpty()
                    && isCanAction
                ) {
                    val tag = binding.tagsAutoCompleteTextView.text.toString().uppercase(Locale.ROOT)
                    if (secretaryNumber.tags?.none {
                            it.name.uppercase(Locale.ROOT) == tag
                        } != false) {
                        tagsChipGroup?.addChip(tag) {}
                        actionListener?.addTag(secretaryNumber.number!!, tag)
                        binding.tagsAutoCompleteTextView.setText(null)
                        isCanAction = false
                    } else {
                            actionListener?.hideKeyboard()
                            actionListener?.tagDuplicate()
                    }
                }
            }

            // Backspace on an empty field deletes the tag with the highest id.
            tagsAutoCompleteTextView?.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL && tagsAutoCompleteTextView.text.isEmpty()) {
                    if (isCanAction)
                        secretaryNumber.tags?.sortedBy { it.id }?.lastOrNull()?.let {
                            Log.d("Tag", it.toString())
                            Log.d("Tagg", tagsChipGroup?.childCount.toString())
                            // Index childCount - 2 is the chip just before the last child; with 3
                            // chips and the input, 4 - 2 = 2 selects the third chip.
                            tagsChipGroup?.removeView(tagsChipGroup?.getChildAt(tagsChipGroup?.childCount!! - 2))
                            actionListener?.deleteTag(secretaryNumber.number!!, it)
                        }
                    // Edits are locked and the key is consumed even when there was no tag to
                    // delete.
                    isCanAction = false
                    return@setOnKeyListener true
                }
                false
            }
        }
    }

    /**
     * The adapter sends tag additions, deletions, duplicate notices and keyboard hiding to the
     * host through these callbacks.
     */
    interface SecretaryNumberActionListener {
        fun addTag(number: String, name: String)
        fun deleteTag(number: String, tag: PhoneNumberTag)
        fun hideKeyboard()
        fun tagDuplicate()
    }
}
