/*
 * Maps a failed landline-number list fetch to an onError call on the list callback. It uses the
 * message that the remote source's errorMessageHandler builds from the throwable.
 */
package th.co.velravo.rest.client.phoneservice.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource
import th.co.velravo.rest.model.phoneservice.LandlineNumber

internal class GetLandlineNumbersErrorHandler(
    private val callback: PhoneServiceDataSource.LoadDataListCallback<LandlineNumber>,
    private val source: PhoneServiceRemoteDataSource,
    private val flowable: Flowable<MutableList<LandlineNumber>>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The Flowable field is read only here, for the simple name of its runtime class.
        callback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable.javaClass.simpleName, throwable))
    }
}
