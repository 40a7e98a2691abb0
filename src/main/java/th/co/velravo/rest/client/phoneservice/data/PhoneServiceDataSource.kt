/*
 * Declares the operations for reading and changing a user account's phone service data: landline
 * numbers, fax numbers, the answering machine and the waiting queue. Every operation reports back
 * through one of the two nested callback types instead of returning a value, so callers receive
 * either a result or an error message that may be null.
 */
package th.co.velravo.rest.client.phoneservice.data

import th.co.velravo.rest.model.phoneservice.AnsweringMachine
import th.co.velravo.rest.model.phoneservice.FaxNumber
import th.co.velravo.rest.model.phoneservice.LandlineNumber

interface PhoneServiceDataSource {

    fun getLandlineNumbers(userAccountId: Int, phoneServiceId: Int, isRemote: Boolean, callback: LoadDataListCallback<LandlineNumber>)
    fun createLandlineNumbers(userAccountId: Int, phoneServiceId: Int, landlineNumber: LandlineNumber, callback: GetDataCallback<LandlineNumber>)
    fun updateLandlineNumbers(userAccountId: Int, phoneServiceId: Int, landlineNumber: LandlineNumber, callback: GetDataCallback<LandlineNumber>)
    fun deleteLandlineNumber(userAccountId: Int, phoneServiceId: Int, landlineNumber: LandlineNumber, callback: GetDataCallback<Boolean>)

    /**
     * Fax numbers are fetched by account alone, without a phone service id.
     */
    fun getFaxNumbers(userAccountId: Int, isRemote: Boolean, callback: LoadDataListCallback<FaxNumber>)

    fun getAnsweringMachine(userAccountId: Int, phoneServiceId: Int, isRemote: Boolean, callback: GetDataCallback<AnsweringMachine>)
    fun updateAnsweringMachine(userAccountId: Int, phoneServiceId: Int, answeringMachine: AnsweringMachine, callback: GetDataCallback<AnsweringMachine>)

    fun getWaitingQueue(userAccountId: Int, phoneServiceId: Int, isRemote: Boolean, callback: GetDataCallback<String>)
    fun updateWaitingQueueStatus(userAccountId: Int, phoneServiceId: Int, isActive: Boolean, callback: GetDataCallback<String>)

    interface LoadDataListCallback<T> {

        fun onDataListLoaded(result: List<T>)
        fun onError(error: String?)

    }

    /**
     * Used for single results, including the Boolean outcome of a delete and the String form of
     * waiting queue data.
     */
    interface GetDataCallback<T> {

        fun onDataLoaded(result: T)
        fun onError(error: String?)

    }

}
