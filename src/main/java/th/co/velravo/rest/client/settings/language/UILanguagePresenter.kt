/*
 * Drives the language screen. Its init registers itself as the view's presenter. It passes menu
 * selection changes to the navigation menu repository and hands the repository's updated menu to
 * the caller's callback.
 */
package th.co.velravo.rest.client.settings.language

import th.co.velravo.rest.client.navigation.data.NavigationMenuRepository
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu

class UILanguagePresenter(
    private val view: UILanguageContract.View?,
    private val navigationMenuRepository: NavigationMenuRepository
) : UILanguageContract.Presenter {

    init {
        view?.presenter = this
    }

    /**
     * The screen needs no setup on start.
     */
    override fun start() {
    }

    override fun setSelectedNavigationMenu(menuId: Int, callback: (NavigationMenu) -> Unit) {
        navigationMenuRepository.updateNavigationMenuSelection(menuId) {
            callback(it)
        }
    }
}
