/*
 * Package-private adapter that lets a Kotlin Function1 act as an RxJava Function; apply forwards
 * its argument to invoke and returns the result.
 */
package com.liulishuo.russell.ui.phone_auth.ali;

final class FunctionInvoker implements io.reactivex.functions.Function {
    FunctionInvoker(kotlin.jvm.functions.Function1 function) {
        super();
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }

    private final kotlin.jvm.functions.Function1 function;
}
