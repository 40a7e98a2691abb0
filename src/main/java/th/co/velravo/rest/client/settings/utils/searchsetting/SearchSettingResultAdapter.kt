/*
 * Shows setting search results in a RecyclerView. Each row is titled with the entry's menu name
 * and subtitled with its head menu's name, both resolved in the language LocaleHelper reports.
 * Tapping a row reports the head menu when the item is marked main. Otherwise it reports the
 * sub-menu together with its head menu's id. The whole list is replaced at once through
 * updateData, which redraws every row.
 */
package th.co.velravo.rest.client.settings.utils.searchsetting

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.databinding.ViewOnboardingDashboardItemBinding
import de.miverix.android.settings.utils.LocaleHelper
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import java.util.Locale

class SearchSettingResultAdapter(
    private val context: Context,
    private var items: List<SearchSettingModel>,
    val listener: EmployeeClickListener
) : RecyclerView.Adapter<SearchSettingResultAdapter.ViewHolder>() {

    interface EmployeeClickListener {
        fun onSettingHeadMenuClick(menu: NavigationMenu)
        fun onSettingMeuClick(subMenu: NavigationMenu,mainId:Int)
    }

    inner class ViewHolder(val binding: ViewOnboardingDashboardItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.llItem.setOnClickListener {
                val position = bindingAdapterPosition
                // The row can be tapped while it is being removed or before layout, when there is
                // no adapter position; indexing items with it would throw.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(position)
                if(item.isMain){
                    listener.onSettingHeadMenuClick(item.headNavigationMenu)
                }else{
                    listener.onSettingMeuClick(item.navigationMenu,item.headNavigationMenu.id)
                }

            }
        }

        fun bind(model: SearchSettingModel) {
            // Builds a context in the language LocaleHelper reports, so the menu names, which are
            // string resource ids, resolve in that language.
            val locale = Locale(LocaleHelper.getLanguage(context))
            val config: Configuration = context.resources.configuration
            config.setLocale(locale)
            val newContext=context.createConfigurationContext(config)
            val title=newContext.getString(model.navigationMenu.name)
            val subTitle=newContext.getString(model.headNavigationMenu.name)
            binding.apply {
                /**
                 * SETUP VIEW
                 */
                card.visibility=View.GONE
                llItem.visibility=View.VISIBLE
                iconCheck.visibility=View.GONE
                /**
                 * SETUP CONTENT
                 */

                model.headNavigationMenu.icon?.let {
                    iconImg.setImageResource(it)
                }
                textTitle.text = title
                textSubTitle.text=subTitle

            }
        }
    }

    /**
     * Used by the click handler; throws for an index outside items.
     */
    fun getItem(position: Int):SearchSettingModel{
        return items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewOnboardingDashboardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Keeps the given list reference rather than copying it, and rebinds every row without
     * per-item change animations.
     */
    fun updateData(datas: List<SearchSettingModel>) {
        items = datas
        notifyDataSetChanged()
    }


}
