/*
 * Error function for a tariff-plan list request. The throwable and the Flowable's runtime class
 * name go to the data source's errorMessageHandler, and its result is reported through onError.
 */
package th.co.velravo.rest.client.customer.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.plan.TariffPlan

internal class CustomerRemoteDataSourceGetTariffPlanError(private val dataCallback: CustomerDataSource.GetDataCallback<List<TariffPlan>>, private val source: CustomerRemoteDataSource, private val flowable: Flowable<List<TariffPlan>>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        dataCallback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, error))
    }
}
