/*
 * Turns a list of TimelineEvent rows into non-clickable popover list items, each with a time
 * range, a forwarding icon, a title and a subtitle. getView branches every field on isStandard.
 * Standard rows get the no-event style, a faded standard icon, the detail text and a fixed "no
 * event" subtitle. Other rows get the event style, a full-opacity icon, the linked event's excuse
 * and the row title.
 */
package th.co.velravo.rest.client.calendar.weekview

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The list is held by reference, so getCount and getItem read whatever it contains at call time.
 */
class SecretaryPopoverAdapter(private val context: Context,
                              private val events: MutableList<TimelineEvent>): BaseAdapter() {
    override fun getItem(position: Int): TimelineEvent {
        return this.events[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return this.events.size
    }

    /**
     * Returning false for every position makes all rows non-selectable and non-clickable in the
     * hosting list view.
     */
    override fun isEnabled(position: Int): Boolean {
        return false
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val event = getItem(position)
        // Reuses a recycled row when the list passes one; otherwise it inflates a new row without
        // attaching it, because the list view attaches it itself.
        val convertView = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.secretary_popover_event_item, parent, false)

        val timeTextView = convertView.findViewById<TextView>(R.id.timeTextView)
        // Formats both ends as 24-hour hour and minute, e.g. 9:05 to 10:30 gives "09:05 - 10:30".
        timeTextView.text = "${event.startDate?.toString("HH:mm")} - ${event.endDate?.toString("HH:mm")}"

        if (event.isStandard) {
            // The resource-only setTextAppearance overload exists from API 23 (M); older devices
            // need the Context overload, which applies the same style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timeTextView.setTextAppearance(R.style.SecretaryPopupTimelineNoEventTextStyle)
            } else {
                timeTextView.setTextAppearance(timeTextView.context,
                        R.style.SecretaryPopupTimelineNoEventTextStyle)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timeTextView.setTextAppearance(R.style.SecretaryPopupTimelineEventTextStyle)
            } else {
                timeTextView.setTextAppearance(timeTextView.context,
                        R.style.SecretaryPopupTimelineEventTextStyle)
            }
        }

        val forwardingIconView = convertView.findViewById<CircleImageView>(R.id.forwardingIcon)
        // Alpha is set in both branches because rows are recycled; without this, a standard row's
        // 0.7 would stay on an event row that reuses its view.
        if (event.isStandard) {
            forwardingIconView.setImageDrawable(getStandardForwardingDrawable(event.forwardingInstruction))
            forwardingIconView.alpha = 0.7f
        } else {
            forwardingIconView.setImageDrawable(getForwardingDrawable(event.forwardingInstruction))
            forwardingIconView.alpha = 1f
        }

        val titleTextView = convertView.findViewById<TextView>(R.id.titleTextView)
        if (event.isStandard) {
            titleTextView.text = event.detail
        } else {
            // Non-standard rows take their title from the linked calendar event; with no event
            // attached the text is cleared.
            titleTextView.text = event.event?.excuse
        }

        if (event.isStandard) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                titleTextView.setTextAppearance(R.style.SecretaryPopupTimelineNoEventTextStyle)
            } else {
                titleTextView.setTextAppearance(titleTextView.context,
                        R.style.SecretaryPopupTimelineNoEventTextStyle)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                titleTextView.setTextAppearance(R.style.SecretaryPopupTimelineEventTextStyle)
            } else {
                titleTextView.setTextAppearance(titleTextView.context,
                        R.style.SecretaryPopupTimelineEventTextStyle)
            }
        }

        val subTitleTextView = convertView.findViewById<TextView>(R.id.subTitleTextView)
        if (event.isStandard) {
            subTitleTextView.text = subTitleTextView.resources.getString(R.string.calendar_no_event)
        } else {
            subTitleTextView.text = event.title
        }

        return convertView
    }

    /**
     * The when has no else branch, so every ForwardingInstruction entry must be mapped here.
     * Several entries share an icon, e.g. CERTAIN_TIMES uses ALWAYS's drawable and
     * PROVIDE_INFORMATION uses NEVER's.
     */
    private fun getForwardingDrawable(forwardingType: ForwardingInstruction): Drawable {
        val drawableResId = when (forwardingType) {
            ForwardingInstruction.VIPS -> R.drawable.ic_dp_forwarding_vip_color_22dp
            ForwardingInstruction.ALWAYS, ForwardingInstruction.CERTAIN_TIMES -> R.drawable.ic_dp_forwarding_all_color_22dp
            ForwardingInstruction.NEVER, ForwardingInstruction.PROVIDE_INFORMATION -> R.drawable.ic_dp_forwarding_never_color_22dp
            ForwardingInstruction.EXTERNAL_HANDLING, ForwardingInstruction.NONE -> R.drawable.ic_dp_forwarding_none_color_22dp
            ForwardingInstruction.ACCOUNT_SWITCH -> R.drawable.ic_dp_forwarding_switchaccount_color_22dp
            ForwardingInstruction.FORWARD_SINGLE_PERSON -> R.drawable.ic_dp_forwarding_certaincaller_color_22dp
        }
        return context.getResources().getDrawable(drawableResId, null)
    }

    /**
     * Only VIPS, ALWAYS and NEVER have a no-event icon; every other instruction falls back to the
     * half-top stripe background.
     */
    private fun getStandardForwardingDrawable(forwardingType: ForwardingInstruction): Drawable {
        val drawableResId = when (forwardingType) {
            ForwardingInstruction.VIPS -> R.drawable.ic_no_event_vip
            ForwardingInstruction.ALWAYS -> R.drawable.ic_no_event_all
            ForwardingInstruction.NEVER -> R.drawable.ic_no_event_none
            else -> {R.drawable.bg_stripes_half_top}
        }
        return context.getResources().getDrawable(drawableResId, null)
    }
}
