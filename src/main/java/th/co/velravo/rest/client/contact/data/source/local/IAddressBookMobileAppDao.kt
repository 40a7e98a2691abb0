/*
 * Room DAO for address_book_mobile_apps, where each app row is grouped under an integer deviceId.
 * Reads and group deletes go by that id, and single rows change through update and delete.
 */
package th.co.velravo.rest.client.contact.data.source.local

import androidx.room.OnConflictStrategy
import androidx.room.Delete
import androidx.room.Update
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.contacts.MobileApp

@Dao
interface IAddressBookMobileAppDao {

    @Query("SELECT * FROM address_book_mobile_apps WHERE deviceId = :deviceId")
    fun getMobileApps(deviceId: Int): List<MobileApp>

    /**
     * REPLACE writes over a row that clashes on a key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(mobileApp: MobileApp)

    @Update
    fun update(mobileApp: MobileApp)

    @Delete
    fun delete(mobileApp: MobileApp)

    /**
     * Removes every app row of the device.
     */
    @Query("DELETE FROM address_book_mobile_apps WHERE deviceId = :deviceId")
    fun deleteMobileApp(deviceId: Int)

    /**
     * Clears the apps of every device.
     */
    @Query("DELETE FROM address_book_mobile_apps")
    fun deleteAllMobileApp()
}
