package app.core.contract;

import kotlin.Unit;

import rx.Observable;

import functions.Callback2;

/**
 * Exposes whether the panel is showing and enabled as streams, and takes a callback for its
 * result.
 */
public interface PanelState<T> {
    Observable<Boolean> observeShowing();

    Observable<Boolean> observeEnabled();

    void bindResult(Callback2<? super T, Unit> callback);
}
