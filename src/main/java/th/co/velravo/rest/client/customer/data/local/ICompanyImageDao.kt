package th.co.velravo.rest.client.customer.data.local

import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel

interface ICompanyImageDao {
    fun insert(companyImageModel: CompanyImageModel)

    /**
     * Returns null when nothing is stored under this id.
     */
    fun getCompanyImage(companyImageId: Int): CompanyImageModel?

    fun delete(companyImageId: Int)
}
