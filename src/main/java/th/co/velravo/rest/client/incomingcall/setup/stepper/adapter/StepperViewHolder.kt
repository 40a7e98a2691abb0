/*
 * Builds the view holders for six kinds of setup-step rows shown in a RecyclerView, one factory
 * method and one holder class per step. Each factory inflates its own step layout and passes the
 * result to the matching holder, whose constructor looks up that row's child views once and keeps
 * them as read-only fields. All six holders expose the same seven views (title, subtitle,
 * completed icon, number, background, continue button, content layout) plus step-specific
 * controls. They share no base class, so calling code must handle each holder type by its own
 * type.
 */
package th.co.velravo.rest.client.incomingcall.setup.stepper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import de.miverix.android.R

/**
 * Stateless singleton: every factory takes its inflater and parent as arguments and keeps nothing
 * between calls, so the same object can serve any number of adapters or rows.
 */
object StepperViewHolder {
    /**
     * Inflating with the parent but attachToRoot = false lets the parent supply layout params
     * while leaving the RecyclerView to attach the row itself; attaching here would add the view
     * twice. The other five factories follow this same pattern and differ only in the layout and
     * holder type.
     */
    fun buildStepperView1(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): Step1TypeViewHolder {
        return Step1TypeViewHolder(
            layoutInflater.inflate(
                R.layout.item_setup_step1_view,
                parent,
                false
            )
        )
    }

    fun buildStepperView2(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): Step2TypeViewHolder {
        return Step2TypeViewHolder(
            layoutInflater.inflate(
                R.layout.item_setup_step2_view,
                parent,
                false
            )
        )
    }

    fun buildStepperView3(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): Step3TypeViewHolder {
        return Step3TypeViewHolder(
            layoutInflater.inflate(
                R.layout.item_setup_step3_view,
                parent,
                false
            )
        )
    }

    fun buildStepperView4(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): Step4TypeViewHolder {
        return Step4TypeViewHolder(
            layoutInflater.inflate(
                R.layout.item_setup_step4_view,
                parent,
                false
            )
        )
    }

    fun buildStepperView5(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): Step5TypeViewHolder {
        return Step5TypeViewHolder(
            layoutInflater.inflate(
                R.layout.item_setup_step5_view,
                parent,
                false
            )
        )
    }

    fun buildStepperView6(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): Step6TypeViewHolder {
        return Step6TypeViewHolder(
            layoutInflater.inflate(
                R.layout.item_setup_step6_view,
                parent,
                false
            )
        )
    }

