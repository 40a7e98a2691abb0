/*
 * Hosts the incoming-call preview setup for one UserAccount, passed in under
 * "intent_extra_account" by newIntent, as a two-page pager that cannot be swiped. The up button
 * and the back key both run the same logic: from the second page they return to page 0, but they
 * first ask for confirmation when the stepper fragment says configuration cannot be aborted.
 * Leaving a page and destroying the activity both dismiss the preview dialog held by
 * IncomingCallPreviewController.
 */
package th.co.velravo.rest.client.incomingcall.setup

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import de.miverix.android.R
import th.co.velravo.rest.client.component.BaseActivity
import th.co.velravo.rest.client.incomingcall.SwipeLockableViewPager
import th.co.velravo.rest.client.incomingcall.controller.IncomingCallPreviewController
import th.co.velravo.rest.client.incomingcall.setup.start.IncomingCallStartFragment
import th.co.velravo.rest.client.incomingcall.setup.stepper.IncomingCallStepperFragment
import th.co.velravo.rest.model.useraccount.UserAccount

class IncomingCallActivity : BaseActivity() {

  private lateinit var viewPager : SwipeLockableViewPager
  private lateinit var adapter : ViewPagerAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_call_identification)
    viewPager = findViewById(R.id.viewPager)

    val supportActionBar = supportActionBar
    supportActionBar?.setDisplayShowHomeEnabled(true)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // Locks the screen to the orientation in use at creation: landscape stays landscape and
    // follows the sensor, anything else becomes fixed portrait.
    requestedOrientation =
      if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
      else
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    title = getString(R.string.incoming_call_preview)

    // Without the account extra the activity finishes and the pager never gets an adapter.
    if (intent.hasExtra("intent_extra_account")) {
      // Throws if the extra key is present but holds null.
      val account = intent.extras!!.getParcelable<UserAccount>("intent_extra_account")
      adapter = ViewPagerAdapter(supportFragmentManager, account!!, applicationContext)
      // Equals the page count (2), so both fragments stay alive and switching pages does not
      // recreate them.
      viewPager.offscreenPageLimit = adapter.count
      viewPager.adapter = adapter
      viewPager.setPageTransformer(true, IncomingCallTransformer())
      // Swiping is off, so pages change only through setViewPagerCurrentItem or the back handling
      // below.
      viewPager.setSwipePagingEnabled(false)
    }else{
      if(!intent.hasExtra("intent_extra_account")){
        finish()
      }
    }
  }

  fun setViewPagerCurrentItem(position: Int){
    viewPager.setCurrentItem(position, true)
  }



  /**
   * On page 0 this finishes the activity and then also calls onBackPressed. On a later page it
   * scans the attached fragments: the start fragment only dismisses the dialog, while the stepper
   * fragment returns false at once, either after jumping to page 0 or after opening its exit
   * dialog, which moves to page 0 only when confirmed. If no stepper fragment is found, the scan
   * falls through to onBackPressed.
   */
  override fun onSupportNavigateUp(): Boolean {
    if (viewPager.currentItem > 0) {
      val fragments = supportFragmentManager.fragments

      for (fragment in fragments) {
        if (fragment is IncomingCallStartFragment) {
          IncomingCallPreviewController.getInstance(this).dismissIncomingCallPreviewDialog()
        }
        if (fragment is IncomingCallStepperFragment) {
          val incomingCallStepperFragment = fragment
          if (incomingCallStepperFragment.canAbortConfiguration()) {
            viewPager.currentItem = 0
            IncomingCallPreviewController.getInstance(this).dismissIncomingCallPreviewDialog()
            return false
          } else {
            // The jump to page 0 happens later in this callback, not before the return below.
            incomingCallStepperFragment.confirmationExitDialog { result ->
              val confirm = result
              if (confirm) {
                viewPager.currentItem = 0
                IncomingCallPreviewController.getInstance(this).dismissIncomingCallPreviewDialog()
              }
            }

            return false
          }
        }

      }
    } else {
      finish()
    }

    onBackPressed()
    return true
  }

  /**
   * Mirrors onSupportNavigateUp for the back key. Returning false skips super.dispatchKeyEvent, so
   * the default back handling that would close the activity does not run; on page 0 and for other
   * keys the event goes to super unchanged.
   */
  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    if (event.keyCode == KeyEvent.KEYCODE_BACK) {
      if (viewPager.currentItem > 0) {
        val fragments = supportFragmentManager.fragments

        for (fragment in fragments) {
          if (fragment is IncomingCallStartFragment) {
            IncomingCallPreviewController.getInstance(this).dismissIncomingCallPreviewDialog()
          }
          if (fragment is IncomingCallStepperFragment) {
            val incomingCallStepperFragment = fragment
            if (incomingCallStepperFragment.canAbortConfiguration()) {
              viewPager.currentItem = 0
              IncomingCallPreviewController.getInstance(this).dismissIncomingCallPreviewDialog()
              return false
            } else {
              incomingCallStepperFragment.confirmationExitDialog { result ->
                val confirm = result
                if (confirm) {
                  viewPager.currentItem = 0
                  IncomingCallPreviewController.getInstance(this).dismissIncomingCallPreviewDialog()
                }


              }

              return false
            }
          }
        }
      }
    }
    return super.dispatchKeyEvent(event)
  }

  /**
   * The dialog is dismissed once for each start or stepper fragment still attached.
   */
  override fun onDestroy() {
    super.onDestroy()
    val fragments = supportFragmentManager.fragments

    for(fragment in fragments){
      if (fragment is IncomingCallStartFragment) {
        IncomingCallPreviewController.getInstance(this).dismissIncomingCallPreviewDialog()
      }
      if (fragment is IncomingCallStepperFragment) {
        IncomingCallPreviewController.getInstance(this).dismissIncomingCallPreviewDialog()
      }
    }
  }

  companion object {
    fun newIntent(context: Context, userAccount : UserAccount) : Intent {
      val intent = Intent(context, IncomingCallActivity::class.java)
      // The cast selects the Parcelable overload of putExtra, which onCreate reads back with
      // getParcelable.
      intent.putExtra("intent_extra_account", userAccount as Parcelable)
      // If this activity is already in the task, the activities above it are cleared.
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
      return intent
    }
  }

}
