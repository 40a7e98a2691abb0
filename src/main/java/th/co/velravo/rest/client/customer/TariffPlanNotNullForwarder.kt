/*
 * Delivers a non-null list of tariff plans to the callback. On null it returns without calling
 * anything, so the caller gets no notice.
 */
package th.co.velravo.rest.client.customer

import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.plan.TariffPlan

internal class TariffPlanNotNullForwarder(
    private val callback: CustomerDataSource.GetDataCallback<List<TariffPlan>>
) : ((List<TariffPlan>?) -> Unit) {
    override fun invoke(data: List<TariffPlan>?) {
        data?.let { callback.onDataLoaded(it) }
    }
}
