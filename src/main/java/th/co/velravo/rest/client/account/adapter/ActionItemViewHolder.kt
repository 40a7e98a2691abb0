package th.co.velravo.rest.client.account.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import th.co.velravo.rest.R

internal class ActionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The title id comes from the de.miverix.android R class and the icon id from this module's R.
     * The action layout must contain both.
     */
    var titleTextView: TextView = itemView.findViewById(de.miverix.android.R.id.title_textview)
    var icon: ImageView = itemView.findViewById(R.id.icon)
}
