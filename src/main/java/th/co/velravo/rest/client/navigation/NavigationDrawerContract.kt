/*
 * Pairs a drawer view with its presenter. The presenter loads onboarding data, secretary numbers,
 * menu entries and feature lists for an account. Some results come back through the view's
 * methods, others through caller-supplied lambdas or LiveData.
 */
package th.co.velravo.rest.client.navigation

import androidx.lifecycle.LiveData

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.UserFeature
import th.co.velravo.rest.model.useraccount.VisibleFeature

interface NavigationDrawerContract {

    interface View : BaseView<Presenter?> {

        /**
         * Receives onboarding data along with the remote and check flags; the assistant may be
         * null.
         */
        fun onOnBoardingDataLoaded(isRemote: Boolean,
                                   isCheck: Boolean,
                                   onBoardingAssistant: OnboardingAssistant?)

        /**
         * Receives secretary numbers for the drawer; the list may be null.
         */
        fun onSecretaryNumbersLoaded(secretaryNumbers: List<SecretaryPhoneNumber>?)

    }

    interface Presenter : BasePresenter {

        fun getOnBoarding(isRemote: Boolean, userAccount: UserAccount)

        fun getSecretaryNumbers(isRemote: Boolean, account: UserAccount)

        fun getNavigationMenu(callback: (menu: List<NavigationMenu>) -> Unit)

        /**
         * Both feature queries take a numeric account id rather than a UserAccount, and answer
         * through the callback instead of the view.
         */
        fun getVisibleFeatures(isRemote: Boolean, userAccountId: Int, callback: (features: List<VisibleFeature>) -> Unit)

        fun getVisibleFeaturesWithMaxAllow(isRemote: Boolean, userAccountId: Int, callback: (features: List<UserFeature>) -> Unit)

        fun onNavigationItemSelected(item: NavigationMenu, callback: (item: NavigationMenu) -> Unit)

        fun onExpansionItemSelected(item: NavigationMenu, callback: (item: NavigationMenu) -> Unit)

        /**
         * Offers an observable menu list alongside the one-shot callback of getNavigationMenu.
         */
        fun getNavigationMenuLiveData(): LiveData<List<NavigationMenu>>

    }
}
