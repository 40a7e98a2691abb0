/*
 * Builds RecyclerView view holders for steps two to four of a calendar onboarding stepper, each
 * inflated from its own layout. Each holder looks up its views once at construction and keeps
 * isActive and isDone flags, which updateView turns into bullet and content visibility. The
 * step-two holder lets the user pick one of three forwarding instructions. A tap clears all three
 * cards, highlights the tapped one, then tells an optional listener. Step three exposes an
 * auto-complete text field, and step four exposes a list view, a done button and account rows for
 * the caller to fill.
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

object SubCalendarViewHolder {

    /**
     * Passes false for attachToRoot so the view is only sized against the parent, not added to it.
     * RecyclerView adds the view itself, and attaching here would add it twice.
     */
    fun buildAddCalendarViewHolderStep2(layoutInflater: LayoutInflater, parent: ViewGroup): AddCalendarAccountStepper2 {
        val accountLayout = layoutInflater.inflate(R.layout.add_calendar_onboarding_step_2, parent, false)
        return AddCalendarAccountStepper2(accountLayout)
    }

    fun buildAddCalendarViewHolderStep3(layoutInflater: LayoutInflater, parent: ViewGroup): AddCalendarAccountStepper3 {
        val accountLayout = layoutInflater.inflate(R.layout.add_calendar_onboarding_step_3, parent, false)
        return AddCalendarAccountStepper3(accountLayout)
    }

    fun buildAddCalendarViewHolderStep4(layoutInflater: LayoutInflater, parent: ViewGroup): AddCalendarAccountStepper4 {
        val accountLayout = layoutInflater.inflate(R.layout.add_calendar_onboarding_step_4, parent, false)
        return AddCalendarAccountStepper4(accountLayout)
    }

    /**
     * Step-two holder: three cards, one per forwarding instruction, act as a single-choice
     * selector. The tappable targets are the text views inside the cards, not the cards.
     */
    class AddCalendarAccountStepper2(itemView: View) : RecyclerView.ViewHolder(itemView) {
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
         * updateView reads these flags only when it runs, so set both before calling it; changing
         * them alone alters nothing on screen.
         */
        var isActive: Boolean = false
        var isDone: Boolean = false

        /**
         * Nullable: taps made before a listener is assigned still restyle the cards but notify
         * nobody.
         */
        var listener: OnForwardingInstructionSelectedListener? = null


        init {
            // Each handler clears all cards before highlighting one, because
            // setSelectedInstruction styles only the card it is given. The listener is called
            // last, so it sees the view already showing the new choice.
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
            // Puts all three cards in the unselected look (white background, normal text style) at
            // construction, whatever the layout defines.
            resetInstructionSelected(itemView.context)
        }

        /**
         * When active, both the active and done bullets are shown and the content opens. The
         * inactive bullet is not touched in that branch. When inactive and done, only the done
         * bullet stays visible among active/done, and the content collapses with GONE so it takes
         * no space.
         */
        fun updateView() {
            if (isActive) {
                bulletActive.visibility = View.VISIBLE
                bulletDone.visibility = View.VISIBLE
                contentLayout.visibility = View.VISIBLE
            } else {
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                }
                contentLayout.visibility = View.GONE
            }
        }

        /**
         * Unselects in the order ALWAYS, VIPS, NEVER. Each call restyles exactly one card, so all
         * three calls are needed to clear the row.
         */
        private fun resetInstructionSelected(context: Context) {
            setSelectedInstruction(context, ForwardingInstruction.ALWAYS, false)
            setSelectedInstruction(context, ForwardingInstruction.VIPS, false)
            setSelectedInstruction(context, ForwardingInstruction.NEVER, false)
        }

        /**
         * Restyles one card and its text view for type, but leaves the other cards alone. The
         * isSelected default of true lets the click handlers omit it, and resetInstructionSelected
         * passes false.
         */
        fun setSelectedInstruction(context: Context, type: ForwardingInstruction, isSelected: Boolean = true) {
            // Any instruction other than the three listed falls back to the NEVER card, and the
            // matching when below picks the NEVER text view the same way.
            val card: CardView = when (type) {
                ForwardingInstruction.ALWAYS -> forwardingAll
                ForwardingInstruction.VIPS -> forwardingVip
                ForwardingInstruction.NEVER -> forwardingNone
                else -> forwardingNone
            }

            val textView: TextView = when (type) {
                ForwardingInstruction.ALWAYS -> forwardingAllTextView
                ForwardingInstruction.VIPS -> forwardingVipTextView
                ForwardingInstruction.NEVER -> forwardingNoneTextView
                else -> forwardingNoneTextView
            }

            // Replaces the top compound drawable with the icon for this type and selection state.
            // It clears the left, right and bottom drawables by passing null.
            textView.setCompoundDrawablesWithIntrinsicBounds(null,
                    ForwardingInstructionUtils.getCalendarForwardingDrawableIcon(context, type, isSelected), null, null)

            // Selected: the background comes from ForwardingInstructionUtils for this type, with
            // the active text style. Unselected: the background is white, with the normal style.
            // Each let block applies the style as a side effect and returns the colour unchanged.
            val cardColor: Int = if (isSelected) {
                ForwardingInstructionUtils.getSelectedBackgroundColor(context, type).let {
                    // The one-argument setTextAppearance exists only from API 23 (M). Older
                    // devices need the overload that takes a Context.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        textView.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextActive)
                    } else {
                        textView.setTextAppearance(context, R.style.CurrentInstructionForwardingOptionTextActive)
                    }
                    it
                }
            } else {
                ContextCompat.getColor(context, R.color.white).let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        textView.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextNormal)
                    } else {
                        textView.setTextAppearance(context, R.style.CurrentInstructionForwardingOptionTextNormal)
                    }
                    it
                }
            }

            // Applied after the text styling, so card and text change within the same call.
            card.setCardBackgroundColor(cardColor)
        }

        /**
         * Receives the chosen instruction after the cards are restyled. It is called again even
         * when the same card is tapped twice.
         */
        interface OnForwardingInstructionSelectedListener {
            fun onForwardingInstructionSelected(forwardingInstruction: ForwardingInstruction)
        }
    }

    /**
     * Step-three holder: the same stepper bullets and collapsible content as step two, plus an
     * auto-complete field.
     */
    class AddCalendarAccountStepper3(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)

        var contentLayout: LinearLayout = itemView.findViewById(R.id.contentLL)
        var textLayout: RelativeLayout = itemView.findViewById(R.id.textRL)
        var excusePhraseTextView: AppCompatAutoCompleteTextView =
                itemView.findViewById(R.id.excusePhraseTextView)

        var isActive: Boolean = false
        var isDone: Boolean = false

        /**
         * Same visibility rules as step two: the active state shows the active and done bullets
         * and leaves the inactive bullet as it was.
         */
        fun updateView() {
            if (isActive) {
                bulletActive.visibility = View.VISIBLE
                bulletDone.visibility = View.VISIBLE
                contentLayout.visibility = View.VISIBLE
            } else {
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                }
                contentLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Step-four holder: stepper bullets, a done button and the views for showing a calendar
     * account list and a single account row.
     */
    class AddCalendarAccountStepper4(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)

        var contentLayout: LinearLayout = itemView.findViewById(R.id.contentLL)
        var doneButton: MaterialButton = itemView.findViewById(R.id.doneButton)

        var textLayout: RelativeLayout = itemView.findViewById(R.id.textRL)
        var listView: ListView = itemView.findViewById(R.id.calendarAccountListView)

        var titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        var subTitleTextView: TextView = itemView.findViewById(R.id.subTitleTextView)

        /**
         * This id comes from th.co.velravo.rest.R, not from de.miverix.android.R like the other
         * lookups.
         */
        var linkedAccountTextView: TextView = itemView.findViewById(th.co.velravo.rest.R.id.title)
        /**
         * These account-row lookups use de.miverix.android.R ids.
         */
        var emailTextView: TextView = itemView.findViewById(R.id.subtitle)
        var accountLayout: RelativeLayout = itemView.findViewById(R.id.accountRL)
        var separatorLine: View = itemView.findViewById(R.id.accountSeparatorLine)

        var iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)

        var verticalLine: View = itemView.findViewById(R.id.verticalLine)

        var isActive: Boolean = false
        var isDone: Boolean = false

        /**
         * The vertical line is hidden on every call. When active, only one bullet is made visible:
         * done if isDone, otherwise active, and neither is hidden. For example, isActive = true
         * and isDone = true shows the done bullet and the content, and leaves the active bullet as
         * it was.
         */
        fun updateView() {
            verticalLine.visibility = View.GONE
            if (isActive) {
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                } else {
                    bulletActive.visibility = View.VISIBLE
                }

                contentLayout.visibility = View.VISIBLE
            } else {
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                }
                contentLayout.visibility = View.GONE
            }
        }
    }
}
