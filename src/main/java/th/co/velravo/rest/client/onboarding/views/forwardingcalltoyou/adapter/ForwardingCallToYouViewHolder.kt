/*
 * Inflates and drives the row for the first step of a vertical onboarding stepper in the
 * call-forwarding flow. The factory function inflates the step layout and wraps it in the holder,
 * which looks up the bullet buttons, content area, two nested lists and other child views once.
 * The caller sets isActive and isDone, then calls updateView with the onboarding model. updateView
 * turns those flags and the status of the OAM_YOUR_NUMBERS submodule into a visibility combination
 * of the four bullets and the content area.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltoyou.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import de.miverix.android.R

import th.co.velravo.rest.model.onboarding.OnboardingModule

object ForwardingCallToYouViewHolder {

    class ForwardingCallToYouStepper1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The four bullet buttons overlap as alternatives, and updateView picks which of them are
         * visible for the current step state.
         */
        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletActiveDone: MaterialButton = itemView.findViewById(R.id.stepperBulletActiveDone)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        var contentLayout: FrameLayout = itemView.findViewById(R.id.contentLL)
        var textLayout: RelativeLayout = itemView.findViewById(R.id.textRL)
        var recyclerViewPhoneNumber: RecyclerView = itemView.findViewById(R.id.recyclerViewPhoneNumber)
        var recyclerViewEmergencyNumber: RecyclerView =
            itemView.findViewById(R.id.recyclerViewEmergencyNumber)
        var progressbar: ProgressBar = itemView.findViewById(R.id.progressbar)
        var yourNumberLayout: RelativeLayout = itemView.findViewById(R.id.your_number_layout)
        var addBtn: MaterialButton = itemView.findViewById(R.id.add_button)
        var verticalLine: View = itemView.findViewById(R.id.verticalLine)


        /**
         * These flags are read only by updateView, so they must be set before it is called;
         * isActive is checked first, so it wins when both are true.
         */
        var isActive = false
        var isDone = false

        fun updateView(onboardingModule: OnboardingModule) {
            // The connecting line stays hidden in every state this step can take.
            verticalLine.visibility = View.INVISIBLE

            if (isActive) {
                bulletInactive.visibility = View.INVISIBLE
                // If the model has no OAM_YOUR_NUMBERS entry, the safe call below yields null and
                // the step is drawn as active but not completed.
                val yourNumberModule =
                    onboardingModule.modules.firstOrNull { it.name == "OAM_YOUR_NUMBERS" }
                // For example, status "COMPLETED" shows bulletActiveDone instead of bulletActive;
                // any other value, including null, shows bulletActive.
                if (yourNumberModule?.status == "COMPLETED") {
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
                // Inactive steps only switch bullets: isDone shows bulletDone alone, otherwise
                // bulletInactive alone.
                if (isDone) {
                    bulletInactive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE

                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                }
                // GONE rather than INVISIBLE, so an inactive step collapses to its header and
                // takes no space for content.
                contentLayout.visibility = View.GONE
            }
        }
    }

    fun buildForwardingCallToYouViewHolderStep1(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ForwardingCallToYouStepper1 {
        // attachToRoot is false because RecyclerView attaches the returned item view itself.
        val itemView: View = layoutInflater.inflate(
            R.layout.oba_forwarding_call_to_you_step_1,
            parent,
            false
        )
        return ForwardingCallToYouStepper1(itemView)
    }
}
