// Stand-in for Flutter's engine API (io.flutter.*): the controller of native views shown inside a
// Flutter page. No native views are embedded here: it keeps what it is attached to, until detached.
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.view.FlutterView;

public class PlatformViewsController {
    private Context context;
    private DartExecutor dartExecutor;

    public void attach(Context context, FlutterView textureRegistry, DartExecutor dartExecutor) {
        this.context = context;
        this.dartExecutor = dartExecutor;
    }

    public void detach() {
        context = null;
        dartExecutor = null;
    }

    public void onDetachedFromJNI() {
        detach();
    }

    public void onResume() {
    }
}
