/*
 * Public adapter from Kotlin Function1 to RxJava Function. apply passes the value to invoke with
 * no type check, since both sides use raw types.
 */
package com.liulishuo.russell.ui.phone_auth.ali;

public final class FunctionMapper implements io.reactivex.functions.Function {
    public FunctionMapper(kotlin.jvm.functions.Function1 function) {
        super();
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }

    private final kotlin.jvm.functions.Function1 function;
}
