/*
 * Shows fax numbers in a RecyclerView, one inflated row binding per item. Each row shows the
 * dialling code, prefix and suffix joined with no separator, and only the last row hides its
 * separator line. A null datasource shows no rows.
 */
package th.co.velravo.rest.client.settings.faxes.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.databinding.FaxNumberItemViewBinding

import th.co.velravo.rest.model.phoneservice.FaxNumber

class FaxNumbersAdapter : RecyclerView.Adapter<FaxNumbersAdapter.ViewHolder>() {

    var datasource: List<FaxNumber>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(FaxNumberItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return datasource?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With a null list, the row is left unbound.
        val number = datasource?.get(position) ?: return
        holder.bind(number)
    }

    inner class ViewHolder(private val binding: FaxNumberItemViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(faxNumber: FaxNumber?) {
            faxNumber?.apply {
                binding.faxTextView.text = diallingCode + prefix + suffix
            }

            // Compares the holder's own position with the last index, so with three numbers only
            // position 2 hides its line. Both branches set visibility because recycled rows keep
            // their old state.
            if (position == datasource!!.size - 1) {
                binding.separatorLine.visibility = View.INVISIBLE
            } else {
                binding.separatorLine.visibility = View.VISIBLE
            }
        }
    }
}
