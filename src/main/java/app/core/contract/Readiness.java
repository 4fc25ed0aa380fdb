/*
 * Contract exposing readiness as an Observable stream of Boolean values.
 */
package app.core.contract;

import rx.Observable;

public interface Readiness {
    Observable<Boolean> observeReady();
}
