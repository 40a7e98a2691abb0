/*
 * Describes the called party of a call note: a contact person and a phone number split into
 * dialing code, prefix and suffix. It can be copied from the REST callee model together with a
 * separately supplied contact name, serialized to JSON without null properties, and passed as a
 * Parcelable. Getters pass each stored value through StringUtils.defaultString, while setters
 * store the argument as given.
 */
package de.miverix.android.calls.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.miverix.android.common.controller.utils.StringUtils;
import de.miverix.android.common.rest.WebserviceBean;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Bean class for the callee of a call note
 * 
 * 
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Callee implements Parcelable, WebserviceBean
{

    private String contact;
    private String vorwahl;
    private String prefix;
    private String suffix;

    /**
     * Required default constructor
     */
    public Callee()
    {
    }

    /**
     * Copy constructor
     * 
     * @param callee
     *            to copy
     * @param contact
     *            the contact person, empty if null
     */
    public Callee(final th.co.velravo.rest.model.document.callnote.Callee callee, final String contact)
    {
        // The REST callee must not be null because it is dereferenced directly. Its three number
        // parts are copied unchanged, including nulls, while only the contact is replaced by an
        // empty string when absent.
        this.contact = contact != null ? contact : "";
        this.vorwahl = callee.getVorwahl();
        this.prefix = callee.getPrefix();
        this.suffix = callee.getSuffix();
    }

    /**
     * @see #contact
     */
    public String getContact()
    {
        return StringUtils.defaultString(this.contact);
    }

    /**
     * @see #contact
     */
    public void setContact(final String contact)
    {
        this.contact = contact;
    }

    /**
     * @see #vorwahl
     */
    public String getVorwahl()
    {
        return StringUtils.defaultString(this.vorwahl);
    }

    /**
     * @see #vorwahl
     */
    public void setVorwahl(final String vorwahl)
    {
        this.vorwahl = vorwahl;
    }

    /**
     * @see #prefix
     */
    public String getPrefix()
    {
        return StringUtils.defaultString(this.prefix);
    }

    /**
     * @see #prefix
     */
    public void setPrefix(final String prefix)
    {
        this.prefix = prefix;
    }

    /**
     * @see #suffix
     */
    public String getSuffix()
    {
        return StringUtils.defaultString(this.suffix);
    }

    /**
     * @see #suffix
     */
    public void setSuffix(final String suffix)
    {
        this.suffix = suffix;
    }

    /**
     * Creator
     */
    public static final Parcelable.Creator<Callee> CREATOR = new Parcelable.Creator<Callee>()
    {

        @Override
        public Callee createFromParcel(final Parcel in)
        {
            return new Callee(in);
        }

        @Override
        public Callee[] newArray(final int size)
        {
            return new Callee[size];
        }

    };

    /**
     * Creates a callee from a parcel
     * 
     * @param in
     *            the parcel
     */
    private Callee(final Parcel in)
    {
        // Reads the raw fields in writeToParcel order: contact, vorwahl, prefix, suffix. Because
        // writeToParcel writes the fields themselves rather than the getters, a stored null
        // crosses the Parcel as null.
        this.contact = in.readString();
        this.vorwahl = in.readString();
        this.prefix = in.readString();
        this.suffix = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags)
    {
        out.writeString(this.contact);
        out.writeString(this.vorwahl);
        out.writeString(this.prefix);
        out.writeString(this.suffix);
    }

}
