/*
 * Supplies the two setup pages, a start page and a stepper page. Each fragment is built once, on
 * first request, with a presenter made from the same account and context and with the account
 * copied into its arguments bundle. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible
 * page is resumed; the other is held at STARTED.
 */
package th.co.velravo.rest.client.incomingcall.setup

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.incomingcall.setup.start.IncomingCallStartFragment
import th.co.velravo.rest.client.incomingcall.setup.start.IncomingCallStartPresenter
import th.co.velravo.rest.client.incomingcall.setup.stepper.IncomingCallStepperFragment
import th.co.velravo.rest.client.incomingcall.setup.stepper.IncomingCallStepperPresenter
import th.co.velravo.rest.model.useraccount.UserAccount

class ViewPagerAdapter(fragmentManager: FragmentManager, private val userAccount: UserAccount,private val context: Context) :
  FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
  /**
   * Lazy, so every getItem call for this page returns the same instance with its presenter already
   * attached.
   */
  private val incomingCallStartFragment by lazy {
    val incomingCallStartFragment = IncomingCallStartFragment.newInstance()
    incomingCallStartFragment.presenter = IncomingCallStartPresenter(userAccount, incomingCallStartFragment, context)
    val bundle = Bundle()
    // Uses the same key the activity reads from its intent, so the fragment finds the account
    // under the same name.
    bundle.putParcelable("intent_extra_account", userAccount)
    incomingCallStartFragment.arguments = bundle
    return@lazy incomingCallStartFragment
  }

  private val incomingCallStepperFragment by lazy {
    val incomingCallStepperFragment = IncomingCallStepperFragment.newInstance()
    // Unlike the start presenter, this one also gets the account manager supplied by Injection.
    incomingCallStepperFragment.presenter = IncomingCallStepperPresenter(userAccount, Injection.provideAccountManager(context), incomingCallStepperFragment, context)
    val bundle = Bundle()
    bundle.putParcelable("intent_extra_account", userAccount)
    incomingCallStepperFragment.arguments = bundle
    return@lazy incomingCallStepperFragment
  }

  override fun getItem(position: Int): Fragment {
    return when (position) {
      0 -> this.incomingCallStartFragment
      1 -> this.incomingCallStepperFragment
      else -> {
        this.incomingCallStartFragment
      }
    }
  }

  override fun getCount(): Int {
    return 2
  }

}
