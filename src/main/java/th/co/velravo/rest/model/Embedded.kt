/*
 * Generic list wrapper in which items is read from whichever of the listed JSON keys appears, so
 * one type serves several list responses.
 */
package th.co.velravo.rest.model

import com.google.gson.annotations.SerializedName

data class Embedded<T> (
    @SerializedName(value = "documentDataList", alternate = ["callNoteDataList","voicemailDataList", "faxDataList", "forwardingManualDataList", "reachabilityDataList", "aBPersons", "addressBookEntries", "notificationDataList"]) var items : List<T>,
   )
