package th.co.velravo.rest.client.account.data.source.local

import th.co.velravo.rest.model.phoneservice.DefaultCallHandling

interface IDefaultCallHandlingsDao {

    /**
     * Keyed by phone service id; the nullable result must be checked.
     */
    fun getDefaultCallHandling(phoneServiceId: Int): DefaultCallHandling?

    fun insert(defaultCallHandling: DefaultCallHandling)

    fun update(defaultCallHandling: DefaultCallHandling)

    fun deleteByPhoneServiceId(phoneServiceId: Int): Int
}
