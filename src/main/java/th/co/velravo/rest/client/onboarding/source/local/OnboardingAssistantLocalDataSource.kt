package th.co.velravo.rest.client.onboarding.source.local

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.onboarding.OnboardingAssistant

/**
 * The account's onboarding assistant (its modules and their state) and the answers of the "about
 * your company" step, kept on the device. DAO work runs on diskIO, callbacks on mainThread.
 */
class OnboardingAssistantLocalDataSource private constructor(
    private val database: AppDatabase,
    private val appExecutors: AppExecutors
) {

    private val onboardingAssistantDao by lazy { database.onboardingAssistantDao() }
    private val aboutYourCompanyDao by lazy { database.aboutYourCompanyDao() }

    fun getOnBoarding(userAccountId: Int, callback: (OnboardingAssistant?) -> Unit) {
        appExecutors.diskIO.execute {
            val assistant = onboardingAssistantDao.getByUserAccountId(userAccountId)
            appExecutors.mainThread.execute { callback(assistant) }
        }
    }

    /**
     * Stores the account's assistant (new or changed) and hands back what is stored.
     */
    fun updateOnBoarding(userAccountId: Int, onboardingAssistant: OnboardingAssistant, callback: (OnboardingAssistant?) -> Unit) {
        appExecutors.diskIO.execute {
            if (onboardingAssistantDao.getByUserAccountId(userAccountId) == null) {
                onboardingAssistantDao.insert(onboardingAssistant)
            } else {
                onboardingAssistantDao.update(onboardingAssistant)
            }
            val saved = onboardingAssistantDao.getByUserAccountId(userAccountId)
            appExecutors.mainThread.execute { callback(saved) }
        }
    }

    /**
     * Stores the assistant as it stands (priorities included) and hands back what is stored.
     */
    fun saveOnBoarding(userAccountId: Int, onboardingAssistant: OnboardingAssistant, callback: (OnboardingAssistant?) -> Unit) {
        appExecutors.diskIO.execute {
            onboardingAssistantDao.insert(onboardingAssistant)
            val saved = onboardingAssistantDao.getByUserAccountId(userAccountId)
            appExecutors.mainThread.execute { callback(saved) }
        }
    }

    /**
     * Replaces the account's answers and hands back what is stored.
     */
    fun createAboutYourCompany(userAccountId: Int, aboutYourCompany: AboutYourCompanyModel, callback: (AboutYourCompanyModel?) -> Unit) {
        appExecutors.diskIO.execute {
            aboutYourCompany.userId = userAccountId
            aboutYourCompanyDao.deleteByUserId(userAccountId)
            aboutYourCompanyDao.insert(aboutYourCompany)
            val saved = aboutYourCompanyDao.getByUserId(userAccountId)
            appExecutors.mainThread.execute { callback(saved) }
        }
    }

    fun getAboutYourCompany(userAccountId: Int, callback: (AboutYourCompanyModel?) -> Unit) {
        appExecutors.diskIO.execute {
            val aboutYourCompany = aboutYourCompanyDao.getByUserId(userAccountId)
            appExecutors.mainThread.execute { callback(aboutYourCompany) }
        }
    }

    fun deleteAboutYourCompany(userAccountId: Int) {
        appExecutors.diskIO.execute {
            aboutYourCompanyDao.deleteByUserId(userAccountId)
        }
    }

    companion object {
        private var instance: OnboardingAssistantLocalDataSource? = null

        @JvmStatic
        fun getInstance(database: AppDatabase, appExecutors: AppExecutors): OnboardingAssistantLocalDataSource {
            if (instance == null) {
                synchronized(OnboardingAssistantLocalDataSource::class.java) {
                    if (instance == null) {
                        instance = OnboardingAssistantLocalDataSource(database, appExecutors)
                    }
                }
            }
            return instance!!
        }
    }
}
