package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import de.miverix.android.R
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.onboarding.OnboardingSubModule

class UpgradeAccountViewHolder {
    // region view holder
    class UpgradeAccountStepper6(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // region attributes
        var isActive = false
        var isDone = false

        lateinit var bulletActive: MaterialButton
        lateinit var bulletActiveDone: MaterialButton
        lateinit var bulletInactive: MaterialButton
        lateinit var bulletDone: MaterialButton

        lateinit var contentLayout: FrameLayout
        lateinit var textLayout: RelativeLayout

        lateinit var titleTextView: TextView
        lateinit var layoutCheckbox1: LinearLayout
        lateinit var layoutCheckbox2: LinearLayout
        lateinit var textCheckbox2: TextView
        lateinit var checkbox1: MaterialCheckBox
        lateinit var checkbox2: MaterialCheckBox
        lateinit var saveBtn: MaterialButton

        lateinit var verticalLine: View

        //Step 6
        lateinit var textPlan: TextView
        lateinit var textBasePrice: TextView

        lateinit var layoutTwentyFour: RelativeLayout
        lateinit var layoutOnlineFax: RelativeLayout

        lateinit var textSummaryPrice: TextView
        lateinit var textPriceTwentyFour: TextView
        lateinit var textPriceOnlineFax: TextView

        lateinit var textIncludePro1: TextView
        lateinit var textIncludePro2: TextView

        lateinit var salutationInputLayout: TextInputLayout
        lateinit var salutationFormatDropdown: AutoCompleteTextView

        lateinit var firstnameInputLayout: TextInputLayout
        lateinit var firstnameInputText: TextInputEditText

        lateinit var lastnameInputLayout: TextInputLayout
        lateinit var lastnameInputText: TextInputEditText

        lateinit var textStartInvoiceDate: TextView

        lateinit var textDetailSmartPlan: TextView
        lateinit var textDetail1: TextView
        lateinit var textDetail2: TextView
        lateinit var textDetail3: TextView
        lateinit var textDetail4: TextView

        /**
         * Bound at construction for every view type, so each layout used with this holder needs a
         * separatorLine view. Otherwise the non-null assignment fails.
         */
        val separatorLine: View = itemView.findViewById(R.id.separatorLine)
        lateinit var layoutCompleteBg: RelativeLayout
        lateinit var layoutLoadingBg: RelativeLayout

        /**
         * The save button is enabled only while both checkboxes are checked. Call this after
         * either checkbox changes.
         */
        fun upDateStateGetStartButton() {
            saveBtn.isEnabled = checkbox1.isChecked && checkbox2.isChecked
        }

        // endregion
        // region initialization
        init {
            // Only view type 6 binds the lateinit views below. For any other type they stay unset,
            // and updateView or upDateStateGetStartButton would throw
            // UninitializedPropertyAccessException.
            when (this.itemViewType) {
                //region type stepPreview
                6 -> {
                    contentLayout = itemView.findViewById(R.id.layoutContent)
                    textLayout = itemView.findViewById(R.id.layoutTextTitle)
                    bulletInactive = itemView.findViewById(R.id.btnBulletInactive)
                    bulletActive = itemView.findViewById(R.id.btnBulletActive)
                    bulletActiveDone = itemView.findViewById(R.id.btnBulletActiveDone)
                    bulletDone = itemView.findViewById(R.id.btnBulletDone)
                    titleTextView = itemView.findViewById(R.id.textTitleStepper6)
                    layoutCheckbox1 = itemView.findViewById(R.id.layoutCheckbox1)
                    layoutCheckbox2 = itemView.findViewById(R.id.layoutCheckbox2)
                    textCheckbox2 = itemView.findViewById(R.id.textCheckBox2)
                    checkbox1 = itemView.findViewById(R.id.checkbox1)
                    checkbox2 = itemView.findViewById(R.id.checkbox2)
                    saveBtn = itemView.findViewById(R.id.bntGetStart)
                    verticalLine = itemView.findViewById(R.id.bulletsLine)

                    //Step 6
                    textPlan = itemView.findViewById(R.id.textPlan)
                    textBasePrice = itemView.findViewById(R.id.textBasePrice)
                    layoutTwentyFour = itemView.findViewById(R.id.layoutTwentyFour)
                    layoutOnlineFax = itemView.findViewById(R.id.layoutOnlineFax)
                    textSummaryPrice = itemView.findViewById(R.id.textSummaryPrice)
                    textPriceTwentyFour = itemView.findViewById(R.id.textPriceTwentyFour)
                    textPriceOnlineFax = itemView.findViewById(R.id.textPriceOnlineFax)
                    textIncludePro1 = itemView.findViewById(R.id.textIncludePro1)
                    textIncludePro2 = itemView.findViewById(R.id.textIncludePro2)
                    salutationInputLayout = itemView.findViewById(R.id.salutationInputLayout)
                    salutationFormatDropdown = itemView.findViewById(R.id.salutationFormatDropdown)
                    firstnameInputLayout = itemView.findViewById(R.id.firstnameInputLayout)
                    firstnameInputText = itemView.findViewById(R.id.firstnameInputText)
                    lastnameInputLayout = itemView.findViewById(R.id.lastnameInputLayout)
                    lastnameInputText = itemView.findViewById(R.id.lastnameInputText)
                    textStartInvoiceDate = itemView.findViewById(R.id.textStartInvoiceDate)
                    textDetailSmartPlan = itemView.findViewById(R.id.textDetailSmartPlan)
                    textDetail1 = itemView.findViewById(R.id.textDetail1)
                    textDetail2 = itemView.findViewById(R.id.textDetail2)
                    textDetail3 = itemView.findViewById(R.id.textDetail3)
                    textDetail4 = itemView.findViewById(R.id.textDetail4)

                    layoutCompleteBg = itemView.findViewById(R.id.completeUpload)
                    layoutLoadingBg = itemView.findViewById(R.id.incomingCallBgLoading)
                }
                //endregion
            }
        }
        // endregion

        // region function
        fun updateView(context: Context, onboardingModule: OnboardingModule, model: List<UpgradeAccountModel>) {
            // The connecting line below the bullet is always hidden for this step, whatever its
            // state.
            verticalLine.visibility = View.INVISIBLE
            // isActive is checked before isDone, so an active step never shows the plain done
            // layout.
            if (isActive) {
                titleTextView.requestFocus()
                // The checkout content opens only after every earlier step is done. Until then the
                // step shows the alternative title with its content collapsed.
                if (isRequiredStepsDone(model)) {
                    titleTextView.text = context.getString(R.string.checkout_title)
                    // A missing module gives a null status, which is handled the same as any
                    // status other than "COMPLETED".
                    val module =
                        onboardingModule.modules.firstOrNull { it.name == "OAM_CHECKOUT" }
                    // Completed checkout swaps the active bullet for the active-done bullet. The
                    // content stays visible in both cases.
                    if (module?.status == "COMPLETED") {
                        bulletActive.visibility = View.INVISIBLE
                        bulletActiveDone.visibility = View.VISIBLE
                        bulletDone.visibility = View.VISIBLE
                        contentLayout.visibility = View.VISIBLE
                    } else {
                        bulletActive.visibility = View.VISIBLE
                        bulletActiveDone.visibility = View.INVISIBLE
                        bulletDone.visibility = View.VISIBLE
                        contentLayout.visibility = View.VISIBLE
                    }
                } else {
                    // Earlier steps are still open, so only the active bullet is visible and the
                    // content is removed from layout.
                    titleTextView.text =
                        context.getString(R.string.incoming_call_preview_step_6_title_2)
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                    contentLayout.visibility = View.GONE
                }
            } else {
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                }
                // An inactive step never shows its content, whether done or not.
                contentLayout.visibility = View.GONE
            }
        }

        // Every step except the last one must be done.
        fun isRequiredStepsDone(stepperModels: List<UpgradeAccountModel>): Boolean {
            // The last entry is skipped because it is this step itself. An empty or one-element
            // list therefore counts as done. For example, [done, done, not done] gives true, while
            // [done, not done, done] gives false.
            stepperModels.forEachIndexed { index, stepperModel ->
                if (index != stepperModels.lastIndex) {
                    // Returns at the first unfinished earlier step without checking the rest.
                    if (!stepperModel.isDone) return false
                }
            }
            return true
        }
        // endregion
    }
    // endregion
}
