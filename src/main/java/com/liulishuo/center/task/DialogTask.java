/*
 * Base for a dialog that may be shown: subclasses answer canShow and isForced and report through
 * the checkCondition callback whether display conditions hold, while priority and enabled are only
 * readable here.
 */
package com.liulishuo.center.task;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public abstract class DialogTask {
    private int priority;
    private boolean enabled;

    public abstract boolean canShow();
    public abstract boolean isForced();

    /**
     * 检查显示条件，通知回调结果
     * @param conditionCallback true 满足显示条件，false 不满足显示条件
     */
    public abstract void checkCondition(Function1<? super Boolean, Unit> conditionCallback);

    public final boolean isEnabled() {
        return enabled;
    }

    public final int getPriority() {
        return priority;
    }
}
