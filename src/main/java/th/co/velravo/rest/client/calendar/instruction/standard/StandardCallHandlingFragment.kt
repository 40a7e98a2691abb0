/*
 * Shows the standard call-handling form built on InstructionFragment: the default call handling
 * from the arguments is converted into the editing instruction when the view is created, the
 * presenter is started on the first resume after that, and pull-to-refresh and save are routed to
 * the presenter. Data coming back through onDefaultCallHandlingLoaded replaces the editing
 * instruction while a view exists.
 */
package th.co.velravo.rest.client.calendar.instruction.standard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import de.miverix.android.R
import de.miverix.android.databinding.FragmentCalendarInstructionBinding
import th.co.velravo.rest.client.calendar.CallHandlingCalendarUtil
import th.co.velravo.rest.client.calendar.instruction.InstructionFragment
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.useraccount.UserAccount

class StandardCallHandlingFragment : InstructionFragment(), StandardCallHandlingContract.View {

    override lateinit var presenter: StandardCallHandlingContract.Presenter
    private var defaultCallHandling: DefaultCallHandling? = null
    /**
     * False until the first resume after a view is created; onViewCreated clears it so that a
     * rebuilt view starts the presenter again.
     */
    private var startedForView = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as AppCompatActivity).setTheme(R.style.ScheduleViewTheme)
        // The binding is inflated in onCreate, before any view exists, so onCreateView only
        // returns its root.
        val binding = FragmentCalendarInstructionBinding.inflate(layoutInflater)
        this.binding = binding
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
         return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        startedForView = false
        initDefaultInstruction()
        initListener()
        initProTips(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        // Runs on the first resume after the view is created, so later resumes keep the form contents.
        if (!startedForView) {
            startedForView = true
            presenter.start()
        }
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDefaultCallHandlingLoaded(defaultCallHandling: DefaultCallHandling) {
        // A result that arrives after the view is gone is dropped.
        if (view != null) {
            editingInstruction = CallHandlingCalendarUtil.convertToInstructionData(defaultCallHandling)
        }
    }

    private fun initProTips(view: View){

        context?.let {
            val collapseExpandLayout = binding.layoutNewInstruction

            val tips = listOf(it.getString(R.string.standard_instruction_pro_tip_1),
                it.getString(R.string.standard_instruction_pro_tip_2),
                it.getString(R.string.standard_instruction_pro_tip_3))
            collapseExpandLayout.proTipLL?.setProTips(tips)
            // INVISIBLE hides the separator line but keeps its space in the layout.
            collapseExpandLayout.proTipLL?.findViewById<View>(R.id.separatorLine)?.visibility = View.INVISIBLE
        }

    }

    private fun initDefaultInstruction(){
        arguments?.let {
            // The safe cast yields null when the extra is missing or of another type, and then the
            // editing instruction is left as it was.
            defaultCallHandling = it.get("extra_default_call_handling") as? DefaultCallHandling
            defaultCallHandling?.let {
                editingInstruction = CallHandlingCalendarUtil.convertToInstructionData(it)
            }
        }

    }

    private fun initListener(){
        actionPullToRefresh = {
            presenter.getDefaultInstruction()
        }

        // Both fields are force-unwrapped, so saving with no instruction type or no excuse throws;
        // the instruction type is sent by its name.
        actionSaveData = {
            presenter.updateDefaultInstruction(DefaultCallHandling(it.instructionType!!.name, it.excuse!!))
        }

        binding.containerLayout.setOnClickListener {
            hideKeyboard()
        }
    }

    override fun onAccountChanged(account: UserAccount) {
        // The account is stored here and then passed on to the presenter.
        userAccount = account
        presenter.onAccountChanged(account)
    }

    companion object {
        fun newInstance(): StandardCallHandlingFragment = StandardCallHandlingFragment()
    }

}
