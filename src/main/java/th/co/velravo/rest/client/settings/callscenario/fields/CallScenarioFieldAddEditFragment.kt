/*
 * Shows a screen for creating or editing one additional form field of a call scenario, using the
 * activity-scoped CallScenariosDetailViewModel. onCreate finds the field whose id matches the
 * navigation argument, or starts from an empty FormFieldList in add mode. onViewCreated then runs
 * initAdapter, initListener and initView in that order, so the dropdowns and value lists exist
 * before the stored field is written into them. The chosen type drives onTypeChange, which picks
 * the visible input sections, and checkCanSave validates the inputs for that type before passing
 * the result to a callback. A sticky hasChanged flag decides whether leaving the screen first asks
 * for confirmation.
 */
package th.co.velravo.rest.client.settings.callscenario.fields

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialSharedAxis
import dagger.hilt.android.AndroidEntryPoint
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.FragmentAddaditionalFieldAddeditBinding
import it.sephiroth.android.library.xtooltip.Tooltip
import th.co.velravo.rest.client.settings.callscenario.data.model.AdditionalItem
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario
import th.co.velravo.rest.client.settings.callscenario.data.model.FormFieldList
import th.co.velravo.rest.client.settings.callscenario.fields.adapter.AdditionalValueAdapter
import th.co.velravo.rest.client.settings.callscenario.fields.adapter.CustomNameAdapter
import th.co.velravo.rest.client.settings.callscenario.fields.adapter.CustomTypeAdapter
import th.co.velravo.rest.client.settings.callscenario.fields.model.AdditionalType
import th.co.velravo.rest.client.settings.callscenario.fields.model.ContactData
import th.co.velravo.rest.client.settings.callscenario.fields.model.TypeModel
import th.co.velravo.rest.client.settings.callscenario.list.CallScenariosActivity
import th.co.velravo.rest.client.settings.callscenario.templates.utils.AdaptiveSpacingItemDecoration
import th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosDetailViewModel

