/*
 * Registers callbacks for completion and for errors, each a no-argument Kotlin function; the
 * nested subscription adds pause and resume.
 */
package com.liulishuo.russell.api.coroutine;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public interface CoroutineListener {
    void addOnComplete(Function0<Unit> theCallback);

    void addOnError(Function0<Unit> theCallback);

    public interface CoroutineSubscription extends CoroutineListener {
        void pause();

        void resume();
    }
}
