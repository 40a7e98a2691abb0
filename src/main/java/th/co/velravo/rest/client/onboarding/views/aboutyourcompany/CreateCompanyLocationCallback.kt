/*
 * Finishes a company location save: stops the button's loading, then after the adapter's
 * completion background runs, marks matching steps done and refreshes module status.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import th.co.velravo.rest.client.customclass.MaterialProgressButton

internal class CreateCompanyLocationCallback(
    private val saveBtn: MaterialProgressButton,
    private val fragment: AboutYourCompanyFragment,
    private val viewType: Int) : ()-> Unit {

    override fun invoke() {
        saveBtn.hideLoading()
        fragment.adapter?.showCompleteBg(viewType) {
            fragment.adapter?.models?.forEach { if (it.viewType == viewType) it.isDone = true }
            fragment.updateStatusModule(viewType)
        }
    }

}
