/*
 * Streams a panel's showing and enabled flags as Booleans and registers a callback for its result
 * of type T.
 */
package app.core.contract;

import kotlin.Unit;

import rx.Observable;

import kotlin.jvm.functions.Function1;

public interface PanelState<T> {
    Observable<Boolean> observeShowing();

    Observable<Boolean> observeEnabled();

    void bindResult(Function1<? super T, Unit> callback);
}
