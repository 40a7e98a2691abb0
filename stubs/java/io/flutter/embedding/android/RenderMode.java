// Stand-in for io.flutter.embedding.android.RenderMode of the Flutter embedding (not served here).
package io.flutter.embedding.android;

public enum RenderMode {
    surface,
    texture,
    image
}
