/*
 * Asks for a permission elsewhere and calls StartCallback.start to resume a deferred start.
 */
package com.liulishuo.center.recorder.base;

import androidx.annotation.NonNull;

public interface PermissionRequester {
    void requestPermission(@NonNull StartCallback callback);

    interface StartCallback {
        void start();
    }
}
