/*
 * Hosts the screen for adding or editing a call handling calendar event. The companion builders
 * pack the account, flags, times and event into an Intent, and onCreate unpacks them into the
 * fragment's arguments. On first creation a new fragment is built and put in the content frame;
 * after recreation the existing one is reused. Every onCreate then builds a presenter from the
 * fragment, the account and repositories taken from Injection. A "bundle_event" extra selects edit
 * mode, where drag-to-dismiss stays on; without it the screen is in add mode, drag is off and the
 * start and end times are passed on.
 */
package th.co.velravo.rest.client.calendar.instruction.event

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import de.miverix.android.databinding.ActivityCalendarInstructionBinding
import de.miverix.android.R
import org.joda.time.DateTime
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.useraccount.UserAccount

class AddEditCallHandlingEventActivity : BaseActivity() {
    lateinit var binding: ActivityCalendarInstructionBinding

    companion object {

        /**
         * General builder. The event goes into a nested Bundle under "bundle_event" only when one
         * is given, so a null event sends onCreate into add mode.
         */
        fun newIntent(context: Context
                      , userAccount: UserAccount
                      , isFromNav: Boolean = false
                      , event: CallHandlingCalendarEvent? = null
                      , startTime: DateTime? = null
                      , endTime: DateTime? = null
                      , priorityChanged: Boolean = false) : Intent {
            val intent = Intent(context, AddEditCallHandlingEventActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            intent.putExtra("extra_is_from_nav_bar", isFromNav)
            intent.putExtra("extra_is_priority_changed", priorityChanged)
            // A null time is stored as a null extra. onCreate reads it with getLong, which gives 0
            // for a null or absent value, so the fragment then receives 0.
            intent.putExtra("extra_event_startdate", startTime?.millis)
            intent.putExtra("extra_event_enddate", endTime?.millis)

            if (event != null) {
                val bundle = Bundle()
                bundle.putParcelable("extra_event", event)
                intent.putExtra("bundle_event", bundle)
            }
            // With CLEAR_TOP, if this activity is already running in the task, the activities
            // above it are removed.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }

        const val REQUEST_ADD_EDIT_CALLHANDLING_INSTRUCTION : Int = 2229

        /**
         * Builds an add-mode intent. No "bundle_event" is written, so onCreate turns drag off and
         * passes the two times on.
         */
        fun addEventIntent(context: Context, userAccount : UserAccount, isFromNav: Boolean = false, startTime: DateTime?, endTime: DateTime?) : Intent {
            val intent = Intent(context, AddEditCallHandlingEventActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            intent.putExtra("extra_is_from_nav_bar", isFromNav)
            intent.putExtra("extra_event_startdate", startTime?.millis)
            intent.putExtra("extra_event_enddate", endTime?.millis)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }

        /**
         * Builds an edit-mode intent, and "bundle_event" is always written. The priority step goes
         * on the intent itself rather than in the nested bundle, and onCreate reads it from there.
         */
        fun updateEventIntent(context: Context, userAccount: UserAccount, event: CallHandlingCalendarEvent, editingEvent: CallHandlingCalendarEvent?, priorityStep: Int?) : Intent {
            val intent = Intent(context, AddEditCallHandlingEventActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            intent.putExtra("extra_is_from_nav_bar", false)

            val bundle = Bundle()
            bundle.putParcelable("extra_event", event)
            if (editingEvent != null) bundle.putParcelable("extra_editing_event", editingEvent)
            if (priorityStep != null) intent.putExtra("extra_editing_priority_step", priorityStep)
            intent.putExtra("bundle_event", bundle)

            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalendarInstructionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        this.setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }

        // Locks the orientation the screen had when it was created. Landscape allows either
        // landscape direction by sensor; any other orientation is fixed to portrait. An
        // IllegalStateException from setting it is only printed, so creation continues.
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        } else {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

        // Without the account extra nothing is set up and the activity finishes.
        if(intent.hasExtra("intent_extra_account")) {
            // Drag-to-dismiss is on by default and is switched off only in the add branch below.
            binding.haulerView.setDragEnabled(true)
            // extras is non-null here because hasExtra has just found a key in it.
            val user = intent.extras!!.get("intent_extra_account") as UserAccount
            val isFromNavigationBar = intent.extras?.getBoolean("extra_is_from_nav_bar")
            // After recreation the fragment is restored here. Its arguments are then left as they
            // were, and a new presenter is built for it below.
            var addEditCallHandlingEventFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as AddEditCallHandlingEventFragment?

            if (addEditCallHandlingEventFragment == null) {
                addEditCallHandlingEventFragment = AddEditCallHandlingEventFragment.newInstance()
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", user)
                bundle.putBoolean("extra_is_from_nav_bar", isFromNavigationBar ?: false)
                bundle.putBoolean("extra_is_standard", false)
                if (intent.hasExtra("bundle_event")) {
                    supportActionBar?.title = ""
                    val eventBundle = intent.extras!!.getBundle("bundle_event")
                    // The event is cast to CallHandlingCalendarEvent?, so a bundle without it puts
                    // a null event into the arguments.
                    if (eventBundle != null) {
                        bundle.putParcelable(
                                "extra_event",
                                eventBundle?.getParcelable<Parcelable>("extra_event") as CallHandlingCalendarEvent?)
                        val editingEvent = eventBundle?.getParcelable<Parcelable>("extra_editing_event")
                        if (editingEvent != null) {
                            bundle.putParcelable("extra_editing_event", editingEvent as CallHandlingCalendarEvent)
                        }
                    }

                    // getInt returns 0 when the key is missing, so editingPriority is never null
                    // once extras exist. The 0 check keeps both a missing step and an explicit
                    // step of 0 out of the arguments. For example, updateEventIntent with
                    // priorityStep 3 forwards 3, and with null it forwards nothing.
                    val editingPriority = intent?.extras?.getInt("extra_editing_priority_step")
                    if (editingPriority != null) {
                        if (editingPriority != 0) {
                            bundle.putInt("extra_editing_priority_step", editingPriority)
                        }
                    }

                }
                else {
                    binding.haulerView.setDragEnabled(false)
                    // As with the priority step, getLong returns 0 for an absent or null time, so
                    // these null checks fail only when the intent has no extras at all.
                    val forceStartDate = intent.extras?.getLong("extra_event_startdate")
                    val forceEndDate = intent.extras?.getLong("extra_event_enddate")

                    if (forceStartDate != null)
                        bundle.putLong("extra_event_startdate", forceStartDate)

                    if (forceEndDate != null)
                        bundle.putLong("extra_event_enddate", forceEndDate)

                    /***** PASS ON THE DEFAULT CALL HANDLING *****/
                    val defaultCallHandling = intent?.extras?.getString("extra_default_call_handling")
                    // None of the builders above write this key, so it is forwarded only when some
                    // other caller has put it on the intent.
                    if (defaultCallHandling != null)
                        bundle.putString("extra_default_call_handling", defaultCallHandling)
                }

                // Arguments are set before the fragment is added, and only for a newly built
                // fragment.
                addEditCallHandlingEventFragment.setArguments(bundle)
                replaceFragmentInActivity(addEditCallHandlingEventFragment, R.id.contentFrame)
            }
                // A presenter is built on every onCreate, including after recreation, from the
                // fragment, the account, this activity and repositories from Injection; no
                // reference to it is kept here.
                AddEditCallHandlingEventPresenter(
                        addEditCallHandlingEventFragment!!,
                        user,
                        this,
                        Injection.provideAccountManager(this),
                        Injection.provideEventRepository(this),
                        Injection.provideCalendarRepository(this),
                        Injection.provideExcusePhraseRepository(this)
                )

            // Passes the listener's argument on to the fragment's onDragDismissedListener, if the
            // fragment is present.
            binding.haulerView.setOnDragDismissedListener {
                addEditCallHandlingEventFragment?.onDragDismissedListener(it)
            }

        } else {
            if(!intent.hasExtra("intent_extra_account")) {
                finish()
            }
    }
    }

    /**
     * Lets code outside onCreate turn drag-to-dismiss on or off after setup.
     */
    fun setDragEnable(enable: Boolean) {
        binding.haulerView.setDragEnabled(enable)
    }

    /**
     * The up arrow runs the back handling first, then the default up handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
