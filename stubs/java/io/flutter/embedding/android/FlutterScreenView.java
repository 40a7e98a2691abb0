// Part of the Flutter embedding stand-in (not served here): what a Flutter screen shows in place of
// the Dart UI, a plain view naming the entrypoint and route its engine runs.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint;

final class FlutterScreenView {
    private FlutterScreenView() {
    }

    static TextView create(Context context, FlutterEngine engine) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(describe(engine));
        return view;
    }

    static String describe(FlutterEngine engine) {
        DartEntrypoint entrypoint = engine.getDartExecutor().getEntrypoint();
        String function = entrypoint != null ? entrypoint.dartEntrypointFunctionName : "main";
        return "Flutter " + function + " " + engine.getInitialRoute();
    }
}
