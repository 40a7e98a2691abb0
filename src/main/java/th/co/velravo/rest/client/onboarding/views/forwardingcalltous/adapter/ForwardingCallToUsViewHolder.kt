/*
 * Builds and binds the row for the first step of a call-forwarding onboarding stepper shown in a
 * RecyclerView. The factory inflates the step layout, and the holder looks up its child views
 * once, when it is constructed. Callers set isActive and isDone, then call updateView, which picks
 * the bullet icons and the content visibility from those flags and, for an active step, from the
 * status of one onboarding module. Most looked-up views, such as the checkboxes, buttons and
 * spinners, are only held as fields; updateView never changes them.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltous.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox

import de.miverix.android.R

import th.co.velravo.rest.model.onboarding.OnboardingModule

object ForwardingCallToUsViewHolder {

    fun buildCallToUsViewHolderStep1(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): CallToUsStepper1 {
        // Passing false leaves attaching to the RecyclerView; with true, inflate would add the
        // view to parent and return parent instead of the row.
        val view =
            layoutInflater.inflate(R.layout.oba_forwarding_call_to_us_step_1, parent, false)
        return CallToUsStepper1(view)
    }



    class CallToUsStepper1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Read only by updateView, where isActive is checked first, so a step that is both active
         * and done is drawn as active.
         */
        var isActive = false
        var isDone = false
        var bulletActive: MaterialButton
        var bulletActiveDone: MaterialButton
        var bulletInactive: MaterialButton
        var bulletDone: MaterialButton
        var contentLayout: LinearLayout
        var textLayout: RelativeLayout
        var checkBoxNoAnswer: MaterialCheckBox
        var textNoAnswer: TextView
        var checkBoxOnBusy: MaterialCheckBox
        var checkBoxOnNotReachable: MaterialCheckBox
        var rlNoAnswer: RelativeLayout
        var rlOnBusy: RelativeLayout
        var rlOnNotReachable: RelativeLayout
        var btnActivate: MaterialButton
        var btnNotMakeForwarding: MaterialButton
        var layoutForwarded: LinearLayout
        var layoutCompleteBg: RelativeLayout
        var spinnerPhoneNumber: TextView
        var layoutOneSpinner: LinearLayout
        var spinnerManual: Spinner
        var textViewSpinner: TextView
        var progressIndicator: ProgressBar
        var verticalLine: View
        var layoutLoadingBg: RelativeLayout


        /**
         * Every lookup runs once per holder, so rebinding a recycled row does not search the view
         * tree again.
         */
        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletActiveDone = itemView.findViewById(R.id.stepperBulletActiveDone)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            checkBoxNoAnswer = itemView.findViewById(R.id.checkBox_no_answer)
            textNoAnswer = itemView.findViewById(R.id.text_no_answer)
            checkBoxOnBusy = itemView.findViewById(R.id.checkBox_on_busy)
            checkBoxOnNotReachable = itemView.findViewById(R.id.checkBox_on_not_reachable)
            rlNoAnswer = itemView.findViewById<RelativeLayout>(R.id.rl_no_answer)
            rlOnBusy = itemView.findViewById<RelativeLayout>(R.id.rl_on_busy)
            rlOnNotReachable = itemView.findViewById<RelativeLayout>(R.id.rl_on_not_reachable)
            btnActivate = itemView.findViewById<MaterialButton>(R.id.btn_activate_manual)
            btnNotMakeForwarding = itemView.findViewById(R.id.btn_not_make_forwarding)
            layoutForwarded =
                itemView.findViewById<LinearLayout>(R.id.layout_forwarded)
            layoutCompleteBg =
                itemView.findViewById<RelativeLayout>(R.id.layout_complete_bg)
            spinnerPhoneNumber = itemView.findViewById(R.id.spinner_phone_number)
            layoutOneSpinner = itemView.findViewById(R.id.layout_one_spinner)
            spinnerManual = itemView.findViewById(R.id.spinner_manual)
            textViewSpinner = itemView.findViewById(R.id.tv_spinner_manual)
            progressIndicator = itemView.findViewById(R.id.progressIndicator)
            verticalLine = itemView.findViewById(R.id.verticalLine)
            layoutLoadingBg = itemView.findViewById(R.id.layout_loading_bg)
        }

        fun updateView(onboardingModule: OnboardingModule) {
            // These two are hidden on every call so a recycled holder does not keep an old state;
            // bulletInactive is shown again only in the inactive, not-done branch.
            verticalLine.visibility = View.INVISIBLE
            bulletInactive.visibility = View.INVISIBLE
            if (isActive) {
                // If no module has this name, module is null and the safe call yields null, which
                // never equals "COMPLETED", so isComplete is false and the plain active bullet is
                // shown.
                val module =
                    onboardingModule.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING" }
                val isComplete = module?.status == "COMPLETED"
                // A completed active step shows both bulletActiveDone and bulletDone, and its
                // content stays visible so it can still be used.
                if (isComplete) {
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.VISIBLE
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                } else {
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                    contentLayout.visibility = View.VISIBLE
                }
            } else {
                // Done only changes the bullets; an inactive step hides its content either way.
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                }
                // GONE removes the content from layout so collapsed steps take no space, while the
                // bullets use INVISIBLE and keep their slot for alignment.
                contentLayout.visibility = View.GONE
            }
        }
    }
}
