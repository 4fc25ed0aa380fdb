// Stand-in for Flutter's engine API (io.flutter.*): the v1 embedding's Flutter view, a plain view with
// its own Dart executor (the messenger of its channels).
package io.flutter.view;

import android.content.Context;
import android.view.View;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterView extends View {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterView(Context context) {
        super(context);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
