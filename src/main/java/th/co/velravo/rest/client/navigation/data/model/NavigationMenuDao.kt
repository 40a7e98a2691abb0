package th.co.velravo.rest.client.navigation.data.model

import androidx.lifecycle.LiveData

/**
 * Selection and expansion resets take no id, so they cover every stored menu.
 */
interface NavigationMenuDao {

    fun getNavigationMenusLiveData() : LiveData<List<NavigationMenu>>

    fun getNavigationMenus(): List<NavigationMenu>

    /**
     * The menu of this id (the menu tree is stored whole, so every id asked for is there).
     */
    fun getNavigationMenu(menuId: Int): NavigationMenu

    fun insert(navigationMenus : List<NavigationMenu>)

    fun insert(navigationMenus: NavigationMenu)

    fun update(menus: List<NavigationMenu>)

    fun update(menu: NavigationMenu)

    fun removeAllExpansion()

    fun removeAllSelection()

    fun getChildItem(parentId : Int): List<NavigationMenu>

    fun getParentItem(): List<NavigationMenu>
}
