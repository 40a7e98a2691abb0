/*
 * Compound LinearLayout that inflates the share-calendar dialog layout into itself and exposes
 * setters for the title and button text. Taps on the negative and positive buttons go to a single
 * DialogViewActionListener, which the caller attaches after construction.
 */
package th.co.velravo.rest.client.calendar.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import de.miverix.android.databinding.ShareCalendarDialogViewBinding

class DialogView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ShareCalendarDialogViewBinding

    private var listener: DialogViewActionListener? = null

    init {
        // The third argument, attachToRoot = true, adds the inflated views as children of this
        // layout, so no separate addView call is needed.
        binding = ShareCalendarDialogViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        initListener()
    }

    private fun initListener() {
        // The listener is read when the click happens, so calling setListener after init still
        // takes effect. Until a listener is set, clicks are ignored.
        binding.negativeButton?.setOnClickListener {
            listener?.onNegativeButtonClicked()
        }

        binding.positiveButton?.setOnClickListener {
            listener?.onPositiveButtonClicked()
        }
    }

    fun setTitle(title: String) {
        binding.titleTextView?.text = title
    }

    fun setNegativeButtonTitle(title: String) {
        binding.negativeButton?.text = title
    }

    fun setPositiveButtonTitle(title: String) {
        binding.positiveButton?.text = title
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setListener(listener: DialogViewActionListener) {
        this.listener = listener
    }

    interface DialogViewActionListener {
        fun onNegativeButtonClicked()
        fun onPositiveButtonClicked()
    }
}
