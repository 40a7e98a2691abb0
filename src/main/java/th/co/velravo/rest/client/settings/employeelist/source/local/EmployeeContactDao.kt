package th.co.velravo.rest.client.settings.employeelist.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import th.co.velravo.rest.model.employee.EmployeeContact

/**
 * Local DB of an Employee and Department in a Phone Number / Main Number EB/PBX
 * Device Service ID
 *
 * Note: User ID = UserID, Department ID = DepartmentID, Group ID = GroupID, Queue ID = QueueID ...
 * ~ Contact ID = {User,Department,Group,Queue,...} ID ~
 *
 * Room: Data Access Object (DAO) for the [EmployeeContact] class.
 */

@Dao
interface EmployeeContactDao {

    /**
     * A single insert keeps the stored row when one with the same key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(employeeContact: EmployeeContact)

    /**
     * A batch insert overwrites stored rows that have the same key, so refreshed lists replace old
     * entries.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEmployees(employees: List<EmployeeContact>)

    @Query("SELECT * FROM employee_contacts WHERE id = :contactId")
    fun getByContactId(contactId: Int): EmployeeContact

    @Query("SELECT * FROM employee_contacts WHERE phoneServiceId = :phoneServiceId")
    fun getByPhoneServiceId(phoneServiceId: Int): List<EmployeeContact>

    @Query("DELETE FROM employee_contacts WHERE id = :contactId")
    fun deleteByContactId(contactId: Int)

    /**
     * Removes every contact stored under the given phone service id, not just one contact.
     */
    @Query("DELETE FROM employee_contacts WHERE phoneServiceId = :phoneServiceId")
    fun deleteAllByPhoneNumberId(phoneServiceId: Int)
}
