/*
 * Tracks edits to the slogan field: non-empty text turns on the save state while it differs from
 * the stored mission, and text longer than 80 characters shows a length error.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.text.Editable
import android.text.TextWatcher
import de.miverix.android.R

class SloganTextWatcher(
    private val viewHolder: AboutYourCompanyViewHolder.SecretaryCheatSheet,
    private val adapter: AboutYourCompanyAdapter
) : TextWatcher
{
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        if (viewHolder.sloganInputText.text?.isNotEmpty() == true)
            // With no company information loaded the stored mission is null, so any non-empty text
            // counts as changed.
            viewHolder.setSaveState(viewHolder.sloganInputText.text.toString() != adapter.companyInformation?.mission)

        // This check also runs for empty text and clears the error; for example, 81 characters
        // sets it and 80 clears it.
        if (viewHolder.sloganInputText.text.toString().length > 80)
            viewHolder.sloganInputLayout.error = String.format(
                adapter.context.getString(R.string.error_text_exceed),
                adapter.context.getString(R.string.title_mission),
                adapter.context.getString(R.string.title_mission))
        else
            viewHolder.sloganInputLayout.error = null
    }
}
