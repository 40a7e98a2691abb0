/*
 * Shows a list of Email records in a RecyclerView, one row per entry with the address text, and
 * shows the separator line under every row except the last one.
 */
package th.co.velravo.rest.client.settings.emails.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.databinding.EmailItemViewBinding
import th.co.velravo.rest.model.phoneservice.Email

class EmailsAdapter: RecyclerView.Adapter<EmailsAdapter.ViewHolder>() {

    /**
     * When this is null, getItemCount returns 0, so no rows are bound. The list is only read, so a
     * new list needs a notify call to be shown.
     */
    var datasource: List<Email>? = null

    inner class ViewHolder(private val binding: EmailItemViewBinding): RecyclerView.ViewHolder(binding.root) {
        
        fun bind(email: Email?) {
            email?.let {
                binding.emailTextView.text = "${it.username}" + "@" + "${it.domain}"
            }
            // The last row hides its separator, so with 3 emails only the row at position 2 has it
            // INVISIBLE. The space stays reserved because INVISIBLE is used, not GONE.
            if (position == datasource!!.size - 1) binding.separatorLine.visibility = View.INVISIBLE else binding.separatorLine.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            EmailItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount() = datasource?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val email = datasource?.get(position)
        datasource?.let {
            holder.bind(email)
        }
    }
}
