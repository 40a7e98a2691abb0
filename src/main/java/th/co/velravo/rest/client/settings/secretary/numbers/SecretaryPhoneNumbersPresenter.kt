/*
 * Loads secretary numbers from SecretaryPhoneNumberRepository for the view and forwards tag
 * additions and removals. After each successful change it reloads from remote. It binds itself as
 * the view's presenter on construction. isFirstLoaded decides whether a load also goes to remote,
 * and start resets it to false.
 */
package th.co.velravo.rest.client.settings.secretary.numbers

import android.content.Context
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.settings.secretary.numbers.data.SecretaryPhoneNumberDataSource
import th.co.velravo.rest.client.settings.secretary.numbers.data.SecretaryPhoneNumberRepository
import th.co.velravo.rest.model.secretary.PhoneNumberTag
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import th.co.velravo.rest.model.useraccount.UserAccount

class SecretaryPhoneNumbersPresenter(
  private val view: SecretaryPhoneNumbersContract.View?,
  private val context: Context,
  private val accountManager: AccountManager,
  private val secretaryRepository: SecretaryPhoneNumberRepository
) : SecretaryPhoneNumbersContract.Presenter {

  private var isFirstLoaded = false

  init {
    view?.presenter = this
  }

  override fun start() {
    isFirstLoaded = false
  }

  /**
   * While isFirstLoaded is false, two fetches run: first remote, with the loading indicator, then
   * local. Once it is true, only the local fetch runs.
   */
  override fun getSecretaryNumbers(account: UserAccount) {
    if (!isFirstLoaded) {
      fetchSecretaryNumbers(account, true)
    }
    fetchSecretaryNumbers(account, false)
  }

  private fun fetchSecretaryNumbers(account: UserAccount, isRemote: Boolean) {
    // Only remote fetches show the indicator, and only they hide it on success. onError hides it
    // in either case and shows the error text.
    if (isRemote) {
      view?.showLoadingIndicator(true)
    }
    secretaryRepository.getSecretaryPhoneNumbers(account,
      isRemote,
      object : SecretaryPhoneNumberDataSource.LoadDataListCallback<SecretaryPhoneNumber> {
        override fun onError(error: String) {
          view?.showLoadingIndicator(false)
          view?.showMessage(error)
        }

        override fun onDataListLoaded(data: List<SecretaryPhoneNumber>) {
          // Keeps only entries whose type is exactly "CALLCENTER" and sorts them by number before
          // handing them to the view.
          data.filter {
            it.type == "CALLCENTER"
          }.sortedBy {
            it.number
          }.also {
            view?.onSecretaryNumbersLoaded(it)
          }
          if (isRemote) {
            view?.showLoadingIndicator(false)
          }
        }
      })
  }

  override fun addTagToSecretaryNumber(account: UserAccount, number: String, name: String) {
    secretaryRepository.addTagToSecretaryNumber(
        account,
        number,
        name
      ) { success ->
        if (success) {
          view?.onTagAdded()
          fetchSecretaryNumbers(account, true)
        }
      }
  }

  override fun removeTagFromSecretaryNumber(
    account: UserAccount,
    number: String,
    tag: PhoneNumberTag
  ) {
    secretaryRepository.removeTagFromSecretaryNumber(account, number, tag) { success ->
      if (success) {
        view?.onTagDeleted()
        fetchSecretaryNumbers(account, true)
      }
    }
  }
}
