package th.co.velravo.rest.client.settings.infodoc

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServerRule
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import java.io.File
import java.time.Duration

/**
 * The info documents screen (Compose), opened in its host InfoDocumentActivity with the signed-in
 * account: the list from the server, adding a picked PDF and editing a document.
 */
@RunWith(RobolectricTestRunner::class)
class InfoDocumentActivityTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val store get() = server.server().store()

    @Test
    fun listsTheDocumentsAndSavesAnEdit() {
        val activity = open()
        awaitNode(activity) { text(it) == "Office directions" }

        click(awaitNode(activity) { text(it) == "Office directions" })
        val description = awaitNode(activity) { editable(it) == "How callers find the office" }
        description.config[SemanticsActions.SetText].action!!(AnnotatedString("Map and parking"))
        click(awaitNode(activity) { text(it) == "Save" })

        awaitFrames { store.get("infodocuments", 3502).get("description").asString == "Map and parking" }
        assertEquals("Office directions", store.get("infodocuments", 3502).get("shortContent").asString)
    }

    @Test
    fun addsAPickedPdf() {
        val activity = open()
        awaitNode(activity) { text(it) == "Price list 2026" }
        click(awaitNode(activity) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Select file") == true })
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        val pdf = File(context.filesDir, "fees.pdf").apply { writeText("%PDF-1.4 fees") }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))

        val name = awaitNode(activity) { editable(it) == "fees.pdf" }
        name.config[SemanticsActions.SetText].action!!(AnnotatedString("Fee schedule"))
        click(awaitNode(activity) { text(it) == "Save" })

        awaitFrames { store.where("infodocuments", "shortContent", "Fee schedule").isNotEmpty() }
        val saved = store.where("infodocuments", "shortContent", "Fee schedule").single()
        assertEquals(1001, saved.get("userAccountId").asInt)
        assertEquals("Fee schedule.pdf", saved.getAsJsonArray("attachments")[0].asJsonObject
            .getAsJsonObject("fileMetadata").get("name").asString)
    }

    private fun open(): Activity {
        val account = ForwardingTestSupport.signIn(context)
        return Robolectric.buildActivity(InfoDocumentActivity::class.java,
            InfoDocumentActivity.newIntent(context, account)).setup().get()
    }

    private fun text(node: SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** The text of a field that takes input (not of a read-only one). */
    private fun editable(node: SemanticsNode) =
        node.config.getOrNull(SemanticsActions.SetText)?.let { node.config.getOrNull(SemanticsProperties.EditableText)?.text }

    /** The node, or the nearest one above it, that takes a click. */
    private fun click(node: SemanticsNode) {
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!()
    }

    private fun awaitNode(activity: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode {
        var found: SemanticsNode? = null
        awaitFrames {
            found = roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull(match)
            found != null
        }
        return found!!
    }

    private fun roots(v: View): List<ViewRootForTest> = when (v) {
        is ViewRootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Compose draws on frames: lets the main looper's clock run a frame at a time until done. */
    private fun awaitFrames(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }
}
