package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.cooltechworks.creditcarddesign.CreditCardView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import de.miverix.android.R
import th.co.velravo.rest.model.onboarding.OnboardingModule

/**
 * Groups the row holders for the upgrade-account stepper. The two line colours sit in the
 * companion, so every holder of every type shares them.
 */
class UpgradeAccountViewHolder {

    companion object {
        /**
         * Passed to Color.parseColor, which throws IllegalArgumentException unless the string is a
         * colour such as "#RRGGBB" or "#AARRGGBB". As lateinit values, reading them before
         * assignment throws UninitializedPropertyAccessException.
         */
        private lateinit var verticalLineDoneColor: String
        private lateinit var verticalLineColor: String
    }

    /**
     * Holder for the plan-selection step. Its constructor binds no views, so every lateinit view
     * must be assigned before updateView, updateStrokeColor or updateRadioButton runs, or the call
     * throws UninitializedPropertyAccessException.
     */
    class UpgradeAccountStepper4 : RecyclerView.ViewHolder {

        lateinit var bulletActive: MaterialButton
        lateinit var bulletActiveDone: MaterialButton
        lateinit var bulletInactive: MaterialButton
        lateinit var bulletDone: MaterialButton
        lateinit var contentLayout: FrameLayout
        lateinit var titleTextView: TextView

        private lateinit var cardBeginner: MaterialCardView
        private lateinit var cardStandard: MaterialCardView
        private lateinit var cardPro: MaterialCardView
        private lateinit var cardSmart: MaterialCardView
        private lateinit var layoutBeginnerActive: LinearLayout
        private lateinit var layoutStandardActive: LinearLayout
        private lateinit var layoutProActive: LinearLayout
        private lateinit var layoutSmartActive: LinearLayout

        private lateinit var beginnerBg: ImageView
        private lateinit var standardBg: ImageView
        private lateinit var proBg: ImageView
        private lateinit var smartBg: ImageView

        lateinit var textMonthFreeActivePro: TextView
        lateinit var textMonthFreeInactivePro: TextView
        lateinit var textMonthFreeActiveSmart: TextView
        lateinit var textMonthFreeInactiveSmart: TextView

        lateinit var layoutCompleteBg: RelativeLayout

        private lateinit var verticalLine: View

        var isActive: Boolean = false
        var isDone: Boolean = false

        private lateinit var radioActiveBeginner: RadioButton
        private lateinit var radioInactiveBeginner: RadioButton
        private lateinit var radioActiveStandard: RadioButton
        private lateinit var radioInactiveStandard: RadioButton
        private lateinit var radioActivePro: RadioButton
        private lateinit var radioInactivePro: RadioButton
        private lateinit var radioActiveSmart: RadioButton
        private lateinit var radioInActiveSmart: RadioButton

        constructor(itemView: View) : super(itemView)

