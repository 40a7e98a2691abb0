/*
 * Presenter for a navigation drawer that loads visible features, onboarding data, secretary
 * numbers and menu items through three repositories. Results go either to caller-supplied lambdas
 * or to the attached view. Creating it registers it as the view's presenter. A shared
 * isFetchingInProgress flag gates the two feature fetches, and their callbacks and the onboarding
 * callbacks clear it. Load errors are turned into empty lists or ignored rather than passed on.
 */
package th.co.velravo.rest.client.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.navigation.data.NavigationMenuRepository
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.client.settings.secretary.numbers.data.SecretaryPhoneNumberDataSource
import th.co.velravo.rest.client.settings.secretary.numbers.data.SecretaryPhoneNumberRepository
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.UserFeature
import th.co.velravo.rest.model.useraccount.VisibleFeature

class NavigationDrawerPresenter(
    private val onboardingAssistantRepository: OnboardingAssistantRepository,
    private val navigationMenuRepository: NavigationMenuRepository,
    private var view: NavigationDrawerContract.View?,
    private val secretaryRepository: SecretaryPhoneNumberRepository
) : ViewModel(), NavigationDrawerContract.Presenter {

    /**
     * While true, both feature fetches return at once without ever calling the caller's lambda.
     */
    private var isFetchingInProgress: Boolean = false
    /**
     * Set true once either feature fetch finishes, whether it succeeded or failed.
     */
    private var isFirstLoaded = false

    /**
     * Reading this before getNavigationMenuLiveData has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAllNavigationMenus: LiveData<List<NavigationMenu>>

    init {
        // The view is nullable, so a presenter built with no view skips this registration.
        view?.presenter = this
    }

    override fun getVisibleFeatures(isRemote: Boolean, userAccountId: Int, callback: (List<VisibleFeature>) -> Unit) {
        // On this early return the callback is never invoked, so callers must not wait on it.
        if (isFetchingInProgress) return
        navigationMenuRepository.getVisibleFeatures(userAccountId, isRemote, object : NavigationMenuDataSource.LoadDataListCallback<VisibleFeature> {
            override fun onDataListLoaded(result: List<VisibleFeature>) {
                isFirstLoaded = true
                isFetchingInProgress = false
                callback(result)
            }

            override fun onError(error: String) {
                isFirstLoaded = true
                isFetchingInProgress = false
                // The error text is dropped, so the caller cannot tell a failure from an account
                // with no features.
                callback(emptyList())
            }
        })
    }

    override fun getVisibleFeaturesWithMaxAllow(
        isRemote: Boolean,
        userAccountId: Int,
        callback: (List<UserFeature>) -> Unit
    ) {
        // Uses the same guard as getVisibleFeatures, so a fetch in progress blocks both methods.
        if (isFetchingInProgress) return
        navigationMenuRepository.getVisibleFeaturesWithMaxAllow(
            userAccountId,
            isRemote,
            object : NavigationMenuDataSource.LoadDataListCallback<UserFeature> {
                override fun onDataListLoaded(result: List<UserFeature>) {
                    isFirstLoaded = true
                    isFetchingInProgress = false
                    callback(result)
                }

                override fun onError(error: String) {
                    isFirstLoaded = true
                    isFetchingInProgress = false
                    callback(emptyList())
                }
            }
        )
    }

    override fun getOnBoarding(isRemote: Boolean, userAccount: UserAccount) {
        onboardingAssistantRepository.getOnboardingAssistant(isRemote, userAccount, object :
            OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {
            override fun onDataLoaded(value: OnboardingAssistant) {
                view?.onOnBoardingDataLoaded(isRemote, true, value)
                // Only a remote success clears the flag; a local success leaves it unchanged,
                // while onError clears it in either mode.
                if(isRemote)isFetchingInProgress = false
            }

            override fun onError(string: String) {
                isFetchingInProgress = false
            }
        })
    }

    override fun getSecretaryNumbers(isRemote: Boolean, account: UserAccount){
        secretaryRepository.getSecretaryPhoneNumbers(account, isRemote, object :
            SecretaryPhoneNumberDataSource.LoadDataListCallback<SecretaryPhoneNumber>{
            override fun onDataListLoaded(result: List<SecretaryPhoneNumber>) {
                // Match is exact and case-sensitive: of entries typed "CALLCENTER" and
                // "callcenter", only the first is kept; survivors are ordered by number ascending.
                val numbers = result.filter { secNumber ->
                    secNumber.type == "CALLCENTER"
                }.sortedBy { it.number }

                view?.onSecretaryNumbersLoaded(numbers)
            }

            // Errors are swallowed, so the view is not notified and keeps whatever numbers it
            // showed before.
            override fun onError(error: String) {
            }
        })
    }

    override fun getNavigationMenuLiveData(): LiveData<List<NavigationMenu>> {
        // Each call replaces the stored reference with the repository's current LiveData.
        mAllNavigationMenus = navigationMenuRepository.getNavigationMenusLiveData()
        return mAllNavigationMenus
    }

    override fun getNavigationMenu(callback: (List<NavigationMenu>) -> Unit) {
        navigationMenuRepository.getNavigationMenuItems(object : NavigationMenuDataSource.LoadDataListCallback<NavigationMenu> {
            override fun onDataListLoaded(result: List<NavigationMenu>) {
                callback(result)
            }

            override fun onError(error: String) {
                // A failed load reaches the caller as an empty menu.
                callback(emptyList())
            }
        })
    }

    override fun onNavigationItemSelected(item: NavigationMenu, callback: (NavigationMenu) -> Unit) {
        // Only the id is sent; the repository's updated item is forwarded to the callback
        // unchanged.
        navigationMenuRepository.updateNavigationMenuSelection(item.id) {
            callback(it)
        }
    }

    override fun onExpansionItemSelected(item: NavigationMenu, callback: (NavigationMenu) -> Unit) {
        // Unlike selection, the whole item is passed to the repository.
        navigationMenuRepository.updateNavigationMenuExpansion(item) {
            callback(it)
        }
    }

    override fun start() {

    }
}
