/*
 * Subscriber that logs each callback through CcLog: onNext and onCompleted as warnings that omit
 * the item, and onError with its throwable.
 */
package com.liulishuo.lingochamp.center.base;

import app.center.CcLog;

import rx.Subscriber;

public class LoggingSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
        CcLog.warn("DefaultSubscriber", "onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        CcLog.error("DefaultSubscriber", e, "log onError");
    }

    @Override
    public void onNext(T t) {
        CcLog.warn("DefaultSubscriber", "onNext");
    }
}
