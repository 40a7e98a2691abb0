/*
 * Adapter for a stepper list of onboarding steps in which every row, whatever its view type, is
 * built as the step-one holder. Binding a step-one row wires its bullets and text to report the
 * row position, nests the two phone number adapters in its inner lists, and hands add button
 * clicks to actionListener. It also copies the row's progress bar and number layout into public
 * fields, so the host can reach them after binding.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltoyou.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import th.co.velravo.rest.model.onboarding.OnboardingModule

class ForwardingCallToYouAdapter(
        var activity: FragmentActivity,
        var models: List<ForwardingCallToYouModel>,
        var onboardingModule: OnboardingModule,
        var adapterNormalNumber: PhoneNumberAdapter,
        var adapterEmergencyNumber: PhoneNumberAdapter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * addBtn is never assigned here; progressbar and yourNumberLayout are overwritten on each
     * step-one bind, so they point at the most recently bound row.
     */
    var addBtn: MaterialButton? = null
    var yourNumberLayout: RelativeLayout? = null
    var progressbar: ProgressBar? = null

    interface ForwardingCallToYouActionListener {
        fun onStepperItemClicked(step: Int)
        fun onClickAddBtn()
    }

    var actionListener: ForwardingCallToYouActionListener? = null

    companion object {
        /**
         * The only view type that onBindViewHolder fills in; a model left at its default viewType
         * of 0 gets the same holder but no binding.
         */
        const val CALL_TO_YOU_STEP_1 = 412
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == CALL_TO_YOU_STEP_1) {
            return ForwardingCallToYouViewHolder.buildForwardingCallToYouViewHolderStep1(inflater, parent)
        }
        return ForwardingCallToYouViewHolder.buildForwardingCallToYouViewHolderStep1(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val itemViewType = getItemViewType(position)
        // position is captured by the click lambdas below, so onStepperItemClicked reports the
        // index as it was at bind time.
        val model = models[position]

        if (itemViewType == CALL_TO_YOU_STEP_1) {
            val viewHolderCallToYouStep1 = holder as? ForwardingCallToYouViewHolder.ForwardingCallToYouStepper1
            viewHolderCallToYouStep1?.isActive = model.isActive
            viewHolderCallToYouStep1?.isDone = model.isDone
            viewHolderCallToYouStep1?.bulletActive?.setOnClickListener {
                actionListener?.onStepperItemClicked(position)
            }
            viewHolderCallToYouStep1?.bulletInactive?.setOnClickListener {
                actionListener?.onStepperItemClicked(position)
            }
            viewHolderCallToYouStep1?.bulletDone?.setOnClickListener {
                actionListener?.onStepperItemClicked(position)
            }
            viewHolderCallToYouStep1?.textLayout?.setOnClickListener {
                actionListener?.onStepperItemClicked(position)
            }
            // The same two inner adapters are attached to every step-one row that is bound.
            viewHolderCallToYouStep1?.recyclerViewPhoneNumber?.apply {
                adapter = adapterNormalNumber
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(activity)
            }
            viewHolderCallToYouStep1?.recyclerViewEmergencyNumber?.apply {
                adapter = adapterEmergencyNumber
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(activity)
            }
            progressbar = viewHolderCallToYouStep1?.progressbar
            yourNumberLayout = viewHolderCallToYouStep1?.yourNumberLayout
            viewHolderCallToYouStep1?.addBtn?.setOnClickListener {
                actionListener?.onClickAddBtn()
            }

            // Passes the onboarding module to the holder once its listeners and inner lists are
            // set.
            viewHolderCallToYouStep1?.updateView(onboardingModule)
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override fun getItemViewType(position: Int): Int {
        return models[position].viewType
    }
}
