/*
 * Defines the two sides of the secretary profile screen. The presenter loads and saves greeting
 * text, greeting templates, excuse phrases, company name and the default call handling. It hands
 * each result back through the View's callbacks and loading-indicator setters. The View holds a
 * nullable reference to its Presenter through BaseView.
 */
package th.co.velravo.rest.client.onboarding.views.secretaryprofile

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.calendar.Excuse
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.useraccount.UserAccount

interface SecretaryProfileContract {
    /**
     * Each callback is a push from the presenter. The view shows whatever it receives and doesn't
     * fetch data itself.
     */
    interface View : BaseView<Presenter?> {
        fun setLoadingGreetingIndicator(active: Boolean)
        fun showSnackBar(messageId: Int)
        fun showMessage(message: String)
        fun setSwipeRefreshing(active: Boolean)
        fun setExcuseSuggestionAdapter(messageList: List<Excuse>)
        /**
         * Called for both loaded and updated greetings, so this also refreshes the view after a
         * save.
         */
        fun onGreetingTextLoaded(greetingText: String)
        fun onGreetingTemplateLoaded(templates: List<String>)
        fun onCompanyNameLoaded(companyName: String)
        fun onDefaultCallHandlingLoaded(defaultCallHandling: DefaultCallHandling)
    }

    interface Presenter : BasePresenter {
        fun getSecretaryProfiles(userAccount: UserAccount, isRemote: Boolean)
        fun getGreetingTemplates(languageId: Int)
        fun updateGreeting(userAccount: UserAccount, greetingText: String)
        /**
         * Both getters expose a map from one string to its replacement.
         */
        fun getReadReplacedTexts(): Map<String, String>
        fun getWriteReplacedTexts(): Map<String, String>
        fun getExcusePhrase(userAccount: UserAccount, isRemote: Boolean)
        fun getCompanyName(userAccount: UserAccount, isRemote: Boolean)
        fun updateDefaultInstruction(userAccount: UserAccount, defaultCallHandling: DefaultCallHandling)
    }
}
