package de.miverix.android.calls

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.calls.source.local.DocumentsLocalDataSource
import de.miverix.android.calls.source.remote.DocumentsRemoteDataSource
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.callhistory.source.IDocumentsDataSource
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.document.Document
import th.co.velravo.rest.model.document.DocumentDataRequest
import th.co.velravo.rest.model.document.PatchedAttribute

/**
 * The call history's repository against the server stand-in: paging through the inbox and the
 * trash, and a change refused by the server reaching the failure path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallHistoryRepositoryTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var repository: CallHistoryRepository

    @Before
    fun setUp() {
        AccountTestSupport.start(context)
        MainScreenTestSupport.signIn(context, 1001, "anna.berger", "Sommer#2024")
        CallHistoryRepository.destroyInstance()
        repository = CallHistoryRepository.getInstance(DocumentsRemoteDataSource.getInstance(context),
            DocumentsLocalDataSource.getInstance(AppExecutors(), AppDatabase.getInstance(context).documentDao()))
    }

    private fun call(block: (IDocumentsDataSource.ResponseCallback) -> Unit): Any? =
        MainScreenTestSupport.await<Any?> { done ->
            block(object : IDocumentsDataSource.ResponseCallback {
                override fun successHandler(successResponse: Any?) = done(successResponse)
                override fun failureHandler(failureResponse: Throwable?) = done(failureResponse)
            })
        }

    @Suppress("UNCHECKED_CAST")
    private fun page(before: DateTime?, lastId: String?, inTrash: Boolean): List<String> =
        (call { repository.loadMoreDocuments(1001, true, true, true, true, before, 2, before, lastId, inTrash, false, it) }
                as List<Document>).map { it.documentId!! }

    @Test
    fun pagesThroughTheInboxNewestFirstAndKeepsTheTrashApart() {
        assertEquals(listOf("9101", "9102"), page(null, null, false))
        val created = DateTime(2024, 6, 2, 15, 40, org.joda.time.DateTimeZone.forID("Europe/Berlin"))
        assertEquals(listOf("9103", "9104"), page(created, "9102", false))
        assertEquals(listOf("9106"), page(null, null, true))
    }

    @Test
    fun aChangeToAnotherAccountsDocumentFailsWithTheServersRefusal() {
        val request = DocumentDataRequest().apply {
            documentIds = listOf(9201)
            patchedAttributes = PatchedAttribute().apply { read = true }
        }
        val result = call { repository.updateDocuments(1001, request, it) }
        assertTrue(result is HttpException)
        assertEquals(403, (result as HttpException).code())
        assertEquals("false", server.server().store().get("documents", "9201").get("read").asString)
    }
}