        /**
         * Maps the isActive and isDone flags onto four bullet and line states. onboardingModule is
         * not read.
         */
        fun updateView(onboardingModule: OnboardingModule) {
            if (isActive) {
                titleTextView.requestFocus()
                if (isDone) {
                    // When active and done, the done-active bullet replaces the active one and the
                    // content stays expanded. The line takes the done colour.
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.VISIBLE
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineDoneColor))
                } else {
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineColor))
                }
            } else {
                // An inactive row keeps its line colour in step with isDone, so rows above the
                // current one read as completed.
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineDoneColor))
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineColor))
                }
                // Every inactive step collapses to zero height here, whatever its isDone value.
                contentLayout.visibility = View.GONE
            }
        }

        /**
         * Card styling comes from the visibility of each plan's active layout, so those layouts
         * must be toggled before this is called. A visible layout gives a #333333 stroke 3 px wide
         * and shows the plan background. Otherwise the stroke is #E1E1E1 at 2 px and the
         * background is GONE. context is not read.
         */
        fun updateStrokeColor(context: Context) {
            // For example, if only layoutProActive is VISIBLE, cardPro gets the dark 3 px stroke
            // and proBg. The other three cards get the light 2 px stroke.
            cardBeginner.setStrokeColor(if (layoutBeginnerActive.visibility == View.VISIBLE) Color.parseColor("#333333") else Color.parseColor("#E1E1E1"))
            cardBeginner.strokeWidth = if (layoutBeginnerActive.visibility == View.VISIBLE) 3 else 2
            beginnerBg.visibility = if (layoutBeginnerActive.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            cardStandard.setStrokeColor(if (layoutStandardActive.visibility == View.VISIBLE) Color.parseColor("#333333") else Color.parseColor("#E1E1E1"))
            cardStandard.strokeWidth = if (layoutStandardActive.visibility == View.VISIBLE) 3 else 2
            standardBg.visibility = if (layoutStandardActive.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            cardPro.setStrokeColor(if (layoutProActive.visibility == View.VISIBLE) Color.parseColor("#333333") else Color.parseColor("#E1E1E1"))
            cardPro.strokeWidth = if (layoutProActive.visibility == View.VISIBLE) 3 else 2
            proBg.visibility = if (layoutProActive.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            cardSmart.setStrokeColor(if (layoutSmartActive.visibility == View.VISIBLE) Color.parseColor("#333333") else Color.parseColor("#E1E1E1"))
            cardSmart.strokeWidth = if (layoutSmartActive.visibility == View.VISIBLE) 3 else 2
            smartBg.visibility = if (layoutSmartActive.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }

        /**
         * Each plan has a radio in its active layout and one in its inactive layout. Both are set
         * together so they agree whichever layout is showing, and exactly one plan's pair ends up
         * checked. The match is exact and case-sensitive.
         */
        fun updateRadioButton(plan: String) {
            when (plan) {
                "STARTER" -> {
                    radioActiveBeginner.isChecked = true
                    radioInactiveBeginner.isChecked = true
                    radioActiveStandard.isChecked = false
                    radioInactiveStandard.isChecked = false
                    radioActivePro.isChecked = false
                    radioInactivePro.isChecked = false
                    radioActiveSmart.isChecked = false
                    radioInActiveSmart.isChecked = false

                }
                "PROFESSIONAL" -> {
                    radioActiveBeginner.isChecked = false
                    radioInactiveBeginner.isChecked = false
                    radioActiveStandard.isChecked = false
                    radioInactiveStandard.isChecked = false
                    radioActivePro.isChecked = true
                    radioInactivePro.isChecked = true
                    radioActiveSmart.isChecked = false
                    radioInActiveSmart.isChecked = false

                }
                "AUTO" -> {
                    radioActiveBeginner.isChecked = false
                    radioInactiveBeginner.isChecked = false
                    radioActiveStandard.isChecked = false
                    radioInactiveStandard.isChecked = false
                    radioActivePro.isChecked = false
                    radioInactivePro.isChecked = false
                    radioActiveSmart.isChecked = true
                    radioInActiveSmart.isChecked = true
                }
                "STANDARD" -> {
                    radioActiveBeginner.isChecked = false
                    radioInactiveBeginner.isChecked = false
                    radioActiveStandard.isChecked = true
                    radioInactiveStandard.isChecked = true
                    radioActivePro.isChecked = false
                    radioInactivePro.isChecked = false
                    radioActiveSmart.isChecked = false
                    radioInActiveSmart.isChecked = false
                }
                else -> {
                    radioActiveBeginner.isChecked = false
                    radioInactiveBeginner.isChecked = false
                    radioActiveStandard.isChecked = false
                    radioInactiveStandard.isChecked = false
                    radioActivePro.isChecked = false
                    radioInactivePro.isChecked = false
                    radioActiveSmart.isChecked = true
                    radioInActiveSmart.isChecked = true
                }
            }
        }
    }

    /**
     * Holder for the payment step. The constructor binds every view by id, so the inflated layout
     * must contain each id. A missing one makes findViewById return null, and assigning that to a
     * non-null property throws NullPointerException at construction.
     */
    class UpgradeAccountStepper5 : RecyclerView.ViewHolder {

        lateinit var bulletActive: MaterialButton
        lateinit var bulletActiveDone: MaterialButton
        lateinit var bulletInactive: MaterialButton
        lateinit var bulletDone: MaterialButton
        lateinit var contentLayout: FrameLayout
        lateinit var textLayout: RelativeLayout
        lateinit var titleTextView: TextView
        lateinit var accountHolderInputLayout: TextInputLayout
        lateinit var accountHolderInputText: TextInputEditText
        lateinit var ibanInputLayout: TextInputLayout
        lateinit var ibanInputText: TextInputEditText
        lateinit var bicInputLayout: TextInputLayout
        lateinit var bicInputText: TextInputEditText

        private lateinit var radioGroup: RadioGroup
        private lateinit var radioSepa: RadioButton
        private lateinit var radioMastercardVisa: RadioButton
        private lateinit var layoutSepa: LinearLayout
        private lateinit var layoutMastercardVisa: LinearLayout

        private lateinit var layoutCreditAdd: RelativeLayout
        private lateinit var layoutCreditComplete: RelativeLayout

        private lateinit var btnAddCreditCard: MaterialButton
        private lateinit var creditCardView: CreditCardView
        private lateinit var saveBtn: MaterialButton
        private lateinit var verticalLine: View
        private lateinit var mockBtn: MaterialButton
        private lateinit var layoutResultCard: LinearLayout
        private lateinit var icCard: ImageView
        private lateinit var textCard: TextView
        private lateinit var editCardBtn: MaterialButton
        /**
         * Public, unlike the other bound views, so code outside the holder can show or hide it.
         */
        public lateinit var ibanProgressBar: CircularProgressIndicator

        private lateinit var icCreditCompleteType: ImageView
        private lateinit var textCardNumber: TextView
        private lateinit var textCardHolder: TextView
        private lateinit var textExpiredDate: TextView
        private lateinit var btnEditCreditCard: MaterialButton

        lateinit var layoutCompleteBg: RelativeLayout
        private lateinit var layoutPaymentProgress: RelativeLayout

        var isActive: Boolean = false
        var isDone: Boolean = false

        constructor(itemView: View) : super(itemView) {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletActiveDone = itemView.findViewById(R.id.stepperBulletActiveDone)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            titleTextView = itemView.findViewById(R.id.titleTextView)
            accountHolderInputLayout = itemView.findViewById(R.id.account_holder_input_layout)
            accountHolderInputText = itemView.findViewById(R.id.account_holder_input_text)
            ibanInputLayout = itemView.findViewById(R.id.iban_input_layout)
            ibanInputText = itemView.findViewById(R.id.iban_input_text)
            bicInputLayout = itemView.findViewById(R.id.bic_input_layout)
            bicInputText = itemView.findViewById(R.id.bic_input_text)

            // radioSepa and radioMastercardVisa belong to radioGroup, while layoutSepa and
            // layoutMastercardVisa hold the fields for each method.
            radioGroup = itemView.findViewById(R.id.radio_group)
            radioSepa = itemView.findViewById(R.id.radio_sepa)
            radioMastercardVisa = itemView.findViewById(R.id.radio_mastercard_visa)
            layoutSepa = itemView.findViewById(R.id.layout_sepa)
            layoutMastercardVisa = itemView.findViewById(R.id.layout_mastercard_visa)

            // The add and complete layouts are separate views for the card states before and after
            // card details exist.
            layoutCreditAdd = itemView.findViewById(R.id.layout_mastercard_visa_add)
            layoutCreditComplete = itemView.findViewById(R.id.layout_mastercard_visa_complete)

            btnAddCreditCard = itemView.findViewById(R.id.btn_add_credit_card)
            creditCardView = itemView.findViewById(R.id.credit_card_view)
            saveBtn = itemView.findViewById(R.id.save_btn)
            verticalLine = itemView.findViewById(R.id.verticalLine)
            mockBtn = itemView.findViewById(R.id.mock_btn)
            layoutResultCard = itemView.findViewById(R.id.layout_result_card)
            icCard = itemView.findViewById(R.id.ic_card)
            textCard = itemView.findViewById(R.id.text_card)
            editCardBtn = itemView.findViewById(R.id.edit_card_btn)
            ibanProgressBar = itemView.findViewById(R.id.iban_progress_bar)

            icCreditCompleteType = itemView.findViewById(R.id.ic_credit_complete_type)
            textCardNumber = itemView.findViewById(R.id.text_card_number)
            textCardHolder = itemView.findViewById(R.id.text_card_holder)
            textExpiredDate = itemView.findViewById(R.id.text_expired_date)
            btnEditCreditCard = itemView.findViewById(R.id.btn_edit_credit_card)

            layoutCompleteBg = itemView.findViewById(R.id.layout_complete_bg)
            layoutPaymentProgress = itemView.findViewById(R.id.layout_payment_progress)
        }
    }
}
