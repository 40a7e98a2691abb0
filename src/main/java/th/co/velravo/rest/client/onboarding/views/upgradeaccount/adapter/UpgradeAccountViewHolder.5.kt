package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.view.View
import android.widget.FrameLayout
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
import de.miverix.android.R

/**
 * Only a container for nested holder classes. The nested class is not inner, so it holds no
 * reference to an outer instance.
 */
class UpgradeAccountViewHolder {

    //4. Step Item
    class UpgradeAccountStepper4(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * RecyclerView reuses holders across positions, so these flags keep the last bound item's
         * value until a bind resets them. Both start false.
         */
        var isActive = false
        var isDone = false

        /**
         * Four bullet variants for the step indicator. All are found up front so a bind can pick
         * one by visibility.
         */
        var bulletActive: MaterialButton
        var bulletActiveDone: MaterialButton
        var bulletInactive: MaterialButton
        var bulletDone: MaterialButton

        var contentLayout: FrameLayout
        var textLayout: RelativeLayout
        var titleTextView: TextView

        var tariffPlanRecyclerView: RecyclerView

        //Card
        var cardBeginner: MaterialCardView
        var cardStandard: MaterialCardView
        private var cardPro: MaterialCardView
        private var cardSmart: MaterialCardView

        //Card State Layout
        private var layoutBeginnerActive: LinearLayout
        private var layoutStandardActive: LinearLayout
        private var layoutProActive: LinearLayout
        private var layoutSmartActive: LinearLayout

        private var layoutBeginnerInactive: LinearLayout
        private var layoutStandardInactive: LinearLayout
        private var layoutProInactive: LinearLayout
        private var layoutSmartInactive: LinearLayout

        //Card Complete Layout Check
        private var layoutTwentyFour: FlexboxLayout
        private var checkboxTwentyFour: MaterialCheckBox
        private var layoutOnlineFax: FlexboxLayout
        private var checkboxOnlineFax: MaterialCheckBox

        //Card Background
        private var beginnerBg : ImageView
        private var layoutBeginner: LinearLayout
        private var standardBg : ImageView
        private var layoutStandard: LinearLayout
        private var proBg : ImageView
        private var layoutPro: LinearLayout
        /**
         * The smart tier has a background and active/inactive layouts, but no layoutSmart, no
         * price texts and no call-processing detail texts. Code that loops over the four tiers
         * cannot treat them uniformly.
         */
        private var smartBg : ImageView

        private var saveBtn: MaterialButton
        private var verticalLine: View

        //Add On

        private var textAddOnTwentyFour: TextView
        private var textAddOnOnlineFax: TextView

        //Price
        private var textPriceActiveBeginner: TextView
        private var textPriceInactiveBeginner: TextView
        private var textPriceActiveStandard: TextView
        private var textPriceInactiveStandard: TextView
        private var textPriceActivePro: TextView
        private var textPriceInactivePro: TextView

        private var textPriceAddOnTwentyFour: TextView
        private var textPriceAddOnOnlineFax: TextView

        //Radio
        private var radioActiveBeginner: RadioButton
        private var radioInactiveBeginner: RadioButton
        private var radioActiveStandard: RadioButton
        private var radioInactiveStandard: RadioButton
        private var radioActivePro: RadioButton
        private var radioInactivePro: RadioButton
        private var radioActiveSmart: RadioButton
        private var radioInActiveSmart: RadioButton

        //Pro Layout
        private var layoutTwentyFourProSelected: RelativeLayout
        private var layoutTwentyFourProUnselect: FlexboxLayout

        //Text in Detail
        private var textPriceDetailBeginner: TextView
        private var textPriceDetailStandard: TextView
        private var textPriceDetailPro: TextView
        private var textPriceDetailSmart: TextView

        private var textBeginnerCallProcessing: TextView
        private var textBeginnerStartedMinute: TextView
        private var textBeginnerMonthly: TextView

        private var textStandardCallProcessing: TextView
        private var textStandardStartedMinute: TextView
        private var textStandardMonthly: TextView

        private var textProCallProcessing: TextView
        private var textProStartedMinute: TextView
        private var textProMonthly: TextView

        //month free
        private var textMonthFreeActiveBeginner: TextView
        private var textMonthFreeInactiveBeginner: TextView
        private var textMonthFreeActiveStandard: TextView
        private var textMonthFreeInactiveStandard: TextView
        private var textMonthFreeActivePro: TextView
        private var textMonthFreeInactivePro: TextView
        private var textMonthFreeActiveSmart: TextView
        private var textMonthFreeInactiveSmart: TextView

        private var layoutCompleteBg: RelativeLayout

        /**
         * Every view property is declared non-null with no initializer, so each must be assigned
         * here. findViewById searches only this item's subtree. An id missing from the inflated
         * layout makes construction fail rather than a later bind.
         */
        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletActiveDone = itemView.findViewById(R.id.stepperBulletActiveDone)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)

            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            titleTextView = itemView.findViewById(R.id.titleTextView)

            // A nested list inside the step item. Its adapter and layout manager are not set here.
            tariffPlanRecyclerView  = itemView.findViewById(R.id.tariff_plan_recyclerView)

            //Card View
            cardBeginner = itemView.findViewById(R.id.card_beginner)
            cardStandard = itemView.findViewById(R.id.card_standard)
            cardPro = itemView.findViewById(R.id.card_pro)
            cardSmart = itemView.findViewById(R.id.card_smart)

            //Card State Layout
            layoutBeginnerActive = itemView.findViewById(R.id.layout_beginner_active)
            layoutStandardActive = itemView.findViewById(R.id.layout_standard_active)
            layoutProActive = itemView.findViewById(R.id.layout_pro_active)
            layoutSmartActive = itemView.findViewById(R.id.layout_smart_active)

