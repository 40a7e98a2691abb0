package th.co.velravo.rest.client.account.data.source.local

import th.co.velravo.rest.model.phoneservice.PhoneService

interface IPhoneServicesDao {

    /**
     * Keyed by user account id, not phone service id; may return null.
     */
    fun getPhoneService(userAccountId: Int): PhoneService?

    fun insert(phoneService: PhoneService)

    fun deleteByUserAccountId(userAccountId: Int): Int
}
