/*
 * Builds, shows and returns an AppCompat AlertDialog that holds a caller-supplied view. The nested
 * Builder collects the settings through chainable setters, and build() copies them into a
 * CalendarDialog. It then applies them to the dialog in a fixed order: view and full-screen style,
 * then cancelability, then gravity, and last it shows the dialog.
 */
package th.co.velravo.rest.client.calendar.component

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import de.miverix.android.R

class CalendarDialog private constructor(
    val context: Context,
    val view: View?,
    val gravity: Int?,
    val cancelable: Boolean = true,
    val listener: Any?,
) {
    /**
     * Every setter returns this same Builder, so calls can be chained, and a later call to the
     * same setter replaces the earlier value.
     */
    data class Builder(
        var context: Context,
        var view: View? = null,
        var gravity: Int? = null,
        var cancelable: Boolean = true,
        var listener: Any? = null,
    ) {
        fun context(context: Context) = apply { this.context = context }
        fun view(view: View?) = apply { this.view = view }
        fun gravity(gravity: Int?) = apply { this.gravity = gravity }
        fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun listener(listener: Any?) = apply { this.listener = listener }

        /**
         * Calling build() also shows the dialog, so the caller gets back a dialog that is already
         * visible, and each call opens a new one.
         */
        fun build(): AlertDialog {
            val calendarDialog = CalendarDialog(
                context = context,
                view = view,
                gravity = gravity,
                cancelable = cancelable,
                listener = listener
            )

            val alertDialog = AlertDialog.Builder(
                calendarDialog.context, R.style.full_screen_dialog
            )
                .setView(calendarDialog.view)
                .create()

            // Cancelable defaults to true, so back presses and outside taps close the dialog
            // unless the caller turns that off.
            alertDialog?.setCancelable(calendarDialog.cancelable)

            // When gravity is null, the window keeps the gravity that the dialog style gives it.
            calendarDialog.gravity?.let {
                alertDialog?.window?.setGravity(it)
            }

            alertDialog?.show()

            return alertDialog
        }
    }
}
