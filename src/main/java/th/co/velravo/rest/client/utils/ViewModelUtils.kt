/*
 * Builds an employee list repository from a local data source over the app database's employee
 * contact DAO, a remote data source over an employee service created for the given account, and an
 * API error handler.
 */
package th.co.velravo.rest.client.utils

import android.content.Context

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.settings.employeelist.source.EmployeeListRepository
import th.co.velravo.rest.client.settings.employeelist.source.local.EmployeeLocalDataSource
import th.co.velravo.rest.client.settings.employeelist.source.remote.EmployeeRemoteDataSource
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.service.employee.EmployeeService

class ViewModelUtils {
    companion object {
        /**
         * Each call builds new data sources and a new repository; nothing is cached here.
         */
        fun provideEmployeeRepository(context: Context, userAccount: UserAccount): EmployeeListRepository {
            val database = AppDatabase.getInstance(context.applicationContext)
            val service = ServiceGenerator.createService(
                context,
                EmployeeService::class.java,
                userAccount.userAccountId.toString()
            )
            // Both lazy values are read right away in the constructor call below, so neither data
            // source is actually deferred.
            val localDataSource = lazy { EmployeeLocalDataSource(database.employeeContactDao()) }
            val remoteDataSource =lazy { EmployeeRemoteDataSource(service) }
            val apiErrorHandler = APIErrorMessageHandler.getInstance(context)
            return EmployeeListRepository(
                localDataSource.value,
                remoteDataSource.value,
                apiErrorHandler
            )
        }
    }
}
