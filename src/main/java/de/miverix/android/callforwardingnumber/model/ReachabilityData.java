/*
 * Carries one forwarding destination without ids other than the user account: a name, a number
 * split into prefix and suffix, a type, email settings and two flags. It is built from a
 * Reachability by splitting the destination at its country code, or copied from a
 * CallForwardingNumber. CallForwardingNumber has a constructor that copies it back, so the two
 * convert both ways. As a Parcelable it moves between Android components, and the Parcel
 * constructor reads fields in the order writeToParcel writes them.
 */
package de.miverix.android.callforwardingnumber.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hbb20.CCPCountry;
import com.hbb20.CountryCodePicker;

import de.miverix.android.common.Contextor;

import th.co.velravo.rest.model.callforwarding.Reachability;

public class ReachabilityData implements Parcelable {
    private int userAccountId;
    private String name;
    private String phonePrefix;
    private String phoneSuffix;
    private String type;
    private String email;
    private String callNotificationEmailFormat;
    private boolean makePublicOnRequest;
    private boolean inUse;

    public ReachabilityData() {

    }

    /**
     * Splits the destination like the matching CallForwardingNumber constructor. With a country
     * found, the prefix is the phone code, with a leading '+' if the destination has one, and the
     * suffix is the rest, cut by prefix length. Otherwise the prefix is empty. The email fields
     * start empty.
     */
    public ReachabilityData(Reachability item, int userAccountid) {
        CCPCountry country = CCPCountry.getCountryForNumber(Contextor.getInstance().getContext(), CountryCodePicker.Language.ENGLISH, item.getDestination());

        if (country != null) {
            String phonePrefix = country.getPhoneCode();

            // add '+' before phone code
            if (item.getDestination().charAt(0) == '+')
                phonePrefix = "+" + phonePrefix;
            setPhonePrefix(phonePrefix);

            setPhoneSuffix(item.getDestination().substring(phonePrefix.length()));

        } else {
            setPhonePrefix("");
            setPhoneSuffix(item.getDestination());
        }
        // Fields are assigned directly, so the name here skips the '+' removal in setName; getName
        // still strips it on read.
        this.userAccountId = userAccountid;
        this.name = item.getName();
        this.type = item.getType();
        this.email = "";
        this.callNotificationEmailFormat = "";
        // inUse is not set here and stays false, whereas the CallForwardingNumber built from the
        // same Reachability sets it to true.
        this.makePublicOnRequest = item.getMakePublicOnRequest();

    }

    /**
     * Reads in the same order writeToParcel writes; booleans arrive as ints, where only 1 means
     * true.
     */
    protected ReachabilityData(Parcel in) {
        userAccountId = in.readInt();
        name = in.readString();
        phonePrefix = in.readString();
        phoneSuffix = in.readString();
        type = in.readString();
        email = in.readString();
        callNotificationEmailFormat = in.readString();
        makePublicOnRequest = in.readInt() == 1;
        inUse = in.readInt() == 1;
    }

    public int getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(int userAccountId) {
        this.userAccountId = userAccountId;
    }

    /**
     * Strips every '+' on read, which covers names assigned directly by the constructors; e.g.
     * "A+B" is returned as "AB", and null stays null.
     */
    public String getName() {
        if (name != null && name.contains("+"))
            return name.replace("+", "");
        return name;
    }

    public void setName(String name) {
        if (name != null) {
            if (name.contains("+"))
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


    /**
     * Copies fields from a CallForwardingNumber whose getName has already removed '+' characters;
     * id, sort, count, callForwardingId, warning and editable are dropped.
     */
    public ReachabilityData(CallForwardingNumber number) {
        this.userAccountId = number.getUserAccountId();
        this.name = number.getName();
        this.callNotificationEmailFormat = number.getCallNotificationEmailFormat();
        this.email = number.getEmail();
        this.phonePrefix = number.getPhonePrefix();
        this.phoneSuffix = number.getPhoneSuffix();
        this.type = number.getType();
        this.inUse = number.isInUse();
        this.makePublicOnRequest = number.isMakePublicOnRequest();
    }

    /**
     * Android uses this creator to rebuild parcelled instances and arrays.
     */
    public static final Creator<ReachabilityData> CREATOR = new Creator<ReachabilityData>() {
        @Override
        public ReachabilityData createFromParcel(Parcel in) {
            return new ReachabilityData(in);
        }

        @Override
        public ReachabilityData[] newArray(int size) {
            return new ReachabilityData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine fields in the order the Parcel constructor reads them, with booleans as 1 or
     * 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userAccountId);
        dest.writeString(name);
        dest.writeString(phonePrefix);
        dest.writeString(phoneSuffix);
        dest.writeString(type);
        dest.writeString(email);
        dest.writeString(callNotificationEmailFormat);
        dest.writeInt(makePublicOnRequest ? 1 : 0);
        dest.writeInt(inUse ? 1 : 0);
    }
}
