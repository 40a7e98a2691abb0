/*
 * Builds and updates the view holders for a four-step calendar onboarding stepper shown in a
 * RecyclerView. Each build function in the object inflates that step's layout and wraps it in the
 * matching holder class. Each holder finds its child views once, when it is constructed, and keeps
 * two plain flags, isActive and isDone. The caller sets these flags and then calls updateView,
 * which turns them into visibility settings for the bullet buttons and the content block. For two
 * of the steps, updateView also reads a module status from OnboardingModule. The forwarding holder
 * also keeps exactly one forwarding option highlighted and reports taps to an optional listener.
 */
package th.co.velravo.rest.client.onboarding.views.calendar.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import th.co.velravo.rest.client.component.ForwardingInstructionUtils
import th.co.velravo.rest.client.upselling.OBAUpsellingCustom
import th.co.velravo.rest.model.onboarding.OnboardingModule

/**
 * Stateless factory with one build function per step. Each call inflates a fresh view with
 * attachToRoot set to false. With false, the parent is used only for layout params, and inflate
 * returns the step's own root view rather than the parent, which is what a ViewHolder must wrap.
 */
object CalendarViewHolder {

    fun buildAddCalendarViewHolderStep1(layoutInflater: LayoutInflater, parent: ViewGroup): AddCalendarAccountStepper1 {
        val root = layoutInflater.inflate(R.layout.add_calendar_onboarding_step_1, parent, false)
        return AddCalendarAccountStepper1(root)
    }

    /**
     * The second step is built from the new layout and wrapped in NewAddCalendarAccountStepper2,
     * not in AddCalendarAccountStepper2.
     */
    fun buildAddCalendarViewHolderStep2(layoutInflater: LayoutInflater, parent: ViewGroup): NewAddCalendarAccountStepper2 {
        val root = layoutInflater.inflate(R.layout.new_add_calendar_onboarding_step2, parent, false)
        return NewAddCalendarAccountStepper2(root)
    }

    fun buildAddCalendarViewHolderStep3(layoutInflater: LayoutInflater, parent: ViewGroup): AddCalendarAccountStepper3 {
        val root = layoutInflater.inflate(R.layout.add_calendar_onboarding_step_3, parent, false)
        return AddCalendarAccountStepper3(root)
    }

    fun buildAddCalendarViewHolderStep4(layoutInflater: LayoutInflater, parent: ViewGroup): AddCalendarAccountStepper4 {
        val root = layoutInflater.inflate(R.layout.add_calendar_onboarding_step_4, parent, false)
        return AddCalendarAccountStepper4(root)
    }

    /**
     * Holder for step one, the account-linking step. Besides its bullets and content block, it
     * exposes the unlink, warning, provider and upselling views for the caller to fill in.
     */
    class AddCalendarAccountStepper1(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * In updateView, isActive takes precedence over isDone, so a step with both flags set is
         * drawn as active. Changing either flag changes nothing on screen until updateView is
         * called again.
         */
        var isActive: Boolean = false
        var isDone: Boolean = false

        /**
         * Each lookup is assigned to a non-null Kotlin type. If an id is missing from the inflated
         * layout, constructing the holder throws instead of leaving a null field for later.
         */
        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletActiveDone: MaterialButton = itemView.findViewById(R.id.stepperBulletActiveDone)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        var contentLayout: LinearLayout = itemView.findViewById(R.id.contentLL)
        var textLayout: RelativeLayout = itemView.findViewById(R.id.textRL)
        var unlinkLayout: RelativeLayout = itemView.findViewById(R.id.linkedAccountRL)
        var unlinkButton: MaterialButton = itemView.findViewById(R.id.unlinkButton)
        var accountTitleTextView: TextView = itemView.findViewById(R.id.accountTitleTextView)
        var accountSubTitleTextView: TextView = itemView.findViewById(R.id.accountSubtitleTextView)
        var warningLayout: LinearLayout = itemView.findViewById(R.id.warningLL)
        var linkedAccountTextView: TextView = itemView.findViewById(R.id.linkedAccountTextView)
        var providersButtonLayout: LinearLayout = itemView.findViewById(R.id.calendar_providers_layout)
        var iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)
        /**
         * The lookup is cast to OBAUpsellingCustom on assignment. If the view with this id has
         * another class, constructing the holder throws ClassCastException.
         */
        var obaUpsellingCustom: OBAUpsellingCustom = itemView.findViewById(R.id.up_selling_layout)
        var layoutContentProvider:LinearLayout = itemView.findViewById(R.id.layout_content_provider)

