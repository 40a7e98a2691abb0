/*
 * Checks whether a phone number string is valid using libphonenumber, parsing it with the fixed
 * default region "001".
 */
package th.co.velravo.rest.client.utils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

class MiverixPhoneNumberUtil {
    companion object {
        fun isValidNumber(number: String): Boolean {
            try {
                val phoneUtil = PhoneNumberUtil.getInstance()
                val numberProto = phoneUtil.parseAndKeepRawInput(number, "001")
                return phoneUtil.isValidNumber(numberProto)
            } catch (e: NumberParseException) {
                // A string that cannot be parsed is reported as invalid, not thrown to the caller.
                e.printStackTrace()
                return false
            }
        }
    }
}
