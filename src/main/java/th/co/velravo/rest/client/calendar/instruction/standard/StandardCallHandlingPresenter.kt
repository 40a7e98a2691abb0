/*
 * Drives the default call-handling screen: it loads the account's default call handling and the
 * excuse phrase suggestions, and saves edits to the default instruction. Each load asks the
 * repository twice, once with the flag false and once with true, so the view can be filled more
 * than once per request. Only the call with true turns the swipe refresh indicator off. A save
 * updates the instruction and then reloads the phone service before the view hears of success. The
 * view is nullable, so every UI call is skipped when no view is attached.
 */
package th.co.velravo.rest.client.calendar.instruction.standard

import android.content.Context

import de.miverix.android.settings.utils.LocaleHelper

import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseRepository
import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseDataSource
import th.co.velravo.rest.client.calendar.instruction.data.IInstructionRepository
import th.co.velravo.rest.client.calendar.instruction.data.InstructionRepository
import th.co.velravo.rest.model.calendar.Excuse
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.useraccount.UserAccount

class StandardCallHandlingPresenter(val view: StandardCallHandlingFragment?,
                                    val context: Context,
                                    var account: UserAccount,
                                    private val instructionRepo: InstructionRepository,
                                    private val excusePhraseRepository: ExcusePhraseRepository,
                                    private val accountManager: AccountManager) : StandardCallHandlingContract.Presenter {



    /**
     * Registers this presenter and the current account on the view as soon as it is built, so the
     * view can call back without further setup.
     */
    init {
        view?.presenter = this
        view?.userAccount = account
    }

    /**
     * Later loads and saves read this property, so they use the new account. Results already
     * requested for the old account are still delivered.
     */
    override fun onAccountChanged(account: UserAccount) {
        this.account = account
    }

    override fun getDefaultInstruction() {

        getDefaultInstructionLocally(account)

        view?.setSwipeRefreshing(true)

        // The error fallback reads the account property when the error arrives, so after
        // onAccountChanged it loads the new account's data.
        accountManager.getDefaultCallHandling(account, true, object : AccountsDataSource.GetDataCallback<DefaultCallHandling> {
            override fun onDataLoaded(result: DefaultCallHandling) {
                view?.setSwipeRefreshing(false)
                view?.onDefaultCallHandlingLoaded(result)
            }

            override fun onError(error: String?) {
                view?.setSwipeRefreshing(false)
                getDefaultInstructionLocally(account)
            }
        })
    }

    override fun getExcusePhraseList() {
        val phoneServiceId = account.phoneServiceId
        // Excuses are requested in the language of the app's current locale, converted to the id
        // that the repository expects.
        val languageId = LocaleHelper.getLanguageId(LocaleHelper.getLanguage(context))

        //load excuse from local database

        view?.setSwipeRefreshing(true)

        // The first request, with the flag false, fills the suggestions but leaves the refresh
        // indicator on. Its errors are ignored.
        excusePhraseRepository.getExcusePhrase(account.userAccountId, phoneServiceId, languageId, false, object : ExcusePhraseDataSource.LoadExcusessCallback<Excuse> {
            override fun onExcusesLoaded(result: List<Excuse>) {
                view?.setExcuseSuggestionAdapter(result)
            }

            override fun onError(error: String?) {

            }
        })

        // The second request, with the flag true, replaces the suggestions again and is the only
        // one here that ends the refresh.
        excusePhraseRepository.getExcusePhrase(account.userAccountId, account.phoneServiceId, languageId, true, object :  ExcusePhraseDataSource.LoadExcusessCallback<Excuse> {
            override fun onExcusesLoaded(result: List<Excuse>) {

                view?.setSwipeRefreshing(false)

                //Load excuse from remote location
                view?.setExcuseSuggestionAdapter(result)
            }

            override fun onError(error: String?) {
                view?.setSwipeRefreshing(false)
            }
        })
    }

    /**
     * Starts both loads. Each one manages the shared swipe refresh indicator on its own.
     */
    override fun start() {

        getDefaultInstruction()
        getExcusePhraseList()
    }

    override fun updateDefaultInstruction(defaultCallHandling: DefaultCallHandling) {
        view?.setLoadingIndicator(true)
        instructionRepo.updateDefaultCallHandling(account.userAccountId, account.phoneServiceId, defaultCallHandling,
                object : IInstructionRepository.UpdateDataCallback {
            override fun onDataUpdated(result: PhoneService) {
                //Get a new Phone Service
                accountManager.getPhoneService(account, true, object : AccountsDataSource.GetDataCallback<PhoneService> {
                    override fun onDataLoaded(result: PhoneService) {
                        view?.setLoadingIndicator(false)
                        view?.onInstructionSaved()
                    }

                    override fun onError(error: String?) {
                        view?.setLoadingIndicator(false)
                        view?.onError(error)
                    }
                })
            }

            override fun onError(error: String) {
                view?.setLoadingIndicator(false)
                view?.onError(error)
            }

        })
    }


    /**
     * Unlike the remote path, a failure here goes straight to the view's error handler and has no
     * fallback.
     */
    private fun getDefaultInstructionLocally(userAccount: UserAccount){
        accountManager.getDefaultCallHandling(userAccount, false, object : AccountsDataSource.GetDataCallback<DefaultCallHandling> {
            override fun onDataLoaded(result: DefaultCallHandling) {
                view?.onDefaultCallHandlingLoaded(result)
            }
            override fun onError(error: String?) {
                view?.onError(error)
            }
        })
    }


}
