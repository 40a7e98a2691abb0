/*
 * Shows the tariff plans as a list of cards in a RecyclerView, picking one of five card layouts
 * from each plan's name and filling each card with promo text, locale-formatted prices and a
 * selected or unselected look. The adapter holds the shared state: selectedPlan, tariffPlans,
 * promoPackage, and a number format locale fixed at construction. Every holder reads that state
 * directly instead of the item at its position. A tap on a card writes that card's plan name into
 * selectedPlan and calls notifyDataSetChanged, so all cards rebind and only the one whose name
 * matches draws as active. Each bind of the active card reports its plan through
 * TariffPlanActionListener.onChangePlan, and the footer link on any card calls
 * onClickPriceDetailList.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.tunjid.androidx.core.text.click
import com.tunjid.androidx.core.text.formatSpanned
import com.tunjid.androidx.core.text.underline
import de.miverix.android.R
import de.miverix.android.databinding.TariffPlanAutoBinding
import de.miverix.android.databinding.TariffPlanProBinding
import de.miverix.android.databinding.TariffPlanProOffineaBinding
import de.miverix.android.databinding.TariffPlanStardardBinding
import de.miverix.android.databinding.TariffPlanStarterBinding
import java.text.NumberFormat
import java.util.Locale
import th.co.velravo.rest.model.customer.plan.TariffPlan
import th.co.velravo.rest.model.customer.promo.PromoPackage

/**
 * selectedPlan holds the name of the card drawn as active. Its default "STARTER" makes the starter
 * card active until a tap or a caller changes it, and "TRIAL" also selects the starter card. If it
 * holds a name that no card checks for, no card is active and onChangePlan is not called. Changing
 * selectedPlan, tariffPlans or promoPackage from outside redraws nothing by itself. The cards show
 * new values only on their next bind, for example after the caller calls notifyDataSetChanged.
 */
