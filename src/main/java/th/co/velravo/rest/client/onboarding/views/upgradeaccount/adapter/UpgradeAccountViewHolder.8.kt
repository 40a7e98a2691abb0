package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.AutoCompleteTextView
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
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import de.miverix.android.R

import th.co.velravo.rest.client.utils.RegularExpressionsUtils
import th.co.velravo.rest.model.onboarding.OnboardingModule

/**
 * Groups the view holders for the upgrade-account stepper; the two step colors are shared by every
 * nested holder.
 */
class UpgradeAccountViewHolder {
    companion object {

        // Colors of the vertical stepper line, for pending and completed steps
        private val verticalLineColor = "#dcdfe2"
        private val verticalLineDoneColor = "#2cba7f"
    }

    /**
     * Holder for the payment step, which offers SEPA or card entry and shows the saved card
     * result.
     */
    class UpgradeAccountStepper5(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both flags start false, so until they change, updateView draws the collapsed pending
         * state: inactive bullet, grey line, content hidden.
         */
        private var isActive = false
        private var isDone = false

        private lateinit var bulletActive: MaterialButton
        private lateinit var bulletActiveDone: MaterialButton
        private lateinit var bulletInactive: MaterialButton
        private lateinit var bulletDone: MaterialButton
        private lateinit var contentLayout: FrameLayout
        private lateinit var titleTextView: TextView

        private lateinit var accountHolderInputLayout: TextInputLayout
        private lateinit var accountHolderInputText: TextInputEditText
        private lateinit var ibanInputLayout: TextInputLayout
        private lateinit var ibanInputText: TextInputEditText
        private lateinit var bicInputText: TextInputEditText

        lateinit var radioGroup: RadioGroup
        lateinit var radioSepa: RadioButton
        lateinit var radioMastercardVisa: RadioButton
        lateinit var layoutSepa: LinearLayout
        lateinit var layoutMastercardVisa: LinearLayout
        lateinit var layoutCreditAdd: RelativeLayout
        lateinit var layoutCreditComplete: RelativeLayout
        lateinit var btnAddCreditCard: MaterialButton
        lateinit var creditCardView: CreditCardView
        lateinit var saveBtn: MaterialButton
        lateinit var verticalLine: View
        lateinit var mockBtn: MaterialButton
        lateinit var layoutResultCard: LinearLayout
        lateinit var icCard: ImageView
        lateinit var textCard: TextView
        lateinit var editCardBtn: MaterialButton
        lateinit var ibanProgressBar: CircularProgressIndicator

        lateinit var icCreditCompleteType: ImageView
        lateinit var textCardNumber: TextView
        lateinit var textCardHolder: TextView
        lateinit var textExpiredDate: TextView
        lateinit var btnEditCreditCard: MaterialButton
        lateinit var layoutCompleteBg: RelativeLayout
        lateinit var layoutPaymentProgress: RelativeLayout

        /**
         * Chooses one of four looks from isActive and isDone. Bullets use INVISIBLE rather than
         * GONE so they keep their layout space and the stepper column does not shift between
         * states.
         */
        fun updateView(onboardingModule: OnboardingModule) {
            if (isActive) {
                // The active step takes focus on its title.
                titleTextView.requestFocus()
                if (isDone) {
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.VISIBLE
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                    // A done step draws its connecting line in the done color, whether or not it
                    // is active.
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineDoneColor))
                } else {
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineColor))

                }
            } else {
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
                // Any step that is not active collapses its content with GONE, so it takes no
                // space in the list.
                contentLayout.visibility = View.GONE
            }
        }

        /**
         * Sets or clears the field errors, then reports the result through callBack, which is
         * called exactly once and synchronously.
         */
        fun checkCanSaveSepa(context: Context, callBack: (canSave: Boolean) -> Unit) {
            // check validate
            if (accountHolderInputText.text.isNullOrEmpty()) {
                accountHolderInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                accountHolderInputLayout.error = null
            }
            // This pattern check runs after the empty check on the same layout, so its outcome is
            // the error that stays on the holder field.
            if (!RegularExpressionsUtils.isValidSepaHolder(accountHolderInputText.text.toString())) {
                accountHolderInputLayout.error = context.getString(R.string.free_trial_text_error_holder)
            } else {
                accountHolderInputLayout.error = null
            }
            if (ibanInputText.text.isNullOrEmpty()) {
                ibanInputLayout.error = context.getString(R.string.payment_error_iban_empty)
            } else {
                ibanInputLayout.error = null
            }
            if (bicInputText.text.isNullOrEmpty()) {
                ibanInputLayout.error = context.getString(R.string.payment_error_invalid_iban)
            } else {
                ibanInputLayout.error = null
            }
            // The result is recomputed from the field contents rather than read back from the
            // error state. It is true only when the holder is non-empty and matches the SEPA
            // holder pattern and IBAN and BIC are both non-empty. No IBAN or BIC format is checked
            // here.
            if (!accountHolderInputText.text.isNullOrEmpty() && RegularExpressionsUtils.isValidSepaHolder(accountHolderInputText.text.toString()) && !ibanInputText.text.isNullOrEmpty() && !bicInputText.text.isNullOrEmpty()) {
                callBack(true)
            } else {
                callBack(false)
            }
        }

    }

    /**
     * Holder for the summary step: plan and price lines, two consent checkboxes, salutation and
     * name fields, and the invoice start date.
     */
    class UpgradeAccountStepper6(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var isActive = false
        private var isDone = false

        private lateinit var bulletActive: MaterialButton
        private lateinit var bulletActiveDone: MaterialButton
        private lateinit var bulletInactive: MaterialButton
        private lateinit var bulletDone: MaterialButton
        private lateinit var contentLayout: FrameLayout
        private lateinit var textLayout: RelativeLayout
        private lateinit var titleTextView: TextView

        private lateinit var layoutCheckbox1: LinearLayout
        private lateinit var layoutCheckbox2: LinearLayout
        private lateinit var textCheckbox2: TextView
        private lateinit var checkbox1: MaterialCheckBox
        private lateinit var checkbox2: MaterialCheckBox
        private lateinit var saveBtn: MaterialButton
        private lateinit var verticalLine: View

        private lateinit var textPlan: TextView
        private lateinit var textBasePrice: TextView
        private lateinit var layoutTwentyFour: RelativeLayout
        private lateinit var layoutOnlineFax: RelativeLayout
        private lateinit var textSummaryPrice: TextView
        private lateinit var textPriceTwentyFour: TextView
        private lateinit var textPriceOnlineFax: TextView
        private lateinit var textIncludePro1: TextView
        private lateinit var textIncludePro2: TextView

        private lateinit var salutationInputLayout: TextInputLayout
        private lateinit var salutationFormatDropdown: AutoCompleteTextView
        private lateinit var firstnameInputLayout: TextInputLayout
        private lateinit var firstnameInputText: TextInputEditText
        private lateinit var lastnameInputLayout: TextInputLayout
        private lateinit var lastnameInputText: TextInputEditText

        private lateinit var textStartInvoiceDate: TextView

        private lateinit var textDetailSmartPlan: TextView
        private lateinit var textDetail1: TextView
        private lateinit var textDetail2: TextView
        private lateinit var textDetail3: TextView
        private lateinit var textDetail4: TextView
        /**
         * A val, so it must be assigned exactly once, which happens in init.
         */
        private val separatorLine: View

        private lateinit var layoutCompleteBg: RelativeLayout
        private lateinit var layoutLoadingBg: RelativeLayout

        /**
         * Every view is looked up once when the holder is built, so later binds reuse these
         * references instead of searching the item view again. Each id has to exist in the item
         * layout, because all of these properties are non-null.
         */
        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletActiveDone = itemView.findViewById(R.id.stepperBulletActiveDone)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            titleTextView = itemView.findViewById(R.id.titleTextView)
            layoutCheckbox1 = itemView.findViewById(R.id.layout_checkbox_1)
            layoutCheckbox2 = itemView.findViewById(R.id.layout_checkbox_2)
            textCheckbox2 = itemView.findViewById(R.id.text_checkbox_2)
            checkbox1 = itemView.findViewById(R.id.checkbox_1)
            checkbox2 = itemView.findViewById(R.id.checkbox_2)
            saveBtn = itemView.findViewById(R.id.save_btn)
            verticalLine = itemView.findViewById(R.id.verticalLine)

            textPlan = itemView.findViewById(R.id.text_plan)
            textBasePrice = itemView.findViewById(R.id.text_base_price)
            layoutTwentyFour = itemView.findViewById(R.id.layout_twenty_four)
            layoutOnlineFax = itemView.findViewById(R.id.layout_online_fax)
            textSummaryPrice = itemView.findViewById(R.id.text_summary_price)
            textPriceTwentyFour = itemView.findViewById(R.id.text_price_twenty_four)
            textPriceOnlineFax = itemView.findViewById(R.id.text_price_online_fax)
            textIncludePro1 = itemView.findViewById(R.id.text_include_pro_1)
            textIncludePro2 = itemView.findViewById(R.id.text_include_pro_2)

            salutationInputLayout = itemView.findViewById(R.id.salutation_input_layout)
            salutationFormatDropdown = itemView.findViewById(R.id.salutation_format_dropdown)
            firstnameInputLayout = itemView.findViewById(R.id.firstname_input_layout)
            firstnameInputText = itemView.findViewById(R.id.firstname_input_text)
            lastnameInputLayout = itemView.findViewById(R.id.lastname_input_layout)
            lastnameInputText = itemView.findViewById(R.id.lastname_input_text)

            textStartInvoiceDate = itemView.findViewById(R.id.text_start_invoice_date)

            textDetailSmartPlan = itemView.findViewById(R.id.text_detail_smart_plan)
            textDetail1 = itemView.findViewById(R.id.text_detail_1)
            textDetail2 = itemView.findViewById(R.id.text_detail_2)
            textDetail3 = itemView.findViewById(R.id.text_detail_3)
            textDetail4 = itemView.findViewById(R.id.text_detail_4)
            separatorLine = itemView.findViewById(R.id.separator_line)

            layoutCompleteBg = itemView.findViewById(R.id.layout_complete_bg)
            layoutLoadingBg = itemView.findViewById(R.id.layout_loading_bg)
        }
    }
}
