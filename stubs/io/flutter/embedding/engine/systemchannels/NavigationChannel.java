// Stand-in for Flutter's engine API (io.flutter.*): the engine's "flutter/navigation" channel, which
// tells Dart the route to start on and which routes to push or pop.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

public class NavigationChannel {
    public final MethodChannel channel;

    public NavigationChannel(DartExecutor dartExecutor) {
        channel = new MethodChannel(dartExecutor, "flutter/navigation");
    }

    public void setInitialRoute(String initialRoute) {
        channel.invokeMethod("setInitialRoute", initialRoute);
    }

    public void pushRoute(String route) {
        channel.invokeMethod("pushRoute", route);
    }

    public void popRoute() {
        channel.invokeMethod("popRoute", null);
    }
}
