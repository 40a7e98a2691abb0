/*
 * Compound LinearLayout that inflates the calendar hint layout and shows a text and an icon. The
 * card, the main layout and the view itself all report taps as the same onHintViewClicked event to
 * one listener, which the caller attaches.
 */
package th.co.velravo.rest.client.calendar.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import de.miverix.android.databinding.CalendarHintViewBinding

class HintView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: CalendarHintViewBinding

    private var listener: HintViewActionListener? = null

    init {
        binding = CalendarHintViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        initListener()
    }

    private fun initListener() {
        // The same callback is wired on three levels, so a tap on the card, on the inner layout or
        // on the outer view reports the same event.
        binding.cardView.setOnClickListener {
            listener?.onHintViewClicked()
        }

        binding.mainLayout.setOnClickListener {
            listener?.onHintViewClicked()
        }

        setOnClickListener {
            listener?.onHintViewClicked()
        }
    }

    fun setHintText(title: String) {
        binding.hintTextView?.text = title
    }

    fun setIcon(drawable: Drawable) {
        // The drawable is set as the button drawable of iconImage, not as an image source.
        binding.iconImage?.buttonDrawable = drawable
    }

    /**
     * Only one listener is kept, and until one is set, taps do nothing.
     */
    fun setListener(listener: HintViewActionListener) {
        this.listener = listener
    }

    interface HintViewActionListener {
        fun onHintViewClicked()
    }
}
