/*
 * Translates between the app's TelephoneType values and the phone and email type constants of the
 * Android contacts provider, and matches a contact-type label against localized resource strings.
 * Two bidirectional maps are filled by initialize, which the injection framework runs after
 * construction. The int-to-type lookups read the maps backwards and fall back to an additional
 * type, while the type-to-int lookups fall back to TYPE_OTHER. Label matching loads one string
 * array under two locales and compares by position.
 */
package de.miverix.android.calls;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.ContactsContract;

import de.miverix.android.R;
import de.miverix.android.calls.model.TelephoneType;
import de.miverix.android.common.controller.collections.BidirectionalHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

@EBean
public class ContactDetailTypeConverter {

    private BidirectionalHashMap<TelephoneType, Integer> phoneTypes;
    private BidirectionalHashMap<TelephoneType, Integer> emailTypes;

    public ContactDetailTypeConverter() {
        super();
        phoneTypes = new BidirectionalHashMap<>();
        emailTypes = new BidirectionalHashMap<>();
    }

    /**
     * Must run before any convert call; until then both maps are empty and every lookup returns
     * its fallback.
     */
    @AfterInject
    public void initialize() {
        createPhoneMappings();
        createEmailMappings();
    }

    /**
     * contactType must not be null. Index i of each resource array stands for the i-th
     * TelephoneType constant, so both arrays need at least as many items as the enum has
     * constants, or an ArrayIndexOutOfBoundsException follows. The loop does not stop at a match,
     * so the last matching index wins, and with no match the result is ADDITIONAL. Example: a
     * label equal to item 3 of either array returns TelephoneType.values()[3].
     */
    public TelephoneType convertToTelephoneType(final String contactType, final Context context) {

        TelephoneType returnType = TelephoneType.ADDITIONAL;

        String[] defaultContactTypes = getContactTypeMatchingFromLocale(
                context.getString(R.string.default_locale), context);
        String[] overrideContactTypes = getContactTypeMatchingFromLocale(
                context.getString(R.string.mandant_locale), context);

        List<TelephoneType> types = new ArrayList<>();
        int counter = 0;
        for (TelephoneType type : TelephoneType.values()) {
            types.add(counter, type);
            counter++;
        }

        for (int i = 0; i < types.size(); i++) {
            if(contactType.equals(defaultContactTypes[i]) || contactType.equals(overrideContactTypes[i])) {
                returnType = types.get(i);
            }
        }
        return returnType;

    }

    /**
     * FAX_ADDITIONAL, FAX_BUSINESS and FAX_MAIN all map to TYPE_FAX_WORK, so reading that value
     * back yields just one of them, chosen by BidirectionalHashMap. Unmapped values give
     * PHONE_ADDITIONAL.
     */
    public TelephoneType convertPhoneType(final int phoneType) {
        return this.phoneTypes.containsValue(phoneType) ? this.phoneTypes.getKey(phoneType) :
                TelephoneType.PHONE_ADDITIONAL;
    }

    public int convertPhoneType(final TelephoneType phoneType) {
        if (this.phoneTypes.containsKey(phoneType)) {
            return this.phoneTypes.get(phoneType);
        } else {
            return ContactsContract.CommonDataKinds.Phone.TYPE_OTHER;
        }
    }

    /**
     * EMAIL_MAIN and EMAIL_BUSINESS both map to TYPE_WORK, so that value reads back as just one of
     * them. Unmapped values give EMAIL_ADDITIONAL.
     */
    public TelephoneType convertEmailType(final int emailType) {
        return this.emailTypes.containsValue(emailType) ? this.emailTypes.getKey(emailType) :
                TelephoneType.EMAIL_ADDITIONAL;
    }

    public int convertEmailType(final TelephoneType emailType) {
        if (this.emailTypes.containsKey(emailType)) {
            return this.emailTypes.get(emailType);
        } else {
            return ContactsContract.CommonDataKinds.Email.TYPE_OTHER;
        }
    }

    private void createPhoneMappings() {
        this.phoneTypes.put(TelephoneType.PHONE_MAIN, ContactsContract.CommonDataKinds.Phone.TYPE_MAIN);
        this.phoneTypes.put(TelephoneType.PHONE_BUSINESS, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        this.phoneTypes.put(TelephoneType.PHONE_PRIVATE, ContactsContract.CommonDataKinds.Phone.TYPE_HOME);
        this.phoneTypes.put(TelephoneType.PHONE_MOBILE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        this.phoneTypes.put(TelephoneType.PHONE_ADDITIONAL, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);
        this.phoneTypes.put(TelephoneType.FAX_ADDITIONAL, ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK);
        this.phoneTypes.put(TelephoneType.FAX_BUSINESS, ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK);
        this.phoneTypes.put(TelephoneType.FAX_MAIN, ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK);
        this.phoneTypes.put(TelephoneType.FAX_PRIVATE, ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME);
    }

    private void createEmailMappings() {
        this.emailTypes.put(TelephoneType.EMAIL_MAIN, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
        this.emailTypes.put(TelephoneType.EMAIL_BUSINESS, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
        this.emailTypes.put(TelephoneType.EMAIL_PRIVATE, ContactsContract.CommonDataKinds.Email.TYPE_HOME);
        this.emailTypes.put(TelephoneType.EMAIL_ADDITIONAL, ContactsContract.CommonDataKinds.Email.TYPE_OTHER);
    }

    /**
     * From API 24 on, the strings are read from a separate configuration context and the app's
     * resources are not changed. Older versions change the locale on the shared Resources
     * configuration in place, read the array, then restore the saved locale so the rest of the app
     * keeps its language. The whole string becomes the locale's language, with no country part.
     */
    public String[] getContactTypeMatchingFromLocale(final String localeString, final Context context) {


        Resources r;
        String[] arrays;

        Locale locale = new Locale(localeString);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            r = context.createConfigurationContext(configuration).getResources();
            arrays = r.getStringArray(R.array.contact_type_matching);
        } else {
            r = context.getResources();
            Configuration conf = r.getConfiguration();
            Locale savedLocale = conf.locale;
            conf.locale = locale;
            r.updateConfiguration(conf, null);
            arrays = r.getStringArray(R.array.contact_type_matching);
            // restore the previous locale
            conf.locale = savedLocale;
            r.updateConfiguration(conf, null);
        }

        return arrays;
    }

}
