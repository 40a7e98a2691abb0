// Stand-in for io.flutter.embedding.engine.FlutterEngineGroupCache of the Flutter embedding (not
// served here): the process' engine groups by id.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

public class FlutterEngineGroupCache {
    private static FlutterEngineGroupCache instance;

    private final Map<String, FlutterEngineGroup> cachedEngineGroups = new HashMap<>();

    public static synchronized FlutterEngineGroupCache getInstance() {
        if (instance == null) {
            instance = new FlutterEngineGroupCache();
        }
        return instance;
    }

    public synchronized FlutterEngineGroup get(String engineGroupId) {
        return cachedEngineGroups.get(engineGroupId);
    }

    /** A null group removes the id. */
    public synchronized void put(String engineGroupId, FlutterEngineGroup engineGroup) {
        if (engineGroup != null) {
            cachedEngineGroups.put(engineGroupId, engineGroup);
        } else {
            cachedEngineGroups.remove(engineGroupId);
        }
    }
}
