/*
 * Adapter-side hooks for drag, drop and swipe-dismiss of list items.
 */
package th.co.velravo.rest.client.calendar.helper

interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)

    fun onItemDrop(fromPosition: Int, toPosition: Int)

    fun onItemDismiss(position: Int)
}
