/*
 * Maps a ForwardingInstruction to its display resources: a selected background colour, two icon
 * families (a forwarding icon and a calendar icon, each with selected and unselected drawables),
 * and a short explanation string. Each function is a stateless lookup that resolves its resource
 * through the given Context. ALWAYS, VIPS and NEVER each have their own resource, and any other
 * value falls back to the NEVER resource.
 */
package th.co.velravo.rest.client.component

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction

object ForwardingInstructionUtils {

    /**
     * Returns a resolved colour int rather than a resource id, and unlisted values share the NEVER
     * colour.
     */
    fun getSelectedBackgroundColor(context: Context, type: ForwardingInstruction) =
        when (type) {
            ForwardingInstruction.ALWAYS -> ContextCompat.getColor(context, R.color.forwarding_all_selected)
            ForwardingInstruction.VIPS -> ContextCompat.getColor(context, R.color.forwarding_vip_selected)
            ForwardingInstruction.NEVER -> ContextCompat.getColor(context, R.color.forwarding_none_selected)
            else -> ContextCompat.getColor(context, R.color.forwarding_none_selected)       // default
        }

    /**
     * Checks the selected flag first and then the instruction. The return type is Drawable?
     * because ContextCompat.getDrawable can return null. For example, VIPS with selected false
     * gives ic_forwarding_vip_color.
     */
    fun getForwardingDrawableIcon(context: Context, type: ForwardingInstruction, selected: Boolean) : Drawable? =
        run {
            if (selected) {
                when (type) {
                    ForwardingInstruction.ALWAYS -> ContextCompat.getDrawable(context, R.drawable.ic_forwarding_all_color_selected)
                    ForwardingInstruction.VIPS -> ContextCompat.getDrawable(context, R.drawable.ic_forwarding_vip_color_selected)
                    ForwardingInstruction.NEVER -> ContextCompat.getDrawable(context, R.drawable.ic_forwarding_none_color_selected)
                    else -> ContextCompat.getDrawable(context, R.drawable.ic_forwarding_none_color_selected)
                }
            } else {
                when (type) {
                    ForwardingInstruction.ALWAYS -> ContextCompat.getDrawable(context, R.drawable.ic_forwarding_all_color)
                    ForwardingInstruction.VIPS -> ContextCompat.getDrawable(context, R.drawable.ic_forwarding_vip_color)
                    ForwardingInstruction.NEVER -> ContextCompat.getDrawable(context, R.drawable.ic_forwarding_none_color)
                    else -> ContextCompat.getDrawable(context, R.drawable.ic_forwarding_none_color)
                }
            }
        }

    /**
     * Follows the same selection order as getForwardingDrawableIcon but uses the calendar icon
     * set, where NEVER and any unlisted value map to the do-not-forward drawables.
     */
    fun getCalendarForwardingDrawableIcon(context: Context, type: ForwardingInstruction, selected: Boolean) : Drawable? =
        run {
            if (selected) {
                when (type) {
                    ForwardingInstruction.ALWAYS -> ContextCompat.getDrawable(context, R.drawable.ic_icon_calendar_forward_all_selected)
                    ForwardingInstruction.VIPS -> ContextCompat.getDrawable(context, R.drawable.ic_icon_calendar_forward_vips_selected)
                    ForwardingInstruction.NEVER -> ContextCompat.getDrawable(context, R.drawable.ic_icon_calendar_donot_forward_selected)
                    else -> ContextCompat.getDrawable(context, R.drawable.ic_icon_calendar_donot_forward_selected)
                }
            } else {
                when (type) {
                    ForwardingInstruction.ALWAYS -> ContextCompat.getDrawable(context, R.drawable.ic_icon_calendar_forward_all)
                    ForwardingInstruction.VIPS -> ContextCompat.getDrawable(context, R.drawable.ic_icon_calendar_forward_vips)
                    ForwardingInstruction.NEVER -> ContextCompat.getDrawable(context, R.drawable.ic_icon_calendar_donot_forward)
                    else -> ContextCompat.getDrawable(context, R.drawable.ic_icon_calendar_donot_forward)
                }
            }
        }

    /**
     * Resolves the string through the given Context, so the text follows that context's locale,
     * and unlisted values get the NEVER text.
     */
    fun getForwardingShortExplainText(context: Context, type: ForwardingInstruction) =
        when (type) {
            ForwardingInstruction.ALWAYS -> context.getString(R.string.forwarding_instruction_everyone_text)
            ForwardingInstruction.VIPS -> context.getString(R.string.forwarding_instruction_on_vip_text)
            ForwardingInstruction.NEVER -> context.getString(R.string.forwarding_instruction_none_text)
            else -> context.getString(R.string.forwarding_instruction_none_text)
        }

}
