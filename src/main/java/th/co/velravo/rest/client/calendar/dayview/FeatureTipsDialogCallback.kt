/*
 * Acts on whether the data is the first view. If it is not, it builds a non-cancelable,
 * top-aligned dialog that asks about adding a calendar account, with yes and not-now buttons
 * handled by CalendarAccountDialogListener. Otherwise it ends the feature tips at once. The new
 * dialog goes into the shared holder that the listeners later dismiss.
 */
package th.co.velravo.rest.client.calendar.dayview

import android.content.Context
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import de.miverix.android.R
import kotlin.jvm.internal.Ref
import th.co.velravo.rest.client.calendar.component.CalendarDialog
import th.co.velravo.rest.client.calendar.component.DialogView

class FeatureTipsDialogCallback(private val context: Context, private val dialog: Ref.ObjectRef<AlertDialog?>, private val fragment: DayViewFragment) : (Boolean) -> Unit {

    override fun invoke(isFirstViewData: Boolean) {
        if (!isFirstViewData) {
            val dialogView = DialogView(context)
            dialogView.setTitle(context.getString(R.string.add_calendar_account_hint_text))
            dialogView.setPositiveButtonTitle(fragment.getString(R.string.yes))
            dialogView.setNegativeButtonTitle(fragment.getString(R.string.share_contacts_not_now_button))
            dialogView.setListener(CalendarAccountDialogListener(dialog, fragment, context))
            dialog.element = CalendarDialog.Builder(context)
                    .view(dialogView)
                    .gravity(Gravity.TOP)
                    .cancelable(false)
                    .build()
        } else {
            fragment.finishFeatureTips()
        }
    }
}
