package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import de.miverix.android.R

class WebsiteWatcher(
        private val viewHolder: AboutYourCompanyViewHolder.SecretaryCheatSheet,
        private val adapter: AboutYourCompanyAdapter
    ) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (!viewHolder.webInputText.text.isNullOrEmpty()) {
            if (viewHolder.webInputText.text.toString().contains("https://")) {
                if (Patterns.WEB_URL.matcher(viewHolder.webInputText.text.toString()).matches()) {
                    viewHolder.webInputLayout.error = null
                } else {
                    viewHolder.webInputLayout.error = adapter.context.getString(R.string.web_invalid_error)
                }
            } else {
                viewHolder.webInputLayout.error = adapter.context.getString(R.string.web_invalid_start_error)
            }
            viewHolder.setSaveState(viewHolder.webInputText.text?.toString() != adapter.companyInformation?.website)
        } else {
            // An empty field is accepted: the error is cleared and the save state is left
            // unchanged.
            viewHolder.webInputLayout.error = null
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
    }
