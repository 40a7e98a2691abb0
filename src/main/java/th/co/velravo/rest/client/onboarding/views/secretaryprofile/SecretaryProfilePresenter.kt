/*
 * Presenter for the secretary profile screen. Each public method starts an asynchronous request on
 * a repository or the account manager, toggles a loading indicator, then pushes the result or an
 * error message to the optional view. Saving a greeting or the default call handling chains a
 * remote reload of the phone service, so the view shows what the server now holds. The view is
 * null-safe throughout, so calls after it is gone do nothing.
 */
package th.co.velravo.rest.client.onboarding.views.secretaryprofile

import android.content.Context
import de.miverix.android.R
import de.miverix.android.answerings.repo.GreetingsDataSource
import de.miverix.android.answerings.repo.GreetingsRemoteDataSource
import de.miverix.android.settings.utils.LocaleHelper
import okhttp3.ResponseBody
import org.json.JSONObject
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseRepository
import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseDataSource
import th.co.velravo.rest.client.calendar.instruction.data.IInstructionRepository
import th.co.velravo.rest.client.calendar.instruction.data.InstructionRepository
import th.co.velravo.rest.client.customer.CustomersRepository
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.settings.language.UILanguageUtils
import th.co.velravo.rest.model.calendar.Excuse
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.useraccount.UserAccount

