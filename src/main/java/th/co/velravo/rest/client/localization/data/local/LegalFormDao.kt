package th.co.velravo.rest.client.localization.data.local

import th.co.velravo.rest.model.localization.LegalForm

interface LegalFormDao {

    fun getByBrandId(brandId: Int): List<LegalForm>

    fun insert(legalForm: LegalForm)
}
