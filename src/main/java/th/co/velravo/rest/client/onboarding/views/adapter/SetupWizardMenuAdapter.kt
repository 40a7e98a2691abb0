/*
 * Feeds onboarding modules to a RecyclerView, inflating one binding per row and passing each row's
 * module, the account, the selected index and the click callback to
 * SetupWizardMenuViewHolder.bind. updateData replaces the list and updateSelectedItem moves the
 * highlight, and both redraw every row.
 */
package th.co.velravo.rest.client.onboarding.views.adapter

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.databinding.ViewSetupWizardMenuBinding
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

class SetupWizardMenuAdapter(
    private val activity: Activity,
    private var account: UserAccount,
    var selectedItem: Int,
    private val onClick: (OnboardingModule) -> Unit
) : RecyclerView.Adapter<SetupWizardMenuViewHolder>() {

    private var data: List<OnboardingModule> = listOf()
    private var context: Context? = null
    private var onBoardingPref: SharedPreferences? = null

    companion object {
        const val VIEW_TYPE = 9999
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SetupWizardMenuViewHolder {
        onBoardingPref =
            parent.context.getSharedPreferences("on_boarding_pref", 0)
        context = parent.context
        val binding = ViewSetupWizardMenuBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SetupWizardMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SetupWizardMenuViewHolder, position: Int) {
        // Binding is skipped while context is null; onCreateViewHolder sets it, and it runs before
        // any holder is bound.
        context?.let { mContext ->
            holder.bind(mContext, activity, account, data[position], selectedItem, position, onClick)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun updateData(data: List<OnboardingModule>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * The holder compares this value with each row's position, so a value matching no position,
     * such as -1, leaves every row unhighlighted.
     */
    fun updateSelectedItem(num: Int) {
        selectedItem = num
        notifyDataSetChanged()
    }

    /**
     * Every position reports the same constant, so all rows share one holder pool.
     */
    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }
}
