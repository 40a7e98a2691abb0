/*
 * Holds one named form field of a call note, with its value, sort position, type and owning note
 * id, so it can be stored in the database, serialized to JSON without null properties and passed
 * between Android components as a Parcelable. It is built empty for the database layer, from a
 * REST Formfield, or from a Parcel written by writeToParcel.
 */
package de.miverix.android.calls.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.miverix.android.common.db.DatabaseBean;

import org.codehaus.jackson.map.annotate.JsonSerialize;

import th.co.velravo.rest.model.document.callnote.Formfield;

/**
 * Bean class for the additional field in the call note
 * 
 * 
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AdditionalField implements Parcelable, DatabaseBean
{

    private int id;
    private int callNoteId;
    private String name;
    private String value;
    private int sort;
    private String type;

    /**
     * Required default constructor
     */
    public AdditionalField()
    {
    }

    /**
     * Copies only the non-null parts of the form field; anything absent keeps its default of 0 or
     * null, and a null callNoteId leaves the owner id at 0. A null form field yields a bean
     * holding at most the note id.
     */
    public AdditionalField(final Formfield formfield, final Integer callNoteId)
    {
        if (formfield != null)
        {
            // The REST id arrives as text; a non-numeric id such as "a1" makes parseInt throw
            // NumberFormatException and the constructor fails.
            if (formfield.getId() != null)
                this.id = Integer.parseInt(formfield.getId());
            if (formfield.getName() != null)
                this.name = formfield.getName();
            if (formfield.getValue() != null)
                this.value = formfield.getValue();
            if (formfield.getSort() != null)
                this.sort = formfield.getSort();
            if (formfield.getType() != null)
                this.type = formfield.getAbDetailType();
        }

        if (callNoteId != null)
        {
            this.callNoteId = callNoteId.intValue();
        }

    }

    @Override
    public int getId()
    {
        return id;
    }

    @Override
    public void setId(final int anId)
    {
        this.id = anId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(final String aName)
    {
        this.name = aName;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(final String aValue)
    {
        this.value = aValue;
    }

    public int getSort()
    {
        return sort;
    }

    public void setSort(final int aSort)
    {
        this.sort = aSort;
    }

    public int getCallNoteId()
    {
        return callNoteId;
    }

    public void setCallNoteId(final int aCallNoteId)
    {
        this.callNoteId = aCallNoteId;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String aType)
    {
        this.type = aType;
    }

    /** Creator */
    public static final Parcelable.Creator<AdditionalField> CREATOR = new Parcelable.Creator<AdditionalField>()
    {

        @Override
        public AdditionalField createFromParcel(final Parcel in)
        {
            return new AdditionalField(in);
        }

        @Override
        public AdditionalField[] newArray(final int size)
        {
            return new AdditionalField[size];
        }

    };

    /**
     * Creates an additional field from a parcel
     * 
     * @param in
     *            the parcel
     */
    private AdditionalField(final Parcel in)
    {
        // Reads in exactly the order writeToParcel writes: id, callNoteId, name, value, sort,
        // type; changing one side without the other shifts every later field.
        this.id = in.readInt();
        this.callNoteId = in.readInt();
        this.name = in.readString();
        this.value = in.readString();
        this.sort = in.readInt();
        this.type = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags)
    {
        // The order here must match the private Parcel constructor; null strings are written as
        // null and read back as null.
        out.writeInt(this.id);
        out.writeInt(this.callNoteId);
        out.writeString(this.name);
        out.writeString(this.value);
        out.writeInt(this.sort);
        out.writeString(this.type);
    }

}
