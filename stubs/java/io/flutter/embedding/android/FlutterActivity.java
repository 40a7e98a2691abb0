// Stand-in for io.flutter.embedding.android.FlutterActivity of the Flutter embedding (not served
// here): an Activity that is a LifecycleOwner, gets its engine from provideFlutterEngine (or starts
// one on the intent's "route") and shows a plain view naming that engine's entrypoint and route.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint;

public class FlutterActivity extends Activity implements LifecycleOwner {
    private static final String EXTRA_INITIAL_ROUTE = "route";

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            FlutterEngineGroup.Options options = new FlutterEngineGroup.Options(this)
                    .setInitialRoute(getIntent().getStringExtra(EXTRA_INITIAL_ROUTE));
            options.setDartEntrypoint(DartEntrypoint.createDefault());
            flutterEngine = new FlutterEngineGroup(this).createAndRunEngine(options);
        }
        setContentView(FlutterScreenView.create(this, flutterEngine));
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /** The engine this screen shows; a subclass may hand its own in. Null: the screen starts one. */
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        return null;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
