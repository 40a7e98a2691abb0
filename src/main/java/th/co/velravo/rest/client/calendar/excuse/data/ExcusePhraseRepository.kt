/*
 * Supplies excuse phrases from either the remote source or the local store, depending on isRemote.
 * On the remote path it first fetches default phrases as a JSON object, then fetches frequent
 * excuses and merges the two lists. The merged list is saved locally, and the callback receives
 * the list that the local save hands back. A single shared repository lives in the companion
 * object until destroyInstance clears it. Errors from either remote call go to the same caller
 * callback.
 */
package th.co.velravo.rest.client.calendar.excuse.data

import com.google.gson.JsonObject
import th.co.velravo.rest.client.calendar.excuse.data.local.ExcusePhraseLocalDataSource
import th.co.velravo.rest.client.calendar.excuse.data.remote.ExcusePhraseRemoteDataSource
import th.co.velravo.rest.model.calendar.Excuse

/**
 *
 * Repository data source class for free or busy phrase
 *
 */
class ExcusePhraseRepository(private val remoteDataSource: ExcusePhraseRemoteDataSource, val localDataSource: ExcusePhraseLocalDataSource) :
    ExcusePhraseDataSource {

    companion object {
        /**
         * Once this is set, getInstance ignores the data sources it is given and returns this
         * object.
         */
        private var instance: ExcusePhraseRepository? = null

        @JvmStatic
        fun getInstance(
            remoteDataSource: ExcusePhraseRemoteDataSource,
            localDataSource: ExcusePhraseLocalDataSource
        ) = instance ?: ExcusePhraseRepository(remoteDataSource, localDataSource).also { instance = it }

        @JvmStatic
        fun destroyInstance() {
            // The next getInstance call builds a fresh repository from whatever data sources it is
            // passed then.
            instance = null
        }


    }

    /**
     * @param languageId - id of language.
     */
     override  fun getExcusePhrase(userAccountId : Int, phoneServiceId : Int, languageId : Int, isRemote: Boolean, callback: ExcusePhraseDataSource.LoadExcusessCallback<Excuse>) {
         if(isRemote) {
             remoteDataSource.getExcuses(userAccountId, languageId, object : ExcusePhraseDataSource.GetExcuseCallback<JsonObject> {
                 override  fun onExcuseLoaded(result: JsonObject) {
                    val list = ArrayList<String>()
    //                keySet() will give you all of the keys in the object as a Set<String>
                     val set = result.keySet()
                     for( s in set){
                       // Only the values of the JSON object are kept and the keys are dropped, so
                       // list order follows the key set's order.
                       val value = result[s].asString
                        list.add(value)
                    }



                 // The frequent-excuse request starts only after the default phrases have arrived,
                 // so the two remote calls run one after the other.
                 remoteDataSource.getFrequentExcuses(userAccountId, phoneServiceId, object : ExcusePhraseDataSource.LoadExcusessCallback<Excuse> {
                     override  fun onExcusesLoaded(result: List<Excuse>) {
                         /**
                          * we have default phrases -> list
                          * we have frequent excuses -> result
                          *
                          * if not already in result then add phrase from default to mergedExcuses
                          *
                          */
                         val mergedExcuses = ArrayList<Excuse>()
                          // Frequent excuses come first and keep their order; unused defaults are
                          // appended after them.
                          mergedExcuses.addAll(result)
                         for(s in list){
                             // Matching is by exact text, so a default "Busy" next to a frequent
                             // "Busy" yields one entry, the frequent one with its own count.
                             val sameFrequentExcuse = result.firstOrNull { it -> it.excuse == s }
                             if( sameFrequentExcuse == null ) {
                                 val excuse = Excuse()
                                 excuse.excuse = s
                                 // Defaults the user has not picked yet start with a zero count.
                                 excuse.usageCount = 0
                                 mergedExcuses.add(excuse)
                             }
                         }
                         // The callback gets the list handed back by the local save, not mergedExcuses
                         // itself.
                         localDataSource.saveExcusePhrase(phoneServiceId, mergedExcuses,{ list ->
                             callback.onExcusesLoaded(list)
                         })
                     }

                     override  fun onError(error: String?) {
                        callback.onError(error)
                     }
                 })




                 }

                 override  fun onError(error: String?) {
                     callback.onError(error)
                 }
             })
         }else {
             // The local path reads stored phrases by phoneServiceId only; userAccountId and
             // languageId play no part here.
             localDataSource.getExcusePhrase(phoneServiceId, { list ->
                 callback.onExcusesLoaded(list)
             })
         }
     }
}
