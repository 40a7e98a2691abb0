/*
 * Passes a list of tariff plans to the callback if one is present. A null list is dropped
 * silently, while an empty list is still delivered.
 */
package th.co.velravo.rest.client.customer

import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.plan.TariffPlan

internal class TariffPlanForwarder(
    private val callback: CustomerDataSource.GetDataCallback<List<TariffPlan>>
) : ((List<TariffPlan>?) -> Unit) {
    override fun invoke(data: List<TariffPlan>?) {
        data?.let { callback.onDataLoaded(it) }
    }
}
