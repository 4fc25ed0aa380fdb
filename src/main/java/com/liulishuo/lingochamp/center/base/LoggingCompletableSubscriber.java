/*
 * Completable subscriber that only logs errors, with their throwable, under the
 * DefaultCompletableSubscriber tag; completion and subscription are ignored.
 */
package com.liulishuo.lingochamp.center.base;

import app.center.CcLog;

import rx.CompletableSubscriber;
import rx.Subscription;

public class LoggingCompletableSubscriber implements CompletableSubscriber {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        CcLog.error("DefaultCompletableSubscriber", e, "log onError");
    }

    @Override
    public void onSubscribe(Subscription d) {
    }
}
