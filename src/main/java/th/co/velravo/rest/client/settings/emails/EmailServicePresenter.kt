/*
 * Loads an account's emails through EmailsRepository and forwards each outcome to the view.
 * Constructing it is enough to wire it up, because init registers it as the view's presenter. A
 * remote fetch is bracketed by the loading indicator and reports an empty result as the empty
 * state. A local fetch only delivers the list. Errors from either fetch are passed on as messages.
 */
package th.co.velravo.rest.client.settings.emails

import th.co.velravo.rest.client.settings.emails.data.EmailsDataSource
import th.co.velravo.rest.client.settings.emails.data.EmailsRepository
import th.co.velravo.rest.model.phoneservice.Email
import th.co.velravo.rest.model.useraccount.UserAccount

class EmailServicePresenter(
    private val emailsRepository: EmailsRepository,
    private val view: EmailServiceContract.View?
) : EmailServiceContract.Presenter {

    // ==============================================================================================
    // Initialization
    // ==============================================================================================

    init {
        this.view?.presenter = this
    }

    override fun start() {}

    // ==============================================================================================
    // Presenter
    // ==============================================================================================

    override fun fetchEmails(account: UserAccount, isRemote: Boolean) {
        if (isRemote) {
            view?.setLoadingIndicator(true)
        }

        emailsRepository.getEmails(
            account.userAccountId,
            isRemote,
            object : EmailsDataSource.LoadDataListCallback<Email> {
                override fun onDataListLoaded(result: List<Email>) {
                    view?.onEmailsLoaded(result)

                    // The empty state comes only from remote results. For example, local [] then
                    // remote [] gives onEmailsLoaded([]) twice, then hides the indicator, and only
                    // then calls onEmailEmpty.
                    if (isRemote) {
                        view?.setLoadingIndicator(false)
                        if (result.isEmpty()) {
                            view?.onEmailEmpty()
                        }
                    }
                }

                override fun onError(error: String?) {
                    // A null error still calls showMessage, with an empty string. On the error
                    // path the view's list is left unchanged.
                    view?.showMessage(error ?: "")
                    if (isRemote) {
                        view?.setLoadingIndicator(false)
                    }
                }
            }
        )
    }
}