            layoutBeginnerInactive = itemView.findViewById(R.id.layout_beginner_inactive)
            layoutStandardInactive = itemView.findViewById(R.id.layout_standard_inactive)
            layoutProInactive = itemView.findViewById(R.id.layout_pro_inactive)
            layoutSmartInactive = itemView.findViewById(R.id.layout_smart_inactive)

            //Card Complete Layout
            layoutTwentyFour = itemView.findViewById(R.id.layout_twenty_four_pro_unselect)
            checkboxTwentyFour = itemView.findViewById(R.id.checkbox_twenty_four)
            layoutOnlineFax = itemView.findViewById(R.id.layout_online_fax)
            checkboxOnlineFax = itemView.findViewById(R.id.checkbox_online_fax)

            //Card Background
            beginnerBg = itemView.findViewById(R.id.beginner_bg)
            layoutBeginner = itemView.findViewById(R.id.layout_beginner)
            standardBg = itemView.findViewById(R.id.standard_bg)
            layoutStandard = itemView.findViewById(R.id.layout_standard)
            proBg = itemView.findViewById(R.id.pro_bg)
            layoutPro = itemView.findViewById(R.id.layout_pro)
            smartBg = itemView.findViewById(R.id.smart_bg)

            saveBtn = itemView.findViewById(R.id.save_btn)
            verticalLine = itemView.findViewById(R.id.verticalLine)

            //Add On
            textAddOnTwentyFour = itemView.findViewById(R.id.text_add_on_twenty_four)
            textAddOnOnlineFax = itemView.findViewById(R.id.text_add_on_online_fax)

            //Price
            textPriceActiveBeginner = itemView.findViewById(R.id.text_price_active_beginner)
            textPriceInactiveBeginner = itemView.findViewById(R.id.text_price_inactive_beginner)
            textPriceActiveStandard = itemView.findViewById(R.id.text_price_active_standard)
            textPriceInactiveStandard = itemView.findViewById(R.id.text_price_inactive_standard)
            textPriceActivePro = itemView.findViewById(R.id.text_price_active_pro)
            textPriceInactivePro = itemView.findViewById(R.id.text_price_inactive_pro)

            textPriceAddOnTwentyFour = itemView.findViewById(R.id.text_price_add_on_twenty_four)
            textPriceAddOnOnlineFax = itemView.findViewById(R.id.text_price_add_on_online_fax)

            //Radio
            radioActiveBeginner = itemView.findViewById(R.id.radio_active_beginner)
            radioInactiveBeginner = itemView.findViewById(R.id.radio_inactive_beginner)
            radioActiveStandard = itemView.findViewById(R.id.radio_active_standard)
            radioInactiveStandard = itemView.findViewById(R.id.radio_inactive_standard)
            radioActivePro = itemView.findViewById(R.id.radio_active_pro)
            radioInactivePro = itemView.findViewById(R.id.radio_inactive_pro)
            radioActiveSmart = itemView.findViewById(R.id.radio_active_smart)
            radioInActiveSmart = itemView.findViewById(R.id.radio_inactive_smart)

            //Pro Layout
            layoutTwentyFourProSelected = itemView.findViewById(R.id.layout_twenty_four_pro_selected)
            // Same id as layoutTwentyFour, so this reference points at that view rather than a
            // separate one.
            layoutTwentyFourProUnselect = itemView.findViewById(R.id.layout_twenty_four_pro_unselect)

            //Text in Detail
            textPriceDetailBeginner = itemView.findViewById(R.id.text_price_detail_beginner)
            textPriceDetailStandard = itemView.findViewById(R.id.text_price_detail_standard)
            textPriceDetailPro = itemView.findViewById(R.id.text_price_detail_pro)
            textPriceDetailSmart = itemView.findViewById(R.id.text_price_detail_smart)

            textBeginnerCallProcessing  = itemView.findViewById(R.id.text_beginner_call_processing)
            textBeginnerStartedMinute  = itemView.findViewById(R.id.text_beginner_started_minute)
            textBeginnerMonthly  = itemView.findViewById(R.id.text_beginner_monthly)

            textStandardCallProcessing  = itemView.findViewById(R.id.text_standard_call_processing)
            textStandardStartedMinute  = itemView.findViewById(R.id.text_standard_started_minute)
            textStandardMonthly  = itemView.findViewById(R.id.text_standard_monthly)

            textProCallProcessing  = itemView.findViewById(R.id.text_pro_call_processing)
            textProStartedMinute  = itemView.findViewById(R.id.text_pro_started_minute)
            textProMonthly  = itemView.findViewById(R.id.text_pro_monthly)

            //month free
            textMonthFreeActiveBeginner = itemView.findViewById(R.id.text_month_free_active_beginner)
            textMonthFreeInactiveBeginner = itemView.findViewById(R.id.text_month_free_inactive_beginner)
            textMonthFreeActiveStandard = itemView.findViewById(R.id.text_month_free_active_standard)
            textMonthFreeInactiveStandard = itemView.findViewById(R.id.text_month_free_inactive_standard)
            textMonthFreeActivePro = itemView.findViewById(R.id.text_month_free_active_pro)
            textMonthFreeInactivePro = itemView.findViewById(R.id.text_month_free_inactive_pro)
            textMonthFreeActiveSmart = itemView.findViewById(R.id.text_month_free_active_smart)
            textMonthFreeInactiveSmart = itemView.findViewById(R.id.text_month_free_inactive_smart)

            layoutCompleteBg=itemView.findViewById(R.id.layout_complete_bg)
        }
    }
}
