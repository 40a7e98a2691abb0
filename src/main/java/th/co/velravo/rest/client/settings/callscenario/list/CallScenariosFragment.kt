/*
 * Shows the user's call scenarios as a drag-to-reorder list backed by two view models shared with
 * the host activity. onCreateView resets the detail model's temporary state and asks the list
 * model to reload. onViewCreated observes the list, and each successful result runs
 * renderCallScenarios, which rebuilds the adapter, listeners and button visibility. When the first
 * entry carries a templateId, a template copy is created first, then the list is reloaded, and the
 * loading indicator stays up until a list without a templateId arrives. Flags such as isAdd and
 * fallBackCallScenario live in the shared view models, so other screens can read or set them.
 */
package th.co.velravo.rest.client.settings.callscenario.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView.ListOrientation
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.transition.MaterialSharedAxis
import dagger.hilt.android.AndroidEntryPoint
import de.miverix.android.R
import de.miverix.android.databinding.CallScenarioFragmentBinding
import kotlinx.coroutines.launch
import th.co.velravo.rest.client.settings.callscenario.Async
import th.co.velravo.rest.client.settings.callscenario.addedit.model.CRUDStatus
import th.co.velravo.rest.client.settings.callscenario.addedit.model.showCRUDStatus
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario
import th.co.velravo.rest.client.settings.callscenario.list.adapter.CallScenariosAdapter
import th.co.velravo.rest.client.settings.callscenario.list.views.EasingPath
import th.co.velravo.rest.client.settings.callscenario.navigateSafely
import th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosDetailViewModel
import th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosViewModel
import th.co.velravo.rest.client.utils.makeToast

/**
 * Hilt generates Hilt_CallScenariosFragment; passing Fragment::class and extending that generated
 * class is the form Hilt uses without its bytecode plugin.
 */