class TariffPlanAdapter(
    var selectedPlan: String = "STARTER",
    var tariffPlans: List<TariffPlan>,
    internal val actionListener: TariffPlanActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Optional promo data read in every bind. When it is null, or its monthsForFree is null, the
     * count falls back to 1 and the single-month texts are used. A missing startCredit shows 100.
     */
    var promoPackage: PromoPackage? = null

    /**
     * Overwritten with the parent's context on each onCreateViewHolder call. The holders get their
     * own context through their constructor.
     */
    private var context: Context? = null

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder. The values
     * only need to differ from each other. VIEW_TYPE_AUTO is also the type that any unlisted plan
     * name maps to.
     */
    companion object {
        const val VIEW_TYPE_STARTER = 9999
        const val VIEW_TYPE_PRO = 7777
        const val VIEW_TYPE_PRO_OFFINEA = 6666
        const val VIEW_TYPE_STANDARD = 8888
        const val VIEW_TYPE_AUTO = 5555
    }

    /**
     * Read once when the adapter is built, so a later change of the device language does not reach
     * this adapter.
     */
    private val locale = Locale.getDefault().language
    /**
     * Any language other than English formats amounts with German rules. With
     * minimumFractionDigits 2, the amount 179.9 becomes "179.90" under Locale.US and "179,90"
     * under Locale.GERMANY. The amount 1234.5 becomes "1,234.50" or "1.234,50".
     */
    private val localeFormat = if (locale == "en") Locale.US else Locale.GERMANY

    /**
     * Create the ViewHolder for a view type
     * @param parent is View
     * @param viewType is viewType int
     * @return viewHolder of Recycler view
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Stored on every call, so the field ends up holding the context of whichever parent was
        // passed last.
        context = parent.context
        // Each branch inflates its own binding without attaching it to the parent, because
        // RecyclerView attaches item views itself. The holder then sets up tint, footer link and
        // click listener once in its init block.
        return when (viewType) {
            VIEW_TYPE_STANDARD -> {
                val binding = TariffPlanStardardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                StandardTariffPlanViewHolder(parent.context, binding)
            }
            VIEW_TYPE_PRO -> {
                val binding =
                    TariffPlanProBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProTariffPlanViewHolder(parent.context, binding)
            }
            VIEW_TYPE_PRO_OFFINEA -> {
                val binding = TariffPlanProOffineaBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ProOffineaTariffPlanViewHolder(parent.context, binding)
            }
            VIEW_TYPE_STARTER -> {
                val binding = TariffPlanStarterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                StarterTariffPlanViewHolder(parent.context, binding)
            }
            else -> {
                // Reached for VIEW_TYPE_AUTO and for any other value, so every view type gets a
                // holder.
                val binding =
                    TariffPlanAutoBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                AutoTariffPlanViewHolder(parent.context, binding)
            }
        }
    }

    /**
     * Binding Data to RecycleView Item
     * @param holder is RecyclerView.ViewHolder
     * @param position is Int
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position is not passed on. Each holder looks up its plan by name in tariffPlans and
        // reads selectedPlan and promoPackage, so a card's content depends on the shared state,
        // not on which item it sits at. A holder type not listed here is left unchanged, but
        // onCreateViewHolder only makes these five.
        when (holder) {
            is StarterTariffPlanViewHolder -> holder.bind()
            is StandardTariffPlanViewHolder -> holder.bind()
            is ProTariffPlanViewHolder -> holder.bind()
            is ProOffineaTariffPlanViewHolder -> holder.bind()
            is AutoTariffPlanViewHolder -> holder.bind()
        }
    }

    /**
     * get data item count
     * @return size of list
     */
    override fun getItemCount(): Int = tariffPlans.size

    /**
     * Get the viewType of the item at a position
     * @param position is Int
     * @return viewType of the plan at position
     */
    override fun getItemViewType(position: Int): Int {
        // Only the four exact names listed get their own card. Every other name, including a
        // different case such as "starter", gets the auto card. For example, a list with names
        // STARTER, PROFESSIONAL and AUTO yields view types 9999, 7777 and 5555. Two items with the
        // same name get two cards of the same type showing the same data, since each bind reads
        // the first plan with that name.
        return when (tariffPlans[position].name) {
            "STARTER" -> VIEW_TYPE_STARTER
            "STANDARD" -> VIEW_TYPE_STANDARD
            "PROFESSIONAL" -> VIEW_TYPE_PRO
            "PROFI_WITHOUT24H" -> VIEW_TYPE_PRO_OFFINEA
            else -> VIEW_TYPE_AUTO
        }
    }

    /**
     * Card for every plan whose name is not one of the four fixed names. It is selected under the
     * name "AUTO". Unlike the other cards, it fills in only the promo texts and the selection
     * state, and reads no prices from tariffPlans.
     */
    inner class AutoTariffPlanViewHolder(
        private val context: Context,
        private val binding: TariffPlanAutoBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once per holder, so the tint, footer link and click listener stay in place across
         * rebinds. bind then only has to refresh texts and the selection look.
         */
        init {
            // Set tint color for default radio button
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_enabled)
                ),
                intArrayOf(
                    ContextCompat.getColor(context, R.color.oba_check_box_checked),
                    ContextCompat.getColor(context, R.color.calendar_check_box_unchecked)
                )
            )
            // The same ColorStateList goes to both radio buttons so the active and inactive
            // layouts look alike. Rows are matched in order and the first match wins. A checked
            // button is normally also enabled, so the checked row has to come first or checked
            // buttons would take the unchecked color.
            binding.radioActiveSmart?.buttonTintList = colorStateList
            binding.radioInactiveSmart?.buttonTintList = colorStateList

            // The footer text is the format pattern, and the underlined, clickable label is passed
            // in as its argument, so the span keeps its style inside the finished text.
            val detailString = context.getString(R.string.tariff_plan_text_footer)
            val linkString = context.getString(R.string.tariff_plan_text_external_link_label)
            // Tapping the label only calls onClickPriceDetailList and leaves the selection as it
            // is.
            val linkStyle = linkString.underline()
                .click { actionListener.onClickPriceDetailList() }
            binding.textPriceDetailSmart.text = detailString.toString().formatSpanned(linkStyle)
            // Without LinkMovementMethod the TextView would not pass taps on to the clickable
            // span, and the link would do nothing.
            binding.textPriceDetailSmart.movementMethod = LinkMovementMethod.getInstance()

            // Set once per holder because each holder type stands for one fixed plan.
            // notifyDataSetChanged rebinds every card, so the card selected before redraws
            // unselected and this one redraws selected through bind.
            binding.cardSmart?.setOnClickListener {
                selectedPlan = "AUTO"
                // onChangePlan is not called here. It comes from this card's bind during the
                // rebind that notifyDataSetChanged triggers.
                notifyDataSetChanged()
            }
        }


        /**
         * Binding data to UI
         */
        fun bind() {
            // When monthsForFree is greater than 1, the plural promo text gets the month count and
            // the start credit. Otherwise the singular text gets only the start credit. For
            // example, monthsForFree 3 and startCredit 50 fill the plural text with "3" and "50",
            // while a null promoPackage gives the singular text with "100".
            val monthFreeActiveSmartText =
                if ((promoPackage?.monthsForFree ?: 1) > 1) String.format(
                    context.getString(R.string.tariff_plan_text_promo_discount_info_months),
                    (promoPackage?.monthsForFree ?: 2).toString(),
                    (promoPackage?.startCredit ?: 100).toString()
                )
                else String.format(
                    context.getString(R.string.tariff_plan_text_promo_discount_info_month),
                    (promoPackage?.startCredit ?: 100).toString()
                )
            binding.textMonthFreeActiveSmart?.text =
                monthFreeActiveSmartText

            // Same threshold as above. A count of 2 or more fills the plural free-months text with
            // the count, while 1, 0, a negative count or null all use the fixed single-month text.
            binding.textMonthFreeInactiveSmart?.text =
                if ((promoPackage?.monthsForFree ?: 1) > 1) String.format(
                    context.getString(R.string.tariff_plan_text_months_free),
                    (promoPackage?.monthsForFree ?: 2).toString()
                )
                else context.getString(R.string.tariff_plan_text_month_free)


            // The selected card shows its active layout on every bind, so the layout depends on
            // selectedPlan alone.
            if (selectedPlan == "AUTO") {
                binding.layoutSmartActive.visibility = VISIBLE
                binding.layoutSmartInactive.visibility = GONE
                // Both radio buttons are set the same way. Only the one in the visible layout is
                // seen, and keeping them equal means either layout shows the right state once it
                // becomes visible.
                binding.radioActiveSmart.isChecked = true
                binding.radioInactiveSmart.isChecked = true
                // Fires on every bind of the selected card, not only on a tap. It also fires again
                // on any later notifyDataSetChanged.
                actionListener.onChangePlan("AUTO")
            } else {
                // The unselected branch resets all four views too. This matters because a recycled
                // holder may still show the active look from an earlier bind.
                binding.layoutSmartActive.visibility = GONE
                binding.layoutSmartInactive.visibility = VISIBLE
                binding.radioActiveSmart.isChecked = false
                binding.radioInactiveSmart.isChecked = false
            }
            // Stroke color, stroke width and background follow the visibility of the active layout
            // set just above, so they match the selection: "#333333" with width 3 when active,
            // "#E1E1E1" with width 2 otherwise. isVisible is true only when the visibility is
            // VISIBLE.
            binding.cardSmart.strokeColor =
                Color.parseColor(
                    if (binding.layoutSmartActive.isVisible)
                        "#333333"
                    else "#E1E1E1"
                )
            binding.cardSmart.strokeWidth = if (binding.layoutSmartActive.isVisible) 3 else 2
            // The extra background view shows only behind the active card.
            binding.smartBg.visibility = if (binding.layoutSmartActive.isVisible) VISIBLE else GONE

        }
    }

    /**
     * Card for the plan named "PROFI_WITHOUT24H". It has its own binding class but uses the same
     * view names as the PROFESSIONAL card. It reads the fee and the callcenter price from the plan
     * with that exact name, falling back to 179.9 and 0.64 when the plan or its "callcenter"
     * feature is missing.
     */
    inner class ProOffineaTariffPlanViewHolder(
        private val context: Context,
        private val binding: TariffPlanProOffineaBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set tint color for default radio button
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_enabled)
                ),
                intArrayOf(
                    ContextCompat.getColor(context, R.color.oba_check_box_checked),
                    ContextCompat.getColor(context, R.color.calendar_check_box_unchecked)
                )
            )
            binding.radioActivePro?.buttonTintList = colorStateList
            binding.radioInactivePro?.buttonTintList = colorStateList

            // Set detailed description for Pro

            val detailString = context.getString(R.string.tariff_plan_text_footer)
            val linkString = context.getString(R.string.tariff_plan_text_external_link_label)
            val linkStyle = linkString.underline()
                .click { actionListener.onClickPriceDetailList() }
            // Same footer link as every other card, so a tap on the label of any card reaches the
            // same onClickPriceDetailList callback.
            binding.textPriceDetailPro.text = detailString.toString().formatSpanned(linkStyle)
            binding.textPriceDetailPro.movementMethod = LinkMovementMethod.getInstance()

            binding.cardPro?.setOnClickListener {
                // Writes the name this card checks in bind. A later tap on another card overwrites
                // it, so only one card type matches at a time.
                selectedPlan = "PROFI_WITHOUT24H"
                notifyDataSetChanged()
            }
        }

        /**
         * Binding data to UI
         */
        fun bind() {
            // Same promo rule as the auto card: the singular or plural text, chosen by whether
            // monthsForFree exceeds 1.
            val monthFreeActivePro =
                if ((promoPackage?.monthsForFree ?: 1) > 1) String.format(
                    context.getString(R.string.tariff_plan_text_promo_discount_info_months),
                    (promoPackage?.monthsForFree ?: 2).toString(),
                    (promoPackage?.startCredit ?: 100).toString()
                )
                else String.format(
                    context.getString(R.string.tariff_plan_text_promo_discount_info_month),
                    (promoPackage?.startCredit ?: 100).toString()
                )
            binding.textMonthFreeActivePro?.text = monthFreeActivePro

            binding.textMonthFreeInactivePro?.text =
                if ((promoPackage?.monthsForFree ?: 1) > 1) String.format(
                    context.getString(R.string.tariff_plan_text_months_free),
                    (promoPackage?.monthsForFree ?: 2).toString()
                )
                else context.getString(R.string.tariff_plan_text_month_free)


            // The active and inactive layouts show the same fee text, so the price does not change
            // when the layouts swap. The plan is found with firstOrNull by name, so with duplicate
            // names the first one in tariffPlans wins. If no plan has that name, 179.9 is shown as
            // "179,90" or "179.90".
            binding.textPriceActivePro.text =
                String.format(
                    context.getString(R.string.tariff_plan_header_monthly_fee_starts_from),
                    NumberFormat.getNumberInstance(localeFormat).apply {
                        // A new NumberFormat is built for each text. minimumFractionDigits 2 pads
                        // whole and one-decimal amounts, while the number instance's default limit
                        // of three fraction digits lets a price like 0.645 show all three.
                        minimumFractionDigits = 2
                    }
                        .format(
                            tariffPlans.firstOrNull { tariffPlan -> tariffPlan.name == "PROFI_WITHOUT24H" }
                                ?.monthlyFee ?: 179.9
                        )
                )
            binding.textPriceInactivePro.text =
                String.format(
                    context.getString(R.string.tariff_plan_header_monthly_fee_starts_from),
                    NumberFormat.getNumberInstance(localeFormat).apply {
                        minimumFractionDigits = 2
                    }
                        .format(
                            tariffPlans.firstOrNull { tariffPlan -> tariffPlan.name == "PROFI_WITHOUT24H" }
                                ?.monthlyFee ?: 179.9

                        )
                )
            // Looks up the first feature named "callcenter" of the first matching plan. If the
            // plan, its features or that feature is missing, 0.64 is shown instead. For example, a
            // unitPrice of 0.5 shows as "0,50" under German rules.
            binding.textProCallProcessing.text =
                String.format(
                    context.getString(R.string.tariff_plan_feature_text_accept_call_price),
                    NumberFormat.getNumberInstance(localeFormat).apply {
                        minimumFractionDigits = 2
                    }
                        .format(
                            tariffPlans.firstOrNull { tariffPlan ->
                                tariffPlan.name == "PROFI_WITHOUT24H"
                            }
                                ?.features?.firstOrNull { tariffFeature ->
                                    tariffFeature.name == "callcenter"
                                }?.unitPrice ?: 0.64
                        )
                )

            // Shows the same callcenter unit price as the call-processing text above, inside the
            // per-minute text.
            binding.textProStartedMinute.text =
                String.format(
                    context.getString(R.string.tariff_plan_feature_text_per_minute_price),
                    NumberFormat.getNumberInstance(localeFormat).apply {
                        minimumFractionDigits = 2
                    }
                        .format(
                            (tariffPlans.firstOrNull { tariffPlan ->
                                tariffPlan.name == "PROFI_WITHOUT24H"
                            }
                                ?.features?.firstOrNull { tariffFeature ->
                                    tariffFeature.name == "callcenter"
                                }?.unitPrice ?: 0.64)
                        )
                )
            // Third use of the same monthly fee, here in the feature list. It uses the same name
            // lookup and fallback as the two header prices, so all three stay equal.
            binding.textProMonthly?.text =
                String.format(
                    context.getString(R.string.tariff_plan_feature_text_monthly_fee),
                    NumberFormat.getNumberInstance(localeFormat).apply {
                        minimumFractionDigits = 2
                    }
                        .format(
                            tariffPlans.firstOrNull { tariffPlan ->
                                tariffPlan.name == "PROFI_WITHOUT24H"
                            }
                                ?.monthlyFee ?: 179.9
                        )
                )
            // Same rule as the other cards. Only this card's own plan name counts as
            // selected here.
            if (selectedPlan == "PROFI_WITHOUT24H") {
                binding.layoutProActive.visibility = VISIBLE
                binding.layoutProInactive.visibility = GONE
                binding.radioActivePro.isChecked = true
                binding.radioInactivePro.isChecked = true
                // As on every card, this runs on each bind while the card is selected, so the
                // listener may receive "PROFI_WITHOUT24H" many times in a row.
                actionListener.onChangePlan("PROFI_WITHOUT24H")
            } else {
                binding.layoutProActive.visibility = GONE
                binding.layoutProInactive.visibility = VISIBLE
                binding.radioActivePro.isChecked = false
                binding.radioInactivePro.isChecked = false
            }
            // Stroke and background follow the active layout's visibility, as on the other cards:
            // "#333333" and width 3 when active, "#E1E1E1" and width 2 otherwise.
            binding.cardPro.strokeColor =
                Color.parseColor(if (binding.layoutProActive.isVisible) "#333333" else "#E1E1E1")
            binding.cardPro.strokeWidth = if (binding.layoutProActive.isVisible) 3 else 2
            binding.proBg.visibility = if (binding.layoutProActive.isVisible) VISIBLE else GONE
        }
    }

    /**
     * Card for the plan named "PROFESSIONAL". Apart from the name it matches and looks up, it
     * works like the PROFI_WITHOUT24H card, with the same fallbacks of 179.9 for the fee and 0.64
     * for the callcenter price.
     */
    inner class ProTariffPlanViewHolder(
        private val context: Context,
        private val binding: TariffPlanProBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Checked buttons take the checked color and enabled unchecked ones the unchecked
            // color, with the checked row first so it wins for checked buttons.
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_enabled)
                ),
                intArrayOf(
                    ContextCompat.getColor(context, R.color.oba_check_box_checked),
                    ContextCompat.getColor(context, R.color.calendar_check_box_unchecked)
                )
            )
            binding.radioActivePro?.buttonTintList = colorStateList
            binding.radioInactivePro?.buttonTintList = colorStateList

            val detailString = context.getString(R.string.tariff_plan_text_footer)
            val linkString = context.getString(R.string.tariff_plan_text_external_link_label)
            val linkStyle = linkString.underline()
                .click { actionListener.onClickPriceDetailList() }
            binding.textPriceDetailPro.text = detailString.toString().formatSpanned(linkStyle)
            binding.textPriceDetailPro.movementMethod = LinkMovementMethod.getInstance()

            // Selects under "PROFESSIONAL". The PROFI_WITHOUT24H card stays unselected even though
            // its views share these names, because each card compares selectedPlan with its own
            // name.
            binding.cardPro?.setOnClickListener {
                selectedPlan = "PROFESSIONAL"
                notifyDataSetChanged()
            }
        }

        /**
         * Refreshes the promo texts, prices and selection look from the adapter state. It has to
         * run on every bind because a recycled holder keeps whatever its last bind wrote.
         */
        fun bind() {
            val monthFreeActivePro =
                if ((promoPackage?.monthsForFree ?: 1) > 1) String.format(
                    context.getString(R.string.tariff_plan_text_promo_discount_info_months),
                    (promoPackage?.monthsForFree ?: 2).toString(),
                    (promoPackage?.startCredit ?: 100).toString()
                )
                else String.format(
                    context.getString(R.string.tariff_plan_text_promo_discount_info_month),
                    (promoPackage?.startCredit ?: 100).toString()
                )
            binding.textMonthFreeActivePro?.text =
                monthFreeActivePro
            binding.textMonthFreeInactivePro?.text =
                if ((promoPackage?.monthsForFree ?: 1) > 1)
                    String.format(
                        context.getString(R.string.tariff_plan_text_months_free),
                        (promoPackage?.monthsForFree ?: 2).toString()
                    )
                else context.getString(R.string.tariff_plan_text_month_free)

            // Both header prices read the monthlyFee of the first PROFESSIONAL plan, falling back
            // to 179.9 when no plan has that name.
            binding.textPriceActivePro.text =
                String.format(
                    context.getString(R.string.tariff_plan_header_monthly_fee_starts_from),
                    NumberFormat.getNumberInstance(localeFormat).apply {
                        minimumFractionDigits = 2
                    }
                        .format(
                            tariffPlans.firstOrNull { tariffPlan -> tariffPlan.name == "PROFESSIONAL" }
                                ?.monthlyFee ?: 179.9
                        )
                )

            binding.textPriceInactivePro.text =
                String.format(
                    context.getString(R.string.tariff_plan_header_monthly_fee_starts_from),
                    NumberFormat.getNumberInstance(localeFormat).apply {
                        minimumFractionDigits = 2
                    }
                        .format(
                            tariffPlans.firstOrNull { tariffPlan -> tariffPlan.name == "PROFESSIONAL" }
                                ?.monthlyFee ?: 179.9
                        )
                )


            // The callcenter unitPrice fills both the call-processing and the started-minute
            // texts. With no such feature, the fallback 0.64 shows as "0.64" or "0,64" depending
            // on localeFormat.
            binding.textProCallProcessing.text =
                String.format(
                    context.getString(R.string.tariff_plan_feature_text_accept_call_price),
                    NumberFormat.getNumberInstance(localeFormat).apply {
                        minimumFractionDigits = 2
                    }
                        .format(
                            tariffPlans.firstOrNull { tariffPlan ->
                                tariffPlan.name == "PROFESSIONAL"
                            }
                                ?.features?.firstOrNull { tariffFeature -> tariffFeature.name == "callcenter" }?.unitPrice
                                ?: 0.64
                        )
                )
            binding.textProStartedMinute.text =
                String.format(
                    context.getString(R.string.tariff_plan_feature_text_per_minute_price),
                    NumberFormat.getNumberInstance(localeFormat).apply {
                        minimumFractionDigits = 2
                    }
                        .format(
                            (tariffPlans.firstOrNull { tariffPlan -> tariffPlan.name == "PROFESSIONAL" }
                                ?.features?.firstOrNull { tariffFeature -> tariffFeature.name == "callcenter" }?.unitPrice
                                ?: 0.64)
                        )
                )
            binding.textProMonthly?.text = String.format(
                context.getString(R.string.tariff_plan_feature_text_monthly_fee),
                NumberFormat.getNumberInstance(localeFormat).apply {
                    minimumFractionDigits = 2
                }
                    .format(
                        tariffPlans.firstOrNull { tariffPlan -> tariffPlan.name == "PROFESSIONAL" }?.monthlyFee
                            ?: 179.9
                    )
            )
            // Only "PROFESSIONAL" selects this card. On a match it also reports that name to
            // onChangePlan, on every bind of this card.
            if (selectedPlan == "PROFESSIONAL") {
                binding.layoutProActive.visibility = VISIBLE
                binding.layoutProInactive.visibility = GONE
                binding.radioActivePro.isChecked = true
                binding.radioInactivePro.isChecked = true
                actionListener.onChangePlan("PROFESSIONAL")
            } else {
                binding.layoutProActive.visibility = GONE
                binding.layoutProInactive.visibility = VISIBLE
                binding.radioActivePro.isChecked = false
                binding.radioInactivePro.isChecked = false
            }

            // The look is derived from the layout visibility just set, so stroke, width and
            // background cannot disagree with the selection.
            binding.cardPro.strokeColor =
                Color.parseColor(if (binding.layoutProActive.isVisible) "#333333" else "#E1E1E1")
            binding.cardPro.strokeWidth = if (binding.layoutProActive.isVisible) 3 else 2
            binding.proBg.visibility = if (binding.layoutProActive.isVisible) VISIBLE else GONE
        }
    }

    /**
     * Card for the plan named "STANDARD". Its fee falls back to 99.9 and its callcenter price to
     * 0.79 when the plan or the feature is missing.
     */
    inner class StandardTariffPlanViewHolder(
        private val context: Context,
        private val binding: TariffPlanStardardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set tint color for default radio button
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_enabled)
                ),
                intArrayOf(
                    ContextCompat.getColor(context, R.color.oba_check_box_checked),
                    ContextCompat.getColor(context, R.color.calendar_check_box_unchecked)
                )
            )
            binding.radioActiveStandard?.buttonTintList = colorStateList
            binding.radioInactiveStandard?.buttonTintList = colorStateList

            // Set detailed description for Standard
            val detailStringForStandard = context.getString(R.string.tariff_plan_text_footer)
            val linkStringForStandard =
                context.getString(R.string.tariff_plan_text_external_link_label)
            val linkStyle = linkStringForStandard.underline()
                .click { actionListener.onClickPriceDetailList() }
            // The label is clickable only because the movement method is set together with the
            // spanned text.
            binding.textPriceDetailStandard.apply {
                text = detailStringForStandard.toString().formatSpanned(linkStyle)
                movementMethod = LinkMovementMethod.getInstance()
            }

            binding.cardStandard?.setOnClickListener {
                // A tap writes "STANDARD", the only name this card's bind treats as selected.
                selectedPlan = "STANDARD"
                notifyDataSetChanged()
            }
        }

        /**
         * Binding data to UI
         */
        fun bind() {
            // Promo text chosen the same way as on the other cards. For example, monthsForFree 2
            // picks the plural text with "2" and the start credit.
            val monthFreeActiveStandard =
                if ((promoPackage?.monthsForFree ?: 1) > 1) String.format(
                    context.getString(R.string.tariff_plan_text_promo_discount_info_months),
                    (promoPackage?.monthsForFree ?: 2).toString(),
                    (promoPackage?.startCredit ?: 100).toString()
                )
                else String.format(
                    context.getString(R.string.tariff_plan_text_promo_discount_info_month),
                    (promoPackage?.startCredit ?: 100).toString()
                )

            // Only the active layout shows the promo text with the start credit. The inactive
            // layout below shows just the free-months text.
            binding.textMonthFreeActiveStandard?.text =
                monthFreeActiveStandard
            // Free months text
            binding.textMonthFreeInactiveStandard?.text =
                if ((promoPackage?.monthsForFree ?: 1) > 1) String.format(
                    context.getString(R.string.tariff_plan_text_months_free),
                    (promoPackage?.monthsForFree ?: 2).toString()
                )
                else context.getString(R.string.tariff_plan_text_month_free)

            // Monthly fee of plan
            binding.textPriceActiveStandard?.text =
                String.format(
                    context.getString(R.string.tariff_plan_header_monthly_fee_starts_from),
                    NumberFormat.getNumberInstance(localeFormat).apply {
                        minimumFractionDigits = 2
                    }
                        .format(
                            tariffPlans.firstOrNull { tariffPlan -> tariffPlan.name == "STANDARD" }?.monthlyFee
                                ?: 99.9
                        )
                )

            // Both layouts carry the fee so whichever is visible shows it. With no STANDARD plan,
            // 99.9 appears as "99.90" under Locale.US.
            binding.textPriceInactiveStandard?.text =
                String.format(
                    context.getString(R.string.tariff_plan_header_monthly_fee_starts_from),
                    NumberFormat.getNumberInstance(localeFormat).apply {
                        minimumFractionDigits = 2
                    }
                        .format(

                            tariffPlans.firstOrNull { tariffPlan -> tariffPlan.name == "STANDARD" }?.monthlyFee
                                ?: 99.9
                        )
                )

            // Feature of plan
            binding.textStandardCallProcessing?.text =
                String.format(
                    context.getString(R.string.tariff_plan_feature_text_accept_call_price),
                    NumberFormat.getNumberInstance(localeFormat).apply {
                        minimumFractionDigits = 2
                    }
                        .format(
                            tariffPlans.firstOrNull { tariffPlan -> tariffPlan.name == "STANDARD" }?.features?.firstOrNull { tariffFeature -> tariffFeature.name == "callcenter" }?.unitPrice
                                ?: 0.79
                        )
                )
            // Same callcenter unit price as the text above, used in the per-minute text, with the
            // same fallback of 0.79.
            binding.textStandardStartedMinute?.text =
                String.format(
                    context.getString(R.string.tariff_plan_feature_text_per_minute_price),
                    NumberFormat.getNumberInstance(localeFormat).apply {
                        minimumFractionDigits = 2
                    }
                        .format(
                            tariffPlans.firstOrNull { tariffPlan -> tariffPlan.name == "STANDARD" }?.features?.firstOrNull { tariffFeature -> tariffFeature.name == "callcenter" }?.unitPrice
                                ?: 0.79
                        )
                )
            // The fee in the feature list uses the same lookup and 99.9 fallback as the header
            // prices.
            binding.textStandardMonthly?.text = String.format(
                context.getString(R.string.tariff_plan_feature_text_monthly_fee),
                NumberFormat.getNumberInstance(localeFormat).apply {
                    minimumFractionDigits = 2
                }
                    .format(
                        tariffPlans.firstOrNull { tariffPlan -> tariffPlan.name == "STANDARD" }?.monthlyFee
                            ?: 99.9
                    )
            )
            // Selected only by the exact name "STANDARD". On a match it reports "STANDARD" on
            // every bind, not only after a tap.
            if (selectedPlan == "STANDARD") {
                binding.layoutStandardActive.visibility = VISIBLE
                binding.layoutStandardInactive.visibility = GONE
                binding.radioActiveStandard.isChecked = true
                binding.radioInactiveStandard.isChecked = true
                actionListener.onChangePlan("STANDARD")
            } else {
                binding.layoutStandardActive.visibility = GONE
                binding.layoutStandardInactive.visibility = VISIBLE
                binding.radioActiveStandard.isChecked = false
                binding.radioInactiveStandard.isChecked = false
            }

            // Stroke color and width switch between the active and inactive values according to
            // which layout is now visible.
            binding.cardStandard.strokeColor =
                Color.parseColor(if (binding.layoutStandardActive.isVisible) "#333333" else "#E1E1E1")
            binding.cardStandard.strokeWidth = if (binding.layoutStandardActive.isVisible) 3 else 2
            binding.standardBg.visibility =
                if (binding.layoutStandardActive.isVisible) VISIBLE else GONE
        }
    }

    /**
     * Card for the plan named "STARTER", with a fee fallback of 59.9 and a callcenter fallback of
     * 0.99. It is the only card that matches two names, "STARTER" and "TRIAL". It is active by
     * default through the adapter's default selectedPlan.
     */
    inner class StarterTariffPlanViewHolder(
        private val context: Context,
        private val binding: TariffPlanStarterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set tint color for default radio button
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_enabled)
                ),
                intArrayOf(
                    ContextCompat.getColor(context, R.color.oba_check_box_checked),
                    ContextCompat.getColor(context, R.color.calendar_check_box_unchecked)
                )
            )

            // Tint for both radio buttons, with the checked row ahead of the enabled row so
            // checked buttons take the checked color.
            binding.radioActiveBeginner?.buttonTintList = colorStateList
            binding.radioInactiveBeginner?.buttonTintList = colorStateList

            val detailString = context.getString(R.string.tariff_plan_text_footer)
            val linkString = context.getString(R.string.tariff_plan_text_external_link_label)
            val linkStyle = linkString.underline()
                .click { actionListener.onClickPriceDetailList() }

            // The footer label inside the text calls onClickPriceDetailList. The movement method
            // on the next line lets it receive taps.
            binding.textPriceDetailBeginner.text = detailString.toString().formatSpanned(linkStyle)
            binding.textPriceDetailBeginner.movementMethod = LinkMovementMethod.getInstance()
            // A tap writes "STARTER", never "TRIAL", so after any tap on this card the selection
            // is a plain card name.
            binding.cardBeginner?.setOnClickListener {
                selectedPlan = "STARTER"
                notifyDataSetChanged()
            }
        }

        /**
         * Binding data to UI
         */
        fun bind() {
            // Singular or plural promo text, depending on whether monthsForFree is above 1. A null
            // promoPackage gives the singular text with a credit of 100.
            val monthFreeActiveBeginnerText =
                if ((promoPackage?.monthsForFree ?: 1) > 1) String.format(
                    context.getString(R.string.tariff_plan_text_promo_discount_info_months),
                    (promoPackage?.monthsForFree ?: 2).toString(),
                    (promoPackage?.startCredit ?: 100).toString()
                )
                else String.format(
                    context.getString(R.string.tariff_plan_text_promo_discount_info_month),
                    (promoPackage?.startCredit ?: 100).toString(),
                )

            binding.textMonthFreeActiveBeginner.text = monthFreeActiveBeginnerText

            binding.textMonthFreeInactiveBeginner?.text =
                if ((promoPackage?.monthsForFree ?: 1) > 1) String.format(
                    context.getString(R.string.tariff_plan_text_months_free),
                    (promoPackage?.monthsForFree ?: 2).toString()
                )
                else context.getString(R.string.tariff_plan_text_month_free)

            // With no STARTER plan in the list, both header prices show 59.9, formatted as "59,90"
            // under German rules or "59.90" under Locale.US.
            binding.textPriceActiveBeginner?.text =
                String.format(
                    context.getString(R.string.tariff_plan_header_monthly_fee_starts_from),
                    NumberFormat.getNumberInstance(localeFormat).apply {
                        minimumFractionDigits = 2
                    }
                        .format(
                            tariffPlans.firstOrNull { tariffPlan -> tariffPlan.name == "STARTER" }?.monthlyFee
                                ?: 59.9
                        )
                )

            binding.textPriceInactiveBeginner?.text =
                String.format(
                    context.getString(R.string.tariff_plan_header_monthly_fee_starts_from),
                    NumberFormat.getNumberInstance(localeFormat).apply {
                        minimumFractionDigits = 2
                    }
                        .format(
                            tariffPlans.firstOrNull { tariffPlan -> tariffPlan.name == "STARTER" }?.monthlyFee
                                ?: 59.9
                        )
                )

            // First "callcenter" feature of the first STARTER plan. The text falls back to 0.99
            // when the plan or the feature is missing.
            binding.textBeginnerCallProcessing?.text =
                String.format(
                    context.getString(R.string.tariff_plan_feature_text_accept_call_price),
                    NumberFormat.getNumberInstance(localeFormat).apply {
                        minimumFractionDigits = 2
                    }
                        .format(
                            tariffPlans.firstOrNull { tariffPlan -> tariffPlan.name == "STARTER" }?.features?.firstOrNull { tariffFeature -> tariffFeature.name == "callcenter" }?.unitPrice
                                ?: 0.99
                        )
                )
            // Same unit price as the call-processing text, shown in the per-minute text.
            binding.textBeginnerStartedMinute?.text =
                String.format(
                    context.getString(R.string.tariff_plan_feature_text_per_minute_price),
                    NumberFormat.getNumberInstance(localeFormat).apply {
                        minimumFractionDigits = 2
                    }
                        .format(
                            tariffPlans.firstOrNull { tariffPlan -> tariffPlan.name == "STARTER" }?.features?.firstOrNull { tariffFeature -> tariffFeature.name == "callcenter" }?.unitPrice
                                ?: 0.99
                        )
                )
            // The fee in the feature list uses the same lookup and 59.9 fallback as both header
            // prices.
            binding.textBeginnerMonthly?.text = String.format(
                context.getString(R.string.tariff_plan_feature_text_monthly_fee),
                NumberFormat.getNumberInstance(localeFormat).apply {
                    minimumFractionDigits = 2
                }
                    .format(
                        tariffPlans.firstOrNull { tariffPlan -> tariffPlan.name == "STARTER" }?.monthlyFee
                            ?: 59.9
                    )
            )

            // A selectedPlan of "TRIAL" also activates this card, but the listener is told
            // "STARTER", so it never receives "TRIAL" from the adapter. For example, with the
            // default "STARTER", the first bind of this card calls onChangePlan("STARTER") without
            // any tap.
            if (selectedPlan == "STARTER" || selectedPlan == "TRIAL") {
                binding.layoutBeginnerActive.visibility = VISIBLE
                binding.layoutBeginnerInactive.visibility = GONE
                binding.radioActiveBeginner.isChecked = true
                binding.radioInactiveBeginner.isChecked = true
                actionListener.onChangePlan("STARTER")
            } else {
                binding.layoutBeginnerActive.visibility = GONE
                binding.layoutBeginnerInactive.visibility = VISIBLE
                binding.radioActiveBeginner.isChecked = false
                binding.radioInactiveBeginner.isChecked = false
            }

            // Stroke and background follow the active layout's visibility, as on the other four
            // cards.
            binding.cardBeginner.strokeColor =
                Color.parseColor(if (binding.layoutBeginnerActive.isVisible) "#333333" else "#E1E1E1")
            binding.cardBeginner.strokeWidth = if (binding.layoutBeginnerActive.isVisible) 3 else 2
            binding.beginnerBg.visibility =
                if (binding.layoutBeginnerActive.isVisible) VISIBLE else GONE
        }
    }

    /**
     * Callbacks the adapter sends to its owner. onChangePlan comes from the bind of the selected
     * card, and onClickPriceDetailList comes from the footer link span set up in each holder's
     * init.
     */
    interface TariffPlanActionListener {

        /**
         * Action callback onClick Price Detail
         */
        fun onClickPriceDetailList()

        /**
         * Receives "STARTER", "STANDARD", "PROFESSIONAL", "PROFI_WITHOUT24H" or "AUTO". It runs on
         * every bind of the selected card, so the same name can arrive many times, and only when
         * that card is actually bound. An implementation must handle repeated calls with an
         * unchanged name.
         */
        fun onChangePlan(selectPlan: String)
    }
}
