/*
 * Shows the edit screen for one call-handling calendar and routes save and delete actions to the
 * presenter. initInstructionType reads the calendar, the call-handling calendar and the account
 * from the fragment arguments, fills the action bar and sets editingInstruction, which
 * actionSaveData checks later. The menu item and the delete view both use the same confirmation
 * dialog. The presenter reports back through onAddEditCalendarCallHandling, which gives a result
 * code to the activity and closes it.
 */
package th.co.velravo.rest.client.calendar.instruction.calendar

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import de.miverix.android.R
import de.miverix.android.common.ext.showSnackBar
import de.miverix.android.databinding.FragmentCalendarInstructionBinding

import th.co.velravo.rest.client.calendar.CallHandlingCalendarUtil
import th.co.velravo.rest.client.calendar.instruction.InstructionFragment
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar

class AddEditCallHandlingCalendarFragment : InstructionFragment(), AddEditCallHandlingCalendarContract.View {

    /**
     * The presenter assigns itself here from its constructor. While this is null, every presenter
     * call in this class is skipped.
     */
    override var presenter: AddEditCallHandlingCalendarContract.Presenter? = null

    var calendar: Calendar? = null
    var callHandlingCalendar: CallHandlingCalendar? = null
    var calendarAccount: CalendarAccount? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as AppCompatActivity).setTheme(R.style.ScheduleViewTheme)
        binding = FragmentCalendarInstructionBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initInstructionType()
        initView()
        initListener()
        initProTips(view)

        // Self-hosted accounts get no delete menu
        callHandlingCalendar?.run {
            // The menu is turned on only when both the call-handling calendar and its account are
            // known and the account type is not SELFHOSTED. If either is null, setHasOptionsMenu
            // is not called here at all.
            calendarAccount?.run {
                if (this.type == "SELFHOSTED") {
                    setHasOptionsMenu(false)
                } else {
                    setHasOptionsMenu(true)
                }
            }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_instruction_detail, menu)
        val saveMenu = menu.findItem(R.id.menu_item_save)
        val deleteMenu = menu.findItem(R.id.menu_item_delete)
        val finishMenu = menu.findItem(R.id.menu_item_finish)

        finishMenu?.isVisible = false
        saveMenu?.isVisible = false
        // Only delete is offered here. Save and finish are hidden whenever the menu is shown.
        deleteMenu?.isVisible = true

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_delete -> {
                showDeleteConfirmationDialog {
                    callHandlingCalendar?.let { deleteCallHandlingCalendar ->
                        presenter?.deleteCallHandlingCalendar(deleteCallHandlingCalendar)
                    }
                }
                // Returns false as soon as the dialog is shown. The deletion itself runs later,
                // and only if the user confirms.
                return false
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but the presenter's start loads excuse phrases only on its first
        // call.
        presenter?.start()
    }

    private fun initListener() {
        binding.deleteCalendar.setOnClickListener {
            callHandlingCalendar?.run {
                showDeleteConfirmationDialog {
                    presenter?.deleteCallHandlingCalendar(this)
                }
            }
        }
        // The delete view is wired up but hidden, so deletion is reached through the menu item.
        binding.deleteCalendar.visibility = View.GONE

        actionPullToRefresh = {}

        // editingInstruction is set only when a call-handling calendar came in the arguments.
        // Without one there is nothing to update, so the screen shows a failure message and
        // closes.
        actionSaveData = { instructionData ->
            if (editingInstruction != null) {
                callHandlingCalendar?.let { updateCallHandlingCalendar ->
                    presenter?.updateCallHandlingCalendar(updateCallHandlingCalendar, instructionData)
                }
            } else {
                view?.run {
                    showSnackBar("Unable to create call handling calendar", 0)
                }
                activity?.finish()
            }
        }
    }

    private fun initProTips(view: View) {
        val context = context ?: return
        val proTipLL = binding.layoutNewInstruction.proTipLL
        proTipLL?.setProTips(listOf(
            context.getString(R.string.standard_instruction_pro_tip_1),
            context.getString(R.string.standard_instruction_pro_tip_2),
            context.getString(R.string.standard_instruction_pro_tip_3)
        ))

        proTipLL?.findViewById<View>(R.id.separatorLine)?.visibility = View.INVISIBLE
    }

    private fun initInstructionType() {
        val arguments = arguments

        arguments?.run {
            calendar = this.get("extra_calendar") as? Calendar
            callHandlingCalendar = this.get("extra_call_handling_calendar") as? CallHandlingCalendar
            // The calendar from the arguments replaces the one inside the call-handling calendar.
            // It is set to null when extra_calendar is missing or holds another type.
            callHandlingCalendar?.calendar = calendar

            calendarAccount = this.get("extra_calendar_account") as? CalendarAccount

            // Because of the replacement above, the title is set only when extra_calendar held a
            // Calendar.
            callHandlingCalendar?.run {
                this.calendar?.let { linkedCalendar ->
                    (activity as AppCompatActivity).supportActionBar?.run {
                        title = linkedCalendar.name
                    }
                }
            }

            var emailAddress = calendarAccount?.emailAddress

            if (emailAddress != null) {
                (activity as AppCompatActivity).supportActionBar?.run {
                     subtitle = emailAddress
                }
            }

            callHandlingCalendar?.run {
                editingInstruction = CallHandlingCalendarUtil.convertToInstructionData(this)
            }
        }
    }

    override fun onAddEditCalendarCallHandling(action: Int) {
        activity?.run {
            // The action code becomes the activity result, for example 103 after a deletion, so
            // the caller can tell an edit from a delete.
            setResult(action)
            finish()
        }
    }

    companion object {
        const val ADD_CALLHANDLING_CALENDAR_RESULT = 100
        const val EDIT_CALLHANDLING_CALENDAR_RESULT = 102
        const val DELETE_CALLHANDLING_CALENDAR_RESULT = 103
        const val DELETE_CALENDAR_LOGIN_ACCOUNT_RESULT = 104

        fun newInstance(): AddEditCallHandlingCalendarFragment {
            return AddEditCallHandlingCalendarFragment()
        }

    }

    private fun showDeleteConfirmationDialog(onConfirm: () -> Unit) {
        val context = context ?: return

        // The dialog cannot be cancelled, so the user must press a button. The positive button is
        // labelled cancel and does nothing. The negative button, labelled with the delete title,
        // runs onConfirm.
        MaterialAlertDialogBuilder(context)
            .setMessage(R.string.delete_call_handling_calendar_message)
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { dialogInterface: DialogInterface, i: Int ->
                //Nothing to do
            }
            .setNegativeButton(R.string.delete_instruction_title) { _, _ ->
                onConfirm()
            }
            .show()

    }
}
