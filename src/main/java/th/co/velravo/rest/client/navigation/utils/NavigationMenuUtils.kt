/*
 * Sets a ListView's height to the sum of its rows' heights plus padding and dividers.
 */
package th.co.velravo.rest.client.navigation.utils

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView

object NavigationMenuUtils {
    fun setListViewHeightBasedOnChildren(listView: ListView) {
        val listAdapter = listView.adapter ?: return

        var totalHeight = listView.paddingTop + listView.paddingBottom
        // Rows may be at most as wide as the list, and their height is unconstrained, so each one
        // reports its full natural height.
        val desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.width, View.MeasureSpec.AT_MOST)

        for (i in 0 until listAdapter.count) {
            val listItem = listAdapter.getView(i, null, listView)
            listItem.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED)
            totalHeight += listItem.measuredHeight
        }

        val params = listView.layoutParams
        // Dividers sit only between rows: 3 rows add 2 divider heights, and an empty adapter adds
        // none instead of -1.
        params.height = totalHeight + (listView.dividerHeight * (listAdapter.count - 1).coerceAtLeast(0))
        listView.layoutParams = params
        listView.requestLayout()
    }
}
