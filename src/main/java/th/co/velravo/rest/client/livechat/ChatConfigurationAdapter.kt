/*
 * Shows one row with two text fields for each ChatVariable in datasource and writes the user's
 * edits back into those same objects. onCreateViewHolder inflates a row, and each ViewHolder
 * attaches its text watchers once when it is created. onBindViewHolder then fills in the text,
 * hints, visibility and suggestion dropdown from the item at that position. The edits are stored
 * in the list's objects and not in a copy, so whoever holds the list sees the updated names and
 * values.
 */
package th.co.velravo.rest.client.livechat

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.R
import de.miverix.android.databinding.ChatConfigVariableViewBinding

import th.co.velravo.rest.client.settings.notification.reachability.adapter.EmailTypeAdapter

class ChatConfigurationAdapter(
    private val context: Context,
    private val listener: ConfigurationAdapterListener? = null
) :
    RecyclerView.Adapter<ChatConfigurationAdapter.ViewHolder>() {

    /**
     * When this is null the list shows no rows and the watchers write nothing.
     */
    var datasource: List<ChatVariable>? = null

    interface ConfigurationAdapterListener {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ChatConfigVariableViewBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ChatConfigVariableViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The watchers are added here rather than in onBindViewHolder, so a recycled holder never
         * collects duplicate watchers. Each one resolves its item through layoutPosition at the
         * moment the text changes.
         */
        init {
            binding.titleInputText.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The inequality check skips writes that only repeat the stored text. For
                    // example, binding a null name shows empty text, "" equals (null ?: ""), and
                    // so name stays null.
                    datasource?.get(layoutPosition)?.let {
                        if (s.toString() != (it.name ?: "")) it.name = s.toString()
                    }
                }
            })

            // Mirrors the title watcher, but it writes to value instead of name.
            binding.explanationInputText.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    datasource?.get(layoutPosition)?.let {
                        if (s.toString() != (it.value ?: "")) it.value = s.toString()
                    }
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return datasource?.size ?: 0
    }

    /**
     * setText calls below also fire the ViewHolder's watchers, which the equality checks turn into
     * no-ops.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val variable = datasource?.get(position)
        holder.binding.apply {
            variable?.let {
                titleInputText.setText(it.name)
                explanationInputText.setText(it.value)
                titleInputLayout.hint = it.name
                titleInputText.hint = it.name
                // A custom variable gets a visible, editable title and a generic "value" hint. A
                // built-in variable hides its title and uses its name as the hint for the value
                // field.
                titleInputText.isEnabled = it.isCustomVariable
                if (it.isCustomVariable) {
                    titleInputLayout.visibility = View.VISIBLE
                    explanationInputText.hint = "value"
                    explanationInputLayout.hint = "value"
                } else {
                    titleInputLayout.visibility = View.GONE
                    explanationInputText.hint = it.name
                    explanationInputLayout.hint = it.name
                }

                val data = it.suggestions
                // The adapter is cleared explicitly so that a recycled row does not keep the
                // dropdown of the item it showed before.
                if (data.isNullOrEmpty()) {
                    explanationInputText.setAdapter(null)
                } else {
                    val adapter = EmailTypeAdapter(
                        context,
                        R.layout.email_type_dropdown_item,
                        data
                    )
                    explanationInputText.setAdapter(adapter)
                    // Setting the text fires the explanation watcher, which stores the picked
                    // suggestion in value.
                    explanationInputText.setOnItemClickListener { parent, _, position, _ ->
                        val itemSelected = parent.getItemAtPosition(position) as String
                        explanationInputText.setText(itemSelected)
                    }
                }
            }
        }
    }
}
