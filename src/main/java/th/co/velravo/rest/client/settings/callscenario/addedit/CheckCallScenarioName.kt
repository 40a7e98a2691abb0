/*
 * Checks a proposed call scenario title through the view model on Dispatchers.IO, then clears or
 * sets the title field's error from the result.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

import android.widget.Toast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

suspend fun CallScenarioAddEditFragment.checkCallScenarioName(input: String) {
	try {
		val response =
			withContext(Dispatchers.IO) { validateCallScenarioName(input) }
		if (response.result == "OK") {
			// Clears the error only for titles of 50 characters or fewer, so a longer title that
			// passes the check keeps whatever error it already had.
			if (input.length < 51) {
				binding.callScenarioTitleLayout.error = null
			}
		} else {
			binding.callScenarioTitleLayout.error = "Duplicate Title"
		}

	} catch (http: HttpException) {
		// An HTTP failure shows a toast and leaves the field error as it was; other exceptions
		// propagate to the caller.
		Toast.makeText(requireContext(), http.localizedMessage ?: "", Toast.LENGTH_SHORT).show()
	}
}
