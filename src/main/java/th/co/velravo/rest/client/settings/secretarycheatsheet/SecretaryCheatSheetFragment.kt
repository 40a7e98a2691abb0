/*
 * Edits a company's business purpose, mission, website, industry and logo on a settings screen.
 * When the view is created, the fragment wires its listeners and fills the form from any company
 * data it already holds. It then asks the presenter for industries and company info, and the
 * answers come back through onIndustriesLoaded and onCompanyInformationLoaded, which refill the
 * form. Logo bytes live in oldImage (fetched from the server) and newImage (picked on the device);
 * whether either is set decides the logo layout and the options in the source dialog. Field
 * listeners call setSaveState, which drives the Save button and canAbortEditing, and Save first
 * runs checkCanSave.
 */
package th.co.velravo.rest.client.settings.secretarycheatsheet

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tunjid.androidx.core.text.color

import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.FragmentSettingSecretaryCheatSheetBinding

import java.io.File

import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.onboarding.utils.CompanyImageUtils
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.CompanyLogoAdapter
import th.co.velravo.rest.client.settings.businessdetail.IndustryAdapter
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.client.settings.locationinformation.companyimage.CompanyImageActivity
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.Industry

/**
 * Acts as the View side of SecretaryCheatSheetContract. The fragment never sets presenter itself,
 * and every call on it is null-safe, so without a presenter only the data already held is shown.
 */
class SecretaryCheatSheetFragment : BaseFragment(), SecretaryCheatSheetContract.View {

    override var presenter: SecretaryCheatSheetContract.Presenter? = null
    /**
     * Holds the last value passed to setSaveState; canAbortEditing returns its negation.
     */
    private var hasChanged = false
    /**
     * Holds the file that CompanyImageUtils produced for a picked or captured logo; its path is
     * handed to the logo viewer.
     */
    var imageFile: File? = null
    private var adapterCompanyLogo: CompanyLogoAdapter? = null
    lateinit var binding: FragmentSettingSecretaryCheatSheetBinding
    var companyInformation: CompanyInformation? = null
    var industryAdapter: IndustryAdapter? = null
    /**
     * Holds the MediaStore row made in openCameraInterface, which the camera writes into; it is
     * read back when request 1001 returns.
     */
    private var imageUri: Uri? = null
    /**
     * Set to the logo bytes returned by presenter.getLogo. Together with newImage, null means no
     * logo is shown.
     */
    var oldImage: ByteArray? = null
    /**
     * Set to the bytes of a logo picked or captured on the device, once it passes the size check
     * in onActivityResult.
     */
    var newImage: ByteArray? = null

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires of launchers.
     */
    private val requestViewLogoActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The viewer reports a removed logo through this extra. All three image holders
                // are cleared, so the dialog and updateLogoBtnState treat the logo as absent, and
                // so is the stored logo, so the next picked logo is saved as a new one.
                if (result.data?.getBooleanExtra("Deleted_image", false) == true) {
                    binding.content.gifImageView.setImageDrawable(requireContext().getDrawable(R.drawable.img_company_logo_placeholder))
                    newImage = null
                    oldImage = null
                    imageFile = null
                    companyInformation?.logo = null
                    // Disables Save and clears hasChanged, so leaving right after a removal in the
                    // viewer does not prompt about unsaved changes.
                    setSaveState(false)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated anew each time onCreateView runs. Being lateinit, any earlier
        // access throws.
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingSecretaryCheatSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initView must run first: it creates industryAdapter, which updateData reads. On first
     * display companyInformation is usually null, so the form gets placeholders until the
     * presenter answers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initProTips(view)
        updateData(companyInformation)
        presenter?.getIndustries(account)
        presenter?.getCompanyInfo(account, true)
    }

    /**
     * Shows a single pro tip and hides that component's separator line; nothing happens if the
     * fragment has no context.
     */
    private fun initProTips(view: View) {
        context?.let {
            val proTips = listOf(
                it.getString(R.string.secretary_cheat_sheet_protip_1)
            )
            binding.content.proTipLL.setProTips(proTips)
            binding.content.proTipLL.visibility = View.VISIBLE

            binding.content.proTipLL.binding.separatorLine.visibility = View.GONE
        }
    }

