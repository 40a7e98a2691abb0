/*
 * Callable object that forwards a chosen NavigationMenu to MainActivity.
 */
package th.co.velravo.rest.client.dashboard

import de.miverix.android.main.MainActivity

import th.co.velravo.rest.client.navigation.data.model.NavigationMenu

internal class SettingsNavigationListener(val fragment: DashBoardFragment) :
    (NavigationMenu) -> Unit {

    /**
     * The cast is nullable, so nothing happens when the fragment has no activity.
     */
    override fun invoke(menu: NavigationMenu) {
        (fragment.activity as MainActivity?)?.onNavigationMenuSelected(menu)
    }
}
