package th.co.velravo.rest.client.vip.data.source.local

import androidx.room.OnConflictStrategy
import androidx.room.Delete
import androidx.room.Update
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.contacts.ContactCategory

/**
 * Storage for contact categories. A single-category lookup may return null when nothing matches
 * contact id and name; list queries return a non-null list. deleteContactCategories is overloaded:
 * with a contact id it deletes that contact's categories, without one it deletes all.
 */
@Dao
interface IContactCategoriesDao {

    /**
     * Inserts a contact category.
     *
     * @param detail Category to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(detail: ContactCategory)

    /**
     * Update a contact category.
     *
     * @param detail category to be updated.
     */
    @Update
    fun update(detail: ContactCategory)

    /**
     * Delete a contact category.
     *
     * @param detail category to be deleted.
     */
    @Delete
    fun delete(detail: ContactCategory)

    /**
     * Delete the categories of a contact by contact_id.
     *
     * @param contactId contactID to delete category
     */
    @Query("DELETE FROM contact_categories WHERE contactId = :contactId")
    fun deleteContactCategories(contactId: String)

    /**
     * Delete all contact category.
     */
    @Query("DELETE FROM contact_categories")
    fun deleteContactCategories()

    /**
     * Select a contact category by contact_id and name.
     *
     * @param contactId contactId of category.
     * @param name name of category.
     * @return the category from the table.
     */
    @Query("SELECT * FROM contact_categories WHERE contactId = :contactId AND name = :name")
    fun getCategory(contactId: String, name: String): ContactCategory?

    /**
     * Returns List of contact category by contact_id
     * @param contactId contactId of ContactCategory category
     * @return List of ContactCategories
     */
    @Query("SELECT * FROM contact_categories WHERE contactId = :contactId")
    fun getContactCategories(contactId: String): List<ContactCategory>

    /**
     * Returns List of vip contact category by contact_id
     * @param contactId contactId of ContactCategory category
     * @return List of ContactCategories
     */
    @Query("SELECT * FROM contact_categories WHERE contactId = :contactId AND vip = 1")
    fun getVipCategories(contactId: String): List<ContactCategory>

}
