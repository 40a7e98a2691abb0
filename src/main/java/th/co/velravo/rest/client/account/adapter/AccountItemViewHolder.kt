/*
 * Caches the views of one account row, found once at construction so each bind only sets text,
 * visibility and listeners; the layout must contain all five ids, as each lands in a non-null
 * property.
 */
package th.co.velravo.rest.client.account.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import de.miverix.android.R

class AccountItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var titleTextView: TextView = itemView.findViewById(R.id.title_textview)
    var detailTextView: TextView = itemView.findViewById(R.id.detail_textview)
    var accountButton: MaterialButton = itemView.findViewById(R.id.account_button)
    var removeButton: MaterialButton = itemView.findViewById(R.id.remove_account_button)
    var separatorLine: View = itemView.findViewById(R.id.separator_line)
}
