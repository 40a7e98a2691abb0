/*
 * Shows company images as a list of thumbnails, in which the entry named "add_layout" is drawn as
 * an add-photo button instead of an image. Each bind decodes the entry's bytes into a bitmap,
 * toggles the image and add-photo layouts, and forwards the add and remove clicks to the listener.
 * The adapter never edits data itself, so the list changes only through updateData.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.databinding.ViewCompanyLogoBinding
import java.io.ByteArrayInputStream
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel

class CompanyLogoAdapter(
    private val actionListener: CompanyLogoActionListener,
): RecyclerView.Adapter<CompanyLogoAdapter.CompanyLogoViewHolder>() {

    private lateinit var context: Context
    var data: List<CompanyImageModel> = emptyList()

    companion object {
        const val VIEW_TYPE = 456
    }

    inner class CompanyLogoViewHolder(private val context: Context, private val binding: ViewCompanyLogoBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(companyImage: CompanyImageModel, actionListener: CompanyLogoActionListener,
                 companyImages: List<CompanyImageModel>, position: Int) {
            // BitmapFactory.decodeStream returns null when the bytes cannot be decoded, in which
            // case the image view is cleared; the add_layout entry is decoded too, even though its
            // image layout is hidden.
            val bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(companyImage.image))
            binding.image.setImageBitmap(bitmap)

            // The "add_layout" entry is shown as the add-photo button
            if(companyImage.name == "add_layout") {
                binding.layoutImage.visibility = View.GONE
                binding.layoutAddPhoto.visibility = View.VISIBLE
            } else {
                binding.layoutImage.visibility = View.VISIBLE
                binding.layoutAddPhoto.visibility = View.GONE
            }

            // Both click listeners are set again on every bind, so a recycled holder always
            // reports the companyImage of the row it currently shows.
            binding.layoutAddPhoto.setOnClickListener {
                actionListener.onClickAddPhoto()
            }

            binding.removeImage.setOnClickListener {
                actionListener.removePhoto(companyImage)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyLogoViewHolder {
        context = parent.context
        val binding =
            ViewCompanyLogoBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )

        return CompanyLogoViewHolder(parent.context, binding)
    }

    override fun onBindViewHolder(holder: CompanyLogoViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item, actionListener, data, position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun updateData(data: List<CompanyImageModel>) {
        // This keeps the caller's list reference rather than a copy, and notifyDataSetChanged
        // rebinds every row.
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same view type, 456.
        return VIEW_TYPE
    }

    interface CompanyLogoActionListener {
        fun onClickAddPhoto()
        fun removePhoto(data: CompanyImageModel)
    }
}