@AndroidEntryPoint(Fragment::class)
class CallScenariosFragment : Hilt_CallScenariosFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the view is not held after it is
     * destroyed.
     */
    private var _binding: CallScenarioFragmentBinding? = null

    /**
     * Throws if read outside that window, so callbacks that touch binding must be tied to the view
     * lifecycle.
     */
    private val binding get() = _binding!!

    /**
     * Last list rendered, in its original order; the add button searches it for the DEFAULT and
     * sort-1000 entries.
     */
    private var callScenario: List<CallScenario>? = null

    private var requestAddAdditionalField = false

    private lateinit var callScenarioAdapter: CallScenariosAdapter

    internal val callScenariosViewModel: CallScenariosViewModel by activityViewModels()
    internal val callScenariosDetailViewModel: CallScenariosDetailViewModel by activityViewModels()

    /**
     * Scenario count as a string, passed as a navigation argument; it stays "1" until the first
     * list is rendered.
     */
    private var calLScenariosSize = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().findNavController(R.id.nav_host_fragment).apply {
            // Reads the flag from the arguments of the current back stack entry; if there are no
            // arguments it stays false.
            currentBackStackEntry?.arguments?.let {
                requestAddAdditionalField = it.getBoolean("intent_extra_request_add_additional_field")
            }
            clearBackStack(R.id.callScenariosFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CallScenarioFragmentBinding.inflate(inflater, container, false)
        // Reset on every view creation so state from a previous edit does not carry into this
        // screen.
        callScenariosDetailViewModel.isExpandAdditionalField = false
        callScenariosDetailViewModel.isTempUse = false
        callScenariosViewModel.refresh()
        // A fresh empty CallScenario clears any draft held in the shared detail model.
        callScenariosDetailViewModel.callScenarioTemp.value = CallScenario()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shown until the observer receives a result.
        setLoadingIndicator(true)

        // set transition
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).setDuration(200L).apply {
            // Both transitions use the Z axis: leaving runs forward for 200 ms and returning runs
            // backward for 500 ms.
            interpolator = PathInterpolator(0.3f, 0f, 0.8f, 0.15f)
        }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).setDuration(500L).apply {
            interpolator = PathInterpolator(0.3f, 0f, 0.8f, 0.15f)
        }

        with(callScenariosViewModel) {
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed, while
            // binding would throw.
            callScenarioList.observe(viewLifecycleOwner) { callScenario ->
                when (callScenario) {
                    is Async.Error -> {
                        Snackbar.make( binding.root, R.string.error_text, Snackbar.LENGTH_LONG).show()
                        setLoadingIndicator(false)
                    }
                    Async.Loading -> {
                        setLoadingIndicator(true)
                    }
                    is Async.Success -> {
                        fetchTemplate()
                        callScenariosDetailViewModel.fetchFormFieldAndSelectableFormFields()
                        renderCallScenarios(callScenario.data)
                        // With a templateId present, renderCallScenarios keeps the indicator up
                        // until its template job has finished and the list has reloaded.
                        if (callScenario.data.firstOrNull()?.templateId == null) setLoadingIndicator(false)
                    }
                    is Async.Message -> {
                        TODO()
                    }
                }
            }
        }
    }

    private fun initProTip(toggle: Boolean) {
        binding.proTipsLayout
            .setProTips(
                listOf(
                    getString(R.string.call_scenarios_pro_tips_1),
                    getString(R.string.call_scenarios_pro_tips_2),
                    getString(R.string.call_scenarios_pro_tips_3)
                ),
                toggle
            )
    }

    override fun onResume() {
        super.onResume()
        // The host must be CallScenariosActivity; the cast throws otherwise.
        val activity = requireActivity() as CallScenariosActivity
        activity.supportActionBar?.apply {
            title = getString(R.string.call_scenarios_list)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Reads index 0, so it expects the list to hold at least one entry.
     */
    private fun renderCallScenarios(callScenario: List<CallScenario>) {
        if (callScenario[0].templateId != null) {
            // The list is locked while a template copy is being made, so it cannot be reordered
            // mid-update.
            binding.callScenarioRecyclerView.isEnabled = false

            setLoadingIndicator(true)

            callScenario[0].templateId?.let {
                val runAsyncJob = callScenariosViewModel.createTemplateTemp(it)

                // After the job joins, the reload comes back through the observer and calls this
                // method again with fresh data.
                lifecycleScope.launch {
                    runAsyncJob.join()
                    if (runAsyncJob.isCompleted) {
                        callScenariosViewModel.refresh()
                        callScenariosViewModel.fetchTemplate()
                        callScenariosDetailViewModel.fetchFormFieldAndSelectableFormFields()

                    }
                }
            }
        }

        // The tips start expanded only when the list has exactly one entry.
        initProTip(callScenario.size == 1)
        updateView()
        // setOnClickListener replaces the previous listener, so repeated renders do not stack
        // handlers.
        initListeners()

        calLScenariosSize = callScenario.size.toString()
        this@CallScenariosFragment.callScenario = callScenario

        // Only the adapter copy is sorted ascending by sort; the callScenario field keeps the
        // original order.
        initAdapters(callScenario.sortedBy { it.sort })
        if (callScenario[0].templateId == null) setLoadingIndicator(false)


        // With no maximum loaded, both buttons keep their current visibility. Example: max 5 with
        // 5 entries hides add and shows the request button; 4 entries does the reverse.
        callScenariosViewModel.maxCallScenario?.let { max ->
            if (callScenario.size >= max.maxAllowedToAdd) {
                binding.apply {
                    addButton.visibility = View.GONE
                    requestAdditionalCallScenario.visibility = View.VISIBLE
                }
            } else {
                binding.apply {
                    addButton.visibility = View.VISIBLE
                    requestAdditionalCallScenario.visibility = View.GONE
                }
            }
        }

        // A single entry counts as empty here: size 1 shows the no-scenarios layout, which
        // updateView has just hidden.
        if (callScenario.size == 1) {
            binding.layoutNoCallScenarios.visibility = View.VISIBLE
        } else {
            binding.layoutNoCallScenarios.visibility = View.GONE
        }

        if (callScenario[0].templateId == null) binding.callScenarioRecyclerView.isEnabled = true

        // isAdd is set by the add flow; the created status is shown once and then cleared.
        if (callScenariosViewModel.isAdd) {
            showCRUDStatus(binding.root, CRUDStatus.CREATE, requireContext())
            callScenariosViewModel.isAdd = false
        }
    }

    private fun initAdapters(callScenario: List<CallScenario>) {
        // A new adapter is built on every render with a mutable copy, so drags reorder the copy
        // and not the list passed in.
        callScenarioAdapter =
            CallScenariosAdapter(callScenario.toMutableList(), this, callScenariosDetailViewModel, callScenariosViewModel, requireContext())

        // Persist the new position once an item has been dropped somewhere else
        val dragListener = object : OnItemDragListener<CallScenario> {
            override fun onItemDragged(previousPosition: Int, newPosition: Int, item: CallScenario) {
            }

            override fun onItemDropped(initialPosition: Int, finalPosition: Int, item: CallScenario) {
                // A drop in the same place is ignored; otherwise the new index and the item id go
                // to sorting, e.g. moving from 0 to 2 sends sorting(2, id).
                if (initialPosition != finalPosition) {
                    callScenariosDetailViewModel.sorting(finalPosition, item.id)
                    showCRUDStatus(binding.root, CRUDStatus.UPDATE, requireContext())
                }
            }
        }

        binding.callScenarioRecyclerView.apply {
            setHasFixedSize(false)

            setLongPressToStartDragging(true)
            adapter = callScenarioAdapter
            layoutManager = LinearLayoutManager(activity)
            setDragListener(dragListener)
            isNestedScrollingEnabled = false

            orientation =
                ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING

            // Both swipe directions are off, so items can only be dragged by long press, never
            // swiped away.
            disableSwipeDirection(ListOrientation.DirectionFlag.RIGHT)
            disableSwipeDirection(ListOrientation.DirectionFlag.LEFT)
        }

        // Animates the layout changes made during this pass along the Y axis over one second.
        TransitionManager.beginDelayedTransition(
            binding.containerLayout,
            MaterialSharedAxis(MaterialSharedAxis.Y, false).setDuration(1000L).apply {
                interpolator = EasingPath.easingPathInterpolator
            }
        )
    }

    private fun initListeners() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            callScenariosViewModel.refresh()
            callScenariosDetailViewModel.fetchFormFieldAndSelectableFormFields()
            callScenarioAdapter.notifyDataSetChanged()
            // The pull spinner is dismissed at once; loading progress is shown by the observer's
            // indicator instead.
            binding.swipeRefreshLayout.isRefreshing = false
        }

        binding.addButton.setOnClickListener {
            val calScenarioSize = calLScenariosSize
            val callScenarioDefault = callScenario?.find { it.name == "DEFAULT" }
            // If DEFAULT or its forwardingInstruction is missing, toString yields the text "null",
            // which is what gets passed.
            val defaultForwardTo = callScenarioDefault?.forwardingInstruction.toString()
            val callScenariosFragmentDirections =
                CallScenariosFragmentDirections.actionCallScenariosFragmentToCallScenarioTemplatesFragment(
                    calScenarioSize,
                    defaultForwardTo,
                    callScenarioDefault
                )
            // Stored in the shared view model so the next screen can read the entry whose sort is
            // 1000.
            callScenariosViewModel.fallBackCallScenario = callScenario?.find { it.sort == 1000 }

            findNavController().navigateSafely(callScenariosFragmentDirections)
        }

        binding.requestAdditionalCallScenario.setOnClickListener {
            launchDialogRequestAddMore()
        }
    }

    private fun launchDialogRequestAddMore() {
        // Inflated with no parent because the dialog supplies its own container.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_request_additional_call_scenario, null, false)
        val dialog = MaterialAlertDialogBuilder(requireContext()).setView(view).create()
        val btnCancel = view.findViewById<MaterialButton>(R.id.btn_dialog_cancel)
        val btnOk = view.findViewById<MaterialButton>(R.id.btn_dialog_ok)
        val messageTextInput = view.findViewById<TextInputEditText>(R.id.messageTextInput)

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        btnOk.setOnClickListener {
            val message = messageTextInput.text.toString()
            callScenariosViewModel.sendRequest(message) { isSuccess, errorMessage ->
                dialog.dismiss()
                if (isSuccess) {
                    requireContext().makeToast(getString(R.string.service_request_message_sent))
                } else {
                    requireContext().makeToast(errorMessage.toString())
                }
            }
        }
        dialog.show()
    }

    private fun updateView() {
        // Puts the list into its filled state; renderCallScenarios may then show the empty layout
        // again for a one-entry list.
        binding.apply {
            layoutNoCallScenarios.isVisible = false
            divider.isVisible = true
            callScenarioRecyclerView.isVisible = true
        }
    }

    /**
     * Uses binding, so it may only be called while the view exists.
     */
    fun setLoadingIndicator(active: Boolean) {
        if (active) {
            binding.progressIndicator.isVisible = true
            binding.progressIndicator.animate()
        } else {
            binding.progressIndicator.isVisible = false
        }
    }
}
