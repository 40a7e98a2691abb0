/*
 * Builds and holds the views for a four-step vertical stepper shown as RecyclerView rows, with two
 * different layouts for the second step. Each factory method inflates one step's layout and wraps
 * it in a view holder, which looks up its child views once, when it is constructed. Every holder
 * has isActive and isDone flags, and its updateView turns them into bullet and content visibility,
 * so callers set the flags first and then call updateView. The second-step holder with forwarding
 * cards also keeps one highlighted choice among three cards and reports each click through an
 * optional listener.
 */
package th.co.velravo.rest.client.calendar.setting.account.addaccount.adapter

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
import com.google.android.material.switchmaterial.SwitchMaterial
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import th.co.velravo.rest.client.component.ForwardingInstructionUtils
import th.co.velravo.rest.client.upselling.SettingUpSellingCustom

/**
 * Stateless factory. Each builder inflates with attachToRoot set to false because the RecyclerView
 * attaches the row itself; passing the parent still lets the layout's root take its layout
 * parameters from it.
 */
object AddCalendarAccountViewHolder {

    fun buildAddCalendarViewHolderStep1(layoutInflater: LayoutInflater, parent: ViewGroup): AddCalendarAccountStepper1 {
        val rowView = layoutInflater.inflate(R.layout.add_calendar_account_step_1, parent, false)
        return AddCalendarAccountStepper1(rowView)
    }

    /**
     * Returns the holder for the alternative second-step layout, which has a nested list and a
     * switch instead of the forwarding cards built by buildAddCalendarViewHolderStep2.
     */
    fun buildNewAddCalendarViewHolderStep2(layoutInflater: LayoutInflater, parent: ViewGroup): NewAddCalendarAccountStepper2 {
        val rowView = layoutInflater.inflate(R.layout.new_add_calendar_setting_step2, parent, false)
        return NewAddCalendarAccountStepper2(rowView)
    }

    fun buildAddCalendarViewHolderStep2(layoutInflater: LayoutInflater, parent: ViewGroup): AddCalendarAccountStepper2 {
        val rowView = layoutInflater.inflate(R.layout.add_calendar_account_step_2, parent, false)
        return AddCalendarAccountStepper2(rowView)
    }

    fun buildAddCalendarViewHolderStep3(layoutInflater: LayoutInflater, parent: ViewGroup): AddCalendarAccountStepper3 {
        val rowView = layoutInflater.inflate(R.layout.add_calendar_account_step_3, parent, false)
        return AddCalendarAccountStepper3(rowView)
    }

    fun buildAddCalendarViewHolderStep4(layoutInflater: LayoutInflater, parent: ViewGroup): AddCalendarAccountStepper4 {
        val rowView = layoutInflater.inflate(R.layout.add_calendar_account_step_4, parent, false)
        return AddCalendarAccountStepper4(rowView)
    }

