package th.co.velravo.rest.client.settings.infodoc.viewmodel

import th.co.velravo.rest.model.infodoc.InfoDocument

/**
 * Data class that captures the current ui state of the info documents
 */

data class InfoUiState constructor(
    val selectedItem: InfoDocument? = null ,

    val items: List<InfoDocument> = emptyList() ,

    val searchedItems: List<InfoDocument> = emptyList(),

    val isLoading: Boolean = false ,

    val errorMessage : String? = null ,

    val filteringUiInfo: FilteringUiInfo = FilteringUiInfo()
)
