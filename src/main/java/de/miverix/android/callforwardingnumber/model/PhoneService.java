/*
 * Groups the call-center numbers and forwarding numbers of one phone service with its customer and
 * user account ids. Jackson fills it from JSON and ignores unknown fields. It is parcelled as a
 * whole: its own ids are written first and then both lists. The list elements are written and
 * rebuilt through the element classes' own parcel code.
 */
package de.miverix.android.callforwardingnumber.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.miverix.android.common.db.DatabaseBean;
import de.miverix.android.common.rest.WebserviceBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhoneService implements WebserviceBean, DatabaseBean, Parcelable {
    private int id;
    private int customerId;
    private int userAccountId;
    private int phoneServiceId;
    private List<CallCenterNumber> callCenterNumbers;
    private List<CallForwardingNumber> forwardingNumbers;

    public PhoneService() {
    }

    @JsonIgnore
    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public int getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(int userAccountId) {
        this.userAccountId = userAccountId;
    }

    public int getPhoneServiceId() {
        return phoneServiceId;
    }

    public void setPhoneServiceId(int phoneServiceId) {
        this.phoneServiceId = phoneServiceId;
    }

    /**
     * Jackson takes the JSON property name from these accessors, so the list appears as
     * "callcenterNumbers" rather than under the field's spelling.
     */
    public List<CallCenterNumber> getCallcenterNumbers() {
        return callCenterNumbers;
    }

    public void setCallcenterNumbers(List<CallCenterNumber> callcenterNumbers) {
        this.callCenterNumbers = callcenterNumbers;
    }

    public List<CallForwardingNumber> getForwardingNumbers() {
        return forwardingNumbers;
    }

    public void setForwardingNumbers(List<CallForwardingNumber> forwardingNumbers) {
        this.forwardingNumbers = forwardingNumbers;
    }

    /**
     * Reads in the order writeToParcel writes: three ints, then the call-center list, then the
     * forwarding list. customerId is not in the parcel and stays 0.
     */
    public PhoneService(final Parcel in) {
        this.id = in.readInt();
        this.userAccountId = in.readInt();
        this.phoneServiceId = in.readInt();
        // Each list is created here before readTypedList fills it, so both are non-null after
        // unparcelling.
        this.callCenterNumbers = new ArrayList<>();
        in.readTypedList(this.callCenterNumbers, CallCenterNumber.CREATOR);
        this.forwardingNumbers = new ArrayList<>();
        in.readTypedList(this.forwardingNumbers, CallForwardingNumber.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.userAccountId);
        dest.writeInt(this.phoneServiceId);
        // writeTypedList calls each element's writeToParcel, so the element classes' field order
        // decides the layout that is read back in the Parcel constructor.
        dest.writeTypedList(this.callCenterNumbers);
        dest.writeTypedList(this.forwardingNumbers);
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public static final Parcelable.Creator<PhoneService> CREATOR = new Parcelable.Creator<PhoneService>() {
        @Override
        public PhoneService createFromParcel(final Parcel in) {
            return new PhoneService(in);
        }

        @Override
        public PhoneService[] newArray(final int size) {
            return new PhoneService[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
