/*
 * Dispatches lifecycle events to LingoVideoPlayer.LifecycleHandler, sending ON_DESTROY to release,
 * ON_PAUSE to onPause and ON_RESUME to onResume; other events and the onAny pass do nothing.
 */
package com.liulishuo.lingoplayer;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LingoVideoPlayer_LifecycleHandler_LifecycleAdapter implements GeneratedAdapter {

    final LingoVideoPlayer.LifecycleHandler handler;

    LingoVideoPlayer_LifecycleHandler_LifecycleAdapter(LingoVideoPlayer.LifecycleHandler handler) {
        this.handler = handler;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // The handler has no ON_ANY methods, so that pass returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // When a logger is supplied, approveCall lets each method run only once per dispatch;
            // the return after each branch stops further checks once an event matched.
            if (!hasLogger || logger.approveCall("release", 1)) {
                handler.release();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                handler.onPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                handler.onResume();
            }
        }
    }
}
