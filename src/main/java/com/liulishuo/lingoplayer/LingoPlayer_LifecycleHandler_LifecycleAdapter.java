/*
 * Dispatches lifecycle events for the lifecycle library to LingoPlayer.LifecycleHandler, handling
 * only ON_DESTROY by calling release.
 */
package com.liulishuo.lingoplayer;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LingoPlayer_LifecycleHandler_LifecycleAdapter implements GeneratedAdapter {

    final LingoPlayer.LifecycleHandler handler;

    LingoPlayer_LifecycleHandler_LifecycleAdapter(LingoPlayer.LifecycleHandler handler) {
        this.handler = handler;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // Nothing here listens for ON_ANY, so that pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // When a logger is supplied, approveCall lets release run only once per dispatch.
            if (!hasLogger || logger.approveCall("release", 1)) {
                handler.release();
            }
        }
    }
}
