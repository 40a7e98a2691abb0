/*
 * Turns a CRUDStatus into its localized message and shows it as a short Snackbar on the given
 * view; the JvmName gives Java callers a CRUDStatusKt class.
 */
@file:JvmName("CRUDStatusKt")

package th.co.velravo.rest.client.settings.callscenario.addedit.model

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R

fun showCRUDStatus(view: View, status: CRUDStatus, context: Context) {
    var message = ""
    // The when covers all three constants, so the empty starting message is always replaced.
    when (status) {
        CRUDStatus.CREATE -> message = context.getString(R.string.add_scenarios)
        CRUDStatus.UPDATE -> message = context.getString(R.string.update_scenarios)
        CRUDStatus.DELETE -> message = context.getString(R.string.delete_scenarios)
    }

    // Snackbar.make searches upward from view for a parent layout, so view must be attached to
    // one.
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
}
