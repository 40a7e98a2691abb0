// Stand-in for io.flutter.embedding.engine.FlutterEngine of the Flutter embedding (not served here).
// No Dart VM runs: an engine is its DartExecutor (the messenger its method channels use) plus the
// route and entrypoint arguments it was started with, which the Flutter screens show.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.Collections;
import java.util.List;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final String initialRoute;
    private final List<String> dartEntrypointArgs;

    public FlutterEngine(Context context) {
        this(context, null, null);
    }

    FlutterEngine(Context context, String initialRoute, List<String> dartEntrypointArgs) {
        this.initialRoute = initialRoute != null ? initialRoute : "/";
        this.dartEntrypointArgs = dartEntrypointArgs != null ? dartEntrypointArgs : Collections.emptyList();
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** The route the engine was started on ("/" unless its options named one). */
    public String getInitialRoute() {
        return initialRoute;
    }

    public List<String> getDartEntrypointArgs() {
        return dartEntrypointArgs;
    }
}
