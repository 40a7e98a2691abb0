/*
 * Shows an hour and minute picker, prefilled from a duration text, and reports the choice through
 * callbacks. onCreate inflates the binding, and onCreateView gives its root to a dialog with a
 * transparent, untitled window. onViewCreated then sets the pickers' ranges and starting values
 * from viewText, and wires the two buttons. Callers set onOkSaveListener and onCloseClickListener
 * before the dialog shows; each button runs its callback and then dismisses.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.dialog

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import de.miverix.android.databinding.TimePickerDialogBinding

class TimePickerDialog(val headText:String,val viewText:String,val maxHour:Int) : DialogFragment() {
    // The fragment manager rebuilds a shown picker with this constructor after recreation. Its
    // title, value and listeners are gone then, so onCreate closes it again.
    constructor() : this("", "", 0)

    private lateinit var binding: TimePickerDialogBinding
    /**
     * Gets the picker values at the moment save is tapped; the empty default lets the dialog close
     * even when no caller sets it.
     */
    var onOkSaveListener: (hour: Int, minute: Int) -> Unit = { _, _ -> }
    var onCloseClickListener: () -> Unit = { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TimePickerDialogBinding.inflate(layoutInflater)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val displayMetrics = Resources.getSystem().displayMetrics
        // The width comes from the system display metrics, not from the host window.
        val width = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels).width()
        // The dialog takes 80 percent of that width, so 1080 px becomes 864 px, and its height
        // follows the content.
        val mWidth = (80F / 100) * width
        dialog?.window?.setLayout(mWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    private fun initView(){
        binding.titleTextview.text = headText
        binding.numberHourPicker.minValue = 0
        // maxHour is the top hour; with the no-argument constructor it is 0, so only hour 0 can be
        // chosen.
        binding.numberHourPicker.maxValue = maxHour
        binding.numberHourPicker.wrapSelectorWheel = true

        binding.numberMinutePicker.minValue = 0
        binding.numberMinutePicker.maxValue = 59
        binding.numberMinutePicker.wrapSelectorWheel = true

        // viewText is either "<n> h", "<n> <unit>" or "<h> h <m> <unit>"
        val sliceList = viewText.split(" ")
        Log.d("making",sliceList.toString())
        // "2 h" sets the hour to 2, "30 min" sets the minute to 30, and "1 h 15 min" sets hour 1
        // and minute 15. Any other word count leaves both at 0, and a count that is not a whole
        // number makes toInt throw.
        if (sliceList.size == 2){
            if(sliceList[1] == "h")
            {
                binding.numberHourPicker.value = sliceList[0].toInt()
            } else
            {
                binding.numberMinutePicker.value = sliceList[0].toInt()
            }
        } else if (sliceList.size == 4){
            binding.numberHourPicker.value = sliceList[0].toInt()
            binding.numberMinutePicker.value = sliceList[2].toInt()
        }
    }

    private fun initListener(){
        binding.saveBtn.setOnClickListener {
            onOkSaveListener.invoke(binding.numberHourPicker.value,binding.numberMinutePicker.value)
            dismiss()
        }

        binding.cancelBtn.setOnClickListener {
            onCloseClickListener.invoke()
            dismiss()
        }
    }

    companion object {
        /**
         * Tag for showing this dialog and finding it through a fragment manager.
         */
        const val TAG = "TimePickerDialog"
    }
}
