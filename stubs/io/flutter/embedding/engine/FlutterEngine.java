// Stand-in for Flutter's engine API (io.flutter.*): one Flutter engine, with its Dart executor and
// messenger, its navigation channel, its renderer and its plugins. As a real engine does, it adds
// the plugins that io.flutter.plugins.GeneratedPluginRegistrant lists, when that class is present.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final NavigationChannel navigationChannel = new NavigationChannel(dartExecutor);
    private final FlutterRenderer renderer = new FlutterRenderer();
    private final PluginRegistry plugins;

    public FlutterEngine(Context context) {
        plugins = new PluginRegistry(this, context.getApplicationContext());
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getMethod("registerWith", FlutterEngine.class).invoke(null, this);
        } catch (ClassNotFoundException e) {
            // no plugins to add
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public FlutterRenderer getRenderer() {
        return renderer;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public void destroy() {
        plugins.removeAll();
        renderer.stopRenderingToSurface();
        dartExecutor.onDetachedFromJNI();
    }
}
