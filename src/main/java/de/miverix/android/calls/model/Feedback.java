/*
 * Models one quality feedback on a document: five yes/no complaint flags, an optional customer
 * annotation, an optional callback number and an optional numeric rating. An instance comes from
 * the field constructor, from a REST callnote feedback object or from an Android Parcel.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order.
 * getFeedbackBody turns the values into a QualityFeedbackRequestBody, deriving the contact-wish
 * flag from the callback number.
 */
package de.miverix.android.calls.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.miverix.android.common.db.DatabaseBean;
import de.miverix.android.common.rest.WebserviceBean;

import org.codehaus.jackson.annotate.JsonIgnore;

import th.co.velravo.rest.model.document.DetailedRating;
import th.co.velravo.rest.model.document.QualityFeedbackRequestBody;

public class Feedback implements WebserviceBean, DatabaseBean, Parcelable {

    private int id;

    private String docID;
    private boolean wrongNameCompany;
    private boolean wrongTelephoneNumber;
    private boolean wrongNotice;
    private boolean unfriendlyCall;
    private boolean ordersIgnored;
    private String annotationOfCustomer;
    private String callbackTelephone;
    /**
     * Boxed so "no rating" can be null. The parcel uses writeValue/readValue, so a null rating
     * survives a round trip.
     */
    private Integer rating;

    public Feedback() {
    }

    @Override
    @JsonIgnore
    public int getId() {
        return id;
    }

