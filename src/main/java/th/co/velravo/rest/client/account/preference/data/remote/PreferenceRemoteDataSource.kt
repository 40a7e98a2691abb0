package th.co.velravo.rest.client.account.preference.data.remote

import android.content.Context
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import th.co.velravo.rest.client.account.preference.data.PreferenceDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.useraccount.Preference
import th.co.velravo.rest.service.users.UserService

/**
 * The preferences of a user account at the useraccount service.
 */
class PreferenceRemoteDataSource private constructor(private val context: Context) : PreferenceDataSource {

    private val errorMessageHandler = APIErrorMessageHandler.getInstance(context)

    private fun service(userAccountId: Int) =
        ServiceGenerator.createService(context, UserService::class.java, userAccountId.toString())

    private fun <T : Any> Flowable<T>.deliver(onSuccess: (T) -> Unit, onError: (String) -> Unit) {
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(errorMessageHandler.genericServiceErrorMessageHandler(javaClass.simpleName, it)) })
    }

    override fun getPreferences(userAccountId: Int, isRemote: Boolean, callback: PreferenceDataSource.LoadDataListCallback<Preference>) {
        service(userAccountId).getPreferences(userAccountId).deliver({ callback.onDataListLoaded(it) }, { callback.onError(it) })
    }

    override fun createPreference(userAccountId: Int, preference: Preference, callback: PreferenceDataSource.GetDataCallback<Preference>) {
        service(userAccountId).createPreference(userAccountId, preference).deliver({ callback.onDataLoaded(it) }, { callback.onError(it) })
    }

    override fun updatePreference(userAccountId: Int, preference: Preference, callback: PreferenceDataSource.GetDataCallback<Preference>) {
        service(userAccountId).updatePreference(userAccountId, preference).deliver({ callback.onDataLoaded(it) }, { callback.onError(it) })
    }

    companion object {
        @Volatile
        private var instance: PreferenceRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): PreferenceRemoteDataSource =
            instance ?: synchronized(PreferenceRemoteDataSource::class.java) {
                instance ?: PreferenceRemoteDataSource(context.applicationContext).also { instance = it }
            }
    }
}
