package th.co.velravo.rest.client.navigation.data.model

import th.co.velravo.rest.model.useraccount.VisibleFeature

/**
 * Features are read and deleted per user account id, and saved either singly or as a list.
 */
interface IVisibleFeatureDao {

    fun getVisibleFeatures(userAccountId: Int): List<VisibleFeature>

    fun saveVisibleFeature(visibleFeatureList: List<VisibleFeature>)

    fun saveVisibleFeature(visibleFeature: VisibleFeature)

    fun deleteVisibleFeatures(userAccountId: Int)
}
