package th.co.velravo.rest.client.account.preference.data.local

import th.co.velravo.rest.model.useraccount.Preference

interface IPreferencesDao {

    fun getPreference(userAccountId: Int, key: String): Preference?

    fun getPreferences(userAccountId: Int): List<Preference>?

    fun insert(preferences: List<Preference>)

    fun update(preference: Preference)

    fun deleteAll(userAccountId: Int)
}
