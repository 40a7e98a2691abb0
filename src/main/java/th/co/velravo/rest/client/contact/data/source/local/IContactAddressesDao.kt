package th.co.velravo.rest.client.contact.data.source.local

import androidx.room.OnConflictStrategy
import androidx.room.Delete
import androidx.room.Update
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.contacts.ContactAddress

/**
 * Room DAO for contact_addresses, where rows are scoped by a userAccountId and a String contactId.
 * Reads and targeted deletes use that pair, and update and delete change one row by its primary
 * key.
 */
@Dao
interface IContactAddressesDao {

    @Query("SELECT * FROM contact_addresses WHERE userAccountId = :userAccountId AND contactId = :contactId")
    fun getContactAddresses(userAccountId: Int, contactId: String): List<ContactAddress>

    /**
     * REPLACE turns a key clash into an overwrite.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(address: ContactAddress)

    @Update
    fun update(address: ContactAddress)

    @Delete
    fun delete(address: ContactAddress)

    /**
     * Removes only the addresses that match both the account and the contactId.
     */
    @Query("DELETE FROM contact_addresses WHERE userAccountId = :userAccountId AND contactId = :contactId")
    fun deleteContactAddress(userAccountId: Int, contactId: String)

    /**
     * Empties the whole contact_addresses table for every user account.
     */
    @Query("DELETE FROM contact_addresses")
    fun deleteContactDetails()

}
