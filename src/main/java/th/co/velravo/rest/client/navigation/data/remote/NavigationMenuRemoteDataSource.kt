package th.co.velravo.rest.client.navigation.data.remote

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.useraccount.UserFeature
import th.co.velravo.rest.service.users.UserService

/**
 * The feature lists of an account from the user service: the names of the visible features, and
 * the features with their usage limits. Requests run on the IO scheduler, answers on the main
 * thread.
 */
class NavigationMenuRemoteDataSource private constructor(private val context: Context) {

    private val errorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    private fun service(userAccountId: Int): UserService =
        ServiceGenerator.createService(context, UserService::class.java, userAccountId.toString())

    fun getVisibleFeatures(userAccountId: Int, callback: NavigationMenuDataSource.LoadDataListCallback<String>) {
        service(userAccountId).getVisibleFeatures(userAccountId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataListLoaded(it) }, {
                callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(javaClass.simpleName, it))
            })
    }

    fun getVisibleFeaturesWithMaxAllow(userAccountId: Int, callback: NavigationMenuDataSource.LoadDataListCallback<UserFeature>) {
        service(userAccountId).getVisibleFeaturesWithMaxAllow(userAccountId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataListLoaded(it) }, {
                callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(javaClass.simpleName, it))
            })
    }

    companion object {
        @Volatile
        private var INSTANCE: NavigationMenuRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): NavigationMenuRemoteDataSource {
            return INSTANCE ?: synchronized(NavigationMenuRemoteDataSource::class.java) {
                INSTANCE ?: NavigationMenuRemoteDataSource(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}
