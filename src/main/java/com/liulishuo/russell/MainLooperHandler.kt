package com.liulishuo.russell

import android.os.Handler
import android.os.Looper

/**
 * Supplies a [Handler] bound to the main looper.
 */
internal object MainLooperHandler : () -> Handler {
    /**
     * Each call builds a new Handler, and work posted to it runs on the main thread.
     */
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
