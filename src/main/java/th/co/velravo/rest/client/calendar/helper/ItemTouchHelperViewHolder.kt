/*
 * Row-side hooks marking when a row is picked up and released.
 */
package th.co.velravo.rest.client.calendar.helper

interface ItemTouchHelperViewHolder {
    fun onItemSelected()
    fun onItemClear()
}
