/*
 * Serves incoming-call data through IncomingCallDataSource by handing each call to one of two
 * sources. Setting reads, saves, enabled switches and deletes go to the local source, and the
 * ongoing-call lookup goes to the remote source. One instance is kept in the companion object.
 * getInstance creates it on first use, and destroyInstance clears it so the next getInstance
 * builds a new one.
 */
package th.co.velravo.rest.client.incomingcall

import android.content.Context
import kotlin.jvm.JvmStatic
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.client.incomingcall.data.source.local.IncomingCallLocalDataSource
import th.co.velravo.rest.client.incomingcall.data.source.remote.IncomingCallRemoteDataSource
import th.co.velravo.rest.model.ForwardDestination

class IncomingCallRepository private constructor(
    private val context: Context,
    private val incomingCallRemoteDataSource: IncomingCallRemoteDataSource,
    private val incomingCallLocalDataSource: IncomingCallLocalDataSource
) : IncomingCallDataSource {

    override fun getIncomingCallSetting(
        userAccountId: Int,
        callback: IncomingCallDataSource.GetDatCallBack<IncomingCallSetting?>
    ) {
        // The local source's result is passed to the caller's callback as-is, null included.
        incomingCallLocalDataSource.getIncomingCallSetting(userAccountId) {
            callback.onDataLoaded(it)
        }
    }

    override fun saveIncomingCallSetting(
        userAccountId: Int,
        callback: IncomingCallDataSource.GetDatCallBack<IncomingCallSetting?>
    ) {
        incomingCallLocalDataSource.saveIncomingCallSetting(userAccountId) {
            callback.onDataLoaded(it)
        }

    }

    override fun switchEnabledSetting(enabled: Boolean, userAccountId: Int) {
        incomingCallLocalDataSource.switchEnabledSetting(enabled, userAccountId)
    }

    override fun deleteDataByUserAccountId(userAccountId: Int) {
        incomingCallLocalDataSource.deleteByUserAccountId(userAccountId)
    }

    override fun getOngoingCall(
        userAccountId: Int,
        phoneServiceId: Int,
        destinations: List<String>,
        callback: IncomingCallDataSource.GetDatCallBack<ForwardDestination>
    ) {
        incomingCallRemoteDataSource.getOngoingCall(userAccountId, phoneServiceId, destinations, callback)
    }


    companion object {

        private var instance: IncomingCallRepository? = null

        @JvmStatic
        fun getInstance(
            context: Context,
            incomingCallRemoteDataSource: IncomingCallRemoteDataSource,
            incomingCallLocalDataSource: IncomingCallLocalDataSource,
        ): IncomingCallRepository {
            // Later calls return the first instance and ignore their arguments, so new data
            // sources take effect only after destroyInstance. Only the application context is
            // stored, so the singleton holds no Activity.
            return instance ?: IncomingCallRepository(
                context.applicationContext, incomingCallRemoteDataSource, incomingCallLocalDataSource
            ).apply {
                instance = this
            }
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}
