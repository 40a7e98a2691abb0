/*
 * Turns a card tap into a navigation request.
 */
package th.co.velravo.rest.client.dashboard

class CardMenuActionListener(private val fragment: DashBoardFragment) : CardMenuAdapter.CardMenuItemActionListener {

    override fun onClickMenu(item: CardMenuItem) {
        // Passes the item id to the presenter with a CardMenuNavigationListener as callback. If
        // presenter is null, the tap does nothing.
        fragment.presenter?.setSelectedNavigationMenu(item.id,
                CardMenuNavigationListener(fragment))
    }
}
