/*
 * Singleton that keeps a list of Listener objects and calls each one, in the order added, on
 * dispatchBackground or dispatchForeground. Every method touching the list is synchronized on the
 * instance, so listener callbacks run while that lock is held.
 */
package app.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class ForegroundTracker {

    private List<Listener> listeners = new ArrayList<>();

    /**
     * INSTANCE is built when getInstance first loads this holder class, so JVM class
     * initialization makes creation one-time.
     */
    private static class InstanceHolder {
        private static ForegroundTracker INSTANCE = new ForegroundTracker();
    }

    public static ForegroundTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public synchronized void addListener(Listener listener) {
        // A listener already present by equals is not added again, so it is notified once per
        // dispatch.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void dispatchBackground() {
        if (listeners != null) {
            for (Listener l : listeners) {
                l.onBackground();
            }
        }
    }

    public synchronized void dispatchForeground() {
        if (listeners != null) {
            for (Listener l : listeners) {
                l.onForeground();
            }
        }
    }

    private ForegroundTracker() {

    }

    public interface Listener {
        void onBackground();

        void onForeground();
    }
}
