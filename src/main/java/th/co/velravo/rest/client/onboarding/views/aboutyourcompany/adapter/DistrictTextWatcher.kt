package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.text.Editable
import android.text.TextWatcher

class DistrictTextWatcher(
    private val viewHolder: AboutYourCompanyViewHolder.CompanyInformation,
    private val adapter: AboutYourCompanyAdapter
) : TextWatcher
{
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // An empty district skips the lookup. Otherwise the stored district for this account,
        // default "", is compared with the input by DistrictSaveStateHandler.
        if (viewHolder.districtNameInputText.text?.isNotEmpty() == true) {
            adapter.localPref.getPreference(
                adapter.account.userAccountId
                , "PREF_COMPANY_DISTRICT"
                , ""
                , DistrictSaveStateHandler(viewHolder)
            )
        }
    }
}
