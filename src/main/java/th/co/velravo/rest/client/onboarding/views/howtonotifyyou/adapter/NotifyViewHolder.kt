/*
 * Inflates the two step layouts of an onboarding stepper about notifications and wraps each one in
 * a RecyclerView holder that switches bullet and content visibility. Each factory method inflates
 * its own layout and returns the matching holder. The caller sets a holder's isActive and isDone
 * flags and then calls updateView. Those flags, together with a completion signal, pick one of
 * four bullet states. Step 1 takes its completion signal as a boolean argument, while step 2 finds
 * it from a sub-module's status inside the onboarding module.
 */
package th.co.velravo.rest.client.onboarding.views.howtonotifyyou.adapter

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
import th.co.velravo.rest.model.onboarding.OnboardingSubModule
import th.co.velravo.rest.model.useraccount.UserAccount

object NotifyViewHolder {

    fun buildNotifyViewHolderStep1(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): NotifyStepper1 {

        // attachToRoot is false because RecyclerView attaches the holder's view itself. The parent
        // only supplies the layout params.
        val holder =
            layoutInflater.inflate(R.layout.how_to_notify_you_on_boarding_step1, parent, false)

        return NotifyStepper1(holder)
    }

    fun buildNotifyViewHolderStep2(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): NotifyViewHolder.NotifyStepper2 {

        val holder =
            layoutInflater.inflate(R.layout.how_to_notify_you_on_boarding_step2, parent, false)

        return NotifyStepper2(holder)
    }

    class NotifyStepper1(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The caller sets these flags before updateView. isActive is checked first, so when both
         * flags are true the step shows as active.
         */
        var isActive = false
        var isDone = false
        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletActiveDone: MaterialButton = itemView.findViewById(R.id.stepperBulletActiveDone)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        var contentLayout: FrameLayout = itemView.findViewById(R.id.contentLL)
        var textLayout: RelativeLayout = itemView.findViewById(R.id.textRL)
        var btnReceive: MaterialButton = itemView.findViewById(R.id.btn_receive)
        var btnReceiveLoading: ProgressBar = itemView.findViewById(R.id.btn_receive_loading)
        var bgPush: RelativeLayout = itemView.findViewById(R.id.layout_complete_bg)


        /**
         * Only the two flags and isEnableNotification decide what is shown, and onboardingModule
         * and userAccount are not read. For example, isActive true with isEnableNotification false
         * shows bulletActive and bulletDone, hides bulletActiveDone and expands the content.
         */
        fun updateView(
            onboardingModule: OnboardingModule,
            userAccount: UserAccount,
            isEnableNotification: Boolean
        ) {
            if (isActive) {
                if (isEnableNotification) {
                    // Completed active step: the done-style active bullet replaces the plain
                    // active bullet, and the content stays open.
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
                // GONE rather than INVISIBLE, so a collapsed step takes no layout space and only
                // its bullet row remains.
                contentLayout.visibility = View.GONE

            }
        }
    }

    /**
     * Uses the same visibility rules as step 1, but it decides completion from the onboarding
     * module. It also holds a nested list, an add button and a vertical line.
     */
    class NotifyStepper2(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var isActive = false
        var isDone = false
        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletActiveDone: MaterialButton = itemView.findViewById(R.id.stepperBulletActiveDone)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        var contentLayout: FrameLayout = itemView.findViewById(R.id.contentLL)
        var textLayout: RelativeLayout = itemView.findViewById(R.id.textRL)
        var verticalLine: View = itemView.findViewById(R.id.verticalLine)
        var recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        var addBtn: MaterialButton = itemView.findViewById(R.id.add_button)
        var bgGeneral: RelativeLayout = itemView.findViewById(R.id.layout_complete_bg)

        fun updateView(onboardingModule: OnboardingModule) {
            // The line is hidden on every update, whatever the state.
            verticalLine.visibility = View.INVISIBLE

            if (isActive) {
                // The match is on the exact name. If no sub-module has that name, find returns
                // null, the safe call on the next line yields null, and the comparison with
                // "COMPLETED" is false.
                val subModuleName: OnboardingSubModule? =
                    onboardingModule.modules.find { item -> item.name == "OAM_GENERAL_NOTIFICATIONS" }
                // For example, status "COMPLETED" shows bulletActiveDone and hides bulletActive.
                // Any other status, or a missing sub-module, does the reverse. bulletDone and the
                // content are visible in both cases.
                if (subModuleName?.status == "COMPLETED") {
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
                // isDone is consulted only when the step is not active. It separates a finished
                // step (done bullet) from a pending one (inactive bullet).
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
                contentLayout.visibility = View.GONE

            }
        }

    }


}
