// Stand-in for com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter (DragDropSwipeRecyclerView,
// not served here): a RecyclerView adapter over dataSet whose items a DragDropSwipeRecyclerView lets the user
// drag to another place; a move reorders dataSet in place.
package com.ernestoyaquello.dragdropswiperecyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

abstract class DragDropSwipeAdapter<T, U : DragDropSwipeAdapter.ViewHolder>(
    dataSet: List<T> = emptyList()
) : RecyclerView.Adapter<U>() {

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    var dataSet: List<T> = dataSet
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    protected abstract fun getViewHolder(itemView: View): U

    protected abstract fun onBindViewHolder(item: T, viewHolder: U, position: Int)

    /** The view that starts a drag when touched (or long-pressed, as the list view is set up); null: the row. */
    protected abstract fun getViewToTouchToStartDraggingItem(item: T, viewHolder: U, position: Int): View?

    protected open fun canBeDragged(item: T, viewHolder: U, position: Int): Boolean = true

    protected open fun canBeDroppedOver(item: T, viewHolder: U, position: Int): Boolean = true

    protected open fun onDragStarted(item: T, viewHolder: U) {}

    protected open fun onDragFinished(item: T, viewHolder: U) {}

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: U, position: Int) {
        val item = dataSet[position]
        onBindViewHolder(item, holder, position)
        val handle = getViewToTouchToStartDraggingItem(item, holder, position) ?: holder.itemView
        handle.setOnTouchListener { _, event ->
            val list = recyclerView
            if (event.actionMasked == android.view.MotionEvent.ACTION_DOWN && list != null &&
                !list.longPressToStartDragging && canDrag(holder)
            ) {
                list.startDrag(holder)
            }
            false
        }
    }

    private var recyclerView: DragDropSwipeRecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView as? DragDropSwipeRecyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    // the list view's side of a drag (its holders are this adapter's)

    @Suppress("UNCHECKED_CAST")
    internal fun canDrag(holder: RecyclerView.ViewHolder): Boolean {
        val position = holder.bindingAdapterPosition
        return position in dataSet.indices && canBeDragged(dataSet[position], holder as U, position)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun canDropOver(target: RecyclerView.ViewHolder): Boolean {
        val position = target.bindingAdapterPosition
        return position in dataSet.indices && canBeDroppedOver(dataSet[position], target as U, position)
    }

    internal fun itemAt(position: Int): T = dataSet[position]

    internal fun move(from: Int, to: Int) {
        if (from < to) {
            for (i in from until to) Collections.swap(dataSet, i, i + 1)
        } else {
            for (i in from downTo to + 1) Collections.swap(dataSet, i, i - 1)
        }
        notifyItemMoved(from, to)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun dragStarted(item: T, holder: RecyclerView.ViewHolder) = onDragStarted(item, holder as U)

    @Suppress("UNCHECKED_CAST")
    internal fun dragFinished(item: T, holder: RecyclerView.ViewHolder) = onDragFinished(item, holder as U)
}
