package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.content.Context
import android.graphics.Color
import android.util.Patterns
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import de.miverix.android.R
import th.co.velravo.rest.model.onboarding.OnboardingModule

class UpgradeAccountViewHolder {
    private companion object {
        /**
         * Shared by every holder and read through Color.parseColor in updateView, so both must be
         * set to a parseable colour string before the first bind. Otherwise access throws
         * UninitializedPropertyAccessException, or parseColor throws IllegalArgumentException.
         */
        lateinit var verticalLineColor: String
        lateinit var verticalLineDoneColor: String
    }

    class UpgradeAccountStepper3(view: View) : RecyclerView.ViewHolder(view) {

        // Stepper
        var bulletActive: MaterialButton = view.findViewById(R.id.stepperBulletActive)
        var bulletActiveDone: MaterialButton = view.findViewById(R.id.stepperBulletActiveDone)
        var bulletInactive: MaterialButton = view.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = view.findViewById(R.id.stepperBulletDone)
        var contentLayout: FrameLayout = view.findViewById(R.id.contentLL)
        var textLayout: RelativeLayout = view.findViewById(R.id.textRL)
        var titleTextView: TextView = view.findViewById(R.id.titleTextView)

        var vatIdInputLayout: TextInputLayout = view.findViewById(R.id.vat_id_input_layout)
        var vatIdInputText: TextInputEditText = view.findViewById(R.id.vat_id_input_text)
        var taxNumberInputLayout: TextInputLayout = view.findViewById(R.id.tax_number_input_layout)
        var taxNumberInputText: TextInputEditText = view.findViewById(R.id.tax_number_input_text)
        var recipientCodeInputLayout: TextInputLayout = view.findViewById(R.id.recipient_code_input_layout)
        var recipientCodeInputText: TextInputEditText = view.findViewById(R.id.recipient_code_input_text)
        var directorInputLayout: TextInputLayout = view.findViewById(R.id.director_input_layout)
        var directorInputText: TextInputEditText = view.findViewById(R.id.director_input_text)
        var certifiedEmailInputLayout: TextInputLayout = view.findViewById(R.id.certified_email_input_layout)
        var certifiedEmailInputText: TextInputEditText = view.findViewById(R.id.certified_email_input_text)
        var regisNumberInputLayout: TextInputLayout = view.findViewById(R.id.regis_number_input_layout)
        var regisNumberInputText: TextInputEditText = view.findViewById(R.id.regis_number_input_text)
        var regisPlaceInputLayout: TextInputLayout = view.findViewById(R.id.regis_place_input_layout)
        var regisPlaceInputText: TextInputEditText = view.findViewById(R.id.regis_place_input_text)

        var saveBtn: MaterialButton = view.findViewById(R.id.save_btn)
        var verticalLine: View = view.findViewById(R.id.verticalLine)
        var layoutCompleteBg: RelativeLayout = view.findViewById(R.id.layout_complete_bg)
        var select1: AutoCompleteTextView = itemView.findViewById(R.id.select_1)
        var select2: AutoCompleteTextView = itemView.findViewById(R.id.select_2)
        var taxProgressBar:CircularProgressIndicator = itemView.findViewById(R.id.progress_bar)

        var isActive = false
        var isDone = false

        /**
         * Default false keeps save blocked until a VAT or tax-number check sets the matching flag
         * to true. checkCanSave only reads these flags.
         */
        var isValidVat = false
        var isValidTaxNumber = false

