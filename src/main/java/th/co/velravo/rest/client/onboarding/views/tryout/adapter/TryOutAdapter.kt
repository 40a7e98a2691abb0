/*
 * Shows the onboarding try-out steps in a RecyclerView, and every view type is currently built as
 * the step-1 stepper holder. Binding copies each item's active and done flags into the holder. It
 * routes clicks on the bullets, the text, the transfer-call controls and the feedback view to a
 * single TryOutActionListener, then asks the holder to update from the onboarding module. The
 * adapter also keeps references to the last bound holder's sub-views in public fields, so callers
 * can reach them after binding.
 */
package th.co.velravo.rest.client.onboarding.views.tryout.adapter

import android.content.Context
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import th.co.velravo.rest.model.onboarding.OnboardingModule

class TryOutAdapter constructor(
    private val context: Context,
    private val telephonyManager: TelephonyManager,
    var models: List<TryOutModel>,
    var onboardingModule: OnboardingModule
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read at click time inside each listener, so setting it after binding still takes effect.
     * While it is null, clicks are ignored.
     */
    var actionListener: TryOutActionListener? = null

    var progressIndicator: ProgressBar? = null
    var btnTransferCall: MaterialButton? = null
    var tvSecretaryNumber: TextView? = null
    var phoneNumber: TextView? = null
    var layoutTransferCall: RelativeLayout? = null
    var rateTingView: TryOutFeedback? = null
    var bgCompleteFirstCall: RelativeLayout? = null


    /**
     * Any view type other than TRY_OUT_STEP_1 falls through to the same step-1 holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TRY_OUT_STEP_1 -> {
                TryOutViewHolder.buildTryOutViewHolderStep1(inflater, parent)
            }
            else -> TryOutViewHolder.buildTryOutViewHolderStep1(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val item = models[position]
        when (viewType) {
            TRY_OUT_STEP_1 -> {
                val viewHolder = if (holder is TryOutViewHolder.TryOutStepper1) holder else null
                viewHolder?.run {
                    isActive = item.isActive
                    isDone = item.isDone

                    bulletActive?.setOnClickListener {
                        // The position captured at bind time is what gets passed on as the step
                        // index.
                        actionListener?.onStepperItemClicked(position)
                    }
                    bulletInactive?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                    bulletDone?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                    textLayout?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                }

                // Views of the bound step are kept on the adapter; cleared when the holder is not a stepper
                progressIndicator = viewHolder?.progressIndicator
                btnTransferCall = viewHolder?.btnTransferCall
                tvSecretaryNumber = viewHolder?.tvSecretaryNumber
                phoneNumber = viewHolder?.phoneNumber
                layoutTransferCall = viewHolder?.layoutTransferCall
                bgCompleteFirstCall = viewHolder?.completeFirstCallBg
                rateTingView = viewHolder?.feedbackView

                viewHolder?.run {
                    // A new callback object is set on every bind, and it forwards the rating,
                    // message and optional call-back number unchanged to the listener.
                    feedbackView?.callback = (object : TryOutFeedback.TryOutRatingCallback{
                        override fun submitFeedback(
                            rating: Int,
                            message: String,
                            calledBackNumber: Long?
                        ) {
                            actionListener?.submitFeedback(rating, message, calledBackNumber)
                        }
                    })

                    btnTransferCall?.setOnClickListener {
                        actionListener?.onClickBtnTransferCall()
                    }
                    layoutTransferCall?.setOnClickListener {
                        actionListener?.onClickLayoutTransferCall()
                    }

                    // Runs after the listeners are attached and uses whichever onboardingModule is
                    // assigned at bind time. Replacing that field therefore reaches only the
                    // holders bound afterwards.
                    updateView(onboardingModule)
                }

            }
            else -> {
            }
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * Each model chooses its own view type. Only TRY_OUT_STEP_1 gets bound, and holders of other
     * types are left as they were inflated.
     */
    override fun getItemViewType(position: Int): Int {
        return models[position].viewType
    }

    interface TryOutActionListener {
        fun onStepperItemClicked(step : Int)
        fun onClickBtnTransferCall()
        fun onClickLayoutTransferCall()
        fun submitFeedback(rating: Int, message: String?, calledBackNumber: Long?)
    }

    companion object {
        /**
         * Used both as the viewType value in the models and as the holder choice in
         * onCreateViewHolder.
         */
        const val TRY_OUT_STEP_1 = 123
    }
}
