package th.co.velravo.rest.client.settings.callscenario.fields

import androidx.navigation.fragment.findNavController
import th.co.velravo.rest.client.settings.callscenario.fields.model.AdditionalType
import th.co.velravo.rest.client.settings.callscenario.fields.model.ContactData

/**
 * The save button's check result: a valid form is written into the field being edited and sent
 * as a new or an updated form field of the scenario, then the screen closes. An invalid form
 * keeps the errors checkCanSave set.
 */
internal class SaveResultCallback(private val fragment: CallScenarioFieldAddEditFragment) : (Boolean) -> Unit {
    override fun invoke(valid: Boolean) {
        if (!valid) return
        fragment.apply {
            val context = requireContext()
            val type = AdditionalType.getSaveValue(binding.typeDropdown.text.toString(), context)
            additionalField.type = type.toString()
            additionalField.mandatory = binding.checkBoxMandatory.isChecked
            additionalField.info = binding.reasonForQuestionInput.text?.toString()
            when (type) {
                AdditionalType.CONTACT_TEXTFIELD -> {
                    val contactData = ContactData.fromValueToEnum(context, binding.contactDataDropdown.text.toString())
                    additionalField.abDetailType = contactData?.name
                    additionalField.name = binding.contactDataDropdown.text.toString()
                }
                // The rows are stored joined by ";", the form initView splits again.
                AdditionalType.SELECTBOX -> {
                    additionalField.name = binding.nameDropdown.text.toString()
                    additionalField.value = selectionListAdditionalValueAdapter?.data?.joinToString(";") { it.value }
                }
                AdditionalType.TEXTFIELD -> {
                    additionalField.name = binding.nameDropdown.text.toString()
                    additionalField.value = binding.detailInput.text?.toString()
                }
                else -> additionalField.name = binding.nameDropdown.text.toString()
            }
            val callScenarioId = args.callScenariosID.toInt()
            val isApplyAll = binding.checkBoxApplyAll.isChecked
            setLoadingIndicator(true)
            if (isAdd) {
                callScenariosDetailViewModel.addFormField(additionalField, callScenarioId, isApplyAll)
            } else {
                callScenariosDetailViewModel.updateFormField(additionalField, callScenarioId, isApplyAll)
            }
            findNavController().navigateUp()
        }
    }
}
