package th.co.velravo.rest.client.onboarding.source.local

import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel

interface IAboutYourCompanyDao {
    /**
     * Null when nothing is stored for this user account id.
     */
    fun getByUserId(userAccountId: Int): AboutYourCompanyModel?
    fun insert(aboutYourCompanyModel: AboutYourCompanyModel)
    fun deleteByUserId(userAccountId: Int)
}
