/*
 * Contact sent to and received from the sync web service, stored in the database and passed
 * between components as a Parcelable. Its device fields (contactId, account, version, photo) are
 * filled by ContactsReader, and its server fields (originId, userId, search) come from elsewhere.
 * Name-based equals and hashCode treat contacts with the same first name, last name and company as
 * equal.
 */
package de.miverix.android.services.contactsync.rest;

import android.os.Parcel;
import android.os.Parcelable;

import de.miverix.android.common.controller.utils.StringUtils;
import de.miverix.android.common.db.DatabaseBean;
import de.miverix.android.common.rest.WebserviceBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Contact implements WebserviceBean, DatabaseBean, Parcelable
{
  private int id;
  private String salutationText;
  private String firstname;
  private String lastname;
  private String company;
  /**
   * Starts as an empty list, so addDetails works without a prior setDetails.
   */
  private List<ContactDetail> details = new ArrayList<ContactDetail>();
  private boolean synced;
  private boolean vip;
  private int version;
  private String accountName;
  private String accountType;
  private String photoUri;

  // device values
  private String contactId;

  // server values
  private String originId;
  private int userId;
  private String search;

  public Contact()
  {

  }

  /**
   * Getters marked JsonIgnore keep id, synced, vip, userId, search, account fields, photo URI and
   * version out of the JSON.
   */
  @JsonIgnore
  public int getId()
  {
    return id;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public String getContactId()
  {
    return contactId;
  }

  public void setContactId(String contactId)
  {
    this.contactId = contactId;
  }

  public String getOriginId()
  {
    return originId;
  }

  public void setOriginId(String originId)
  {
    this.originId = originId;
  }

  /**
   * Name and company getters pass the field through StringUtils.defaultString, and equals and
   * hashCode compare these getter values.
   */
  public String getSalutationText()
  {
    return StringUtils.defaultString(salutationText);
  }

  public void setSalutationText(String salutationText)
  {
    this.salutationText = salutationText;
  }

  public String getFirstname()
  {
    return StringUtils.defaultString(firstname);
  }

  public void setFirstname(String firstname)
  {
    this.firstname = firstname;
  }

  public String getLastname()
  {
    return StringUtils.defaultString(lastname);
  }

  public void setLastname(String lastname)
  {
    this.lastname = lastname;
  }

  public String getCompany()
  {
    return StringUtils.defaultString(company);
  }

  public void setCompany(String company)
  {
    this.company = company;
  }

  public List<ContactDetail> getDetails()
  {
    return details;
  }

  /**
   * Replaces the list reference; the list passed in is not copied.
   */
  public void setDetails(List<ContactDetail> contacts)
  {
    this.details = contacts;
  }

  public void addDetails(ContactDetail contact)
  {
    this.details.add(contact);
  }

  @JsonIgnore
  public boolean isSynced()
  {
    return synced;
  }

  public void setSynced(boolean synced)
  {
    this.synced = synced;
  }

  @JsonIgnore
  public boolean isVip()
  {
    return vip;
  }

  public void setVip(boolean vip)
  {
    this.vip = vip;
  }

  @JsonIgnore
  public int getUserId()
  {
    return userId;
  }

  public void setUserId(int userId)
  {
    this.userId = userId;
  }

  @JsonIgnore
  public String getSearch()
  {
    return search;
  }

  public void setSearch(String search)
  {
    this.search = search;
  }

  @JsonIgnore
  public String getAccountName()
  {
    return accountName;
  }

  public void setAccountName(String accountName)
  {
    this.accountName = accountName;
  }

  @JsonIgnore
  public String getAccountType()
  {
    return accountType;
  }

  public void setAccountType(String accountType)
  {
    this.accountType = accountType;
  }

  @JsonIgnore
  public String getPhotoUri()
  {
    return photoUri;
  }

  public void setPhotoUri(String photoUri)
  {
    this.photoUri = photoUri;
  }

  /**
   * For contacts built by ContactsReader, this is the sum of raw contact versions over all rows
   * read, used to detect changes.
   */
  @JsonIgnore
  public int getVersion()
  {
    return version;
  }

  public void setVersion(int version)
  {
    this.version = version;
  }

  @Override
  public boolean equals(final Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null || getClass() != obj.getClass())
    {
      return false;
    }

    Contact other = (Contact) obj;

    if (this.getFirstname() == null)
    {
      if (other.firstname != null)
      {
        return false;
      }
    }
    else if (!this.getFirstname().equals(StringUtils.defaultString(other.firstname)))
    {
      return false;
    }

    if (this.getLastname() == null)
    {
      if (other.lastname != null)
      {
        return false;
      }
    }
    else if (!this.getLastname().equals(StringUtils.defaultString(other.lastname)))
    {
      return false;
    }

    if (this.getCompany() == null)
    {
      if (other.company != null)
      {
        return false;
      }
    }
    else if (!this.getCompany().equals(StringUtils.defaultString(other.company)))
    {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode()
  {
    int result = getFirstname().hashCode();
    result = 31 * result + getLastname().hashCode();
    result = 31 * result + getCompany().hashCode();
    return result;
  }

  // Parcel
  protected Contact(Parcel in)
  {
    id = in.readInt();
    contactId = in.readString();
    originId = in.readString();
    salutationText = in.readString();
    firstname = in.readString();
    lastname = in.readString();
    company = in.readString();
    // Booleans travel as one byte each, 1 for true and 0 for false.
    synced = in.readByte() != 0;
    vip = in.readByte() != 0;
    userId = in.readInt();
    search = in.readString();
    accountName = in.readString();
    accountType = in.readString();
    photoUri = in.readString();
    version = in.readInt();
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(id);
    dest.writeString(contactId);
    dest.writeString(originId);
    dest.writeString(salutationText);
    dest.writeString(firstname);
    dest.writeString(lastname);
    dest.writeString(company);
    dest.writeByte((byte) (synced ? 1 : 0));
    dest.writeByte((byte) (vip ? 1 : 0));
    dest.writeInt(userId);
    dest.writeString(search);
    dest.writeString(accountName);
    dest.writeString(accountType);
    dest.writeString(photoUri);
    dest.writeInt(version);
  }

  public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
    @Override
    public Contact createFromParcel(Parcel in)
    {
      return new Contact(in);
    }

    @Override
    public Contact[] newArray(int size)
    {
      return new Contact[size];
    }
  };
}
