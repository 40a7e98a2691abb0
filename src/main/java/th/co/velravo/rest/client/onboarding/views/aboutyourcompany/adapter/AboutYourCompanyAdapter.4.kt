package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.location.Address
import android.location.Geocoder
import android.media.ThumbnailUtils
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import de.miverix.android.R
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import pl.droidsonroids.gif.GifImageView
import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation.AddLocationInformationAdapter
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter.CompanyImageAdapter
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.LocationImageFile
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.onboarding.CompanyInformation

class AboutYourCompanyAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The click handlers take the adapter as an argument because they live in the companion object
     * and have no adapter instance of their own.
     */
    companion object {

        fun onTerminologySaveClick(
            viewHolder: AboutYourCompanyViewHolder.BusinessTerminology?,
            adapter: AboutYourCompanyAdapter,
            headerPosition: Int,
            itemPosition: Int,
            view: View
        ) {

            viewHolder?.saveBtn?.showLoading()

            Log.d("terminology", "Before ${adapter.adapterBusinessTerminology?.data}")

            //Revert to EMPTY text if user not write or remove text in fields
            if (adapter.adapterBusinessTerminology?.data?.get(0)?.abbreviation == adapter.context.getString(R.string.placeholder_term)) {
                // Only the first row is checked for placeholder text. Other rows keep whatever
                // text they hold.
                adapter.adapterBusinessTerminology?.data!![0].abbreviation = ""
            }
            if (adapter.adapterBusinessTerminology?.data?.get(0)?.explanation == adapter.context.getString(R.string.placeholder_explanation)) {
                adapter.adapterBusinessTerminology?.data!![0].explanation = ""
            }

            //Filter out the empty data
            val data =
                adapter.adapterBusinessTerminology?.data?.filter { item -> item.abbreviation.isNotEmpty() || item.explanation.isNotEmpty() }
            Log.d("terminology", "After $data")

            // Also taken when the terminology adapter is null. The incomplete path then sends the
            // empty or null list as terminologies.
            if (data == null || data.isEmpty()) {
                //If data is empty
                val information = CompanyInformation(null)
                information.terminologies = data
                adapter.actionListener?.updateBusinessTerminologyIncomplete(headerPosition, itemPosition, information, viewHolder!!.saveBtn)
            } else {
                // Limits are 30 characters for the abbreviation and 60 for the explanation. An
                // over-length row only stops the loading state and sets no error flag.
                val isLengthValid = data.all { item -> item.abbreviation.length <= 30 && item.explanation.length <= 60 }
                if (isLengthValid) {
                    val canSave = data.all { item -> item.abbreviation.isNotEmpty() && item.explanation.isNotEmpty() }

                    if (canSave) {
                        Log.d("terminology", "save")
                        val information = CompanyInformation(null)
                        information.terminologies = data
                        adapter.actionListener?.updateCompanyInformation(headerPosition, itemPosition, information, viewHolder!!.saveBtn)
                    } else {
                        Log.d("terminology", "show empty err")
                        // The flag is set before notifyDataSetChanged so the rebound rows can see
                        // it.
                        adapter.adapterBusinessTerminology?.onClickSave = true
                        adapter.adapterBusinessTerminology?.notifyDataSetChanged()
                        viewHolder!!.saveBtn.hideLoading()
                    }
                } else {
                    Log.d("terminology", "some exceed length")
                    viewHolder!!.saveBtn.hideLoading()
                }
            }

        }

        fun onInformationSaveClick(
            viewHolder: AboutYourCompanyViewHolder.CompanyInformation,
            adapter: AboutYourCompanyAdapter,
            adapterPostion: Int,
            itemPosition: Int,
            view: View
        ) {
            viewHolder.checkCanSave(adapter.context) { canSave ->
                if (canSave) {
                    adapter.actionListener?.updateCompanyInformation(
                        adapterPostion,
                        itemPosition,
                        viewHolder.getValue(),
                        viewHolder.saveBtn
                    )
                } else {
                    viewHolder.saveBtn.hideLoading()
                }
            }
        }

        fun onSaveClick(
            viewHolder: AboutYourCompanyViewHolder.SecretaryCheatSheet,
            adapter: AboutYourCompanyAdapter,
            headerPosition: Int,
            itemPosition: Int,
            view: View
        ) {
            viewHolder.saveBtn.showLoading()
            view.clearFocus()
            //Check can save
            viewHolder.checkCanSave(adapter.context) { canSave ->
                if (canSave) {
                    adapter.actionListener?.updateCompanyInformation(
                        headerPosition,
                        itemPosition,
                        viewHolder.getValue(),
                        viewHolder.saveBtn
                    )
                } else {
                    viewHolder.saveBtn.hideLoading()
                }
            }
        }

        //ลบ logo บริษัท
        fun onDeleteLogoClick(viewHolder: AboutYourCompanyViewHolder.SecretaryCheatSheet, adapter: AboutYourCompanyAdapter, view: View) {
            viewHolder.gifImageView.setImageDrawable(adapter.context.getDrawable(R.drawable.img_company_logo_placeholder))
            // The placeholder is shown right away. A delete is requested only when the current
            // logo has an id.
            adapter.companyInformation?.logo?.id?.let { adapter.actionListener?.deleteLogoImage(it.toInt()) }
        }

    }

    private var actionListener: AboutYourCompanyActionListener? = null
    private var companyInformation: CompanyInformation? = null
    private var gifImageView: GifImageView? = null

    private var imageFile: File? = null

    private var oldImage: ByteArray? = null
    private var newImage: ByteArray? = null

    //location info
    private var testImage: ImageView? = null
    private var imageRecyclerView: RecyclerView? = null
    private var imageAddEditLocationAdapter: CompanyImageAdapter? = null
    private var locationImageFileList = mutableListOf<LocationImageFile>()
    private var imagePlaceHolder: RelativeLayout? = null
    private var addLocationAdapter: AddLocationInformationAdapter? = null
    private var saveButtonLocation: MaterialProgressButton? = null
    private var adapterBusinessTerminology: BusinessTerminologyAdapter? = null
    private var layoutAddLogo: LinearLayout? = null
    private var layoutLogoDetail: RelativeLayout? = null
    private var secretaryCheatSheet: AboutYourCompanyViewHolder.SecretaryCheatSheet? = null

    private fun vibratePhone() {
        // API 31 and up gets the vibrator from VibratorManager. Below API 26 no vibration happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
        } else {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A 20 ms one-shot vibration.
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        20,
                        VibrationEffect.EFFECT_TICK
                    )
                )
            }
        }
    }

    private fun updateViewMapLocation() {

        // Entries named "add_layout" are left out, so a list holding only the add tile counts as
        // empty.
        val list = imageAddEditLocationAdapter?.data?.filter { item -> item.name != "add_layout" }

        if (list.isNullOrEmpty()) {
            imageRecyclerView?.visibility = View.GONE
            imagePlaceHolder?.visibility = View.VISIBLE

        } else {
            imageRecyclerView?.visibility = View.VISIBLE
            imagePlaceHolder?.visibility = View.GONE
            // Scrolls to the last index of the full data, add tile included.
            imageRecyclerView?.scrollToPosition(imageAddEditLocationAdapter?.data?.lastIndex ?: 0)
        }
    }

    //สถานะบนปุ่มเพิ่มปุ่มลบ logo
    private fun updateLogoBtnState() {
        // The add-logo layout shows only when there is neither an old nor a new image.
        // layoutLogoDetail is hidden in both branches.
        if (oldImage == null && newImage == null) {
            layoutAddLogo?.visibility = View.VISIBLE
            layoutLogoDetail?.visibility = View.GONE
            gifImageView?.visibility = View.GONE
        } else {
            layoutAddLogo?.visibility = View.GONE
            layoutLogoDetail?.visibility = View.GONE
            gifImageView?.visibility = View.VISIBLE
        }
    }

    //เพิ่ม logo บริษัท
    fun updateLogos(file: File, image: ByteArray) {

        // Integer division floors the size, so 1,049,599 bytes still counts as 1024 KB and passes;
        // 1,049,600 bytes gives 1025 and is rejected with a toast.
        val sizeInKb = image.size / 1024
        Log.d("Image", "byte size: " + image.size)
        Log.d("Image", "size: $sizeInKb")

        if (sizeInKb <= 1024) {

            // Scales and crops the decoded image to a 100×100 thumbnail for display. The full
            // bytes are kept in newImage.
            val bitmap = ThumbnailUtils.extractThumbnail(
                BitmapFactory.decodeStream(ByteArrayInputStream(image)),
                100, 100
            )

            newImage = image
            imageFile = file
            //ImageView สำหรับทดสอบ
            testImage?.setImageBitmap(bitmap)
            gifImageView?.setImageBitmap(bitmap)
            secretaryCheatSheet?.setSaveState(true)

            updateLogoBtnState()

        } else {
            makeToast(context, "File size exceed")
        }

    }

    fun removeImageLocation(companyImage: CompanyImageModel) {
        imageAddEditLocationAdapter?.removeData(companyImage)
        updateViewMapLocation()
    }

    //เพิ่มภาพในส่วน ข้อมูลสถานประกอบการ
    fun updateImage(file: File, image: ByteArray) {
        // One timestamp names both the file entry and the image model, which ties them together.
        // Two images added in the same millisecond get the same name.
        val timeStamp = System.currentTimeMillis()
        locationImageFileList.add(
            LocationImageFile("location_image_$timeStamp", file)
        )
        imageAddEditLocationAdapter?.addData(
            CompanyImageModel(
                null,
                "location_image_$timeStamp",
                image,
                file.path
            )
        )

        // hasChanged must be set before setSaveMapEnable, because that method reads it.
        addLocationAdapter?.hasChanged = true
        setSaveMapEnable()
        updateViewMapLocation()
    }

    fun getLocationFromAddress(strAddress: String?): LatLng? {
        val coder = Geocoder(context)
        val address: MutableList<Address>?
        var p1: LatLng? = null
        try {
            // Asks for at most one match. A null strAddress is searched as the text "null".
            address = coder.getFromLocationName(strAddress.toString(), 1)
            if (address.isNullOrEmpty()) {
                return null
            }
            val location = address[0]
            p1 = LatLng(location.latitude, location.longitude)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return p1

    }

    fun setSaveMapEnable() {
        // Enabled only when hasChanged is exactly true. A missing location adapter leaves the
        // button disabled.
        saveButtonLocation?.isEnabled = addLocationAdapter?.hasChanged == true
    }

}
