/*
 * Hands out the libphonenumber PhoneNumberUtil singleton through a plain function call.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation

import com.google.i18n.phonenumbers.PhoneNumberUtil

internal object PhoneNumberUtilProvider : () -> PhoneNumberUtil {

    override fun invoke(): PhoneNumberUtil =
        PhoneNumberUtil.getInstance()
}
