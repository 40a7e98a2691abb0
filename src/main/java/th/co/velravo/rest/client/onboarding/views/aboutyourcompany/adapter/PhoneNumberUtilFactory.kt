package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Factory for obtaining the default [PhoneNumberUtil].
 */
internal object PhoneNumberUtilFactory : () -> PhoneNumberUtil {

    /**
     * Returns the shared PhoneNumberUtil instance.
     */
    override fun invoke(): PhoneNumberUtil = PhoneNumberUtil.getInstance()
}
