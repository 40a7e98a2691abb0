/*
 * Room access to the about_your_company table by user_id. A read returns null when the user has no
 * row, insert replaces any row it conflicts with, and delete removes every row for that user.
 */
package th.co.velravo.rest.client.onboarding.source.local

import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Dao
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel

@Dao
interface IAboutYourCompanyDao {
    @Query("SELECT * FROM about_your_company WHERE user_id = :userAccountId")
    fun getByUserId(userAccountId: Int): AboutYourCompanyModel?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(aboutYourCompanyModel: AboutYourCompanyModel)
    @Query("DELETE FROM about_your_company WHERE user_id = :userAccountId")
    fun deleteByUserId(userAccountId: Int)
}
