package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import com.google.i18n.phonenumbers.PhoneNumberUtil

// Supplies the shared PhoneNumberUtil instance for UpgradeAccountAdapter's lazy phoneNumberUtil
internal object PhoneNumberUtilProvider : () -> PhoneNumberUtil {
    override fun invoke(): PhoneNumberUtil {
        // getInstance returns one process-wide instance, so repeated calls create no new utility.
        return PhoneNumberUtil.getInstance()
    }
}
