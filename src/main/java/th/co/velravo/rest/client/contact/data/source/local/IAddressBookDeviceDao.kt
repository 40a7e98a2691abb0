/*
 * Room DAO for address_book_devices, where each device row is found through its
 * addressBookEntrySourceId. The insert here returns the SQLite row id of the written row, which
 * callers can use as the key for related rows.
 */
package th.co.velravo.rest.client.contact.data.source.local

import androidx.room.Update
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Delete
import androidx.room.Dao
import th.co.velravo.rest.model.contacts.Device

@Dao
interface IAddressBookDeviceDao {
    /**
     * Returns null when no row matches; if several match, Room returns the first row the query
     * yields.
     */
    @Query("SELECT * FROM address_book_devices WHERE addressBookEntrySourceId = :addressBookEntrySourceId")
    fun getDevice(addressBookEntrySourceId: Int): Device?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(device: Device): Long

    @Update
    fun update(device: Device)

    @Delete
    fun delete(device: Device)

    /**
     * Removes every device row tied to this entry source id.
     */
    @Query("DELETE FROM address_book_devices WHERE addressBookEntrySourceId = :addressBookEntrySourceId")
    fun deleteDevice(addressBookEntrySourceId: Int)

    @Query("DELETE FROM address_book_devices")
    fun deleteDevices()
}
