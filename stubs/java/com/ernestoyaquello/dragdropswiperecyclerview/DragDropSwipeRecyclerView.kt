// Stand-in for com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView (not served here): a
// RecyclerView whose DragDropSwipeAdapter rows the user drags (after a long press on the row, or at once from
// the row's drag handle) along the list's orientation; each step moves the item in the adapter's data set and
// tells the drag listener, and so does the drop. Swiping rows away is not part of it: its one caller turns
// both swipe directions off.
package com.ernestoyaquello.dragdropswiperecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener

class DragDropSwipeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    enum class ListOrientation(internal val dragFlags: Int, internal val swipeFlags: Int) {
        VERTICAL_LIST_WITH_VERTICAL_DRAGGING(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        );

        enum class DirectionFlag(internal val value: Int) {
            UP(ItemTouchHelper.UP),
            DOWN(ItemTouchHelper.DOWN),
            LEFT(ItemTouchHelper.LEFT),
            RIGHT(ItemTouchHelper.RIGHT)
        }
    }

    var orientation: ListOrientation = ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING

    internal var longPressToStartDragging = false
        private set
    private var dragListener: OnItemDragListener<Any?>? = null
    private val touchHelper = ItemTouchHelper(DragCallback())

    init {
        touchHelper.attachToRecyclerView(this)
    }

    fun setLongPressToStartDragging(longPress: Boolean) {
        longPressToStartDragging = longPress
    }

    @Suppress("UNCHECKED_CAST")
    fun setDragListener(listener: OnItemDragListener<*>?) {
        dragListener = listener as OnItemDragListener<Any?>?
    }

    /** Rows are never swiped away here (see the top of the file): there is nothing to turn off. */
    fun disableSwipeDirection(direction: ListOrientation.DirectionFlag) {
    }

    internal fun startDrag(holder: ViewHolder) = touchHelper.startDrag(holder)

    @Suppress("UNCHECKED_CAST")
    private val dragAdapter: DragDropSwipeAdapter<Any?, *>?
        get() = adapter as? DragDropSwipeAdapter<Any?, *>

    private inner class DragCallback : ItemTouchHelper.Callback() {
        private var dragged: ViewHolder? = null
        private var draggedItem: Any? = null
        private var initialPosition = NO_POSITION

        override fun isLongPressDragEnabled(): Boolean = longPressToStartDragging

        override fun isItemViewSwipeEnabled(): Boolean = false

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
            val canDrag = dragAdapter?.canDrag(viewHolder) == true
            return makeMovementFlags(if (canDrag) orientation.dragFlags else 0, 0)
        }

        override fun canDropOver(recyclerView: RecyclerView, current: ViewHolder, target: ViewHolder): Boolean =
            dragAdapter?.canDropOver(target) == true

        override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
            val adapter = dragAdapter ?: return false
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            if (from == NO_POSITION || to == NO_POSITION) return false
            val item = adapter.itemAt(from)
            adapter.move(from, to)
            dragListener?.onItemDragged(from, to, item)
            return true
        }

        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        }

        override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            val adapter = dragAdapter ?: return
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                dragged = viewHolder
                initialPosition = viewHolder.bindingAdapterPosition
                draggedItem = adapter.itemAt(initialPosition)
                adapter.dragStarted(draggedItem, viewHolder)
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            if (viewHolder !== dragged) return
            val item = draggedItem
            dragged = null
            draggedItem = null
            dragAdapter?.dragFinished(item, viewHolder)
            dragListener?.onItemDropped(initialPosition, viewHolder.bindingAdapterPosition, item)
        }
    }
}
