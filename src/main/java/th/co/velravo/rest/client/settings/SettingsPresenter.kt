/*
 * Implements the settings presenter as a ViewModel that forwards each request to
 * NavigationMenuRepository and turns the repository's callback objects into the plain lambdas the
 * contract uses. Constructing it attaches it to the given view as that view's presenter, so
 * construction is what wires the pair together. Feature loads report failure as an empty list,
 * while a failed settings menu load never calls back.
 */
package th.co.velravo.rest.client.settings

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.navigation.data.NavigationMenuRepository
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.model.useraccount.UserFeature
import th.co.velravo.rest.model.useraccount.VisibleFeature

/**
 * Class for application setting's presenter.
 */
class SettingsPresenter(
        private val navigationMenuRepository: NavigationMenuRepository,
        view: SettingsContract.View?) : ViewModel(), SettingsContract.Presenter {
    private var isFirstLoaded: Boolean = false
    /**
     * Holds the LiveData returned by the most recent getNavigationMenuLiveData call and is
     * replaced on every call.
     */
    private var mAllNavigationMenus: LiveData<List<NavigationMenu>>? = null

    init {
        // With a null view nothing is registered, and the presenter stays unattached.
        view?.presenter = this
    }

    override fun start() {

    }

    override fun getVisibleFeatures(userAccountId: Int, callback: (List<VisibleFeature>) -> Unit) {
        navigationMenuRepository.getVisibleFeatures(userAccountId, false, object : NavigationMenuDataSource.LoadDataListCallback<VisibleFeature> {
            override fun onError(error: String) {
                // Errors become an empty list, so callers cannot tell a failed load from an
                // account with no visible features.
                callback(emptyList())
            }

            override fun onDataListLoaded(result: List<VisibleFeature>) {
                callback(result)
            }
        })
    }

    override fun getVisibleFeaturesWithMaxAllow(userAccountId: Int, callback: (List<UserFeature>) -> Unit) {
        navigationMenuRepository.getVisibleFeaturesWithMaxAllow(userAccountId, false, object : NavigationMenuDataSource.LoadDataListCallback<UserFeature> {
            override fun onError(error: String) {
                callback(emptyList())
            }

            override fun onDataListLoaded(result: List<UserFeature>) {
                Log.d("VisibleFeatureMaxAllow", result.toString())
                callback(result)
            }
        })
    }

    override fun getSettingMenu(callback: (NavigationMenu) -> Unit) {
        navigationMenuRepository.getSettingMenus(object : NavigationMenuDataSource.GetDataCallback<NavigationMenu> {
            // The error is dropped here, and the callback is not invoked, so the caller gets no
            // reply.
            override fun onError(error: String) {

            }

            override fun onDataLoaded(result: NavigationMenu) {
                callback(result)
            }
        })
    }

    override fun getNavigationMenuLiveData(): LiveData<List<NavigationMenu>> {
        mAllNavigationMenus = navigationMenuRepository.getNavigationMenusLiveData()
        // The cast only removes nullability, since the field was assigned on the line above.
        return mAllNavigationMenus as LiveData<List<NavigationMenu>>
    }

    override fun onNavigationItemSelected(changedItems: List<NavigationMenu>, callback: (List<NavigationMenu>) -> Unit) {
        navigationMenuRepository.updateNavigationMenu(changedItems, callback)
    }

    override fun setSelectedNavigationMenu(menuId: Int, callback: (NavigationMenu) -> Unit) {
        navigationMenuRepository.updateNavigationMenuSelection(menuId) { callback(it) }
    }

    override fun onSubMenuSelected(subMenu: NavigationMenu) {
        // This changes the caller's own object, so its isSelected stays false after the call
        // returns.
        subMenu.isSelected = false
        // The update's result is discarded through an empty callback.
        navigationMenuRepository.updateNavigationMenu(listOf(subMenu)) {}
    }

    override fun onAccountChanged() {
        isFirstLoaded = false
    }
}
