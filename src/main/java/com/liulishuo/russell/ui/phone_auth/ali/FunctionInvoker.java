package com.liulishuo.russell.ui.phone_auth.ali;

/**
 * Package-private counterpart of FunctionMapper; apply simply delegates to function.
 */
final class FunctionInvoker implements je.o {
    FunctionInvoker(ue.l_2 function) {
        super();
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }

    private final ue.l_2 function;
}
