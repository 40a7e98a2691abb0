/*
 * Shows a bottom sheet where the user picks which form fields belong to a call scenario, using the
 * fetched response held by the activity-scoped detail view model and the scenario ID from the
 * navigation args. onViewCreated builds one list from three sources: the scenario's selectable
 * fields, which start unchecked, and the fields already assigned to it or with no contexts and a
 * non-GENERAL scope, which start checked. It may jump straight to the field add/edit screen, then
 * render wires the custom button and the list. Saving writes the checked rows onto the view
 * model's temporary scenario, waits for the update, requests a refetch and dismisses.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.transition.MaterialSharedAxis
import dagger.hilt.android.AndroidEntryPoint
import de.miverix.android.databinding.FragmentAdditionalFieldBottomSheetBinding
import kotlinx.coroutines.launch
import th.co.velravo.rest.client.settings.callscenario.addedit.adapter.AdditionalFieldAdapter
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario
import th.co.velravo.rest.client.settings.callscenario.data.model.FormFieldList
import th.co.velravo.rest.client.settings.callscenario.data.source.RemoteSelectableFormFields
import th.co.velravo.rest.client.settings.callscenario.templates.utils.AdaptiveSpacingItemDecoration
import th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosDetailViewModel

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class AdditionalFieldBottomSheetFragment :
    Hilt_AdditionalFieldBottomSheetFragment() {

    /**
     * Shared with the hosting activity, so flags set here, such as isTempUse and
     * isExpandAdditionalField, are still set on the view model after the sheet closes.
     */
    private val callScenariosDetailViewModel: CallScenariosDetailViewModel by activityViewModels()
    /**
     * scenarioID is nullable and is forced with !! and then toInt, so a missing or non-numeric ID
     * throws in onViewCreated.
     */
    private val args: AdditionalFieldBottomSheetFragmentArgs by navArgs()
    private lateinit var binding: FragmentAdditionalFieldBottomSheetBinding
    private lateinit var additionalFieldAdapter: AdditionalFieldAdapter
    private lateinit var selectableFormFieldsResponse : RemoteSelectableFormFields

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition moves forward along the Y axis over 500 ms, and the return moves
        // backward over 200 ms with the same curve.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 500
            interpolator = PathInterpolator(0.3f, 0f, 0.8f, 0.15f)
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 200
            interpolator = PathInterpolator(0.3f, 0f, 0.8f, 0.15f)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; binding must exist before onViewCreated and the listeners use
        // it.
        binding = FragmentAdditionalFieldBottomSheetBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // selectable form fields of the current scenario, or an empty set if none match
        selectableFormFieldsResponse = callScenariosDetailViewModel.fetchResponseItem.value.selectTableFormField.find { it.id == args.scenarioID!!.toInt() } ?: RemoteSelectableFormFields()
        val formFieldList = callScenariosDetailViewModel.fetchResponseItem.value.formFields

        // Keeps a field when any of its contexts has the same ID as the scenario.
        val assignedFormFields = formFieldList
            .filter { it.contexts.any { context -> context.id == args.scenarioID!!.toInt() } }

        // Filter formFieldList for fields that have no contexts and the scope is not equal general
        val generalFormFields = formFieldList
            .filter { it.contexts.isEmpty() && it.scope != "GENERAL" }

        val allFormFields = assignedFormFields + generalFormFields

        // Sets the flag on the objects the view model holds, so the checked state is also seen by
        // anything else reading that data.
        allFormFields.forEach { it.isSelect = true }

        // This runs after the line above, so a field object that appears in both lists ends up
        // unchecked.
        selectableFormFieldsResponse.selectableFormFields.forEach { it.isSelect = false }

        // Selectable rows come first, then checked ones; for example, 2 selectable and 3 assigned
        // fields give 5 rows, with the first 2 unchecked.
        val violateCallScenariosList = selectableFormFieldsResponse.selectableFormFields + allFormFields

        val isFallBack = args.isFallBack

        // In fallback mode with exactly one row, or in any mode with no rows, it opens add/edit
        // with no field and the scenario ID; render still runs afterwards.
        if (isFallBack && violateCallScenariosList.size == 1) {
                val  action = AdditionalFieldBottomSheetFragmentDirections.actionAdditionalFieldBottomSheetFragmentToCallScenarioFieldAddEditFragment(null,args.scenarioID)
                findNavController().navigate(action)

        }
        else if (violateCallScenariosList.isEmpty()) {
            val  action = AdditionalFieldBottomSheetFragmentDirections.actionAdditionalFieldBottomSheetFragmentToCallScenarioFieldAddEditFragment(null,args.scenarioID)
            findNavController().navigate(action)
        }

        render(violateCallScenariosList)

    }

    /**
     * Converts dp to pixels; for example, 10 dp at density 2.0 gives 20 px, and any fraction is
     * cut off by toInt.
     */
    private fun Int.toDp(context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics).toInt()

    private fun render(allFormFields: List<FormFieldList>) {
        initListener()
        initRecycleView(allFormFields)
    }

    private fun initListener() {
        binding.customBtn.setOnClickListener {
            // Leaves the temporary-use flag on the shared view model before it opens the add/edit
            // screen with no field.
            callScenariosDetailViewModel.isTempUse = true
            val action = AdditionalFieldBottomSheetFragmentDirections.actionAdditionalFieldBottomSheetFragmentToCallScenarioFieldAddEditFragment(null,args.scenarioID)
            findNavController().navigate(action)
        }
    }

    private fun initRecycleView(allFormFields: List<FormFieldList>) {
        additionalFieldAdapter = AdditionalFieldAdapter(true, true, null)
        binding.recyclerViewAdditionalField.apply {
            adapter = additionalFieldAdapter
            layoutManager = LinearLayoutManager(requireContext())
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            addItemDecoration(AdaptiveSpacingItemDecoration(10.toDp(context),false))
        }


        additionalFieldAdapter.setUpData(allFormFields)

        binding.btnSave.setOnClickListener {
            // call scenario currently being edited
            val callScenarios: CallScenario? = callScenariosDetailViewModel.callScenarioTemp.value
            // Read at click time, so it reflects the checkboxes the user toggled in the list.
            val selectedFormFields = additionalFieldAdapter.data.filter { it.isSelect == true }
            callScenariosDetailViewModel.isExpandAdditionalField = true
            // Tied to the fragment's lifecycle, so the save is cancelled if the fragment is
            // destroyed.
            lifecycleScope.launch {

                if (callScenarios == null) {
                    Toast.makeText(
                        requireContext(),
                        "Failed to selected Call Scenario",
                        Toast.LENGTH_SHORT
                    ).show()
                    this@AdditionalFieldBottomSheetFragment.dismiss()
                    return@launch
                }

                if (args.isFallBack) {
                    // In fallback mode the scenario is renamed before it is saved.
                    callScenarios.name = "DEFAULT"
                }

                // Replaces the scenario's whole field list with only the checked rows, so any
                // unchecked field that was assigned before is dropped.
                callScenarios.formFieldList = selectedFormFields
                callScenariosDetailViewModel.setLoading()
                // Joins the job returned by updateCallScenarios when it is non-null; if it is
                // null, this child finishes at once.
                val updateJob = launch {
                    callScenariosDetailViewModel.updateCallScenarios(callScenarios,false)?.join()
                }
                updateJob.join()
                if (updateJob.isCompleted) {
                    // Runs only after the update job has been joined, so the refetch comes after
                    // the save.
                    callScenariosDetailViewModel.fetchFormFieldAndSelectableFormFields()
                }
                this@AdditionalFieldBottomSheetFragment.dismiss()
            }

        }

    }
}
