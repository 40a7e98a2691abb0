/*
 * Prefixes the lines of the information-to-secretary field with bullets whenever an edit adds text
 * ending in a line break.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter

import android.text.Editable
import android.text.TextWatcher

class InformationToSecretaryBulletWatcher(
    private val viewHolder: SubStep1AppointmentMakingViewHolder.CreateConfig
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    // Turns each line into a bullet point when a line break is typed.
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only insertions count; deletions leave the text alone.
        if (count > before) {
            if (s.toString().endsWith("\n")) {
                val stringBuilder = StringBuilder(s)
                stringBuilder.insert(0, "• ")
                val string = stringBuilder.toString().replace("\n", "\n• ")
                // Example: '• a\nb\n' becomes '• • a\n• b\n• ' and then '• a\n• b\n• '. Because
                // the result ends in '• ', a re-entrant call from setText fails the endsWith check
                // and does not rewrite again.
                viewHolder.informationToSecretaryInputText.setText(string.replace("• •", "•"))
                viewHolder.informationToSecretaryInputText.setSelection(viewHolder.informationToSecretaryInputText.text.toString().length)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
