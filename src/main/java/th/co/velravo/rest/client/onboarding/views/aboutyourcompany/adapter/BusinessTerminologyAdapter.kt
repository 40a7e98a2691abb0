/*
 * Backs a list of editable term and explanation rows whose two text fields write straight back
 * into the shared data list through text watchers, each edit telling the listener whether the new
 * text differs from the value stored just before it. Only the row at position 0 shows grey
 * placeholder text in empty fields, and its focus listeners clear the placeholder on focus and
 * restore it on blur. updateErrorText runs after every non-empty edit to flag over-length text.
 * checkEmpty runs during binds once onClickSave is set, and count tracks how many rows have been
 * checked until the flag resets.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tunjid.androidx.core.text.color
import de.miverix.android.R
import de.miverix.android.databinding.ViewBusinessTerminologyBinding
import th.co.velravo.rest.model.onboarding.Terminology

class BusinessTerminologyAdapter(val actionListener: BusinessTerminologyActionListener,
): RecyclerView.Adapter<BusinessTerminologyAdapter.BusinessTerminologyViewHolder>() {
    private lateinit var context: Context
    /**
     * The watchers index this list by layoutPosition, so it must stay aligned with adapter
     * positions; updateData keeps it aligned by calling notifyDataSetChanged after replacing it.
     */
    var data: MutableList<Terminology> = mutableListOf()

    /**
     * Set onClickSave to true and trigger a rebind to run checkEmpty on the bound rows; count is
     * the 1-based number of the next row to be checked.
     */
    var onClickSave = false
    var count = 1

    companion object {
        const val VIEW_TYPE = 654

        const val TEAM_EDIT = "team_edit"
        const val EXPLANATION_EDIT = "explanation_edit"
    }

    inner class BusinessTerminologyViewHolder(private val context: Context, val binding: ViewBusinessTerminologyBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Both placeholders are built once per holder, and every comparison against them goes
         * through toString, so any styling on the placeholder text has no effect on equality.
         */
        val placeHolderTerm = context.getString(R.string.placeholder_term).color(Color.parseColor("#8C8C8C"))
        val placeHolderExplanation = context.getString(R.string.placeholder_explanation).color(Color.parseColor("#8C8C8C"))
        init {
            binding.titleInputText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
                override fun afterTextChanged(p0: Editable?) {
                    if(!binding.titleInputText.text.isNullOrEmpty()) {
                        Log.d("term", "$layoutPosition")
                        if(binding.titleInputText.text.toString() != placeHolderTerm.toString()){
                            // The check runs before the assignment below, so it compares against
                            // the previous value; for example, a stored "ABC" edited to "ABCD"
                            // reports true, and retyping the same text reports false.
                            actionListener.setSaveState(data[layoutPosition].abbreviation != binding.titleInputText.text.toString())
                        }
                        data[layoutPosition].abbreviation = binding.titleInputText.text.toString()
                        updateErrorText()
                    }else {
                        // An emptied field clears the stored value but skips both setSaveState and
                        // updateErrorText, so any error shown earlier stays visible until the next
                        // non-empty edit.
                        data[layoutPosition].abbreviation = ""
                    }
                }

            })
            // The first row shows a grey placeholder while empty and unfocused
            binding.titleInputText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if(binding.titleInputText.text.toString() == placeHolderTerm.toString()) {
                        binding.titleInputText.setText("")
                        binding.titleInputText.setTextColor(Color.parseColor("#333333"))
                    }
                } else {
                    // Losing focus with an empty field brings the placeholder back only on row 0;
                    // other rows stay blank.
                    if(binding.titleInputText.text.isNullOrEmpty() && layoutPosition == 0){
                        binding.titleInputText.setText(placeHolderTerm)
                    }
                }
            }
            binding.explanationInputText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
                override fun afterTextChanged(p0: Editable?) {
                    if(!binding.explanationInputText.text.isNullOrEmpty()){
                        Log.d("term", "$layoutPosition")
                        if(binding.explanationInputText.text.toString() != placeHolderExplanation.toString()) {
                            actionListener.setSaveState(binding.explanationInputText.text.toString() != data[layoutPosition].explanation)

                        }
                        data[layoutPosition].explanation = binding.explanationInputText.text.toString()
                        updateErrorText()
                    }else {
                        data[layoutPosition].explanation = ""
                    }
                }
            })
            binding.explanationInputText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if(binding.explanationInputText.text.toString() == placeHolderExplanation.toString()){
                        binding.explanationInputText.setText("")
                        binding.explanationInputText.setTextColor(Color.parseColor("#333333"))
                    }
                } else {
                    if(binding.explanationInputText.text.isNullOrEmpty() && layoutPosition == 0){
                        binding.explanationInputText.setText(placeHolderExplanation)
                    }
                }
            }
        }
        /**
         * Each setText here fires the text watchers above, which write the field text back into
         * data[layoutPosition]; text equal to the stored value reports setSaveState(false).
         */
        fun bind(terminology: Terminology, position: Int) {
            if(position == 0){
                binding.titleInputText.setText(data[position].abbreviation.ifEmpty {
                    placeHolderTerm
                })
                binding.explanationInputText.setText(data[position].explanation.ifEmpty {
                    placeHolderExplanation
                })
            }else {
                binding.titleInputText.setText(data[position].abbreviation)
                binding.explanationInputText.setText(data[position].explanation)
            }
            // Text colour follows content: grey (#8C8C8C) when the field shows its placeholder,
            // and dark (#333333) for real input, including an empty field.
            if(binding.titleInputText.text.toString() == placeHolderTerm.toString()){
                binding.titleInputText.setTextColor(Color.parseColor("#8C8C8C"))
            }else {
                binding.titleInputText.setTextColor(Color.parseColor("#333333"))
            }
            if(binding.explanationInputText.text.toString() == placeHolderExplanation.toString()){
                binding.explanationInputText.setTextColor(Color.parseColor("#8C8C8C"))
            }else {
                binding.explanationInputText.setTextColor(Color.parseColor("#333333"))
            }

            // Rows whose fields are both empty skip checkEmpty and do not advance count; row 0
            // always has at least its placeholder text, so it is always checked.
            if(onClickSave && count <= data.size) {
                if (!binding.titleInputText.text.isNullOrEmpty() || !binding.explanationInputText.text.isNullOrEmpty()) {
                    checkEmpty()
                }
            }
        }

        /**
         * Shows the empty error unless the title and explanation are both non-empty and neither
         * equals its placeholder string, then turns the hint red (#F44336) on each field that is
         * empty or still shows its placeholder.
         */
        private fun checkEmpty(){
            if (!binding.titleInputText.text.isNullOrEmpty()) {
                if(!binding.explanationInputText.text.isNullOrEmpty() && binding.titleInputText.text.toString() != context.getString(R.string.placeholder_term) && binding.explanationInputText.text.toString() != context.getString(R.string.placeholder_explanation)){

                }else {
                    binding.errText.visibility = View.VISIBLE
                    binding.errText.text = context.getText(R.string.err_empty)
                }
            } else {
                binding.errText.visibility = View.VISIBLE
                binding.errText.text = context.getText(R.string.err_empty)
            }

            if(binding.titleInputText.text.isNullOrEmpty() || binding.titleInputText.text.toString() == context.getString(R.string.placeholder_term)){
                binding.titleInputLayout.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#F44336")))
                binding.titleInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor("#F44336")))
            }else {
                binding.titleInputLayout.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#8C8C8C")))
                binding.titleInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor("#8C8C8C")))
            }
            if(binding.explanationInputText.text.isNullOrEmpty() || binding.explanationInputText.text.toString() == context.getString(R.string.placeholder_explanation)){
                binding.explanationInputLayout.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#F44336")))
                binding.explanationInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor("#F44336")))
            }else {
                binding.explanationInputLayout.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#8C8C8C")))
                binding.explanationInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor("#8C8C8C")))
            }
            // Once every row has been checked after a save click, reset the check state
            if(count == data.size){
                // With 3 rows the checks leave count at 2 and then 3; the third check lands here,
                // resetting count to 1 and onClickSave to false.
                count = 1
                onClickSave = false
            }else {
                count++
            }
        }

        /**
         * The title limit of 30 characters takes priority over the explanation limit of 60; for
         * example, a 31-character title with a 70-character explanation shows err_term and turns
         * both hints red. When both fit, errText is hidden, which also clears an empty error left
         * by checkEmpty.
         */
        internal fun updateErrorText(){
            if (binding.titleInputText.text.toString().length > 30) {
                binding.errText.visibility = View.VISIBLE
                binding.errText.text = context.getText(R.string.err_term)
            }else if (binding.explanationInputText.text.toString().length > 60) {
                binding.errText.visibility = View.VISIBLE
                binding.errText.text = context.getText(R.string.err_explanation)
            } else {
                binding.errText.visibility = View.GONE
            }
            if (binding.titleInputText.text.toString().length > 30) {
                binding.titleInputLayout.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#F44336")))
                binding.titleInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor("#F44336")))
            } else {
                binding.titleInputLayout.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#8C8C8C")))
                binding.titleInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor("#8C8C8C")))
            }
            if (binding.explanationInputText.text.toString().length > 60) {
                binding.explanationInputLayout.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#F44336")))
                binding.explanationInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor("#F44336")))
            } else {
                binding.explanationInputLayout.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#8C8C8C")))
                binding.explanationInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor("#8C8C8C")))
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusinessTerminologyViewHolder {
        // The adapter-level context is filled only here, so it is not initialised until the first
        // holder is created; each holder uses the context passed to its own constructor.
        context = parent.context
        val binding = ViewBusinessTerminologyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        return BusinessTerminologyViewHolder(parent.context, binding)
    }

    override fun onBindViewHolder(holder: BusinessTerminologyViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item, position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun updateData(data: List<Terminology>) {
        // toMutableList copies the list but not its elements, so edits made through the watchers
        // change the same Terminology objects the caller passed in.
        this.data = data.toMutableList()
        notifyDataSetChanged()
    }

    interface BusinessTerminologyActionListener {
        fun setSaveState(saveState: Boolean)
    }

    override fun getItemViewType(position: Int): Int {
        // Evaluates to 654 - 198 = 456 for every position, so all rows share one view type and any
        // holder can be recycled for any row.
        return VIEW_TYPE - 198
    }
}
