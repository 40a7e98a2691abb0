/*
 * Shows a single date line in an inflated layout, and currentDateText pushes each new value
 * straight into its text view.
 */
package de.miverix.android.calendars.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import de.miverix.android.calendars.databinding.ViewDateHeaderBinding

class DateHeaderView : FrameLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    lateinit var binding: ViewDateHeaderBinding

    /**
     * The initializer stores "" into the backing field without running the setter, so binding is
     * not read before init assigns it.
     */
    var currentDateText: String = ""
        set(value) {
            field = value
            binding.tvDate.text = value
        }

    init {
        binding = ViewDateHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
