/*
 * Handles a failed reachability list load. It asks the source's errorMessageHandler for a message
 * and reports it through the list callback's onError. onDataListLoaded is never reached from here.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.callforwarding.ReachabilityDataResponse

internal class GetReachabilityListErrorHandler(private val callback: DocumentNotificationsDataSource.LoadDataListCallback<Reachability>,
                                               private val source: DocumentNotificationsRemoteDataSource,
                                               private val flowable: Flowable<ReachabilityDataResponse<Reachability>>) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        // The flowable is used only to get its runtime class's simple name, which serves as the
        // tag for the error message.
        callback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, t))
    }

}
