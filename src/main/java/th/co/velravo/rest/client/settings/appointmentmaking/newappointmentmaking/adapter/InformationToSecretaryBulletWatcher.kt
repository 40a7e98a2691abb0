/*
 * Keeps the secretary-information field as a bulleted list. When text is added and the whole text
 * ends in a newline, each line is rewritten to start with "• ". The cursor is then placed at the
 * end.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter

import android.text.Editable
import android.text.TextWatcher

import th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter.NewAppointmentMakingViewHolder.CreateConfig

class InformationToSecretaryBulletWatcher(
  private val viewHolder: CreateConfig
) : TextWatcher {
  override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
    // Deletions and newlines typed mid-text do not trigger this, because only growth of the text
    // that leaves it ending in "\n" counts.
    if (count > before && text.toString().endsWith("\n")) {
      val builder = StringBuilder(text)
      builder.insert(0, "\u2022 ")
      var bulletText = builder.toString()
      // Typing "b\n" after "• a\n• " gives "• • a\n• b\n" and then "• • a\n• • b\n• ". The next
      // line collapses each "• •", leaving "• a\n• b\n• ".
      bulletText = bulletText.replace("\n", "\n\u2022 ")
      bulletText = bulletText.replace("\u2022 \u2022", "\u2022")
      // The rewritten text ends in "• ", so the watcher call that setText causes does not loop
      // back into this branch.
      viewHolder.informationToSecretaryInputText.setText(bulletText)

      // make the cursor always go to the end of the text
      viewHolder.informationToSecretaryInputText.setSelection(viewHolder.informationToSecretaryInputText.text.toString().length)
    }
  }

  override fun afterTextChanged(editable: Editable?) {
  }
}
