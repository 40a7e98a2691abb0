/*
 * Function object that writes each setting it receives onto the given account, replacing whatever
 * setting was there.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.model.useraccount.AccountSetting
import th.co.velravo.rest.model.useraccount.UserAccount

internal class AccountSettingAssigner(private val account: UserAccount) : (AccountSetting) -> Unit {

    override fun invoke(setting: AccountSetting) {
        account.setting = setting
    }
}
