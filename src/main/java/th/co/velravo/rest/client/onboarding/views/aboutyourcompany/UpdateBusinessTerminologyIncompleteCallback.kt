/*
 * Handles saved company information for the business terminology step: stores it in the adapter,
 * ends the button's loading, then after the completion background opens a step and runs the
 * fragment's incomplete-terminology update.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.model.onboarding.CompanyInformation

internal class UpdateBusinessTerminologyIncompleteCallback(
    private val fragment: AboutYourCompanyFragment,
    private val saveBtn: MaterialProgressButton,
    private val viewType: Int,
    private val position: Int) : (CompanyInformation)-> Unit {

    override fun invoke(it: CompanyInformation) {
        fragment.adapter?.companyInformation = it
        saveBtn.hideLoading()
        fragment.adapter?.showCompleteBg(viewType) {
            // With 3 models, positions 0 and 1 expand steps 1 and 2, while position 2, the last,
            // expands itself again.
            if(position != fragment.adapter?.models?.size!! - 1) {
                fragment.expandStep(position+1)
            } else {
                fragment.expandStep(fragment.adapter?.models?.size!!-1)
            }

            fragment.updateBusinessTerminologyIncomplete()
        }
    }

}
