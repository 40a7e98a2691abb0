// Stand-in for com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
// (DragDropSwipeRecyclerView, not served here): hears each step of a drag and the drop.
package com.ernestoyaquello.dragdropswiperecyclerview.listener

interface OnItemDragListener<T> {
    /** The dragged item moved one place, from previousPosition to newPosition. */
    fun onItemDragged(previousPosition: Int, newPosition: Int, item: T)

    /** The item was let go at finalPosition; it was picked up at initialPosition. */
    fun onItemDropped(initialPosition: Int, finalPosition: Int, item: T)
}
