package th.co.velravo.rest.client.migration

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import de.miverix.android.application.model.ApplicationPreferences_
import de.miverix.android.landing.LandingPageActivity_
import de.miverix.android.login.db.UserAccountDAO_
import de.miverix.android.login.model.UserAccount
import de.miverix.android.main.MainActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.model.useraccount.UserAccount as AppUserAccount

/**
 * An update from a version that kept its accounts in the legacy database: the app's start opens the
 * migration screen, which signs the legacy accounts in and stores them in the new database.
 */
@RunWith(RobolectricTestRunner::class)
class MigrationTest {

    @get:Rule
    val server = AccountTestSupport.StartedServer()

    private val context: Application = ApplicationProvider.getApplicationContext()

    /** What the older version (5.3.6) left: its version and an account in the legacy database. */
    private fun legacyAccount(username: String, password: String) {
        ApplicationPreferences_(context).edit().version().put("5.3.6").apply()
        UserAccountDAO_.getInstance_(context).save(UserAccount().apply {
            this.username = username
            this.password = password
            isActive = true
        })
    }

    /** Starts the app as the launcher does and follows the screens it opens until the migration screen has started [until]. */
    private fun start(until: Class<*>): Pair<List<Activity>, Intent> {
        var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val shown = mutableListOf<Activity>()
        while (intent.component!!.className != until.name) {
            @Suppress("UNCHECKED_CAST")
            shown += Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            var next: Intent? = null
            AccountTestSupport.awaitMain { next = shadowOf(context).nextStartedActivity; next != null || ShadowDialog.getLatestDialog() != null }
            intent = next ?: return shown to intent
        }
        return shown to intent
    }

    @Test
    fun theLegacyAccountIsSignedInStoredAndOpensTheMainScreen() {
        legacyAccount("anna.berger", "Sommer#2024")

        val (shown, main) = start(MainActivity_::class.java)

        assertTrue(shown.any { it is MigrationActivity })
        assertEquals("anna.berger", main.getParcelableExtra<AppUserAccount>("intent_extra_account")!!.username)
        assertEquals(2001, AccountTestSupport.activeAccount(context).phoneService!!.phoneServiceId)
    }

    @Test
    fun aSecondLegacyAccountThatNoLongerSignsInLeavesTheMainAccountMigrated() {
        legacyAccount("anna.berger", "Sommer#2024")
        UserAccountDAO_.getInstance_(context).save(UserAccount().apply {
            username = "old.partner"
            password = "Herbst#2017"
            isActive = true
        })

        val (shown, main) = start(MainActivity_::class.java)

        assertTrue(shown.any { it is MigrationActivity })
        assertEquals(MainActivity_::class.java.name, main.component!!.className)
        assertEquals("anna.berger", main.getParcelableExtra<AppUserAccount>("intent_extra_account")!!.username)
    }

    @Test
    fun aLegacyAccountThatNoLongerSignsInOffersARetryOrTheLandingPage() {
        legacyAccount("anna.berger", "Winter#2019")

        val (shown, _) = start(MainActivity_::class.java)

        assertTrue(shown.last() is MigrationActivity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(context.getString(R.string.login_error_code_default), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LandingPageActivity_::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
    }
}
