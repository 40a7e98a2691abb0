/*
 * Inflates calendar_account_list_item directly into this LinearLayout when it is constructed, so
 * the row works from both XML and code through the overloaded constructors.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import de.miverix.android.R

class CalendarAccountListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    init {
        LayoutInflater.from(context).inflate(R.layout.calendar_account_list_item, this, true)
    }
}
