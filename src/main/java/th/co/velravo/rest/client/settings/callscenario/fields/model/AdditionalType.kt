/*
 * Converts the four form-field kinds between their enum values and localized labels, in both
 * directions. The getHumanReadable overloads take an enum or its name and return a label through
 * the given Context. getSaveValue takes a label shown in the UI and returns the kind to store.
 */
package th.co.velravo.rest.client.settings.callscenario.fields.model

import android.content.Context

import de.miverix.android.R

enum class AdditionalType {

  TEXTFIELD, RADIOBUTTON, SELECTBOX, CONTACT_TEXTFIELD;

  companion object {

    fun getHumanReadable(enum: AdditionalType, context: Context): String{
      return when(enum){
        TEXTFIELD -> context.getString(R.string.formfield_text_field)
        RADIOBUTTON -> context.getString(R.string.formfield_check_box)
        SELECTBOX -> context.getString(R.string.formfield_selection_list)
        CONTACT_TEXTFIELD -> context.getString(R.string.formfield_contact_data)
      }
    }

    /**
     * An unknown or misspelled name returns the text-field label rather than failing.
     */
    fun getHumanReadable(enum: String, context: Context): String{
      return when(enum){
        "TEXTFIELD" -> context.getString(R.string.formfield_text_field)
        "RADIOBUTTON" -> context.getString(R.string.formfield_check_box)
        "SELECTBOX" -> context.getString(R.string.formfield_selection_list)
        "CONTACT_TEXTFIELD" -> context.getString(R.string.formfield_contact_data)
        else -> context.getString(R.string.formfield_text_field)
      }
    }

    /**
     * The branches compare against the current locale's strings and are checked in order. If two
     * labels read the same, the earlier kind wins, and any label that matches none returns
     * TEXTFIELD.
     */
    fun getSaveValue(string: String, context: Context): AdditionalType {
      when(string){
        context.getString(R.string.formfield_text_field) -> return TEXTFIELD
        context.getString(R.string.formfield_check_box) -> return RADIOBUTTON
        context.getString(R.string.formfield_selection_list) -> return SELECTBOX
        context.getString(R.string.formfield_contact_data) -> return CONTACT_TEXTFIELD
        else -> return TEXTFIELD // Assume that the requested value is a text field
      }
    }

  }

}
