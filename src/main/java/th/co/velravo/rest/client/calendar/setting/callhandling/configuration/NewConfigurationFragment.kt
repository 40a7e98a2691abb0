/*
 * Drives a four-step wizard that sets up call handling for calendars. It builds one model per
 * step, with only the first active, and then runs async feature checks before it creates the
 * adapter that draws the steps. After that it asks the presenter for calendars and excuse phrases.
 * Adapter events reach the private action listener, which marks steps done and expands the next
 * one. Stepper clicks stay blocked until the step before is done. The Done button collects the
 * checked calendars, the stored forwardingType and the adapter's excuse phrase for the presenter.
 * The activity then finishes with result 100 on success or 101 on abort.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling.configuration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.common.AutoCompleteAdapter
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentCalendarNewConfigurationBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import th.co.velravo.rest.client.calendar.setting.account.addaccount.model.AddCalendarAccountModel
import th.co.velravo.rest.client.calendar.setting.callhandling.configuration.adapter.NewConfigurationAdapter
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.utils.canShowFeature
import th.co.velravo.rest.client.utils.getMaxUsageForFeature
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.Excuse

class NewConfigurationFragment : BaseFragment(), NewConfigurationContract.View {

    companion object {
        fun newInstance(): NewConfigurationFragment {
            return NewConfigurationFragment()
        }
    }

    private lateinit var binding: FragmentCalendarNewConfigurationBinding

    override var presenter: NewConfigurationContract.Presenter? = null

    private var forwardingType: ForwardingInstruction? = null

    /**
     * Read from the arguments in onCreateView, falling back to 0 when the key is absent, and
     * handed to the adapter unchanged.
     */
    private var sizeWithoutSelfHost: Int = 0

    /**
     * Mirrors the last state passed to setLoadingIndicator, but only while a view exists.
     */
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated here with the fragment's own layoutInflater, so onCreateView
        // returns this root instead of inflating with the inflater it is given.
        binding = FragmentCalendarNewConfigurationBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        sizeWithoutSelfHost = arguments?.getInt("size_without_self_host") ?: 0

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListener()
        initRecycleView()
    }

    private fun initListener() {

    }

    /**
     * Stays null until the coroutine in initRecycleView finishes. Every use goes through safe
     * calls, so listener events or presenter results that arrive earlier are ignored.
     */
    var adapter: NewConfigurationAdapter? = null

    private fun initRecycleView() {

        // When the fragment is not attached, no adapter is built and the list stays empty.
        val context = context ?: return

        // The list position is the 0-based step index (0..3) that expandStep and
        // onStepperItemClicked use. Setting isActive only on the first model makes step 1 open at
        // start.
        val items = listOf(
            AddCalendarAccountModel().apply {
                viewType = NewConfigurationAdapter.NEW_CONFIGURATION_STEP_1
                isActive = true
            },
            AddCalendarAccountModel().apply { viewType = NewConfigurationAdapter.NEW_CONFIGURATION_STEP_2 },
            AddCalendarAccountModel().apply { viewType = NewConfigurationAdapter.NEW_CONFIGURATION_STEP_3 },
            AddCalendarAccountModel().apply { viewType = NewConfigurationAdapter.NEW_CONFIGURATION_STEP_4 }
        )

        // This scope is not tied to the fragment lifecycle, so the work can outlive the view.
        CoroutineScope(Dispatchers.Main).launch {

            val canShowCreateBookableCalendar = context.canShowFeature(account, false, "showCallHandlingCalendar")

            val canShowUpSelledBookableCalendar = context.canShowFeature(account, false, "showCallHandlingCalendarBookable")

            // A null limit is treated as a limit of 1.
            val maxUsage = context.getMaxUsageForFeature(account, false, "showCallHandlingCalendar") ?: 1
            // The checks may finish after the screen was left.
            if (view == null) return@launch

            adapter = NewConfigurationAdapter(
                context = context,
                addCalendarAccountModels = items.toMutableList(),
                sizeWithoutSelfHost = sizeWithoutSelfHost,
                fragmentManager = childFragmentManager
            )

            adapter?.actionListener = newConfigurationActionListener
            adapter?.canShowCallHandlingCalendarFeature = canShowCreateBookableCalendar
            adapter?.canShowCallHandlingCalendarUpSelling = canShowUpSelledBookableCalendar
            adapter?.maxUsageCallHandlingCalendar = maxUsage

            binding.recycleView?.apply {
                this.adapter = this@NewConfigurationFragment.adapter
                this.layoutManager = LinearLayoutManager(activity)
                this.isNestedScrollingEnabled = false
            }

            // Replaces the whole calendar list and redraws it. createCallHandlingCalendars later
            // looks up checked calendars by id in this list.
            presenter?.fetchCalendars(
                callback = { items ->
                    adapter?.calendars = items
                    adapter?.notifyDataSetChanged()
                }
            )
            // The result comes back through onExcusePhraseLoaded, which needs the adapter created
            // above.
            presenter?.getExcusePhrase(false)
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Presenter callbacks can arrive after the view is destroyed while the binding still
        // exists, so nothing is touched then.
        if(view == null){
            return
        }

        isLoading = active
        if (active) {
            binding.progressIndicator.visibility = View.VISIBLE
            binding.progressIndicator.animate()
        } else {
            binding.progressIndicator.visibility = View.GONE
        }
    }

    override fun onError(error: String) {
        error?.apply {
            activity?.toast(this)
        }
    }

    override fun showMessage(message: String?) {
        message?.apply {
            activity?.toast(this)
        }
    }

    override fun onExcusePhraseLoaded(excuses: List<Excuse>) {

        val data = ArrayList<String>()
        excuses.forEach {
            // A null excuse becomes an empty string, so the list keeps one entry per excuse.
            val mExcuse = it.excuse.orEmpty()
            data.add(mExcuse)
        }

        // Only swaps the adapter's suggestion source and does not trigger a redraw.
        adapter?.autoCompleteAdapter =             AutoCompleteAdapter(
                context,
                R.layout.excues_phase_item_list,
                android.R.id.text1,
                data
            )
        
    }

    override fun onCreateCallHandlingCalendarSuccess() {
        activity?.apply {
            // 100 reports success to the calling activity, and confirmationExitDialog uses 101 for
            // abort.
            setResult(100)
            finish()
        }
    }

    private val newConfigurationActionListener = object : NewConfigurationAdapter.NewConfigurationActionListener {
        // Step 1 counts as done once any box is checked, but it only advances when every box is
        // checked. With 3 boxes and 2 checked, isDone is true and step 1 stays open. Checking the
        // third calls proceedNextStep(1), which expands index 1.
        override fun onCalendarCheckBoxChecked(checkBox: CheckBox) {
            adapter?.addCalendarAccountModels?.let { items ->

                val item = items[0]

                adapter?.checkBoxes?.also { checkBoxList ->
                    val isDone = checkBoxList.any { it.isChecked }
                    item.isDone = isDone

                    val isAllDone = checkBoxList.all { it.isChecked }
                    if (isAllDone) {
                        proceedNextStep(1)
                    }
                }
            }
        }

        // The instruction is kept for createCallHandlingCalendars before step 2 is marked done and
        // step 3 opens.
        override fun onForwardingOptionSelected(forwardingInstruction: ForwardingInstruction) {
            forwardingOptionSelected(forwardingInstruction)
            proceedNextStep(2)
        }

        // The phrase itself is not stored here. createCallHandlingCalendars reads it from
        // adapter.excusePhrase.
        override fun onExcusePhraseSelected(excusePhrase: String) {
            proceedNextStep(3)
        }

        override fun onDoneButtonTapped() {
            createCallHandlingCalendars()
        }

        // step is a 0-based index. For step > 0, it opens only if some calendar box is checked and
        // the model just before it is done. For example, step 2 needs items[1].isDone. The return
        // inside the inline also exits this whole method.
        override fun onStepperItemClicked(step: Int) {
            if (step > 0) {
                adapter?.checkBoxes?.also { checkBoxList ->
                    val isSelected = checkBoxList.any { it.isChecked }
                    if (isSelected) {
                        adapter?.addCalendarAccountModels?.also { items ->
                            if (items[step - 1].isDone != true) return //prevent onclick
                            expandStep(step)
                        }
                    }
                }
            } else {
                // Only step 1 not restricted to click
                expandStep(step)
            }
        }

    }

    private fun forwardingOptionSelected(forwardingInstruction: ForwardingInstruction) {
        forwardingType = forwardingInstruction
    }

    /**
     * step is 1-based. For example, proceedNextStep(2) marks index 1 done and expands index 2.
     * proceedNextStep(4) marks index 3 done and expands nothing, since 4 is not below the size of
     * 4.
     */
    private fun proceedNextStep(step: Int) {

        val index = step - 1

        adapter?.addCalendarAccountModels?.let { models ->

            if (index < models.size) {
                models[index].isDone = true
            }

            if (index + 1 < models.size) {
                expandStep(index + 1)
            }
        }
    }

    /**
     * currentStep is 0-based. Every model is reset, so at most one step is active afterward, and
     * none is active if the index is out of range.
     */
    private fun expandStep(currentStep: Int) {

        view?.hideKeyboard()

        adapter?.addCalendarAccountModels?.let { models ->
            models.forEachIndexed { index, item ->
                item.isActive = currentStep == index
            }

            val transition = AutoTransition().setDuration(250)
            // The transition has to begin before notifyDataSetChanged so the recycler's layout
            // change is animated.
            TransitionManager.beginDelayedTransition(binding.recycleView, transition)

            adapter?.notifyDataSetChanged()
        }
    }

    private fun createCallHandlingCalendars() {

        // Without checkboxes the method does nothing and the presenter is never called.
        val checkBoxes = adapter?.checkBoxes ?: return

        val fullCalendars = adapter?.calendars

        val calendarsToConfig = arrayListOf<Calendar>()
        checkBoxes.forEach { checkBox ->
            if (checkBox.isChecked) {
                // A calendar is matched when its id equals the checkbox tag under ==, so the tag
                // must hold a value of the same type as the id.
                fullCalendars?.first { it.id == checkBox.tag }?.also {
                    calendarsToConfig.add(it)
                }
            }
        }

        // The calendars are gathered first, but a missing forwarding choice or excuse phrase still
        // ends the method silently.
        val finalForwardingType = forwardingType ?: return

        val excusePhrase = adapter?.excusePhrase ?: return

        presenter?.createCallHandlingCalendar(calendarsToConfig, finalForwardingType, excusePhrase)
    }

    fun confirmationExitDialog() {

        val context = context ?: return

        val title = context.getString(R.string.call_handling_configuration_not_finish_title)
        val detail = context.getString(R.string.call_handling_configuration_not_finish_detail)
        val continueButton = context.getString(R.string.continue_configuration)
        val abort = context.getString(R.string.abort_configuration)

        // The dialog cannot be dismissed by tapping outside it. Continue only closes it, while
        // abort finishes the activity with result 101.
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(detail)
            .setCancelable(false)
            .setPositiveButton(
                continueButton
            ) { _, _ ->
                // do nothing
            }
            .setNegativeButton(abort) { _, _ ->
                activity?.apply {
                    setResult(101)
                    finish()
                }
            }
            .show()

    }

    /**
     * Returns true when the adapter or its checkboxes are not ready yet or nothing is checked.
     * Once any calendar box is checked it returns false, through the return inside also.
     */
    fun canAbortConfiguration(): Boolean {
        adapter?.checkBoxes?.also { checkBoxList ->
            return !checkBoxList.any { it.isChecked }
        }
        return true
    }

}
