package com.liulishuo.russell.ui.real_name;

public final class InvokeFunction implements je.o {
    private final ue.l_2 function;

    public InvokeFunction(ue.l_2 function) {
        this.function = function;
    }

    /**
     * Delegates directly; any exception from function reaches the caller.
     */
    @Override
    public final Object apply(Object value) {
        return function.invoke(value);
    }

}
