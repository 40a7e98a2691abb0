/*
 * Wraps an account-switch callback so Crashlytics records a user ID before the switched account is
 * passed on.
 */
package th.co.velravo.rest.client.account

import com.google.firebase.crashlytics.FirebaseCrashlytics
import th.co.velravo.rest.model.useraccount.UserAccount

class SwitchAccountHandler(private val account: UserAccount, private val callback: (UserAccount)-> Unit) : (UserAccount) -> Unit {
  override fun invoke(switchedAccount: UserAccount) {
    // The ID comes from the account given at construction, not from switchedAccount.
    FirebaseCrashlytics.getInstance().setUserId(account.userAccountId.toString())
    callback(switchedAccount)
  }
}
