/*
 * On a hint click, dismisses the dialog currently in the shared holder, then opens the options
 * menu of the fragment's activity if the fragment has one.
 */
package th.co.velravo.rest.client.calendar.dayview

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref
import th.co.velravo.rest.client.calendar.component.HintView

class CalendarAccountHintListener(private val dialog: Ref.ObjectRef<AlertDialog?>, private val fragment: DayViewFragment) : HintView.HintViewActionListener {
    override fun onHintViewClicked() {
        dialog.element?.dismiss()
        val activity: FragmentActivity? = fragment.activity
        activity?.openOptionsMenu()
    }
}
