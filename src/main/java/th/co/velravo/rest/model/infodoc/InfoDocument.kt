/*
 * Describes a document record that is stored as a Room row, mapped from JSON by Gson field names,
 * and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel form a matched pair. The writer emits every constructor field in
 * declaration order, and the reader pulls them back positionally in that same order. Adding,
 * removing or reordering a field therefore means changing both methods in step, or every later
 * value is read from the wrong slot. Nested FolderDetails and Attachments objects write and read
 * their own content inside this same parcel stream.
 */
package th.co.velravo.rest.model.infodoc

import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Room stores this in the info_doc table, keyed by the non-null id, while each SerializedName
 * keeps the JSON key equal to the property name.
 */
@Entity(tableName = "info_doc")
data class InfoDocument(
	@PrimaryKey
	@SerializedName("id")
	var id: String,

	@SerializedName("from")
	var from: String? = null,

	@SerializedName("to")
	var to: String? = null,

	@SerializedName("shortContent")
	var shortContent: String? = null,

	@SerializedName("userAccountId")
	var userAccountId: Int? = null,

	@SerializedName("phoneServiceId")
	var phoneServiceId: Int? = null,

	@SerializedName("type")
	var type: String? = null,

	@SerializedName("color")
	var color: String? = null,

	@SerializedName("created")
	var created: String? = null,

	@SerializedName("lastChange")
	var lastChange: String? = null,

	@SerializedName("priority")
	var priority: Int? = null,

	@SerializedName("status")
	var status: String? = null,

	@SerializedName("folderDetails")
	var folderDetails: FolderDetails? = FolderDetails(),

	@SerializedName("read")
	var read: Boolean? = null,

	@SerializedName("urgent")
	var urgent: Boolean? = null,

	@SerializedName("inTrash")
	var inTrash: Boolean? = null,

	@SerializedName("deleted")
	var deleted: Boolean? = null,

	@SerializedName("phoneServiceName")
	var phoneServiceName: String? = null,

	@SerializedName("customerCompany")
	var customerCompany: String? = null,

	@SerializedName("attachmentAmount")
	var attachmentAmount: Int? = null,

	@SerializedName("size")
	var size: Int? = null,

	@SerializedName("labels")
	var labels: List<String> = listOf(),

	@SerializedName("attachments")
	var attachments: List<Attachments> = listOf(),

	@SerializedName("description")
	var description: String? = null,

	@SerializedName("sendByLetter")
	var sendByLetter: Boolean? = null,

	@SerializedName("sendByFax")
	var sendByFax: Boolean? = null,

	@SerializedName("sendByEmail")
	var sendByEmail: Boolean? = null,

	@SerializedName("printMode")
	var printMode: String? = null,

	@SerializedName("visibility")
	var visibility: Int? = null,

	@SerializedName("validFrom")
	var validFrom: String? = null,

	@SerializedName("validUntil")
	var validUntil: String? = null,

	@SerializedName("changedBy")
	var changedBy: Int? = null,

	@SerializedName("version")
	var version: String? = null
) : Parcelable {

	// Returns 0, which tells the Parcelable machinery that no special objects such as file
	// descriptors are carried.
	override fun describeContents() = 0

	// Writes fields strictly in constructor order. Strings go through writeString, which records
	// null itself. Nullable Int and Boolean values get an extra presence int first: 0 means null
	// and nothing follows, and 1 means a value follows. For example, userAccountId = 42 writes 1
	// then 42, while null writes only 0.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(from)
		parcel.writeString(to)
		parcel.writeString(shortContent)
		// The !! after the null check relies on the property not changing between the check and
		// the write, because it is a mutable var.
		if (userAccountId == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(userAccountId!!)
		}
		if (phoneServiceId == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(phoneServiceId!!)
		}
		parcel.writeString(type)
		parcel.writeString(color)
		parcel.writeString(created)
		parcel.writeString(lastChange)
		if (priority == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(priority!!)
		}
		parcel.writeString(status)
		// The nested object writes its own fields straight into this parcel. The matching read
		// hands the same parcel to FolderDetails.CREATOR at the same position.
		if (folderDetails == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			folderDetails!!.writeToParcel(parcel, flags)
		}
		// Booleans become two ints. For example, read = false writes 1 then 0, and read = null
		// writes just 0. The reader rebuilds them as readInt() != 0.
		if (read == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (read == true) 1 else 0)
		}
		if (urgent == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (urgent == true) 1 else 0)
		}
		if (inTrash == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (inTrash == true) 1 else 0)
		}
		if (deleted == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (deleted == true) 1 else 0)
		}
		parcel.writeString(phoneServiceName)
		parcel.writeString(customerCompany)
		if (attachmentAmount == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(attachmentAmount!!)
		}
		if (size == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(size!!)
		}
		// Pairs with createStringArrayList on the read side. The reader applies !! because labels
		// is non-nullable and is always written here.
		parcel.writeStringList(labels)
		// The count must come first so the reader can know how many Attachments.CREATOR reads to
		// perform. An empty list writes only 0.
		parcel.writeInt(attachments.size)
		for (attachment in attachments) {
			attachment.writeToParcel(parcel, flags)
		}
		parcel.writeString(description)
		if (sendByLetter == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (sendByLetter == true) 1 else 0)
		}
		if (sendByFax == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (sendByFax == true) 1 else 0)
		}
		if (sendByEmail == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (sendByEmail == true) 1 else 0)
		}
		parcel.writeString(printMode)
		if (visibility == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(visibility!!)
		}
		parcel.writeString(validFrom)
		parcel.writeString(validUntil)
		if (changedBy == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(changedBy!!)
		}
		parcel.writeString(version)
	}

	// The Android runtime looks up CREATOR to rebuild instances. Naming the companion CREATOR lets
	// Kotlin expose it as that static field.
	companion object CREATOR : Parcelable.Creator<InfoDocument> {
		/**
		 * Mirrors writeToParcel slot by slot. Each `readInt() == 0` consumes the presence marker
		 * before the value read that follows it. id is read with !! because it is always written
		 * as a non-null string.
		 */
		override fun createFromParcel(parcel: Parcel): InfoDocument {
			return InfoDocument(
				parcel.readString()!!,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else FolderDetails.CREATOR.createFromParcel(parcel),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.createStringArrayList()!!,
				// count followed by the attachments, each written without a presence marker
				parcel.readInt().let { count ->
					ArrayList<Attachments>(count).apply {
						// Reads exactly count entries. A count larger than the attachments
						// actually written would read past them into the description field and the
						// fields after it.
						for (i in 0 until count) {
							add(Attachments.CREATOR.createFromParcel(parcel))
						}
					}
				},
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString()
			)
		}

		/**
		 * Gives the framework a typed array of the requested size, with every element null, for
		 * bulk unparceling.
		 */
		override fun newArray(size: Int): Array<InfoDocument?> {
			return arrayOfNulls(size)
		}
	}
}
