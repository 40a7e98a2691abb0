/*
 * Holds one setting search result: a menu, its head menu, and an isMain flag choosing between
 * them.
 */
package th.co.velravo.rest.client.settings.utils.searchsetting

import th.co.velravo.rest.client.navigation.data.model.NavigationMenu

data class SearchSettingModel(
    val id: Int,
    val headNavigationMenu: NavigationMenu,
    val navigationMenu: NavigationMenu,
    val isMain: Boolean
)
