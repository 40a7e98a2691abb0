/*
 * Describes a customer's promo package: start credit with its expiry, free months and a list of
 * affected extensions. It is stored as Room table "promo_package" keyed by promoPackageId, read by
 * Gson from JSON, and passed between components as a Parcelable. writeToParcel and
 * createFromParcel must keep exactly the same field order. Nullable Ints use a 0/1 flag followed
 * by the value. The nested extensions are written inline by each AffectedExtension's own
 * writeToParcel, so any change to that class's parcel layout also shifts every field written after
 * the list here.
 */
package th.co.velravo.rest.model.customer.promo

import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Entity(tableName = "promo_package")
data class PromoPackage(

        @PrimaryKey
        @SerializedName("promoPackageId")
        var promoPackageId: Int? = null,

        @SerializedName("startCredit")
        var startCredit: Int? = null,

        @SerializedName("startCreditExpiresInMonths")
        var startCreditExpiresInMonths: Int? = null,

        @SerializedName("startCreditExpiresInDays")
        var startCreditExpiresInDays: Int? = null,

        @SerializedName("monthsForFree")
        var monthsForFree: Int? = null,

        @SerializedName("affectedExtensions")
        var affectedExtensions: List<AffectedExtension>,

        @SerializedName("customerId")
        var customerId: Int? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 alone means null. For example, startCredit = 100 writes 1 and then 100, and the
        // reader consumes the same two ints.
        if (this.promoPackageId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.promoPackageId!!)
        }
        if (this.startCredit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.startCredit!!)
        }
        if (this.startCreditExpiresInMonths == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.startCreditExpiresInMonths!!)
        }
        if (this.startCreditExpiresInDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.startCreditExpiresInDays!!)
        }
        if (this.monthsForFree == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.monthsForFree!!)
        }
        // The list gets no null flag because the property is non-null. It writes a count, then
        // each item's fields back to back. For example, two extensions write 2 and then both
        // records.
        parcel.writeInt(this.affectedExtensions.size)
        for (itemData in this.affectedExtensions) {
            itemData.writeToParcel(parcel, flags)
        }
        // customerId comes after the list, so it is read correctly only after every list item has
        // been consumed.
        if (this.customerId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.customerId!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<PromoPackage> {
        override fun createFromParcel(parcel: Parcel): PromoPackage {
            return PromoPackage(
                    when (parcel.readInt() == 0) {
                        true -> null
                        else -> parcel.readInt()
                    },
                    when (parcel.readInt() == 0) {
                        true -> null
                        else -> parcel.readInt()
                    },
                    when (parcel.readInt() == 0) {
                        true -> null
                        else -> parcel.readInt()
                    },
                    when (parcel.readInt() == 0) {
                        true -> null
                        else -> parcel.readInt()
                    },
                    when (parcel.readInt() == 0) {
                        true -> null
                        else -> parcel.readInt()
                    },
                    mutableListOf<AffectedExtension>().apply {
                        repeat(parcel.readInt()) {
                            add(AffectedExtension.CREATOR.createFromParcel(parcel))
                        }
                    },
                    when (parcel.readInt() == 0) {
                        true -> null
                        else -> parcel.readInt()
                    }
            )
        }

        override fun newArray(size: Int): Array<PromoPackage?> {
            return arrayOfNulls(size)
        }
    }
}
