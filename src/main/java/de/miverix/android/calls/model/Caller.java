/*
 * Describes the calling person of a call note: salutation, name, company, two phone numbers each
 * with a TelephoneType, and a VIP flag. Values come from the REST caller model plus a list of form
 * fields whose first two entries carry the phone numbers. They are applied either at construction
 * or later through setCaller, which merges new data over the current state. Strings start empty,
 * both phone types start as ADDITIONAL and vip starts false, and a null source value leaves those
 * defaults or earlier values in place. The bean travels between components as a Parcelable.
 */
package de.miverix.android.calls.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.miverix.android.common.controller.utils.StringUtils;
import de.miverix.android.common.rest.WebserviceBean;

import java.util.List;

import th.co.velravo.rest.model.document.callnote.Formfield;

/**
 * Bean class for the caller of a call note
 * 
 * 
 */
public class Caller implements Parcelable, WebserviceBean
{

    /**
     * These defaults mean a caller built from null inputs still reports empty names, ADDITIONAL
     * phone types and a non-VIP status.
     */
    private String salutation = "";
    private String firstname = "";
    private String lastname = "";
    private String company = "";
    private String telephone1 = "";
    private TelephoneType telephoneType1 = TelephoneType.ADDITIONAL;
    private String telephone2 = "";
    private TelephoneType telephoneType2 = TelephoneType.ADDITIONAL;
    private Boolean vip = false;

    /**
     * Required default constructor
     */
    public Caller()
    {
    }

    /**
     * Copy constructor.
     * 
     * @param caller
     *            the caller to copy
     * @param formField
     *            the form fields holding the two telephone numbers
     */
    public Caller(final th.co.velravo.rest.model.document.callnote.Caller caller, final List<Formfield> formField)
    {
        // A null caller skips all name fields, but the phone numbers are still read from the form
        // fields.
        if (caller != null)
        {
            if (caller.getSalutation() != null)
                this.salutation = caller.getSalutation();

            if (caller.getFirstname() != null)
                this.firstname = caller.getFirstname();

            if (caller.getLastname() != null)
                this.lastname = caller.getLastname();

            if (caller.getCompany() != null)
                this.company = caller.getCompany();

            if (caller.getVip() != null)
                this.vip = caller.getVip();
        }

        // Phone numbers are only taken when at least two form fields are present, so a list with a
        // single entry sets neither number, not even the first. Entry 0 fills telephone1 and entry
        // 1 fills telephone2, each value and type independently, so an entry with a value but no
        // detail type keeps the phone type ADDITIONAL.
        if (formField != null && formField.size() >= 2)
        {
            if (formField.get(0) != null)
            {
                if (formField.get(0).getValue() != null)
                    this.telephone1 = formField.get(0).getValue();

                if (formField.get(0).getAbDetailType() != null)
                    this.telephoneType1 = TelephoneType.toTelephoneType(formField.get(0).getAbDetailType());
            }

            if (formField.get(1) != null)
            {
                if (formField.get(1).getValue() != null)
                    this.telephone2 = formField.get(1).getValue();

                if (formField.get(1).getAbDetailType() != null)
                    this.telephoneType2 = TelephoneType.toTelephoneType(formField.get(1).getAbDetailType());
            }
        }
    }

    /**
     * Applies the same rules as the constructor to an existing caller, overwriting a field only
     * when the new source value is non-null; for example, a first name already set is kept when
     * the update's first name is null.
     */
    public void setCaller(final th.co.velravo.rest.model.document.callnote.Caller caller, final List<Formfield> formField)
    {
        if (caller != null)
        {
            if (caller.getSalutation() != null)
                this.salutation = caller.getSalutation();

            if (caller.getFirstname() != null)
                this.firstname = caller.getFirstname();

            if (caller.getLastname() != null)
                this.lastname = caller.getLastname();

            if (caller.getCompany() != null)
                this.company = caller.getCompany();

            if (caller.getVip() != null)
                this.vip = caller.getVip();
        }

        // With fewer than two form fields, the current phone numbers and types stay untouched.
        if (formField != null && formField.size() >= 2)
        {
            if (formField.get(0) != null)
            {
                if (formField.get(0).getValue() != null)
                    this.telephone1 = formField.get(0).getValue();

                if (formField.get(0).getAbDetailType() != null)
                    this.telephoneType1 = TelephoneType.toTelephoneType(formField.get(0).getAbDetailType());
            }

            if (formField.get(1) != null)
            {
                if (formField.get(1).getValue() != null)
                    this.telephone2 = formField.get(1).getValue();

                if (formField.get(1).getAbDetailType() != null)
                    this.telephoneType2 = TelephoneType.toTelephoneType(formField.get(1).getAbDetailType());
            }
        }
    }

