package th.co.velravo.rest.client.callforwarding

import android.content.Context
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.account.AccountTestSupport.awaitMain
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.client.incomingcall.IncomingCallDataSource
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Test support of the forwarding part: a fresh start of the app's singletons (the accounts' and
 * this part's repositories and data sources), and a signed-in account as the login leaves it.
 */
object ForwardingTestSupport {

    // the repositories and data sources are forgotten by AccountTestSupport.start
    private val singletons = listOf(
        "th.co.velravo.rest.client.incomingcall.controller.IncomingCallPreviewController" to "instance"
    )

    /** The app's start for a test, then the account signed in and its phone service loaded. */
    fun signIn(context: Context, username: String = "anna.berger", password: String = "Sommer#2024"): UserAccount {
        AccountTestSupport.start(context)
        for ((className, field) in singletons) {
            val type = try { Class.forName(className) } catch (e: ClassNotFoundException) { continue }
            val holder = type.declaredFields.firstOrNull { it.name == field }
                ?: continue
            holder.isAccessible = true
            holder.set(null, null)
        }
        return AccountTestSupport.loadAccountInfo(context, PushTestSupport.signIn(context, username, password))
    }

    /** What the incoming call preview's setup stores: the preview switched on for the account. */
    fun saveIncomingCallSetting(context: Context, account: UserAccount) {
        var saved = false
        Injection.provideIncomingCallRepository(context).saveIncomingCallSetting(account.userAccountId,
            object : IncomingCallDataSource.GetDatCallBack<IncomingCallSetting?> {
                override fun onDataLoaded(result: IncomingCallSetting?) { saved = true }
                override fun onError(error: String?) = throw AssertionError(error)
            })
        awaitMain { saved }
    }

    /** The account's numbers as the repository gives them (kept on the phone, or from the server). */
    fun numbers(context: Context, account: UserAccount, isRemote: Boolean = false): List<CallForwardingNumber> {
        var numbers: List<CallForwardingNumber>? = null
        Injection.provideCallForwardingRepository(context).getCallForwardingNumbers(account.userAccountId, account.phoneServiceId, isRemote,
            object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
                override fun onDataListLoaded(result: List<CallForwardingNumber>) { numbers = result }
                override fun onError(error: String?) = throw AssertionError(error)
            })
        awaitMain { numbers != null }
        return numbers!!
    }
}
