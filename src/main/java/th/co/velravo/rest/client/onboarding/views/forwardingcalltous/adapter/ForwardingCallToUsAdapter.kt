/*
 * Shows the onboarding stepper for forwarding calls as a RecyclerView, with one row per
 * ForwardingCallToUsModel. Every view type is built as the step-1 holder. Binding copies the
 * model's active and done flags into the holder, sends bullet, text, spinner and button actions to
 * one ForwardingCallToUsActionListener, and ends by passing onboardingModule to the holder's
 * updateView. Binding also stores the holder's views in adapter fields, so those fields point at
 * the most recently bound step-1 row and stay null until a bind happens.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltous.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox

import de.miverix.android.R

import th.co.velravo.rest.client.forwarding.adapter.CustomSpinnerAdapter
import th.co.velravo.rest.client.onboarding.views.forwardingcalltous.adapter.ForwardingCallToUsViewHolder.CallToUsStepper1
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber

class ForwardingCallToUsAdapter(
    var context: Context,
    var models: List<ForwardingCallToUsModel>,
    var onboardingModule: OnboardingModule,
    var manualPhoneAdapter: CustomSpinnerAdapter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Spinner position applied on each bind. It is read only in onBindViewHolder, so a change
     * shows only after the row is bound again.
     */
    var selectIndex = 0;
    /**
     * Set in onBindViewHolder from the holder; null before the first bind, and also after binding
     * a holder that is not CallToUsStepper1.
     */
    var spinnerManual: Spinner? = null
    var tvSpinnerManual: TextView? = null
    var spinnerPhoneNumber: TextView? = null
    var layoutOneSpinner: LinearLayout? = null
    var progressIndicator: ProgressBar? = null
    var layoutLoadingBg: RelativeLayout? = null

    var checkBoxNoAnswer: MaterialCheckBox? = null
    var checkBoxOnBusy: MaterialCheckBox? = null
    var checkBoxOnNotReachable: MaterialCheckBox? = null

    var textNoAnswer: TextView? = null

    var layoutCompleteBg: RelativeLayout? = null
    var rlNoAnswer: RelativeLayout? = null
    var rlOnBusy: RelativeLayout? = null
    var rlOnNotReachable: RelativeLayout? = null

    var btnActivate: MaterialButton? = null

    var layoutForwarded: LinearLayout? = null


    companion object {
        /**
         * Value that onBindViewHolder matches. A model whose viewType stays at its default of 0
         * still gets a step-1 holder, but nothing is bound into it.
         */
        const val CALL_TO_US_STEP_1 = 123
    }

    /**
     * Receives every click and number selection from bound rows; while null, those events are
     * dropped.
     */
    var actionListener: ForwardingCallToUsActionListener? = null

    interface ForwardingCallToUsActionListener {
        fun onStepperItemClicked(step: Int)
        fun onSelectedNumber(number: String?)
        fun onClickActivate()
        fun onClickNotMakeForwarding()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The else branch builds the same step-1 holder, so any view type still gets a view.
            CALL_TO_US_STEP_1 -> ForwardingCallToUsViewHolder.buildCallToUsViewHolderStep1(inflater, parent)
            else -> ForwardingCallToUsViewHolder.buildCallToUsViewHolderStep1(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val model: ForwardingCallToUsModel = models[position]
        when (viewType) {
            CALL_TO_US_STEP_1 -> {
                // For a holder of another class, viewHolder is null: the safe calls below do
                // nothing, and the stored view fields are set to null.
                val viewHolder: CallToUsStepper1? = if (holder is CallToUsStepper1) holder else null
                viewHolder?.isActive = model.isActive
                viewHolder?.isDone = model.isDone
                // Each clickable part of the row reports the position captured when it was bound.
                viewHolder?.bulletActive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                viewHolder?.bulletInactive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                viewHolder?.bulletDone?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                viewHolder?.textLayout?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                // Passes the range "3-5" to the title resource's format string.
                viewHolder?.textNoAnswer?.text = context.getString(R.string.callforwarding_on_no_answer_new_title).format("3-5")

                // ColorStateList uses the first state set that matches. A checked box gets the
                // checked color, and any other enabled box gets the unchecked color.
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_enabled)
                    ),
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.calendar_check_box_checked),
                        ContextCompat.getColor(context, R.color.calendar_check_box_unchecked)
                    )
                )

                viewHolder?.checkBoxNoAnswer?.buttonTintList = colorStateList
                viewHolder?.checkBoxOnBusy?.buttonTintList = colorStateList
                viewHolder?.checkBoxOnNotReachable?.buttonTintList = colorStateList

                // Keeps the latest bound row's views in the adapter, so code outside binding can
                // reach them; the next bind replaces them.
                checkBoxNoAnswer = viewHolder?.checkBoxNoAnswer
                checkBoxOnBusy = viewHolder?.checkBoxOnBusy
                checkBoxOnNotReachable = viewHolder?.checkBoxOnNotReachable
                textNoAnswer = viewHolder?.textNoAnswer
                layoutCompleteBg = viewHolder?.layoutCompleteBg
                rlNoAnswer = viewHolder?.rlNoAnswer
                rlOnBusy = viewHolder?.rlOnBusy
                rlOnNotReachable = viewHolder?.rlOnNotReachable
                btnActivate = viewHolder?.btnActivate
                layoutForwarded = viewHolder?.layoutForwarded
                spinnerManual = viewHolder?.spinnerManual
                spinnerPhoneNumber = viewHolder?.spinnerPhoneNumber
                layoutOneSpinner = viewHolder?.layoutOneSpinner
                tvSpinnerManual = viewHolder?.textViewSpinner
                progressIndicator = viewHolder?.progressIndicator
                layoutLoadingBg = viewHolder?.layoutLoadingBg

                spinnerManual?.adapter = manualPhoneAdapter
                // Runs after the adapter is attached, so the index refers to manualPhoneAdapter's
                // items.
                spinnerManual?.setSelection(selectIndex)

                // Android's Spinner also calls onItemSelected for the initial and programmatic
                // selection, so a number can be reported without a user tap.
                spinnerManual?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        val secretaryPhoneNumber = parent?.getItemAtPosition(position) as SecretaryPhoneNumber?
                        if (secretaryPhoneNumber != null) {
                            // Items whose number is null are not forwarded to the listener.
                            if (secretaryPhoneNumber.number != null) {
                                actionListener?.onSelectedNumber(secretaryPhoneNumber.number)
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }

                viewHolder?.btnActivate?.setOnClickListener {
                    actionListener?.onClickActivate()
                }

                viewHolder?.btnNotMakeForwarding?.setOnClickListener {
                    actionListener?.onClickNotMakeForwarding()
                }

                // Runs last, after the flags and listeners are set, so the holder can adjust its
                // views from onboardingModule.
                viewHolder?.updateView(onboardingModule)
            }
        }
    }

    /**
     * Each model is one row.
     */
    override fun getItemCount(): Int = models.size

    override fun getItemViewType(position: Int): Int {
        return models[position].viewType
    }

}
