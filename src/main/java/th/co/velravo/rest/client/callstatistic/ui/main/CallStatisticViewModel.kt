/*
 * Loads call statistics for a date range and publishes them to the UI as Async state. Construction
 * loads the month ending now. onAccountChanged switches the data source's account, shows Loading
 * and loads that month again. Each load runs in a viewModelScope coroutine and carries a request
 * number, so only the newest load may post its result or error.
 */
package th.co.velravo.rest.client.callstatistic.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import th.co.velravo.rest.client.callstatistic.model.CallStatistic
import th.co.velravo.rest.client.callstatistic.repositpry.CallStatisticRemoteDataSource
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.client.settings.callscenario.Async

class CallStatisticViewModel @Inject constructor(
   private val callStatisticRemoteDataSource: CallStatisticRemoteDataSource
) : ViewModel() {

   /**
    * Dates go to the server as local time to the second, with no zone or milliseconds.
    */
   private val responseFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
   val callStatistic: LiveData<Async<CallStatistic>>
      get() = _callStatistic

   private val _callStatistic = MutableLiveData<Async<CallStatistic>>()

   /**
    * Counts launched loads; a finishing load posts only if it still holds the latest number.
    */
   private var latestRequest = 0

   init {
      val endDate = LocalDateTime.now()
      val startDate = endDate.minusMonths(1)
      getCallStatistic(startDate, endDate)
   }

   fun getCallStatistic(startDate: LocalDateTime?, endDate: LocalDateTime?) {
      viewModelScope.launch {
         // A missing bound skips the load and leaves the current state as it is.
         if (startDate == null || endDate == null) return@launch
         // Example: load A takes 1, then load B takes 2; if A finishes after B, 1 != 2 and A's
         // result is dropped.
         val request = ++latestRequest

         try {
            val result = callStatisticRemoteDataSource.getCallStatistic(
               startDate.toString(responseFormat),
               endDate.toString(responseFormat)
            )
            if (request == latestRequest) _callStatistic.value = Async.Success(result)
         } catch (e: Exception) {
            // A null exception message is posted as the text "null".
            if (request == latestRequest) _callStatistic.value = Async.Error(e.message.toString())
         }
      }
   }

   /**
    * The statistic is asked for the new account from then on (the data source is shared with the
    * dashboard); the month ending now is loaded again.
    */
   fun onAccountChanged(account: UserAccount) {
      callStatisticRemoteDataSource.account = account
      // Loading is set before the new load starts, so the old account's statistic is not shown
      // meanwhile.
      setLoading()
      val endDate = LocalDateTime.now()
      getCallStatistic(endDate.minusMonths(1), endDate)
   }

   fun setLoading() {
      _callStatistic.value = Async.Loading
   }
}
