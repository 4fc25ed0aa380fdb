/*
 * Lets holders receive RxJava Disposables, presumably to dispose of them together.
 */
package com.liulishuo.ui.fragment;

import io.reactivex.disposables.Disposable;

public interface DisposableContainer {

  void addDisposable(Disposable disposable);

}
