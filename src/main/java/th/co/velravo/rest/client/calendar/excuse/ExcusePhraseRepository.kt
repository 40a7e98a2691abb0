/*
 * Supplies excuse phrases for a phone service, either from the local store or by rebuilding them
 * remotely. The remote path fetches suggested excuses as a JSON object, then the frequently used
 * excuses, merges the two, saves the merged list locally and reports what the save returns. A
 * single shared instance is kept in the companion object until destroyInstance clears it.
 */
package th.co.velravo.rest.client.calendar.excuse

import com.google.gson.JsonObject
import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseDataSource
import th.co.velravo.rest.client.calendar.excuse.data.local.ExcusePhraseLocalDataSource
import th.co.velravo.rest.client.calendar.excuse.data.remote.ExcusePhraseRemoteDataSource
import th.co.velravo.rest.model.calendar.Excuse

class ExcusePhraseRepository(private val remoteDataSource: ExcusePhraseRemoteDataSource, private val localDataSource: ExcusePhraseLocalDataSource) : ExcusePhraseDataSource {

    /**
     * isRemote picks the path. The local path needs only phoneServiceId, and languageId is used
     * only by the remote suggestion call.
     */
    override fun getExcusePhrase(userAccountId: Int, phoneServiceId: Int, languageId: Int, isRemote: Boolean, callback: ExcusePhraseDataSource.LoadExcusessCallback<Excuse>) {
        if (isRemote){
            remoteDataSource.getExcuses(userAccountId,languageId,object  : ExcusePhraseDataSource.GetExcuseCallback<JsonObject>{
                override fun onExcuseLoaded(result: JsonObject) {
                    val suggestExcusesList = mutableListOf<String>()
                    // Only the values of the JSON object are kept, and its keys are dropped. Each
                    // primitive value is taken as its plain string, any other as its JSON text.
                    result.keySet().forEach {
                        val suggestExcuse = result.get(it).let { value -> if (value.isJsonPrimitive) value.asString else value.toString() }
                        suggestExcusesList.add(suggestExcuse)
                    }

                    // The frequent-excuse load starts only after the suggestions arrive, so both
                    // lists exist when they are merged. A failure at either step goes to the
                    // caller's onError, and nothing is saved.
                    remoteDataSource.getFrequentExcuses(userAccountId,phoneServiceId,object : ExcusePhraseDataSource.LoadExcusessCallback<Excuse> {
                        override fun onExcusesLoaded(result: List<Excuse>) {
                            // Frequent excuses keep their order and come first. For example,
                            // frequent ["Busy"] with suggestions ["Busy", "Driving"] gives
                            // ["Busy", "Driving" with usageCount 0]. Only the frequent list is
                            // checked, so a suggestion repeated in the JSON is appended each time
                            // it appears.
                            val uniqueList = mutableListOf<Excuse>()
                            uniqueList.addAll(result)
                            // Append suggested excuses that are not yet among the frequent ones
                            suggestExcusesList.forEach {
                                if (result.firstOrNull { recentExcuses -> recentExcuses.excuse == it } == null) {
                                    uniqueList.add(Excuse().apply { excuse = it; usageCount = 0})
                                }
                            }
                            // The caller receives the list handed back by the local save, not
                            // uniqueList itself.
                            localDataSource.saveExcusePhrase(phoneServiceId, uniqueList, { saveExcuses ->
                                callback.onExcusesLoaded(saveExcuses)
                            })

                        }

                        override fun onError(error: String?) {
                            callback.onError(error)
                        }

                    })
                }

                override fun onError(error: String?) {
                    callback.onError(error)
                }

            })

        } else {
            localDataSource.getExcusePhrase(phoneServiceId, { list ->
                callback.onExcusesLoaded(list)
            })
        }
    }

    companion object {

        private var INSTANCE: ExcusePhraseRepository? = null


        @JvmStatic
        fun getInstance(remoteDataSource: ExcusePhraseRemoteDataSource,
                        localDataSource: ExcusePhraseLocalDataSource): ExcusePhraseRepository {
            // Once an instance exists it is returned, and later data-source arguments are ignored
            // until destroyInstance resets it.
            return INSTANCE ?: ExcusePhraseRepository(remoteDataSource, localDataSource)
                .apply { INSTANCE = this }
        }


        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }

}
