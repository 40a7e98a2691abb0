/*
 * Sets the fragment's hasChanged flag after each edit by comparing the reason dropdown's current
 * text with the scenario's stored message.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

import android.text.Editable
import android.text.TextWatcher

import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario

class MessageChangeWatcher
    (val newCallScenario: CallScenario, val fragment: CallScenarioAddEditFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Reads the dropdown's own text instead of the passed Editable s.
        fragment.binding.reasonDropdown.also {
            val itemSelected = it.text.toString()
            fragment.hasChanged = newCallScenario.message != itemSelected
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
