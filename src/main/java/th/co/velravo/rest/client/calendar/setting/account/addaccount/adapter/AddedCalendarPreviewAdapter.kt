/*
 * Supplies the rows of a list widget that previews call-handling calendars. Each row shows the
 * calendar's info, a short text and an icon for its forwarding instruction, and its excuse.
 * Assigning previewCalendars redraws the list, and getView reuses a recycled row whenever one is
 * passed in.
 */
package th.co.velravo.rest.client.calendar.setting.account.addaccount.adapter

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

class AddedCalendarPreviewAdapter
constructor(
        private val context: Context,
        calendars: List<CallHandlingCalendar>
) : BaseAdapter() {

    // Assigning a new list calls notifyDataSetChanged, so attached views rebuild from it.
    var previewCalendars = calendars
        set(calendars) {
            field = calendars
            notifyDataSetChanged()
        }

    override fun getCount() = previewCalendars.size

    override fun getItem(position: Int) = previewCalendars[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        val model = getItem(position)
        // Reuses convertView when the list supplies one; inflating with attachToRoot false leaves
        // attaching the row to the list itself.
        val view: View = convertView
                ?: LayoutInflater
                .from(viewGroup.context)
                .inflate(R.layout.preview_call_handling_calendar_list_item, viewGroup, false)
        val title: TextView = view.findViewById(R.id.tvTitle)
        val subTitle = view.findViewById<TextView>(R.id.tvSubTitle)
        val excuse = view.findViewById<TextView>(R.id.tvExcuse)
        val icon = view.findViewById<ImageView>(R.id.ivIcon)
        title.text = model.info
        // A null instruction becomes an empty string, which matches no constant name, so it falls
        // through to the NEVER fallback below.
        val instructionStr = model.forwardingInstruction ?: ""
        // Any string that is not an exact constant name makes valueOf throw, and the catch maps it
        // to NEVER.
        val instruction = try {
            ForwardingInstruction.valueOf(instructionStr)
        } catch (e: Exception) {
            ForwardingInstruction.NEVER
        }
        subTitle.text = ForwardingInstructionUtils.getForwardingShortExplainText(view.context, instruction)
        excuse.text = model.excuse
        // Only ALWAYS and VIPS get their own icon; NEVER and every other constant share the never
        // icon.
        val iconResId = when (instruction) {
            ForwardingInstruction.ALWAYS -> R.drawable.ic_dp_forwarding_all_color_22dp
            ForwardingInstruction.VIPS -> R.drawable.ic_dp_forwarding_vip_color_22dp
            else -> R.drawable.ic_dp_forwarding_never_color_22dp
        }
        icon.setImageResource(iconResId)
        return view
    }

    companion object

}
