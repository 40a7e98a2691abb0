package th.co.velravo.rest.client.main

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.miverix.android.landing.LandingPageActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServerRule
import th.co.velravo.rest.client.account.AccountTestSupport
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the program as the launcher does: the manifest's MAIN/LAUNCHER activity, then each activity
 * it starts, up to the screen it rests on; writes a screenshot of that screen to
 * target/screenshots/launch_<Activity>.png and prints its texts. The README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchAppTest {

    @get:Rule
    val server = StandInServerRule()

    @Before
    fun setUp() {
        AccountTestSupport.start(RuntimeEnvironment.getApplication())
    }

    @Test
    fun withNoAccountStoredTheLandingScreenShowsItsFirstPage() {
        val activity = launch()
        val texts = show(activity)

        assertEquals(LandingPageActivity_::class.java, activity.javaClass)
        val app = activity.getString(de.miverix.android.R.string.app_name)
        assertTrue(texts.toString(), texts.contains(activity.getString(de.miverix.android.R.string.landing_page_title_1, app)))
        assertTrue(texts.toString(), texts.contains(activity.getString(de.miverix.android.R.string.landing_page_description_1, "$app AG")))
    }

    companion object {
        /**
         * Starts the launcher activity and follows the activities started after it, up to one that
         * stays (not finishing, nothing started for [settleMillis]).
         */
        fun launch(settleMillis: Long = 3_000): Activity {
            val app = RuntimeEnvironment.getApplication()
            val intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent)
            return follow(intent!!, settleMillis)
        }

        /** Starts the intent's activity and follows the activities started after it, as [launch] does. */
        fun follow(first: Intent, settleMillis: Long = 3_000): Activity {
            val app = RuntimeEnvironment.getApplication()
            var intent: Intent? = first
            var current: Activity
            do {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
                current = Robolectric.buildActivity(cls, intent).setup().get()
                intent = null
                val started = System.currentTimeMillis()
                while (intent == null && (current.isFinishing || System.currentTimeMillis() - started < settleMillis)) {
                    check(System.currentTimeMillis() - started < 30_000) { "${cls.simpleName} finished and started nothing" }
                    shadowOf(Looper.getMainLooper()).idle()
                    intent = shadowOf(app).nextStartedActivity
                    Thread.sleep(20)
                }
            } while (intent != null)
            return current
        }

        /** Writes the screenshot, prints and returns the texts on screen. */
        fun show(activity: Activity): List<String> {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/screenshots", "launch_${activity.javaClass.simpleName}.png")
            file.parentFile!!.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val texts = mutableListOf<String>()
            collectTexts(view, texts)
            println("launched ${activity.javaClass.name}; screenshot ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
            println("texts on screen: $texts")
            return texts
        }

        private fun collectTexts(v: View, out: MutableList<String>) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collectTexts(v.getChildAt(i), out)
        }
    }
}
