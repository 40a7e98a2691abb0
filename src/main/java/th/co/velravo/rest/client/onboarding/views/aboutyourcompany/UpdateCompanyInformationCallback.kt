/*
 * Finishes a company information save: stores the returned information in the adapter, ends the
 * button's loading, then after the completion background expands a step, marks models of this view
 * type done and updates module status.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.model.onboarding.CompanyInformation

internal class UpdateCompanyInformationCallback(
    private val fragment: AboutYourCompanyFragment,
    private val saveBtn: MaterialProgressButton,
    private val viewType: Int,
    private val position: Int) : (CompanyInformation)-> Unit {

    override fun invoke(it: CompanyInformation) {
        fragment.adapter?.companyInformation = it
        saveBtn.hideLoading()
        fragment.adapter?.showCompleteBg(viewType) {
            // The next step is position + 1, so with 4 models position 3 expands step 3 again.
            if(position != fragment.adapter?.models?.size!! - 1) {
                fragment.expandStep(position+1)
            } else {
                fragment.expandStep(fragment.adapter?.models?.size!!-1)
            }
            fragment.adapter?.models?.forEach { if (it.viewType == viewType) it.isDone = true }
            fragment.updateStatusModule(viewType)
        }
    }

}
