/*
 * Contract for a load operation whose outcome arrives as a Boolean Observable.
 */
package app.core.contract;

import rx.Observable;

public interface Loadable {
    Observable<Boolean> load();
}
