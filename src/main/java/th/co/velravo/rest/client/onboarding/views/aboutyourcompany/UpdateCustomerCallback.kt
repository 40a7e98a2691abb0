package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.model.customer.Customer

internal class UpdateCustomerCallback(
    private val fragment: AboutYourCompanyFragment,
    private val saveBtn: MaterialProgressButton,
    private val viewType: Int,
    private val position: Int) : (Customer)-> Unit {

    /**
     * Like UpdateCompanyInformationCallback, but stores the returned customer instead of company
     * information.
     */
    override fun invoke(it: Customer) {
        fragment.adapter?.customer = it
        saveBtn.hideLoading()
        fragment.adapter?.showCompleteBg(viewType) {
            // Requires a non-null adapter and models because of !!. The last step stays expanded,
            // since there is no next one.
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