    private fun initView() {
        // Prefix every line of the business purpose with a bullet
        binding.content.customRichText.setOnTextChange {

            // A trailing "<br>" means a new line was just entered. For "a<br>", inserting "• "
            // gives "• a<br>", and the replace gives "• a<br>• ". That result no longer ends in
            // "<br>", so setText does not start another rewrite.
            if (binding.content.customRichText.getHtmlText().endsWith("<br>")) {
                val htmlText = binding.content.customRichText.getHtmlText()

                val builder = StringBuilder(htmlText)
                builder.insert(0, "• ")
                val withFirstBullet = builder.toString()
                val withBullets = withFirstBullet.replace("<br>", "<br>• ")
                val cleaned = withBullets.replace("• •", "• ")

                binding.content.customRichText.setText(cleaned)
            }
        }
        // Seeds an empty editor with a bullet when it gains focus, so the first line is bulleted
        // as well.
        binding.content.customRichText.setOnFocusChange { isShow ->
            if (isShow) {
                if (binding.content.customRichText.getHtmlText().isNullOrBlank()) {
                    binding.content.customRichText.setText("• ")
                }
            }
        }
        // The grey placeholder is put into the slogan field as real text, not as a hint. It is
        // kept here so the focus listener can recognise and clear it. The flags overload of
        // Html.fromHtml exists only from API 24.
        val textHintBusinessObj: CharSequence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(requireContext().getString(R.string.mission_placeholder), FROM_HTML_MODE_LEGACY)
                .color(Color.parseColor("#8C8C8C"))
        } else {
            Html.fromHtml(requireContext().getString(R.string.mission_placeholder))
                .color(Color.parseColor("#8C8C8C"))
        }

