/*
 * Pairs the entry presenter with a view that can only navigate to one of four destinations, two of
 * which carry the chosen account.
 */
package th.co.velravo.rest.client.main

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.useraccount.UserAccount

interface EntryPointContract {
    interface Presenter : BasePresenter
    interface View : BaseView<Presenter?> {
        fun startMainActivity(account: UserAccount)
        fun startLandingPageActivity()
        fun startMigrationActivity()
        fun startApplicationLoadingTask(account: UserAccount)
    }
}
