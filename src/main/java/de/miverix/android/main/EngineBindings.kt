package de.miverix.android.main

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import de.miverix.android.MiverixApp
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountManager

/**
 * EngineBindings will launch a flutter engine and set up the flutter method channel for the engine.
 * This class will launch a specific flutter engine based on [entrypoint]
 * @param [entrypoint] which flutter entry point to launch
 * @param [option] pass options to engine
 * @param [viewLifeCycleOwner] life cycle owner to manage flutter method channel
 * @param [additionalHandlers] additional  methods handlers
 * */
class EngineBindings(
    activity: Activity,
    val entrypoint: FlutterEngineCacheId,
    val option: FlutterEngineGroup.Options?,
    val viewLifeCycleOwner: LifecycleOwner,
    var additionalHandlers: Map<String, MethodChannel.MethodCallHandler> = mutableMapOf()
) {

    val engine: FlutterEngine
    val accountManager: AccountManager
    private val flutterHelper: FlutterHelper

    companion object {
        /**
         * Maps each engine kind to its Dart entrypoint name. Every FlutterEngineCacheId needs an
         * entry here, because a missing key turns into the string "null" below.
         */
        val mapEntrypoint: Map<FlutterEngineCacheId, String> = mapOf(
            FlutterEngineCacheId.MainTab to "main",
            FlutterEngineCacheId.FollowUpChat to "followUpChat",
            FlutterEngineCacheId.RecentChatMessage to "recentChatMessage",
            FlutterEngineCacheId.AddressBook to "addressBook",
            FlutterEngineCacheId.ChatWithUsChat to "chatWithUs",
            FlutterEngineCacheId.InfoDocument to "infoDocument"
        )
    }
    init {
        val appContext = activity.applicationContext
        accountManager = Injection.provideAccountManager(appContext)
        flutterHelper = FlutterHelper.getInstance(activity, appContext, accountManager, viewLifeCycleOwner)
        // The application context must be MiverixApp, otherwise this cast throws
        // ClassCastException.
        val flutterApp = activity.applicationContext as MiverixApp
        val flutterEntrypoint = DartExecutor.DartEntrypoint(
            FlutterInjector.instance().flutterLoader().findAppBundlePath(),
            mapEntrypoint[entrypoint].toString()
        )
        if (option != null) {
            // The passed options are changed in place. Their entrypoint is always overwritten, so
            // any entrypoint the caller set is replaced.
            option.dartEntrypoint = flutterEntrypoint
            Log.d("Engine", option.initialRoute.toString())
            Log.d("Engine", option.dartEntrypointArgs.toString())
            engine = flutterApp.engines.createAndRunEngine(option)
        } else {
           // Without options the engine starts with the default route and no entrypoint arguments.
           engine = flutterApp.engines.createAndRunEngine(activity.applicationContext, flutterEntrypoint)
        }
        //install new additional handlers
        if (additionalHandlers.isNotEmpty()) {
            // Extra handlers are appended before setupMethodChannel runs for this new engine.
            for ((k, v) in additionalHandlers) {
                flutterHelper.appendMethodHandler(k, v)
            }
        }
        flutterHelper.setupMethodChannel(engine)
    }
}
