/*
 * Declares the contract for loading and saving incoming-call settings and looking up ongoing-call
 * destinations, each keyed by user account id. Results come back through callbacks instead of
 * return values: GetDataListCallBack for lists and GetDatCallBack for single values. Either
 * callback can report an error message, which may be null.
 */
package th.co.velravo.rest.client.incomingcall

import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.model.ForwardDestination

interface IncomingCallDataSource {

    interface GetDataListCallBack<in T> {

        fun onDataListLoaded(result: List<T>)

        fun onError(error: String?)

    }

    interface GetDatCallBack<in T> {

        fun onDataLoaded(result: T)

        fun onError(error: String?)

    }

    fun getIncomingCallSetting(userAccountId: Int, callback: GetDatCallBack<IncomingCallSetting?>)

    fun saveIncomingCallSetting(userAccountId: Int, callback: GetDatCallBack<IncomingCallSetting?>)

    fun getOngoingCall(userAccountId: Int, phoneServiceId: Int, destinations: List<String>, callback: GetDatCallBack<ForwardDestination>)

    fun deleteDataByUserAccountId(userAccountId: Int)

    fun switchEnabledSetting(enabled: Boolean, userAccountId: Int)

}
