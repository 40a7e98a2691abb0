/*
 * Room access to onboarding_assistant rows by userAccountId. A missing row reads as null, and both
 * insert and update use REPLACE, so a conflicting row is overwritten instead of raising an error.
 */
package th.co.velravo.rest.client.onboarding.source.local

import androidx.room.Update
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Dao
import th.co.velravo.rest.model.onboarding.OnboardingAssistant

@Dao
interface IOnboardingAssistantDao {
    @Query("SELECT * FROM onboarding_assistant WHERE userAccountId = :userAccountId")
    fun getByUserAccountId(userAccountId: Int): OnboardingAssistant?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(onboardingAssistant: OnboardingAssistant)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(onboardingAssistant: OnboardingAssistant)
}
