/*
 * Describes one row of the account adapters: an account row carries account, an action row carries
 * title and icon, and viewType picks the holder and the click behaviour.
 */
package th.co.velravo.rest.client.account.adapter

import android.graphics.drawable.Drawable

import th.co.velravo.rest.model.useraccount.UserAccount

internal class AccountViewModel {

    companion object {
        const val VIEW_TYPE_ACCOUNT_ITEM = 1
        const val VIEW_TYPE_ACTION_ADD_ACCOUNT_ITEM = 2
        const val VIEW_TYPE_ACTION_MANAGE_ACCOUNT_ITEM = 3
        const val VIEW_TYPE_ACTION_SIGN_OUT_ITEM = 4
    }

    var account: UserAccount? = null
    var title: String? = null
    var icon: Drawable? = null
    var viewType: Int = VIEW_TYPE_ACCOUNT_ITEM

}