        binding.content.sloganInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // An empty slogan leaves the save state untouched. Otherwise Save is enabled only when
            // the text differs from the stored mission.
            override fun afterTextChanged(s: Editable?) {
                if (binding.content.sloganInputText.text.isNullOrEmpty()) {
                } else {
                    setSaveState(binding.content.sloganInputText.text.toString() != companyInformation?.mission)
                }

                // The limit is 80 characters: 80 clears the error, and 81 shows it.
                if (binding.content.sloganInputText.text.toString().length > 80) {
                    binding.content.sloganInputLayout.error =
                        String.format(
                            requireContext().getString(R.string.error_text_exceed),
                            requireContext().getString(R.string.title_mission),
                            requireContext().getString(R.string.title_mission),
                        )
                } else {
                    binding.content.sloganInputLayout.error = null
                }
            }
        })

        // On focus, the placeholder is removed and the counter shown. On blur, an empty field gets
        // the placeholder back, and the counter stays only while the text is too long.
        binding.content.sloganInputText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (binding.content.sloganInputText.text.toString() == textHintBusinessObj.toString()) {
                    binding.content.sloganInputText.setText("")
                }
                binding.content.sloganInputLayout.isCounterEnabled = true
            } else {
                if (binding.content.sloganInputText.text.isNullOrEmpty()) {
                    binding.content.sloganInputText.setText(textHintBusinessObj)
                }

                if (binding.content.sloganInputText.text.toString().length > 80) {
                    binding.content.sloganInputLayout.isCounterEnabled = true
                    binding.content.sloganInputLayout.error =
                        String.format(
                            requireContext().getString(R.string.error_text_exceed),
                            requireContext().getString(R.string.title_mission),
                            requireContext().getString(R.string.title_mission),
                        )
                } else {
                    binding.content.sloganInputLayout.isCounterEnabled = false
                    binding.content.sloganInputLayout.error = null
                }
            }
        }
        binding.content.webInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (binding.content.webInputText.text.isNullOrEmpty()) {
                    binding.content.webInputLayout.error = null
                    setSaveState(false)
                } else {
                    if (binding.content.webInputText.text.toString().contains("https://")) {
                        if (Patterns.WEB_URL.matcher(binding.content.webInputText.text.toString()).matches()) {
                            binding.content.webInputLayout.error = null
                        } else {
                            binding.content.webInputLayout.error = requireContext().getString(R.string.web_invalid_error)
                        }
                    } else {
                        binding.content.webInputLayout.error = requireContext().getString(R.string.web_invalid_start_error)
                    }
                    setSaveState(binding.content.webInputText.text.toString() != companyInformation?.website)
                }
            }
        })

        // The adapter field outlives the view, so the adapter is built only on the first call;
        // later calls keep the existing instance.
        if (industryAdapter == null) {
            industryAdapter = IndustryAdapter(requireContext(), R.layout.legal_form_adapter_view)
            binding.content.industryDropdown.setAdapter(industryAdapter)
        }

        binding.content.industryDropdown.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Compares the shown name with the name of the industry whose id equals
            // industrySector. Before industries load, that lookup is null, so any non-empty text
            // enables Save. The industry error clears on every edit.
            override fun afterTextChanged(s: Editable?) {

                if (binding.content.industryDropdown.text.isNullOrEmpty()) {
                } else {
                    setSaveState(
                        binding.content.industryDropdown.text.toString() !=
                            industryAdapter?.filteredIndustries?.find {
                                it.id == companyInformation?.industrySector
                            }?.name
                    )
                }

                binding.content.industryLayout.error = null
            }
        })

        // The adapter item is cast to Industry, and its name is written into the field; that
        // triggers the watcher above, which updates the save state.
        binding.content.industryDropdown.setOnItemClickListener { parent, _, position, _ ->
            Log.d("Test", "${parent?.adapter?.getItem(position)}")
            val item = parent?.adapter?.getItem(position) as Industry
            binding.content.industryDropdown?.hideKeyboard()
            binding.content.industryDropdown?.setText(item.name)
        }

        // Hides the keyboard on both gaining and losing focus, so the industry is chosen from the
        // list rather than typed.
        binding.content.industryDropdown.setOnFocusChangeListener { v, hasFocus ->
            v.hideKeyboard()
        }
        // All four logo views open the same source dialog.
        binding.content.image.setOnClickListener {
            showSelectingSourceDialog()
        }
        binding.content.gifImageView.setOnClickListener {
            showSelectingSourceDialog()
        }
        binding.content.uploadLogoBtn.setOnClickListener {
            showSelectingSourceDialog()
        }
        binding.content.layoutAddPhoto.setOnClickListener {
            showSelectingSourceDialog()
        }

        // The placeholder appears at once. The image holders and the layout change only in the
        // deleteLogo callback, and only when the stored logo has an id. With no id, nothing else
        // changes.
        binding.content.deleteLogoBtn.setOnClickListener {
            binding.content.gifImageView.setImageDrawable(requireContext().getDrawable(R.drawable.img_company_logo_placeholder))
            val id = companyInformation?.logo?.id?.toInt()
            if (id != null) {
                presenter?.deleteLogo(account, id) {
                    oldImage = null
                    newImage = null
                    imageFile = null
                    updateLogoBtnState()
                }
            }
        }

        // The rich text editor reports its own enabled state, which directly sets Save and
        // hasChanged.
        binding.content.customRichText.setOnStateEnableChange {
            setSaveState(it)
        }
        binding.content.saveBtn.setOnClickListener {
            binding.content.saveBtn.showLoading()
            it.clearFocus()
            it.hideKeyboard()

            // A form that can be saved is saved; otherwise the loading stops.
            checkCanSave(requireContext(), LoadingToggleCallback(this))
        }
    }

    /**
     * First syncs the logo layout with the current holders. If the company has a logo id, its
     * bytes are fetched into oldImage and shown as a 100×100 thumbnail that
     * ThumbnailUtils.extractThumbnail center-crops.
     */
    fun updateData(companyInformation: CompanyInformation?) {
        updateLogoBtnState()

        companyInformation?.logo?.id?.let { logoId ->
            presenter?.getLogo(account, logoId) {
                Log.d("Logo", it.toString())
                oldImage = it.image
                val bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeStream(it.image?.inputStream()), 100, 100)
                binding.content.gifImageView.setImageBitmap(bitmap)

                updateLogoBtnState()
            }
        }

        val hintTextEditor = requireContext().getString(R.string.business_purpose_hint_text_editor)
        val textHintBusinessObj: CharSequence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(requireContext().getString(R.string.business_purpose_hint_text), FROM_HTML_MODE_LEGACY)
                .color(Color.parseColor("#8C8C8C"))
        } else {
            Html.fromHtml(requireContext().getString(R.string.business_purpose_hint_text))
                .color(Color.parseColor("#8C8C8C"))
        }
        binding.content.customRichText.setHint(textHintBusinessObj)
        // Empty "<p></p>" paragraphs are stripped from the stored purpose, and a null purpose
        // becomes an empty string.
        binding.content.customRichText.setDefaultText(companyInformation?.businessPurpose?.replace("<p></p>", "") ?: "")

        val sloganHint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(requireContext().getString(R.string.mission_placeholder), FROM_HTML_MODE_LEGACY)
                .color(Color.parseColor("#8C8C8C"))
        } else {
            Html.fromHtml(requireContext().getString(R.string.mission_placeholder))
                .color(Color.parseColor("#8C8C8C"))
        }
        // With no stored mission, the grey placeholder is written in as the field's text.
        binding.content.sloganInputText.setText(companyInformation?.mission ?: sloganHint)
        binding.content.webInputText.setText(companyInformation?.website)
        // Stays null until industries are loaded, which is why onIndustriesLoaded sets this text
        // again.
        binding.content.industryDropdown.setText(
            industryAdapter?.filteredIndustries?.find {
                it.id == companyInformation?.industrySector
            }?.name
        )
    }

    /**
     * Both null shows the add-photo prompt; otherwise the logo image shows. layoutLogoDetail is
     * hidden in both cases.
     */
    private fun updateLogoBtnState() {
        if (oldImage == null && newImage == null) {
            binding.content.layoutAddPhoto.visibility = View.VISIBLE
            binding.content.layoutLogoDetail.visibility = View.GONE
            binding.content.gifImageView.visibility = View.GONE
        } else {
            binding.content.layoutAddPhoto.visibility = View.GONE
            binding.content.layoutLogoDetail.visibility = View.GONE
            binding.content.gifImageView.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the error display of every field first, so all problems show at once. It then tests the
     * same conditions again and passes one boolean to callBack.
     */
    fun checkCanSave(context: Context, callBack: (canSave: Boolean) -> Unit) {
        if (!binding.content.customRichText.checkCanSave()) {
            binding.content.purposeEditorError.visibility = View.VISIBLE
            binding.content.purposeEditorError.error = context.getString(R.string.free_trial_error_required_field)
        } else {
            binding.content.purposeEditorError.visibility = View.GONE
            binding.content.purposeEditorError.error = null
        }
        val hintTextEditor = context.getString(R.string.business_purpose_hint_text_editor)
        if (binding.content.sloganInputText.text.toString().length > 80) {
            binding.content.sloganInputLayout.isCounterEnabled = true
            binding.content.sloganInputLayout.error =
                String.format(
                    requireContext().getString(R.string.error_text_exceed),
                    requireContext().getString(R.string.title_mission),
                    requireContext().getString(R.string.title_mission),
                )
        } else {
            binding.content.sloganInputLayout.isCounterEnabled = false
            binding.content.sloganInputLayout.error = null
        }

        if (binding.content.webInputText.text.isNullOrEmpty()) {
            binding.content.webInputLayout.error = context.getString(R.string.free_trial_error_required_field)
        } else {
            if (Patterns.WEB_URL.matcher(binding.content.webInputText.text.toString()).matches()) {
                binding.content.webInputLayout.error = null
            } else {
                binding.content.webInputLayout.error = "Invalid format"
            }
        }

        if (binding.content.industryDropdown.text.isNullOrEmpty()) {
            binding.content.industryLayout.error = context.getString(R.string.free_trial_error_required_field)
        } else {
            binding.content.industryLayout.error = null
        }

        // For example, a valid editor, a 60-character slogan, a matching URL and a chosen industry
        // give true. An 81-character slogan alone gives false.
        if (binding.content.customRichText.checkCanSave() &&
            binding.content.sloganInputText.text.toString().length <= 80 &&
            !binding.content.webInputText.text.isNullOrEmpty() &&
            Patterns.WEB_URL.matcher(binding.content.webInputText.text.toString()).matches() &&
            !binding.content.industryDropdown.text.isNullOrEmpty()
        ) {
            callBack(true)
        } else {
            callBack(false)
        }
    }

    /**
     * The binding belongs to the view, so calls that arrive after the view is gone are ignored.
     */
    override fun setLoadingIndicator(active: Boolean) {
        if (view == null) {
            return
        }
        if (active) {
            binding.progressIndicator.visibility = View.VISIBLE
            binding.progressIndicator.animate()
        } else {
            binding.progressIndicator.visibility = View.GONE
            // A failed logo upload ends the save button's loading here, so Save can be tapped again.
            binding.content.saveBtn.hideLoading()
        }
    }

    /**
     * The only place that writes hasChanged. Save is enabled exactly while hasChanged is true.
     */
    fun setSaveState(hasChanged: Boolean) {
        this.hasChanged = hasChanged
        binding.content.saveBtn.isEnabled = hasChanged
    }

    /**
     * The sheet view is inflated without a parent because the dialog becomes its container.
     */
    private fun showSelectingSourceDialog() {
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_camera_oba_about_your_company, null)
        (BottomSheetDialog(requireContext())).apply {
            setContentView(sheetView)
            show()
            val llViewPhoto = sheetView.findViewById<LinearLayout>(R.id.llViewPhoto)
            val llPhoto = sheetView.findViewById<LinearLayout>(R.id.llPhoto)
            val llGallery = sheetView.findViewById<LinearLayout>(R.id.llGallery)
            val llRemovePhoto = sheetView.findViewById<LinearLayout>(R.id.llRemovePhoto)

            // View and remove are offered only while a server or local logo is held.
            if (oldImage == null && newImage == null) {
                llViewPhoto.visibility = View.GONE
                llRemovePhoto.visibility = View.GONE
            } else {
                llViewPhoto.visibility = View.VISIBLE
                llRemovePhoto.visibility = View.VISIBLE
            }

            llViewPhoto.setOnClickListener {
                dismiss()

                // Opens the viewer at index 0 with one model: the logo id (null for a logo not yet
                // saved), the stored name or "new_logo", empty bytes, and the local file path. A
                // removal there comes back through requestViewLogoActivity.
                requestViewLogoActivity.launch(
                    CompanyImageActivity.newIntent(
                        requireContext(),
                        account,
                        0,
                        arrayListOf(
                            CompanyImageModel(
                                companyInformation?.logo?.id,
                                companyInformation?.logo?.name ?: "new_logo",
                                byteArrayOf(),
                                imageFile?.path
                            )
                        ),
                        null,
                        true
                    )
                )
            }

            llPhoto.setOnClickListener {
                dismiss()

                // The camera opens directly when permission is already granted; otherwise the
                // permission launcher opens it once access is granted.
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCameraInterface()
                } else {
                    cameraPermission.launch(Manifest.permission.CAMERA)
                }
            }

            llGallery.setOnClickListener {
                dismiss()
                // From API 33, gallery access needs READ_MEDIA_IMAGES; earlier versions use
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.READ_MEDIA_IMAGES
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        chooseImageFromGallery()
                    } else {
                        readExternalPermission.launch(Manifest.permission.READ_MEDIA_IMAGES)
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        chooseImageFromGallery()
                    } else {
                        readExternalPermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                }
            }

            // Unlike the delete button, this clears all image holders at once. The server deletion
            // and the layout refresh run only when the stored logo has an id.
            llRemovePhoto.setOnClickListener {
                dismiss()
                binding.content.gifImageView.setImageDrawable(requireContext().getDrawable(R.drawable.img_company_logo_placeholder))
                newImage = null
                oldImage = null
                imageFile = null
                if (companyInformation?.logo?.id != null) {
                    presenter?.deleteLogo(account, companyInformation?.logo?.id!!) {
                        updateLogoBtnState()
                    }
                }
            }
        }
    }

    /**
     * Registered as field initializers, like the viewer launcher. A denial only shows a message
     * and does not retry.
     */
    private var cameraPermission: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            openCameraInterface()
        } else {
            showPermissionDeniedMessage(R.string.no_permission)
        }
    }

    private var readExternalPermission: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            chooseImageFromGallery()
        } else {
            showPermissionDeniedMessage(R.string.no_permission)
        }
    }

    /**
     * Both request codes handle the image the same way: convert it to bytes, check the size, then
     * show it and enable Save.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1002: picked from gallery
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            val pickedUri = data?.data
            Log.d("img", "$pickedUri")
            pickedUri?.let { uri ->
                CompanyImageUtils(requireContext()).convertImageToByte(uri) { imageByte, imageFile ->
                    val byteSize = imageByte.size / 1024
                    Log.d("Image", "byte size: ${imageByte.size}")
                    Log.d("Image", "size: $byteSize")

                    if (byteSize <= 1024) {
                        val bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeStream(imageByte.inputStream()), 100, 100)

                        // Storing the bytes in newImage makes updateLogoBtnState show the image
                        // and lets the dialog offer view and remove.
                        newImage = imageByte
                        this.imageFile = imageFile
                        binding.content.gifImageView?.setImageBitmap(bitmap)
                        setSaveState(true)
                        updateLogoBtnState()
                    } else {
                        requireContext().makeToast("File size exceed")
                    }
                }
            }
        }

        // 1001: taken with the camera
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // A capture with EXTRA_OUTPUT writes to imageUri, so the picture is read from there
            // rather than from the returned intent.
            Log.d("img", "$imageUri")
            imageUri?.let { uri ->
                CompanyImageUtils(requireContext()).convertImageToByte(uri) { imageByte, imageFile ->
                    val byteSize = imageByte.size / 1024
                    Log.d("Image", "byte size: ${imageByte.size}")
                    Log.d("Image", "size: $byteSize")

                    if (byteSize <= 1024) {
                        val bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeStream(imageByte.inputStream()), 100, 100)

                        newImage = imageByte
                        this.imageFile = imageFile
                        binding.content.gifImageView?.setImageBitmap(bitmap)
                        setSaveState(true)
                        updateLogoBtnState()
                    } else {
                        requireContext().makeToast("File size exceed")
                    }
                }
            }
        }
    }

    /**
     * Inserts an empty MediaStore row for the camera to fill. If the fragment has no activity,
     * imageUri stays null and the camera gets no output target.
     */
    private fun openCameraInterface() {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "Take Picture")
        imageUri = activity?.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // Create camera intent
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, 1001)
    }

    private fun chooseImageFromGallery() {
        // Picks from the internal images collection, and the result returns under request code
        // 1002.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        this.startActivityForResult(intent, 1002)
    }

    override fun showMessage(message: String) {
        activity?.makeToast(message)
    }

    /**
     * Leaving is allowed without a prompt only while no change is flagged.
     */
    fun canAbortEditing(): Boolean {
        return !hasChanged
    }

    /**
     * The positive button, labelled cancel, only closes the dialog. The negative button, labelled
     * ok, finishes the activity and drops unsaved edits.
     */
    fun confirmationExitDialog() {
        view?.hideKeyboard()
        val message = getString(R.string.confirmation_unsaved_changes_text)
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { _, _ ->
            }
            .setNegativeButton(R.string.ok) { _, _ ->
                activity?.finish()
            }
            .show()
    }

    /**
     * Moves "others" to the end and sorts the rest by name. For example, Retail, others, Bakery
     * becomes Bakery, Retail, others.
     */
    override fun onIndustriesLoaded(industries: List<Industry>) {
        val others = industries.find {
            it.id == "others"
        }
        val filteredIndustries = industries.filter {
            it.id != "others"
        }.sortedBy { it.name }.toMutableList()
        others?.let { filteredIndustries.add(it) }

        industryAdapter?.filteredIndustries = filteredIndustries
        industryAdapter?.notifyDataSetChanged()
        // Writing the name fires the industry watcher, which compares it against the same lookup.
        binding.content.industryDropdown.setText(
            industryAdapter?.filteredIndustries?.find {
                it.id == companyInformation?.industrySector
            }?.name
        )
    }

    /**
     * Stores the new data before updateData, because the field listeners compare their text
     * against this field.
     */
    override fun onCompanyInformationLoaded(companyInformation: CompanyInformation?) {
        this.companyInformation = companyInformation
        Log.d("test", "${companyInformation}")
        updateData(companyInformation)
        binding.content.industryDropdown.setText(
            industryAdapter?.filteredIndustries?.find {
                it.id == companyInformation?.industrySector
            }?.name
        )
    }

    companion object {
        const val MAX_LENGTH = 1500
        /**
         * Takes no arguments; the data comes from the presenter after the view is created.
         */
        fun newInstance(): SecretaryCheatSheetFragment {
            return SecretaryCheatSheetFragment()
        }
    }
}
