/*
 * Holds one name and value pair of a call note, with a sort position and the ids of the row and
 * its owning note, for the database layer, for JSON output without null properties and for passing
 * as a Parcelable. Unlike the REST-based field bean, it is built directly from a name and value.
 * It compares by value: equals and hashCode both cover all five fields.
 */
package de.miverix.android.calls.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.miverix.android.common.db.DatabaseBean;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Bean class for the additional field in the call note
 * 
 * 
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CallAdditionalField implements Parcelable, DatabaseBean
{

    private int id;
    private int callNoteId;
    private String name;
    private String value;
    private int sort;

    /**
     * Required default constructor
     */
    public CallAdditionalField()
    {
    }

    /**
     * Leaves id, callNoteId and sort at 0, so they keep 0 until set through their setters.
     */
    public CallAdditionalField(final String name, final String value)
    {
        this.name = name;
        this.value = value;
    }

    @Override
    public int getId()
    {
        return this.id;
    }

    @Override
    public void setId(final int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return this.value;
    }

    public void setValue(final String value)
    {
        this.value = value;
    }

    public int getSort()
    {
        return this.sort;
    }

    public void setSort(final int aSort)
    {
        this.sort = aSort;
    }

    public int getCallNoteId()
    {
        return this.callNoteId;
    }

    public void setCallNoteId(final int aCallNoteId)
    {
        this.callNoteId = aCallNoteId;
    }

    /** Creator */
    public static final Parcelable.Creator<CallAdditionalField> CREATOR = new Parcelable.Creator<CallAdditionalField>()
    {

        @Override
        public CallAdditionalField createFromParcel(final Parcel in)
        {
            return new CallAdditionalField(in);
        }

        @Override
        public CallAdditionalField[] newArray(final int size)
        {
            return new CallAdditionalField[size];
        }

    };

    /**
     * Creates a call additional field from a parcel
     * 
     * @param in
     *            the parcel
     */
    private CallAdditionalField(final Parcel in)
    {
        // Reads in the same order writeToParcel writes: id, callNoteId, name, value, sort; a
        // mismatch shifts every later value.
        this.id = in.readInt();
        this.callNoteId = in.readInt();
        this.name = in.readString();
        this.value = in.readString();
        this.sort = in.readInt();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags)
    {
        out.writeInt(this.id);
        out.writeInt(this.callNoteId);
        out.writeString(this.name);
        out.writeString(this.value);
        out.writeInt(this.sort);
    }

    /**
     * Combines the same five fields that equals compares, so equal fields always hash alike; a
     * null name or value contributes 0. For example, with every field 0 or null the result is 31^5
     * = 28629151.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + this.callNoteId;
        result = prime * result + this.id;
        result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
        result = prime * result + this.sort;
        result = prime * result + ((this.value == null) ? 0 : this.value.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Exact class comparison means a subclass instance never equals a CallAdditionalField,
        // which keeps equals symmetric.
        if (this.getClass() != obj.getClass())
        {
            return false;
        }
        final CallAdditionalField other = (CallAdditionalField) obj;
        if (this.callNoteId != other.callNoteId)
        {
            return false;
        }
        if (this.id != other.id)
        {
            return false;
        }
        // Two null names count as equal; otherwise String.equals decides, and the value field
        // below follows the same rule.
        if (this.name == null)
        {
            if (other.name != null)
            {
                return false;
            }
        }
        else if (!this.name.equals(other.name))
        {
            return false;
        }
        if (this.sort != other.sort)
        {
            return false;
        }
        if (this.value == null)
        {
            if (other.value != null)
            {
                return false;
            }
        }
        else if (!this.value.equals(other.value))
        {
            return false;
        }
        return true;
    }

    /**
     * Lists every field, for example CallAdditionalField [id=0, name=null, value=null, sort=0,
     * callNoteId=0] for a bean from the default constructor.
     */
    @Override
    public String toString()
    {
        return "CallAdditionalField [id=" + this.id + ", name=" + this.name + ", value=" + this.value + ", sort=" + this.sort + ", callNoteId=" + this.callNoteId
                + "]";
    }

}
