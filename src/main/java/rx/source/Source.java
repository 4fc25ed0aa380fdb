/*
 * Minimal push source that delivers values of T to a supplied RxJava Observer.
 */
package rx.source;

import io.reactivex.Observer;

public interface Source<T> {

    void subscribe(Observer<? super T> observer);
}
