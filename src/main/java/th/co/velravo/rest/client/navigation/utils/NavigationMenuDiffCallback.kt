/*
 * Feeds DiffUtil two nullable NavigationMenu lists and treats a null list as size zero. Identity
 * and contents both use equals, so an edited item shows up as a removal plus an insertion.
 */
package th.co.velravo.rest.client.navigation.utils

import androidx.recyclerview.widget.DiffUtil
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu

class NavigationMenuDiffCallback(
    private val oldItems: List<NavigationMenu>?,
    private val newItems: List<NavigationMenu>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems?.size ?: 0

    override fun getNewListSize(): Int = newItems?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A null old list or an out-of-range position gives false rather than throwing.
        val oldItem = oldItems?.getOrNull(oldItemPosition) ?: return false
        return oldItem == newItems?.getOrNull(newItemPosition)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems?.getOrNull(oldItemPosition) ?: return false
        return oldItem == newItems?.getOrNull(newItemPosition)
    }
}
