/*
 * Shows company locations as an accordion list in a RecyclerView, with one view type for every
 * row. Each row is bound through the view holder with the shared selectedIndex and a click
 * callback. That callback records the clicked position and sets every location's expand flag so
 * that at most one is open. It then redraws all rows and asks the listener to scroll to that
 * position. Row actions, such as loading images, editing and making a location the main one, go to
 * the LocationActionListener.
 */
package th.co.velravo.rest.client.settings.locationinformation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.databinding.ViewLocationInformationBinding
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

class LocationInformationAdapter(
        private val actionListener: LocationActionListener
) : RecyclerView.Adapter<LocationInformationViewHolder>() {

    /**
     * Position of the last clicked row; it starts at 0 and is passed to every bind.
     */
    var selectedIndex: Int = 0

    private var context: Context? = null

    var data: List<CompanyLocation> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationInformationViewHolder {
        context = parent.context
        val binding = ViewLocationInformationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LocationInformationViewHolder(parent.context, binding)
    }

    override fun onBindViewHolder(holder: LocationInformationViewHolder, position: Int) {
        holder.bind(data[position], position, selectedIndex, actionListener) { pos, _, _ ->
            selectedIndex = pos
            var count = 0
            data.forEach { location ->
                // clicking the expanded item collapses it,
                // otherwise only the clicked item is expanded
                location.expand = if (pos == count && location.expand) !location.expand else pos == count
                count += 1
            }
            // The whole list is redrawn because the expand flag of any row may have changed.
            notifyDataSetChanged()
            actionListener.scrollView(pos)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }

    /**
     * Replaces the list reference and redraws it; selectedIndex and the expand flags on the new
     * items are left as they are.
     */
    fun updateData(list: List<CompanyLocation>) {
        this.data = list
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int = data.size

    interface LocationActionListener {

        /**
         * get image
         */
        fun getCompanyImage(companyLocationId: Int, companyImage: CompanyImage, callBack: (CompanyImageModel) -> Unit)

        /**
         * on click button make as main location listener.
         */
        fun onClickMakeAsMain(newCompanyLocationId: Int)

        /**
         * on click button edit location listener
         */
        fun onClickEdit(companyLocation: CompanyLocation)

        /**
         * on click image in location listener
         */
        fun onClickCompanyImage(companyLocationId: Int, data: List<CompanyImageModel>, position: Int)

        /**
         * scroll listener
         */
        fun scrollView(position: Int)

        fun copyTextToClipboard(text: String?)

    }

    companion object {
        /**
         * The same constant is returned for every position, so all rows share one view holder
         * pool.
         */
        const val VIEW_TYPE = 2222
    }

}
