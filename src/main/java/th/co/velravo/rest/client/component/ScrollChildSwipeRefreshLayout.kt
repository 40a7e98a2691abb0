/*
 * Makes a SwipeRefreshLayout decide whether to allow a refresh from a chosen view's scroll
 * position.
 */
package th.co.velravo.rest.client.component

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ScrollChildSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    var scrollUpChild: View? = null

    /**
     * Direction -1 asks whether the view can still scroll up; with no scrollUpChild set, the base
     * check applies.
     */
    override fun canChildScrollUp(): Boolean = scrollUpChild?.canScrollVertically(-1) ?: super.canChildScrollUp()
}
