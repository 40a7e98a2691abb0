/*
 * Lists the contact details a contact-data form field can point to, each with a string resource
 * for its label. The companion finds an entry by its exact constant name or by its localized
 * label, and returns null when none matches.
 */
package th.co.velravo.rest.client.settings.callscenario.fields.model

import android.content.Context

import de.miverix.android.R

enum class ContactData(val displayNameResId: Int) {
  PHONE_MAIN(R.string.contact_formfield_main_phone),
  PHONE_MOBILE(R.string.contact_formfield_mobile_phone),
  PHONE_BUSINESS(R.string.contact_formfield_business_phone),
  PHONE_ADDITIONAL(R.string.contact_formfield_additional_phone),
  FAX_MAIN(R.string.contact_formfield_fax),
  FAX_BUSINESS(R.string.contact_formfield_business_fax),
  EMAIL_MAIN(R.string.contact_formfield_email),
  EMAIL_BUSINESS(R.string.contact_formfield_business_email),
  EMAIL_ADDITIONAL(R.string.contact_formfield_additional_email);

  companion object {
    fun fromStringToResId(inputString: String): Int? {
      return values().find { it.name == inputString }?.displayNameResId
    }

    fun fromStringToEnum(inputString: String): ContactData? {
      return values().find { it.name == inputString }
    }

    /**
     * Labels are resolved in the Context's current locale, so a label saved under another language
     * matches no entry and gives null.
     */
    fun fromValueToEnum(context: Context, inputString: String): ContactData? {
      return values().find { context.getString(it.displayNameResId) == inputString }
    }
  }
}
