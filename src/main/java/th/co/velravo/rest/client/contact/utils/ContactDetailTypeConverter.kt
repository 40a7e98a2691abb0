/*
 * Translates between the app's TelephoneType values and Android ContactsContract phone and email
 * type ids, and maps a localized type label to a TelephoneType. Two bidirectional maps are filled
 * once in init and then read by the convertPhoneType and convertEmailType overloads, each of which
 * falls back to an "other" or "additional" value when a type has no mapping.
 * convertToTelephoneType works differently: it loads the contact_type_matching string array under
 * two locales taken from resources and matches the label by position against the enum's
 * declaration order.
 */
package th.co.velravo.rest.client.contact.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.provider.ContactsContract
import de.miverix.android.R
import de.miverix.android.common.controller.collections.BidirectionalHashMap
import java.util.Locale
import th.co.velravo.rest.model.contacts.TelephoneType

object ContactDetailTypeConverter {
    /**
     * Keyed by TelephoneType, with Android Phone type ids as values; FAX_ADDITIONAL, FAX_BUSINESS
     * and FAX_MAIN all share TYPE_FAX_WORK as a value.
     */
    private val phoneTypes = BidirectionalHashMap<TelephoneType, Int>()
    private val emailTypes = BidirectionalHashMap<TelephoneType, Int>()

    /**
     * The object initializer fills both maps on first access to the object, so they are complete
     * before any convert call reads them.
     */
    init {
        createPhoneMappings()
        createEmailMappings()
    }

    /**
     * Convert between contact data on device in specific language to TelephoneType of miverix
     * @param contactType A contact data on device with User-Installed application language
     * @param context used to retrieve necessary localization resources
     * @return A telephone type of miverix
     */
    fun convertToTelephoneType(contactType: String, context: Context): TelephoneType {

        // Result when the label matches no entry in either locale's array.
        var telephoneType = TelephoneType.ADDITIONAL

        val defaultMatch = context.getString( R.string.default_locale )
        // Both arrays are reloaded on every call, one under the default locale and one under the
        // mandant locale, so a label in either language is recognized.
        val defaultMatchingArray = getContactTypeMatchingFromLocale( defaultMatch, context )

        val mandantMatch = context.getString( R.string.mandant_locale )
        val mandantMatchingArray = getContactTypeMatchingFromLocale( mandantMatch, context)

        // Position i in each matching array must describe the TelephoneType at index i in
        // declaration order, and each array needs at least as many entries as TelephoneType has
        // values, or the indexing below throws.
        val typeOrderingList = ArrayList<TelephoneType>()
        for ( type in TelephoneType.values() ) {
            typeOrderingList.add( type )
        }

        // The loop does not stop at the first hit, so the last matching index wins; if the label
        // equals entries 2 and 5, the result is the type at index 5.
        for ( i in typeOrderingList.indices ) {
            if ( contactType == defaultMatchingArray[i] || contactType == mandantMatchingArray[i] ) {
                telephoneType = typeOrderingList[i]
            }
        }

        return telephoneType
    }

    /**
     * @return Miverix phone types mapped from the Android types.
     */
    fun convertPhoneType( androidPhoneType: Int): TelephoneType {
        // Reverse lookup from Android id to TelephoneType; an id with no mapping, such as
        // TYPE_PAGER, becomes PHONE_ADDITIONAL.
        return if ( phoneTypes.containsValue( androidPhoneType ) ) {
            phoneTypes.getKey( androidPhoneType )
        } else {
            TelephoneType.PHONE_ADDITIONAL
        }
    }

    /**
     * @return Android phone type ids mapped from the miverix types.
     */
    fun convertPhoneType( miverixPhoneType: TelephoneType): Int? {
        // The return type is nullable because the map's get is nullable; a type with no phone
        // mapping, such as EMAIL_MAIN, yields TYPE_OTHER.
        return if ( phoneTypes.containsKey( miverixPhoneType ) ) {
            phoneTypes[ miverixPhoneType ]
        } else {
            ContactsContract.CommonDataKinds.Phone.TYPE_OTHER
        }
    }

