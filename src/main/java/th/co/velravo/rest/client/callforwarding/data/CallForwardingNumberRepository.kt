package th.co.velravo.rest.client.callforwarding.data

import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.client.callforwarding.data.source.local.CallForwardingLocalDataSource
import th.co.velravo.rest.client.callforwarding.data.source.remote.CallForwardingRemoteDataSource
import th.co.velravo.rest.model.callforwarding.CallForwardingDataRequest
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.CallForwardingPatchedAttributes
import th.co.velravo.rest.model.callforwarding.Reachability

/**
 * Concrete implementation to load CallForwarding number
 * @param callForwardingRemoteDataSource The backend service data source
 * @param callForwardingLocalDataSource The local data source
 */
class CallForwardingNumberRepository private constructor(private val callForwardingRemoteDataSource: CallForwardingRemoteDataSource,
                                                         val callForwardingLocalDataSource: CallForwardingLocalDataSource)
    : CallForwardingDataSource{

    /**
     * Get list of CallForwarding from user account and phone service [CallForwardingDataSource.LoadDataListCallback.onDataListLoaded] if successful
     * or [CallForwardingDataSource.LoadDataListCallback.onError] if error
     *
     *  @param userAccountId User account Id
     *  @param phoneServiceId Phone service Id
     *  @param isRemote Whether get data remotely or get from local
     */
    override fun getCallForwardingNumbers(userAccountId: Int, phoneServiceId: Int, isRemote : Boolean,  callback: CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber>) {
        // Remote results are written through the local store first, so the callback gets the list
        // that store hands back rather than the raw response. On a remote error the local data
        // stays untouched.
        if (isRemote) {
            callForwardingRemoteDataSource.getCallForwardingNumbers(userAccountId, phoneServiceId, object :
                CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
                override fun onDataListLoaded(result: List<CallForwardingNumber>) {
                    callForwardingLocalDataSource.saveOrUpdateCallForwardingNumbers(phoneServiceId,result){
                        callback.onDataListLoaded(it)
                    }
                }

                override fun onError(error: String?) {
                    callback.onError(error)
                }
            })
        } else {
            // The local branch only reads by phoneServiceId and never calls onError, so
            // userAccountId plays no part here.
            callForwardingLocalDataSource.getCallForwardingNumbers(phoneServiceId){
                callback.onDataListLoaded(it)
            }
        }
    }

    /**
     * Get a list of reachabilities from user account and phone service [CallForwardingDataSource.LoadDataListCallback.onDataListLoaded] if is successful
     * or [CallForwardingDataSource.LoadDataListCallback.onError] if error
     *
     *  @param userAccountId User account Id
     *  @param phoneServiceId Phone service Id
     *  @param type Type to filter
     */
    override fun getReachabilities(userAccountId: Int, phoneServiceId: Int, type: String?, isRemote : Boolean, callback: CallForwardingDataSource.LoadDataListCallback<Reachability>) {
        // Reachabilities follow the same write-through rule as numbers. The type filter only
        // reaches the remote call; the local read ignores it.
        if(isRemote) {
            callForwardingRemoteDataSource.getReachabilities(userAccountId, phoneServiceId, type, object :
                CallForwardingDataSource.LoadDataListCallback<Reachability> {
                override fun onDataListLoaded(result: List<Reachability>) {
                    callForwardingLocalDataSource.saveOrUpdateReachabilities(phoneServiceId,result){
                        callback.onDataListLoaded(it)
                    }
                }

                override fun onError(error: String?) {
                    callback.onError(error)
                }
            })
        } else {
                callForwardingLocalDataSource.getReachabilities(phoneServiceId) {
                    callback.onDataListLoaded(it)
                }
            }
        }

    /**
     * Update CallForwarding according to CallForwardingDataRequest
     * Callback onDataListLoaded if successful or onError if error
     *
     * @param userAccountId User account Id
     * @param phoneServiceId Phone service Id
     * @param callForwardingNumber Number attributes to be update
     * @param callback callback when request is success or error
     */
    override fun updateCallForwardingOrdering(userAccountId: Int, phoneServiceId: Int, callForwardingNumber: CallForwardingNumber, callback: CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber>) {
        // The patch carries only the order. Other attributes of callForwardingNumber are not sent.
        val callRequest = CallForwardingDataRequest()
        callRequest.patchedAttributes = CallForwardingPatchedAttributes(callForwardingNumber.order)
        // A null forwardingId is sent as 0.
        callForwardingRemoteDataSource.updateCallForwardingNumber(userAccountId,phoneServiceId,callForwardingNumber.forwardingId?:0,callRequest,object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber>{
            override fun onDataListLoaded(result: List<CallForwardingNumber>) {
                callForwardingLocalDataSource.saveOrUpdateCallForwardingNumbers(phoneServiceId,result){
                    // After saving, the full local list for this phone service is re-read, so the
                    // callback gets every stored number and not just the ones the server returned.
                    callForwardingLocalDataSource.getCallForwardingNumbers(phoneServiceId){
                        callback.onDataListLoaded(it)
                    }
                }
            }

            override fun onError(error: String?) {
                callback.onError(error)
            }

        })
    }

    /**
     *  Deletes call forwarding from the remote source and local source.
     *  @param userAccountId The user account ID for providing access
     *  @param phoneServiceId The phone service ID
     *  @param forwardingNumber [CallForwardingNumber] to delete
     *  @param callback the API callback
     */
    override fun deleteCallForwardingNumber(userAccountId: Int, phoneServiceId: Int, forwardingNumber: CallForwardingNumber, callback: CallForwardingDataSource.GetDataCallback<Boolean>) {
        // A null forwardingId is sent as 0. The local row is removed only after the remote delete
        // succeeds, so a remote error leaves both sides unchanged.
        callForwardingRemoteDataSource.deleteCallForwardingNumber(userAccountId,phoneServiceId,forwardingNumber.forwardingId?:0, object : CallForwardingDataSource.GetDataCallback<Boolean>{
            override fun onDataLoaded(result: Boolean) {
                callForwardingLocalDataSource.deleteCallForwarding(forwardingNumber) {
                    // Reports true once the local delete completes, whatever Boolean the remote
                    // source returned.
                    callback.onDataLoaded(true)
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }

        })
    }

    /**
     *  Creates call forwarding in the remote source
     *  @param userAccountId The user account ID for providing access
     *  @param phoneServiceId The phone service ID
     *  @param callForwardingNumber [CallForwardingNumber] to create to remote source.
     *  @param callback the API callback
     */
    override fun createCallForwardingNumber(userAccountId: Int, phoneServiceId: Int, callForwardingNumber: CallForwardingNumber, callback: CallForwardingDataSource.GetDataCallback<CallForwardingNumber>) {
        // The created number is passed straight through and is not saved locally; a later remote
        // read stores it.
        callForwardingRemoteDataSource.createCallForwardingNumber(userAccountId,phoneServiceId,callForwardingNumber,object : CallForwardingDataSource.GetDataCallback<CallForwardingNumber>{
            override fun onDataLoaded(result: CallForwardingNumber) {
                callback.onDataLoaded(result)
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    /**
     * Updates [Reachability] status in the remote source.
     * @param userAccountId The user account Id
     * @param phoneServiceId The phone service Id
     * @param reachabilityId The ID of reachability
     * @param reachability The [Reachability] to update
     * @param callback The callback to be called.
     */
    override fun updateReachability(userAccountId: Int, phoneServiceId: Int, reachabilityId: Int, reachability: Reachability, callback: CallForwardingDataSource.GetDataCallback<Reachability>) {
        // The local store is not updated here, so local reachabilities stay stale until the next
        // remote read.
        callForwardingRemoteDataSource.updateReachability(userAccountId,phoneServiceId,reachabilityId,reachability,object : CallForwardingDataSource.GetDataCallback<Reachability>{
            override fun onError(error: String) {
                callback.onError(error)
            }

            override fun onDataLoaded(result: Reachability) {
                callback.onDataLoaded(result)
            }
        })
    }

    /**
     * Deletes [Reachability] from the remote source
     * @param userAccountId The user account Id
     * @param phoneServiceId The phone service Id
     * @param reachabilityId The ID of [Reachability] to delete
     * @param callback The callback to be called when deleted
     */
    override fun deleteReachability(userAccountId: Int, phoneServiceId: Int, reachabilityId: Int, callback: CallForwardingDataSource.DeleteDataCallback) {
        // The local copy is not removed here; a later remote read refreshes it.
        callForwardingRemoteDataSource.deleteReachability(userAccountId,phoneServiceId,reachabilityId,object : CallForwardingDataSource.DeleteDataCallback{
            override fun onDeleted() {
                callback.onDeleted()
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    /**
     *Function to call update call forwarding from the local data source
     * @param callForwardingNumber [CallForwardingNumber] to be updated
     * @param callback Callback when update completed
     */
    override fun updateCallForwardingNumber(
        callForwardingNumber: CallForwardingNumber,
        callback: (CallForwardingNumber) -> Unit
    ) {
        // Local only: no remote request is made, so the change exists only on this device until
        // the server is updated another way.
        callForwardingLocalDataSource.updateCallForwardingNumber(callForwardingNumber,callback)
    }

    companion object {
        private var INSTANCE: CallForwardingNumberRepository? = null

        /**
         * Return the singleton instance of CallForwardingNumberRepository.
         */
        @JvmStatic
        fun getInstance(callForwardingRemoteDataSource: CallForwardingRemoteDataSource, callForwardingLocalDataSource: CallForwardingLocalDataSource) : CallForwardingNumberRepository{
            // The data sources are used only when no instance exists yet. Later calls return the
            // existing repository and ignore their arguments.
            return INSTANCE ?: run {
                INSTANCE =
                    CallForwardingNumberRepository(callForwardingRemoteDataSource, callForwardingLocalDataSource)
                return INSTANCE!!
            }
        }

        /**
         * Destroy Instance of call forwarding
         */
        @JvmStatic
        fun destroyInstance(){
            // The next getInstance call builds a new repository with the data sources it is given.
            INSTANCE = null
        }
    }
}
