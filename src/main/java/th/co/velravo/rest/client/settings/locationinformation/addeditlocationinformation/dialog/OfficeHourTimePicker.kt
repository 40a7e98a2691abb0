/*
 * Shows a Material alert dialog with a 24-hour time picker for choosing an office-hour time. The
 * constructor builds the dialog at once and seeds the picker with the given hour and minute. As
 * the user changes the time, the picker's changes are copied into those fields. On OK, the picker
 * is read again and the time is passed to the listener. Every close, including after OK or Cancel,
 * reports onDismiss.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.dialog

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R
import de.miverix.android.calls.ui.MyTimePicker
import de.miverix.android.common.utils.KeyboardUtil
import de.miverix.android.databinding.DialogOfficeHourTimePickerBinding
import org.joda.time.DateTime

class OfficeHourTimePicker(
    private val context: Context,
    var hourOfDay: Int,
    var minute: Int
) : TimePicker.OnTimeChangedListener {
    /**
     * The listener is read only when a button is pressed or the dialog closes, so it can be set
     * any time after construction.
     */
    interface OfficeHourTimePickerListener {
        fun onPositive(
            hourOfDay: Int,
            minute: Int
        )

        fun onDismiss()
    }

    private lateinit var binding: DialogOfficeHourTimePickerBinding
    private var materialDialog: AlertDialog? = null
    var timePicker: MyTimePicker? = null
    var listener: OfficeHourTimePickerListener? = null

    init {
        initDialog()
    }

    private fun initDialog() {
        if (context == null) return

        binding = DialogOfficeHourTimePickerBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        materialDialog = MaterialAlertDialogBuilder(context)
            .setView(binding.root)
            .setNegativeButton(R.string.cancel) { dialog, s ->
                dismiss()
            }
            .setPositiveButton(R.string.ok) { dialog, s ->
                timePicker?.let {
                    // The picker is read directly here because onTimeChanged skips updates while
                    // the soft keyboard is visible, so typed times still reach onPositive.
                    hourOfDay = it.hour
                    minute = it.minute
                }
                listener?.onPositive(hourOfDay, minute)
            }
            .setOnDismissListener {
                listener?.onDismiss()
            }
            .create()

        timePicker = binding.pickerStartTime
        timePicker?.setIs24HourView(true)
        // The listener is attached only after these seeding assignments, so they do not go through
        // onTimeChanged.
        timePicker?.hour = hourOfDay
        timePicker?.minute = minute
        timePicker?.setOnTimeChangedListener(this)
    }

    /**
     * When the context is an Activity with the soft keyboard showing, the stored time is left
     * unchanged. Otherwise each change, such as to 9:30, overwrites hourOfDay and minute.
     */
    override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Avoid changing the time at once when using the keyboard mode
        val origTime: DateTime?
        if (context is Activity && KeyboardUtil.isSoftInputVisible(context)) {
            return
        } else {
            origTime = DateTime.now()
                .withHourOfDay(hourOfDay)
                .withMinuteOfHour(minute)
        }
        Log.d("Time", "${hourOfDay}:${minute}")
        this.hourOfDay = hourOfDay
        this.minute = minute
    }

    fun show() {
        // Calling show repeatedly does not reshow a dialog that is already visible.
        if (materialDialog?.isShowing == true) return
        materialDialog?.show()
    }

    fun dismiss() {
        materialDialog?.dismiss()
    }
}
