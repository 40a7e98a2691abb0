/*
 * Action listener that ignores every save-state update, for callers needing no reaction.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

class BusinessTerminologyNoOpListener : BusinessTerminologyAdapter.BusinessTerminologyActionListener {
    override fun setSaveState(saveState: Boolean) { }
}
