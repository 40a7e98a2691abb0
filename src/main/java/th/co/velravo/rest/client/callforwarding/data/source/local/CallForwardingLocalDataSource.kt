package th.co.velravo.rest.client.callforwarding.data.source.local

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability

/**
 * The phone service's forwarding numbers and reachabilities, kept on the device. A number or
 * reachability the server no longer lists stays stored, marked deleted (screens filter those out);
 * what only the device knows (a number's use in the incoming call preview) is kept across
 * refreshes. DAO work runs on diskIO, callbacks on mainThread.
 */
class CallForwardingLocalDataSource private constructor(
    private val appExecutors: AppExecutors,
    private val database: AppDatabase
) {

    private val callForwardingNumberDao by lazy { database.callForwardingNumberDao() }
    private val reachabilityDao by lazy { database.reachabilityDao() }

    fun getCallForwardingNumbers(phoneServiceId: Int, callback: (List<CallForwardingNumber>) -> Unit) {
        appExecutors.diskIO.execute {
            val numbers = readNumbers(phoneServiceId)
            appExecutors.mainThread.execute { callback(numbers) }
        }
    }

    /**
     * Stores the server's list and hands back every stored number of the phone service.
     */
    fun saveOrUpdateCallForwardingNumbers(
        phoneServiceId: Int,
        numbers: List<CallForwardingNumber>,
        callback: (List<CallForwardingNumber>) -> Unit
    ) {
        appExecutors.diskIO.execute {
            val stored = callForwardingNumberDao.get(phoneServiceId).orEmpty()
            val ids = numbers.mapNotNull { it.forwardingId }.toSet()
            stored.filter { it.forwardingId !in ids && !it.deleted }.forEach {
                it.deleted = true
                callForwardingNumberDao.update(it)
            }
            numbers.forEach { number ->
                number.phoneServiceId = phoneServiceId
                number.deleted = false
                number.reachability?.let { reachability ->
                    if (number.reachabilityId == null) number.reachabilityId = reachability.reachabilityId
                    // The reachability the server embeds is stored too, so the number shows its
                    // name and destination before the reachabilities are loaded.
                    reachability.reachabilityId?.let { id ->
                        reachability.phoneServiceId = phoneServiceId
                        if (reachabilityDao.get(id, phoneServiceId) != null) reachabilityDao.update(reachability)
                        else reachabilityDao.insert(reachability)
                    }
                }
                val old = number.forwardingId?.let { callForwardingNumberDao.get(it, phoneServiceId) }
                if (old != null) {
                    number.useInPreviewIncomingCall = old.useInPreviewIncomingCall
                    callForwardingNumberDao.update(number)
                } else {
                    callForwardingNumberDao.insert(number)
                }
            }
            val result = readNumbers(phoneServiceId)
            appExecutors.mainThread.execute { callback(result) }
        }
    }

    fun updateCallForwardingNumber(number: CallForwardingNumber, callback: (CallForwardingNumber) -> Unit) {
        appExecutors.diskIO.execute {
            callForwardingNumberDao.update(number)
            appExecutors.mainThread.execute { callback(number) }
        }
    }

    fun deleteCallForwarding(number: CallForwardingNumber, callback: () -> Unit) {
        appExecutors.diskIO.execute {
            callForwardingNumberDao.delete(number)
            appExecutors.mainThread.execute { callback() }
        }
    }

    fun getReachabilities(phoneServiceId: Int, callback: (List<Reachability>) -> Unit) {
        appExecutors.diskIO.execute {
            val reachabilities = reachabilityDao.get(phoneServiceId)
            appExecutors.mainThread.execute { callback(reachabilities) }
        }
    }

    /**
     * Stores the server's list and hands back every stored reachability of the phone service.
     */
    fun saveOrUpdateReachabilities(
        phoneServiceId: Int,
        reachabilities: List<Reachability>,
        callback: (List<Reachability>) -> Unit
    ) {
        appExecutors.diskIO.execute {
            val ids = reachabilities.mapNotNull { it.reachabilityId }.toSet()
            reachabilityDao.get(phoneServiceId).filter { it.reachabilityId !in ids && !it.deleted }.forEach {
                it.deleted = true
                reachabilityDao.update(it)
            }
            reachabilities.forEach { reachability ->
                reachability.phoneServiceId = phoneServiceId
                reachability.deleted = false
                val old = reachability.reachabilityId?.let { reachabilityDao.get(it, phoneServiceId) }
                if (old != null) reachabilityDao.update(reachability) else reachabilityDao.insert(reachability)
            }
            val result = reachabilityDao.get(phoneServiceId)
            appExecutors.mainThread.execute { callback(result) }
        }
    }

    private fun readNumbers(phoneServiceId: Int): List<CallForwardingNumber> {
        val numbers = callForwardingNumberDao.get(phoneServiceId).orEmpty()
        numbers.forEach { number ->
            number.reachabilityId?.let { number.reachability = reachabilityDao.get(it, phoneServiceId) }
        }
        return numbers.sortedBy { it.order ?: Int.MAX_VALUE }
    }

    companion object {
        private var instance: CallForwardingLocalDataSource? = null

        @JvmStatic
        fun getInstance(appExecutors: AppExecutors, database: AppDatabase): CallForwardingLocalDataSource {
            if (instance == null) {
                synchronized(CallForwardingLocalDataSource::class.java) {
                    if (instance == null) {
                        instance = CallForwardingLocalDataSource(appExecutors, database)
                    }
                }
            }
            return instance!!
        }
    }
}
