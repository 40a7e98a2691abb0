/*
 * Holds a date split into calendar fields, keyed for JSON by the SerializedName names, and lets it
 * travel inside an Android Parcel. writeToParcel writes each property in a fixed order, and the
 * private Parcel constructor reads them back in that same order. Adding, removing or reordering a
 * property must change both places together, or every later field is read from the wrong position.
 * The CREATOR in the companion object is what Android calls to rebuild an instance through that
 * constructor.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is mutable and optional except the three lists, which default to empty rather
 * than null, so the parcel code can always write their size.
 */
data class ValidFromDate(
    @SerializedName("centuryOfEra")
    var centuryOfEra: Int? = null,
    @SerializedName("chronology")
    var chronology: Chronology? = Chronology(),
    @SerializedName("dayOfMonth")
    var dayOfMonth: Int? = null,
    @SerializedName("dayOfWeek")
    var dayOfWeek: String? = null,
    @SerializedName("dayOfYear")
    var dayOfYear: Int? = null,
    @SerializedName("era")
    var era: Era? = Era(),
    @SerializedName("fieldTypes")
    var fieldTypes: List<FieldTypes> = listOf(),
    @SerializedName("fields")
    var fields: List<Fields> = listOf(),
    @SerializedName("leapYear")
    var leapYear: Boolean? = null,
    @SerializedName("month")
    var month: String? = null,
    @SerializedName("monthOfYear")
    var monthOfYear: Int? = null,
    @SerializedName("monthValue")
    var monthValue: Int? = null,
    @SerializedName("values")
    var values: List<Int> = listOf(),
    @SerializedName("weekOfWeekyear")
    var weekOfWeekyear: Int? = null,
    @SerializedName("weekyear")
    var weekyear: Int? = null,
    @SerializedName("year")
    var year: Int? = null,
    @SerializedName("yearOfCentury")
    var yearOfCentury: Int? = null,
    @SerializedName("yearOfEra")
    var yearOfEra: Int? = null
):Parcelable {
    // Nullable values are preceded by a 0/1 presence flag; lists by their size.
    private constructor(parcel: Parcel) : this(
        centuryOfEra = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
        chronology = parcel.readValue(ValidFromDate::class.java.classLoader) as Chronology?,
        dayOfMonth = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
        dayOfWeek = parcel.readString(),
        dayOfYear = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
        era = parcel.readValue(ValidFromDate::class.java.classLoader) as Era?,
        arrayListOf<FieldTypes>().also { list -> parcel.readList(list, ValidFromDate::class.java.classLoader) },
        arrayListOf<Fields>().also { list -> parcel.readList(list, ValidFromDate::class.java.classLoader) },
        leapYear = parcel.readInt().run { if (this == 0) null else parcel.readInt() != 0 },
        month = parcel.readString(),
        monthOfYear = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
        monthValue = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
        mutableListOf<Int>().also { list -> repeat(parcel.readInt()) { list.add(parcel.readInt()) } },
        weekOfWeekyear = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
        weekyear = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
        year = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
        yearOfCentury = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
        yearOfEra = parcel.readInt().run { if (this == 0) null else parcel.readInt() }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The output order here is the contract the Parcel constructor reads against; flags is not
     * used.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A present value writes flag 1 then the value, so 7 becomes 1,7; null writes only 0,
            // which the constructor turns back into null.
            centuryOfEra?.let { writeInt(1);writeInt(it) }?:run { writeInt(0) }
            // writeValue records its own type tag, so a null chronology comes back as null rather
            // than the default Chronology().
            writeValue(chronology)
            dayOfMonth?.let { writeInt(1);writeInt(it) }?:run { writeInt(0) }
            // writeString handles null itself, so strings need no presence flag.
            writeString(dayOfWeek)
            dayOfYear?.let { writeInt(1);writeInt(it) }?:run { writeInt(0) }
            writeValue(era)
            // Writes the size, then each element through writeValue, which is the layout
            // Parcel.readList consumes in the constructor.
            writeInt(fieldTypes.size);fieldTypes.forEach { writeValue(it) }
            writeInt(fields.size);fields.forEach { writeValue(it) }
            // Booleans take two ints: true writes 1,1, false writes 1,0 and null writes only 0.
            leapYear?.let { writeInt(1); writeInt(if(it) 1 else 0) }?:run { writeInt(0) }
            writeString(month)
            monthOfYear?.let { writeInt(1);writeInt(it) }?:run { writeInt(0) }
            monthValue?.let { writeInt(1);writeInt(it) }?:run { writeInt(0) }
            // Plain ints need no per-element tag: [5,7] writes 2,5,7, and the constructor calls
            // readInt as many times as the leading size.
            writeInt(values.size);values.forEach { writeInt(it) }
            weekOfWeekyear?.let { writeInt(1);writeInt(it) }?:run { writeInt(0) }
            weekyear?.let { writeInt(1);writeInt(it) }?:run { writeInt(0) }
            year?.let { writeInt(1);writeInt(it) }?:run { writeInt(0) }
            yearOfCentury?.let { writeInt(1);writeInt(it) }?:run { writeInt(0) }
            yearOfEra?.let { writeInt(1);writeInt(it) }?:run { writeInt(0) }
        }
    }

    companion object {
        /**
         * Exposed as a static field because Android looks up CREATOR by name on the class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ValidFromDate> = object : Parcelable.Creator<ValidFromDate> {
            override fun createFromParcel(parcel: Parcel): ValidFromDate {
                return ValidFromDate(parcel)
            }

            // Returns an all-null array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<ValidFromDate?> {
                return arrayOfNulls(size)
            }

        }
    }
}
