// Stand-in for io.flutter.embedding.engine.loader.FlutterLoader of the Flutter embedding (not served
// here): names the folder of the app's Flutter assets, as the embedding's default does.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    private static final String DEFAULT_FLUTTER_ASSETS_DIR = "flutter_assets";

    public String findAppBundlePath() {
        return DEFAULT_FLUTTER_ASSETS_DIR;
    }
}