    /**
     * Second-step row with a nested RecyclerView and a switch. It has no click handling of its
     * own, so filling recyclerView and reacting to switchStep2 are up to the caller.
     */
    class NewAddCalendarAccountStepper2(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each lookup runs while the holder is constructed, so the inflated layout must contain
         * every id. A missing id yields null for a non-null property and throws at that point.
         */
        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        var contentLayout: LinearLayout = itemView.findViewById(R.id.contentLL)
        var verticalLine: View = itemView.findViewById(R.id.verticalLine)

        var recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        var textLayout: RelativeLayout = itemView.findViewById(R.id.textRL)
        var titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        var switchStep2: SwitchMaterial = itemView.findViewById(R.id.switch_step2)


        /**
         * These flags are read only by updateView, so setting them alone changes nothing on
         * screen.
         */
        var isActive = false
        var isDone = false

        /**
         * Only an active step shows its content. An inactive step sets the content to GONE so the
         * row collapses to its header, while the bullets use INVISIBLE so they keep their space
         * and the header does not shift. For example, isActive=false and isDone=true shows the
         * done bullet, hides the active one and collapses the content.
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
     * First-step row. Besides the stepper views it holds the account, warning, provider button and
     * upselling views, which this holder looks up but never fills or toggles.
     */
    class AddCalendarAccountStepper1(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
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

        var settingUpSellingCustom: SettingUpSellingCustom = itemView.findViewById(R.id.up_selling_layout)

        var layoutContentProvider: LinearLayout = itemView.findViewById(R.id.layout_content_provider)

        /**
         * Same contract as in the other holders: set these flags, then call updateView.
         */
        var isActive = false
        var isDone = false

        /**
         * Same visibility rules as NewAddCalendarAccountStepper2.updateView; the account, warning
         * and provider views are left as they are.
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
     * Second-step row that offers three forwarding choices as cards. It keeps the highlight on the
     * card clicked last and passes that choice to listener.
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

        var isActive = false
        var isDone = false
        /**
         * Optional. While it is null, a click still moves the highlight, but no one is told which
         * choice was made.
         */
        var listener: OnForwardingInstructionSelectedListener? = null

        /**
         * Same visibility rules as the other holders' updateView. The forwarding highlight is kept
         * separately and is not changed here.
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
         * Runs after the property initializers above, so the text views are already bound; moving
         * this block above them would read them before they are set. Each click first clears all
         * three options, then highlights the clicked one, then notifies listener, so exactly one
         * option stays highlighted after any click.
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
        }

        /**
         * Draws all three options in their unselected style. It runs before each new selection
         * because the holder does not remember which option was highlighted before.
         */
        private fun resetInstructionSelected(context: Context) {
            setSelectedInstruction(context, ForwardingInstruction.ALWAYS, false)
            setSelectedInstruction(context, ForwardingInstruction.VIPS, false)
            setSelectedInstruction(context, ForwardingInstruction.NEVER, false)
        }

        /**
         * Restyles one option: its top icon, its text appearance and its card background.
         * isSelected defaults to true, so a two-argument call highlights; resetInstructionSelected
         * passes false. Any instruction other than ALWAYS, VIPS or NEVER falls back to the none
         * card and text view.
         */
        private fun setSelectedInstruction(context: Context, type: ForwardingInstruction, isSelected: Boolean = true) {
            val selectedCard: CardView = when (type) {
                ForwardingInstruction.ALWAYS -> forwardingAll
                ForwardingInstruction.VIPS -> forwardingVip
                ForwardingInstruction.NEVER -> forwardingNone
                else -> forwardingNone
            }
            val selectedTextView: TextView = when (type) {
                ForwardingInstruction.ALWAYS -> forwardingAllTextView
                ForwardingInstruction.VIPS -> forwardingVipTextView
                ForwardingInstruction.NEVER -> forwardingNoneTextView
                else -> forwardingNoneTextView
            }

            // The icon goes in the top slot, above the text. Which icon is used depends on both
            // the instruction and whether it is selected.
            selectedTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                ForwardingInstructionUtils.getForwardingDrawableIcon(context, type, isSelected), null, null)
            val selectedBackgroundColor: Int
            if (isSelected) {
                selectedBackgroundColor = ForwardingInstructionUtils.getSelectedBackgroundColor(context, type)
                // setTextAppearance(int) exists only from API 23 on; older releases need the
                // overload that takes a Context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    selectedTextView.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextActive)
                } else {
                    selectedTextView.setTextAppearance(context,
                        R.style.CurrentInstructionForwardingOptionTextActive)
                }
            } else {
                // An unselected card goes back to white, whatever its instruction.
                selectedBackgroundColor = ContextCompat.getColor(context, R.color.white)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    selectedTextView.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextNormal)
                } else {
                    selectedTextView.setTextAppearance(context,
                        R.style.CurrentInstructionForwardingOptionTextNormal)
                }
            }


            // Applied last, after one of the two branches has picked the colour.
            selectedCard.setCardBackgroundColor(selectedBackgroundColor)
        }

        /**
         * Callback for the second step's choice. It receives the clicked instruction after the
         * cards have already been restyled.
         */
        interface OnForwardingInstructionSelectedListener {
            fun onForwardingInstructionSelected(forwardingInstruction: ForwardingInstruction)
        }

    }

    /**
     * Third-step row whose content is an auto-complete text field. Reading or filling its text is
     * done outside this holder.
     */
    class AddCalendarAccountStepper3(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        var contentLayout: LinearLayout = itemView.findViewById(R.id.contentLL)
        var excusePhraseTextView: AppCompatAutoCompleteTextView = itemView.findViewById(R.id.excusePhraseTextView)
        var textLayout: RelativeLayout = itemView.findViewById(R.id.textRL)

        var isActive = false
        var isDone = false

        /**
         * Same visibility rules as the other holders. Hiding the content with GONE does not clear
         * the text already typed into excusePhraseTextView.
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
     * Last-step row with a done button, a list of calendar accounts and a linked-account summary.
     * None of these are filled or wired up here.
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
        // This id comes from the module's own R class, not the app's
        var linkedAccountTextView: TextView = itemView.findViewById(th.co.velravo.rest.R.id.title)
        var emailTextView: TextView = itemView.findViewById(R.id.subtitle)
        var accountLayout: RelativeLayout = itemView.findViewById(R.id.accountRL)
        var separatorLine: View = itemView.findViewById(R.id.accountSeparatorLine)
        var iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)
        var layoutResult: LinearLayout = itemView.findViewById(R.id.layout_result)
        /**
         * Same flags as the other steps: set them, then call updateView.
         */
        var isActive = false
        var isDone = false

        /**
         * Same visibility rules as the other holders. Only the bullets and contentLayout change;
         * the individual account and result views keep their own visibility.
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
}
