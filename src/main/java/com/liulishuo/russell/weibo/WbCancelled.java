/*
 * Signals a cancelled Weibo authorization through one shared exception instance that carries both
 * cancellation marker interfaces.
 */
package com.liulishuo.russell.weibo;

import com.liulishuo.russell.AuthCancellable;

/**
 * Thrown when Weibo authorization is cancelled.
 */
public final class WbCancelled extends Exception implements AuthCancellable, WeiboCancelSignal {
    public static final WbCancelled INSTANCE = new WbCancelled();

    private WbCancelled() {
        super("Weibo authorization is cancelled");
    }
}
