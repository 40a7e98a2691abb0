package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import th.co.velravo.rest.client.preferences.data.LocalPreference

/**
 * Updates the save state when the state field differs from the stored value.
 */
internal class StateInputSaveStateHandler(
    private val viewHolder: AboutYourCompanyViewHolder.CompanyInformation
) : (LocalPreference) -> Unit {

    /**
     * Updates the save state.
     *
     * @param info Stored preference to compare against.
     */
    override fun invoke(info: LocalPreference) {
        // Exact string comparison, so a case change or trailing space counts as an edit and
        // enables saving.
        viewHolder.setSaveState(viewHolder.stateInputText.text.toString() != info.value)
    }
}
