/*
 * Listener used as the presenter's callback for card taps.
 */
package th.co.velravo.rest.client.dashboard

import de.miverix.android.main.MainActivity

import th.co.velravo.rest.client.navigation.data.model.NavigationMenu

internal class CardMenuNavigationListener(val fragment: DashBoardFragment) : (NavigationMenu) -> Unit {
    /**
     * Forwards the menu to MainActivity and is skipped when the fragment has no activity.
     */
    override fun invoke(menu: NavigationMenu) {
        (fragment.activity as MainActivity?)?.onNavigationMenuSelected(menu)
    }
}
