/*
 * Material card that shows an upselling header and description. When its request button is tapped,
 * it builds an UpSellingDialogFragment from the values passed to setInitVariable and shows it.
 * Texts and card styling are first read from the UpSellingCustom XML attributes during
 * construction, and the public setters can replace the visible texts afterwards. Callers must call
 * setInitVariable before the button can be tapped, because the click handler reads lateinit fields
 * that only that method assigns.
 */
package th.co.velravo.rest.client.upselling

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.card.MaterialCardView
import de.miverix.android.R
import de.miverix.android.databinding.ViewObaUpSellingCustomBinding

class OBAUpsellingCustom @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.adevinta.leku.R.attr.materialCardViewStyle)
    : MaterialCardView(context, attrs, defStyleAttr) {

    private lateinit var menuName: TrackingMenuName
    private lateinit var fragmentManager: FragmentManager
    private var isOnboarding: Boolean = false
    var onSendClicked: (message: String) -> Unit = {}
    lateinit var binding: ViewObaUpSellingCustomBinding
    lateinit var featureName: FeatureName


    private var isShowContentFeature = false
    private var canShowIcon = true

    private var headerText: String = ""
    private var descriptionText: String = ""
    private var dialogHeaderText: String = ""
    private var dialogDescriptionText: String = ""

    init {

        // The binding is inflated into this card before anything else, since initView and
        // setShowIcon write through it.
        binding = ViewObaUpSellingCustomBinding.inflate(LayoutInflater.from(context), this, true)
        setBackgroundDrawable(context.getDrawable(R.drawable.round_corner_stroke_bg))
        // Attributes are read before initView so the XML header and description are what the first
        // layout shows.
        initAttribute(attrs)
        initView()
        initListener()
    }

    private fun initAttribute(attributeSet: AttributeSet?) {
        // With no AttributeSet, as when the card is built from code, everything here is skipped:
        // texts stay empty and the card keeps its theme style.
        attributeSet?.let {

            val typedArray = context.obtainStyledAttributes(it, R.styleable.UpSellingCustom)

            try {
                headerText = typedArray.getString(R.styleable.UpSellingCustom_obaUSHeaderText) ?: ""
                descriptionText = typedArray.getString(R.styleable.UpSellingCustom_obaUSDescriptionText) ?: ""
                dialogHeaderText = typedArray.getString(R.styleable.UpSellingCustom_obaUSDialogHeaderText) ?: ""
                dialogDescriptionText = typedArray.getString(R.styleable.UpSellingCustom_obaUSDialogDescriptionText) ?: ""
                // Each fallback is the card's current value, so an attribute left out of the XML
                // leaves that property unchanged.
                val cornorRadius = typedArray.getDimension(R.styleable.UpSellingCustom_obaUscornerRadius, this.radius)
                val strokeWidthIasif = typedArray.getDimension(R.styleable.UpSellingCustom_obaUsstrokeWidth, this.strokeWidth.toFloat())
                val strokeColorIasif = typedArray.getColor(R.styleable.UpSellingCustom_obaUsstrokeColor, this.strokeColor)
                val cornorElevationIasif = typedArray.getDimension(R.styleable.UpSellingCustom_obaEUscardElevation, this.elevation)
                this.radius = cornorRadius
                this.cardElevation = cornorElevationIasif
                this.setStrokeColor(strokeColorIasif)
                // The width is read as a float dimension and truncated, so 1.5px becomes a 1px
                // stroke.
                this.strokeWidth = strokeWidthIasif.toInt()

            } finally {
                // Recycling in finally returns the TypedArray even if a read above throws.
                typedArray.recycle()
            }

        }
    }


    private fun initView(){
        binding.upSellingHeader.text = headerText
        binding.upSellingDescription.text = descriptionText
    }

    fun setShowIcon(canShowIcon: Boolean){
        this.canShowIcon = canShowIcon
        binding.iconHead.visibility = if(canShowIcon) View.VISIBLE else View.GONE
    }

    private fun initListener() {
        binding.requestExtensionButton.setOnClickListener {
            // featureName, menuName and fragmentManager are lateinit, so a tap before
            // setInitVariable throws UninitializedPropertyAccessException.
            val upSellingDialogFragment = UpSellingDialogFragment(context, isOnboarding, featureName, menuName)
            upSellingDialogFragment.show(fragmentManager, "UpSellingDialogFragment")
        }
    }

    fun setHeaderText(text: String) {
        headerText = text
        binding.upSellingHeader.text = text
    }

    fun setDescriptionText(text: String) {
        descriptionText = text
        binding.upSellingDescription.text = text
    }

    fun setDialogHeaderText(text: String) {
        dialogHeaderText = text
    }

    fun setDialogDescriptionText(text: String) {
        dialogDescriptionText = text
    }


    fun setInitVariable(fragmentManager: FragmentManager, isOnboarding: Boolean, featureName: FeatureName, menuName: TrackingMenuName) {
        this.fragmentManager = fragmentManager
        this.isOnboarding = isOnboarding
        this.featureName = featureName
        this.menuName = menuName
    }
}