    /**
     *  @return Miverix email types mapped from the Android types.
     */
    fun convertEmailType(androidEmailType: Int): TelephoneType {
        // An Android email id with no mapping, such as TYPE_MOBILE, becomes EMAIL_ADDITIONAL.
        return if (emailTypes.containsValue(androidEmailType)) {
            emailTypes.getKey(androidEmailType)
        } else {
            TelephoneType.EMAIL_ADDITIONAL
        }
    }

    /**
     * @return Android email type ids mapped from the miverix types.
     */
    fun convertEmailType( miverixMailType: TelephoneType): Int? {
        // Phone and fax types have no email mapping and yield Email.TYPE_OTHER.
        return if ( this.emailTypes.containsKey( miverixMailType ) ) {
            this.emailTypes[ miverixMailType ]
        } else {
            ContactsContract.CommonDataKinds.Email.TYPE_OTHER
        }
    }

    private fun createPhoneMappings() {
        phoneTypes[ TelephoneType.PHONE_MAIN ] = ContactsContract.CommonDataKinds.Phone.TYPE_MAIN
        phoneTypes[ TelephoneType.PHONE_BUSINESS ] = ContactsContract.CommonDataKinds.Phone.TYPE_WORK
        phoneTypes[ TelephoneType.PHONE_PRIVATE ] = ContactsContract.CommonDataKinds.Phone.TYPE_HOME
        phoneTypes[ TelephoneType.PHONE_MOBILE ] = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
        phoneTypes[TelephoneType.PHONE_ADDITIONAL] = ContactsContract.CommonDataKinds.Phone.TYPE_OTHER

        // Three fax types share TYPE_FAX_WORK, so on the way back to Android they cannot be told
        // apart.
        phoneTypes[TelephoneType.FAX_ADDITIONAL] = ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK
        phoneTypes[TelephoneType.FAX_BUSINESS] = ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK
        phoneTypes[TelephoneType.FAX_MAIN] = ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK
        phoneTypes[ TelephoneType.FAX_PRIVATE ] = ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME
    }

    private fun createEmailMappings() {
        // EMAIL_MAIN and EMAIL_BUSINESS both map to TYPE_WORK.
        emailTypes[TelephoneType.EMAIL_MAIN] = ContactsContract.CommonDataKinds.Email.TYPE_WORK
        emailTypes[TelephoneType.EMAIL_BUSINESS] = ContactsContract.CommonDataKinds.Email.TYPE_WORK
        emailTypes[TelephoneType.EMAIL_PRIVATE] = ContactsContract.CommonDataKinds.Email.TYPE_HOME
        emailTypes[TelephoneType.EMAIL_ADDITIONAL] = ContactsContract.CommonDataKinds.Email.TYPE_OTHER
    }

    /**
     * Retrieve string array from values-LOCALE/contact_type_matching ( both static and on-memory )
     * @param locale Locale ID to retrieve specific resource
     * @param context Context used to retrieve necessary resources
     */
    private fun getContactTypeMatchingFromLocale( locale: String, context: Context ): Array<String> {
        // The whole string becomes the locale's language, with no country or variant.
        val targetLocale = Locale( locale )
        return if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
            // On API 24 and later, the code copies the configuration and reads the array through a
            // separate configuration context, so the app's own Resources keep their locale.
            val configuration = Configuration( context.resources.configuration )
            configuration.setLocale( targetLocale )
            val contactMathcingContext: Context = context.createConfigurationContext( configuration )
            contactMathcingContext.resources.getStringArray( R.array.contact_type_matching )
        } else {
            // On older APIs, the code temporarily switches the shared Resources to the target
            // locale, reads the array, then restores the previous locale; any read from these
            // Resources in between sees the target locale.
            val resources: Resources = context.resources
            val configuration: Configuration = resources.configuration
            val currentLocale = configuration.locale
            configuration.locale = targetLocale

            resources.updateConfiguration( configuration, null )
            val matchingArray = resources.getStringArray( R.array.contact_type_matching )
            configuration.locale = currentLocale
            resources.updateConfiguration( configuration, null )
            matchingArray
        }
    }
}
