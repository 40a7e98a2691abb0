package th.co.velravo.rest.client.settings

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import de.miverix.android.main.MainActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import th.co.velravo.rest.client.settings.SettingsTestSupport.awaitMain
import th.co.velravo.rest.client.settings.SettingsTestSupport.click
import th.co.velravo.rest.client.settings.SettingsTestSupport.open
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServerRule
import th.co.velravo.rest.client.settings.account.password.ChangePasswordActivity
import th.co.velravo.rest.client.settings.account.recovery.contacts.AccountRecoveryContactsActivity
import th.co.velravo.rest.client.settings.application.imprint.ImprintActivity
import th.co.velravo.rest.client.settings.application.notification.AppNotificationActivity
import th.co.velravo.rest.client.settings.application.troubleshooting.TroubleShootingActivity
import th.co.velravo.rest.client.settings.companyculture.CompanyCultureActivity
import th.co.velravo.rest.client.settings.companyinformation.CompanyInformationActivity
import th.co.velravo.rest.client.settings.businessterminology.BusinessTerminologyActivity
import th.co.velravo.rest.client.settings.emails.EmailServiceActivity
import th.co.velravo.rest.client.settings.faxes.FaxNumbersActivity
import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreach.PhoneNumberWeCanReachActivity
import th.co.velravo.rest.client.settings.greeting.GreetingActivity
import th.co.velravo.rest.client.settings.invoicedata.InvoiceDataActivity
import th.co.velravo.rest.client.settings.notification.callnote.CallNotesNotificationActivity
import th.co.velravo.rest.client.settings.paymentdata.PaymentDataActivity
import th.co.velravo.rest.client.settings.phonepassword.PhonePasswordActivity
import th.co.velravo.rest.client.settings.privacy.GoogleAnalyticsActivity
import th.co.velravo.rest.client.settings.redirects.LandlineNumbersActivity
import th.co.velravo.rest.client.settings.secretary.information.current.CurrentInformationActivity
import th.co.velravo.rest.client.settings.secretary.information.important.ImportantInformationActivity
import th.co.velravo.rest.client.settings.secretary.numbers.SecretaryPhoneNumbersActivity
import th.co.velravo.rest.client.settings.secretarycheatsheet.SecretaryCheatSheetActivity
import th.co.velravo.rest.client.settings.taxinformation.TaxInformationActivity
import th.co.velravo.rest.client.settings.utils.searchsetting.SearchSettingActivity
import th.co.velravo.rest.client.settings.voicemails.VoicemailNumbersActivity
import th.co.velravo.rest.client.settings.waitingqueue.WaitingQueueActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The settings page of the main screen, reached from the drawer: its groups come from the
 * navigation menus and the account's visible features; a group's header expands it, and each of
 * its rows opens its screen for the signed-in account, which then sets up with its layout.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsPageTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount
    private lateinit var main: Activity

    @Before
    fun setUp() {
        account = SettingsTestSupport.signIn(context)
        main = open(MainActivity_::class.java,
            Intent(context, MainActivity_::class.java).putExtra("intent_extra_account", account as Parcelable))
        click(main.window.decorView, main.getString(R.string.navigation_settings))
        awaitMain { group(R.string.billing_settings) != null }
    }

    @Test
    fun eachRowOpensItsScreenForTheAccount() {
        val rows = linkedMapOf(
            R.string.secretary_profile to listOf(R.string.greeting to GreetingActivity::class.java,
                R.string.current_information to CurrentInformationActivity::class.java,
                R.string.important_information to ImportantInformationActivity::class.java),
            R.string.about_company to listOf(R.string.company_info to CompanyInformationActivity::class.java,
                R.string.title_secretary_cheat_sheet to SecretaryCheatSheetActivity::class.java,
                R.string.title_business_terminology to BusinessTerminologyActivity::class.java,
                R.string.title_company_culture to CompanyCultureActivity::class.java),
            R.string.forwarding_call_to_you to listOf(R.string.phone_number_we_can_reach to PhoneNumberWeCanReachActivity::class.java),
            R.string.forwarding_call_to_us to listOf(R.string.secretary_numbers to SecretaryPhoneNumbersActivity::class.java,
                R.string.landline_number to LandlineNumbersActivity::class.java),
            R.string.additional_services to listOf(R.string.voicemails to VoicemailNumbersActivity::class.java,
                R.string.fax_numbers to FaxNumbersActivity::class.java, R.string.emails to EmailServiceActivity::class.java,
                R.string.waiting_queue to WaitingQueueActivity::class.java),
            R.string.how_notify_you to listOf(R.string.app_notification to AppNotificationActivity::class.java,
                R.string.notification_call_notes to CallNotesNotificationActivity::class.java),
            R.string.user_settings to listOf(R.string.telephone_password to PhonePasswordActivity::class.java,
                R.string.account_recovery_contacts to AccountRecoveryContactsActivity::class.java,
                R.string.change_password to ChangePasswordActivity::class.java),
            R.string.billing_settings to listOf(R.string.invoice_data_title to InvoiceDataActivity::class.java,
                R.string.tax_information_title to TaxInformationActivity::class.java,
                R.string.payment_data_title to PaymentDataActivity::class.java),
            R.string.privacy_settings to listOf(R.string.google_anylytics to GoogleAnalyticsActivity::class.java),
            R.string.app_settings to listOf(R.string.imprint to ImprintActivity::class.java,
                R.string.troubleshooting to TroubleShootingActivity::class.java)
        )
        val failures = mutableListOf<String>()
        for ((groupName, entries) in rows) {
            val header = group(groupName)!!.findViewById<View>(R.id.header_layout)
            header.performClick()
            awaitMain { group(groupName)!!.findViewById<View>(R.id.content_layout).visibility == View.VISIBLE }
            for ((rowName, screen) in entries) {
                click(group(groupName)!!.findViewById(R.id.buttons_layout), context.getString(rowName))
                var started: Intent? = null
                awaitMain { shadowOf(main).nextStartedActivity?.also { started = it } != null }
                assertEquals(context.getString(rowName), screen.name, started!!.component!!.className)
                assertEquals(account.userAccountId,
                    started!!.getParcelableExtra<UserAccount>("intent_extra_account")?.userAccountId)
                try {
                    val screenActivity = open(screen, started!!)
                    assertFalse(screen.simpleName, screenActivity.isFinishing)
                } catch (e: Throwable) {
                    failures += "${screen.simpleName}: $e"
                }
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun aSettingFoundBySearchOpensFromTheSettingsPage() {
        shadowOf(main).clickMenuItem(R.id.menu_item_search)
        val search = open(SearchSettingActivity::class.java, shadowOf(main).nextStartedActivity)
        search.findViewById<EditText>(R.id.search_input).setText("telephone")
        SettingsTestSupport.idle(200)
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        click(list, context.getString(R.string.telephone_password))
        awaitMain { search.isFinishing }

        var started: Intent? = null
        awaitMain { group(R.string.user_settings); shadowOf(main).nextStartedActivity?.also { started = it } != null }
        assertEquals(PhonePasswordActivity::class.java.name, started!!.component!!.className)
    }

    /** The row of the settings group shown with this name, or null. */
    private fun group(name: Int): View? {
        val list = main.findViewById<RecyclerView>(R.id.recycleView) ?: return null
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.header_text)?.text == context.getString(name) }
    }
}
