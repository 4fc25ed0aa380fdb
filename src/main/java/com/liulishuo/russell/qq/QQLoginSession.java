/*
 * A single IUiListener that writes each login outcome into one shared SyncState, where observers
 * can read it or subscribe to it through getResult.
 */
package com.liulishuo.russell.qq;

import com.liulishuo.russell.internal.Either;
import com.liulishuo.russell.internal.Left;
import com.liulishuo.russell.internal.SyncState;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Receives the QQ login callbacks and publishes each outcome to {@link #getResult()}.
 */
public final class QQLoginSession implements IUiListener {
   public static final QQLoginSession INSTANCE = new QQLoginSession();
    /**
     * Shared by every login: each callback overwrites it, and it reads null until the first
     * callback arrives.
     */
    private static final SyncState<Either<Throwable, QQAuthResp>> result;

    private QQLoginSession() {
    }

    public final SyncState<Either<Throwable, QQAuthResp>> getResult() {
        return result;
    }

    @Override
    public void onCancel() {
        result.setValue(new Left<>(new QQLoginCancelledException()));
    }

    @Override
    public void onComplete(Object response) {
        // The parsed response is stored as given, whether it is a success or a failure Either.
        result.setValue(QQResponseParserKt.parseResponse(response));
    }

    @Override
    public void onError(UiError uiError) {
        result.setValue(new Left<>(new QQLoginError(uiError)));
    }

    static {
        // This runs after INSTANCE is built, so the constructor must not touch result.
        result = new SyncState<>(null);
    }
}
