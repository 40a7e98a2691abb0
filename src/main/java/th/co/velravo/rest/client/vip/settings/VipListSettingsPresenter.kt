/*
 * Holds the given account and, when constructed with a non-null view, registers itself as that
 * view's presenter.
 */
package th.co.velravo.rest.client.vip.settings

import th.co.velravo.rest.model.useraccount.UserAccount

class VipListSettingsPresenter(
    account: UserAccount,
    private val view: VipListSettingsContract.View?
) : VipListSettingsContract.Presenter {

    private var account: UserAccount = account

    init {
        view?.presenter = this
    }

    override fun start() {
        TODO("Not yet implemented")
    }

}
