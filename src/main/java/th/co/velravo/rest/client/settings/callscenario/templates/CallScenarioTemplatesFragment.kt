/*
 * Shows a bottom sheet of call scenario templates, or goes straight to the add/edit screen when
 * there is nothing worth choosing. Once the view exists, it reads the template list from the
 * activity-scoped CallScenariosViewModel. It drops templates that have no type or that would push
 * the scenario count past the allowed maximum, then orders the rest with a recommended template
 * first and hands them to TemplatesAdapter. Every navigation goes through navigateSafely, which
 * ignores actions that the current destination cannot resolve.
 */
package th.co.velravo.rest.client.settings.callscenario.templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.transition.MaterialSharedAxis
import com.tomergoldst.tooltips.ToolTipsManager
import com.tomergoldst.tooltips.dismissAll
import de.miverix.android.databinding.CallScenarioTemplatesFragmentBinding
import kotlinx.coroutines.launch
import th.co.velravo.rest.client.component.BaseBottomSheetDialog
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenarioTemplate
import th.co.velravo.rest.client.settings.callscenario.list.views.EasingPath
import th.co.velravo.rest.client.settings.callscenario.templates.adapter.TemplatesAdapter
import th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosDetailViewModel
import th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosViewModel

class CallScenarioTemplatesFragment : BaseBottomSheetDialog(), ToolTipsManager.TipListener {
    private val callScenariosDetailViewModel by activityViewModels<CallScenariosDetailViewModel>()
    private val callScenariosViewModel by activityViewModels<CallScenariosViewModel>()
    private val args: CallScenarioTemplatesFragmentArgs by navArgs()

    private lateinit var _binding: CallScenarioTemplatesFragmentBinding
    private val binding get() = _binding

    private lateinit var templateAdapter: TemplatesAdapter
    private var toolTipsManager: ToolTipsManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entering slides along the Y axis over 800 ms, and leaving reverses it in 200 ms, both
        // using the same easing curve.
        enterTransition =
            MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
                duration = 800L
                interpolator = EasingPath.easingPathInterpolator
            }

        returnTransition =
            MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
                duration = 200L
                interpolator = EasingPath.easingPathInterpolator
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = CallScenarioTemplatesFragmentBinding.inflate(inflater, container, false)
        // A missing argument counts as zero existing scenarios. The value is stored on the shared
        // view model, which is also handed to the adapter.
        callScenariosViewModel.callScenarioSize = args.callScenarioSize?.toInt() ?: 0
        // This must run here, because onViewCreated assigns the lateinit templateAdapter's list
        // and would fail if the adapter did not exist yet.
        initRecyclerView()
        initListener()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This one action serves both fallback paths below. Unlike the custom button, it carries
        // args.fallbackCallScenario.
        val action =
            CallScenarioTemplatesFragmentDirections
                .actionCallScenarioTemplatesFragmentToCallScenarioAddEditFragment(
                    false,
                    null,
                    args.fallbackForwardingInstruction,
                    args.fallbackCallScenario,
                    callScenariosViewModel.visibleExtHandling,
                    callScenariosViewModel.visibleExtHandlingBookable ?: false,
                )

        lifecycleScope.launch {
            // With zero or one template there is nothing to pick, so the sheet is skipped.
            if (callScenariosViewModel.callScenarioTemplateList.size <= 1) {
                findNavController().navigateSafely(action)
            } else {
                val callScenarioSize = args.callScenarioSize?.toInt().orEmpty(0)

                val list =
                    callScenariosViewModel.callScenarioTemplateList
                        .toList()
                        .filter { it.type != null }
                        .filter {
                            // This keeps a template only if its previewed reasons still fit beside
                            // the existing scenarios. For example, with 5 existing and a maximum
                            // of 7 (also the default when maxCallScenario is null), a template
                            // with 2 reasons stays and one with 3 is dropped.
                            it.callReasonPreview.size + callScenarioSize <= (
                                callScenariosViewModel.maxCallScenario?.maxAllowedToAdd
                                    ?: 7
                            )
                        }
                        .sortedByDescending {
                            // Templates with the most previewed reasons come first. The sort is
                            // stable, so ties keep their list order.
                            it.callReasonPreview.size
                        }

                if (list.isEmpty()) {
                    findNavController().navigateSafely(action)
                }

                templateAdapter.callScenariosTemplateList = list.setFirst()
            }
        }
    }

    private fun List<CallScenarioTemplate>.setFirst(): List<CallScenarioTemplate> {
        // Only the first template marked recommended is moved, and the others keep their sorted
        // order. For example, [A(3), B(2, recommended), C(1)] becomes [B, A, C].
        val detail = find { it.recommended == true }
        val list = toMutableList()
        if (detail != null) {
            list.remove(detail)
            list.add(0, detail)
        }
        return list
    }

    private fun initListener() {
        binding.customBtn.setOnClickListener {
            // This opens the add/edit screen with null in place of the fallback call scenario.
            findNavController().navigateSafely(
                CallScenarioTemplatesFragmentDirections.actionCallScenarioTemplatesFragmentToCallScenarioAddEditFragment(
                    false,
                    null,
                    args.fallbackForwardingInstruction,
                    null,
                    callScenariosViewModel.visibleExtHandling,
                    callScenariosViewModel.visibleExtHandlingBookable ?: false,
                ),
            )
        }
    }

    private fun initRecyclerView() {
        templateAdapter = TemplatesAdapter(requireContext(), binding.root, this, callScenariosViewModel)

        binding.templateRecyclerview.apply {
            adapter = templateAdapter
            layoutManager = LinearLayoutManager(requireContext())
            isNestedScrollingEnabled = true
            setHasFixedSize(true)
        }
    }

    override fun onTipDismissed(
        view: View,
        anchorViewId: Int,
        byUser: Boolean,
    ) {
        toolTipsManager?.dismissAll()
    }

    // Navigates only when the action's destination exists in the current graph.
    private fun NavController.navigateSafely(navDirections: NavDirections) {
        // If the current destination has no action with this id, action is null and destinationId
        // becomes 0.
        val action = currentDestination?.getAction(navDirections.actionId)
        val destinationId = action?.destinationId.orEmpty()
        // The current destination is used as the graph when it is one; otherwise its parent graph
        // is searched.
        val graph = currentDestination as? NavGraph ?: currentDestination?.parent

        // When the id is 0 or the graph lacks the target node, the call silently does nothing
        // instead of navigating.
        if (destinationId != 0 && graph?.findNode(destinationId) != null) {
            navigate(navDirections)
        }
    }

    /**
     * This maps a null Int to the given default, which is 0 unless another value is passed.
     */
    private fun Int?.orEmpty(default: Int = 0): Int = this ?: default

    companion object {
        fun newInstance() = CallScenarioTemplatesFragment()
    }
}
