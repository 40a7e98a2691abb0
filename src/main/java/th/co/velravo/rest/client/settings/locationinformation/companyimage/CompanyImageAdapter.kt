/*
 * Binds a list of CompanyImageModel items to RecyclerView items, one image per item. Each holder
 * takes its picture from one of three sources, in order: a local file path; otherwise, when the
 * adapter is in logo mode, a logo fetched by id; otherwise a company image fetched for the model.
 * The two fetches go through CompanyImageActionListener, which calls back with a model whose image
 * bytes the holder decodes into a bitmap.
 */
package th.co.velravo.rest.client.settings.locationinformation.companyimage

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.databinding.ViewCompanyImageItemBinding
import java.io.ByteArrayInputStream
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel

class CompanyImageAdapter(val context: Context,
                          val companyImages: ArrayList<CompanyImageModel>,
                          val isLogo: Boolean,
                          private val actionListener: CompanyImageActionListener) : RecyclerView.Adapter<CompanyImageAdapter.ViewPagerViewHolder>() {

    override fun getItemCount(): Int = companyImages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyImageAdapter.ViewPagerViewHolder {
        val binding = ViewCompanyImageItemBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return ViewPagerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CompanyImageAdapter.ViewPagerViewHolder, position: Int) {
        holder.setData(companyImages[position])
    }

    interface CompanyImageActionListener {
        fun getLocalCompanyImage(companyImage: CompanyImageModel, callBack: (CompanyImageModel) -> Unit)
        fun getLogo(fileId: Int, callBack: (CompanyImageModel) -> Unit)
    }

    inner class ViewPagerViewHolder(val binding: ViewCompanyImageItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun setData(companyImage: CompanyImageModel) {

            // A local file path wins even in logo mode, so a newly picked file is shown without a
            // fetch.
            if (!companyImage.filePath.isNullOrEmpty()) {
                val bitMap = BitmapFactory.decodeFile(companyImage.filePath)
                binding.image.setImageBitmap(bitMap)
            } else if (isLogo) {
                // A logo whose id is null triggers no request.
                companyImage.id?.let {
                    actionListener.getLogo(it) {
                        // decodeStream returns null for bytes it cannot decode, and setting a null
                        // bitmap leaves the view blank.
                        val bitMap = BitmapFactory.decodeStream(ByteArrayInputStream(it.image))
                        binding.image.setImageBitmap(bitMap)
                    }
                }
            } else {
                actionListener.getLocalCompanyImage(companyImage) {
                    val bitMap = BitmapFactory.decodeStream(ByteArrayInputStream(it.image))
                    binding.image.setImageBitmap(bitMap)
                }
            }
        }
    }
}
