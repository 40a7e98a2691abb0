package th.co.velravo.rest.client.settings.application.imprint

import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Presenter for [ImprintFragment]; registers itself with the given view.
 */
class ImprintPresenter(
    private var userAccount: UserAccount,
    val view: ImprintContract.View?
) : ImprintContract.Presenter {

    /**
     * Wiring happens on construction, so creating the presenter is enough to attach it to the
     * view.
     */
    init {
        view?.presenter = this
    }

    override fun start() {}
}