    /**
     * @see #salutation
     */
    public String getSalutation()
    {
        return StringUtils.defaultString(this.salutation);
    }

    /**
     * @see #salutation
     */
    public void setSalutation(final String salutation)
    {
        this.salutation = salutation;
    }

    /**
     * @see #firstname
     */
    public String getFirstname()
    {
        return StringUtils.defaultString(this.firstname);
    }

    /**
     * @see #firstname
     */
    public void setFirstname(final String firstname)
    {
        this.firstname = firstname;
    }

    /**
     * @see #lastname
     */
    public String getLastname()
    {
        return StringUtils.defaultString(this.lastname);
    }

    /**
     * @see #lastname
     */
    public void setLastname(final String lastname)
    {
        this.lastname = lastname;
    }

    /**
     * @see #company
     */
    public String getCompany()
    {
        return StringUtils.defaultString(this.company);
    }

    /**
     * @see #company
     */
    public void setCompany(final String company)
    {
        this.company = company;
    }

    /**
     * @see #telephone1
     */
    public String getTelephone1()
    {
        return StringUtils.defaultString(this.telephone1);
    }

    /**
     * @see #telephone1
     */
    public void setTelephone1(final String aTelephone1)
    {
        this.telephone1 = aTelephone1;
    }

    /**
     * @see #telephone2
     */
    public String getTelephone2()
    {
        return StringUtils.defaultString(this.telephone2);
    }

    /**
     * @see #telephone2
     */
    public void setTelephone2(final String aTelephone2)
    {
        this.telephone2 = aTelephone2;
    }

    /**
     * @see #telephoneType1
     */
    public TelephoneType getTelephoneType1()
    {
        return this.telephoneType1;
    }

    /**
     * @see #telephoneType1
     */
    public void setTelephoneType1(final TelephoneType aTelephoneType1)
    {
        this.telephoneType1 = aTelephoneType1;
    }

    /**
     * @see #telephoneType2
     */
    public TelephoneType getTelephoneType2()
    {
        return this.telephoneType2;
    }

    /**
     * @see #telephoneType2
     */
    public void setTelephoneType2(final TelephoneType aTelephoneType2)
    {
        this.telephoneType2 = aTelephoneType2;
    }

    /**
     * @return the vip
     */
    public Boolean getVip()
    {
        return this.vip;
    }

    /**
     * @param aVip
     *            the vip to set
     */
    public void setVip(final Boolean aVip)
    {
        this.vip = aVip;
    }

    /** Creator */
    public static final Parcelable.Creator<Caller> CREATOR = new Parcelable.Creator<Caller>()
    {

        @Override
        public Caller createFromParcel(final Parcel in)
        {
            return new Caller(in);
        }

        @Override
        public Caller[] newArray(final int size)
        {
            return new Caller[size];
        }

    };

    /**
     * Creates a caller from a parcel
     * 
     * @param in
     *            the parcel
     */
    private Caller(final Parcel in)
    {
        // The field order must mirror writeToParcel: four name strings, both numbers, both type
        // names, then vip as an int. valueOf rebuilds each type from its constant name and throws
        // if that name is null or unknown.
        this.salutation = in.readString();
        this.firstname = in.readString();
        this.lastname = in.readString();
        this.company = in.readString();
        this.telephone1 = in.readString();
        this.telephone2 = in.readString();
        this.telephoneType1 = TelephoneType.valueOf(in.readString());
        this.telephoneType2 = TelephoneType.valueOf(in.readString());
        // Any non-zero int reads as true, matching the 1 or 0 written by writeToParcel.
        this.vip = in.readInt() != 0;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags)
    {
        out.writeString(this.salutation);
        out.writeString(this.firstname);
        out.writeString(this.lastname);
        out.writeString(this.company);
        out.writeString(this.telephone1);
        out.writeString(this.telephone2);
        // Both phone types are written by constant name and vip is unboxed, so all three must be
        // non-null here. The defaults and the constructor keep them non-null unless a setter is
        // given null.
        out.writeString(this.telephoneType1.name());
        out.writeString(this.telephoneType2.name());
        out.writeInt(this.vip ? 1 : 0);
    }

}
