/*
 * Reports the outcome of disabling call forwarding by hiding the loading background and showing a
 * success or error message on the fragment.
 */
package th.co.velravo.rest.client.forwarding.automatic

import android.os.Build
import android.view.View
import de.miverix.android.R

internal class DisableCallForwardingResult(private val fragment: ForwardingAutomaticFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // Below API 26 nothing happens at all, so the loading background stays visible and no
        // message appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // View changes are posted to the main-thread executor so they run on the UI thread
            // whichever thread invokes this callback.
            fragment.appExecutors.mainThread.execute {
                fragment.binding.layoutLoadingBg.visibility = View.GONE
                if (result) {
                    fragment.showMessage(fragment.requireContext().getString(R.string.deativated_forward_number))
                } else {
                    fragment.showMessage(fragment.requireContext().getString(R.string.forward_number_error))
                }
            }
        }
    }
}
