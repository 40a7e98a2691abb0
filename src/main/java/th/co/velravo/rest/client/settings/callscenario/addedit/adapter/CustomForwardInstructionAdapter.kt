/*
 * Renders a dropdown of call-forwarding instruction choices, where each entry in datas is compared
 * with a ForwardingInstruction name to pick a title string and an icon. getView builds each row,
 * and for four of the instruction kinds it calls setEnabledState, which uses the feature passed as
 * showExtHandling to grey the row out and record its position. isEnabled then reads that recorded
 * set, so whether a position is disabled depends on its row having been drawn first. The NONE
 * entry takes its icon from the fallback instruction through getIconFromFallback.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.databinding.CustomForwardingInstructionCallScenarioLayoutBinding

import th.co.velravo.rest.model.useraccount.UserFeature

/**
 * datas is a public var that getCount and getItem read directly, so a replaced list shows on the
 * next redraw. fallbackForwardingInstruction is compared with ForwardingInstruction names, and a
 * null showExtHandling marks the restricted rows as unavailable.
 */
class CustomForwardInstructionAdapter(
    private val mContext: Context,
    var datas: List<String>,
    val fallbackForwardingInstruction: String,
    val showExtHandling: UserFeature?
) :
    ArrayAdapter<String>(
        mContext,
        R.layout.custom_forwarding_instruction_call_scenario_layout,
        datas
    ) {

    /**
     * Holds the binding of the row most recently built by getView. setEnabledState reaches the row
     * root through it, so it must be called only after the binding for that same row has been
     * assigned.
     */
    lateinit var binding: CustomForwardingInstructionCallScenarioLayoutBinding
    /**
     * Positions whose row was drawn while showExtHandling was null; only setEnabledState adds to
     * it or removes from it.
     */
    private val disabledPositions = mutableSetOf<Int>()
    override fun getCount(): Int {
        return datas.size
    }

    override fun getItem(position: Int): String? {
        return datas[position]
    }

    /**
     * A position is selectable unless setEnabledState has added it, so rows not yet drawn, and
     * kinds that never call setEnabledState, count as enabled.
     */
    override fun isEnabled(position: Int): Boolean {

        return !disabledPositions.contains(position)
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Each call inflates a new row, so the alpha and label visibility set for one position
        // never carry over to another row view.
        binding = CustomForwardingInstructionCallScenarioLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Branches match by exact, case-sensitive comparison with the enum name; for example
        // "VIPS" selects the VIP title and icon, while "vips" falls through to the last branch.
        when {
            datas[position] == ForwardingInstruction.ALWAYS.name -> {
                binding.title.text = mContext.getText(R.string.call_scenario_forward)
                binding.icon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        mContext,
                        R.drawable.ic_call_scenario_forwarding_all
                    )
                )
                // Only the ALWAYS, VIPS, FORWARD_SINGLE_PERSON and CERTAIN_TIMES branches go
                // through setEnabledState, so only these rows can be greyed out and made
                // unselectable.
                setEnabledState(position,binding.restricedText)
            }
            datas[position] == ForwardingInstruction.VIPS.name -> {
                binding.title.text = mContext.getText(R.string.call_scenario_forward_vip)
                binding.icon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        mContext,
                        R.drawable.ic_call_scenario_forwarding_vip
                    )
                )
                setEnabledState(position,binding.restricedText)
            }
            datas[position] == ForwardingInstruction.NEVER.name -> {
                binding.title.text = mContext.getText(R.string.call_scenario_forward_never)
                binding.icon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        mContext,
                        R.drawable.ic_call_scenario_forwarding_none
                    )
                )
            }
            datas[position] == ForwardingInstruction.FORWARD_SINGLE_PERSON.name -> {
                binding.title.text =
                    mContext.getText(R.string.call_scenario_forward_single_person)
                binding.icon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        mContext,
                        R.drawable.ic_call_scenario_forwarding_certain_caller
                    )
                )
                setEnabledState(position,binding.restricedText)
            }
            datas[position] == ForwardingInstruction.ACCOUNT_SWITCH.name -> {
                binding.title.text =
                    mContext.getText(R.string.call_scenario_forward_account_switch)
                binding.icon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        mContext,
                        R.drawable.ic_call_scenario_forwarding_switch_account
                    )
                )
            }
            datas[position] == ForwardingInstruction.CERTAIN_TIMES.name -> {
                binding.title.text =
                    mContext.getText(R.string.call_scenario_forward_certain_time)
                // CERTAIN_TIMES uses the same icon as ALWAYS but has its own title.
                binding.icon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        mContext,
                        R.drawable.ic_call_scenario_forwarding_all
                    )
                )
                setEnabledState(position,binding.restricedText)
            }
            datas[position] == ForwardingInstruction.PROVIDE_INFORMATION.name -> {
                binding.title.text =
                    mContext.getText(R.string.call_scenario_forward_provide_info)
                binding.icon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        mContext,
                        R.drawable.ic_call_scenario_forwarding_none
                    )
                )
            }
            // NONE means the scenario follows the fallback, so its title is fixed and its icon
            // comes from fallbackForwardingInstruction; with a fallback of "NEVER", the row shows
            // the same-as-fallback text beside the no-forwarding icon.
            datas[position] == ForwardingInstruction.NONE.name -> {
                binding.title.text =
                    mContext.getText(R.string.instruction_type_same_as_fallback)
                binding.icon.setImageDrawable(getIconFromFallback(fallbackForwardingInstruction))
            }
            datas[position] == ForwardingInstruction.EXTERNAL_HANDLING.name -> {
                binding.title.text =
                    mContext.getText(R.string.forward_external)
                binding.icon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        mContext,
                        R.drawable.ic_forwarding_external_handling
                    )
                )
            }
            else->{
                // Any value that matches none of the names above, including a name written in
                // another case, is shown with the external-handling title and icon.
                binding.title.text =
                    mContext.getText(R.string.forward_external)
                binding.icon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        mContext,
                        R.drawable.ic_forwarding_external_handling
                    )
                )
            }
        }
        return binding.root
    }

    /**
     * Maps a ForwardingInstruction name to the icon getView would show for that kind; for example
     * "CERTAIN_TIMES" gives the forward-all icon, while NONE or any unknown string gives the
     * no-forwarding icon.
     */
    private fun getIconFromFallback(forwardingInstruction: String): Drawable? {
        return when {
            forwardingInstruction == ForwardingInstruction.ALWAYS.name -> {
                AppCompatResources.getDrawable(
                    mContext,
                    R.drawable.ic_call_scenario_forwarding_all
                )
            }
            forwardingInstruction == ForwardingInstruction.VIPS.name -> {
                AppCompatResources.getDrawable(
                    mContext,
                    R.drawable.ic_call_scenario_forwarding_vip
                )
            }
            forwardingInstruction == ForwardingInstruction.NEVER.name -> {
                AppCompatResources.getDrawable(
                    mContext,
                    R.drawable.ic_call_scenario_forwarding_none
                )
            }
            forwardingInstruction == ForwardingInstruction.ACCOUNT_SWITCH.name -> {
                AppCompatResources.getDrawable(
                    mContext,
                    R.drawable.ic_call_scenario_forwarding_switch_account
                )
            }
            forwardingInstruction == ForwardingInstruction.FORWARD_SINGLE_PERSON.name -> {
                AppCompatResources.getDrawable(
                    mContext,
                    R.drawable.ic_call_scenario_forwarding_certain_caller
                )
            }
            forwardingInstruction == ForwardingInstruction.CERTAIN_TIMES.name -> {
                AppCompatResources.getDrawable(
                    mContext,
                    R.drawable.ic_call_scenario_forwarding_all
                )
            }
            forwardingInstruction == ForwardingInstruction.PROVIDE_INFORMATION.name -> {
                AppCompatResources.getDrawable(
                    mContext,
                    R.drawable.ic_call_scenario_forwarding_none
                )
            }
            forwardingInstruction == ForwardingInstruction.EXTERNAL_HANDLING.name -> {
                AppCompatResources.getDrawable(
                    mContext,
                    R.drawable.ic_forwarding_external_handling
                )
            }

            else -> AppCompatResources.getDrawable(mContext, R.drawable.ic_call_scenario_forwarding_none)
        }
    }

    /**
     * Applies the restricted look to the current row and keeps disabledPositions in step with it,
     * so that isEnabled agrees with what is drawn.
     */
    private fun setEnabledState(position: Int, restrictedText: TextView) {
        // Only the null check matters here: any non-null UserFeature, whatever its content, makes
        // the row fully enabled.
        if (showExtHandling == null) {
            restrictedText.visibility = View.VISIBLE
            // Half opacity greys the whole row, not just the title.
            binding.root.alpha = 0.5f
            disabledPositions.add(position) // Mark this position as disabled
        } else {
            // GONE also frees the label's space in the row layout.
            restrictedText.visibility = View.GONE
            binding.root.alpha = 1f
            disabledPositions.remove(position)
        }
    }
}
