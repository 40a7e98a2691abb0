package th.co.velravo.rest.client.customer.data.local

import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

interface ICompanyLocationDao {

    fun insert(companyLocation: CompanyLocation)

    /**
     * Locations are grouped by customer id, and one customer may have several.
     */
    fun getCompanyLocation(customerId: Int) : List<CompanyLocation>

    /**
     * Removes every location stored for the customer, not a single one.
     */
    fun deletedByCustomerId(customerId: Int)
}