        /**
         * Chooses one of three looks: active (content shown, and an active or active-done bullet),
         * done (done bullet only, content collapsed) or pending (inactive bullet only, content
         * collapsed).
         */
        fun updateView(onboardingModule: OnboardingModule) {
            if(isActive) {
                // Only the first module whose name matches is used. If no module matches,
                // warningStatus is null, so the status check below is false and the plain active
                // bullet is shown.
                val warningStatus = onboardingModule.modules.firstOrNull {
                    it.name == "OAM_SHARE_CLOUD_CALENDAR"
                }
                // For example, a matching module with status "COMPLETED" shows bulletActiveDone
                // and hides bulletActive. Any other status, or no matching module, does the
                // reverse. The content stays visible either way.
                if(warningStatus?.status == "COMPLETED") {
                    // INVISIBLE hides a bullet but keeps its layout space. GONE is used only for
                    // the content block, so that block collapses when the step is not active.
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

    /**
     * Holder for a step with three forwarding options (all, VIPs, none). Each option is a card
     * with a text view, and at most one option is highlighted at a time.
     */
    class AddCalendarAccountStepper2(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        var isActive: Boolean = false
        var isDone: Boolean = false
        /**
         * Set by the caller after construction. Taps that happen while it is null still update the
         * highlight but are not reported.
         */
        var listener: OnForwardingInstructionSelectedListener? = null

        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        var contentLayout: LinearLayout = itemView.findViewById(R.id.contentLL)
        var forwardingAll: CardView = itemView.findViewById(R.id.cvForwardingAll)
        var forwardingNone: CardView = itemView.findViewById(R.id.cvForwardingNone)
        var forwardingVip: CardView = itemView.findViewById(R.id.cvForwardingVip)
        var forwardingAllTextView: TextView = itemView.findViewById(R.id.tvForwardingAll)
        var forwardingNoneTextView: TextView = itemView.findViewById(R.id.tvForwardingNone)
        var forwardingVipTextView: TextView = itemView.findViewById(R.id.tvForwardingVip)
        var textLayout: RelativeLayout = itemView.findViewById(R.id.textRL)

        /**
         * Every click handler does the same three things in order: clear all options, highlight
         * the tapped one, then notify the listener. Clearing first is what leaves exactly one
         * option highlighted after any tap.
         */
        init {
            forwardingAllTextView.setOnClickListener {
                resetInstructionSelected(itemView.context)
                setSelectedInstruction(itemView.context, ForwardingInstruction.ALWAYS)
                listener?.onForwardingInstructionSelected(ForwardingInstruction.ALWAYS)
            }

            forwardingNoneTextView.setOnClickListener {
                resetInstructionSelected(itemView.context)
                setSelectedInstruction(itemView.context, ForwardingInstruction.NEVER)
                listener?.onForwardingInstructionSelected(ForwardingInstruction.NEVER)
            }

            forwardingVipTextView.setOnClickListener {
                resetInstructionSelected(itemView.context)
                setSelectedInstruction(itemView.context, ForwardingInstruction.VIPS)
                listener?.onForwardingInstructionSelected(ForwardingInstruction.VIPS)
            }

            // The holder starts with no option highlighted. Nothing here restores an earlier
            // choice, so the caller must reapply it if one is needed.
            resetInstructionSelected(itemView.context)
        }

        /**
         * Same three states as the other holders, but with no module-status check, so an active
         * step always shows the plain active bullet.
         */
        fun updateView() {
            if(isActive) {
                bulletActive.visibility = View.VISIBLE
                bulletDone.visibility = View.VISIBLE
                contentLayout.visibility = View.VISIBLE
            } else if (isDone) {
                bulletDone.visibility = View.VISIBLE
                bulletActive.visibility = View.INVISIBLE
                contentLayout.visibility = View.GONE
            } else {
                bulletInactive.visibility = View.VISIBLE
                bulletActive.visibility = View.INVISIBLE
                bulletDone.visibility = View.INVISIBLE
                contentLayout.visibility = View.GONE
            }
        }

        /**
         * Draws all three options in their unselected style: white card, normal text style and the
         * unselected icon.
         */
        private fun resetInstructionSelected(context: Context) {
            setSelectedInstruction(context, ForwardingInstruction.ALWAYS, false)
            setSelectedInstruction(context, ForwardingInstruction.VIPS, false)
            setSelectedInstruction(context, ForwardingInstruction.NEVER, false)
        }

        /**
         * Maps the instruction to its text view and card. Any ForwardingInstruction value other
         * than the three handled cases falls back to the "none" views. It then sets the icon, the
         * card color and the text style for the selected or unselected state. isSelected defaults
         * to true, so the click handlers call it with two arguments only.
         */
        private fun setSelectedInstruction(context: Context,
                                           type: ForwardingInstruction,
                                           isSelected: Boolean = true) {
            val textView = when(type) {
                ForwardingInstruction.ALWAYS -> forwardingAllTextView
                ForwardingInstruction.VIPS -> forwardingVipTextView
                ForwardingInstruction.NEVER -> forwardingNoneTextView
                else -> forwardingNoneTextView
            }

            val card = when(type) {
                ForwardingInstruction.ALWAYS -> forwardingAll
                ForwardingInstruction.VIPS -> forwardingVip
                ForwardingInstruction.NEVER -> forwardingNone
                else -> forwardingNone
            }

            // The icon goes in the top drawable slot (the second argument), so it appears above
            // the label. Intrinsic bounds size it from the drawable itself.
            textView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ForwardingInstructionUtils.getCalendarForwardingDrawableIcon(context, type, isSelected),
                    null,
                    null
            )

            if(isSelected) {
                // The selected background color comes from ForwardingInstructionUtils and depends
                // on the instruction, so each option can have its own highlight color.
                val color = ForwardingInstructionUtils.getSelectedBackgroundColor(context, type)
                card.setCardBackgroundColor(color)
                // setTextAppearance(int) exists only from API 23 (M). Older devices need the
                // overload that also takes a Context.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    textView.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextActive)
                } else {
                    textView.setTextAppearance(context, R.style.CurrentInstructionForwardingOptionTextActive)
                }
            } else {
                // default behaviour
                val color = ContextCompat.getColor(context, R.color.white)
                // Every unselected card uses the same white background, whichever instruction it
                // belongs to.
                card.setCardBackgroundColor(color)
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    textView.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextNormal)
                } else {
                    textView.setTextAppearance(context, R.style.CurrentInstructionForwardingOptionTextNormal)
                }
            }
        }

