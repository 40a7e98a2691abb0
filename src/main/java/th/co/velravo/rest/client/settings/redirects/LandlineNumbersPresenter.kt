/*
 * Connects the landline-numbers view to PhoneServiceRepository: it loads the account's numbers,
 * either cached or remote, deletes a number, and turns each repository callback into View calls.
 * The constructor registers itself as the view's presenter. Because the view is nullable, every
 * callback is skipped when it is absent.
 */
package th.co.velravo.rest.client.settings.redirects

import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceRepository
import th.co.velravo.rest.model.phoneservice.LandlineNumber
import th.co.velravo.rest.model.useraccount.UserAccount

class LandlineNumbersPresenter(private val phoneServiceRepository : PhoneServiceRepository,
                               private val view: LandlineNumbersContract.View?) : LandlineNumbersContract.Presenter {

    init {
        view?.presenter = this
    }

    override fun start() {

    }

    /**
     * Only remote fetches show and hide the loading indicator and report an empty list, so a local
     * read followed by a remote one toggles the indicator only once.
     */
    override fun fetchLandlineNumbers(account: UserAccount, isRemote : Boolean) {
        if (isRemote) {
            view?.setLoadingIndicator(true)
        }
        phoneServiceRepository.getLandlineNumbers(
                account.userAccountId,
                account.phoneServiceId,
                isRemote,
                object : PhoneServiceDataSource.LoadDataListCallback<LandlineNumber> {

                    override fun onDataListLoaded(result: List<LandlineNumber>) {
                        view?.onLandlineNumbersLoaded(result)
                        if (isRemote) {
                            view?.setLoadingIndicator(false)
                            if (result.isEmpty()) {
                                view?.onLandlineNumberEmpty()
                            }
                        }
                    }

                    override fun onError(error: String?) {
                        // A null error still reaches showMessage, as an empty string.
                        view?.showMessage(error ?: "")
                        if (isRemote) {
                            view?.setLoadingIndicator(false)
                        }
                    }

                })
    }

    override fun deleteLandlineNumber(account: UserAccount, landlineNumber: LandlineNumber) {
        view?.setLoadingIndicator(true)
        phoneServiceRepository.deleteLandlineNumber(
                account.userAccountId,
                account.phoneServiceId,
                landlineNumber,
                object : PhoneServiceDataSource.GetDataCallback<Boolean> {
                    override fun onDataLoaded(result: Boolean) {
                        view?.setLoadingIndicator(false)
                        view?.onLandlineNumberDeleted()
                        // After a successful delete the list is refetched remotely, which shows
                        // the indicator again until the new list arrives.
                        fetchLandlineNumbers(account, true)
                    }

                    override fun onError(error: String?) {
                        view?.showMessage(error ?: "")
                        view?.setLoadingIndicator(false)
                    }

                })
    }
}
