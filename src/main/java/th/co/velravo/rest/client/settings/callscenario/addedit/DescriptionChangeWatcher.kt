/*
 * Keeps the fragment's hasChanged flag in step with the description field by comparing its text
 * with the scenario's stored description after each edit.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

import android.text.Editable
import android.text.TextWatcher

import de.miverix.android.R

import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario

class DescriptionChangeWatcher
    (val newCallScenario: CallScenario, val fragment: CallScenarioAddEditFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Text equal to the hint string counts as empty, so a field that shows only the hint
        // matches a blank description.
        fragment.hasChanged = newCallScenario.description !=
                if (fragment.binding.callScenarioDetail.text.toString() == fragment.getString(R.string.call_scenario_detail_hint)) "" else fragment.binding.callScenarioDetail.text.toString()

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
