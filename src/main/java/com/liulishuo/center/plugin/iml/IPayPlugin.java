package com.liulishuo.center.plugin.iml;

import android.content.Context;

import functions.Callback2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import plugin.IPlugin;

public interface IPayPlugin extends IPlugin {
    boolean isPayAvailable();

    boolean isPayInitialized();

    /**
     * The callback receives a Boolean and returns Unit.
     */
    void setPayCallback(Callback2<? super Boolean, Unit> callback);

    void setPayEnabled(boolean enabled);

    void setPayLoading(boolean loading);

    void setPayTestMode(boolean testMode);

    void setPayVisible(boolean visible);

    /**
     * Kotlin suspend convention: the Boolean goes to the Continuation, and the return value is the
     * result or the suspension marker.
     */
    Object checkPayStatus(Context context, String orderId, Continuation<? super Boolean> continuation);

    /**
     * Same suspend convention, with the String delivered through the Continuation.
     */
    Object fetchPayOrder(Context context, Continuation<? super String> continuation);

    void onPayResult(Object result);

    Object queryPayState(Context context, Continuation<? super Boolean> continuation);

    /**
     * Takes no Continuation, so this is not a suspend function; its Object result must be cast by
     * callers.
     */
    Object startPay(Context context, String orderId, String channel);
}
