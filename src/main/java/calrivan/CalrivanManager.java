/*
 * Holds one process-wide CalrivanManager, which wraps one CalrivanBridge chosen when the instance
 * is first built, together with a delegate the app can set or clear at any time.
 */
package calrivan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CalrivanManager implements CalrivanBridge {
    private static volatile CalrivanManager instance;

    /**
     * Double-checked locking. The volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from both building
     * one.
     */
    public static CalrivanManager getInstance() {
        if (instance == null) {
            synchronized (CalrivanManager.class) {
                if (instance == null) {
                    instance = new Builder().build();
                }
            }
        }
        return instance;
    }

    @Nullable
    public CalrivanDelegate getDelegate() {
        return delegate;
    }

    /** The app hands in who is told when a push is opened. */
    public void setDelegate(@Nullable CalrivanDelegate delegate) {
        this.delegate = delegate;
    }

    private CalrivanDelegate delegate;
    @NonNull
    private final CalrivanBridge bridge;

    private CalrivanManager(@NonNull CalrivanBridge bridge) {
        this.bridge = bridge;
    }


    public static class Builder {
        private CalrivanBridge bridge;

        /**
         * Falls back to BridgeFactory.create when no bridge was set on the builder.
         */
        public CalrivanManager build() {
            CalrivanBridge bridge = this.bridge;
            if (bridge == null) {
                bridge = BridgeFactory.create();
            }

            return new CalrivanManager(bridge);
        }
    }
}
