/*
 * Shows the calendars of one connected calendar account and lets the user remove that account,
 * acting as the view side of a presenter contract. The presenter and userAccount are assigned from
 * outside before the fragment resumes, and presenter.start() runs on every resume. Presenter
 * callbacks fill the adapter with calendar mappings, show errors or snackbars, or finish the host
 * activity with a result code. Assigning calendarAccount redraws the header with the email,
 * provider name, icon and logout row.
 */
package th.co.velravo.rest.client.calendar.setting.calendars

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import de.miverix.android.R
import de.miverix.android.common.ext.showSnackBar
import de.miverix.android.common.ui.dialogs.ProgressDialog
import de.miverix.android.databinding.FragmentCalendarListBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.useraccount.UserAccount

class CalendarsFragment : BaseFragment(), CalendarsContract.View {

    private lateinit var binding: FragmentCalendarListBinding
    /**
     * Must be set before onResume, since start() is called there and an unset lateinit throws.
     */
    override lateinit var presenter: CalendarsContract.Presenter
    override lateinit var userAccount: UserAccount

    override var calendarAccount: CalendarAccount? = null
        set(value) {
            field = value
            // Before the view exists only the field is stored; nothing here redraws the header
            // later, so a value set that early shows only after another assignment.
            if (view != null) {
                binding.tvEmail?.text = field?.emailAddress
                val type = field?.type
                // An unknown or null type leaves the name empty and the logout row at its current
                // visibility; "GOOGLE" gives "Google" with the row shown, "SELFHOSTED" gives
                // "Acme" with it hidden.
                var name = ""
                if (type == "GOOGLE") {
                    name = "Google"
                    binding.logoutLayout.visibility = View.VISIBLE
                } else if (type == "SELFHOSTED") {
                    name = "Acme"
                    binding.logoutLayout.visibility = View.GONE
                }
                binding.tvName?.text = name


                // Picked separately from the name, so any other type, null included, gets the
                // default email icon.
                val imgIcon = when (type) {
                    "GOOGLE" -> R.drawable.ic_google
                    "SELFHOSTED" -> R.drawable.ic_calendar_icon
                    else -> R.drawable.ic_email_default
                }
                binding.ivEventIcon?.setImageResource(imgIcon)
            }
        }

    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(childFragmentManager)
    }

    private var adapter: CalendarsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated once in onCreate so that onCreateView and the calendarAccount setter share the
        // same binding and its root.
        binding = FragmentCalendarListBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycleView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the data reloads whenever the user comes back to this screen.
        presenter.start()
    }

    override fun showLoadingIndicator(active: Boolean) {
    }

    private fun initListener() {

        binding.logoutTextview.setOnClickListener {
           onRemoveAccountClick { remove ->
               if (remove) {
                   // Deletion needs a confirmed dialog and a non-null account; otherwise the tap
                   // does nothing.
                   calendarAccount?.let { account -> presenter.deleteCalendarLogin(account.id) }
               }
           }

        }
    }

    private fun initRecycleView() {

        // Starts with an empty map; rows appear only after onMappedCalendarsLoaded replaces it.
        adapter = CalendarsAdapter(mutableMapOf(), this::onItemClicked)
        binding.recycleCalendarSubjectView.apply {
            setHasFixedSize(true)
            adapter = this@CalendarsFragment.adapter
            layoutManager = LinearLayoutManager(activity)
        }
    }

    override fun onError(error: String) {
        if (error != null) {
            // A detached fragment has no activity, so the error is dropped without a dialog.
            val activity = activity ?: return
            val alert = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            alert.setMessage(error)
            alert.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            alert.show()
        }
    }

    override fun onMappedCalendarsLoaded(mappedCalendars: Map<Calendar, CallHandlingCalendar?>) {
        // If the view was never created the adapter is still null and the loaded calendars are
        // discarded.
        adapter?.mappedCalendars = mappedCalendars
    }

    override fun onAddEditCallHandlingCalendarSuccess(resultCode: Int) {
        if (activity == null) {
            return
        }

        // Hands the presenter's result code to whoever started the host activity, then closes it.
        activity?.setResult(resultCode)
        activity?.finish()
    }

    override fun showSnackBar(resId: Int) {
        val context = context ?: return
        val view = view ?: return
        view.showSnackBar(context.getString(resId), 0)
    }

    override fun onAccountRemoved() {

        if (activity == null) {
            return
        }

        // Result code telling the caller that the calendar account was removed
        activity?.setResult(104)
        activity?.finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request and result codes reach the presenter; the data intent is not passed on.
        presenter.result(requestCode, resultCode)
    }


    /**
     * Cancel reports false; dismissing the dialog any other way calls onSuccess not at all.
     */
    private fun onRemoveAccountClick(onSuccess: (isRemove: Boolean) -> Unit) {
        val activity = activity ?: return
        val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        dialog.setMessage(R.string.delete_calendar_login_account_message)
        dialog.setPositiveButton(R.string.remove) { _, _ ->
            onSuccess(true)
        }
        dialog.setNegativeButton(R.string.cancel) { cd, _ ->
            onSuccess(false)
            cd.dismiss()
        }
        dialog.show()
    }

    private fun onItemClicked(calendar: Calendar, callHandlingCalendar: CallHandlingCalendar?) {
    }

    companion object {
        /**
         * Creates a new instance of this fragment.
         */
        fun newInstance() = CalendarsFragment()

    }
}
