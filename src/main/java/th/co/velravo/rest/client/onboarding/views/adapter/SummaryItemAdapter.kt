/*
 * Adapts a list of onboarding modules to dashboard summary rows. Each SummaryItemViewHolder
 * receives the whole list, its own module and position, the account, the current promo package and
 * the click callback, along with the preferences and context captured in onCreateViewHolder.
 * updateData and updatePromoPackage each store their value and redraw all rows.
 */
package th.co.velravo.rest.client.onboarding.views.adapter

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.databinding.ViewOnboardingDashboardItemBinding
import th.co.velravo.rest.model.customer.promo.PromoPackage
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

class SummaryItemAdapter(
    private val account: UserAccount,
    private val onClick: (OnboardingModule) -> Unit
) : RecyclerView.Adapter<SummaryItemViewHolder>() {

    private var data: List<OnboardingModule> = listOf()
    /**
     * This stays null until updatePromoPackage is called, and holders receive null until then.
     */
    private var promoPackage: PromoPackage? = null
    private var context: Context? = null

    private var onBoardingPref: SharedPreferences? = null

    companion object {
        const val VIEW_TYPE = 1111
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryItemViewHolder {
        onBoardingPref =
            parent.context.getSharedPreferences("on_boarding_pref", 0)
        context = parent.context
        return SummaryItemViewHolder(
            parent.context,
            ViewOnboardingDashboardItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SummaryItemViewHolder, position: Int) {
        // A row is bound only when both the preferences and the context exist; onCreateViewHolder
        // sets them together before any bind.
        onBoardingPref?.let { _onBoardingPref ->
            context?.let { _context ->
                holder.bind(_context, _onBoardingPref, data, data[position], position, account, promoPackage, onClick)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun updatePromoPackage(promoPackage: PromoPackage) {
        this.promoPackage = promoPackage
        notifyDataSetChanged()
    }

    fun updateData(data: List<OnboardingModule>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }
}
