/*
 * Builds and binds the two RecyclerView rows of the secretary profile onboarding stepper. Each
 * factory method inflates its own step layout and wraps it in a holder that looks up its child
 * views once, when the holder is built. The caller sets a holder's isActive and isDone flags and
 * then calls updateView with the onboarding data. From those flags and the status of one named
 * module, updateView decides which stepper bullet shows and whether the step's content is
 * expanded. Both holders use the same stepper ids and the same three-state logic, and differ only
 * in their nested views and the module name they check.
 */
package th.co.velravo.rest.client.onboarding.views.secretaryprofile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import de.miverix.android.R

import th.co.velravo.rest.client.component.InstructionSelectionBox
import th.co.velravo.rest.model.onboarding.OnboardingModule

object SecretaryViewHolder {

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the holder's view itself;
     * parent is passed so the root's layout params resolve against it.
     */
    fun buildSecretaryViewHolderStep1(layoutInflater: LayoutInflater, parent: ViewGroup): SecretaryStepper1 {
        val view = layoutInflater.inflate(R.layout.secretary_profile_on_boarding_step1, parent, false)
        return SecretaryStepper1(view)
    }

    /**
     * Works like step 1, but with the step 2 layout, which must also carry the shared stepper ids.
     */
    fun buildSecretaryViewHolderStep2(layoutInflater: LayoutInflater, parent: ViewGroup): SecretaryStepper2 {
        val view = layoutInflater.inflate(R.layout.secretary_profile_on_boarding_step2, parent, false)
        return SecretaryStepper2(view)
    }

    class SecretaryStepper1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Only updateView reads these flags, and it checks isActive first, so when both are true
         * the step renders as active.
         */
        var isDone: Boolean = false
        var isActive = false

        //Stepper
        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        /**
         * Like every view here, it is found once at construction; because the properties are
         * non-null, a layout missing any of these ids makes construction fail.
         */
        var bulletActiveDone: MaterialButton = itemView.findViewById(R.id.stepperBulletActiveDone)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        /**
         * The step's expandable body: it is VISIBLE only while the step is active and GONE
         * otherwise, so collapsed steps take no space.
         */
        var contentLayout: FrameLayout = itemView.findViewById(R.id.contentLL)
        var textLayout: RelativeLayout = itemView.findViewById(R.id.textRL)
        var titleTextView: TextView = itemView.findViewById(R.id.titleTextView)

        //Nested view
        var templateDropdown: AutoCompleteTextView = itemView.findViewById(R.id.template_dropdown)
        var editText: TextInputEditText = itemView.findViewById(R.id.editText)
        var tagsChipGroup: FlexboxLayout = itemView.findViewById(R.id.tags_chip_group)
        var pencilIcon: ImageView = itemView.findViewById(R.id.pencil_icon)
        var cancelButton: MaterialButton = itemView.findViewById(R.id.cancel_button)
        var saveButton: MaterialButton = itemView.findViewById(R.id.save_button)
        var progressGreetingIndicator: ProgressBar = itemView.findViewById(R.id.progressGreetingIndicator)
        var buttonsRL: RelativeLayout = itemView.findViewById(R.id.buttons_rl)
        var layoutCompleteBg: RelativeLayout = itemView.findViewById(R.id.layout_complete_bg)

        /**
         * Picks one of three states. Active shows the content, and its bullet depends on the
         * OAM_GREETING module. Done shows the done bullet and collapses the content. Any other
         * state shows the inactive bullet and collapses the content.
         */
        fun updateView(onboardingModule: OnboardingModule) {
            if (isActive) {
                val greetingModule = onboardingModule.modules.firstOrNull { it.name == "OAM_GREETING" }
                // A missing module or an empty list makes firstOrNull return null, which never
                // equals COMPLETED, so the plain active bullet shows. For example, OAM_GREETING
                // with status COMPLETED swaps bulletActive for bulletActiveDone.
                if (greetingModule?.status == "COMPLETED") {
                    //snippet this owner has module greeting and is completed.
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
                bulletDone.visibility = View.VISIBLE
                // INVISIBLE, unlike GONE, keeps hidden bullets occupying their layout space.
                bulletActive.visibility = View.INVISIBLE
                bulletActiveDone.visibility = View.INVISIBLE
                contentLayout.visibility = View.GONE
            } else {
                bulletInactive.visibility = View.VISIBLE
                bulletActive.visibility = View.INVISIBLE
                bulletActiveDone.visibility = View.INVISIBLE
                bulletDone.visibility = View.INVISIBLE
                contentLayout.visibility = View.GONE
            }
        }
    }

    class SecretaryStepper2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var isDone: Boolean = false
        var isActive = false

        //Stepper
        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletActiveDone: MaterialButton = itemView.findViewById(R.id.stepperBulletActiveDone)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        var contentLayout: FrameLayout = itemView.findViewById(R.id.contentLL)
        var textLayout: RelativeLayout = itemView.findViewById(R.id.textRL)
        var titleTextView: TextView = itemView.findViewById(R.id.titleTextView)


        //Nested view
        var verticalLine: View = itemView.findViewById(R.id.verticalLine)
        /**
         * Of the nested step 2 views, updateView changes only verticalLine.
         */
        var instructionBox: InstructionSelectionBox = itemView.findViewById(R.id.instructionBox)
        var vFooter: View = itemView.findViewById(R.id.vFooter)
        var buttonsDefaultRl: RelativeLayout = itemView.findViewById(R.id.buttons_default_rl)
        var defaultSaveButton: MaterialButton = itemView.findViewById(R.id.default_save_button)
        var defaultCancelButton: MaterialButton = itemView.findViewById(R.id.default_cancel_button)
        var layoutCompleteBg: RelativeLayout = itemView.findViewById(R.id.layout_complete_bg)


        /**
         * Uses the same three states as step 1, keyed on the OAM_DEFAULT_INSTRUCTION module, whose
         * status is read only while the step is active.
         */
        fun updateView(onboardingModule: OnboardingModule) {
            // Hidden on every call, before any branch, so the line stays gone in every state.
            verticalLine.visibility = View.GONE
            if (isActive) {
                // greetingModule holds the OAM_DEFAULT_INSTRUCTION entry; if several entries share
                // that name, firstOrNull takes the first.
                val greetingModule = onboardingModule.modules.firstOrNull { it.name == "OAM_DEFAULT_INSTRUCTION" }
                if (greetingModule?.status == "COMPLETED") {
                    //snippet this owner has module default instruction and is completed.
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
                bulletDone.visibility = View.VISIBLE
                bulletActive.visibility = View.INVISIBLE
                bulletActiveDone.visibility = View.INVISIBLE
                contentLayout.visibility = View.GONE
            } else {
                bulletInactive.visibility = View.VISIBLE
                bulletActive.visibility = View.INVISIBLE
                bulletActiveDone.visibility = View.INVISIBLE
                bulletDone.visibility = View.INVISIBLE
                contentLayout.visibility = View.GONE
            }
        }
    }

}
