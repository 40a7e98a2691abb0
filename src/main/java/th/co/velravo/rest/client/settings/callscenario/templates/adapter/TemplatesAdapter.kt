/*
 * Displays call scenario templates in a RecyclerView as two-column items, each showing an icon, a
 * title, a scenario count and a recommended badge. Assigning callScenariosTemplateList redraws the
 * list, and onBindViewHolder passes each item to ViewHolder.bind. bind resolves the item's type
 * through TemplateScenario, renders the icon and title, and sets a click that adds the template
 * through CallScenariosViewModel and then leaves the fragment. The adapter-level stringId and
 * templateName are shared by all holders and are rewritten on every bind.
 */
package th.co.velravo.rest.client.settings.callscenario.templates.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.qualifiers.ApplicationContext
import de.miverix.android.R
import de.miverix.android.databinding.CallScenarioTemplateTwoColumnItemBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenarioTemplate
import th.co.velravo.rest.client.settings.callscenario.templates.CallScenarioTemplatesFragment
import th.co.velravo.rest.client.settings.callscenario.templates.model.TemplateScenario
import th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosViewModel

class TemplatesAdapter @Inject constructor(
    @ApplicationContext private val mContext: Context,
    private val bindingRoot: View,
    val fragment: CallScenarioTemplatesFragment,
    val callScenariosViewModel: CallScenariosViewModel
) :
    RecyclerView.Adapter<TemplatesAdapter.ViewHolder>() {
    /**
     * Every assignment triggers a full notifyDataSetChanged, so each visible row is rebound even
     * when only one entry changed.
     */
    var callScenariosTemplateList: List<CallScenarioTemplate> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Holds the title resource of whichever known template was bound last, not of any particular
     * row; it is 0 until the first such bind.
     */
    var stringId: Int = 0
    /**
     * Shared scratch value filled by render and copied into the item being bound; it only matches
     * a row right after setImageIcon in that same bind.
     */
    private var templateName: String = ""
    private val templateNameList = ArrayList<Int>()

    interface TemplateAdapterActionListener {
        fun onClickSave(callScenarioTemplate: CallScenarioTemplate)
    }

    inner class ViewHolder(val binding: CallScenarioTemplateTwoColumnItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CallScenarioTemplate) {
            // The type is turned into text and matched exactly against the enum's type strings;
            // any value with no exact match yields null and takes the clearing branch.
            val template: TemplateScenario? =
                TemplateScenario.createEnumFromText(item.type.toString())
            if (template != null) {
                setImageIcon(template, binding.root)
                // Runs after setImageIcon, so the item's name becomes the title just resolved for
                // this row; for example, a BASIS_LAWYER item takes the call_scenario_lawyer_title
                // text.
                item.name = templateName
                binding.root.setOnClickListener {
                    // The work runs in the view model's scope rather than being tied to the row
                    // view. Loading is set first, and the fragment pops its back stack only after
                    // addTemplateToList returns.
                    callScenariosViewModel.viewModelScope.launch {
                        callScenariosViewModel.setLoading()
                        callScenariosViewModel.addTemplateToList(item.id)
                        fragment.findNavController().popBackStack()
                    }
                }
            } else {
                // Clearing the listener, icon and name stops a recycled holder from keeping a
                // previous row's click action and visuals when the type is unknown.
                binding.root.setOnClickListener(null)
                binding.iconTemplate.setImageDrawable(null)
                binding.nameTemplate.text = ""
            }

            with(binding) {
                // Exactly one preview selects the call_scenarios string; any other count,
                // including 0, uses call_scenarios_list. For example, 3 previews give "3 "
                // followed by the call_scenarios_list text.
                if (item.callReasonPreview.size == 1) {
                    callScenariosNumber.text =
                        item.callReasonPreview.size.toString() + " " + mContext.getString(R.string.call_scenarios)
                } else {
                    callScenariosNumber.text =
                        item.callReasonPreview.size.toString() + " " + mContext.getString(R.string.call_scenarios_list)
                }
                // Comparing with true means a null recommended flag hides the badge, just as false
                // does.
                if (item.recommended == true) {
                    recommendTextview.visibility = View.VISIBLE
                } else {
                    recommendTextview.visibility = View.GONE
                }
            }
        }

        /**
         * The title is looked up before the icon check, so templateName is updated even when the
         * row ends up hidden. A zero resId hides the passed view instead of setting text and icon,
         * and any exception while applying them is printed and swallowed so binding continues.
         */
        private fun render(resId: Int, stringId: Int, view: View) {

            templateName = mContext.getString(stringId)
            try {
                if (resId != 0) {
                    binding.nameTemplate.text = templateName
                    binding.iconTemplate.setImageResource(resId)
                } else {
                    view.visibility = View.GONE
                }
            } catch (ex: Exception) {
                System.out.println(ex.localizedMessage)
            }
        }

        // Updates the adapter's stringId for known templates, then renders icon and title
        private fun setImageIcon(callScenarioTemplate: TemplateScenario, view: View) {
            // Each listed constant both writes the adapter's stringId and yields its drawable, so
            // the two values passed to render always belong to the same template.
            val res = when (callScenarioTemplate) {
                TemplateScenario.Universal -> {
                    stringId = R.string.call_scenario_universal_title
                    R.drawable.ic_universal_template
                }
                TemplateScenario.Lawyer -> {
                    stringId = R.string.call_scenario_lawyer_title
                    R.drawable.ic_lawyer_template
                }
                TemplateScenario.Urgent -> {
                    stringId = R.string.call_scenario_addon_emergency_title
                    R.drawable.ic_emergency_info_template
                }
                TemplateScenario.Applicant -> {
                    stringId = R.string.call_scenario_addon_applicants_title
                    R.drawable.ic_applicants_template
                }
                TemplateScenario.Property -> {
                    stringId = R.string.call_scenario_property_management_title
                    R.drawable.ic_property_template
                }
                TemplateScenario.Hotel -> {
                    stringId = R.string.call_scenario_realestate_title
                    R.drawable.ic_hotel_template
                }
                else -> 0
            }
            render(res, stringId, view)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplatesAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so that layout parameters are resolved against it.
        val binding =
            CallScenarioTemplateTwoColumnItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TemplatesAdapter.ViewHolder, position: Int) {
        // RecyclerView only requests positions below getItemCount, which reads the same list.
        val item = callScenariosTemplateList[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return callScenariosTemplateList.size
    }
}
