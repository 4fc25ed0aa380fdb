// Stand-in for Flutter's engine API (io.flutter.*): told when an engine starts and stops showing its UI.
package io.flutter.embedding.engine.renderer;

public interface FlutterUiDisplayListener {
    void onFlutterUiDisplayed();

    void onFlutterUiNoLongerDisplayed();
}