@AndroidEntryPoint(Fragment::class)
class CallScenarioFieldAddEditFragment : Hilt_CallScenarioFieldAddEditFragment() {

    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: FragmentAddaditionalFieldAddeditBinding? = null
    /**
     * Throws if read outside the view lifecycle, so listeners and callbacks must not touch it
     * after onDestroyView.
     */
    internal val binding get() = _binding!!
    private var typeAdapter: CustomTypeAdapter? = null
    /**
     * Holds the checkbox-style value items. It starts with one "Item" entry, and the add button
     * appends more.
     */
    private var checkBoxAdditionalValueAdapter: AdditionalValueAdapter? = null
    /**
     * Holds the selection-list values. initView fills it from the stored value string split on
     * ";".
     */
    var selectionListAdditionalValueAdapter: AdditionalValueAdapter? = null
    private var nameAdapter: CustomNameAdapter? = null
    /**
     * Sticky flag: once set to true by a type, mandatory or list edit, nothing in this class sets
     * it back to false. Back, cancel and canAbortEditing all read it.
     */
    private var hasChanged = false
    /**
     * Scoped to the host activity, so it shares state with the other call scenario screens.
     */
    internal val callScenariosDetailViewModel: CallScenariosDetailViewModel by activityViewModels()
    internal val args: CallScenarioFieldAddEditFragmentArgs by navArgs()
    /**
     * True only when the navigation argument carries no field id.
     */
    var isAdd = false
    private var additionalFields: List<FormFieldList>? = null
    /**
     * Either the existing field matching the argument id or a fresh FormFieldList. It is never
     * null, and it is what type and mandatory changes are compared against.
     */
    var additionalField: FormFieldList = FormFieldList()
    private var callScenario: CallScenario? = null
    private var tooltip: Tooltip? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Horizontal shared-axis transition of 200 ms, used when the fragment is popped.
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).setDuration(
            200L
        ).setInterpolator(PathInterpolator(0.3f, 0.0f, 0.8f, 0.15f))

        if (args.additionalID == null) {
            isAdd = true
        }
        // Read once here. Later changes to the LiveData or flow are not picked up by this
        // fragment.
        callScenario = callScenariosDetailViewModel.callScenarioTemp.value

        val fetchResponseItem = callScenariosDetailViewModel.fetchResponseItem.value

        // Filter and get the first matching object
        additionalField = fetchResponseItem.formFields.firstOrNull {
            // The argument is converted with toInt so it can be compared with the numeric field
            // ids. In add mode, the fallback below supplies an empty field.
            it.id == args.additionalID?.toInt()
        } ?: FormFieldList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The back callback is bound to viewLifecycleOwner, so it is removed together with the
        // view and never outlives the binding.
        _binding = FragmentAddaditionalFieldAddeditBinding.inflate(inflater)

        // Handle when back is pressed
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // With unsaved changes, the dialog decides whether to leave. Otherwise it
                // navigates up at once.
                override fun handleOnBackPressed() {
                    if (hasChanged) {
                        confirmationExitDialog()
                    } else {
                        findNavController().navigateUp()
                    }
                }
            })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initView writes into adapters created by initAdapter, and it
        // overrides the TEXTFIELD default that initAdapter sets.
        initAdapter()
        initListener()
        initView()
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as CallScenariosActivity).supportActionBar?.title =
            if (isAdd) {
                getString(R.string.add_field_header)
            } else {
                getString(R.string.edit_field_header)
            }
        (requireActivity() as CallScenariosActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun initView() {

        // Entries are matched in order, so a checked box takes the checked colour before the
        // generic enabled entry is considered.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),  // Checked state
                intArrayOf(android.R.attr.state_enabled)   // Unchecked but enabled
            ),
            intArrayOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.calendar_check_box_checked
                ), // Checked
                ContextCompat.getColor(
                    requireContext(),
                    R.color.calendar_check_box_unchecked
                ) // Unchecked
            )
        )
        binding.checkBoxMandatory.buttonTintList = colorStateList
        binding.checkBoxApplyAll.buttonTintList = colorStateList


        // Copies the stored field into the inputs. For a fresh field in add mode, this writes the
        // defaults of FormFieldList.
        additionalField.let { additionalField ->
            binding.nameDropdown.setText(additionalField.name)
            binding.typeDropdown.setText(
                AdditionalType.getHumanReadable(
                    additionalField.type.toString(),
                    requireContext()
                )
            )
            // Re-runs the section switch for the stored type, replacing the TEXTFIELD layout that
            // initAdapter applied.
            onTypeChange(
                AdditionalType.getHumanReadable(
                    additionalField.type.toString(), requireContext()
                )
            )
            // Only an explicit true checks the box, so a null mandatory reads as unchecked. If the
            // box changes here, the listener compares against the same value and leaves hasChanged
            // false.
            binding.checkBoxMandatory.isChecked = additionalField.mandatory == true
            binding.reasonForQuestionInput.setText(additionalField.info)
            binding.detailInput.setText(additionalField.value)

            // An empty contexts list is shown as applying to all.
            binding.checkBoxApplyAll.isChecked = additionalField.contexts.isEmpty()

            when (additionalField.type) {
                "RADIOBUTTON" -> {
                }

                "SELECTBOX" -> {
                    // For example, "Red;Green" becomes two items, "Red" and "Green". A null value
                    // leaves the single empty item from initAdapter in place.
                    val selectedValues =
                        additionalField.value?.split(";")?.map { AdditionalItem(it) }
                    selectedValues?.let {
                        selectionListAdditionalValueAdapter?.data = selectedValues.toMutableList()
                    }
                    selectionListAdditionalValueAdapter?.notifyDataSetChanged()
                    // Hides the add button when the stored list already has 5 entries. The
                    // fallback of 1 is used only if the adapter is null.
                    setStateControl(
                        binding.addButtonSelectionList,
                        selectionListAdditionalValueAdapter?.data?.size ?: 1
                    )
                }

                "CONTACT_TEXTFIELD" -> {
                    // A null abDetailType is passed as an empty string. If no resource matches,
                    // the dropdown stays empty, and checkCanSave will then refuse to save.
                    ContactData.fromStringToResId(additionalField.abDetailType ?: "")?.let {
                        binding.contactDataDropdown.setText(getString(it), false)
                    }
                }

                else -> {

                }

            }

            // A new field starts with "apply to all" unchecked, whatever its empty contexts
            // suggested above.
            if (isAdd) {
                binding.checkBoxApplyAll.isChecked = false
            }
        }
    }

    private fun initAdapter() {

        // The order here is the dropdown order, and the type click listener maps its position back
        // through typeAdapter.datas.
        val typeModels = arrayOf(
            TypeModel(
                AdditionalType.getHumanReadable(
                    AdditionalType.TEXTFIELD,
                    requireContext()
                ), R.drawable.ic_type_text_field
            ),
            TypeModel(
                AdditionalType.getHumanReadable(
                    AdditionalType.RADIOBUTTON,
                    requireContext()
                ), R.drawable.ic_type_check_box
            ),
            TypeModel(
                AdditionalType.getHumanReadable(
                    AdditionalType.SELECTBOX,
                    requireContext()
                ), R.drawable.ic_type_selection_list
            ),
            TypeModel(
                AdditionalType.getHumanReadable(
                    AdditionalType.CONTACT_TEXTFIELD,
                    requireContext()
                ), R.drawable.ic_type_contact_data
            )
        )

        // set type adapter
        typeAdapter = CustomTypeAdapter(
            requireContext(),
            R.layout.custom_forwarding_instruction_call_scenario_layout,
            typeModels.toMutableList()
        )
        binding.typeDropdown.setAdapter(typeAdapter)
        // Sets a TEXTFIELD default so the dropdown is never blank. initView replaces it with the
        // stored type.
        binding.typeDropdown.setText(
            AdditionalType.getHumanReadable(
                AdditionalType.TEXTFIELD,
                requireContext()
            )
        )

        // Dropdown entries are the display names of all ContactData values, in declaration order.
        val contactDataList = ContactData.values().map { getString(it.displayNameResId) }
        val contactDataAdapter = ArrayAdapter(
            requireContext(),
            R.layout.custom_dropdown_text_call_scenario,
            android.R.id.text1,
            contactDataList
        )
        binding.contactDataDropdown.setAdapter(contactDataAdapter)

        onTypeChange(
            AdditionalType.getHumanReadable(
                AdditionalType.TEXTFIELD,
                requireContext()
            )
        )

        checkBoxAdditionalValueAdapter = AdditionalValueAdapter()
        // The checkbox list starts with one placeholder item.
        checkBoxAdditionalValueAdapter?.data = mutableListOf(
            AdditionalItem("Item"),
        )
        val checkboxManager: RecyclerView.LayoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerViewCheckBox.apply {
            adapter = checkBoxAdditionalValueAdapter
            layoutManager = checkboxManager
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            // Spacing of 10 dp converted to pixels. For example, at density 2.0 this gives 20 px.
            addItemDecoration(
                AdaptiveSpacingItemDecoration(
                    spacingPx = toDp(10, requireContext()), includeEdge = false
                )
            )
        }

        selectionListAdditionalValueAdapter = AdditionalValueAdapter()
        // Starts with one empty entry. checkCanSave rejects a SELECTBOX while any entry is still
        // empty.
        selectionListAdditionalValueAdapter?.data = mutableListOf(
            AdditionalItem("")
        )
        val selectionListManager: RecyclerView.LayoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerViewSelectionList.apply {
            adapter = selectionListAdditionalValueAdapter
            layoutManager = selectionListManager
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            addItemDecoration(
                AdaptiveSpacingItemDecoration(
                    spacingPx = toDp(10, requireContext()), includeEdge = false
                )
            )
        }
    }

    /**
     * All three callbacks are empty, so editing the name does not set hasChanged.
     */
    private inner class DoAfterTextChangedListener : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    private fun initListener() {

        binding.nameDropdown.addTextChangedListener(DoAfterTextChangedListener())

        // position indexes typeAdapter.datas directly. The `!!` throws if the adapter is missing
        // or the position falls outside its list.
        binding.typeDropdown.setOnItemClickListener { _, _, position, _ ->
            val model = typeAdapter?.datas?.get(position)!!

            binding.typeDropdown.setText(model.title)
            onTypeChange(model.title)

            // The change flag compares the chosen type's save value with the stored type. Picking
            // the original type again keeps any earlier change.
            hasChanged = hasChanged || additionalField.type != AdditionalType.getSaveValue(
                model.title,
                requireContext()
            ).toString()

        }

        binding.addButtonCheckbox.setOnClickListener {
            // Each tap adds one more "Item" entry and then re-checks the 5-entry limit for the
            // button.
            checkBoxAdditionalValueAdapter?.data?.add(
                AdditionalItem("Item")
            )

            checkBoxAdditionalValueAdapter?.notifyDataSetChanged()

            setStateControl(
                binding.addButtonCheckbox,
                checkBoxAdditionalValueAdapter?.data?.size ?: 1
            )

            if (additionalField != null) {
                hasChanged = true
            }
        }

        binding.addButtonSelectionList.setOnClickListener {
            // The new entry is empty, so the user has to fill it before a SELECTBOX can be saved.
            selectionListAdditionalValueAdapter?.data?.add(
                AdditionalItem("")
            )

            selectionListAdditionalValueAdapter?.notifyDataSetChanged()

            setStateControl(
                binding.addButtonSelectionList,
                selectionListAdditionalValueAdapter?.data?.size ?: 1
            )

            hasChanged = true
        }

        // Sets the flag only when the box differs from the stored value. Once set, it stays set
        // even if the box is toggled back.
        binding.checkBoxMandatory.setOnCheckedChangeListener { _, isChecked ->
            hasChanged = hasChanged || additionalField.mandatory != isChecked
        }

        // Toggling "apply to all" has no effect on hasChanged.
        binding.checkBoxApplyAll.setOnCheckedChangeListener { _, _ ->
        }

        binding.saveButton.setOnClickListener { view ->
            view.hideKeyboard()
            view.clearFocus()
            // Validates against the save value of the type text currently shown, not the stored
            // type, so switching types changes which checks run.
            checkCanSave(
                AdditionalType.getSaveValue(
                    binding.typeDropdown.text.toString(), requireContext()
                ).toString(),
                SaveResultCallback(
                    this
                )
            )
        }

        binding.cancelButton.setOnClickListener {
            // Cancel pops the back stack when there are no changes. With changes, it asks first,
            // the same way back does.
            if (hasChanged) {
                confirmationExitDialog()
            } else {
                findNavController().popBackStack()
            }
        }

        binding.icInfoApplyAll.setOnClickListener {
            showTooltip(binding.icInfoApplyAll)
        }
    }

    /**
     * Checks the required inputs for the given save value and reports true or false through
     * callBack. Failing text inputs get an error message. This method only sets errors and never
     * clears them.
     */
    private fun checkCanSave(type: String, callBack: (Boolean) -> Unit) {
        var result = true
        when (type) {
            "TEXTFIELD" -> {
                // A TEXTFIELD needs both a name and a detail value. Each empty input gets its own
                // error before the result becomes false.
                if (binding.nameDropdown.text.isNullOrEmpty() || binding.detailInput.text.isNullOrEmpty()) {
                    if (binding.nameDropdown.text.isNullOrEmpty()) {
                        binding.nameLayout.error =
                            requireContext().getString(R.string.free_trial_error_required_field)
                    }
                    if (binding.detailInput.text.isNullOrEmpty()) {
                        binding.filledTextField.error =
                            requireContext().getString(R.string.free_trial_error_required_field)
                    }
                    result = false
                }
            }
            "SELECTBOX" -> {
                // Fails when the name is empty or any selection entry has an empty value. An empty
                // list passes that second check.
                if (binding.nameDropdown.text.isNullOrEmpty() ||
                    (selectionListAdditionalValueAdapter?.data?.any { it.value.isEmpty() } == true)
                ) {
                    if (binding.nameDropdown.text.isNullOrEmpty()) {
                        binding.nameLayout.error =
                            requireContext().getString(R.string.free_trial_error_required_field)
                    }

                    // Rebinds the list rows after a failed check.
                    selectionListAdditionalValueAdapter?.notifyDataSetChanged()
                    result = false
                }
            }

            "CONTACT_TEXTFIELD" -> {
                // A blank contact choice fails without showing any error text.
                if (binding.contactDataDropdown.text.isNullOrBlank()) {
                    result = false
                }
            }

            "RADIOBUTTON" -> {
                if (binding.nameDropdown.text.isNullOrEmpty()) {
                    binding.nameLayout.error =
                        requireContext().getString(R.string.free_trial_error_required_field)
                    result = false
                }
            }

            // Unknown types are not reported back
            else -> return
        }

        // Reached only for the four known types, so an unknown type never triggers the callback.
        callBack(result)
    }

    /**
     * Only a size of exactly 5 hides the button. For example, 4 shows it and 5 hides it.
     */
    private fun setStateControl(button: MaterialButton, size: Int) {
        // 5 is max
        button.visibility = if (size == 5) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Takes the human-readable type, converts it to its save value, and switches the visible
     * sections to match. An unrecognised type leaves the layout unchanged.
     */
    private fun onTypeChange(type: String) {
        when (AdditionalType.getSaveValue(type, requireContext())) {
            AdditionalType.TEXTFIELD -> {
                binding.nameLayout.visibility = View.VISIBLE
                binding.reasonForQuestion.visibility = View.VISIBLE
                binding.layoutTypeCheckBox.visibility = View.GONE
                binding.layoutTypeSelectionList.visibility = View.GONE
                binding.typeLayout.startIconDrawable = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_type_text_field
                )
                // Only TEXTFIELD shows the detail input that checkCanSave requires for this type.
                binding.filledTextField.visibility = View.VISIBLE
                binding.layoutTypeContactData.visibility = View.GONE
                binding.layoutTypeTextField.visibility = View.VISIBLE
            }
            AdditionalType.RADIOBUTTON -> {
                binding.nameLayout.visibility = View.VISIBLE
                binding.reasonForQuestion.visibility = View.VISIBLE
                binding.layoutTypeCheckBox.visibility = View.GONE
                binding.layoutTypeSelectionList.visibility = View.GONE
                binding.typeLayout.startIconDrawable = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_type_check_box
                )
                // A RADIOBUTTON shows the name and reason inputs but no detail input. The checkbox
                // value list stays hidden.
                binding.filledTextField.visibility = View.GONE
                binding.layoutTypeContactData.visibility = View.GONE
                binding.layoutTypeTextField.visibility = View.VISIBLE
            }
            AdditionalType.SELECTBOX -> {
                binding.nameLayout.visibility = View.VISIBLE
                binding.reasonForQuestion.visibility = View.VISIBLE
                binding.layoutTypeCheckBox.visibility = View.GONE
                // Only SELECTBOX shows the selection value list.
                binding.layoutTypeSelectionList.visibility = View.VISIBLE
                binding.typeLayout.startIconDrawable = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_type_selection_list
                )
                binding.filledTextField.visibility = View.GONE
                binding.layoutTypeContactData.visibility = View.GONE
                binding.layoutTypeTextField.visibility = View.VISIBLE
            }

            AdditionalType.CONTACT_TEXTFIELD -> {
                // A contact field hides the name and reason inputs and shows only the contact data
                // picker.
                binding.nameLayout.visibility = View.GONE
                binding.reasonForQuestion.visibility = View.GONE
                binding.layoutTypeCheckBox.visibility = View.GONE
                binding.layoutTypeTextField.visibility = View.GONE
                binding.layoutTypeSelectionList.visibility = View.GONE
                binding.layoutTypeContactData.visibility = View.VISIBLE
                binding.typeLayout.startIconDrawable = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_type_contact_data
                )
                binding.filledTextField.visibility = View.GONE
                // Preselects the main phone entry when switching to contact from another stored
                // type. For a stored contact field, initView fills the dropdown from abDetailType
                // instead.
                if(additionalField.type != "CONTACT_TEXTFIELD"){
                    binding.contactDataDropdown.setText(getText(ContactData.PHONE_MAIN.displayNameResId), false)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Returns true when no tracked change has been made since the screen opened.
     */
    fun canAbortEditing(): Boolean {
        return !hasChanged
    }

    fun confirmationExitDialog() {
        view?.hideKeyboard()
        val message = getString(R.string.confirmation_unsaved_changes_text)
        // The dialog cannot be dismissed by tapping outside it. The button labelled cancel only
        // closes the dialog, while the one labelled ok navigates up and discards the edits.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { _, _ -> }
            .setNegativeButton(R.string.ok) { _, _ ->
                findNavController().navigateUp()
            }
            .show()
    }

    /**
     * Shows or hides the progress indicator. It touches the binding, so it must only be called
     * while the view exists.
     */
    internal fun setLoadingIndicator(active: Boolean) {
        if (active) {
            binding.progressIndicator.visibility = View.VISIBLE
            binding.progressIndicator.animate()
        } else {
            binding.progressIndicator.visibility = View.GONE
        }
    }

    /**
     * Despite its name, this converts a dp value to pixels using the current display density,
     * truncating the result.
     */
    private fun toDp(dp: Int, context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Dismisses any tooltip still showing before building a new one, so only one is on screen at a
     * time. The new one is anchored to the given view, limited to half the screen width, and shown
     * above it for 3000 ms.
     */
    private fun showTooltip(layout: View) {
        val displayMetrics = resources.displayMetrics
        tooltip?.dismiss()
        tooltip = Tooltip.Builder(requireContext())
            .anchor(layout, 0, 0, false)
            .text(requireContext().getString(R.string.same_for_all_info))
            .maxWidth(displayMetrics.widthPixels / 2)
            .arrow(true)
            .styleId(R.style.ToolTipAltStyle)
            .showDuration(3000)
            .overlay(false)
            .create()

        // Clears the field when the tooltip hides, so the next tap builds a fresh one.
        tooltip
            ?.doOnHidden { tooltip = null }
            ?.doOnFailure(ShowTooltipFailure())
            ?.doOnShown(ShowTooltipShown())
            ?.show(layout, Tooltip.Gravity.TOP, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy. Any later access through binding throws.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a tooltip that may still be on screen when the fragment is destroyed.
        tooltip?.dismiss()
    }

    companion object {
        /**
         * Sets no arguments. Because args reads the fragment's arguments, a caller must supply
         * them before onCreate runs.
         */
        fun newInstance(): CallScenarioFieldAddEditFragment = CallScenarioFieldAddEditFragment()
    }
}
