/*
 * Drives the greeting settings screen by starting asynchronous requests through the account
 * manager, the greetings remote source and the customers repository, and passing results, errors
 * and loading state to an optional view through anonymous callbacks. Every view call is a safe
 * call, so with a null view the requests still run but nothing is shown. Each request takes its
 * ids from the account given to the constructor.
 */
package th.co.velravo.rest.client.settings.greeting

import android.content.Context
import de.miverix.android.R
import de.miverix.android.answerings.repo.GreetingsDataSource
import de.miverix.android.answerings.repo.GreetingsRemoteDataSource
import okhttp3.ResponseBody
import org.json.JSONObject
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.customer.CustomersRepository
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.useraccount.UserAccount

class GreetingPresenter(
    private val context: Context,
    private val account: UserAccount,
    private val accountManager: AccountManager,
    private val repository: GreetingsRemoteDataSource,
    private val customersRepository: CustomersRepository,
    private val view: GreetingContract.View?
) : GreetingContract.Presenter {

    private var readReplacedTextMap: Map<String, String> = mutableMapOf()
    private var writeReplacedTextMap: Map<String, String> = mutableMapOf()

    init {
        // Registers this presenter on the view before any other call, so the view can call back
        // into it.
        view?.presenter = this
    }


    override fun start() {
    }

    /**
     * Only remote fetches drive the loading indicator, so a local reload runs without one.
     */
    override fun getGreetingText(isRemote: Boolean) {
        if (isRemote) view?.setLoadingIndicator(true)
        accountManager.getPhoneService(
            account,
            isRemote,
            object : AccountsDataSource.GetDataCallback<PhoneService> {
                override fun onDataLoaded(result: PhoneService) {
                    if (isRemote) view?.setLoadingIndicator(false)
                    view?.onPhoneServiceLoaded(result)
                }

                override fun onError(error: String?) {
                    if (isRemote) {
                        view?.setLoadingIndicator(false)
                        // A failed remote fetch falls back to one local fetch. That call passes
                        // false, so a local failure shows its message and stops: a remote error
                        // followed by a local error gives two messages and no further retry.
                        getGreetingText(false)
                    }
                    error?.let { view?.showMessage(it) }
                }
            }
        )
    }

    override fun getCompanyName() {
        customersRepository.getCustomer(
            account.userAccountId, account.customerId, true,
            object : CustomerDataSource.GetDataCallback<Customer> {
                override fun onDataLoaded(result: Customer) {
                    // The view gets an empty string when the contract address is missing or its
                    // company name is null or empty.
                    val companyName = if (result.contractAddress != null
                        && !result.contractAddress?.companyName.isNullOrEmpty()
                    ) result.contractAddress?.companyName ?: "" else ""
                    view?.onCompanyNameLoaded(companyName)
                }

                override fun onError(error: String?) {
                    // Errors also report an empty name, so the view is told a name on both paths.
                    view?.onCompanyNameLoaded("")
                    error?.let { view?.showMessage(it) }
                }
            })
    }

    /**
     * Chains two requests: a local phone service lookup, then, only if that succeeds, the template
     * request for the given language and the account's brand. A failure at either step hides the
     * indicator and shows the message.
     */
    override fun getGreetingTemplates(languageId: Int) {
        view?.setLoadingIndicator(true)
        accountManager.getPhoneService(
            account,
            false,
            object : AccountsDataSource.GetDataCallback<PhoneService> {
                override fun onDataLoaded(result: PhoneService) {
                    repository.getGreetingTemplates(
                        account.userAccountId, languageId, account.brandId,
                        object : GreetingsDataSource.GreetingsLoadedCallback {
                            override fun onLoaded(greetings: ResponseBody) {
                                val greetingList = mutableListOf<String>()
                                // An OkHttp body can be read only once, so it is read into a
                                // string here.
                                val jsonObject = JSONObject(greetings.string())
                                val iterator: Iterator<String> = jsonObject.keys()
                                // Each top-level value becomes one template and the keys are
                                // dropped: {"a":"Hello","b":"Hi"} gives [Hello, Hi], in the order
                                // the keys iterate.
                                while (iterator.hasNext()) {
                                    val key = iterator.next()
                                    val value = jsonObject.getString(key)
                                    greetingList.add(value)
                                }
                                view?.onGreetingTemplateLoaded(greetingList)
                                view?.setLoadingIndicator(false)
                            }

                            override fun onError(error: String?) {
                                view?.setLoadingIndicator(false)
                                error?.let { view?.showMessage(it) }
                            }

                        })
                }

                override fun onError(error: String?) {
                    view?.setLoadingIndicator(false)
                    error?.let { view?.showMessage(it) }
                }
            }
        )
    }

    /**
     * On success the indicator is not hidden here. The reload in getGreetingText(true) turns it on
     * again and hides it when that reload answers.
     */
    override fun updateGreeting(greetingText: String) {
        view?.setLoadingIndicator(true)
        repository.updateGreetingsText(
            account.userAccountId,
            account.phoneServiceId,
            greetingText, object : GreetingsDataSource.UpdateGreetingsCallback {
                override fun onUpdated(phoneService: PhoneService) {
                    view?.onPhoneServiceLoaded(phoneService)
                    view?.showSnackBar(R.string.greeting_text_updated)
                    // Reloading from remote after showing the returned phone service leaves the
                    // view with the server's state, or with the local copy if the reload fails.
                    getGreetingText(true)
                }

                override fun onError(error: String?) {
                    view?.setLoadingIndicator(false)
                    error?.let { view?.showMessage(it) }
                }
            }
        )
    }

    override fun getReadReplacedTexts(): Map<String, String> {
        return readReplacedTextMap
    }

    override fun getWriteReplacedTexts(): Map<String, String> {
        return writeReplacedTextMap
    }

    /**
     * After the flag is stored, the indicator is hidden first and the phone service is then
     * reloaded from remote. That reload shows no indicator, and only its errors reach the view.
     */
    override fun updatedOutSourceStatus(outSourceStatus: Boolean) {
        view?.setLoadingIndicator(true)
        repository.updateOutsourceStatus(
            account.userAccountId, account.phoneServiceId, outSourceStatus,
            object : GreetingsDataSource.UpdateGreetingsCallback {
                override fun onUpdated(phoneService: PhoneService) {
                    view?.showSnackBar(R.string.update_scenarios)
                    view?.setLoadingIndicator(false)
                    accountManager.getPhoneService(account, true, object :
                        AccountsDataSource.GetDataCallback<PhoneService> {
                        override fun onDataLoaded(result: PhoneService) {
                        }

                        override fun onError(error: String?) {
                            error?.let { view?.showMessage(it) }
                        }
                    })
                }

                override fun onError(error: String?) {
                    view?.setLoadingIndicator(false)
                    error?.let { view?.showMessage(it) }
                }
            })
    }
}