        /**
         * Shows the bullets, line colour and content for the four combinations of isActive and
         * isDone. Content is shown only while the step is active.
         */
        fun updateView(
            onboardingModule: OnboardingModule
        ) {
            if (isActive) {
                // Moves focus to the active step's title.
                titleTextView.requestFocus()
                if (isDone) {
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
                // Any collapsed step drops its content from layout.
                contentLayout.visibility = View.GONE
            }

        }

        /**
         * Matches against the platform's Patterns.EMAIL_ADDRESS regex and requires the whole input
         * to match.
         */
        private fun isEmailValid(email: CharSequence): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        /**
         * Reports through callBack whether the step can be saved. callBack runs at most once, and
         * is not invoked when neither the VAT nor the tax-number layout is visible.
         */
        fun checkCanSave(context: Context, callBack: (Boolean) -> (Unit)) {
            // Flags all four fields as required on every call, even though the checks below accept
            // one of each pair.
            if (vatIdInputText.text.isNullOrEmpty()) {
                vatIdInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                vatIdInputLayout.error = null
            }

            if (taxNumberInputText.text.isNullOrEmpty()) {
                taxNumberInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                taxNumberInputLayout.error = null
            }

            if (recipientCodeInputText.text.isNullOrEmpty()) {
                recipientCodeInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                recipientCodeInputLayout.error = null
            }

            if (certifiedEmailInputText.text.isNullOrEmpty()) {
                certifiedEmailInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                certifiedEmailInputLayout.error = null
            }

            // Requires at least one of VAT ID and tax number. Example: both empty gives false
            // before any validity flag is read.
            if (vatIdInputText.text.isNullOrEmpty() && taxNumberInputText.text.isNullOrEmpty()) {
                callBack.invoke(false)
                return
            }
            // Likewise requires at least one of recipient code and certified email.
            if (recipientCodeInputText.text.isNullOrEmpty() && certifiedEmailInputText.text.isNullOrEmpty()) {
                callBack.invoke(false)
                return
            }
            // A visible VAT layout takes precedence, and isValidTaxNumber is then ignored.
            if (vatIdInputLayout.isVisible) {
                if (isValidVat) {
                    // The email format is checked only while its field is shown. An empty email
                    // fails Patterns.EMAIL_ADDRESS.
                    if (certifiedEmailInputLayout.isVisible) {
                        callBack.invoke(isEmailValid(certifiedEmailInputText.text.toString()))
                    } else {
                        callBack.invoke(true)
                    }
                } else {
                    callBack.invoke(false)
                }
            } else if (taxNumberInputLayout.isVisible) {
                if (isValidTaxNumber) {
                    if (certifiedEmailInputLayout.isVisible) {
                        callBack.invoke(isEmailValid(certifiedEmailInputText.text.toString()))
                    } else {
                        callBack.invoke(true)
                    }
                } else {
                    callBack.invoke(false)
                }
            }
        }
    }

    class UpgradeAccountStepper4(view: View) : RecyclerView.ViewHolder(view) {

        // Stepper
        private var bulletActive: MaterialButton = view.findViewById(R.id.stepperBulletActive)
        private var bulletActiveDone: MaterialButton = view.findViewById(R.id.stepperBulletActiveDone)
        private var bulletInactive: MaterialButton = view.findViewById(R.id.stepperBulletInactive)
        private var bulletDone: MaterialButton = view.findViewById(R.id.stepperBulletDone)
        private var contentLayout: FrameLayout = view.findViewById(R.id.contentLL)
        private var textLayout: RelativeLayout = view.findViewById(R.id.textRL)
        private var titleTextView: TextView = view.findViewById(R.id.titleTextView)

        /**
         * Property initializers run in declaration order, so contentLayout must stay declared
         * above this lookup. Otherwise it is still null here and the lookup fails.
         */
        private val tariffPlanRecyclerView: RecyclerView =
            contentLayout.findViewById<RecyclerView>(R.id.recyclerView).also {
                it.layoutManager =
                    LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                // The horizontal plan list does not take part in nested scrolling, so vertical
                // drags reach the enclosing list.
                it.isNestedScrollingEnabled = false
            }

        private var cardBeginner:MaterialCardView = view.findViewById(R.id.card_beginner)
        private var cardStandard:MaterialCardView = view.findViewById(R.id.card_standard)
        private var cardPro:MaterialCardView = view.findViewById(R.id.card_pro)
        private var cardSmart:MaterialCardView = view.findViewById(R.id.card_smart)

        private var layoutBeginnerActive:LinearLayout = view.findViewById(R.id.layout_beginner_active)
        private var layoutStandardActive:LinearLayout = view.findViewById(R.id.layout_standard_active)
        private var layoutProActive:LinearLayout = view.findViewById(R.id.layout_pro_active)
        private var layoutSmartActive:LinearLayout = view.findViewById(R.id.layout_smart_active)

        private var layoutBeginnerInactive:LinearLayout = view.findViewById(R.id.layout_beginner_inactive)
        private var layoutStandardInactive:LinearLayout = view.findViewById(R.id.layout_standard_inactive)
        private var layoutProInactive:LinearLayout = view.findViewById(R.id.layout_pro_inactive)
        private var layoutSmartInactive:LinearLayout = view.findViewById(R.id.layout_smart_inactive)

        private var layoutTwentyFour:FlexboxLayout = view.findViewById(R.id.layout_twenty_four)

        /**
         * Holds the same active and done flags as UpgradeAccountStepper3.
         */
        var isActive = false
        var isDone = false
    }

}
