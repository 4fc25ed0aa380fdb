// Stand-in for Flutter's engine API (io.flutter.*): an engine's renderer, which draws nothing here but
// tells its listeners when the engine's view shows its first frame and when it stops showing it.
package io.flutter.embedding.engine.renderer;

import java.util.ArrayList;
import java.util.List;

public class FlutterRenderer {
    private final List<FlutterUiDisplayListener> listeners = new ArrayList<>();
    private boolean displaying;

    public void addIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
        listeners.add(listener);
        if (displaying) listener.onFlutterUiDisplayed();
    }

    public void removeIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
        listeners.remove(listener);
    }

    public boolean isDisplayingFlutterUi() {
        return displaying;
    }

    public void onFirstFrame() {
        if (displaying) return;
        displaying = true;
        for (FlutterUiDisplayListener listener : new ArrayList<>(listeners)) listener.onFlutterUiDisplayed();
    }

    public void stopRenderingToSurface() {
        if (!displaying) return;
        displaying = false;
        for (FlutterUiDisplayListener listener : new ArrayList<>(listeners)) listener.onFlutterUiNoLongerDisplayed();
    }
}
