/*
 * Public adapter that exposes a Kotlin Function1 as an RxJava Function; apply returns whatever
 * invoke returns for the given value.
 */
package com.liulishuo.russell.ui.real_name;

public final class InvokeFunction implements io.reactivex.functions.Function {
    private final kotlin.jvm.functions.Function1 function;

    public InvokeFunction(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return function.invoke(value);
    }

}
