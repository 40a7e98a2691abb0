/*
 * Renders one onboarding menu row. The row is sized from the screen width, and its icon is chosen
 * from the module name and its days until expiration. A check mark shows when the score is 100,
 * and a highlight shows on the row whose position equals the adapter's selected index. A click
 * hands the bound module back to the adapter's callback, and the free-trial module gets its own
 * selected background.
 */
package th.co.velravo.rest.client.onboarding.views.adapter

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R
import de.miverix.android.databinding.ViewSetupWizardMenuBinding
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

class SetupWizardMenuViewHolder(private val binding: ViewSetupWizardMenuBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(context: Context,
             activity: Activity,
             account: UserAccount,
             onboardingModule: OnboardingModule,
             selectedItem: Int,
             position: Int,
             onClick: (OnboardingModule) -> Unit
    ) {
        val display = activity.windowManager.defaultDisplay
        val size = DisplayMetrics()
        display.getMetrics(size)
        // Each menu item takes a 4.5th of the screen width
        val widthD = (size.widthPixels / 4.5)
        val heightD = size.heightPixels

        Log.d("Test", "width $widthD")
        // For example, a 1080-pixel-wide display gives 240.0, so the row becomes 240 pixels wide;
        // toInt truncates any fraction.
        binding.rlMain.layoutParams.width = widthD.toInt()

        binding.iconImg.setImageResource(getSImageId(onboardingModule.name, onboardingModule.daysUntilExpiration))
        // The listener is replaced on each bind, so a recycled row reports the module it now
        // shows.
        binding.root.setOnClickListener { onClick.invoke(onboardingModule) }

        // Only an exact score of 100 shows the check; any other value hides it.
        if (onboardingModule.score == 100) {
            binding.iconCheck.visibility = View.VISIBLE
        } else {
            binding.iconCheck.visibility = View.GONE
        }


        // Visibility and background are set in both branches, so a recycled view never keeps the
        // state of the row it showed before.
        if (selectedItem == position) {


            if (onboardingModule.name == "OAM_FREE_TRIAL_TO_LIVE") {
                binding.rlIc.setBackgroundDrawable(context.getDrawable(R.drawable.ic_shape_selected_upgrade_account)
                )
            } else {
                binding.rlIc.setBackgroundDrawable(context.getDrawable(R.drawable.ic_shape_selected))
            }
        } else {
            binding.rlIc.background = null
        }

    }

    /**
     * Maps a module name to a drawable resource. Names not listed fall back to the
     * forward-calls-to-us icon, and dayLeft is read only for the free-trial name.
     */
    private fun getSImageId(name: String, dayLeft: Int): Int {
        return when (name) {
            "OAM_WELCOME_ON_BOARD" -> {
                R.drawable.ic_try_out
            }
            "OAM_ABOUT_YOUR_COMPANY" -> {
                R.drawable.ic_oba_about_your_company
            }
            "OAM_ADDRESS_BOOK" -> {
                R.drawable.ic_setting_address_book_settings
            }
            "OAM_SECRETARY_PROFILE" -> {
                R.drawable.ic_setting_secretary
            }
            "OAM_CALL_HANDLING_CALENDAR" -> {
                R.drawable.ic_call_handling_calendar
            }
            "OAM_FORWARDING_CALLS_TO_YOU" -> {
                R.drawable.ic_setting_forward_calls_to_you
            }
            "OAM_APPOINTMENT_MAKING_CALENDAR" -> {
                R.drawable.ic_appointment_making
            }
            "OAM_INCOMING_CALL_PREVIEW" -> {
                R.drawable.ic_prev_incoming_call
            }
            "OAM_FREE_TRIAL_TO_LIVE" -> {
                // Days 0 through 4 each have their own icon; any other value, including 5 or a
                // negative number, uses the generic trial icon.
                when (dayLeft) {
                    0-> R.drawable.ic_oba_trial_0_day_let
                    1-> R.drawable.ic_oba_trial_1_day_let
                    2-> R.drawable.ic_oba_trial_2_day_let
                    3 ->  R.drawable.ic_oba_trial_3_day_let
                    4 ->  R.drawable.ic_oba_trial_4_day_let
                    else -> R.drawable.ic_oba_trial_day_let
                }

            }
            "OAM_HOW_TO_NOTIFY_YOU" -> {
                R.drawable.ic_setting_how_to_notify_you
            }
            else -> {
                R.drawable.ic_setting_forward_calls_to_us
            }
        }
    }
}
