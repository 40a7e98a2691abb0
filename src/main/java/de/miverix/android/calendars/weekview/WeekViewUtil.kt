/*
 * Provides stateless helpers for the week view. They compare calendar days, get the start of
 * today, and map a ForwardingInstruction to an icon, a striped pattern, that pattern's resource id
 * or a transparent color. They also render a drawable into a bitmap of a requested size. Each
 * mapping is its own when over the instruction, and the icon, pattern and color groupings differ
 * from each other.
 */
package de.miverix.android.calendars.weekview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import de.miverix.android.calendars.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.getCompatColor

import java.util.Calendar

/**
 * Contains static utility methods.
 */
object WeekViewUtil {
    /**
     * Checks if two times are on the same day.
     * @param dayOne The first day.
     * @param dayTwo The second day.
     * @return Whether the times are on the same day.
     */
    fun isSameDay(dayOne: Calendar, dayTwo: Calendar): Boolean {
        // Compares only YEAR and DAY_OF_YEAR, so the time of day is ignored; each calendar is read
        // in its own time zone.
        return dayOne.get(Calendar.YEAR) == dayTwo.get(Calendar.YEAR) &&
                dayOne.get(Calendar.DAY_OF_YEAR) == dayTwo.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Returns a calendar instance at the start of this day
     * @return the Calendar instance
     */
    fun today(): Calendar {
        // Starts from the current moment in the default time zone and locale, then clears every
        // field below the day.
        val today: Calendar = Calendar.getInstance()
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)
        return today
    }

    fun getForwardingDrawable(context: Context, forwardingType: ForwardingInstruction): Drawable {
        // The when has no else branch, so it must name every ForwardingInstruction value, and a
        // new value needs an entry here before the code compiles.
        val resourceId = when (forwardingType) {
            ForwardingInstruction.ALWAYS -> R.drawable.ic_dp_forwarding_all_color_22dp
            ForwardingInstruction.VIPS -> R.drawable.ic_dp_forwarding_vip_color_22dp
            ForwardingInstruction.NEVER -> R.drawable.ic_dp_forwarding_never_color_22dp
            ForwardingInstruction.FORWARD_SINGLE_PERSON -> R.drawable.ic_dp_forwarding_certaincaller_color_22dp
            ForwardingInstruction.ACCOUNT_SWITCH -> R.drawable.ic_dp_forwarding_switchaccount_color_22dp
            ForwardingInstruction.NONE -> R.drawable.ic_dp_forwarding_none_color_22dp
            // CERTAIN_TIMES, PROVIDE_INFORMATION and EXTERNAL_HANDLING reuse the ALWAYS, NEVER and
            // NONE icons.
            ForwardingInstruction.CERTAIN_TIMES -> R.drawable.ic_dp_forwarding_all_color_22dp
            ForwardingInstruction.PROVIDE_INFORMATION -> R.drawable.ic_dp_forwarding_never_color_22dp
            ForwardingInstruction.EXTERNAL_HANDLING -> R.drawable.ic_dp_forwarding_none_color_22dp
        }
        // A null theme loads the drawable without resolving any theme attributes.
        return context.resources.getDrawable(resourceId, null)
    }

    fun getDrawablePattern(context: Context, forwardingType: ForwardingInstruction) : Drawable {
        // Only ALWAYS, VIPS and NEVER get colored stripes; every other instruction falls back to
        // the plain pattern.
        val resourceId = when (forwardingType) {
            ForwardingInstruction.ALWAYS -> R.drawable.bg_stripes_square_green
            ForwardingInstruction.VIPS -> R.drawable.bg_stripes_square_yellow
            ForwardingInstruction.NEVER -> R.drawable.bg_stripes_square_red
            else -> R.drawable.bg_stripes_square
        }
        return context.resources.getDrawable(resourceId, null)!!
    }

    fun getDrawablePatternResource(context: Context, forwardingType: ForwardingInstruction) : Int {
        // Uses the same mapping as getDrawablePattern, but returns the id instead of loading the
        // drawable.
        val resourceId = when (forwardingType) {
            ForwardingInstruction.ALWAYS -> R.drawable.bg_stripes_square_green
            ForwardingInstruction.VIPS -> R.drawable.bg_stripes_square_yellow
            ForwardingInstruction.NEVER -> R.drawable.bg_stripes_square_red
            else -> R.drawable.bg_stripes_square
        }
        return resourceId
    }

    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        // A BitmapDrawable that already holds a bitmap is returned unchanged, and width and height
        // are ignored.
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }

        val bitmap: Bitmap
        // Drawables with a positive intrinsic size get a bitmap of width by height; a drawable
        // that reports no size, such as a ColorDrawable, gets a 1x1 bitmap.
        if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(bitmap)
        // The bounds are set to the requested size in both cases, so in the 1x1 case only the
        // top-left pixel of the drawing is kept.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)

        return bitmap
    }

    fun getForwardingColor(context: Context, forwardingType: ForwardingInstruction): Int {
        // This when is also exhaustive. ALWAYS and CERTAIN_TIMES share one color; NEVER,
        // PROVIDE_INFORMATION and FORWARD_SINGLE_PERSON share another; the rest use the none
        // color.
        val resourceId = when (forwardingType) {
            ForwardingInstruction.ALWAYS -> R.color.instruction_all_transparent
            ForwardingInstruction.CERTAIN_TIMES -> R.color.instruction_all_transparent
            ForwardingInstruction.VIPS -> R.color.instruction_vip_transparent
            ForwardingInstruction.NEVER -> R.color.instruction_never_transparent
            ForwardingInstruction.PROVIDE_INFORMATION -> R.color.instruction_never_transparent
            ForwardingInstruction.FORWARD_SINGLE_PERSON -> R.color.instruction_never_transparent
            ForwardingInstruction.ACCOUNT_SWITCH -> R.color.instruction_none_transparent
            ForwardingInstruction.NONE -> R.color.instruction_none_transparent
            ForwardingInstruction.EXTERNAL_HANDLING -> R.color.instruction_none_transparent
        }
        return context.getCompatColor(resourceId)
    }
}
