package com.liulishuo.russell;

import java.util.Map;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

/**
 * Runs step processors. createStepFlow turns a processor into a launcher, while processStep runs
 * it with an invoker and returns a Function0. copy gives another API instance.
 */
public interface StepProcessorApi {
    /**
     * Companion points to the single SwizzleFactory instance.
     */
    SwizzleFactory Companion = SwizzleFactory.INSTANCE;

    StepProcessorApi copy();

    <T, R> AuthStepLauncher<T, R> createStepFlow(StepProcessor<T, ? extends R> sp);

    <T, R> Function0<Unit> processStep(StepProcessor<T, ? extends R> processor, AuthInvoker<T, R> invoker);

    public final static class SwizzleFactory {
        static final SwizzleFactory INSTANCE = new SwizzleFactory();

        private SwizzleFactory() {
        }

        public final StepProcessorApi createSwizzle() {
            // Each call builds a new SwizzleImpl that starts from an empty map.
            Map map = MapsKt.emptyMap();
            return new SwizzleImpl(map);
        }
    }
}
