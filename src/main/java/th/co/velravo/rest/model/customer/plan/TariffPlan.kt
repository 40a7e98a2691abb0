/*
 * Describes a tariff plan that Room stores in the tariff_plan table keyed by id, that Gson fills
 * from JSON, and that Android can parcel together with its nested Extension and Feature lists.
 * Parcelling writes each list as a count followed by each element's own writeToParcel output. The
 * Parcel constructor reads it back through each element's CREATOR, so both sides must keep the
 * same field order.
 */
package th.co.velravo.rest.model.customer.plan

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Entity(tableName = "tariff_plan")
data class TariffPlan(
        @PrimaryKey
        @SerializedName("id")
        var id: Int,
        @SerializedName("bestPlan")
        var bestPlan: Boolean? = null,
        @SerializedName("extensions")
        var extensions: List<Extension>,
        @SerializedName("features")
        var features: List<Feature>,
        @SerializedName("labelKey")
        var labelKey: String? = null,
        @SerializedName("monthlyFee")
        var monthlyFee: Double? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("customerId")
        var customerId: Int? = null): Parcelable {
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TariffPlan> = object : Parcelable.Creator<TariffPlan> {
                        override fun createFromParcel(source: Parcel): TariffPlan = TariffPlan(source)
                        override fun newArray(size: Int): Array<TariffPlan?> = arrayOfNulls(size)
                }
        }

        @Ignore
        constructor(source: Parcel) : this(
                source.readInt(),
                if (source.readInt() == 0) null else source.readInt()!=0,
                // element count followed by each element, as written in writeToParcel
                MutableList(source.readInt()) { Extension.CREATOR.createFromParcel(source) },
                MutableList(source.readInt()) { Feature.CREATOR.createFromParcel(source) },
                source.readString(),
                if (source.readInt() == 0) null else source.readDouble(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(id)
                if (bestPlan==null) {dest.writeInt(0)} else {dest.writeInt(1);dest.writeInt(if(bestPlan!!)1 else 0)}
                dest.writeInt(extensions.size)
                extensions.forEach {it.writeToParcel(dest, flags)}
                dest.writeInt(features.size)
                features.forEach {it.writeToParcel(dest, flags)}
                dest.writeString(labelKey)
                if (monthlyFee==null) {dest.writeInt(0)} else {dest.writeInt(1);dest.writeDouble(monthlyFee!!)}
                dest.writeString(name)
                // customerId ends the stream with the same presence-int scheme, so any new field
                // must be written and read at the same position on both sides.
                if (customerId==null) {dest.writeInt(0)} else {dest.writeInt(1);dest.writeInt(customerId!!)}
        }
}
