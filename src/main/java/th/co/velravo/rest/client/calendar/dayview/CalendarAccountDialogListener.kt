/*
 * Handles the two buttons of the add-calendar-account dialog: the positive one opens the
 * call-handling calendar settings screen for the fragment's user account, and the negative one
 * replaces the dialog with a top-aligned hint whose click goes to CalendarAccountHintListener.
 * Both end the feature tips, and both dismiss through a shared Ref.ObjectRef, so the dialog
 * dismissed is whichever one is current.
 */
package th.co.velravo.rest.client.calendar.dayview

import android.content.Context
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import de.miverix.android.R
import kotlin.jvm.internal.Ref
import th.co.velravo.rest.client.calendar.component.CalendarDialog
import th.co.velravo.rest.client.calendar.component.DialogView
import th.co.velravo.rest.client.calendar.component.HintView
import th.co.velravo.rest.client.calendar.setting.callhandling.CallHandlingCalendarActivity

class CalendarAccountDialogListener(private val dialog: Ref.ObjectRef<AlertDialog?>, private val fragment: DayViewFragment, private val context: Context) : DialogView.DialogViewActionListener {
    override fun onPositiveButtonClicked() {
        dialog.element?.dismiss()
        fragment.startActivity(CallHandlingCalendarActivity.newIntent(context, fragment.userAccount, true))
        fragment.finishFeatureTips()
    }

    override fun onNegativeButtonClicked() {
        dialog.element?.dismiss()
        fragment.finishFeatureTips()

        val hintView = HintView(context)
        hintView.setHintText(context.getString(R.string.add_calendar_account_hint_text))
        hintView.setListener(CalendarAccountHintListener(dialog, fragment))

        // Overwriting element makes this hint dialog the one that later dismiss calls through the
        // shared holder reach, including the hint listener's.
        dialog.element = CalendarDialog.Builder(context)
                .view(hintView)
                .gravity(Gravity.TOP)
                .build()
    }
}
