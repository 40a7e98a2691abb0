package th.co.velravo.rest.client.feedback

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.MainScreenTestSupport.await
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.feedback.data.FeedbackDataSource
import th.co.velravo.rest.client.feedback.data.local.FeedbackLocalDataSource
import th.co.velravo.rest.client.feedback.data.remote.FeedbackRemoteDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.feedback.Concern
import th.co.velravo.rest.model.feedback.FeedbackRequest
import java.io.File

/**
 * The concern tree is loaded from the server and kept; a message with a screenshot reaches the
 * server as the request JSON plus the file; a refused message comes back as an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackRepositoryTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var repository: FeedbackRepository

    @Before
    fun setUp() {
        MainScreenTestSupport.resetSingletons(AppDatabase::class.java, FeedbackRepository::class.java,
            FeedbackRemoteDataSource::class.java, FeedbackLocalDataSource::class.java)
        MainScreenTestSupport.setUpApi(context)
        MainScreenTestSupport.signIn(context, 1001, "anna.berger", "Sommer#2024")
        repository = FeedbackRepository.getInstance(FeedbackRemoteDataSource.getInstance(context),
            FeedbackLocalDataSource.getInstance(AppExecutors(), AppDatabase.getInstance(context)))
    }

    private fun loadConcerns(): List<Concern?> = await { done ->
        repository.getConcerns(1001, "mobile_app", true, object : FeedbackDataSource.LoadDataListCallback<Concern?> {
            override fun onDataListLoaded(result: List<Concern?>) = done(result)
            override fun onError(error: String?) = throw AssertionError(error)
        })
    }

    @Test
    fun concernsAreStoredAndAMessageWithAScreenshotIsSent() {
        assertEquals(2, loadConcerns().size)
        val appConcern = await<List<Concern?>> { done -> repository.getAppConcerns(done) }.single()!!
        assertEquals(listOf("IDEA", "PROBLEM", "QUESTION", "PRAISE"), appConcern.subConcerns!!.map { it.type })

        val screenshot = File(context.cacheDir, "shot.jpg").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        val problem = appConcern.subConcerns!!.first { it.type == "PROBLEM" }
        val sent = await<Any?> { done ->
            repository.sendFeedback(1001, FeedbackRequest(problem.id, 1, 2001, 5001, 1, "The app closes"), listOf(screenshot),
                object : FeedbackDataSource.GetDataCallback<Boolean?> {
                    override fun onDataLoaded(result: Boolean?) = done(result)
                    override fun onError(error: String?) = done(error)
                })
        }
        assertEquals(true, sent)
        val message = server.server().store().list("messages").single()
        assertEquals(problem.id, message.getAsJsonObject("request").get("concernId").asInt)
        assertEquals("The app closes", message.getAsJsonObject("request").get("message").asString)
        assertEquals(300, message.getAsJsonArray("attachments")[0].asJsonObject.get("size").asInt)
    }

    @Test
    fun aMessageForAnotherAccountIsRefused() {
        val answer = await<Any?> { done ->
            repository.sendFeedback(1002, FeedbackRequest(461, 1, 2002, 5002, 1, "Hello"), null,
                object : FeedbackDataSource.GetDataCallback<Boolean?> {
                    override fun onDataLoaded(result: Boolean?) = done(result)
                    override fun onError(error: String?) = done(error)
                })
        }
        assertTrue(answer is String)
        assertTrue(server.server().store().list("messages").isEmpty())
    }
}
