/*
 * Builds one step row of a stepper shown in a RecyclerView. The factory inflates the step layout,
 * and the holder looks up its bullets, content, warning, account text, checkbox and upsell views
 * once, at construction. Callers set isActive and isDone and then call updateView. updateView
 * shows exactly one of the three bullets and either shows or collapses the content section.
 * isActive takes precedence over isDone.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling.configuration.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import de.miverix.android.R

import th.co.velravo.rest.client.upselling.SettingUpSellingCustom

object NewConfigurationViewHolder {
    fun buildNewConfigurationViewHolderStep1(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): NewConfigurationViewHolderStep1 {
        // attachToRoot is false because the RecyclerView adds the row to itself later; parent is
        // passed only so the layout's root layout params are resolved.
        val view =
            layoutInflater.inflate(R.layout.new_caledar_configuration_step_1, parent, false)
        return NewConfigurationViewHolderStep1(view)
    }

    /**
     * Each view reference is found once in init and reused on every bind, so the IDs must exist in
     * the step layout or init fails when the holder is created.
     */
    class NewConfigurationViewHolderStep1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bulletActive: MaterialButton
        var bulletInactive: MaterialButton
        var bulletDone: MaterialButton
        var contentLayout: LinearLayout
        var textLayout: RelativeLayout
        var warningLayout: LinearLayout
        var linkedAccountTextView: TextView
        var calendarCheckBoxLayout: LinearLayout
        var settingUpSellingCustom: SettingUpSellingCustom
        var layoutCheckboxes: LinearLayout
        /**
         * These flags are only read by updateView, so changing them has no visible effect until
         * updateView is called.
         */
        var isActive = false
        var isDone = false

        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            warningLayout = itemView.findViewById(R.id.warningLL)
            linkedAccountTextView = itemView.findViewById(R.id.linkedAccountTextView)
            calendarCheckBoxLayout = itemView.findViewById(R.id.calendarCheckBoxLL)
            settingUpSellingCustom = itemView.findViewById(R.id.up_selling_layout)
            layoutCheckboxes = itemView.findViewById(R.id.layout_checkboxes)
        }

        fun updateView() {
            // With isActive = true and isDone = true, the active branch wins: only the active
            // bullet shows and the content stays visible.
            if (isActive) {
                bulletActive.visibility = View.VISIBLE
                // The hidden bullets use INVISIBLE, so they still occupy layout space while the
                // visible bullet is drawn.
                bulletDone.visibility = View.INVISIBLE
                bulletInactive.visibility = View.INVISIBLE
                contentLayout.visibility = View.VISIBLE
            } else {
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletInactive.visibility = View.INVISIBLE
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                }
                // The content is GONE both for done steps and for not-yet-reached steps, so it
                // takes no space in either case.
                contentLayout.visibility = View.GONE
            }
        }
    }
}