class SecretaryProfilePresenter(private val context: Context,
                                private val account: UserAccount,
                                private val accountManager: AccountManager,
                                private val repository: GreetingsRemoteDataSource,
                                private val customersRepository: CustomersRepository,
                                private val instructionRepo: InstructionRepository,
                                private val excusePhraseRepository: ExcusePhraseRepository,
                                private val view: SecretaryProfileContract.View?) : SecretaryProfileContract.Presenter {
    companion object {
        private const val MAX_RETRY_FAILED_LIMIT: Int = 3
    }

    /**
     * The getters return these same mutable instances, so entries one caller adds are seen by
     * later callers.
     */
    private var readReplacedTextMap: MutableMap<String, String> = mutableMapOf()
    private var writeReplacedTextMap: MutableMap<String, String> = mutableMapOf()

    init {
        // Registers itself on the view at construction, so the view has its presenter before any
        // request starts.
        view?.presenter = this
    }

    /**
     * Loads the phone service for the presenter's own account. The greeting indicator is shown and
     * hidden only for remote loads, so a local read leaves it untouched.
     */
    override fun getSecretaryProfiles(userAccount: UserAccount, isRemote: Boolean) {
        if (isRemote) {
            view?.setLoadingGreetingIndicator(true)
        }
        accountManager.getPhoneService(this.account, isRemote, object : AccountsDataSource.GetDataCallback<PhoneService> {
            override fun onDataLoaded(result: PhoneService) {
                if (isRemote) {
                    view?.setLoadingGreetingIndicator(false)
                }

                // Update greeting text
                view?.onGreetingTextLoaded(result.greeting ?: "")

                // Update default instruction text
                result.defaultCallHandling?.let { defaultInstruction ->
                    view?.onDefaultCallHandlingLoaded(defaultInstruction)
                }

            }

            override fun onError(error: String?) {
                if (isRemote) {
                    view?.setLoadingGreetingIndicator(false)
                }
                // A null error only clears the indicator and shows no message.
                error?.let { view?.showMessage(it) }
            }
        })
    }

    override fun getGreetingTemplates(languageId: Int) {
        // The language comes from the context's locale and is turned into an id with
        // UILanguageUtils, not from the languageId argument.
        val language: String = LocaleHelper.getLanguage(context)
        val newLanguageId = UILanguageUtils.getLanguageId(language)

        view?.setLoadingGreetingIndicator(true)
        // Templates are requested only after the phone service load succeeds. A failure here ends
        // the call with the indicator cleared.
        accountManager.getPhoneService(this.account, false, object : AccountsDataSource.GetDataCallback<PhoneService> {
            override fun onDataLoaded(result: PhoneService) {
                repository.getGreetingTemplates(account.userAccountId, newLanguageId, account.brandId, object : GreetingsDataSource.GreetingsLoadedCallback {
                    override fun onLoaded(greetings: ResponseBody) {
                        val templates: MutableList<String> = mutableListOf()
                        // The body is read as one JSON object, and only its values are kept, in
                        // key iteration order. For example, {"a":"Hi","b":"Hello"} gives
                        // ["Hi","Hello"].
                        val json = JSONObject(greetings.string())
                        val keys: Iterator<String> = json.keys()
                        while (keys.hasNext()) {
                            val keyValue = keys.next()
                            templates.add(json.getString(keyValue))
                        }
                        view?.onGreetingTemplateLoaded(templates)
                        view?.setLoadingGreetingIndicator(false)
                    }

                    override fun onError(error: String?) {
                        view?.setLoadingGreetingIndicator(false)
                        error?.let { view?.showMessage(it) }
                    }
                })
            }

            override fun onError(error: String?) {
                view?.setLoadingGreetingIndicator(false)
                error?.let { view?.showMessage(it) }
            }
        })

    }

    /**
     * Saves the text for the presenter's account. On success it shows the returned greeting and a
     * snackbar, then reloads remotely. The reload's own indicator handling turns off the indicator
     * set here.
     */
    override fun updateGreeting(userAccount: UserAccount, greetingText: String) {
        view?.setLoadingGreetingIndicator(true)
        repository.updateGreetingsText(this.account.userAccountId, this.account.phoneServiceId, greetingText, object : GreetingsDataSource.UpdateGreetingsCallback {
            override fun onUpdated(phoneService: PhoneService) {
                view?.onGreetingTextLoaded(phoneService.greeting ?: "")
                view?.showSnackBar(R.string.greeting_text_updated)
                getSecretaryProfiles(userAccount, true)
            }

            override fun onError(error: String?) {
                view?.setLoadingGreetingIndicator(false)
                error?.let { view?.showMessage(it) }
            }
        })
    }

    /**
     * The narrower MutableMap return type lets callers edit the stored map directly.
     */
    override fun getReadReplacedTexts(): MutableMap<String, String> {
        return readReplacedTextMap
    }

    override fun getWriteReplacedTexts(): MutableMap<String, String> {
        return writeReplacedTextMap
    }

    override fun getExcusePhrase(userAccount: UserAccount, isRemote: Boolean) {
        val lang = LocaleHelper.getLanguage(context)
        // Unlike getGreetingTemplates, the id here comes from LocaleHelper.getLanguageId.
        val languageId = LocaleHelper.getLanguageId(lang)
        // The swipe indicator is shown for both local and remote loads.
        view?.setSwipeRefreshing(true)
        excusePhraseRepository.getExcusePhrase(this.account.userAccountId, this.account.phoneServiceId, languageId, isRemote, object : ExcusePhraseDataSource.LoadExcusessCallback<Excuse> {
            override fun onExcusesLoaded(result: List<Excuse>) {
                view?.setSwipeRefreshing(false)
                view?.setExcuseSuggestionAdapter(result)
            }

            override fun onError(error: String?) {
                view?.setSwipeRefreshing(false)
                error?.let { view?.showMessage(it) }
            }
        })
    }

    override fun getCompanyName(userAccount: UserAccount, isRemote: Boolean) {
        customersRepository.getCustomer(this.account.userAccountId, this.account.customerId, isRemote, object : CustomerDataSource.GetDataCallback<Customer> {
            override fun onDataLoaded(result: Customer) {
                // A missing contract address or company name gives "", so the view always gets a
                // string.
                val companyName: String = result.contractAddress?.companyName?.let {
                    if (it.isNotEmpty()) {
                        it
                    } else {
                        ""
                    }
                } ?: ""
                view?.onCompanyNameLoaded(companyName)
            }

            override fun onError(error: String?) {
                // On failure the view gets an empty name and no message.
                view?.onCompanyNameLoaded("")
            }
        })
    }

    /**
     * The parameter named account shadows the property, so this update and the reload use the
     * passed account, unlike the other methods.
     */
    override fun updateDefaultInstruction(account: UserAccount, defaultCallHandling: DefaultCallHandling) {
        view?.setSwipeRefreshing(true)
        instructionRepo.updateDefaultCallHandling(account.userAccountId, account.phoneServiceId, defaultCallHandling, object : IInstructionRepository.UpdateDataCallback {
            override fun onDataUpdated(result: PhoneService) {
                // After the update succeeds, the phone service is fetched remotely. The view then
                // gets the call handling from that fetch, since this inner result shadows the
                // update's result.
                accountManager.getPhoneService(account, true, object : AccountsDataSource.GetDataCallback<PhoneService> {
                    override fun onDataLoaded(result: PhoneService) {
                        view?.setSwipeRefreshing(false)

                        result.defaultCallHandling?.let { defaultInstruction ->
                            view?.onDefaultCallHandlingLoaded(defaultInstruction)
                        }
                        // The success snackbar appears only after the reload succeeds. If the
                        // reload fails, the error message is shown even though the update went
                        // through.
                        view?.showSnackBar(R.string.default_instruction_update_success)
                    }

                    override fun onError(error: String?) {
                        view?.setSwipeRefreshing(false)
                        error?.let { view?.showMessage(it) }
                    }
                })
            }

            override fun onError(error: String) {
                view?.setSwipeRefreshing(false)
                error?.let { view?.showMessage(it) }
            }
        })
    }


    /**
     * Nothing loads on start. The view must call the load methods itself.
     */
    override fun start() {
    }
}
