/*
 * Open Material card variant of the upselling banner with its own background drawable. It shares
 * the UpSellingCustom attributes, setter methods and dialog flow: construction inflates the
 * binding, applies the XML texts and styling, then wires the request button. The button builds an
 * UpSellingDialogFragment from the onboarding flag, feature and tracking menu stored by
 * setInitVariable, and shows it on the stored FragmentManager, so that method has to run first.
 * Because the class is open, it can be subclassed, and subclasses run this same init order when
 * constructed.
 */
package th.co.velravo.rest.client.upselling

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.card.MaterialCardView
import de.miverix.android.R
import de.miverix.android.databinding.ViewSettingUpSellingCustomBinding

open class SettingUpSellingCustom @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.adevinta.leku.R.attr.materialCardViewStyle)
    : MaterialCardView(context, attrs, defStyleAttr) {

    private lateinit var menuName: TrackingMenuName
    private lateinit var fragmentManager: FragmentManager
    private var isOnboarding: Boolean = false
    var onSendClicked: (message: String) -> Unit = {}
    lateinit var binding: ViewSettingUpSellingCustomBinding
    lateinit var featureName: FeatureName


    private var isShowContentFeature = false
    private var canShowIcon = true

    private var headerText: String = ""
    private var descriptionText: String = ""
    private var dialogHeaderText: String = ""
    private var dialogDescriptionText: String = ""

    init {

        // Inflating with attachToRoot true puts the layout inside this card, which must happen
        // before initView writes to the binding.
        binding = ViewSettingUpSellingCustomBinding.inflate(LayoutInflater.from(context), this, true)
        setBackgroundDrawable(context.getDrawable(R.drawable.round_cornor_dot_up_selling))
        initAttribute(attrs)
        initView()
        initListener()
    }

    private fun initAttribute(attributeSet: AttributeSet?) {
        // A null AttributeSet skips all styling and leaves every text empty until a setter is
        // called.
        attributeSet?.let {

            val typedArray = context.obtainStyledAttributes(it, R.styleable.UpSellingCustom)

            try {
                // orEmpty turns a missing string attribute into an empty string, so the text
                // fields are never null.
                headerText = typedArray.getString(R.styleable.UpSellingCustom_obaUSHeaderText).orEmpty()
                descriptionText = typedArray.getString(R.styleable.UpSellingCustom_obaUSDescriptionText).orEmpty()
                dialogHeaderText = typedArray.getString(R.styleable.UpSellingCustom_obaUSDialogHeaderText).orEmpty()
                dialogDescriptionText = typedArray.getString(R.styleable.UpSellingCustom_obaUSDialogDescriptionText).orEmpty()
                // Defaults are the card's current values, so only attributes present in the XML
                // change radius, stroke or elevation. Elevation falls back to the view's elevation
                // but is written as cardElevation.
                val cornorRadius = typedArray.getDimension(R.styleable.UpSellingCustom_obaUscornerRadius, this.radius)
                val strokeWidthIasif = typedArray.getDimension(R.styleable.UpSellingCustom_obaUsstrokeWidth, this.strokeWidth.toFloat())
                val strokeColorIasif = typedArray.getColor(R.styleable.UpSellingCustom_obaUsstrokeColor, this.strokeColor)
                val cornorElevationIasif = typedArray.getDimension(R.styleable.UpSellingCustom_obaEUscardElevation, this.elevation)
                this.radius = cornorRadius
                this.cardElevation = cornorElevationIasif
                this.setStrokeColor(strokeColorIasif)
                this.strokeWidth = strokeWidthIasif.toInt()

            } finally {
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
        // GONE rather than INVISIBLE, so a hidden icon gives up its space in the layout.
        binding.iconHead.visibility = if(canShowIcon) View.VISIBLE else View.GONE
    }

    private fun initListener() {
        binding.requestExtensionButton.setOnClickListener {
            val upSellingDialogFragment = UpSellingDialogFragment(context, isOnboarding, featureName, menuName)
            upSellingDialogFragment.show(fragmentManager, "UpSellingDialogFragment")

        }
    }

    fun setHeaderText(text: String) {
        headerText = text
        // The field and the view are updated together so the stored text matches what is shown.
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
