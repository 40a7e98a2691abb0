/*
 * Fills one RecyclerView row for an onboarding module, where the row holds two alternative
 * layouts, a plain item and a card, and only one is shown. bind gets the icon, title and subtitle
 * from getSummaryModel, which picks them by module name and, for the free-trial module, by days
 * left, and writes the same content into both layouts. It also sets the free-months text from an
 * optional promo package, shows a check icon when the module's score is 100, and passes the bound
 * module to the caller's callback on any click. The Context given to the constructor is used for
 * lookups in getSummaryModel, while bind uses the context passed to it.
 */
package th.co.velravo.rest.client.onboarding.views.adapter

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R
import de.miverix.android.databinding.ViewOnboardingDashboardItemBinding
import th.co.velravo.rest.client.onboarding.views.model.SummaryItemModel
import th.co.velravo.rest.model.customer.promo.PromoPackage
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

class SummaryItemViewHolder(
    private val context: Context,
    private val binding: ViewOnboardingDashboardItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reads the days left and the score from listData at position, but the name and the click
     * payload from data, so position must be a valid index into listData and should point at the
     * same module as data.
     */
    fun bind(
        context: Context,
        onBoardingPref: SharedPreferences,
        listData: List<OnboardingModule>,
        data: OnboardingModule,
        position: Int,
        account: UserAccount,
        promoPackage: PromoPackage?,
        onClick: (data: OnboardingModule) -> Unit
    ) {
        // For example, a module named OAM_FREE_TRIAL_TO_LIVE whose list entry has 3 days until
        // expiration gets the 3-day trial icon and a title formatted with "3".
        val summaryModel = getSummaryModel(data.name, listData[position].daysUntilExpiration)
        binding.iconImg.setImageResource(summaryModel.imageId)
        binding.textTitle.setText(summaryModel.title)
        binding.textSubTitle.setText(summaryModel.subTitle)

        // Both layouts get identical content, so whichever one the visibility switch below leaves
        // visible shows the right data.
        binding.iconImgCard.setImageResource(summaryModel.imageId)
        binding.textTitleCard.setText(summaryModel.title)
        binding.textSubTitleCard.setText(summaryModel.subTitle)

        // A null promo package or a null monthsForFree falls back to 1, which selects the singular
        // string. A value of 3 selects the plural template formatted with "3". The second read of
        // monthsForFree only happens when the value is above 1, so it is not null there.
        val monthsForFree = promoPackage?.monthsForFree ?: 1
        binding.textMonthFree.text =
            if (monthsForFree > 1) String.format(
                context.getString(R.string.tariff_plan_text_months_free),
                promoPackage?.monthsForFree.toString()
            ) else context.getString(R.string.tariff_plan_text_month_free)

        // Only a score of exactly 100 shows the check icon. Both branches attach the same click
        // listener, so the item stays clickable whatever the score.
        if (listData[position].score == 100) {
            binding.iconCheck.visibility = View.VISIBLE
            binding.llItem.setOnClickListener {
                onClick.invoke(data)
            }
        } else {
            binding.iconCheck.visibility = View.GONE
            binding.llItem.setOnClickListener {
                onClick.invoke(data)
            }
        }
        // The card forwards the same module as the plain item, so the callback cannot tell which
        // layout was tapped.
        binding.llItemCard.setOnClickListener {
            onClick.invoke(data)
        }

        // Visibility is set in both branches because a recycled holder keeps whatever the previous
        // module left behind. The free-trial module is the only one that shows the card.
        if (data.name == "OAM_FREE_TRIAL_TO_LIVE") {
            binding.card.visibility = View.VISIBLE
            binding.llItem.visibility = View.GONE
        } else {
            binding.card.visibility = View.GONE
            binding.llItem.visibility = View.VISIBLE

        }

    }

    /**
     * Uses the constructor's context. A null name, or any name not listed below, falls back to the
     * forwarding-calls-to-us icon and texts. dayLeft only affects the OAM_FREE_TRIAL_TO_LIVE case.
     */
    private fun getSummaryModel(name: String?, dayLeft: Int): SummaryItemModel = when (name) {
        "OAM_WELCOME_ON_BOARD" -> {
            SummaryItemModel(
                R.drawable.ic_try_out,
                context.getString(R.string.text_title_dashboard_item_welcome_on_board),
                context.getString(R.string.onboarding_welcome_detai_text)
            )
        }
        "OAM_SECRETARY_PROFILE" -> {
            SummaryItemModel(
                R.drawable.ic_setting_secretary,
                context.getString(R.string.secretary_profile),
                context.getString(R.string.onboarding_secretary_profile_detail_text)
            )
        }
        "OAM_ABOUT_YOUR_COMPANY" -> {
            SummaryItemModel(
                R.drawable.ic_oba_about_your_company,
                context.getString(R.string.about_company),
                context.getString(R.string.about_company_detail_text)
            )
        }
        "OAM_CALL_HANDLING_CALENDAR" -> {
            SummaryItemModel(
                R.drawable.ic_call_handling_calendar,
                context.getString(R.string.call_handling_calendar),
                context.getString(R.string.onboarding_shard_your_calendar)
            )
        }
        "OAM_APPOINTMENT_MAKING_CALENDAR" -> {
            SummaryItemModel(
                R.drawable.ic_appointment_making,
                context.getString(R.string.appointment_making),
                context.getString(R.string.appointment_making_detail_text)
            )
        }
        "OAM_ADDRESS_BOOK" -> {
            SummaryItemModel(
                R.drawable.ic_setting_address_book_settings,
                context.getString(R.string.address_book_settings),
                context.getString(R.string.onboarding_addressbook_detail_text)
            )
        }
        "OAM_FORWARDING_CALLS_TO_US" -> {
            SummaryItemModel(
                R.drawable.ic_setting_forward_calls_to_us,
                context.getString(R.string.forwarding_call_to_us),
                context.getString(R.string.onboarding_forwarding_calls_to_us_detail_text)
            )
        }
        "OAM_FORWARDING_CALLS_TO_YOU" -> {
            SummaryItemModel(
                R.drawable.ic_setting_forward_calls_to_you,
                context.getString(R.string.forwarding_call_to_you),
                context.getString(R.string.onboarding_forwarding_call_to_you_detail_text)
            )
        }
        "OAM_HOW_TO_NOTIFY_YOU" -> {
            SummaryItemModel(
                R.drawable.ic_setting_how_to_notify_you,
                context.getString(R.string.how_notify_you),
                context.getString(R.string.onboarding_how_to_notify_you_detail_text)
            )
        }
        "OAM_INCOMING_CALL_PREVIEW" -> {
            SummaryItemModel(
                R.drawable.ic_prev_incoming_call,
                context.getString(R.string.incoming_call_preview),
                context.getString(R.string.onboarding_incoming_call_preview_detail_text)
            )
        }
        "OAM_FREE_TRIAL_TO_LIVE" -> {
            // Days 0 to 4 each have their own icon. Day 0 uses the service-disabled title, day 1
            // uses a singular title, and days 2 to 4 format the plural title with a fixed digit.
            // Any other value, including negative ones, goes to the generic icon and a title
            // formatted with the number itself, for example "7" for 7 days. Every case uses the
            // same detail subtitle.
            when (dayLeft) {
                0 -> SummaryItemModel(
                    R.drawable.ic_oba_trial_0_day_let,
                    context.getString(R.string.free_tial_to_live_service_disable_text),
                    context.getString(R.string.free_tial_to_live_detail)
                )
                1 -> SummaryItemModel(
                    R.drawable.ic_oba_trial_1_day_let,
                    context.getString(R.string.free_tial_to_live_day_title),
                    context.getString(R.string.free_tial_to_live_detail)
                )
                2 -> SummaryItemModel(
                    R.drawable.ic_oba_trial_2_day_let,
                    String.format(context.getString(R.string.free_tial_to_live_days_title), "2"),
                    context.getString(R.string.free_tial_to_live_detail)
                )
                3 -> SummaryItemModel(
                    R.drawable.ic_oba_trial_3_day_let,
                    String.format(context.getString(R.string.free_tial_to_live_days_title), "3"),
                    context.getString(R.string.free_tial_to_live_detail)
                )
                4 -> SummaryItemModel(
                    R.drawable.ic_oba_trial_4_day_let,
                    String.format(context.getString(R.string.free_tial_to_live_days_title), "4"),
                    context.getString(R.string.free_tial_to_live_detail)
                )
                else -> SummaryItemModel(
                    R.drawable.ic_oba_trial_day_let,
                    String.format(context.getString(R.string.free_tial_to_live_title_1), dayLeft.toString()),
                    context.getString(R.string.free_tial_to_live_detail)
                )
            }

        }
        else -> SummaryItemModel(
            R.drawable.ic_setting_forward_calls_to_us,
            context.getString(R.string.forwarding_call_to_us),
            context.getString(R.string.onboarding_forwarding_calls_to_us_detail_text)
        )
    }
}
