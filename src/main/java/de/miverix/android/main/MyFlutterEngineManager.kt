/*
 * Registers the given FlutterEngineGroup in the process-wide FlutterEngineGroupCache under the
 * fixed key FLUTTER_ENGINE_GROUP when an instance is constructed.
 */
package de.miverix.android.main

import android.content.Context

import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.FlutterEngineGroupCache

class MyFlutterEngineManager(
    private val context: Context,
    private val engines: FlutterEngineGroup
) {
    companion object {
        const val FLUTTER_ENGINE_GROUP = "ENGINE_GROUP"
    }

    init {
        FlutterEngineGroupCache.getInstance().put(FLUTTER_ENGINE_GROUP, engines)
    }
}
