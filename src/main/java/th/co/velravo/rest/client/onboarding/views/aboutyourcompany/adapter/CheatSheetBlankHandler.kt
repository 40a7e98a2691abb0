package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

/**
 * Seeds a bullet prefix into an empty cheat sheet field.
 */
internal class CheatSheetBlankHandler(
    private val viewHolder: AboutYourCompanyViewHolder.SecretaryCheatSheet
) : (Boolean) -> Unit {

    /**
     * Prefills content with a bullet when [isChecked] is true and the field is blank.
     */
    override fun invoke(isChecked: Boolean) {
        // Only seeds empty or null text, so existing content is never overwritten; unchecking
        // changes nothing.
        if (isChecked && viewHolder.customRichText.htmlText.isNullOrBlank()) {
            viewHolder.customRichText.setText("• ")
        }
    }
}
