/*
 * Hosts a Flutter screen on the engine that EngineBindings provides for the ChatWithUsChat cache
 * id, built lazily on first use, instead of letting FlutterActivity create its own engine.
 */
package th.co.velravo.rest.client.flutter

import android.content.Context
import de.miverix.android.main.EngineBindings
import de.miverix.android.main.FlutterEngineCacheId
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class ChatWithUsFlutterActivity : FlutterActivity() {
    private val engineBindings: EngineBindings by lazy {
        EngineBindings(this, FlutterEngineCacheId.ChatWithUsChat, null, this)
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        return engineBindings.engine
    }
}
