/*
 * Shows the company photos as tiles in a RecyclerView, capped at three entries, with an entry
 * named "add_layout" acting as the add-photo tile. updateData replaces the list, while addData and
 * removeData edit it in place and then redraw everything. Each bind hands the holder the whole
 * list, its position and the mode flag. Taps are reported through CompanyImageActionListener.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.databinding.ViewLocationCompanyImageBinding

import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel

class CompanyImageAdapter(
    private val actionListener: CompanyImageActionListener,
    private val addEditMode: Boolean
) : RecyclerView.Adapter<CompanyImageViewHolder>() {

    /**
     * Replaced by updateData and changed in place by addData and removeData; holders get this list
     * itself when they are bound.
     */
    var data = mutableListOf<CompanyImageModel>()

    private var context: Context? = null

    override fun getItemViewType(position: Int): Int = VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyImageViewHolder {
        context = parent.context
        val binding = ViewLocationCompanyImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CompanyImageViewHolder(parent.context, binding)
    }

    override fun onBindViewHolder(holder: CompanyImageViewHolder, position: Int) {
        holder.bind(data[position], actionListener, data, position, addEditMode)
    }

    override fun getItemCount(): Int = data.size

    fun updateData(list: List<CompanyImageModel>) {
        data = list.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Inserts the new image before the last entry, which is taken to be the placeholder, and then
     * trims the list to three. For example, [A, add_layout] plus B gives [A, B, add_layout], while
     * [A, B, add_layout] plus C gives four entries and drops the last, leaving [A, B, C]. An image
     * with a non-null id that is already in the list changes nothing. An image with a null id
     * skips that check.
     */
    fun addData(companyImage: CompanyImageModel) {
        if (companyImage.id != null) {
            val index = data.indexOfFirst { it.id == companyImage.id }
            if (index == -1) {
                if (data.isEmpty())
                    data.add(companyImage)
                else
                    data.add(data.size - 1, companyImage)

                if (data.size > 3)
                    data.removeAt(data.size - 1)

                notifyDataSetChanged()
            }
        } else {
            if (data.isEmpty())
                data.add(companyImage)
            else
                data.add(data.size - 1, companyImage)

            if (data.size > 3)
                data.removeAt(data.size - 1)

            notifyDataSetChanged()
        }
    }

    /**
     * For example, removing B from [A, B, C] leaves [A, C], so a placeholder with empty image
     * bytes is added after it, giving [A, C, add_layout]. The name check stops a second
     * placeholder from being added.
     */
    fun removeData(companyImage: CompanyImageModel) {
        data.remove(companyImage)
        if (data.size < 3) {
            // Bring back the "add photo" placeholder once there is room again
            val index = data.indexOfFirst { it.name == "add_layout" }
            if (index == -1) {
                data.add(CompanyImageModel(null, "add_layout", ByteArray(0), null))
            }
        }
        notifyDataSetChanged()
    }

    interface CompanyImageActionListener {
        fun onClickAddPhoto()
        fun onClickCompanyImage(data: List<CompanyImageModel>, position: Int)
        fun onRemovePhoto(companyImage: CompanyImageModel)
        fun getLocalCompanyImage(companyImage: CompanyImageModel, callBack: (CompanyImageModel) -> Unit)
    }

    companion object {
        const val VIEW_TYPE = 333
    }
}
