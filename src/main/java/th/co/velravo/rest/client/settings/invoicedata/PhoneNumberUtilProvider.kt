/*
 * Supplies the shared PhoneNumberUtil singleton as a plain function value.
 */
package th.co.velravo.rest.client.settings.invoicedata

import com.google.i18n.phonenumbers.PhoneNumberUtil

internal object PhoneNumberUtilProvider : () -> PhoneNumberUtil {
    override fun invoke(): PhoneNumberUtil =
        PhoneNumberUtil.getInstance()
}
