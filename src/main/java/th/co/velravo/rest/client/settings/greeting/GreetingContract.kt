/*
 * Declares the two sides of the greeting screen: the View shows results, and the Presenter loads
 * and updates greeting data. Apart from the two replaced-text getters, Presenter methods return
 * nothing, so their results can reach the screen only through the View's callbacks.
 */
package th.co.velravo.rest.client.settings.greeting

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.phoneservice.PhoneService

/**
 * Interface defining the tasks that the [GreetingFragment] and the
 * [GreetingPresenter] need to perform.
 */
interface GreetingContract {
    /**
     * The presenter type is nullable, so a View may hold no presenter.
     */
    interface View : BaseView<Presenter?> {
        fun showMessage(message: String)
        fun setLoadingIndicator(active: Boolean)
        fun showSnackBar(messageId: Int)
        fun onPhoneServiceLoaded(phoneService: PhoneService)
        fun onGreetingTemplateLoaded(templates: List<String>)
        fun onCompanyNameLoaded(companyName: String)
    }

    interface Presenter : BasePresenter {
        /**
         * May return null as well as a map.
         */
        fun getReadReplacedTexts(): Map<String, String>?
        fun getWriteReplacedTexts(): Map<String, String>?
        fun getGreetingText(isRemote: Boolean)
        fun updateGreeting(greetingText: String)
        fun updatedOutSourceStatus(outSourceStatus: Boolean)
        fun getGreetingTemplates(languageId: Int)
        fun getCompanyName()
    }
}