    /**
     * Resolves every child view in the constructor, so binding code can reuse these references on
     * each rebind instead of searching the view tree again. Because lookups run against this
     * holder's own itemView, the same ids can repeat across the six step layouts without clashing.
     */
    class Step1TypeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById<TextView>(R.id.titleTextView)
        val subTitleTextView: TextView = itemView.findViewById<TextView>(R.id.subTitleTextView)
        val imgCompleted: ImageView = itemView.findViewById<ImageView>(R.id.img_completed)
        val tvNumber: TextView = itemView.findViewById<TextView>(R.id.tv_number)
        val imgBackground: ImageView = itemView.findViewById<ImageView>(R.id.img_bg)
        val buttonContinue: MaterialButton = itemView.findViewById<MaterialButton>(R.id.button_continue)
        val buttonSaveNumbers: MaterialButton = itemView.findViewById<MaterialButton>(R.id.button_save_numbers)
        /**
         * Step 1 is the only holder with a ListView, an add button, a save button and a progress
         * bar, so any list-filling or loading logic for this step has to go through these fields.
         */
        val listItemStep1: ListView = itemView.findViewById<ListView>(R.id.list_item_step1)
        val addNumberBtn: MaterialButton = itemView.findViewById<MaterialButton>(R.id.add_number_btn)
        val contentLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.contentLL)
        val progressIndicator: ProgressBar = itemView.findViewById<ProgressBar>(R.id.progressIndicator)
    }

    /**
     * Holder for step 2's row: besides the shared header views, it carries a contact photo, an add
     * button, a saved-text label, a decline text and two layouts for the contact and number areas.
     */
    class Step2TypeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById<TextView>(R.id.titleTextView)
        val subTitleTextView: TextView = itemView.findViewById<TextView>(R.id.subTitleTextView)
        val imgCompleted: ImageView = itemView.findViewById<ImageView>(R.id.img_completed)
        val tvNumber: TextView = itemView.findViewById<TextView>(R.id.tv_number)
        val imgBackground: ImageView = itemView.findViewById<ImageView>(R.id.img_bg)
        /**
         * Typed as AppCompatImageView rather than the plain ImageView used elsewhere, so the view
         * with this id in step 2's layout has to be that class or a subclass for the typed lookup
         * to fit.
         */
        val secretaryContactPhoto: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.secretary_contact_photo)
        val buttonContinue: MaterialButton = itemView.findViewById<MaterialButton>(R.id.button_continue)
        val addBtn: MaterialButton = itemView.findViewById<MaterialButton>(R.id.btn_add)
        val layoutSecretaryContact: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layout_secretary_contact)
        val contentLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.contentLL)
        val textSaved: TextView = itemView.findViewById<TextView>(R.id.text_saved)
        val noThankText: TextView = itemView.findViewById<TextView>(R.id.no_thank)
        val secretaryNumberLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.secretary_number_layout)
    }

    /**
     * Holder for step 3's row, with one button and two alternative layouts alongside the shared
     * header views.
     */
    class Step3TypeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById<TextView>(R.id.titleTextView)
        val subTitleTextView: TextView = itemView.findViewById<TextView>(R.id.subTitleTextView)
        val imgCompleted: ImageView = itemView.findViewById<ImageView>(R.id.img_completed)
        val tvNumber: TextView = itemView.findViewById<TextView>(R.id.tv_number)
        val imgBackground: ImageView = itemView.findViewById<ImageView>(R.id.img_bg)
        val buttonContinue: MaterialButton = itemView.findViewById<MaterialButton>(R.id.button_continue)
        /**
         * The not-grant and grant layouts come as a pair, and the code that binds this row decides
         * which one to show; this holder sets no visibility on either.
         */
        val layoutPhoneNotGrant: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layout_phone_not_grant)
        val layoutPhoneGrant: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layout_phone_grant)
        val btnGrantPhone: MaterialButton = itemView.findViewById<MaterialButton>(R.id.btn_grant_phone)
        val contentLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.contentLL)
    }

    /**
     * Holder for step 4's row: shared header views plus a settings button, a description text and
     * a pair of grant/not-grant layouts.
     */
    class Step4TypeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById<TextView>(R.id.titleTextView)
        val subTitleTextView: TextView = itemView.findViewById<TextView>(R.id.subTitleTextView)
        val imgCompleted: ImageView = itemView.findViewById<ImageView>(R.id.img_completed)
        val tvNumber: TextView = itemView.findViewById<TextView>(R.id.tv_number)
        val imgBackground: ImageView = itemView.findViewById<ImageView>(R.id.img_bg)
        val buttonContinue: MaterialButton = itemView.findViewById<MaterialButton>(R.id.button_continue)
        val gotoSettingBtn: MaterialButton = itemView.findViewById<MaterialButton>(R.id.btn_goto_setting)
        /**
         * Step 5's layout reuses these same two ids; the lookups cannot clash because each holder
         * searches only its own inflated row.
         */
        val layoutDrawNotGrant: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layout_draw_not_grant)
        val layoutDrawGrant: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layout_draw_grant)
        val contentLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.contentLL)
        val textDescription: TextView = itemView.findViewById<TextView>(R.id.text_description)
    }

    /**
     * Laid out like step 4 but with a different settings button and a decline text in place of the
     * description, so the two cannot share binding code without checking which holder type is
     * present.
     */
    class Step5TypeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById<TextView>(R.id.titleTextView)
        val subTitleTextView: TextView = itemView.findViewById<TextView>(R.id.subTitleTextView)
        val imgCompleted: ImageView = itemView.findViewById<ImageView>(R.id.img_completed)
        val tvNumber: TextView = itemView.findViewById<TextView>(R.id.tv_number)
        val imgBackground: ImageView = itemView.findViewById<ImageView>(R.id.img_bg)
        val buttonContinue: MaterialButton = itemView.findViewById<MaterialButton>(R.id.button_continue)
        val gotoBatterySettingBtn: MaterialButton = itemView.findViewById<MaterialButton>(R.id.btn_goto_battery_setting)
        /**
         * Looked up with the same ids as step 4's pair, so a change to either id in one layout
         * must be matched in the other if the two steps are meant to stay in step.
         */
        val layoutDrawNotGrant: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layout_draw_not_grant)
        val layoutDrawGrant: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layout_draw_grant)
        val contentLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.contentLL)
        val noThankText: TextView = itemView.findViewById<TextView>(R.id.no_thank)
    }

    /**
     * Holder for step 6's row: shared header views plus a simulate button and a vertical line
     * view.
     */
    class Step6TypeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById<TextView>(R.id.titleTextView)
        val subTitleTextView: TextView = itemView.findViewById<TextView>(R.id.subTitleTextView)
        val imgCompleted: ImageView = itemView.findViewById<ImageView>(R.id.img_completed)
        val tvNumber: TextView = itemView.findViewById<TextView>(R.id.tv_number)
        val imgBackground: ImageView = itemView.findViewById<ImageView>(R.id.img_bg)
        val buttonContinue: MaterialButton = itemView.findViewById<MaterialButton>(R.id.button_continue)
        val btnSimulate: MaterialButton = itemView.findViewById<MaterialButton>(R.id.btn_simulate)
        val contentLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.contentLL)
        /**
         * Declared as a plain View because only view-level properties are needed here; this is the
         * only holder that exposes this line, so any change to the line's id or type must be made
         * in step 6's layout alone.
         */
        val verticalLine: View = itemView.findViewById<View>(R.id.verticalLine)
    }
}
