package th.co.velravo.rest.client.phoneservice.data

import th.co.velravo.rest.client.phoneservice.data.local.PhoneServiceLocalDataSource
import th.co.velravo.rest.client.phoneservice.data.remote.PhoneServiceRemoteDataSource
import th.co.velravo.rest.model.phoneservice.AnsweringMachine
import th.co.velravo.rest.model.phoneservice.FaxNumber
import th.co.velravo.rest.model.phoneservice.LandlineNumber

/**
 * Landline numbers, fax numbers, answering machine and waiting queue of a phone service. Remote
 * reads and changes are stored locally once the server answered; local reads give the stored copy.
 */
class PhoneServiceRepository private constructor(
    private val remoteDataSource: PhoneServiceRemoteDataSource,
    private val localDataSource: PhoneServiceLocalDataSource
) : PhoneServiceDataSource {

    override fun getLandlineNumbers(userAccountId: Int, phoneServiceId: Int, isRemote: Boolean, callback: PhoneServiceDataSource.LoadDataListCallback<LandlineNumber>) {
        if (isRemote) {
            remoteDataSource.getLandlineNumbers(userAccountId, phoneServiceId, object : PhoneServiceDataSource.LoadDataListCallback<LandlineNumber> {
                override fun onDataListLoaded(result: List<LandlineNumber>) {
                    localDataSource.saveLandlineNumbers(phoneServiceId, result) { callback.onDataListLoaded(it) }
                }

                override fun onError(error: String?) {
                    callback.onError(error)
                }
            })
        } else {
            localDataSource.getLandlineNumbers(phoneServiceId) { callback.onDataListLoaded(it) }
        }
    }

    override fun createLandlineNumbers(userAccountId: Int, phoneServiceId: Int, landlineNumber: LandlineNumber, callback: PhoneServiceDataSource.GetDataCallback<LandlineNumber>) {
        remoteDataSource.createLandlineNumber(userAccountId, phoneServiceId, landlineNumber, storingLandlineNumber(phoneServiceId, callback))
    }

    override fun updateLandlineNumbers(userAccountId: Int, phoneServiceId: Int, landlineNumber: LandlineNumber, callback: PhoneServiceDataSource.GetDataCallback<LandlineNumber>) {
        remoteDataSource.updateLandlineNumber(userAccountId, phoneServiceId, landlineNumber, storingLandlineNumber(phoneServiceId, callback))
    }

    private fun storingLandlineNumber(phoneServiceId: Int, callback: PhoneServiceDataSource.GetDataCallback<LandlineNumber>) =
        object : PhoneServiceDataSource.GetDataCallback<LandlineNumber> {
            override fun onDataLoaded(result: LandlineNumber) {
                localDataSource.saveLandlineNumber(phoneServiceId, result) { callback.onDataLoaded(it) }
            }

            override fun onError(error: String?) {
                callback.onError(error)
            }
        }

    override fun deleteLandlineNumber(userAccountId: Int, phoneServiceId: Int, landlineNumber: LandlineNumber, callback: PhoneServiceDataSource.GetDataCallback<Boolean>) {
        remoteDataSource.deleteLandlineNumber(userAccountId, phoneServiceId, landlineNumber, object : PhoneServiceDataSource.GetDataCallback<Boolean> {
            override fun onDataLoaded(result: Boolean) {
                localDataSource.deleteLandlineNumber(landlineNumber) { callback.onDataLoaded(result) }
            }

            override fun onError(error: String?) {
                callback.onError(error)
            }
        })
    }

    override fun getFaxNumbers(userAccountId: Int, isRemote: Boolean, callback: PhoneServiceDataSource.LoadDataListCallback<FaxNumber>) {
        if (isRemote) {
            remoteDataSource.getFaxNumbers(userAccountId, object : PhoneServiceDataSource.LoadDataListCallback<FaxNumber> {
                override fun onDataListLoaded(result: List<FaxNumber>) {
                    localDataSource.saveFaxNumbers(userAccountId, result) { callback.onDataListLoaded(it) }
                }

                override fun onError(error: String?) {
                    callback.onError(error)
                }
            })
        } else {
            localDataSource.getFaxNumbers(userAccountId) { callback.onDataListLoaded(it) }
        }
    }

    override fun getAnsweringMachine(userAccountId: Int, phoneServiceId: Int, isRemote: Boolean, callback: PhoneServiceDataSource.GetDataCallback<AnsweringMachine>) {
        if (isRemote) {
            remoteDataSource.getAnsweringMachine(userAccountId, phoneServiceId, storingAnsweringMachine(phoneServiceId, callback))
        } else {
            localDataSource.getAnsweringMachine(phoneServiceId) {
                if (it != null) callback.onDataLoaded(it) else getAnsweringMachine(userAccountId, phoneServiceId, true, callback)
            }
        }
    }

    override fun updateAnsweringMachine(userAccountId: Int, phoneServiceId: Int, answeringMachine: AnsweringMachine, callback: PhoneServiceDataSource.GetDataCallback<AnsweringMachine>) {
        remoteDataSource.updateAnsweringMachine(userAccountId, phoneServiceId, answeringMachine, storingAnsweringMachine(phoneServiceId, callback))
    }

    private fun storingAnsweringMachine(phoneServiceId: Int, callback: PhoneServiceDataSource.GetDataCallback<AnsweringMachine>) =
        object : PhoneServiceDataSource.GetDataCallback<AnsweringMachine> {
            override fun onDataLoaded(result: AnsweringMachine) {
                localDataSource.saveAnsweringMachine(phoneServiceId, result) { callback.onDataLoaded(it) }
            }

            override fun onError(error: String?) {
                callback.onError(error)
            }
        }

    override fun getWaitingQueue(userAccountId: Int, phoneServiceId: Int, isRemote: Boolean, callback: PhoneServiceDataSource.GetDataCallback<String>) {
        if (isRemote) {
            remoteDataSource.getWaitingQueue(userAccountId, phoneServiceId, storingWaitingQueue(phoneServiceId, callback))
        } else {
            localDataSource.getWaitingQueue(phoneServiceId) {
                if (it != null) callback.onDataLoaded(it) else getWaitingQueue(userAccountId, phoneServiceId, true, callback)
            }
        }
    }

    override fun updateWaitingQueueStatus(userAccountId: Int, phoneServiceId: Int, isActive: Boolean, callback: PhoneServiceDataSource.GetDataCallback<String>) {
        remoteDataSource.updateWaitingQueueStatus(userAccountId, phoneServiceId, isActive, storingWaitingQueue(phoneServiceId, callback))
    }

    private fun storingWaitingQueue(phoneServiceId: Int, callback: PhoneServiceDataSource.GetDataCallback<String>) =
        object : PhoneServiceDataSource.GetDataCallback<String> {
            override fun onDataLoaded(result: String) {
                localDataSource.saveWaitingQueue(phoneServiceId, result) { callback.onDataLoaded(it) }
            }

            override fun onError(error: String?) {
                callback.onError(error)
            }
        }

    companion object {
        private var instance: PhoneServiceRepository? = null

        @JvmStatic
        fun getInstance(
            remoteDataSource: PhoneServiceRemoteDataSource,
            localDataSource: PhoneServiceLocalDataSource
        ): PhoneServiceRepository {
            return instance ?: PhoneServiceRepository(remoteDataSource, localDataSource).also { instance = it }
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}
