/*
 * Single shared ViewModel that publishes the latest LoggingBody through LiveData. getInstance
 * creates it on first use and returns that same object afterwards, without going through a
 * ViewModelProvider, so no lifecycle owner clears it.
 */
package th.co.velravo.rest.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import th.co.velravo.rest.model.logging.LoggingBody

class LoggingBodyLiveData : ViewModel() {
    companion object {
        private var INSTANCE : LoggingBodyLiveData? = null

        fun getInstance() : LoggingBodyLiveData {
            INSTANCE = when (INSTANCE == null) {
                true -> LoggingBodyLiveData()
                false -> INSTANCE
            }

            return INSTANCE!!
        }
    }

    val currentLog : MutableLiveData<LoggingBody> = MutableLiveData()
}