    @Override
    public void setId(final int id) {
        this.id = id;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(final String docID) {
        this.docID = docID;
    }

    public boolean isWrongNameCompany() {
        return wrongNameCompany;
    }

    public void setWrongNameCompany(final boolean wrongNameCompany) {
        this.wrongNameCompany = wrongNameCompany;
    }

    public boolean isWrongTelephoneNumber() {
        return wrongTelephoneNumber;
    }

    public void setWrongTelephoneNumber(final boolean wrongTelephoneNumber) {
        this.wrongTelephoneNumber = wrongTelephoneNumber;
    }

    public boolean isWrongNotice() {
        return wrongNotice;
    }

    public void setWrongNotice(final boolean wrongNotice) {
        this.wrongNotice = wrongNotice;
    }

    public boolean isUnfriendlyCall() {
        return unfriendlyCall;
    }

    public void setUnfriendlyCall(final boolean unfriendlyCall) {
        this.unfriendlyCall = unfriendlyCall;
    }

    public boolean isOrdersIgnored() {
        return ordersIgnored;
    }

    public void setOrdersIgnored(final boolean ordersIgnored) {
        this.ordersIgnored = ordersIgnored;
    }

    public String getAnnotationOfCustomer() {
        return annotationOfCustomer;
    }

    public void setAnnotationOfCustomer(final String annotationOfCustomer) {
        this.annotationOfCustomer = annotationOfCustomer;
    }

    public String getCallbackTelephone() {
        return callbackTelephone;
    }

    public void setCallbackTelephone(final String callbackTelephone) {
        this.callbackTelephone = callbackTelephone;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(final Integer rating) {
        this.rating = rating;
    }

    /**
     * True only when a callback number is present and not empty. For example, null gives false, ""
     * gives false and "0301234" gives true.
     */
    public boolean isContactWish() {

        if (this.getCallbackTelephone() == null) {
            return false;
        }

        return !this.getCallbackTelephone().isEmpty();
    }

    /**
     * Uses the same test on the annotation, so any non-empty annotation counts, whatever its text.
     */
    public boolean isCommendation() {

        if (this.getAnnotationOfCustomer() == null) {
            return false;
        }

        return !this.getAnnotationOfCustomer().isEmpty();
    }

    public Feedback(final String docID, final boolean wrongNameCompany, final boolean wrongTelephoneNumber, final boolean wrongNotice, final boolean unfriendlyCall, final boolean ordersIgnored, final String annotationOfCustomer, final String callbackTelephone, final Integer rating) {
        this.docID = docID;
        this.wrongNameCompany = wrongNameCompany;
        this.wrongTelephoneNumber = wrongTelephoneNumber;
        this.wrongNotice = wrongNotice;
        this.unfriendlyCall = unfriendlyCall;
        this.ordersIgnored = ordersIgnored;
        this.annotationOfCustomer = annotationOfCustomer;
        this.callbackTelephone = callbackTelephone;
        this.rating = rating;
    }

    /**
     * Copies only values that are non-null in the REST object, so missing ones keep Java defaults
     * (false or null). If getDetailedRating() is null, all five flags stay false. The argument
     * itself must not be null, because it is dereferenced at once.
     */
    public Feedback(final th.co.velravo.rest.model.document.callnote.Feedback feedback) {

        if (feedback.getId() != null) {
            this.docID = feedback.getId();
        }
        if (feedback.getDetailedRating() != null) {
            this.wrongNameCompany = feedback.getDetailedRating().getWrongNameOrCompany();
        }
        if (feedback.getDetailedRating() != null) {
            this.wrongTelephoneNumber = feedback.getDetailedRating().getWrongTelephoneNumber();
        }
        if (feedback.getDetailedRating() != null) {
            this.wrongNotice = feedback.getDetailedRating().getWrongNotice();
        }
        if (feedback.getDetailedRating() != null) {
            this.unfriendlyCall = feedback.getDetailedRating().getUnfriendlyCall();
        }
        if (feedback.getDetailedRating() != null) {
            this.ordersIgnored = feedback.getDetailedRating().getOrdersIgnored();
        }
        if (feedback.getCustomerAnnotation() != null) {
            this.annotationOfCustomer = feedback.getCustomerAnnotation();
        }
        if (feedback.getCallbackPhoneNumber() != null) {
            this.callbackTelephone = feedback.getCallbackPhoneNumber();
        }
        if (feedback.getRating() != null) {
            this.rating = feedback.getRating();
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, rating, the five flags, annotation,
     * callback number, docID. Any change to one side must be mirrored in the other, or later
     * fields are read from the wrong slots.
     */
    private Feedback(final Parcel in) {
        id = in.readInt();
        this.setRating((Integer) in.readValue(Integer.class.getClassLoader()));
        // Flags travel as ints. Any positive value reads back as true, and 0 as false.
        this.setWrongNameCompany(in.readInt() > 0);
        this.setWrongTelephoneNumber(in.readInt() > 0);
        this.setWrongNotice(in.readInt() > 0);
        this.setUnfriendlyCall(in.readInt() > 0);
        this.setOrdersIgnored(in.readInt() > 0);
        this.setAnnotationOfCustomer(in.readString());
        this.setCallbackTelephone(in.readString());
        this.setDocID(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {

        // The id is included so a rebuilt instance keeps its local identity.
        out.writeInt(this.getId());
        out.writeValue(this.getRating());
        // Each boolean is written as 1 or 0, matching the "> 0" test when it is read back.
        out.writeInt(this.isWrongNameCompany()?1:0);
        out.writeInt(this.isWrongTelephoneNumber()?1:0);
        out.writeInt(this.isWrongNotice()?1:0);
        out.writeInt(this.isUnfriendlyCall()?1:0);
        out.writeInt(this.isOrdersIgnored()?1:0);
        out.writeString(this.getAnnotationOfCustomer());
        out.writeString(this.getCallbackTelephone());
        out.writeString(this.getDocID());
    }

    /**
     * Android looks up this static field by name to rebuild Feedback objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Feedback> CREATOR = new Parcelable.Creator<Feedback>() {
        public Feedback createFromParcel(final Parcel in) {
            return new Feedback(in);
        }

        public Feedback[] newArray(final int size) {
            return new Feedback[size];
        }
    };

    /**
     * The DetailedRating arguments follow that class's order, starting with ordersIgnored, not
     * this class's field order. The sixth argument is always false. String.valueOf on a null docID
     * yields the text "null". The contact wish comes from isContactWish, so an empty callback
     * number is sent with contactWish false.
     */
    public QualityFeedbackRequestBody getFeedbackBody() {

        QualityFeedbackRequestBody qualityFeedbackRequestBody = new QualityFeedbackRequestBody(
                String.valueOf(this.getDocID()),
                new DetailedRating(
                        this.isOrdersIgnored(),
                        this.isUnfriendlyCall(),
                        this.isWrongNameCompany(),
                        this.isWrongNotice(),
                        this.isWrongTelephoneNumber(),
                        false
                ),
                this.isContactWish(),
                this.getRating(),
                this.getCallbackTelephone(),
                this.getAnnotationOfCustomer()
        );
        return qualityFeedbackRequestBody;
    }

}
