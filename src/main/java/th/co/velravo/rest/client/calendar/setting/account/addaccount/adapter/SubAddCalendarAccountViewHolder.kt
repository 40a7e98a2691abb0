/*
 * Builds and drives two RecyclerView view holders for steps of an add-calendar-account stepper.
 * One holder lets the user pick a forwarding instruction from three cards, and the other holds an
 * excuse-phrase input. The factory functions inflate each row layout without attaching it to the
 * parent, because RecyclerView attaches the row itself. Each holder keeps isActive and isDone
 * flags that the caller sets before calling updateView, which turns them into bullet and content
 * visibility. The forwarding holder repaints its cards on every tap and then reports the choice
 * through an optional listener.
 */
package th.co.velravo.rest.client.calendar.setting.account.addaccount.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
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

object SubAddCalendarAccountViewHolder {

    /**
     * Pairs the add_calendar_account_sub_step_1 layout with the forwarding-instruction holder, so
     * that layout must contain every id that holder looks up.
     */
    fun buildSubAddCalendarViewHolderStep2(layoutInflater: LayoutInflater, parent: ViewGroup): SubAddCalendarAccountStepper2 {
        val v = layoutInflater.inflate(R.layout.add_calendar_account_sub_step_1, parent, false)
        return SubAddCalendarAccountStepper2(v)
    }

    /**
     * Pairs the add_calendar_account_sub_step_2 layout with the excuse-phrase holder, which needs
     * the same bullet and content ids plus excusePhraseTextView and verticalLine.
     */
    fun buildSubAddCalendarViewHolderStep3(layoutInflater: LayoutInflater, parent: ViewGroup): SubAddCalendarAccountStepper3 {
        val v = layoutInflater.inflate(R.layout.add_calendar_account_sub_step_2, parent, false)
        return SubAddCalendarAccountStepper3(v)
    }

    /**
     * Row for choosing a forwarding instruction. Only the text views get click handlers, not the
     * cards around them, so a tap must land on the text for a choice to be made.
     */
    class SubAddCalendarAccountStepper2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bulletActive: MaterialButton
        var bulletInactive: MaterialButton
        var bulletDone: MaterialButton
        var contentLayout: LinearLayout
        var textLayout: RelativeLayout
        var forwardingAll: CardView
        var forwardingNone: CardView
        var forwardingVip: CardView
        var forwardingAllTextView: TextView
        var forwardingNoneTextView: TextView
        var forwardingVipTextView: TextView
        /**
         * Optional. When it is null, a tap still repaints the cards, but nothing outside the
         * holder learns of the choice.
         */
        var listener: OnForwardingInstructionSelectedListener? = null
        /**
         * Read only by updateView. When both flags are true, isActive wins, so the row shows as
         * active with its content expanded.
         */
        var isActive = false
        var isDone = false

        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            forwardingAll = itemView.findViewById(R.id.cvForwardingAll)
            forwardingNone = itemView.findViewById(R.id.cvForwardingNone)
            forwardingVip = itemView.findViewById(R.id.cvForwardingVip)
            forwardingAllTextView = itemView.findViewById(R.id.tvForwardingAll)
            forwardingNoneTextView = itemView.findViewById(R.id.tvForwardingNone)
            forwardingVipTextView = itemView.findViewById(R.id.tvForwardingVip)

            // Each handler clears all three cards first and then highlights one. Without the
            // reset, an earlier choice would stay highlighted beside the new one. For example,
            // after tapping VIP, only the VIP card keeps its colored background and active text
            // style.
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
        }

        /**
         * Must be called again after isActive or isDone changes, because the flags alone do not
         * touch any view.
         */
        fun updateView() {
            if (isActive) {
                bulletActive.visibility = View.VISIBLE
                bulletDone.visibility = View.INVISIBLE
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
         * Puts all three cards into their unselected look: white background, normal text style and
         * the unselected icon.
         */
        private fun resetInstructionSelected(context: Context) {
            setSelectedInstruction(context, ForwardingInstruction.ALWAYS, false)
            setSelectedInstruction(context, ForwardingInstruction.VIPS, false)
            setSelectedInstruction(context, ForwardingInstruction.NEVER, false)
        }

        /**
         * Restyles one option as selected or unselected, depending on isSelected. It changes that
         * option's icon, its text style and its card background together.
         */
        private fun setSelectedInstruction(context: Context, type: ForwardingInstruction, isSelected: Boolean = true) {
            // Any instruction other than the three handled here falls back to the "none" card and
            // text.
            val selectedCard = when (type) {
                ForwardingInstruction.ALWAYS -> {
                    forwardingAll
                }
                ForwardingInstruction.VIPS -> {
                    forwardingVip
                }
                ForwardingInstruction.NEVER -> {
                    forwardingNone
                }
                else -> {
                    forwardingNone
                }
            }

            val selectedText = when (type) {
                ForwardingInstruction.ALWAYS -> {
                    forwardingAllTextView
                }
                ForwardingInstruction.VIPS -> {
                    forwardingVipTextView
                }
                ForwardingInstruction.NEVER -> {
                    forwardingNoneTextView
                }
                else -> {
                    forwardingNoneTextView
                }
            }

            // The icon is set as the top drawable, so it sits above the label.
            // ForwardingInstructionUtils chooses it by instruction type and by whether the option
            // is selected.
            selectedText.setCompoundDrawablesWithIntrinsicBounds(null, ForwardingInstructionUtils.getForwardingDrawableIcon(context, type, isSelected), null, null)

            val color = if (isSelected) {
                // API 23 added the setTextAppearance overload that takes only a style. Older
                // versions need the overload that also takes a Context.
                if (Build.VERSION.SDK_INT >= 23) {
                    selectedText.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextActive)
                } else {
                    selectedText.setTextAppearance(context, R.style.CurrentInstructionForwardingOptionTextActive)
                }
                // Only a selected card gets a color that depends on the instruction type.
                // Unselected cards are always white.
                ForwardingInstructionUtils.getSelectedBackgroundColor(context, type)
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    selectedText.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextNormal)
                } else {
                    selectedText.setTextAppearance(context, R.style.CurrentInstructionForwardingOptionTextNormal)
                }
                ContextCompat.getColor(context, R.color.white)
            }

            // The color is applied after the text styling, so the card background and the label
            // always change in the same call.
            selectedCard.setCardBackgroundColor(color)
        }


        /**
         * Implemented by whoever owns the holder, and called once for each tap after the cards
         * have been repainted.
         */
        interface OnForwardingInstructionSelectedListener {
            fun onForwardingInstructionSelected(forwardingInstruction: ForwardingInstruction)
        }
    }

    /**
     * Row holding the excuse-phrase text field. It has the same bullet and content views as the
     * forwarding row, plus a vertical line.
     */
    class SubAddCalendarAccountStepper3(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bulletActive: MaterialButton
        var bulletInactive: MaterialButton
        var bulletDone: MaterialButton
        var contentLayout: LinearLayout
        var textLayout: RelativeLayout
        var excusePhraseTextView: AppCompatAutoCompleteTextView
        var verticalLine: View

        var isActive = false
        var isDone = false
        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            excusePhraseTextView = itemView.findViewById(R.id.excusePhraseTextView)
            verticalLine = itemView.findViewById(R.id.verticalLine)
        }

        fun updateView() {
            // Hidden on every update, whatever the state flags say.
            verticalLine.visibility = View.GONE

            // Unlike the forwarding row, an active row that is also done shows the done bullet
            // instead of the active one, and still keeps its content expanded.
            if (isActive) {
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                } else {
                    bulletActive.visibility = View.VISIBLE
                }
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
}
