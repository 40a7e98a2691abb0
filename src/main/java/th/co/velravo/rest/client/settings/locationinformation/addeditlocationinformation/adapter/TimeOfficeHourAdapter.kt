/*
 * Lists open and close time pairs for office hours in a BaseAdapter and inflates a new row on each
 * getView call. Each row shows the stored times and any stored error text. When either field gains
 * focus, the listener is asked to show a picker seeded from the current value. The picker's
 * callback writes the chosen time back into the shared list. The close icon removes the row from
 * that list, redraws, and then tells the listener.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import de.miverix.android.R

import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.TimeOfficeHourModel

/**
 * The caller's list is edited here directly by picks and removals.
 */
class TimeOfficeHourAdapter(
    private val context: Context,
    var times: MutableList<TimeOfficeHourModel>
) : BaseAdapter() {

    var actionListener: TimeOfficeActionListener? = null

    override fun getCount(): Int {
        return times.size
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.locaiton_ofiice_hour_time_input, parent, false)

        val openTimeInputText = view.findViewById<TextInputEditText>(R.id.open_time_input_text)
        val openTimeInputLayout = view.findViewById<TextInputLayout>(R.id.open_time_input_layout)

        val closeTimeInputText = view.findViewById<TextInputEditText>(R.id.close_time_input_text)
        val closeTimeInputLayout = view.findViewById<TextInputLayout>(R.id.close_time_input_layout)

        val icCloseImageId = view.findViewById<ImageView>(R.id.ic_close)

        openTimeInputText.setText(times[position].open)
        closeTimeInputText.setText(times[position].close)

        // Errors live on the model, so they are applied again each time the row is redrawn.
        if (times[position].errorOpen != null)
            openTimeInputLayout.error = times[position].errorOpen
        else
            openTimeInputLayout.error = null

        if (times[position].errorClose != null)
            closeTimeInputLayout.error = times[position].errorClose
        else
            closeTimeInputLayout.error = null

        openTimeInputText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Times are read as "HH:MM", so "08:30" gives hour 8 and minute 30, and "--:--"
                // gives 0 and 0. Each value must contain a colon, because time[1] is read.
                val time = times[position].open.split(":")
                actionListener?.onClickPickerOpen(
                    hour = if (time[0] == "--") 0 else time[0].toInt(),
                    minute = if (time[1] == "--") 0 else time[1].toInt()
                ) {
                    // Any new pick clears both the open and close errors, in the model and on
                    // screen.
                    times[position].open = it
                    times[position].errorOpen = null
                    times[position].errorClose = null
                    openTimeInputLayout.error = null
                    closeTimeInputLayout.error = null
                    openTimeInputText.setText(times[position].open)
                    // Dropping focus lets the next tap gain focus again, which opens the picker
                    // again. The listener only acts when focus is gained.
                    openTimeInputText.clearFocus()
                }
            }
        }

        closeTimeInputText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val time = times[position].close.split(":")
                actionListener?.onClickPickerClose(
                    hour = if (time[0] == "--") 0 else time[0].toInt(),
                    minute = if (time[1] == "--") 0 else time[1].toInt()
                ) {
                    times[position].close = it
                    times[position].errorOpen = null
                    times[position].errorClose = null
                    openTimeInputLayout.error = null
                    closeTimeInputLayout.error = null
                    closeTimeInputText.setText(times[position].close)
                    closeTimeInputText.clearFocus()
                }
            }
        }

        // Removes the entry at this row's position and redraws the list. The listener is only told
        // after that. With no listener set, the row is still removed.
        icCloseImageId.setOnClickListener {
            times.remove(times[position])
            notifyDataSetChanged()

            actionListener?.onClickClose()
        }

        return view
    }

    interface TimeOfficeActionListener {
        fun onClickPickerOpen(hour: Int, minute: Int, callback: (String) -> Unit)
        fun onClickPickerClose(hour: Int, minute: Int, callback: (String) -> Unit)
        fun onClickClose()
    }

}
