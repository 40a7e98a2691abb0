package th.co.velravo.rest.client.navigation.data.model

import th.co.velravo.rest.model.useraccount.UserFeature

/**
 * Same per-account read, save and delete pattern as IVisibleFeatureDao, for UserFeature.
 */
interface UserFeatureDao {

    fun getUserFeatures(userAccountId: Int): List<UserFeature>

    fun saveUserFeature(userFeatures: List<UserFeature>)

    fun saveUserFeature(userFeatures: UserFeature)

    fun deleteUserFeatures(userAccountId: Int)
}
