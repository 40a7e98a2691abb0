/*
 * Passes a loaded language list to the callback. A null list is accepted as input.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource
import th.co.velravo.rest.model.phoneservice.Language

internal class GetLanguageSuccessHandler(private val callback: DocumentNotificationsDataSource.LoadDataListCallback<Language>) : (List<Language>?) -> Unit {

    override fun invoke(t: List<Language>?) {
        // A null list becomes an empty list, so callers always get a non-null list.
        callback.onDataListLoaded(t ?: listOf())
    }

}
