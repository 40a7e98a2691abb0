/*
 * Opens a Flutter screen on the engine bound to the FollowUpChat cache id. On creation it reads
 * four intent extras and sends them to Dart as one setChatData map over the
 * "io.egroup.flutter/method" channel.
 */
package th.co.velravo.rest.client.flutter

import android.content.Context
import android.os.Bundle
import de.miverix.android.main.EngineBindings
import de.miverix.android.main.FlutterEngineCacheId
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class FollowUpChatFlutterActivity : FlutterActivity() {
    private val engineBindings: EngineBindings by lazy {
        EngineBindings(this, FlutterEngineCacheId.FollowUpChat, null, this)
    }

    private var chatId: Int? = null
    private var endUserChannelIdentifier: String? = null
    private var forwardChatRequestId: String? = null
    private var followUpChatAction: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing chat id extra arrives as 0, never null, so the map always carries a number;
        // the three string extras may be null.
        chatId = intent.getIntExtra("intent_extra_chat_id", 0)
        endUserChannelIdentifier = intent.getStringExtra("intent_extra_end_user_channel_identifier")
        forwardChatRequestId = intent.getStringExtra("intent_extra_forward_chat_request_id")
        followUpChatAction = intent.getStringExtra("intent_extra_followup_chat_action")

        // Calling provideFlutterEngine here creates the lazy EngineBindings on first use, so the
        // channel is built on the same engine the screen renders with.
        val engine = provideFlutterEngine(this)
        val methodChannel = engine?.dartExecutor?.binaryMessenger?.let { MethodChannel(it, "io.egroup.flutter/method") }
        val chatData = mapOf(
            "chatId" to chatId,
            "endUserChannelIdentifier" to endUserChannelIdentifier,
            "forwardChatRequestId" to forwardChatRequestId,
            "followUpChatAction" to followUpChatAction)
        // Runs after super.onCreate, and Dart receives the map keyed by the four names above, e.g.
        // chatId 0 when the launcher gave no id.
        methodChannel?.invokeMethod("setChatData", chatData)
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        return engineBindings.engine
    }
}
