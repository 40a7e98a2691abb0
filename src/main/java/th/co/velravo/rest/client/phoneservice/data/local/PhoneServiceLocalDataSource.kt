package th.co.velravo.rest.client.phoneservice.data.local

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.phoneservice.AnsweringMachine
import th.co.velravo.rest.model.phoneservice.FaxNumber
import th.co.velravo.rest.model.phoneservice.LandlineNumber
import th.co.velravo.rest.model.phoneservice.WaitingQueue

/**
 * The last known landline numbers, answering machine and waiting queue of each phone service and
 * fax numbers of each account, for offline use. DAO work runs on diskIO, callbacks on mainThread.
 */
class PhoneServiceLocalDataSource private constructor(
    private val database: AppDatabase,
    private val appExecutors: AppExecutors
) {

    private val answeringMachinesDao by lazy { database.answeringMachinesDao() }
    private val faxNumbersDao by lazy { database.faxNumbersDao() }
    private val landlineNumbersDao by lazy { database.landlineNumbersDao() }
    private val waitingQueueDao by lazy { database.waitingQueueDao() }

    fun getLandlineNumbers(phoneServiceId: Int, callback: (List<LandlineNumber>) -> Unit) {
        appExecutors.diskIO.execute {
            val numbers = landlineNumbersDao.geLandlineNumbers(phoneServiceId)
            appExecutors.mainThread.execute { callback(numbers) }
        }
    }

    /**
     * Replaces the phone service's landline numbers.
     */
    fun saveLandlineNumbers(phoneServiceId: Int, numbers: List<LandlineNumber>, callback: (List<LandlineNumber>) -> Unit) {
        appExecutors.diskIO.execute {
            landlineNumbersDao.delete(phoneServiceId)
            numbers.forEach {
                it.phoneServiceId = phoneServiceId
                landlineNumbersDao.insert(it)
            }
            val saved = landlineNumbersDao.geLandlineNumbers(phoneServiceId)
            appExecutors.mainThread.execute { callback(saved) }
        }
    }

    /**
     * Stores one landline number (new or changed).
     */
    fun saveLandlineNumber(phoneServiceId: Int, number: LandlineNumber, callback: (LandlineNumber) -> Unit) {
        appExecutors.diskIO.execute {
            number.phoneServiceId = phoneServiceId
            val stored: LandlineNumber? = number.id?.let { landlineNumbersDao.geLandlineNumber(it) }
            if (stored != null) landlineNumbersDao.update(number) else landlineNumbersDao.insert(number)
            appExecutors.mainThread.execute { callback(number) }
        }
    }

    fun deleteLandlineNumber(number: LandlineNumber, callback: () -> Unit) {
        appExecutors.diskIO.execute {
            landlineNumbersDao.delete(number)
            appExecutors.mainThread.execute { callback() }
        }
    }

    fun getFaxNumbers(userAccountId: Int, callback: (List<FaxNumber>) -> Unit) {
        appExecutors.diskIO.execute {
            val numbers = faxNumbersDao.geFaxNumbers(userAccountId)
            appExecutors.mainThread.execute { callback(numbers) }
        }
    }

    fun saveFaxNumbers(userAccountId: Int, numbers: List<FaxNumber>, callback: (List<FaxNumber>) -> Unit) {
        appExecutors.diskIO.execute {
            faxNumbersDao.delete(userAccountId)
            numbers.forEach {
                it.userAccountId = userAccountId
                faxNumbersDao.insert(it)
            }
            val saved = faxNumbersDao.geFaxNumbers(userAccountId)
            appExecutors.mainThread.execute { callback(saved) }
        }
    }

    fun getAnsweringMachine(phoneServiceId: Int, callback: (AnsweringMachine?) -> Unit) {
        appExecutors.diskIO.execute {
            val answeringMachine = answeringMachinesDao.getAnsweringMachine(phoneServiceId)
            appExecutors.mainThread.execute { callback(answeringMachine) }
        }
    }

    fun saveAnsweringMachine(phoneServiceId: Int, answeringMachine: AnsweringMachine, callback: (AnsweringMachine) -> Unit) {
        appExecutors.diskIO.execute {
            answeringMachine.phoneServiceId = phoneServiceId
            answeringMachinesDao.delete(phoneServiceId)
            answeringMachinesDao.insert(answeringMachine)
            appExecutors.mainThread.execute { callback(answeringMachine) }
        }
    }

    fun getWaitingQueue(phoneServiceId: Int, callback: (String?) -> Unit) {
        appExecutors.diskIO.execute {
            val status = waitingQueueDao.getWaitingQueue(phoneServiceId)?.status
            appExecutors.mainThread.execute { callback(status) }
        }
    }

    fun saveWaitingQueue(phoneServiceId: Int, status: String, callback: (String) -> Unit) {
        appExecutors.diskIO.execute {
            waitingQueueDao.delete(phoneServiceId)
            waitingQueueDao.insert(WaitingQueue().apply {
                this.phoneServiceId = phoneServiceId
                this.status = status
            })
            appExecutors.mainThread.execute { callback(status) }
        }
    }

    companion object {
        private var instance: PhoneServiceLocalDataSource? = null

        @JvmStatic
        fun getInstance(database: AppDatabase, appExecutors: AppExecutors): PhoneServiceLocalDataSource {
            if (instance == null) {
                synchronized(PhoneServiceLocalDataSource::class.java) {
                    if (instance == null) {
                        instance = PhoneServiceLocalDataSource(database, appExecutors)
                    }
                }
            }
            return instance!!
        }
    }
}
