package th.co.velravo.rest.client.customclass

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import de.miverix.android.R

/**
 * A save button that shows a spinning indicator while its request runs: showLoading() turns the
 * indicator on and the button off, hideLoading() takes the indicator away and gives the button back the state it had. Without a text of its own
 * in the layout it says "Save".
 */
class MaterialProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    private val progressDrawable by lazy {
        IndeterminateDrawable.createCircularDrawable(
            context,
            CircularProgressIndicatorSpec(context, null, 0,
                com.google.android.material.R.style.Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall)
        )
    }

    private var loading = false
    private var enabledBeforeLoading = true

    init {
        if (text.isNullOrEmpty()) setText(R.string.save)
    }

    fun showLoading() {
        if (!loading) enabledBeforeLoading = isEnabled
        loading = true
        isEnabled = false
        icon = progressDrawable
        iconGravity = ICON_GRAVITY_TEXT_START
    }

    fun hideLoading() {
        if (!loading) return
        loading = false
        icon = null
        isEnabled = enabledBeforeLoading
    }
}
