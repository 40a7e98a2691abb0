/*
 * A RecyclerView adapter that shows one editable text row per AdditionalItem and writes what the
 * user types back into the same list. updateData copies the given list into data and redraws every
 * row. onBindViewHolder passes each item's value to its holder. The holder's listeners then read
 * and change data through layoutPosition. Every holder and the adapter share that one mutable
 * list, so edits and removals are visible to any code that later reads data.
 */
package th.co.velravo.rest.client.settings.callscenario.fields.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R
import de.miverix.android.databinding.CustomAdditionalValueViewBinding
import th.co.velravo.rest.client.settings.callscenario.data.model.AdditionalItem

class AdditionalValueAdapter() : RecyclerView.Adapter<AdditionalValueAdapter.AdditionalValueViewHolder>() {

    interface BusinessTerminologyActionListener {
        fun setSaveState(saveState: Boolean)
    }

    companion object {

        const val VIEW_TYPE: Int = 0x29A
        const val SELECTION_LIST: String = "SELECTION_LIST"
        const val CHECKBOX: String = "CHECKBOX"
    }

    private lateinit var context: Context
    var onClickSave: Boolean = false
    var data: MutableList<AdditionalItem> = mutableListOf()
    var count: Int = 1

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same constant, so all rows share a single holder type and can be
        // recycled for one another.
        return VIEW_TYPE
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdditionalValueViewHolder {
        this.context = parent.context
        return AdditionalValueViewHolder(
            parent.context,CustomAdditionalValueViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: AdditionalValueViewHolder, position: Int) {
        // Only the item's string value and its position reach the holder, and the position becomes
        // the label; position 0 shows the hint "Option 1".
        data[position].value.let { holder.bind(it, position) }
    }

    fun updateData(list: List<AdditionalItem>) {
        this.data = list.toMutableList()
        notifyDataSetChanged()
    }

    inner class AdditionalValueViewHolder(
        private val context: Context, private val binding: CustomAdditionalValueViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * setText fires the watcher registered in init, which stores the value back and clears the
         * error when the text is not empty. The check below then marks an empty value as required.
         */
        fun bind(additionalItem: String, position: Int) {
            binding.textLayout.hint = "Option ${position + 1}"
            binding.textInput.setText(additionalItem)
            if (binding.textInput.text.isNullOrEmpty()) {
                binding.textLayout.error = context.getString(R.string.free_trial_error_required_field)
            }
        }

        /**
         * The listeners are attached once per holder, not on each bind, so recycled holders do not
         * pile up watchers. They find their item through layoutPosition at the moment an event
         * arrives.
         */
        init {
            binding.textInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (!binding.textInput.text.isNullOrEmpty()) {
                        data[layoutPosition].value = binding.textInput.text.toString()
                        binding.textLayout.error = null
                    } else {
                        // Clearing the field stores an empty string but leaves the error text as
                        // it was.
                        data[layoutPosition].value = ""
                    }
                }
            })

            // The last remaining option cannot be removed
            binding.textLayout.setEndIconOnClickListener {
                if (data.size != 1) {
                    data.removeAt(layoutPosition)
                }
                // Every row is rebound even when nothing was removed, so the hints renumber.
                // Removing "Option 2" of three makes the former third row read "Option 2".
                notifyDataSetChanged()
            }
        }
    }
}
