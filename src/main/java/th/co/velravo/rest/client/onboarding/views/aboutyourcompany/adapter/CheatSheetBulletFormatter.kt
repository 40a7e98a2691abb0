package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.text.Editable

/**
 * Keeps bullet prefixes when line breaks are inserted into rich text.
 */
internal class CheatSheetBulletFormatter(
    private val viewHolder: AboutYourCompanyViewHolder.SecretaryCheatSheet
) : (Editable) -> Unit {

    /**
     * Applies bullet formatting to editable text.
     */
    override fun invoke(editable: Editable) {
        if (viewHolder.customRichText.htmlText.endsWith("<br>")) {
            // Every break gets a bullet and "• •" collapses duplicates, e.g. "a<br>" becomes "•
            // a<br>• ".
            val sb = StringBuilder(viewHolder.customRichText.htmlText).insert(0, "• ")
            viewHolder.customRichText.setText(
                sb.toString().replace("<br>", "<br>• ").replace("• •", "•")
            )
        }
    }
}
