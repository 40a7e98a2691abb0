/*
 * Maps the template type strings carried by CallScenarioTemplate items to enum constants, each
 * paired with its own name string resource. createEnumFromText turns raw type text into a
 * constant, and getTemplateName turns a constant into localized title text.
 */
package th.co.velravo.rest.client.settings.callscenario.templates.model

import android.content.Context
import de.miverix.android.R

enum class TemplateScenario(val type: String, val callScenarioNameStringId: Int) {
    Universal("BASIS_UNIVERSAL", R.string.basis_universal),
    Lawyer("BASIS_LAWYER", R.string.basis_lawyer),
    Urgent("ADD_ON_URGENT", R.string.add_on_urgent),
    Applicant("ADD_ON_APPLICANT", R.string.add_on_applicant),
    Property("BASIS_PROPERTY_MANAGEMENT", R.string.basis_property_management),
    Hotel("BASIS_HOTEL", R.string.basis_hotel);

    companion object {
        /**
         * Performs a linear scan with exact, case-sensitive comparison, so text such as
         * basis_lawyer or any unknown value returns null.
         */
        fun createEnumFromText(text: String): TemplateScenario? {
            for (e in TemplateScenario.values()) {
                if (e.type == text)
                    return e
            }
            return null
        }

        fun getTemplateName(template: TemplateScenario?, context: Context): String {
            // These title resources differ from each constant's callScenarioNameStringId; a null
            // template falls through to err_empty.
            val stringId = when (template) {
                Universal -> R.string.call_scenario_universal_title
                Lawyer -> R.string.call_scenario_lawyer_title
                Urgent -> R.string.call_scenario_addon_emergency_title
                Applicant -> R.string.call_scenario_addon_applicants_title
                Property -> R.string.call_scenario_property_management_title
                Hotel -> R.string.call_scenario_realestate_title
                else -> R.string.err_empty
            }
            return context.getString(stringId)
        }
    }
}
