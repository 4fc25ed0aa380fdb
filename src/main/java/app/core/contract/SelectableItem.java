/*
 * Contract to select or deselect an option of type T, each step returning a Boolean Observable.
 */
package app.core.contract;

import rx.Observable;

public interface SelectableItem<T> {

    Observable<Boolean> select(T option);

    Observable<Boolean> deselect(T option);
}
