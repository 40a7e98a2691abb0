/*
 * Holds a date value that Gson maps from JSON, and lets it pass between Android components as a
 * Parcelable. writeToParcel writes the properties into the parcel in declaration order.
 * Creator.createFromParcel reads them back in exactly that order, so the two methods must change
 * together. Nullable Ints and the Boolean are written as a presence flag and then the value.
 * Strings are written directly, and each list is written as a count followed by its elements.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so any of them may be left out. In that case chronology and era
 * start as new objects, and the lists start empty rather than null.
 */
data class ValidToDate(
    @SerializedName("centuryOfEra")
    var centuryOfEra : Int? = null,
    @SerializedName("chronology")
    var chronology : Chronology? = Chronology(),
    @SerializedName("validToDate_dayOfMonth")
    var dayOfMonth : Int? = null,
    @SerializedName("validToDate_dayOfWeek")
    var dayOfWeek : String? = null,
    @SerializedName("dayOfYear")
    var dayOfYear : Int? = null,
    @SerializedName("era")
    var era : Era? = Era(),
    @SerializedName("fieldTypes")
    var fieldTypes : List<FieldTypes> = listOf(),
    @SerializedName("fields")
    var fields : List<Fields> = listOf(),
    @SerializedName("leapYear")
    var leapYear : Boolean? = null,
    @SerializedName("month")
    var month : String? = null,
    @SerializedName("monthOfYear")
    var monthOfYear : Int? = null,
    @SerializedName("monthValue")
    var monthValue : Int? = null,
    @SerializedName("values")
    var values : List<Int> = listOf(),
    @SerializedName("weekOfWeekyear")
    var weekOfWeekyear : Int? = null,
    @SerializedName("weekyear")
    var weekyear : Int? = null,
    @SerializedName("year")
    var year : Int? = null,
    @SerializedName("validToDate_yearOfCentury")
    var yearOfCentury : Int? = null,
    @SerializedName("yearOfEra")
    var yearOfEra : Int? = null) : Parcelable {

    /**
     * Any read that falls out of step with writeToParcel shifts every field read after it.
     */
    class Creator : Parcelable.Creator<ValidToDate> {
        override fun createFromParcel(parcel: Parcel): ValidToDate {
            // A flag of 0 means null, and no value follows it. Any other flag means the next int
            // is the value, so the pair 1, 20 gives 20.
            val centuryOfEra = if (parcel.readInt() == 0) null else parcel.readInt()
            // The ValidToDate class loader lets readValue resolve the class of the nested object
            // that writeValue recorded.
            val chronology = parcel.readValue(ValidToDate::class.java.classLoader) as Chronology?
            val dayOfMonth = if (parcel.readInt() == 0) null else parcel.readInt()
            val dayOfWeek = parcel.readString()
            val dayOfYear = if (parcel.readInt() == 0) null else parcel.readInt()
            val era = parcel.readValue(ValidToDate::class.java.classLoader) as Era?
            val fieldTypesNum = parcel.readInt()
            // The count read just before sets how many elements are read. For example, a count of
            // 2 leads to exactly two readValue calls, each result cast to FieldTypes.
            val fieldTypes = MutableList(fieldTypesNum) { _ ->
                parcel.readValue(ValidToDate::class.java.classLoader) as FieldTypes
            }
            val fieldsNum = parcel.readInt()
            val fields = MutableList(fieldsNum) { _ ->
                parcel.readValue(ValidToDate::class.java.classLoader) as Fields
            }
            // A flag of 0 gives null. Otherwise a second int of 0 gives false and any other value
            // gives true.
            val leapYear = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val month = parcel.readString()
            val monthOfYear = if (parcel.readInt() == 0) null else parcel.readInt()
            val monthValue = if (parcel.readInt() == 0) null else parcel.readInt()
            val valuesNum = parcel.readInt()
            val values = MutableList(valuesNum) { _ ->
                parcel.readInt()
            }
            val weekOfWeekyear = if (parcel.readInt() == 0) null else parcel.readInt()
            val weekyear = if (parcel.readInt() == 0) null else parcel.readInt()
            val year = if (parcel.readInt() == 0) null else parcel.readInt()
            val yearOfCentury = if (parcel.readInt() == 0) null else parcel.readInt()
            val yearOfEra = if (parcel.readInt() == 0) null else parcel.readInt()

            // Arguments are positional and must follow the constructor's parameter order.
            return ValidToDate(centuryOfEra, chronology, dayOfMonth, dayOfWeek, dayOfYear, era, fieldTypes,
                fields, leapYear, month, monthOfYear, monthValue, values, weekOfWeekyear, weekyear, year,
                yearOfCentury, yearOfEra)
        }

        /**
         * Android uses this to allocate typed arrays when it unparcels arrays of ValidToDate.
         */
        override fun newArray(size: Int): Array<ValidToDate?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidToDate> = Creator()
    }

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is not used, and nested objects are written with writeValue whatever the flags are.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (centuryOfEra == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The !! is needed because a mutable property cannot be smart-cast after the null
                // check.
                writeInt(centuryOfEra!!)
            }
            writeValue(chronology)
            if (dayOfMonth == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(dayOfMonth!!)
            }
            writeString(dayOfWeek)
            if (dayOfYear == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(dayOfYear!!)
            }
            writeValue(era)
            // The count goes first so that createFromParcel knows how many elements to read.
            writeInt(fieldTypes.count())
            fieldTypes.forEach {
                writeValue(it)
            }
            writeInt(fields.count())
            fields.forEach {
                writeValue(it)
            }
            if (leapYear == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // true is written as 1 and false as 0, after the presence flag of 1.
                writeInt(if (leapYear!!) 1 else 0)
            }
            writeString(month)
            if (monthOfYear == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(monthOfYear!!)
            }
            if (monthValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(monthValue!!)
            }
            // Each element is written as a plain int with no null flag, because the list holds
            // only non-null Ints.
            writeInt(values.count())
            values.forEach {
                writeInt(it)
            }
            if (weekOfWeekyear == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(weekOfWeekyear!!)
            }
            if (weekyear == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(weekyear!!)
            }
            if (year == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(year!!)
            }
            if (yearOfCentury == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(yearOfCentury!!)
            }
            if (yearOfEra == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(yearOfEra!!)
            }
        }
    }

}
