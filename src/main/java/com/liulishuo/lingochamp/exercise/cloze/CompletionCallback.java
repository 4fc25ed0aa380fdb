/*
 * Generic single-method callback that passes one value of type T on.
 */
package com.liulishuo.lingochamp.exercise.cloze;

public interface CompletionCallback<T> {

    void onComplete(T value);

}
