/*
 * Adapter that inflates one template row layout per item and binds no data to its views; each row
 * only forwards a click with its template to the supplied callback.
 */
package th.co.velravo.rest.client.settings.callscenario.templates.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenarioTemplate

class OneColumnTemplateAdapter(private val onItemClicked: (CallScenarioTemplate) -> Unit) :
        RecyclerView.Adapter<OneColumnTemplateAdapter.ViewHolder>() {
    /**
     * Assigning this does not notify the adapter, so the caller must trigger a refresh itself.
     */
    var datasource: List<CallScenarioTemplate> = emptyList()

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
            .inflate(
                R.layout.call_scenario_template_one_column_item, parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = datasource[position]
        // The listener is reattached on each bind so a recycled row reports the template at its
        // new position.
        holder.itemView.setOnClickListener {
            onItemClicked(data)
        }
    }

    override fun getItemCount(): Int = datasource.size
}
