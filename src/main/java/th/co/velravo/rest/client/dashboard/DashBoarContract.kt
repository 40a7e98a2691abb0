/*
 * MVP contract for the dashboard screen. Presenter methods all return Unit, so their results reach
 * the screen through View methods, or through lambdas for getDayLeft and
 * setSelectedNavigationMenu. The View covers tariff plans, promo packages, call statistics,
 * onboarding progress, advertisements, unread document counts, refresh and shimmer state, and
 * messages. The Presenter's isRemote flags are passed to its load methods, and
 * onOnBoardingDataLoaded reports the flag back with the data.
 */
package th.co.velravo.rest.client.dashboard

import th.co.velravo.rest.client.callstatistic.model.CallStatistic
import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.model.advertisement.AllAdvertisement
import th.co.velravo.rest.model.customer.plan.TariffPlan
import th.co.velravo.rest.model.customer.promo.PromoPackage
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.useraccount.UserAccount

interface DashBoarContract {
    interface View : BaseView<Presenter?> {
        fun onTariffLoaded(result: List<TariffPlan>)

        /**
         * The package is nullable, so the view must handle a missing promo.
         */
        fun onPromoPackageLoaded(promoPackage: PromoPackage?)

        fun setIsRefreshing(isRefreshing: Boolean)

        fun shimmerControl(isOn: Boolean)

        /**
         * Takes two independent flags: whether to show the no-statistics state and the error flag.
         */
        fun showNoCallStatistic(isShow: Boolean, error: Boolean)

        fun onStatisticLoaded(callStatistic: CallStatistic)

        /**
         * Echoes isRemote and isCheck alongside the data, so the view knows which kind of load
         * produced it.
         */
        fun onOnBoardingDataLoaded(
            isRemote: Boolean,
            isCheck: Boolean,
            onboardingAssistant: OnboardingAssistant
        )

        fun showMessage(message: String)

        /**
         * May be null, and the view must cope with no advertisement.
         */
        fun onAdvertisementLoaded(targetAdvertisementModel: AllAdvertisement?)

        fun onUnreadDocumentCountLoaded(count: Int)
    }

    interface Presenter : BasePresenter {
        fun getTariffPlan(
            isRemote: Boolean,
            account: UserAccount
        )

        fun getStatisticLoaded()

        /**
         * The day count is delivered to the lambda rather than through a View method.
         */
        fun getDayLeft(account: UserAccount, callback: (Int) -> Unit)

        fun getTargetAbleAdvertisement()

        fun getPromoPackage(
            isRemote: Boolean,
            account: UserAccount
        )

        fun getOnBoarding(
            isRemote: Boolean,
            userAccount: UserAccount
        )

        /**
         * Lets callers mark an ongoing fetch, separate from the View's setIsRefreshing.
         */
        fun setIsFetchingInProgress(isFetching: Boolean)

        /**
         * Takes completed and incomplete module ids as separate lists.
         */
        fun updateStatusModules(
            userAccount: UserAccount,
            modulesCompleted: List<Int>,
            moduleInComplete: List<Int>
        )

        /**
         * The resolved NavigationMenu goes to the callback, a type matched by the
         * NavigationListener classes in this package.
         */
        fun setSelectedNavigationMenu(menuId: Int, callback: (NavigationMenu) -> Unit)

        fun checkForSaveState(
            isRemote: Boolean,
            account: UserAccount
        )

        /**
         * Unread results surface through onUnreadDocumentCountLoaded on the View.
         */
        fun getUnreadCount(isRemote: Boolean, userAccount: UserAccount)


    }
}
