/*
 * Thin remote layer over EmployeeService: each suspend method passes its arguments to one service
 * call and returns that call's Flowable. Nothing is mapped, cached or caught here, and callers
 * subscribe to get results.
 */
package th.co.velravo.rest.client.settings.employeelist.source.remote

import io.reactivex.Flowable
import javax.inject.Inject
import okhttp3.ResponseBody
import th.co.velravo.rest.model.employee.EmployeeContact
import th.co.velravo.rest.model.employee.EmployeeContactDTO
import th.co.velravo.rest.service.employee.EmployeeService

class EmployeeRemoteDataSource @Inject constructor(private val service: EmployeeService) {

    suspend fun getEmployees(phoneServiceId: Int): Flowable<List<EmployeeContact>> {
        // The second argument is always true here, and callers cannot change it.
        return service.getEmployeeContact(phoneServiceId,true)
    }

    suspend fun createEmployee(body: EmployeeContactDTO): Flowable<Int> {
        return service.createEmployeeContact(body)
    }

    suspend fun updateEmployee(contactId: Int, body: EmployeeContact): Flowable<EmployeeContact> {
        return service.updateEmployeeContact(contactId, body)
    }

    suspend fun deleteEmployee(contactId: Int): Flowable<ResponseBody> {
        return service.deleteEmployeeContact(contactId)
    }
}
