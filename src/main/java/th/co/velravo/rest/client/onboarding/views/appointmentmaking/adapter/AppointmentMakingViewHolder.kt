/*
 * Inflates two onboarding-stepper row layouts and wraps each in a RecyclerView view holder whose
 * child views are looked up once, at construction. The caller first sets the holder's isActive and
 * isDone flags and then calls updateView, which picks which of the four bullet buttons show and
 * whether the step's content area is expanded. The two holders share the same four-state
 * visibility logic. The Step1 holder also hides its vertical line and carries a nested list.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import de.miverix.android.R

import th.co.velravo.rest.client.upselling.OBAUpsellingCustom
import th.co.velravo.rest.model.onboarding.OnboardingModule

object AppointmentMakingViewHolder {
    /**
     * Inflating with attachToRoot false lets the parent supply layout params while leaving it to
     * the RecyclerView to attach the row.
     */
    fun buildLinkCalendarViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): LinkCalendarViewHolder {
        return LinkCalendarViewHolder(layoutInflater.inflate(R.layout.add_calendar_onboarding_step_1, parent, false))
    }

    fun buildAppointmentMakingViewHolderStep1(layoutInflater: LayoutInflater, parent: ViewGroup): AppointmentMakingViewHolderStep1 {
        return AppointmentMakingViewHolderStep1(layoutInflater.inflate(R.layout.appointment_making_on_boarding_step1, parent, false))
    }

    /**
     * Fields are bound once in init, so updateView and adapter code reuse the views without
     * repeating findViewById on each bind.
     */
    class LinkCalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bulletActive: MaterialButton
        var bulletActiveDone: MaterialButton
        var bulletInactive: MaterialButton
        var bulletDone: MaterialButton
        var contentLayout: LinearLayout
        var textLayout: RelativeLayout
        var unlinkLayout: RelativeLayout
        var unlinkButton: MaterialButton
        var accountTitleTextView: TextView
        var accountSubTitleTextView: TextView
        var warningLayout: LinearLayout
        var linkedAccountTextView: TextView
        var providersButtonLayout: LinearLayout
        var iconImageView: ImageView
        var obaUpsellingCustom: OBAUpsellingCustom
        var layoutContentProvider: LinearLayout
        /**
         * These flags are not reset by updateView, so a recycled holder keeps its previous values
         * until the caller assigns them again.
         */
        var isActive = false
        var isDone = false
        /**
         * The flags map to four states. For example, isActive=false and isDone=true shows only
         * bulletDone and collapses the content, while active and not done shows bulletActive plus
         * bulletDone with the content visible.
         */
        fun updateView(onboardingModule: OnboardingModule) {
            // The inactive bullet is hidden up front, so only the inactive-and-not-done branch has
            // to turn it back on.
            bulletInactive.visibility = View.INVISIBLE
            if (isActive) {
                if (isDone) {
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.VISIBLE
                    // bulletDone stays visible in both active states and is stacked with the
                    // active or active-done bullet.
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                } else {
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                }
            } else {
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                }
                // GONE rather than INVISIBLE makes a collapsed step take no space, and this covers
                // both inactive branches.
                contentLayout.visibility = View.GONE
            }
        }

        /**
         * Each ID must exist in the inflated layout, because these properties are declared
         * non-null.
         */
        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletActiveDone = itemView.findViewById(R.id.stepperBulletActiveDone)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            unlinkLayout = itemView.findViewById(R.id.linkedAccountRL)
            unlinkButton = itemView.findViewById(R.id.unlinkButton)
            accountTitleTextView = itemView.findViewById(R.id.accountTitleTextView)
            accountSubTitleTextView = itemView.findViewById(R.id.accountSubtitleTextView)
            warningLayout = itemView.findViewById(R.id.warningLL)
            linkedAccountTextView = itemView.findViewById(R.id.linkedAccountTextView)
            iconImageView = itemView.findViewById(R.id.iconImageView)
            providersButtonLayout = itemView.findViewById(R.id.calendar_providers_layout)
            // The view under this ID must actually be an OBAUpsellingCustom, since the inferred
            // type parameter casts it to that class.
            obaUpsellingCustom = itemView.findViewById(R.id.up_selling_layout)
            layoutContentProvider = itemView.findViewById(R.id.layout_content_provider)
        }
    }

    /**
     * Holds the first appointment-making step; its state logic matches LinkCalendarViewHolder but
     * adds a vertical line and a nested list.
     */
    class AppointmentMakingViewHolderStep1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bulletActive: MaterialButton
        var bulletActiveDone: MaterialButton
        var bulletInactive: MaterialButton
        var bulletDone: MaterialButton
        var contentLayout: LinearLayout
        var verticalLine: View
        var recyclerView: RecyclerView
        var textLayout: RelativeLayout
        var isActive = false
        var isDone = false
        fun updateView(onboardingModule: OnboardingModule) {
            // Every branch leaves the vertical line invisible, so updateView never shows it in any
            // state.
            verticalLine.visibility = View.INVISIBLE
            bulletInactive.visibility = View.INVISIBLE
            if (isActive) {
                if (isDone) {
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.VISIBLE
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                } else {
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                }
            } else {
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                }
                // As in the calendar holder, an inactive step collapses its content whether or not
                // it is done.
                contentLayout.visibility = View.GONE
            }
        }

        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletActiveDone = itemView.findViewById(R.id.stepperBulletActiveDone)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            verticalLine = itemView.findViewById(R.id.verticalLine)
            // This nested RecyclerView is only looked up here; its adapter and layout manager are
            // not set in this holder.
            recyclerView = itemView.findViewById(R.id.recyclerView)
            textLayout = itemView.findViewById(R.id.textRL)
        }
    }
}
