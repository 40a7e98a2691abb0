package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * The outer class holds no state and only groups view holders. The nested class is not inner, so
 * it keeps no reference to an outer instance.
 */
class UpgradeAccountViewHolder {

    // Keeps references to the views of the upgrade-account pricing cards and exposes them
    // through plain property accessors.
    class UpgradeAccountStepper4(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The constructor assigns none of these properties. Each must be set before its first
         * read, or Kotlin throws UninitializedPropertyAccessException. RecyclerView reuses a
         * holder for other positions, so the checked state, text and visibility set on these views
         * carry over unless each bind sets them again.
         */
        lateinit var cardPro: MaterialCardView
        lateinit var cardSmart: MaterialCardView

        lateinit var layoutBeginnerActive: LinearLayout
        lateinit var layoutStandardActive: LinearLayout
        lateinit var layoutProActive: LinearLayout
        lateinit var layoutSmartActive: LinearLayout

        lateinit var layoutBeginnerInactive: LinearLayout
        lateinit var layoutStandardInactive: LinearLayout
        lateinit var layoutProInactive: LinearLayout
        lateinit var layoutSmartInactive: LinearLayout

        lateinit var layoutTwentyFour: FlexboxLayout
        lateinit var checkboxTwentyFour: MaterialCheckBox
        lateinit var layoutOnlineFax: FlexboxLayout
        lateinit var checkboxOnlineFax: MaterialCheckBox

        lateinit var beginnerBg: ImageView

        lateinit var layoutBeginner: LinearLayout
        lateinit var standardBg: ImageView
        lateinit var layoutStandard: LinearLayout
        lateinit var proBg: ImageView
        lateinit var layoutPro: LinearLayout
        lateinit var smartBg: ImageView

        lateinit var saveBtn: MaterialButton

        lateinit var verticalLine: View

        lateinit var textAddOnTwentyFour: TextView
        lateinit var textAddOnOnlineFax: TextView
        lateinit var textPriceActiveBeginner: TextView
        lateinit var textPriceInactiveBeginner: TextView
        lateinit var textPriceActiveStandard: TextView
        lateinit var textPriceInactiveStandard: TextView
        lateinit var textPriceActivePro: TextView
        lateinit var textPriceInactivePro: TextView
        lateinit var textPriceAddOnTwentyFour: TextView
        lateinit var textPriceAddOnOnlineFax: TextView

        /**
         * The active and inactive radio buttons for each plan are separate views. Nothing here
         * keeps them mutually exclusive, so any grouping has to be done where they are bound.
         */
        lateinit var radioActiveBeginner: RadioButton
        lateinit var radioInactiveBeginner: RadioButton
        lateinit var radioActiveStandard: RadioButton
        lateinit var radioInactiveStandard: RadioButton

        lateinit var radioActivePro: RadioButton
        lateinit var radioInactivePro: RadioButton

        lateinit var radioActiveSmart: RadioButton
        /**
         * The casing differs from the other inactive buttons, so a search for "radioInactive" will
         * not find this one.
         */
        lateinit var radioInActiveSmart: RadioButton

        lateinit var layoutTwentyFourProSelected: RelativeLayout
        lateinit var layoutTwentyFourProUnselect: FlexboxLayout

        lateinit var textPriceDetailBeginner: TextView
        lateinit var textPriceDetailStandard: TextView
        lateinit var textPriceDetailPro: TextView
        lateinit var textPriceDetailSmart: TextView

        lateinit var textBeginnerCallProcessing: TextView
        lateinit var textBeginnerStartedMinute: TextView
        lateinit var textBeginnerMonthly: TextView

        lateinit var textStandardCallProcessing: TextView
        lateinit var textStandardStartedMinute: TextView
        lateinit var textStandardMonthly: TextView

        lateinit var textProCallProcessing: TextView
        lateinit var textProStartedMinute: TextView
        lateinit var textProMonthly: TextView

        lateinit var textMonthFreeActiveBeginner: TextView
        lateinit var textMonthFreeInactiveBeginner: TextView
        lateinit var textMonthFreeActiveStandard: TextView
        lateinit var textMonthFreeInactiveStandard: TextView

    }

}
