// Stand-in for io.flutter.embedding.android.TransparencyMode of the Flutter embedding (not served
// here).
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque,
    transparent
}
