/*
 * Shows notification setup as a stepper built from notifyModels, where each model's viewType
 * chooses between a step-one layout with a receive button and a step-two layout with an add button
 * and an inner list. Binding copies the model's isActive and isDone into its holder, forwards taps
 * on the bullets, title and buttons to actionListener, and keeps references to the bound holder's
 * views in the adapter's public fields. Step one is filled only after
 * actionListener.checkNotification answers, while step two is filled straight from
 * onboardingModule.
 */
package th.co.velravo.rest.client.onboarding.views.howtonotifyyou.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

class NotifyViewAdapter(
    private val context: Context,
    var notifyModels: List<NotifyModel>,
    var onboardingModule: OnboardingModule,
    account : UserAccount
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    /**
     * These values are compared with NotifyModel.viewType. onStepperItemClicked receives the
     * item's position, not these constants, so the two agree only when step one sits at index 0
     * and step two at index 1.
     */
    companion object {
        const val NOTIFY_STEP_1 = 0
        const val NOTIFY_STEP_2 = 1
    }

    var actionListener : NotifyAdapterActionListener? = null
    /**
     * Starts as the constructor's account and is passed to step one's updateView on each bind, so
     * reassigning it takes effect at the next bind.
     */
    var userAccount = account
    /**
     * These references are overwritten on every bind of the matching step, so they point at the
     * most recently bound holder. They stay null until that step has been bound.
     */
    var btnReceive: MaterialButton? = null
    var btnReceiveLoading: ProgressBar? = null
    var recyclerView: RecyclerView? = null
    var bgPush: RelativeLayout? = null
    var bgGeneral: RelativeLayout? = null

    interface NotifyAdapterActionListener {
        fun onClickReceiveNotification()
        fun onClickAddCallNoteNotification()
        fun onStepperItemClicked(step: Int)
        fun checkNotification(callback: (isEnable: Boolean) -> Unit)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any viewType other than NOTIFY_STEP_2 builds a step-one holder.
        return when (viewType) {
            NOTIFY_STEP_2 -> NotifyViewHolder.buildNotifyViewHolderStep2(
                layoutInflater,
                parent
            )
            NOTIFY_STEP_1 -> NotifyViewHolder.buildNotifyViewHolderStep1(
                layoutInflater,
                parent
            )
            else -> NotifyViewHolder.buildNotifyViewHolderStep1(
                layoutInflater,
                parent
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val notifyModel = notifyModels[position]
        // A viewType that matches neither constant binds nothing, and a holder that fails the as?
        // cast turns every call below into a no-op.
        when (viewType) {
            NOTIFY_STEP_1 -> {
                val notifyStepper1 = holder as? NotifyViewHolder.NotifyStepper1
                /**
                 * update stepper status
                 */
                notifyStepper1?.isActive = notifyModel.isActive
                notifyStepper1?.isDone = notifyModel.isDone
                btnReceive = notifyStepper1?.btnReceive
                btnReceiveLoading = notifyStepper1?.btnReceiveLoading
                bgPush = notifyStepper1?.bgPush
                /**
                 * Clicking a bullet or the title of the stepper reports the step to the listener.
                 */
                notifyStepper1?.bulletActive?.setOnClickListener{ actionListener?.onStepperItemClicked(position) }
                notifyStepper1?.bulletInactive?.setOnClickListener{ actionListener?.onStepperItemClicked(position) }
                notifyStepper1?.bulletDone?.setOnClickListener{ actionListener?.onStepperItemClicked(position) }
                notifyStepper1?.textLayout?.setOnClickListener{ actionListener?.onStepperItemClicked(position) }
                /*
                    Step 1 Notification Push
                    The receive button on stepper 1 invokes [NotifyAdapterActionListener.onClickReceiveNotification].
                 */
                notifyStepper1?.btnReceive?.setOnClickListener {
                    actionListener?.onClickReceiveNotification()
                }
                // updateView runs inside the callback, so the state step one shows depends on when
                // checkNotification invokes it; with no listener set, it is never updated.
                actionListener?.checkNotification { isEnable ->
                    notifyStepper1?.updateView(onboardingModule, userAccount, isEnable)
                }
            }
            NOTIFY_STEP_2 -> {
                val notifyStepper2 = holder as? NotifyViewHolder.NotifyStepper2
                /**
                 * update stepper status
                 */
                notifyStepper2?.isActive = notifyModel.isActive
                notifyStepper2?.isDone = notifyModel.isDone
                recyclerView = notifyStepper2?.recyclerView
                bgGeneral = notifyStepper2?.bgGeneral
                /**
                 * Clicking a bullet or the title of the stepper reports the step to the listener.
                 */
                notifyStepper2?.bulletActive?.setOnClickListener{ actionListener?.onStepperItemClicked(position) }
                notifyStepper2?.bulletInactive?.setOnClickListener{ actionListener?.onStepperItemClicked(position) }
                notifyStepper2?.bulletDone?.setOnClickListener{ actionListener?.onStepperItemClicked(position) }
                notifyStepper2?.textLayout?.setOnClickListener{ actionListener?.onStepperItemClicked(position) }
                /*
                    Step 2 call note notification.
                    The add button on stepper 2 invokes [NotifyAdapterActionListener.onClickAddCallNoteNotification].
                 */
                notifyStepper2?.addBtn?.setOnClickListener {
                    actionListener?.onClickAddCallNoteNotification()
                }
                // Step two is updated directly from onboardingModule, without asking the listener.
                notifyStepper2?.updateView(onboardingModule)
            }
        }
    }

    override fun getItemCount(): Int {
        return notifyModels.size
    }

    override fun getItemViewType(position: Int): Int {
        // Throws for a position outside notifyModels; getItemCount bounds the positions
        // RecyclerView asks for.
        return notifyModels[position].viewType
    }

}
