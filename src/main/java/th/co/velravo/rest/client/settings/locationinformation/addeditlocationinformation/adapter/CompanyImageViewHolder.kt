/*
 * Fills one photo tile. It decodes the model's bytes into a bitmap and scales it into a small
 * thumbnail for view mode and a larger one for edit mode. It then pads the tile by its position
 * and chooses between the add-photo, edit and view layouts. Taps are passed to the adapter's
 * listener, and getDp turns dp sizes into pixels for the padding.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.databinding.ViewLocationCompanyImageBinding

import java.io.ByteArrayInputStream

import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel

class CompanyImageViewHolder(
    private val context: Context,
    private val binding: ViewLocationCompanyImageBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        companyImage: CompanyImageModel,
        actionListener: CompanyImageAdapter.CompanyImageActionListener,
        companyImages: List<CompanyImageModel>,
        position: Int,
        addEditMode: Boolean
    ) {
        // BitmapFactory returns null when the bytes cannot be decoded, and the placeholder's bytes
        // are empty.
        val bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(companyImage.image))
        val imageShowThumbnail = ThumbnailUtils.extractThumbnail(bitmap, 120, 90)
        binding.imageShow.setImageBitmap(imageShowThumbnail)

        val bitmapEdit = ThumbnailUtils.extractThumbnail(bitmap, 220, 160)
        binding.imageAddEdit.setImageBitmap(bitmapEdit)

        if (addEditMode) {
            // Edit mode gives the first tile a 20dp left inset and the last tile a 20dp right
            // inset. With a single tile, position 0 matches first, so only the left side gets
            // 20dp.
            when (position) {
                0 -> binding.root.setPadding(getDp(20), getDp(5), getDp(5), getDp(5))
                companyImages.size - 1 -> binding.root.setPadding(getDp(5), getDp(5), getDp(20), getDp(5))
                else -> binding.root.setPadding(getDp(5), getDp(5), getDp(5), getDp(5))
            }
        } else {
            binding.root.setPadding(getDp(5), getDp(5), getDp(5), getDp(5))
        }

        // The placeholder shows only the add-photo layout. Real images show the edit layout or the
        // plain thumbnail, depending on addEditMode.
        if (companyImage.name == "add_layout") {
            binding.layoutAddEdit.visibility = View.GONE
            binding.layoutAddPhoto.visibility = View.VISIBLE
        } else {
            if (addEditMode) {
                binding.layoutAddEdit.visibility = View.VISIBLE
                binding.imageShow.visibility = View.GONE
            } else {
                binding.layoutAddEdit.visibility = View.GONE
                binding.imageShow.visibility = View.VISIBLE
            }
            binding.layoutAddPhoto.visibility = View.GONE
        }

        // Both image views report the shared list and the position this holder was bound at.
        binding.imageShow.setOnClickListener {
            actionListener.onClickCompanyImage(companyImages, position)
        }

        binding.imageAddEdit.setOnClickListener {
            actionListener.onClickCompanyImage(companyImages, position)
        }

        binding.layoutAddPhoto.setOnClickListener {
            actionListener.onClickAddPhoto()
        }

        binding.removeImage.setOnClickListener {
            actionListener.onRemovePhoto(companyImage)
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. At density 2.0, 20dp gives 40.5
     * and then 40px.
     */
    private fun getDp(sizeInDp: Int): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (sizeInDp * scale + 0.5f).toInt()
    }
}
