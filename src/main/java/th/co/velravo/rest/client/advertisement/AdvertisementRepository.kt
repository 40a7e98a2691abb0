/*
 * Loads the advertisement data and hands it to an AdvertisementCallBack instead of returning it.
 * getTargetAdvertisement first reads the I18N advertisement on the IO dispatcher. It then
 * subscribes to the remote target-advertisement stream, parses each emitted body with Gson, and
 * pairs it with the I18N advertisement in an AllAdvertisement. Results and errors reach the
 * callback on the Android main thread. The companion object keeps one shared instance that
 * destroyInstance resets.
 */
package th.co.velravo.rest.client.advertisement

import android.content.Context
import com.google.gson.Gson
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import th.co.velravo.rest.model.advertisement.AllAdvertisement
import th.co.velravo.rest.model.advertisement.TargetAdvertisementModel

@Singleton
class AdvertisementRepository (
    private val advertisementRemoteDatasource: AdvertisementRemoteDatasource
) {

    /**
     * Returns as soon as the subscription is set up, so callers must wait for the callback and not
     * for this call to return.
     */
    suspend fun getTargetAdvertisement(
        callback: AdvertisementCallBack
    ) {
        withContext(Dispatchers.IO) {
            val advertisement = this@AdvertisementRepository.advertisementRemoteDatasource.getTargetAdvertisementFromI18N()
            // call api
            val obJob: Flowable<ResponseBody?> =
                this@AdvertisementRepository.advertisementRemoteDatasource.getTargetAdvertisement()
            // The network work runs on the io scheduler. The callback is delivered on the main
            // thread, so UI code may react to it directly.
            obJob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    if (t != null) {
                        val targetAdvertisementModel =
                            Gson().fromJson(t.charStream(), TargetAdvertisementModel::class.java)
                        callback.onLoaded(
                            AllAdvertisement(
                                targetAdvertisementModel,
                                advertisement
                            )
                        )
                    } else {
                        // A null body still counts as loaded: an empty TargetAdvertisementModel is
                        // paired with the I18N advertisement.
                        callback.onLoaded(
                            AllAdvertisement(
                                TargetAdvertisementModel(),
                                advertisement
                            )
                        )
                    }
                }, { throwable: Throwable ->
                    run {
                        // localizedMessage can be null, in which case the throwable's toString is
                        // passed instead.
                        callback.onError(throwable.localizedMessage ?: throwable.toString())
                    }
                })
        }
    }


    companion object {

        private var INSTANCE: AdvertisementRepository? = null

        @JvmStatic fun getInstance(
            context: Context,
            advertisementRemoteDatasource: AdvertisementRemoteDatasource
        ): AdvertisementRepository {
            // Only the first call builds the instance. Later calls return that instance and ignore
            // the datasource they pass in, until destroyInstance clears it.
            if (INSTANCE == null) {
                INSTANCE = AdvertisementRepository(
                    advertisementRemoteDatasource
                )
            }
            return INSTANCE as AdvertisementRepository
        }

        @JvmStatic fun destroyInstance() {
            INSTANCE = null
        }
    }
}
