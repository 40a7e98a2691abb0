/*
 * Stateless helpers for validating and formatting reachability destinations. They check email
 * syntax, classify phone numbers with libphonenumber, and look up a number's country through the
 * CountryCodePicker country list to strip or format the country code. The phone checks parse using
 * the device locale's country as the default region, so numbers without a leading + are read as
 * local numbers. Parse failures are swallowed and reported as false.
 */
package th.co.velravo.rest.client.settings.notification.reachability

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.util.Patterns
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CCPCountry
import com.hbb20.CountryCodePicker
import java.util.Locale

object ReachabilityUtils {

    /**
     * Uses Android's built-in email pattern; the whole sequence must match, not just a part of it.
     */
    fun isEmailValid(email: CharSequence) =
        Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Returns true only for numbers libphonenumber types as FIXED_LINE. Any parse exception, such
     * as for non-numeric input, yields false.
     */
    fun isLandLine(number: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        try {
            val phoneNumberNew = phoneUtil.parse(number, Locale.getDefault().country)
            return phoneUtil.getNumberType(phoneNumberNew) == PhoneNumberUtil.PhoneNumberType.FIXED_LINE
        } catch (e: Exception) { }
        return false
    }

    /**
     * Same as isLandLine but matches MOBILE. Numbers typed as FIXED_LINE_OR_MOBILE fail both
     * checks.
     */
    fun isMobile(number: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        try {
            val phoneNumberNew = phoneUtil.parse(number, Locale.getDefault().country)
            return phoneUtil.getNumberType(phoneNumberNew) == PhoneNumberUtil.PhoneNumberType.MOBILE
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Removes the + and then the matched country's phone code, but only as a prefix. For example,
     * if the lookup gives phone code 49, "+4930123" becomes "4930123" and then "30123". With no
     * match, only the + is removed.
     */
    fun numberWithoutCountryCode(context: Context, number: String): String {
        var result = number.replace("+", "")
        val ccpCountry = CCPCountry.getCountryForNumber(
            context,
            CountryCodePicker.Language.ENGLISH,
            number
        )
        if (ccpCountry != null) {
            // A null phone code becomes an empty prefix, which removePrefix leaves unchanged.
            val countryCode = ccpCountry.phoneCode ?: ""
            // only the leading country code is stripped, not matching digits inside the number
            result = result.removePrefix(countryCode)
        }
        return result
    }

    /**
     * Formats a number for display, using the country found for numbers that contain + and
     * otherwise the device locale's country.
     */
    fun getFormatNumber( context: Context, number: String): String {
        var countryCode: CCPCountry? = null
        // The + may appear anywhere in the string, not only at the start, for the lookup to run.
        if (number.indexOf("+") != -1)
            countryCode = CCPCountry.getCountryForNumber(context, CountryCodePicker.Language.ENGLISH, number)
        // If Android cannot format the number, the input is returned unchanged.
        val formattedPhone = PhoneNumberUtils.formatNumber(
            number,
            countryCode?.nameCode?.uppercase(Locale.ROOT) ?: Locale.getDefault().country
        ) ?: number
        return formattedPhone
    }

    /**
     * True only when the string contains a + and the country list finds a country for it. It does
     * not check the number's length or type.
     */
    fun isValidInternationalNumber( context: Context, number: String): Boolean {
        var countryCode: CCPCountry? = null
        if (number.indexOf("+") != -1)
            countryCode = CCPCountry.getCountryForNumber(context, CountryCodePicker.Language.ENGLISH, number)

        return countryCode != null
    }

    /**
     * Case-insensitive substring check, so "Notruf Zentrale" and "EMERGENCY line" both return
     * true.
     */
    fun isContainsEmergencyKeywords(name: String): Boolean {
        val emergencyKeywords =
            listOf("notruf", "emergency", "urgence", "emergenza", "emergencia")
        emergencyKeywords.forEach {
            if (name.contains(it, true)) return true
        }

        return false
    }
}
