/*
 * Defines the two sides of the settings screen. The view shows a loading indicator and messages,
 * and it can restart the application. The presenter loads features, the settings menu and
 * navigation selections, and returns its results through callbacks. The one exception is the
 * navigation menu list, which it exposes as LiveData.
 */
package th.co.velravo.rest.client.settings

import androidx.lifecycle.LiveData
import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.model.useraccount.UserFeature
import th.co.velravo.rest.model.useraccount.VisibleFeature

/**
 *
 * This specifies the contract between the view and the presenter.
 */
interface SettingsContract {

    /**
     * The presenter type is nullable, so implementations must cope with a view that has no
     * presenter attached.
     */
    interface View : BaseView<Presenter?> {

        fun setLoadingIndicator(isActive: Boolean)

        fun showMessage(text: String)

        fun restartApplication()

    }

    interface Presenter : BasePresenter {
        fun getVisibleFeatures(userAccountId: Int, callback: (List<VisibleFeature>) -> Unit)
        fun getVisibleFeaturesWithMaxAllow(userAccountId: Int, callback: (List<UserFeature>) -> Unit)
        fun getSettingMenu(callback: (NavigationMenu) -> Unit)
        fun onAccountChanged()
        fun getNavigationMenuLiveData(): LiveData<List<NavigationMenu>>
        fun onNavigationItemSelected(changedItems: List<NavigationMenu>, callback: (List<NavigationMenu>) -> Unit)
        fun setSelectedNavigationMenu(menuId: Int, callback: (NavigationMenu) -> Unit)
        fun onSubMenuSelected(subMenu: NavigationMenu)
    }
}
