/*
 * Success handler for a tariff-plan request. The whole emitted list, even when empty, is delivered
 * unchanged to the callback's onDataLoaded.
 */
package th.co.velravo.rest.client.customer.data.remote

import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.plan.TariffPlan

internal class CustomerRemoteDataSourceGetTariffPlanSuccess(private val dataCallback: CustomerDataSource.GetDataCallback<List<TariffPlan>>) : (List<TariffPlan>) -> Unit {
    override fun invoke(tariffPlans: List<TariffPlan>) {
        dataCallback.onDataLoaded(tariffPlans)
    }
}
