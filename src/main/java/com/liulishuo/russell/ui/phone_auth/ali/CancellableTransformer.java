package com.liulishuo.russell.ui.phone_auth.ali;

import io.reactivex.disposables.Disposable;
import io.reactivex.x_2;

/**
 * Implementations must also support dispose, since this interface extends Disposable.
 */
public interface CancellableTransformer<T> extends Disposable {
    x_2<T> handles(x_2<T> upstream, boolean task);
}
