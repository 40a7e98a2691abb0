/*
 * Wraps EmployeeContactDao in suspend functions that run each blocking Room call on
 * Dispatchers.IO, so callers suspend instead of blocking their thread. Contacts are read, inserted
 * in bulk, or deleted by contact id or phone service id.
 */
package th.co.velravo.rest.client.settings.employeelist.source.local

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import th.co.velravo.rest.model.employee.EmployeeContact

/**
 * Access to Employee Contact's local data
 */
class EmployeeLocalDataSource @Inject constructor(

    private val employeeContactDao: EmployeeContactDao

) {
    /**
     * Room returns an empty list when no contact has this phoneServiceId.
     */
    suspend fun getEmployees(phoneServiceId: Int): List<EmployeeContact> {
        return withContext(Dispatchers.IO) {
            employeeContactDao.getByPhoneServiceId(phoneServiceId)
        }
    }

    suspend fun getEmployeeByContactId(contactId: Int) : EmployeeContact {
        return withContext(Dispatchers.IO) {
            employeeContactDao.getByContactId(contactId)
        }
    }

    /**
     * The DAO uses REPLACE, so a contact whose primary key already exists overwrites the stored
     * row.
     */
    suspend fun insertEmployees(employeeContacts: List<EmployeeContact>) {
        withContext(Dispatchers.IO) {
            employeeContactDao.insertEmployees(employeeContacts)
        }
    }

    /**
     * Removes every contact stored under this phoneServiceId.
     */
    suspend fun deleteEmployees(phoneServiceId: Int) {
        withContext(Dispatchers.IO) {
            employeeContactDao.deleteAllByPhoneNumberId(phoneServiceId)
        }
    }

    suspend fun deleteEmployeeByContactId(contactId: Int) {
        withContext(Dispatchers.IO) {
            employeeContactDao.deleteByContactId(contactId)
        }
    }

}
