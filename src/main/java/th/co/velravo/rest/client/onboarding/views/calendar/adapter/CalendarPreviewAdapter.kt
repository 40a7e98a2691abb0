/*
 * ListView adapter that renders call-handling calendars as preview rows. Each row shows the
 * calendar info, a short explanation of its forwarding instruction, its excuse and a matching
 * icon. The stored instruction string is parsed into ForwardingInstruction, and that value drives
 * both the subtitle and the icon. Assigning previewCalendars swaps the whole list and refreshes
 * the view.
 */
package th.co.velravo.rest.client.onboarding.views.calendar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import th.co.velravo.rest.client.component.ForwardingInstructionUtils
import th.co.velravo.rest.model.calendar.CallHandlingCalendar

class CalendarPreviewAdapter(private val context: Context, calendars: List<CallHandlingCalendar>) : BaseAdapter() {

    /**
     * The setter calls notifyDataSetChanged, so the new list shows only after it is assigned;
     * changing the contents behind the same reference sends no refresh.
     */
    var previewCalendars: List<CallHandlingCalendar> = calendars
        set(calendars) {
            field = calendars
            notifyDataSetChanged()
        }

    override fun getCount(): Int = previewCalendars.size

    override fun getItem(position: Int): CallHandlingCalendar = previewCalendars[position]

    /**
     * Row ids are only positions, so they do not stay stable when the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val calendar: CallHandlingCalendar = getItem(position)
        // Reuses the recycled row when one is given. Every child view is set again below, so no
        // values from the earlier row carry over.
        val listItemView: View = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.preview_call_handling_calendar_list_item, parent, false)

        val titleView: TextView = listItemView.findViewById(R.id.tvTitle)
        val subTitleView: TextView = listItemView.findViewById(R.id.tvSubTitle)
        val excuseView: TextView = listItemView.findViewById(R.id.tvExcuse)
        val iconView: ImageView = listItemView.findViewById(R.id.ivIcon)

        titleView.text = calendar.info
        // Unknown or missing values fall back to NEVER
        val forwardingInstruction: ForwardingInstruction = try {
            // A null instruction becomes an empty string, which valueOf rejects, so it also ends
            // up as NEVER.
            ForwardingInstruction.valueOf(calendar.forwardingInstruction ?: "")
        } catch (e: Exception) {
            ForwardingInstruction.NEVER
        }
        subTitleView.text = ForwardingInstructionUtils.getForwardingShortExplainText(listItemView.context, forwardingInstruction)
        excuseView.text = calendar.excuse
        // Only ALWAYS and VIPS have their own icons; NEVER and any other constant get the never
        // icon.
        val iconResource = when (forwardingInstruction) {
            ForwardingInstruction.ALWAYS -> R.drawable.ic_dp_forwarding_all_color_22dp
            ForwardingInstruction.VIPS -> R.drawable.ic_dp_forwarding_vip_color_22dp
            else -> R.drawable.ic_dp_forwarding_never_color_22dp
        }
        iconView.setImageResource(iconResource)

        return listItemView
    }

    companion object

}
