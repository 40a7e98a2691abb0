/*
 * Fetches call statistics from the server for the account that is current at the moment of the
 * call. Each call builds a CallStatisticService through ServiceGenerator, keyed by the account id
 * as a string. It then queries with the account's phoneServiceId and the caller's date strings.
 * Callers can swap the account between calls because it is a var.
 */
package th.co.velravo.rest.client.callstatistic.repositpry

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import th.co.velravo.rest.client.callstatistic.model.CallStatistic
import th.co.velravo.rest.client.callstatistic.service.CallStatisticService
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.useraccount.UserAccount

@Singleton
class CallStatisticRemoteDataSource @Inject constructor(
   @ApplicationContext val context: Context,
   var account: UserAccount
) {
   private val accessMutex = Mutex()

   suspend fun getCallStatistic(startDate: String, endDate: String): CallStatistic {
      // Concurrent callers queue here, so only one request runs at a time; the finally block
      // releases the lock even when the request throws.
      accessMutex.lock()
      try {
         val service = ServiceGenerator.createService(
            context,
            CallStatisticService::class.java,
            account.userAccountId.toString()
         )
         return service.getCallStatistic(account.phoneServiceId, startDate, endDate)
      } finally {
         accessMutex.unlock()
      }
   }
}
