/*
 * A Disposable that also turns an upstream Single and a boolean flag into a Single of the same
 * type.
 */
package com.liulishuo.russell.ui.phone_auth.ali;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

public interface CancellableTransformer<T> extends Disposable {
    Single<T> handles(Single<T> upstream, boolean task);
}
