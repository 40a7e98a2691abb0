/*
 * Renders call scenarios as rows showing the scenario name and an icon for its forwarding mode.
 * updateData swaps the whole list and rebinds every row, and the holder maps the stored
 * instruction string to a drawable.
 */
package th.co.velravo.rest.client.settings.callscenario.templates.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.databinding.TemplateCallScenarioListBinding
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario

class CallScenarioTemplateAdapter() :
    RecyclerView.Adapter<CallScenarioTemplateAdapter.ViewHolder>() {
    /**
     * Replaced only through updateData; starts empty, so no rows show until data arrives.
     */
    private var datasource : List<CallScenario> = emptyList()
    inner class ViewHolder(val binding: TemplateCallScenarioListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CallScenario?) {
            if(item != null) {
                binding.titleTextview.text = item.name
                binding.icon.setImageResource(
                    when (item.forwardingInstruction ?: ForwardingInstruction.NEVER.name) {
                        ForwardingInstruction.NEVER.name -> R.drawable.ic_dp_forwarding_never_color_22dp
                        ForwardingInstruction.ALWAYS.name -> R.drawable.ic_dp_forwarding_all_color_22dp
                        ForwardingInstruction.VIPS.name -> R.drawable.ic_dp_forwarding_vip_color_22dp
                        ForwardingInstruction.ACCOUNT_SWITCH.name -> R.drawable.ic_dp_forwarding_switchaccount_color_22dp
                        ForwardingInstruction.FORWARD_SINGLE_PERSON.name -> R.drawable.ic_dp_forwarding_certaincaller_color_22dp
                        else -> R.drawable.ic_dp_forwarding_never_color_22dp
                    }

                )
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: TemplateCallScenarioListBinding =
            TemplateCallScenarioListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            );

        return ViewHolder(binding);
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val scenario = datasource[position];
        holder.bind(scenario);
    }

    override fun getItemCount(): Int {
        return datasource.size;
    }

    fun updateData(data: List<CallScenario>) {
        datasource = data
        // Full refresh with no diffing, so every visible row is rebound even when few items
        // changed.
        notifyDataSetChanged()
    }

}
