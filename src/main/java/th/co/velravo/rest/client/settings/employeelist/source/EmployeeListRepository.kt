/*
 * Employee contacts are served as Kotlin Flows by turning RxJava remote calls into suspending
 * awaits and keeping a local copy of remote employee lists. Each remote method subscribes on the
 * io scheduler and adds the subscription to the caller's CompositeDisposable. The success or error
 * callback then completes a CompletableDeferred, which the flow awaits. Outcomes are emitted as
 * Result.Success, or as Result.Error built by the error message handler, and coroutine
 * cancellation is always rethrown. Non-remote list reads and lookups by contact id go only to the
 * local source.
 */
package th.co.velravo.rest.client.settings.employeelist.source

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import th.co.velravo.rest.client.settings.employeelist.source.local.EmployeeLocalDataSource
import th.co.velravo.rest.client.settings.employeelist.source.remote.EmployeeRemoteDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.client.utils.Result
import th.co.velravo.rest.model.employee.EmployeeContact
import th.co.velravo.rest.model.employee.EmployeeContactDTO
import javax.inject.Inject

/**
 * The repository holds no mutable state of its own, and the disposables it fills belong to the
 * caller.
 */
class EmployeeListRepository @Inject constructor (
        private val employeeLocalDataSource: EmployeeLocalDataSource,
        private val employeeRemoteDataSource: EmployeeRemoteDataSource,
        private val errorMessageHandler: APIErrorMessageHandler
) {

    suspend fun getEmployees(
            isRemote: Boolean,
            phoneServiceId: Int,
            compositeDisposable: CompositeDisposable
    ): Flow<Result<List<EmployeeContact>>> = flow {
        if (isRemote) {

            val deferredTask = CompletableDeferred<List<EmployeeContact>>()
            // Fetch the employees from the remote source
            compositeDisposable.add(employeeRemoteDataSource.getEmployees(phoneServiceId)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { deferredTask.complete(it) },
                    { deferredTask.completeExceptionally(it) }
                ))
            try {

                val dataRemote  = deferredTask.await()
                // The delete runs before the insert so that only the latest remote list is stored
                // for this phoneServiceId. If the insert then fails, the removed rows are not
                // restored, and the catch below emits an Error.
                employeeLocalDataSource.deleteEmployees(phoneServiceId)
                employeeLocalDataSource.insertEmployees(dataRemote)
                emit(Result.Success(dataRemote))

            } catch (ex: CancellationException) {
                // Rethrowing lets collector cancellation stop the flow instead of turning it into
                // an Error result.
                throw ex
            } catch (ex: Exception) {
                // Failures of the request are reported below; local cache failures are reported here
                if (deferredTask.getCompletionExceptionOrNull() == null) {
                    emit(Result.Error(errorMessageHandler.genericServiceErrorMessageHandler(this::class.java.simpleName, ex)))
                }
            }
            // Each failure produces one Error. A failed request makes await throw, and the catch
            // above skips it because the deferred holds an exception, so the error is emitted
            // here. A failed local write leaves the deferred completed normally, so this value is
            // null and the catch emits the error instead.
            deferredTask.getCompletionExceptionOrNull()?.let {
                emit(Result.Error(errorMessageHandler.genericServiceErrorMessageHandler(this::class.java.simpleName, it)))
            }

        } else {

            val dataLocal = employeeLocalDataSource.getEmployees(phoneServiceId)
            emit(Result.Success(dataLocal))
        }
    }

    /**
     * The contact is read only from the local source and is emitted once, with no Result wrapper,
     * so any failure reaches the collector as an exception.
     */
    suspend fun getEmployeeByContactId(contactId: Int): Flow<EmployeeContact> = flow {
        val employeeContact = employeeLocalDataSource.getEmployeeByContactId(contactId)
        emit(employeeContact)
    }

    suspend fun createNewEmployeeContact(
            employeeContact: EmployeeContactDTO,
            compositeDisposable: CompositeDisposable
    ): Flow<Result<Int>> = flow {

        val deferredTask = CompletableDeferred<Int>()

        // Call the remote API
        compositeDisposable.add(employeeRemoteDataSource.createEmployee(employeeContact)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { deferredTask.complete(it) },
                { deferredTask.completeExceptionally(it) }
            ))

        // Use await() to get a result or handle an exception
        try {
            val createdEmployeeId  = deferredTask.await()
            emit(Result.Success(createdEmployeeId))

        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) { }
        // This is null after a successful request, so a successful request emits only the Success.
        deferredTask.getCompletionExceptionOrNull()?.let {
            emit(Result.Error(errorMessageHandler.genericServiceErrorMessageHandler(this::class.java.simpleName, it)))
        }

    }

    suspend fun updateEmployeeContact(
            employeeContact: EmployeeContact,
            compositeDisposable: CompositeDisposable
    ):Flow<Result<EmployeeContact>> = flow {

        // The contact must have a non-null id. The id!! below is outside the try, so a null id
        // throws to the collector before any request is made.
        val deferredTask = CompletableDeferred<EmployeeContact>()

        // Call the remote API
        compositeDisposable.add(employeeRemoteDataSource.updateEmployee(employeeContact.id!!, employeeContact)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { deferredTask.complete(it) },
                { deferredTask.completeExceptionally(it) }
            ))

        // Use await() to get a result or handle an exception
        try {
            val updatedEmployee  = deferredTask.await()
            emit(Result.Success(updatedEmployee))

        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) { }
        deferredTask.getCompletionExceptionOrNull()?.let {
            emit(Result.Error(errorMessageHandler.genericServiceErrorMessageHandler(this::class.java.simpleName, it)))
        }
    }

    suspend fun deleteEmployee(
            contactId: Int,
            compositeDisposable: CompositeDisposable
    ): Flow<Result<ResponseBody>> = flow {

        // Only the remote record is deleted, and the raw response body is emitted on success
        // without touching the local source.
        val deferredTask = CompletableDeferred<ResponseBody>()

        // Call the remote API
        compositeDisposable.add(employeeRemoteDataSource.deleteEmployee(contactId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { deferredTask.complete(it) },
                { deferredTask.completeExceptionally(it) }
            ))

        // Use await() to get a result or handle an exception
        try {
            val deleteCompleted  = deferredTask.await()
            emit(Result.Success(deleteCompleted))

        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) { }
        deferredTask.getCompletionExceptionOrNull()?.let {
            emit(Result.Error(errorMessageHandler.genericServiceErrorMessageHandler(this::class.java.simpleName, it)))
        }

    }
}
