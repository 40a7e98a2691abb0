/*
 * Hosts a Flutter document screen on the engine cached under InfoDocument and relays the outcome
 * of a storage permission request back to Dart. Only results for REQUEST_CODE_STORAGE_PERMISSIONS
 * are forwarded, so whoever asks for the permission must use that code. The reply goes as the
 * string "true" or "false" through permissionResult on the same channel name the other Flutter
 * activities use.
 */
package th.co.velravo.rest.client.flutter

import android.content.Context
import android.content.Intent
import de.miverix.android.main.EngineBindings
import de.miverix.android.main.FlutterEngineCacheId
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class InfoDocumentFlutterActivity : FlutterActivity() {
    private val engineBindings: EngineBindings by lazy {
        EngineBindings(this, FlutterEngineCacheId.InfoDocument, null, this)
    }
    companion object {
        const val REQUEST_CODE_STORAGE_PERMISSIONS = 200
        fun newIntent(context: Context): Intent {
            val intent: Intent = Intent(context, InfoDocumentFlutterActivity::class.java)
            // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
            // second one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }

    /**
     * Lazy, so the channel is created on first permission result and bound to the same engine the
     * screen uses.
     */
    private val methodChannel: MethodChannel by lazy {
        MethodChannel(engineBindings.engine.dartExecutor.binaryMessenger, "io.egroup.flutter/method")
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        return engineBindings.engine
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSIONS) {
            // Only the first permission's result is checked; 0 equals
            // PackageManager.PERMISSION_GRANTED, and an empty array, as for a cancelled request,
            // counts as denied.
            if ((grantResults.isNotEmpty() && grantResults[0] == 0)) {
                methodChannel.invokeMethod("permissionResult", "true")
            } else {
                methodChannel.invokeMethod("permissionResult", "false")
            }
        }
    }
}
