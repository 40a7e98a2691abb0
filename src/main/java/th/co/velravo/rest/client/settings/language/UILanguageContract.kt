/*
 * Pairs the language screen's view with a presenter that marks a navigation menu entry as selected
 * and hands the updated menu to a callback.
 */
package th.co.velravo.rest.client.settings.language

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu

interface UILanguageContract {
    interface Presenter : BasePresenter {
        fun setSelectedNavigationMenu(
            menuId: Int,
            callback: (NavigationMenu) -> Unit
        )
    }

    interface View : BaseView<Presenter?>
}
