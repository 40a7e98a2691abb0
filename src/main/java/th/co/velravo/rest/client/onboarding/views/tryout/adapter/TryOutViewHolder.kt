/*
 * Builds and binds the RecyclerView holder for the first try-out step. buildTryOutViewHolderStep1
 * inflates oba_try_out_step_1 into a new holder, whose init looks up all child views once.
 * updateView then decides which stepper bullets show and whether the content area is visible, from
 * the isActive and isDone flags plus the status of the OAM_MAKE_FIRST_CALL module. Callers must
 * set the flags before calling updateView, since that is the only place they are read.
 */
package th.co.velravo.rest.client.onboarding.views.tryout.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import de.miverix.android.R
import th.co.velravo.rest.model.onboarding.OnboardingModule

object TryOutViewHolder {
    fun buildTryOutViewHolderStep1(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): TryOutStepper1 {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val layoutView = layoutInflater.inflate(R.layout.oba_try_out_step_1, parent, false)
        return TryOutStepper1(layoutView)
    }

    class TryOutStepper1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bulletActive: MaterialButton
        var bulletActiveDone: MaterialButton
        var bulletInactive: MaterialButton
        var bulletDone: MaterialButton
        var contentLayout: FrameLayout
        var textLayout: RelativeLayout
        var progressIndicator: ProgressBar
        var btnTransferCall: MaterialButton
        var tvSecretaryNumber: TextView
        var phoneNumber: TextView
        var layoutTransferCall: RelativeLayout
        var feedbackView: TryOutFeedback
        var verticalLine: View
        var completeFirstCallBg: RelativeLayout
        /**
         * Both flags default to false, which renders the inactive layout until the caller sets
         * them.
         */
        var isDone: Boolean = false
        var isActive: Boolean = false

        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletActiveDone = itemView.findViewById(R.id.stepperBulletActiveDone)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            progressIndicator = itemView.findViewById(R.id.progressIndicator)
            btnTransferCall = itemView.findViewById(R.id.btn_transfer_call)
            tvSecretaryNumber = itemView.findViewById(R.id.tvSecretaryNumber)
            phoneNumber = itemView.findViewById(R.id.phone_number)
            layoutTransferCall = itemView.findViewById(R.id.layout_transfer_call)
            feedbackView = itemView.findViewById(R.id.try_out_rating_view)
            verticalLine = itemView.findViewById(R.id.verticalLine)
            completeFirstCallBg = itemView.findViewById(R.id.layout_complete_bg)
        }

        /**
         * isActive takes precedence over isDone: an active step shows its content, while a step
         * that is done but not active shows only the done bullet and collapses the content.
         */
        fun updateView(onboardingModule: OnboardingModule) {
            // verticalLine and bulletInactive are hidden up front, and only the final branch shows
            // bulletInactive again.
            verticalLine.visibility = View.INVISIBLE
            bulletInactive.visibility = View.INVISIBLE
            if (isActive) {
                // If no module has that name, completeFirstCall is null, the comparison below
                // fails, and the step renders as active but not done.
                val completeFirstCall = onboardingModule.modules.find { it.name == "OAM_MAKE_FIRST_CALL" }
                // For example, a COMPLETED status swaps bulletActive for bulletActiveDone; the
                // content stays visible in both branches.
                if (completeFirstCall?.status == "COMPLETED") {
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
            } else if (isDone) {
                bulletActive.visibility = View.INVISIBLE
                bulletActiveDone.visibility = View.INVISIBLE
                bulletDone.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
            } else {
                bulletInactive.visibility = View.VISIBLE
                bulletActive.visibility = View.INVISIBLE
                bulletDone.visibility = View.INVISIBLE
                bulletActiveDone.visibility = View.INVISIBLE
                contentLayout.visibility = View.GONE
            }
        }

    }
}
