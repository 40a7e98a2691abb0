package th.co.velravo.rest.client.settings.account.recovery.contacts

import android.content.Context
import android.util.TypedValue

/**
 * Treats the Int as dp and returns truncated pixels, e.g. 8 at density 1.5 gives 12.
 */
private fun Int.toDp(context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
                context.resources.displayMetrics).toInt()
