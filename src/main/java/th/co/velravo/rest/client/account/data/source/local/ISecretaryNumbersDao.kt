package th.co.velravo.rest.client.account.data.source.local

import th.co.velravo.rest.model.phoneservice.SecretaryNumber

interface ISecretaryNumbersDao {

    /**
     * Nullable list: callers must treat null and empty alike.
     */
    fun getSecretaryNumbers(phoneServiceId: Int): List<SecretaryNumber>?

    fun insert(secretaryNumber: SecretaryNumber)

    fun delete(secretaryNumber: SecretaryNumber)

    fun deleteByPhoneServiceId(phoneServiceId: Int): Int

    /**
     * Takes no phone service id, unlike deleteByPhoneServiceId.
     */
    fun deleteSecretaryNumbers()
}
