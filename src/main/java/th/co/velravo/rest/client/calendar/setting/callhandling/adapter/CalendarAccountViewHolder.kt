/*
 * Holds the views of one calendar_account_list_item row. They are looked up once, when the holder
 * is built, so CalendarAccountsAdapter can rebind them without searching again. Each field has a
 * non-null type, so if the inflated layout lacks any of these ids, building the holder fails with
 * a NullPointerException rather than failing later at bind time.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import th.co.velravo.rest.R

class CalendarAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * This id comes from th.co.velravo.rest.R, while every other id here comes from
     * de.miverix.android.R.
     */
    val title: TextView = itemView.findViewById(R.id.title)
    val subtitle: TextView = itemView.findViewById(de.miverix.android.R.id.subtitle)
    val status: Chip = itemView.findViewById(de.miverix.android.R.id.status)
    val imageView: ImageView = itemView.findViewById(de.miverix.android.R.id.iconImageView)
    val chipGroup: ChipGroup = itemView.findViewById(de.miverix.android.R.id.chipGroup)
    val unLinkButton: TextView = itemView.findViewById(de.miverix.android.R.id.unlinkButton)
    val bottomSpace: View = itemView.findViewById(de.miverix.android.R.id.bottomSpace)
    val progress: ProgressBar = itemView.findViewById(de.miverix.android.R.id.progressIndicator)
    val container: LinearLayout = itemView.findViewById(de.miverix.android.R.id.containerLayout)
    val cardCalendarName: MaterialCardView = itemView.findViewById(de.miverix.android.R.id.card_calendar_name)
    /**
     * The nested list of calendar names; the adapter gives it a fresh adapter and layout manager
     * on every bind.
     */
    val recyclerViewCalendarAccountName: RecyclerView = itemView.findViewById(de.miverix.android.R.id.recycler_view_calendar_account_name)
}