        /**
         * Callback for the option the user tapped. It fires once per tap, after the highlight has
         * been updated, even if the tapped option was already selected.
         */
        interface OnForwardingInstructionSelectedListener {
            fun onForwardingInstructionSelected(forwardingInstruction: ForwardingInstruction)
        }
    }

    /**
     * Holder for step two. Its updateView follows step one's logic but checks the status of the
     * module named OAM_SETUP_CALL_HANDLING_CALENDAR. The step's content is shown through a nested
     * RecyclerView.
     */
    class NewAddCalendarAccountStepper2(itemView: View) : RecyclerView.ViewHolder(itemView)  {

        var isActive: Boolean = false
        var isDone: Boolean = false

        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletActiveDone: MaterialButton = itemView.findViewById(R.id.stepperBulletActiveDone)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        var contentLayout: LinearLayout = itemView.findViewById(R.id.contentLL)
        var verticalLine: View = itemView.findViewById(R.id.verticalLine)
        /**
         * Nested list inside the step's content. Nothing in this holder sets its adapter or layout
         * manager.
         */
        var recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        var textLayout: RelativeLayout = itemView.findViewById(R.id.textRL)

        fun updateView(onboardingModule: OnboardingModule) {
            // The vertical line is set to INVISIBLE at the start of every update, before and
            // regardless of the state branches below.
            verticalLine.visibility = View.INVISIBLE
            if(isActive) {
                // Only the first module with this name is used. A missing module gives null, which
                // is treated the same as a status other than "COMPLETED".
                val warningStatus = onboardingModule.modules.firstOrNull {
                    it.name == "OAM_SETUP_CALL_HANDLING_CALENDAR"
                }
                if(warningStatus?.status == "COMPLETED") {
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

    /**
     * Holder for step three, which adds an auto-complete field for the excuse phrase. The holder
     * does not read or fill that field.
     */
    class AddCalendarAccountStepper3(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var isActive: Boolean = false
        var isDone: Boolean = false

        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)

        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        var contentLayout: LinearLayout = itemView.findViewById(R.id.contentLL)
        var textLayout: RelativeLayout = itemView.findViewById(R.id.textRL)
        var excusePhraseTextView: AppCompatAutoCompleteTextView = itemView.findViewById(R.id.excusePhraseTextView)

        /**
         * Same three-state logic as the forwarding step: active shows the content, while done and
         * pending collapse it with GONE.
         */
        fun updateView() {
            if(isActive) {
                bulletActive.visibility = View.VISIBLE
                bulletDone.visibility = View.VISIBLE
                contentLayout.visibility = View.VISIBLE
            } else if (isDone) {
                bulletDone.visibility = View.VISIBLE
                bulletActive.visibility = View.INVISIBLE
                contentLayout.visibility = View.GONE
            } else {
                bulletInactive.visibility = View.VISIBLE
                bulletActive.visibility = View.INVISIBLE
                bulletDone.visibility = View.INVISIBLE
                contentLayout.visibility = View.GONE
            }
        }

    }

    /**
     * Holder for step four, the final step. It shows a list of calendar accounts, one account row
     * with title, email and icon, and a done button. Only the bullets and content block are driven
     * by updateView.
     */
    class AddCalendarAccountStepper4(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        var isActive: Boolean = false
        var isDone: Boolean = false

        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        var contentLayout: LinearLayout = itemView.findViewById(R.id.contentLL)
        var doneButton: MaterialButton = itemView.findViewById(R.id.doneButton)
        var textLayout: RelativeLayout = itemView.findViewById(R.id.textRL)
        /**
         * ListView for the calendar accounts. This holder does not set its adapter.
         */
        var listView: ListView = itemView.findViewById(R.id.calendarAccountListView)
        var titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        var subTitleTextView: TextView = itemView.findViewById(R.id.subTitleTextView)
        /**
         * This id is resolved from th.co.velravo.rest.R, not from the de.miverix.android.R used by
         * the other lookups.
         */
        var linkedAccountTextView: TextView = itemView.findViewById(th.co.velravo.rest.R.id.title)
        var emailTextView: TextView = itemView.findViewById(R.id.subtitle)
        var accountLayout: RelativeLayout = itemView.findViewById(R.id.accountRL)
        var separatorLine: View = itemView.findViewById(R.id.accountSeparatorLine)
        var iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)

        /**
         * Unlike the other holders, step four can be drawn as active and done at the same time. In
         * that case the done bullet is shown instead of the active bullet, and the content stays
         * visible.
         */
        fun updateView() {
            if(isActive) {
                // In this branch only the chosen bullet is set visible. The other bullet keeps
                // whatever visibility an earlier call gave it.
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                } else {
                    bulletActive.visibility = View.VISIBLE
                }
                contentLayout.visibility = View.VISIBLE
            } else if (isDone) {
                // Reached only when the step is not active but isDone is set. The content is
                // collapsed and only the done bullet remains visible.
                bulletDone.visibility = View.VISIBLE
                bulletActive.visibility = View.INVISIBLE
                contentLayout.visibility = View.GONE
            } else {
                bulletInactive.visibility = View.VISIBLE
                bulletActive.visibility = View.INVISIBLE
                bulletDone.visibility = View.INVISIBLE
                contentLayout.visibility = View.GONE
            }
        }
    }

}
