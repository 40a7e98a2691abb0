package de.miverix.android.main

import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.main.LaunchAppTest

@RunWith(RobolectricTestRunner::class)

class MainScreenTest {

    @get:Rule
    val server = StandInServerRule()

    @Test
    fun explore() {
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) { Exception("EXIT $status").printStackTrace(System.out); throw SecurityException("exit") }
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkPermission(perm: java.security.Permission, context: Any?) {}
        })
        val main = MainScreenTestSupport.openMainScreen(ApplicationProvider.getApplicationContext(), "anna.berger", "Sommer#2024")
        println("ON " + main.javaClass)
        val end = System.currentTimeMillis() + 12_000
        AccountTestSupport.awaitMain(15_000) { System.currentTimeMillis() > end }
        LaunchAppTest.show(main)
    }
}
