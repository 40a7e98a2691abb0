package th.co.velravo.rest.client.settings.callscenario.templates.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing of spacingPx between the items of a grid (columns and rows) or of a list (along its
 * orientation). With includeEdge the outer edges get the same spacing, else only the gaps do.
 */
class AdaptiveSpacingItemDecoration(
    private val spacingPx: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                val spanCount = layoutManager.spanCount
                val column = position % spanCount
                if (includeEdge) {
                    outRect.left = spacingPx - column * spacingPx / spanCount
                    outRect.right = (column + 1) * spacingPx / spanCount
                    if (position < spanCount) outRect.top = spacingPx
                    outRect.bottom = spacingPx
                } else {
                    outRect.left = column * spacingPx / spanCount
                    outRect.right = spacingPx - (column + 1) * spacingPx / spanCount
                    if (position >= spanCount) outRect.top = spacingPx
                }
            }
            is LinearLayoutManager -> {
                val vertical = layoutManager.orientation == RecyclerView.VERTICAL
                val first = position == 0
                val last = position == (parent.adapter?.itemCount ?: 0) - 1
                val before = if (first) (if (includeEdge) spacingPx else 0) else spacingPx / 2
                val after = if (last) (if (includeEdge) spacingPx else 0) else spacingPx / 2
                if (vertical) {
                    outRect.top = before
                    outRect.bottom = after
                } else {
                    outRect.left = before
                    outRect.right = after
                }
            }
        }
    }
}
