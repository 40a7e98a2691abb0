/*
 * Turns RxJava-based remote calls and a local DAO into Kotlin Flows that the view layer collects.
 * Each remote method subscribes on the IO scheduler and adds the subscription to the caller's
 * CompositeDisposable. It passes the single outcome into a CompletableDeferred and awaits it
 * inside the flow, then emits either a success value or a message built by APIErrorMessageHandler.
 * Fetching the document list remotely also replaces the local table, while local reads just pass
 * on what the DAO flows emit. These flows are cold, so each collection starts a new request.
 */
package th.co.velravo.rest.client.settings.infodoc.source

import android.util.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import th.co.velravo.rest.client.settings.infodoc.source.local.InfoDocDao
import th.co.velravo.rest.client.settings.infodoc.source.remote.InfoDocRemoteDataSource
import th.co.velravo.rest.client.settings.infodoc.viewmodel.InfoUiState
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.client.utils.Result
import th.co.velravo.rest.model.infodoc.InfoDocument
import th.co.velravo.rest.model.infodoc.InfoDocumentRequest
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Dependencies are injected, and no state is kept between calls; every flow creates its own
 * deferred, so concurrent collections do not share results.
 */
class InfoDocRepository @Inject constructor(
        private val localDataSource: InfoDocDao,
        private val remoteDataSource: InfoDocRemoteDataSource,
        private val errorMessageHandler: APIErrorMessageHandler
) {

    /**
     * With isRemote true, the flow makes one remote fetch, refreshes the cache and emits a single
     * InfoUiState, either with items or with an error message. With isRemote false, it keeps
     * emitting a state for every local change until the collector is cancelled.
     */
    suspend fun geInfoDocuments(isRemote: Boolean,
                                account: UserAccount,
                                compositeDisposable: CompositeDisposable
    ) = flow {
        if (isRemote) {
            // The deferred turns the Rx success and error callbacks into one suspending result.
            // The request starts as soon as subscribe runs, before await is reached.
            val deferred = CompletableDeferred<List<InfoDocument>>()
            compositeDisposable.add(
                    remoteDataSource.getInfoDocuments(account.userAccountId, arrayListOf())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                    { result ->
                                        deferred.complete(result)
                                    },
                                    { error ->
                                        deferred.completeExceptionally(error)
                                    }
                            )
            )
            try {
                // Suspends until a callback completes the deferred; if the error callback fired,
                // await rethrows that error here.
                val result = deferred.await()
                // The local table is replaced before the state is emitted. Any exception from this
                // write also lands in the catch below, but because the deferred completed
                // normally, no error state is emitted for it.
                deleteAndInsertNewLocalData(result)
                emit(InfoUiState(
                        items = result,
                        isLoading = false))
            } catch (e: Exception) {
                // An exception while the deferred is still incomplete, such as cancellation of the
                // collector, is rethrown so that cancellation propagates instead of becoming an
                // error state.
                if (!deferred.isCompleted) throw e
                // Only a failure that actually completed the deferred is reported. For example, a
                // network error from the Rx stream yields a message built from the class name
                // "InfoDocRepository" and that error.
                deferred.getCompletionExceptionOrNull()?.let {
                    emit(
                            InfoUiState(
                                    isLoading = false,
                                    errorMessage = errorMessageHandler.genericServiceErrorMessageHandler(
                                            this@InfoDocRepository.javaClass.simpleName,
                                            it
                                    )
                            )
                    )
                }
            }

        } else {
            // This collect does not return until the collector is cancelled, so the else branch
            // never completes on its own.
            localDataSource.observeAll().collect {
                emit(InfoUiState(items = it, isLoading = false))
            }
        }
    }

    /**
     * Relays the DAO flow for one id unchanged; no remote call is made and no loading or error
     * wrapping is applied.
     */
    suspend fun getInfoDocById(id: String) = flow {
        localDataSource.getById(id).collect {
            emit(it)
        }
    }

    /**
     * Uploads a new document together with its file and emits exactly one Result: Success with the
     * created InfoDocument, or Error with a handled message. The local table is not updated.
     */
    suspend fun createInfoDocument(
            account: UserAccount,
            compositeDisposable: CompositeDisposable,
            file: File,
            infoDocument: InfoDocumentRequest
    ) = flow {
        val deferred = CompletableDeferred<InfoDocument>()
        compositeDisposable.add(
                remoteDataSource.createInfoDocument(
                        account.userAccountId,
                        infoDocument,
                        file)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { result ->
                                    deferred.complete(result)
                                },
                                { error ->
                                    deferred.completeExceptionally(error)
                                }
                        )
        )
        try {
            val result = deferred.await()
            // The success value is emitted before logging, so the log line runs only after the
            // collector has processed the emission.
            emit(Result.Success(result))
            Log.d("InfoDoc", result.toString())
        } catch (e: Exception) {
            if (!deferred.isCompleted) throw e
            deferred.getCompletionExceptionOrNull()?.let {
                emit(
                        Result.Error(
                                errorMessageHandler.genericServiceErrorMessageHandler(
                                        this@InfoDocRepository.javaClass.simpleName,
                                        it
                                )
                        )
                )
            }
        }
    }

    /**
     * Runs on Dispatchers.IO so the DAO writes stay off the collector's thread. Delete must come
     * before insert, otherwise the fresh rows would be wiped. An empty result leaves the table
     * empty.
     */
    private suspend fun deleteAndInsertNewLocalData(result: List<InfoDocument>) {
        withContext(Dispatchers.IO) {
            localDataSource.deleteAll()
            localDataSource.insertAll(result)
        }
    }

    /**
     * Same await-and-wrap pattern as createInfoDocument, keyed by infoId. The file may be null and
     * is passed to the remote source as it is.
     */
    suspend fun updateInfoDocument(account: UserAccount,
                                   compositeDisposable: CompositeDisposable,
                                   infoId: Int,
                                   infoDocument: InfoDocumentRequest,
                                   file: File?) = flow {
        val deferred = CompletableDeferred<InfoDocument>()
        compositeDisposable.add(
                remoteDataSource.updateInfoDocument(
                        account.userAccountId,
                        infoId,
                        infoDocument,
                        file)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { result ->
                                    deferred.complete(result)
                                },
                                { error ->
                                    deferred.completeExceptionally(error)
                                }
                        )
        )
        try {
            val result = deferred.await()
            emit(Result.Success(result))
            Log.d("InfoDoc", result.toString())
        } catch (e: Exception) {
            if (!deferred.isCompleted) throw e
            deferred.getCompletionExceptionOrNull()?.let {
                emit(
                        Result.Error(
                                errorMessageHandler.genericServiceErrorMessageHandler(
                                        this@InfoDocRepository.javaClass.simpleName,
                                        it
                                )
                        )
                )
            }
        }
    }

    /**
     * Sends all ids in listId in one remote call and emits the raw ResponseBody as Success. The
     * local table is left unchanged, so a later remote list fetch is what removes the rows
     * locally.
     */
    suspend fun deleteInfoDocument(account: UserAccount,
                                   compositeDisposable: CompositeDisposable,
                                   listId: ArrayList<Int>) = flow {
        val deferred = CompletableDeferred<ResponseBody>()
        compositeDisposable.add(
                remoteDataSource.deleteInfoDocument(
                        account.userAccountId,
                        listId
                )
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { result ->
                                    deferred.complete(result)
                                },
                                { error ->
                                    deferred.completeExceptionally(error)
                                }
                        )
        )
        try {
            val result = deferred.await()
            emit(Result.Success(result))
            Log.d("InfoDoc", result.toString())
        } catch (e: Exception) {
            if (!deferred.isCompleted) throw e
            deferred.getCompletionExceptionOrNull()?.let {
                emit(
                        Result.Error(
                                errorMessageHandler.genericServiceErrorMessageHandler(
                                        this@InfoDocRepository.javaClass.simpleName,
                                        it
                                )
                        )
                )
            }
        }
    }

    /**
     * Emits the downloaded ResponseBody as Success for the collector to read.
     */
    suspend fun downLoadAttachment (account: UserAccount,
                                    compositeDisposable: CompositeDisposable,
                                    attachmentId: Int
    ) = flow {
        val deferred = CompletableDeferred<ResponseBody>()
        compositeDisposable.add(
                remoteDataSource.downLoadAttachment (
                        account.userAccountId,
                        attachmentId
                )
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { result ->
                                    deferred.complete(result)
                                },
                                { error ->
                                    deferred.completeExceptionally(error)
                                }
                        )
        )
        try {
            val result = deferred.await()
            emit(Result.Success(result))
            Log.d("InfoDoc", result.toString())
        } catch (e: Exception) {
            if (!deferred.isCompleted) throw e
            deferred.getCompletionExceptionOrNull()?.let {
                emit(
                        Result.Error(
                                errorMessageHandler.genericServiceErrorMessageHandler(
                                        this@InfoDocRepository.javaClass.simpleName,
                                        it
                                )
                        )
                )
            }
        }
    }
}
