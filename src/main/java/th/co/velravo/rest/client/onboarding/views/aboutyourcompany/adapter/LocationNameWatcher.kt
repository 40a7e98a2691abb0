/*
 * Marks the location list as changed and refreshes the save-map control whenever the location name
 * is non-empty.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.text.Editable
import android.text.TextWatcher

class LocationNameWatcher(
        private val viewHolder: AboutYourCompanyViewHolder.LocationInformation,
        private val adapter: AboutYourCompanyAdapter
    ) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (viewHolder.locationNameInputText.text?.isNotEmpty() == true ){
            // If addLocationAdapter is null only the flag is skipped; setSaveMapEnable still runs,
            // and clearing the name never resets the flag.
            adapter.addLocationAdapter?.hasChanged = true
            adapter.setSaveMapEnable()
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
}
