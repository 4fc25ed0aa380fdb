/*
 * Contract for showing and dismissing something, each step reporting its outcome as a Boolean
 * Observable.
 */
package app.core.contract;

import rx.Observable;

public interface OptionController {
    Observable<Boolean> show();

    Observable<Boolean> dismiss();
}
