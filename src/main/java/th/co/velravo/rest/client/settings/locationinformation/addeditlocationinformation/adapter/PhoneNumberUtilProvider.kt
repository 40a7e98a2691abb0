/*
 * Supplies libphonenumber's shared PhoneNumberUtil instance through a no-argument function type.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

import com.google.i18n.phonenumbers.PhoneNumberUtil

internal object PhoneNumberUtilProvider : () -> PhoneNumberUtil {
    override fun invoke(): PhoneNumberUtil = PhoneNumberUtil.getInstance()
}
