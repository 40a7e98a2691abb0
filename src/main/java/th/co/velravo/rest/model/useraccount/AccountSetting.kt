/*
 * Stores per-account settings as a Room row in the account_settings table, and lets the same
 * object pass between Android components as a Parcelable. Every column has a default, so a bare
 * AccountSetting() is a usable new row. The Parcel constructor rebuilds an object from the values
 * that writeToParcel emits, and CREATOR hands Android's unparceling to that constructor. Both
 * sides depend on the same field order.
 */
package th.co.velravo.rest.model.useraccount

import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable

/**
 * Because autoGenerate is set, leaving id at 0 lets Room assign the key on insert.
 */
@Entity(tableName = "account_settings")
data class AccountSetting(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var userAccountId: Int = 0,
    var contactSyncEnable: Int = 0,
    var lastSyncDate: Long = 0,
    var notificationEnable: Int = 1,
    var version: String? = "",
    var language: Int = 0,
    var lastFindNewerDate: Long = 0,
    var lastFetchTimeframeDate: Long = 0,
    var lastFetchAddressBookEntryDate: Long = 0,
    var expirationReminderDidPresent: Int = 0,
    var didAskToAllowSyncContact: Int = 0,
    var addressBookEntryStatus: Int = 0,
    var addressBookEntryFetchingPage: Int = 0,
    var dateOfInitialFetchAddressBookEntry: Long = 0
) : Parcelable {
    /**
     * Reads values in exactly the order that writeToParcel writes them. If a property is added or
     * moved on only one side, every later value shifts into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(userAccountId)
        parcel.writeInt(contactSyncEnable)
        parcel.writeLong(lastSyncDate)
        parcel.writeInt(notificationEnable)
        // Because version is nullable and is written with writeString, a null version comes back
        // as null after the round trip.
        parcel.writeString(version)
        parcel.writeInt(language)
        parcel.writeLong(lastFindNewerDate)
        parcel.writeLong(lastFetchTimeframeDate)
        parcel.writeLong(lastFetchAddressBookEntryDate)
        parcel.writeInt(expirationReminderDidPresent)
        parcel.writeInt(didAskToAllowSyncContact)
        parcel.writeInt(addressBookEntryStatus)
        parcel.writeInt(addressBookEntryFetchingPage)
        parcel.writeLong(dateOfInitialFetchAddressBookEntry)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild instances. newArray returns an array of the requested
     * size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<AccountSetting> {
        override fun createFromParcel(parcel: Parcel): AccountSetting {
            return AccountSetting(parcel)
        }

        override fun newArray(size: Int): Array<AccountSetting?> {
            return arrayOfNulls(size)
        }
    }
}
