package th.co.velravo.rest.client.dashboard

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.advertisement.AdvertisementCallBack
import th.co.velravo.rest.client.advertisement.AdvertisementRepository
import th.co.velravo.rest.client.callstatistic.repositpry.CallStatisticRemoteDataSource
import th.co.velravo.rest.client.customer.CustomersRepository
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.document.DocumentsRepository
import th.co.velravo.rest.client.document.data.DocumentsDataSource
import th.co.velravo.rest.client.navigation.data.NavigationMenuRepository
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.client.onboarding.views.setupwizard.DayLeftCallback
import th.co.velravo.rest.model.advertisement.AllAdvertisement
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.plan.TariffPlan
import th.co.velravo.rest.model.customer.promo.PromoPackage
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Loads what the dashboard cards show: tariff and promo package of the customer, the call
 * statistic of the last month, the onboarding progress, the advertisements, the unread inbox
 * count and the days left of a trial; and selects the menu a card opens.
 */
class DashBoardPresenter(
    private val context: Context,
    private val navigationMenuRepository: NavigationMenuRepository,
    private val onboardingAssistantRepository: OnboardingAssistantRepository,
    private val documentsRepository: DocumentsRepository,
    private val customersRepository: CustomersRepository,
    private val advertisementRepository: AdvertisementRepository,
    private val callStatisticRemoteDataSource: CallStatisticRemoteDataSource,
    private var view: DashBoarContract.View?
) : DashBoarContract.Presenter {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var isFetchingInProgress = false
    private val requestFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")

    init {
        view?.presenter = this
    }

    override fun start() {}

    override fun getTariffPlan(isRemote: Boolean, account: UserAccount) {
        customersRepository.getTariffPlan(account, isRemote, object : CustomerDataSource.GetDataCallback<List<TariffPlan>> {
            override fun onDataLoaded(result: List<TariffPlan>) {
                // Each plan the customer can book comes with its id; its own plan is the one its record's tariff names (none for a trial).
                customersRepository.getCustomer(account.userAccountId, account.customerId, isRemote, object : CustomerDataSource.GetDataCallback<Customer> {
                    override fun onDataLoaded(customer: Customer) {
                        view?.onTariffLoaded(result.filter { it.name == customer.tariff })
                    }

                    override fun onError(error: String?) {
                        view?.showMessage(error ?: "")
                    }
                })
            }

            override fun onError(error: String?) {
                view?.showMessage(error ?: "")
            }
        })
    }

    override fun getPromoPackage(isRemote: Boolean, account: UserAccount) {
        customersRepository.getPromoPackage(account, isRemote, object : CustomerDataSource.GetDataCallback<PromoPackage> {
            override fun onDataLoaded(result: PromoPackage) {
                view?.onPromoPackageLoaded(result)
            }

            override fun onError(error: String?) {
                view?.onPromoPackageLoaded(null)
            }
        })
    }

    /**
     * The statistic of the month ending now; an empty or failed answer shows the no-statistic
     * card.
     */
    override fun getStatisticLoaded() {
        val endDate = LocalDateTime.now()
        val startDate = endDate.minusMonths(1)
        scope.launch {
            try {
                val callStatistic = callStatisticRemoteDataSource.getCallStatistic(
                    startDate.toString(requestFormat), endDate.toString(requestFormat))
                if (callStatistic.callsByTopCallScenarios.isEmpty() && callStatistic.callsByContactPersons.isEmpty()) {
                    view?.showNoCallStatistic(true, false)
                } else {
                    view?.showNoCallStatistic(false, false)
                    view?.onStatisticLoaded(callStatistic)
                }
            } catch (e: Exception) {
                view?.showNoCallStatistic(true, true)
            }
        }
    }

    override fun getDayLeft(account: UserAccount, callback: (Int) -> Unit) {
        Injection.provideAccountManager(context)
            .getAccountTimeframes(account, false, DayLeftCallback(callback))
    }

    override fun getTargetAbleAdvertisement() {
        scope.launch {
            try {
                advertisementRepository.getTargetAdvertisement(object : AdvertisementCallBack {
                    override fun onLoaded(ads: AllAdvertisement) {
                        view?.onAdvertisementLoaded(ads)
                    }

                    override fun onError(error: String) {
                        view?.onAdvertisementLoaded(null)
                    }
                })
            } catch (e: Exception) {
                view?.onAdvertisementLoaded(null)
            }
        }
    }

    override fun getOnBoarding(isRemote: Boolean, userAccount: UserAccount) {
        onboardingAssistantRepository.getOnboardingAssistant(isRemote, userAccount,
            object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {
                override fun onDataLoaded(value: OnboardingAssistant) {
                    view?.onOnBoardingDataLoaded(isRemote, false, value)
                }

                override fun onError(string: String) {
                    view?.shimmerControl(false)
                }
            })
    }

    override fun setIsFetchingInProgress(isFetching: Boolean) {
        isFetchingInProgress = isFetching
        view?.setIsRefreshing(isFetching)
    }

    override fun updateStatusModules(userAccount: UserAccount, modulesCompleted: List<Int>, moduleInComplete: List<Int>) {
        onboardingAssistantRepository.updateStatusModules(userAccount, modulesCompleted, moduleInComplete,
            object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {
                override fun onDataLoaded(value: OnboardingAssistant) {
                    view?.onOnBoardingDataLoaded(true, true, value)
                }

                override fun onError(string: String) {
                    view?.showMessage(string)
                }
            })
    }

    override fun setSelectedNavigationMenu(menuId: Int, callback: (NavigationMenu) -> Unit) {
        navigationMenuRepository.updateNavigationMenuSelection(menuId, callback)
    }

    /**
     * Sends the module states that changed on the device since the last load; without changes
     * the stored assistant is shown as it is.
     */
    override fun checkForSaveState(isRemote: Boolean, account: UserAccount) {
        onboardingAssistantRepository.checkForUpdateStatus(isRemote, account) { onboardingAssistant, modulesCompleted, moduleInComplete ->
            if (modulesCompleted.isEmpty() && moduleInComplete.isEmpty()) {
                view?.onOnBoardingDataLoaded(isRemote, true, onboardingAssistant)
            } else {
                updateStatusModules(account, modulesCompleted, moduleInComplete)
            }
        }
    }

    override fun getUnreadCount(isRemote: Boolean, userAccount: UserAccount) {
        documentsRepository.getUnreadDocumentSize(userAccount.userAccountId, userAccount.phoneServiceId,
            INBOX_FOLDER, isRemote, object : DocumentsDataSource.GetDataCallback<Int> {
                override fun onDataLoaded(result: Int) {
                    view?.onUnreadDocumentCountLoaded(result)
                }

                override fun onError(error: String?) {
                    view?.onUnreadDocumentCountLoaded(0)
                }
            })
    }

    companion object {
        const val INBOX_FOLDER = "INBOX"
    }
}
