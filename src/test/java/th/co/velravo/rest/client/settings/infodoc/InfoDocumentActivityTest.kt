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
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServerRule
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import java.io.File
import java.util.Base64
import java.time.Duration

/**
 * The info documents screen (Compose), opened in its host InfoDocumentActivity with the signed-in
 * account: the list from the server, adding a picked PDF, editing, deleting, searching and the PDF view of a document.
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
    fun aDocumentDeletedFromItsEditScreenLeavesTheServerAndTheList() {
        val activity = open()
        click(awaitNode(activity) { text(it) == "Office directions" })
        click(awaitNode(activity) { text(it) == "Delete" })
        click(awaitNode(activity) { text(it) == "Confirm" })

        awaitFrames { store.get("infodocuments", 3502) == null }
        awaitFrames { nodes(activity).any { text(it) == "Price list 2026" } && nodes(activity).none { text(it) == "Office directions" } }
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

    @Test
    fun aPdfPickedInTheEditScreenIsSavedAsTheAttachment() {
        val activity = open()
        click(awaitNode(activity) { text(it) == "Office directions" })
        awaitNode(activity) { editable(it) == "How callers find the office" }
        // the upload icon at the end of the file field
        val fileField = generateSequence(awaitNode(activity) { text(it) == "Select file" }) { it.parent }
            .first { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        click(all(fileField).last { it.config.getOrNull(SemanticsActions.OnClick) != null })
        val pick = shadowOf(activity).nextStartedActivityForResult
        val pdf = File(context.filesDir, "map.pdf").apply { writeText("%PDF-1.4 map") }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        awaitNode(activity) { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "map.pdf" }
        click(awaitNode(activity) { text(it) == "Save" })

        awaitFrames { store.get("infodocuments", 3502).get("lastChange").asString != "2026-10-20T08:30:00.000" }
        val attachments = store.get("infodocuments", 3502).getAsJsonArray("attachments")
        assertEquals(1, attachments.size())
        assertEquals("Office directions.pdf", attachments[0].asJsonObject.getAsJsonObject("fileMetadata").get("name").asString)
    }

    @Test
    fun searchFindsADocumentAndOpensIt() {
        val activity = open()
        awaitNode(activity) { text(it) == "Office directions" }
        // the top bar's second icon is the search
        click(nodes(activity).filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }[1])
        // typed a letter at a time, as on the keyboard
        for (query in listOf("p", "pr", "price")) {
            awaitNode(activity) { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString(query))
            awaitFrames { nodes(activity).any { editable(it) == query } }
        }
        awaitFrames { nodes(activity).none { text(it) == "Office directions" } }
        click(awaitNode(activity) { text(it) == "Price list 2026" })

        awaitNode(activity) { editable(it) == "Fees for first consultations" }
    }

    @Test
    fun opensTheAttachedPdf() {
        val file = JsonObject().apply {
            addProperty("contentType", "application/pdf")
            addProperty("data", Base64.getEncoder().encodeToString("%PDF-1.4 prices".toByteArray()))
        }
        val fileId = store.insert("documentfiles", file).get("id").asInt
        store.patch("infodocuments", 3501, JsonParser.parseString("""{"attachments": [{"id": $fileId,
            "fileMetadata": {"id": $fileId, "name": "prices.pdf", "type": "application/pdf"}}]}""").asJsonObject)
        val activity = open()
        val row = generateSequence(awaitNode(activity) { text(it) == "Price list 2026" }) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        click(row.children.last { it.config.getOrNull(SemanticsActions.OnClick) != null })
        click(awaitNode(activity) { text(it) == "Open" })

        awaitNode(activity) { text(it) == "prices.pdf" }
        val shown = File(context.cacheDir, "view_$fileId.pdf")
        awaitFrames { shown.exists() && shown.readText() == "%PDF-1.4 prices" }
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
            found = nodes(activity).firstOrNull(match)
            found != null
        }
        return found!!
    }

    /** The nodes of the screen and of the dialogs shown over it. */
    private fun nodes(activity: Activity) =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .flatMap { roots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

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
