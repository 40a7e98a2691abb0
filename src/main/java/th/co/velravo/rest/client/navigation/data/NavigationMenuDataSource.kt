/*
 * Declares how navigation menus and per-account feature lists are read and updated, with every
 * result delivered through a callback instead of a return value. Menus can come as one observable
 * LiveData list, as single items, as a flat list or as a structured tree. The two typed callback
 * interfaces report failure as a plain error string.
 */
package th.co.velravo.rest.client.navigation.data

import androidx.lifecycle.LiveData
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.model.useraccount.UserFeature
import th.co.velravo.rest.model.useraccount.VisibleFeature

interface NavigationMenuDataSource {

    fun getNavigationMenusLiveData() : LiveData<List<NavigationMenu>>

    fun getNavigationMenu(menuId: Int, callback: GetDataCallback<NavigationMenu>)

    fun getNavigationMenuItems(callback: LoadDataListCallback<NavigationMenu>)

    fun getStructuredNavigationMenu(callback: LoadDataListCallback<NavigationMenu>)

    /**
     * The three update methods return their changed menus through a plain Kotlin function rather
     * than a typed callback, so they have no error path of their own.
     */
    fun updateNavigationMenu(
        navigationMenus : List<NavigationMenu>,
        callback: (List<NavigationMenu>) -> Unit
    )

    fun updateNavigationMenuExpansion(
        expandedNavigationMenu: NavigationMenu,
        callback: (NavigationMenu) -> Unit
    )

    fun updateNavigationMenuSelection(
        menuId : Int,
        callback: (NavigationMenu) -> Unit
    )

    fun getSettingMenus(callback: GetDataCallback<NavigationMenu>)

    /**
     * The callback is nullable in both feature loaders, so a caller may start a load, with or
     * without a remote request, and pass no listener.
     */
    fun getVisibleFeatures(
        userAccountId: Int,
        withRemoteRequest: Boolean,
        callback: LoadDataListCallback<VisibleFeature>?
    )

    fun getVisibleFeaturesWithMaxAllow(
        userAccountId: Int,
        withRemoteRequest: Boolean,
        callback: LoadDataListCallback<UserFeature>?
    )

    fun setMockDataPlan(
        userAccountId: Int,
        currentPlan: String,
        callBack: (Boolean) -> Unit
    )

    interface GetDataCallback<T> {

        fun onDataLoaded(result: T)


        fun onError(error: String)
    }


    interface LoadDataListCallback<T> {

        fun onDataListLoaded(result: List<T>)


        fun onError(error: String)
    }

}
