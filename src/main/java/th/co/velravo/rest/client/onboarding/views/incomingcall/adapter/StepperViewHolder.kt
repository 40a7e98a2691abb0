/*
 * Provides six RecyclerView view holders, one per step of a six-step stepper, each paired with a
 * build function that inflates that step's layout and wraps it. Every holder resolves its child
 * views once, at construction, so binding code reads the fields instead of searching the view tree
 * on each bind. All six holders share a title, subtitle, four bullet buttons, a continue button
 * and a content layout, so a caller can drive every step's header the same way. The remaining
 * fields differ per step. A caller picks the build function for a step and then binds through the
 * returned holder's fields.
 */
package th.co.velravo.rest.client.onboarding.views.incomingcall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import de.miverix.android.R

/**
 * A stateless singleton used as a namespace: the holder classes and build functions hold no shared
 * data, so they can be called from any adapter without creating an instance.
 */
object StepperViewHolder {
    /**
     * Each field is looked up in the constructor. A lookup that finds no view returns null, and
     * Kotlin's non-null field type then throws at construction. So a layout missing any of these
     * ids fails when the holder is built, not later during binding.
     */
    class Step1TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subTitleTextView: TextView = itemView.findViewById(R.id.subTitleTextView)
        /**
         * The four bullet buttons are separate views, and the holder itself sets no visibility or
         * state on them. Whatever shows the current step's bullet must do that when binding.
         */
        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletActiveDone: MaterialButton = itemView.findViewById(R.id.stepperBulletActiveDone)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        val buttonContinue: MaterialButton = itemView.findViewById(R.id.button_continue)
        val buttonSaveNumbers: MaterialButton = itemView.findViewById(R.id.button_save_numbers)
        /**
         * A ListView nested inside this item. Its rows come from its own adapter, not from the
         * RecyclerView that owns this holder.
         */
        val listItemStep1: ListView = itemView.findViewById(R.id.list_item_step1)
        val addNumberBtn: MaterialButton = itemView.findViewById(R.id.add_number_btn)
        val contentLayout: LinearLayout = itemView.findViewById(R.id.contentLL)
        val progressIndicator: ProgressBar = itemView.findViewById(R.id.progressIndicator)
        val textNoneOfAbove: TextView = itemView.findViewById(R.id.text_none_of_above)
    }
    /**
     * Inflates the step-one layout and returns it wrapped in its holder. Every later step's build
     * function follows the same pattern with its own layout.
     */
    fun buildStepperView1(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): Step1TypeViewHolder {
        // The parent is passed so that the root's layout attributes get LayoutParams suited to the
        // RecyclerView. The final false keeps the view detached, because RecyclerView attaches
        // item views itself. With true, inflate would return the parent, and the holder would
        // search the parent for its ids.
        val view = layoutInflater.inflate(
            R.layout.item_onboarding_forwarding_call_to_you_step1,
            parent,
            false,
        )

        return Step1TypeViewHolder(view)
    }

    /**
     * Holder for step two. It shares the header fields with the other steps and adds the views for
     * the secretary contact, its photo, and the saved and decline texts.
     */
    class Step2TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subTitleTextView: TextView = itemView.findViewById(R.id.subTitleTextView)
        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletActiveDone: MaterialButton = itemView.findViewById(R.id.stepperBulletActiveDone)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        /**
         * Typed as AppCompatImageView rather than ImageView, so the view with this id in the
         * step-two layout must be that class or a subclass, or the cast fails at construction.
         */
        val secretaryContactPhoto: AppCompatImageView = itemView.findViewById(R.id.secretary_contact_photo)
        val buttonContinue: MaterialButton = itemView.findViewById(R.id.button_continue)
        val addBtn: MaterialButton = itemView.findViewById(R.id.btn_add)
        val layoutSecretaryContact: LinearLayout = itemView.findViewById(R.id.layout_secretary_contact)
        val contentLayout: LinearLayout = itemView.findViewById(R.id.contentLL)
        val textSaved: TextView = itemView.findViewById(R.id.text_saved)
        val noThankText: TextView = itemView.findViewById(R.id.no_thank)
        val secretaryNumberLayout: LinearLayout = itemView.findViewById(R.id.secretary_number_layout)

    }

    /**
     * Same inflate-then-wrap flow as step one, using the step-two layout.
     */
    fun buildStepperView2(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): Step2TypeViewHolder {
        val view = layoutInflater.inflate(
            R.layout.item_onboarding_forwarding_call_to_you_step2,
            parent,
            false,
        )

        return Step2TypeViewHolder(view)
    }

    /**
     * Holder for step three. It exposes two alternative layouts, one for the granted state and one
     * for the not-granted state, plus a grant button. It does not choose which layout is visible.
     */
    class Step3TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subTitleTextView: TextView = itemView.findViewById(R.id.subTitleTextView)
        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletActiveDone: MaterialButton = itemView.findViewById(R.id.stepperBulletActiveDone)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        val buttonContinue: MaterialButton = itemView.findViewById(R.id.button_continue)
        val layoutPhoneNotGrant: LinearLayout = itemView.findViewById(R.id.layout_phone_not_grant)
        val layoutPhoneGrant: LinearLayout = itemView.findViewById(R.id.layout_phone_grant)
        val btnGrantPhone: MaterialButton = itemView.findViewById(R.id.btn_grant_phone)
        val contentLayout: LinearLayout = itemView.findViewById(R.id.contentLL)
    }

    /**
     * Same detached inflation as the other steps, using the step-three layout.
     */
    fun buildStepperView3(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): Step3TypeViewHolder {
        val view = layoutInflater.inflate(
            R.layout.item_onboarding_forwarding_call_to_you_step3,
            parent,
            false,
        )

        return Step3TypeViewHolder(view)
    }

    /**
     * Holder for step four. It has a granted/not-granted layout pair and a settings button, plus a
     * description text that no other step's holder exposes.
     */
    class Step4TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subTitleTextView: TextView = itemView.findViewById(R.id.subTitleTextView)
        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletActiveDone: MaterialButton = itemView.findViewById(R.id.stepperBulletActiveDone)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        val buttonContinue: MaterialButton = itemView.findViewById(R.id.button_continue)
        val gotoSettingBtn: MaterialButton = itemView.findViewById(R.id.btn_goto_setting)
        val layoutDrawNotGrant: LinearLayout = itemView.findViewById(R.id.layout_draw_not_grant)
        val layoutDrawGrant: LinearLayout = itemView.findViewById(R.id.layout_draw_grant)
        val contentLayout: LinearLayout = itemView.findViewById(R.id.contentLL)
        val textDescription: TextView = itemView.findViewById(R.id.text_description)
    }

    /**
     * Inflates the step-four layout detached and wraps it. Lookup errors surface inside the holder
     * constructor.
     */
    fun buildStepperView4(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): Step4TypeViewHolder {
        val view = layoutInflater.inflate(
            R.layout.item_onboarding_forwarding_call_to_you_step4,
            parent,
            false,
        )

        return Step4TypeViewHolder(view)
    }

    /**
     * Holder for step five. It reuses the same layout-pair ids as step four. Lookups are scoped to
     * this holder's own itemView, so identical ids in different step layouts never resolve to each
     * other's views.
     */
    class Step5TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subTitleTextView: TextView = itemView.findViewById(R.id.subTitleTextView)
        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletActiveDone: MaterialButton = itemView.findViewById(R.id.stepperBulletActiveDone)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        val buttonContinue: MaterialButton = itemView.findViewById(R.id.button_continue)
        /**
         * The only field here split across two lines. It is still resolved eagerly, like the rest.
         */
        val gotoBatterySettingBtn: MaterialButton =
            itemView.findViewById(R.id.btn_goto_battery_setting)
        val layoutDrawNotGrant: LinearLayout = itemView.findViewById(R.id.layout_draw_not_grant)
        val layoutDrawGrant: LinearLayout = itemView.findViewById(R.id.layout_draw_grant)
        val contentLayout: LinearLayout = itemView.findViewById(R.id.contentLL)
        val noThankText: TextView = itemView.findViewById(R.id.no_thank)
    }

    /**
     * Inflates the step-five layout detached and returns its holder.
     */
    fun buildStepperView5(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): Step5TypeViewHolder {
        val view = layoutInflater.inflate(
            R.layout.item_onboarding_forwarding_call_to_you_step5,
            parent,
            false,
        )

        return Step5TypeViewHolder(view)
    }

    /**
     * Holder for step six. Apart from the shared header fields, it has a simulate button and a
     * vertical line view.
     */
    class Step6TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subTitleTextView: TextView = itemView.findViewById(R.id.subTitleTextView)
        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletActiveDone: MaterialButton = itemView.findViewById(R.id.stepperBulletActiveDone)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)
        val buttonContinue: MaterialButton = itemView.findViewById(R.id.button_continue)
        val btnSimulate: MaterialButton = itemView.findViewById(R.id.btn_simulate)
        val contentLayout: LinearLayout = itemView.findViewById(R.id.contentLL)
        /**
         * Typed as plain View, so any view class in the layout with this id satisfies the lookup.
         * This holder is the only one that exposes this line.
         */
        val verticalLine: View = itemView.findViewById(R.id.verticalLine)
    }

    /**
     * Last build function. It follows the same contract: the parent is used only for layout params
     * and the view is returned unattached.
     */
    fun buildStepperView6(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): Step6TypeViewHolder {
        val view = layoutInflater.inflate(
            R.layout.item_onboarding_forwarding_call_to_you_step6,
            parent,
            false,
        )

        return Step6TypeViewHolder(view)
    }
}
