/*
 * Takes company information returned by a request and uses its logo id to send the chosen file to
 * the presenter's updateLogo, with NewLogoCompletedCallback handling the reply.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import android.util.Log
import java.io.File
import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.model.onboarding.CompanyInformation

class UpdateCompanyLogoCallback(
    private val fragment: AboutYourCompanyFragment,
    private val file: File,
    private val saveBtn: MaterialProgressButton,
    private val viewType: Int,
    private val position: Int
) : Function1<CompanyInformation?, Unit> {
    override fun invoke(response: CompanyInformation?) {
        Log.d("Logo", "id: ${response?.logo?.id}")
        //Upload the logo only when the company already has a logo id
        val logoId = response?.logo?.id
        // With a null response or logo id nothing runs, so the save button's loading is not hidden
        // here.
        if (logoId != null) {
            fragment.presenter?.updateLogo(
                fragment.account,
                logoId,
                file,
                NewLogoCompletedCallback(fragment, saveBtn, viewType, position)
            )
        }

    }
}
