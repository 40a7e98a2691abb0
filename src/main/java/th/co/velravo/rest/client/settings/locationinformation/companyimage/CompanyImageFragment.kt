/*
 * Shows a company's location images, or a single logo, in a horizontal pager, and lets the user
 * share, save or delete the current page from a bottom sheet opened via the options menu. A
 * page-change callback keeps the current index, and each action uses it to pick a model from the
 * adapter's list. Image bytes come back from the presenter through callbacks and are decoded to a
 * bitmap. The bitmap is written as a JPEG into MediaStore, and sharing then sends the new URI with
 * ACTION_SEND. Below API 33 without storage permissions, the name, bitmap and mode are stashed in
 * fields and a permission request is launched; the launcher callback registered in onViewCreated
 * finishes the save from those fields.
 */
package th.co.velravo.rest.client.settings.locationinformation.companyimage

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.miverix.android.R
import de.miverix.android.databinding.BottomSheetCompanyImageBinding
import de.miverix.android.databinding.FragmentCompanyImageBinding
import java.io.ByteArrayInputStream
import java.io.IOException
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.client.utils.makeToast

class CompanyImageFragment: BaseFragment(), CompanyImageContract.View {
    companion object {
        fun newInstance(): CompanyImageFragment = CompanyImageFragment()
        const val MODE_SHARE = "mode_share"
        const val MODE_SAVE = "mode_save"
    }
    lateinit var binding: FragmentCompanyImageBinding
    override var presenter: CompanyImageContract.Presenter? = null
    override var companyImageList: ArrayList<CompanyImageModel>? = null
    /**
     * Starting page handed to the pager in initAdapter; it defaults to 0.
     */
    override var selectedPosition: Int? = 0
    /**
     * Switches the whole screen between logo and location-image behaviour: the adapter mode,
     * indicator visibility, which presenter fetch is used, and how delete ends.
     */
    override var isLogo: Boolean = false
    private var adapter: CompanyImageAdapter? = null
    /**
     * Index of the last page reported by onPageSelected; the share, save and delete actions use it
     * to index adapter.companyImages.
     */
    private var viewPagerSelectedPosition = 0
    /**
     * When this is null, every non-logo fetch and delete is skipped silently by its let block.
     */
    override var companyLocationId: Int? = null
    /**
     * Kept as a field so the save callbacks, including the one run after a permission result, can
     * dismiss the sheet.
     */
    var dialog: BottomSheetDialog? = null
    /**
     * Read only by the permission-result callback to choose between sharing and just saving;
     * shareImage and saveImage set it right before requesting permissions.
     */
    var mode = MODE_SHARE
    /**
     * name and bitmap hold the image being processed so the permission callback, which gets no
     * arguments about the image, can save the same one.
     */
    private var name: String? = ""
    private var bitmap: Bitmap? = null
    private var isReadPermissionGranted = false
    private var isWritePermissionGranted = false
    /**
     * Assigned in onViewCreated; calling requestPermission before that would throw
     * UninitializedPropertyAccessException because the property is lateinit.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    override fun setLoadingIndicator(active: Boolean) {
    }

    override fun showMessage(message: String) {
    }

    override fun showSnackBar(messageId: Int) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated once here with the fragment's own inflater, and onCreateView
        // only returns its root without using the container.
        binding = FragmentCompanyImageBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this call onCreateOptionsMenu is not invoked, so the menu item that opens the
        // bottom sheet would not appear.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("Image", companyImageList.toString())
        Log.d("Image", selectedPosition.toString())
        // companyImageList, selectedPosition and isLogo must already hold their values here, since
        // initAdapter reads them only once.
        initAdapter()
        // The result map holds one Boolean per requested permission; both storage entries must be
        // true to proceed, otherwise a toast reports the denial.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            when {
                permissions[Manifest.permission.READ_EXTERNAL_STORAGE] == true && permissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true -> {
                    // Uses the name and bitmap stashed by shareImage or saveImage, because those
                    // calls ended by launching this request.
                    savePhotoToExternalStorage(name, bitmap) { isSaved, uri ->
                        dialog?.dismiss()
                        // A successful share opens the chooser; every other outcome shows a toast,
                        // so for example mode MODE_SHARE with isSaved false falls to the else-if
                        // branch and shows the failure message.
                        if (mode == MODE_SHARE && isSaved) {
                            val intent = Intent(Intent.ACTION_SEND).setType("image/*")
                            intent.putExtra(
                                Intent.EXTRA_STREAM,
                                uri
                            )
                            startActivity(intent)
                        } else if (mode == MODE_SAVE || mode == MODE_SHARE) {
                            if (isSaved) {
                                requireActivity().makeToast("Photo Saved Successfully")
                            } else {
                                requireActivity().makeToast("Failed to Save photo")
                            }
                        }
                    }
                }

                else -> {
                    Toast.makeText(requireContext(), "Permission not Granted", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    private fun initAdapter() {
        // If companyImageList is null the adapter stays null and the pager is given no adapter.
        adapter = companyImageList?.let {
            CompanyImageAdapter(requireContext(), it, isLogo, object :
                CompanyImageAdapter.CompanyImageActionListener {
                // The adapter asks for image data through these callbacks; location images need
                // companyLocationId, while logos are fetched by file id alone.
                override fun getLocalCompanyImage( companyImage: CompanyImageModel, callBack: (CompanyImageModel) -> Unit) {
                    companyLocationId?.let {
                        presenter?.getCompanyImage(account, it, companyImage, callBack)
                    }
                }

                override fun getLogo(fileId: Int, callBack: (CompanyImageModel) -> Unit) {
                    presenter?.getCompanyLogo(account, fileId, callBack)
                }
            })
        }

        binding.apply {
            viewPager2.adapter = adapter
            viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            selectedPosition?.let { viewPager2.setCurrentItem(it) }
            // A logo is a single item, so the page indicator is hidden for it.
            if (isLogo) {
                binding.indicator.visibility = View.GONE
            } else {
                binding.indicator.visibility = View.VISIBLE
            }

        }
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                Log.d("ViewPager", "onPageSelected position: $position")
                viewPagerSelectedPosition = position

            }

            override fun onPageScrollStateChanged(state: Int) {
                Log.d("ViewPager", "onPageScrollStateChanged state: $state")

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                Log.d(
                    "ViewPager",
                    "onPageScrolled position: $position positionOffset: $positionOffset positionOffsetPixels: $positionOffsetPixels"
                )

                // When the indicator isn't VISIBLE, a scroll starts an alpha animation that resets
                // alpha to 0 on start and fades it to 1; its visibility is left as it is.
                if (binding.indicator.visibility != View.VISIBLE) {
                    binding.indicator.animate().alpha(1f).setListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                binding.indicator.alpha = 0f
                                super.onAnimationStart(animation)
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                            }
                        }
                    )
                }

            }
        })
        // Binds the indicator to the pager so its dots follow the pager's pages.
        binding.indicator.attachTo(binding.viewPager2)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_company_image, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opening the bottom sheet is this item's only action; other items go to the default
            // handling.
            R.id.option1 -> {
                showBottomSheetMenuDialog()
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showBottomSheetMenuDialog() {
        // A new dialog replaces the field on every call, so callbacks always dismiss the latest
        // sheet.
        dialog = BottomSheetDialog(requireContext())
        val binding = BottomSheetCompanyImageBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        binding.llShare.setOnClickListener {
            // The current model is fetched again through the presenter, and the model given to its
            // callback is the one whose bytes are shared.
            val companyImageModel = adapter?.companyImages?.get(viewPagerSelectedPosition)
            // Logos are requested by the model's id and skipped when it is null; location images
            // need both companyLocationId and the model.
            if (isLogo) {
                companyImageModel?.id?.let { imageID ->
                    presenter?.getCompanyLogo(account, imageID) { companyImage ->
                        shareImage(companyImage)
                    }
                }
            } else {
                companyLocationId?.let { locationID ->
                    companyImageModel?.let { companyImage ->
                        presenter?.getCompanyImage(account, locationID, companyImage) { companyImage ->
                            shareImage(companyImage)
                        }
                    }
                }
            }
        }
        // Mirrors the share listener but ends in saveImage, which only stores the file and shows a
        // toast.
        binding.llSave.setOnClickListener {
            val companyImageModel = adapter?.companyImages?.get(viewPagerSelectedPosition)
            if (isLogo) {
                companyImageModel?.id?.let { imageID ->
                    presenter?.getCompanyLogo(account, imageID) { companyImage ->
                        saveImage(companyImage)
                    }
                }
            } else {
                companyLocationId?.let { locationID ->
                    companyImageModel?.let { companyImage ->
                        presenter?.getCompanyImage(account, locationID, companyImage) { companyImage ->
                            saveImage(companyImage)
                        }
                    }
                }
            }
        }

        binding.lldelete.setOnClickListener {
            // The sheet is closed before any delete work, so it is gone even when the guards below
            // skip everything.
            dialog?.dismiss()

            adapter?.companyImages?.get(viewPagerSelectedPosition)?.let { companyImage ->
                if (isLogo) {
                    // A logo with an id is deleted through the presenter, and the activity
                    // finishes with RESULT_OK and the Deleted_image extra once the presenter calls
                    // back; a logo without an id finishes the same way at once, with no presenter
                    // call.
                    if (companyImage.id != null) {
                        companyImage.id?.let { imageID ->
                            presenter?.deleteLogo(account, imageID) {
                                val intent = Intent()
                                intent.putExtra("Deleted_image", true)
                                activity?.setResult(Activity.RESULT_OK, intent)
                                activity?.finish()
                            }
                        }
                    } else {
                        val intent = Intent()
                        intent.putExtra("Deleted_image", true)
                        activity?.setResult(Activity.RESULT_OK, intent)
                        activity?.finish()
                    }

                } else {
                    companyLocationId?.let { locationID ->
                        // Static Image On Server Case
                        if (companyImage.id != null) {
                            adapter?.companyImages?.remove(companyImage)
                            adapter?.notifyDataSetChanged()
                            this@CompanyImageFragment.binding.indicator.visibility = View.VISIBLE
                            companyImage.id?.let { imageID ->
                                presenter?.deleteLocationImage(account, locationID, imageID)
                            }
                        }
                        // Dynamic Image Not in Server yet Case
                        else {
                            // An image without an id exists only in the local list, so removing it
                            // locally is the whole delete.
                            adapter?.companyImages?.remove(companyImage)
                            adapter?.notifyDataSetChanged()

                            // Removing the last local image ends the activity, since no page is
                            // left to show.
                            if (adapter?.companyImages.isNullOrEmpty()) {
                                activity?.finish()
                            } else {
                                this@CompanyImageFragment.binding.indicator.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }


        }
        dialog?.setContentView(binding.root)
        dialog?.show()
    }

    private fun shareImage(companyImage: CompanyImageModel) {

        // Decode the image bytes into a bitmap
        val byteArray = companyImage.image
        val buffer = ByteArrayInputStream(byteArray)
        val bitmap = BitmapFactory.decodeStream(buffer)

        // Both permissions are checked here, but from API 33 on the result is ignored by the
        // condition below.
        val isReadPermissionGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        val isWritePermissionGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        // Stashed so the permission callback can save this image if a request is needed.
        name = companyImage.name
        this.bitmap = bitmap
        if (Build.VERSION.SDK_INT >= 33 || (isWritePermissionGranted && isReadPermissionGranted)) {
            savePhotoToExternalStorage(companyImage.name, bitmap) { isSaved, uri ->
                dialog?.dismiss()
                // On failure the toast replaces the share, and the early return keeps ACTION_SEND
                // from being started with a null URI.
                if (!isSaved) {
                    requireActivity().makeToast("Failed to Save photo")
                    return@savePhotoToExternalStorage
                }
                val intent = Intent(Intent.ACTION_SEND).setType("image/*")
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                startActivity(intent)
            }
        } else {
            // Below SDK 33 the storage permissions must be granted at runtime
            // Define mode first Because callback with requestPermission
            mode = MODE_SHARE
            requestPermission()

        }
    }

    private fun saveImage(companyImage: CompanyImageModel) {

        // Decode the image bytes into a bitmap
        val byteArray = companyImage.image
        val buffer = ByteArrayInputStream(byteArray)
        val bitmap = BitmapFactory.decodeStream(buffer)

        val isReadPermissionGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        val isWritePermissionGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        name = companyImage.name
        this.bitmap = bitmap
        // From API 33 on the image is saved without checking permissions; below that it needs both
        // permissions, and otherwise a request is launched with mode MODE_SAVE.
        if (Build.VERSION.SDK_INT >= 33) {
            savePhotoToExternalStorage(companyImage.name, bitmap) { isSaved, _ ->
                dialog?.dismiss()
                if (isSaved) {
                    requireActivity().makeToast("Photo Saved Successfully")
                } else {
                    requireActivity().makeToast("Failed to Save photo")
                }
            }

        } else if (isWritePermissionGranted && isReadPermissionGranted) {
            savePhotoToExternalStorage(companyImage.name, bitmap) { isSaved, uri ->
                dialog?.dismiss()
                if (isSaved) {
                    requireActivity().makeToast("Photo Saved Successfully")
                } else {
                    requireActivity().makeToast("Failed to Save photo")
                }
            }
        } else {
            // Below SDK 33 the storage permissions must be granted at runtime
            // Define mode first Because callback with requestPermission
            mode = MODE_SAVE
            requestPermission()

        }
    }

    /**
     * True on API 29 (Q) and newer, where MediaStore offers the primary-volume content URI.
     */
    private fun sdkCheck(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            true
        } else {
            false
        }
    }

    private fun requestPermission() {
        val permissionsToRequest = mutableListOf<String>()
        // Both permissions are asked for together because the result callback goes on only when
        // both come back granted.
        permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissionLauncher.launch(permissionsToRequest.toTypedArray())
    }


    private fun savePhotoToExternalStorage(
        name: String?,
        bmp: Bitmap?,
        callback: (Boolean, Uri?) -> Unit
    ) {
        // On API 29+ the collection is the primary external volume; older versions use the legacy
        // external images URI.
        val imageCollection = if (sdkCheck()) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val contentValues = ContentValues().apply {
            // The name is put into a template, so a null name gives the display name "null.jpg",
            // and "logo" gives "logo.jpg".
            put(MediaStore.Images.Media.DISPLAY_NAME, "$name.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // Width and height are recorded only when a bitmap was decoded.
            bmp?.let {
                put(MediaStore.Images.Media.WIDTH, bmp.width)
                put(MediaStore.Images.Media.HEIGHT, bmp.height)
            }

        }

        try {
            // A null insert result becomes an IOException, so it goes to the same catch branch as
            // a failed write and reports false with a null URI.
            val uri = requireContext().contentResolver.insert(imageCollection, contentValues)
                ?: throw IOException("Failed to create Media Store entry")

            // use closes the stream even if compress throws; quality 100 is the top JPEG quality
            // setting.
            requireContext().contentResolver.openOutputStream(uri)?.use { outputStream ->
                if (bmp?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream) == false) {
                    throw IOException("Failed to save Bitmap")
                }
            }

            // The callback runs on the calling thread once the write finishes, and its URI is the
            // one later passed as EXTRA_STREAM.
            callback(true, uri)
        } catch (e: IOException) {
            e.printStackTrace()
            callback(false, null)
        }
    }

    /**
     * Called through the view contract after a delete; a logo screen always closes, while the
     * image screen closes only when no images remain and otherwise refreshes the pager.
     */
    override fun onDeleteImage(isLogo: Boolean) {
        if (isLogo) {
            activity?.finish()
        } else {
            if (adapter?.companyImages.isNullOrEmpty()) {
                activity?.finish()
            } else {
                adapter?.notifyDataSetChanged()
            }
        }

    }
}
