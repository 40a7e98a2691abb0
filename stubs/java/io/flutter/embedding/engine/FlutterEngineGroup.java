// Stand-in for io.flutter.embedding.engine.FlutterEngineGroup of the Flutter embedding (not served
// here): makes engines that start at once on the entrypoint, route and arguments they are given.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint;
import java.util.List;

public class FlutterEngineGroup {
    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Context context, DartEntrypoint dartEntrypoint) {
        Options options = new Options(context);
        options.setDartEntrypoint(dartEntrypoint);
        return createAndRunEngine(options);
    }

    public FlutterEngine createAndRunEngine(Options options) {
        DartEntrypoint entrypoint = options.getDartEntrypoint();
        if (entrypoint == null) {
            entrypoint = DartEntrypoint.createDefault();
        }
        FlutterEngine engine = new FlutterEngine(options.getContext(), options.getInitialRoute(), options.getDartEntrypointArgs());
        engine.getDartExecutor().executeDartEntrypoint(entrypoint);
        return engine;
    }

    public static class Options {
        private final Context context;
        private DartEntrypoint dartEntrypoint;
        private String initialRoute;
        private List<String> dartEntrypointArgs;

        public Options(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public DartEntrypoint getDartEntrypoint() {
            return dartEntrypoint;
        }

        public String getInitialRoute() {
            return initialRoute;
        }

        public List<String> getDartEntrypointArgs() {
            return dartEntrypointArgs;
        }

        public void setDartEntrypoint(DartEntrypoint dartEntrypoint) {
            this.dartEntrypoint = dartEntrypoint;
        }

        public Options setInitialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public Options setDartEntrypointArgs(List<String> dartEntrypointArgs) {
            this.dartEntrypointArgs = dartEntrypointArgs;
            return this;
        }
    }
}
