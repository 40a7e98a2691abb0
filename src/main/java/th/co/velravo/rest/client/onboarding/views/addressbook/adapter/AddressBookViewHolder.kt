/*
 * Creates and binds the row holder for the first address-book step in a RecyclerView list. The
 * factory inflates the step layout, and the holder looks up its bullets, content area and buttons
 * once, when it is constructed. Callers set isActive and isDone and then call updateView.
 * updateView maps those two flags to which stepper bullet shows and whether the content area is
 * laid out.
 */
package th.co.velravo.rest.client.onboarding.views.addressbook.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import de.miverix.android.R
import th.co.velravo.rest.model.onboarding.OnboardingModule

object AddressBookViewHolder {

    /**
     * The layout is inflated with attachToRoot false, because RecyclerView attaches the row to
     * parent itself.
     */
    fun buildAddressBookViewHolderStep1(layoutInflater: LayoutInflater, parent: ViewGroup): AddressBookStepper1 {
        val view = layoutInflater.inflate(R.layout.oba_address_book_step_1, parent, false)
        return AddressBookStepper1(view)
    }

    class AddressBookStepper1(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        /**
         * Only updateView reads these two flags, so set them before calling it; with both at their
         * default of false, the row shows the inactive bullet and hides its content.
         */
        var isActive = false
        var isDone = false

        /**
         * Each lookup assigns to a non-null Kotlin type, so an id missing from the layout throws
         * when the holder is constructed, not later.
         */
        var bulletActive: MaterialButton = itemView.findViewById(R.id.stepperBulletActive)
        var bulletActiveDone: MaterialButton = itemView.findViewById(R.id.stepperBulletActiveDone)
        var bulletInactive: MaterialButton = itemView.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = itemView.findViewById(R.id.stepperBulletDone)

        var contentLayout: FrameLayout = itemView.findViewById(R.id.contentLL)
        var textLayout: RelativeLayout = itemView.findViewById(R.id.textRL)
        var layoutTermNDataPolicy: LinearLayout = itemView.findViewById(R.id.layout_term_n_data_policy)
        var textLearnMore: TextView = itemView.findViewById(R.id.text_learn_more)
        var textTermConditions: TextView = itemView.findViewById(R.id.text_term_conditions)
        var textDataProlicy: TextView = itemView.findViewById(R.id.text_data_prolicy)
        var shareContactDetailText1: TextView = itemView.findViewById(R.id.share_contact_detail_text_1)
        var btnAccept: MaterialButton = itemView.findViewById(R.id.btn_accept)
        var selectContactButton: MaterialButton = itemView.findViewById(R.id.select_contact_button)
        var separatorButtonText: TextView = itemView.findViewById(R.id.separator_button_text)

        var verticalLine: View = itemView.findViewById(R.id.verticalLine)

        /**
         * Four cases: active and done shows bulletActiveDone and bulletDone; active and not done
         * shows bulletActive and bulletDone; inactive and done shows only bulletDone; inactive and
         * not done shows only bulletInactive. Content is visible only when active.
         */
        fun updateView(onboardingModule: OnboardingModule) {
            // Every call first hides these two views, because a recycled holder may still show the
            // previous row's state; bulletInactive is turned back on only in the inactive,
            // not-done branch.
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
                    bulletDone.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE

                }
                // GONE, not INVISIBLE, so an inactive step gives up its content space; for
                // example, isActive false with isDone true leaves just bulletDone shown and the
                // content collapsed.
                contentLayout.visibility = View.GONE

            }
        }
    }
}
