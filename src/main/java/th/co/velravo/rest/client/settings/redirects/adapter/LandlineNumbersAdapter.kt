/*
 * Shows a list of landline numbers in a RecyclerView, one row each with a description, a clip
 * text, an edit button and a delete button. The caller supplies the rows by assigning
 * `datasource`, which is replaced as a whole and never changed in place. Button clicks go to the
 * optional listener, and only while `listenerEnable` is true. `removeItemAt` drops one entry from
 * the held list, and the caller must then notify the RecyclerView.
 */
package th.co.velravo.rest.client.settings.redirects.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.databinding.LandlineNumberItemViewBinding

import th.co.velravo.rest.model.phoneservice.LandlineNumber

/**
 * When no listener is passed, the row buttons still react to clicks but nothing is called.
 */
class LandlineNumbersAdapter(private val listener: LandlineNumberAdapterActionListener? = null) : RecyclerView.Adapter<LandlineNumbersAdapter.ViewHolder>() {

    interface LandlineNumberAdapterActionListener {
        fun onEditButtonClicked(landlineNumber: LandlineNumber, position: Int)

        fun onDeleteButtonClicked(landlineNumber: LandlineNumber, position: Int)
    }

    /**
     * Assigning this does not refresh the list on screen, so the caller has to call one of the
     * adapter's notify methods after changing it.
     */
    var datasource: List<LandlineNumber>? = null

    /**
     * This is read when a click happens, not at bind time, so turning it off also affects rows
     * that are already bound.
     */
    var listenerEnable = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LandlineNumberItemViewBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return datasource?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null datasource means zero rows, so this early return is only a guard.
        val landlineNumber = datasource?.get(position) ?: return
        holder.bind(landlineNumber)
    }

    inner class ViewHolder(private val binding: LandlineNumberItemViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(landlineNumber: LandlineNumber?) {
            landlineNumber?.let {
                binding.titleTextview.text = it.description
                binding.detailTextview.text = it.clip
                binding.editButton.setOnClickListener { _ ->
                    if (listenerEnable) {
                        // The callback gets the item captured in `bind` and the holder's position
                        // read when the click happens.
                        listener?.onEditButtonClicked(landlineNumber, position)
                    }
                }
                binding.deleteButton.setOnClickListener { _ ->
                    if (listenerEnable) {
                        listener?.onDeleteButtonClicked(landlineNumber, position)
                    }
                }
            }
        }
    }

    /**
     * Positions at or past the end are ignored. For example, with 3 items a position of 3 returns
     * and a position of 1 removes the second item.
     */
    fun removeItemAt(position: Int) {
        datasource?.let {
            if (position >= it.size) {
                return
            }
            // Working on a copy leaves the list the caller assigned untouched.
            val newDatasource = it.toMutableList()
            newDatasource.removeAt(position)
            datasource = newDatasource
        }
    }
}
