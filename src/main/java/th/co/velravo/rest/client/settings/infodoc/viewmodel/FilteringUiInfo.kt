/*
 * Holds the label, empty-state text and icon resource ids shown for a document filter.
 */
package th.co.velravo.rest.client.settings.infodoc.viewmodel

import de.miverix.android.R

data class FilteringUiInfo(
    val currentFilteringLabel : Int = R.string.all ,
    val noInfosLabel : Int = R.string.empty_trash ,
    val noInfoIconRes : Int = R.drawable.ic_app_logo
)
