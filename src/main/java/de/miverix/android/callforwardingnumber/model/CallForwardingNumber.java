/*
 * Models one forwarding destination: a name, a number split into prefix and suffix, a type,
 * notification email settings and flags, tied to a user account and a call forwarding id.
 * Instances come from JSON through Jackson, from a Reachability by splitting its destination at
 * the country code, or from a copy of a ReachabilityData. They travel between Android components
 * as a Parcel. getNumber rebuilds the full number from its two parts, and the name is kept free of
 * '+' characters on both set and get.
 */
package de.miverix.android.callforwardingnumber.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hbb20.CCPCountry;
import com.hbb20.CountryCodePicker;

import de.miverix.android.common.Contextor;
import de.miverix.android.common.db.DatabaseBean;
import de.miverix.android.common.rest.WebserviceBean;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import th.co.velravo.rest.model.callforwarding.Reachability;

/**
 * Unknown JSON properties are skipped instead of failing deserialization, so extra fields in the
 * input do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CallForwardingNumber implements WebserviceBean, DatabaseBean, Parcelable {

    private int id;
    private int callForwardingId;
    private int userAccountId;
    private int sort;
    private int count;
    private String name;
    private String phonePrefix;
    private String phoneSuffix;
    private String type;
    private String email;
    private String callNotificationEmailFormat;
    private boolean makePublicOnRequest;
    private boolean inUse;
    private boolean warning;
    /**
     * callForwardingId, warning and editable are not part of the parcel, so an instance rebuilt
     * from a Parcel has 0, false and false for them.
     */
    private boolean editable;

    // ----------------------------------------------------------------------------------------------------------------
    // Getter/Setter

    public CallForwardingNumber() {
    }

    /**
     * Builds a number from a Reachability: the destination is split into country code and
     * remainder, the order becomes sort, the email fields start empty and inUse is set to true.
     */
    public CallForwardingNumber(Reachability reach, int order, int callforwardingid, int userAccountId) {
        // Looks up a country for the destination string; when the lookup returns null, the prefix
        // stays empty and the whole destination becomes the suffix.
        CCPCountry country = CCPCountry.getCountryForNumber(Contextor.getInstance().getContext(), CountryCodePicker.Language.ENGLISH, reach.getDestination());

        if (country != null) {
            String phonePrefix = country.getPhoneCode();

            // add '+' before phone code
            if (reach.getDestination().charAt(0) == '+')
                phonePrefix = "+" + phonePrefix;
            setPhonePrefix(phonePrefix);

            // The suffix is cut by length, not by matching text. For destination "+4930123" and
            // phone code "49", the prefix is "+49" and the suffix is "30123"; without a leading
            // '+', "4930123" gives prefix "49" and the same suffix.
            setPhoneSuffix(reach.getDestination().substring(phonePrefix.length()));

        } else {
            setPhonePrefix("");
            setPhoneSuffix(reach.getDestination());
        }

        setUserAccountId(userAccountId);
        setCallForwardingId(callforwardingid);
        setSort(order);
        setName(reach.getName());
        setType(reach.getType());
        setMakePublicOnRequest(reach.getMakePublicOnRequest());
        setCallNotificationEmailFormat("");
        setEmail("");
        setInUse(true);
    }

    /**
     * Fills fixed values, with i appended to both the name and the prefix; e.g. i = 3 gives
     * "+49301234563" as the prefix and an empty suffix. id, sort and callForwardingId stay 0.
     */
    public CallForwardingNumber(int i) {
        setUserAccountId(29150);
        setName("Max Mustermann " + i);
        setCallNotificationEmailFormat("");
        setEmail("");
        setPhonePrefix("+4930123456" + i);
        setPhoneSuffix("");
        setType("TYPE");
        setInUse(true);
        setMakePublicOnRequest(true);
    }

    /**
     * Copies the fields a ReachabilityData carries; id, sort, count and callForwardingId stay 0,
     * and the name passes through setName, which drops any '+'.
     */
    public CallForwardingNumber(ReachabilityData number) {
        setUserAccountId(number.getUserAccountId());
        setName(number.getName());
        setCallNotificationEmailFormat(number.getCallNotificationEmailFormat());
        setEmail(number.getEmail());
        setPhonePrefix(number.getPhonePrefix());
        setPhoneSuffix(number.getPhoneSuffix());
        setType(number.getType());
        setInUse(number.isInUse());
        setMakePublicOnRequest(number.isMakePublicOnRequest());
    }

    @JsonIgnore
    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(final int id) {
        this.id = id;
    }

    public int getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(final int userAccountId) {
        this.userAccountId = userAccountId;
    }


    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    // name without '+' characters
    public String getName() {
        // Strips '+' again on read because the Parcel constructor assigns name directly and
        // bypasses setName; e.g. a stored "A+B" is returned as "AB". A null name is returned as
        // null.
        if(name != null) {
            if(name.contains("+"))
                return name.replace("+", "");
        }
        return name;
    }

    public void setName(String name) {
        // Removes every '+' before storing, so names set here, including by Jackson through this
        // setter, never hold one; null is stored as null.
        if(name != null) {
            if(name.contains("+"))
                name = name.replace("+", "");
        }
        this.name = name;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public String getPhoneSuffix() {
        return phoneSuffix;
    }

    public void setPhoneSuffix(String phoneSuffix) {
        this.phoneSuffix = phoneSuffix;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCallNotificationEmailFormat() {
        return callNotificationEmailFormat;
    }

    public void setCallNotificationEmailFormat(String callNotificationEmailFormat) {
        this.callNotificationEmailFormat = callNotificationEmailFormat;
    }

    public boolean isMakePublicOnRequest() {
        return makePublicOnRequest;
    }

    public void setMakePublicOnRequest(boolean makePublicOnRequest) {
        this.makePublicOnRequest = makePublicOnRequest;
    }

    public boolean isInUse() {
        return inUse;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }


    public boolean isWarning() {
        return warning;
    }

    public void setWarning(boolean warning) {
        this.warning = warning;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Joins the trimmed prefix and suffix and skips whichever is null; e.g. "+49 " and " 30123"
     * give "+4930123", a null suffix gives just "+49", and both null give an empty string.
     */
    public String getNumber() {
        String number = "";
        if ((getPhonePrefix() != null) && (getPhoneSuffix() != null)) {
            number = getPhonePrefix().trim() + getPhoneSuffix().trim();
        } else if (getPhonePrefix() != null) {
            number += getPhonePrefix().trim();
        } else if (getPhoneSuffix() != null) {
            number += getPhoneSuffix().trim();
        }

        return number;
    }

    /**
     * Reads fields in the order writeToParcel writes them; it is private, so other code can
     * rebuild instances only through CREATOR.
     */
    private CallForwardingNumber(final Parcel in) {
        this.id = in.readInt();
        this.userAccountId = in.readInt();
        this.sort = in.readInt();
        this.count = in.readInt();
        this.name = in.readString();
        this.phonePrefix = in.readString();
        this.phoneSuffix = in.readString();
        this.type = in.readString();
        this.email = in.readString();
        this.callNotificationEmailFormat = in.readString();
        // Booleans travel as ints, where only 1 is read as true; this pair must stay last and in
        // the same order as in writeToParcel.
        this.makePublicOnRequest = in.readInt() == 1;
        this.inUse = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeInt(this.id);
        out.writeInt(this.userAccountId);
        out.writeInt(this.sort);
        out.writeInt(this.count);
        out.writeString(this.name);
        out.writeString(this.phonePrefix);
        out.writeString(this.phoneSuffix);
        out.writeString(this.type);
        out.writeString(this.email);
        out.writeString(this.callNotificationEmailFormat);
        out.writeInt(this.makePublicOnRequest ? 1 : 0);
        out.writeInt(this.inUse ? 1 : 0);
    }

    public int getCallForwardingId() {
        return callForwardingId;
    }

    public void setCallForwardingId(int callForwardingId) {
        this.callForwardingId = callForwardingId;
    }

    /**
     * Android uses this creator to rebuild instances; PhoneService passes it to readTypedList for
     * its forwarding-number list.
     */
    public static final Parcelable.Creator<CallForwardingNumber> CREATOR = new Parcelable.Creator<CallForwardingNumber>() {
        @Override
        public CallForwardingNumber createFromParcel(final Parcel in) {
            return new CallForwardingNumber(in);
        }

        @Override
        public CallForwardingNumber[] newArray(final int size) {
            return new CallForwardingNumber[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
