// Stand-in for Flutter's engine API (io.flutter.*): the v1 embedding's native side of a Flutter view.
// Nothing runs Dart here, so it holds nothing.
package io.flutter.view;

public class FlutterNativeView {
}
