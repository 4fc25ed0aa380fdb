/*
 * Lets optional global hooks replace RxJava schedulers. initScheduler builds a scheduler from a
 * supplier, through initHandler when one is set. onScheduler passes an existing scheduler through
 * schedulerHandler when one is set. Both handler fields are volatile, and each method reads its
 * field once into a local, so the handler cannot change between the null check and the call.
 */
package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.functions.Function;

public final class SchedulerPlugins {
    private static volatile Function<Callable<Scheduler>, Scheduler> initHandler;
    private static volatile Function<Scheduler, Scheduler> schedulerHandler;

    /**
     * Exceptions.propagate rethrows runtime exceptions and errors unchanged and wraps checked
     * exceptions in a RuntimeException, so callers need no throws clause.
     */
    static <T, R> R applyAndWrap(Function<T, R> f, T param) {
        try {
            return f.apply(param);
        } catch (Throwable t) {
            throw Exceptions.propagate(t);
        }
    }

    static Scheduler applyInitHandler(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> supplier) {
        Scheduler result = applyAndWrap(f, supplier);
        if (result != null) {
            return result;
        }
        throw new NullPointerException("Scheduler Callable returned null");
    }

    /**
     * The null check sits inside the try, so its NullPointerException also goes through propagate,
     * which rethrows it unchanged.
     */
    static Scheduler callScheduler(Callable<Scheduler> supplier) {
        try {
            Scheduler result = supplier.call();
            if (result != null) {
                return result;
            }
            throw new NullPointerException("Scheduler Callable returned null");
        } catch (Throwable t) {
            throw Exceptions.propagate(t);
        }
    }

    public static Scheduler onScheduler(Scheduler defaultScheduler) {
        Objects.requireNonNull(defaultScheduler, "scheduler == null");
        Function<Scheduler, Scheduler> f = schedulerHandler;
        if (f == null) {
            return defaultScheduler;
        }
        return applyAndWrap(f, defaultScheduler);
    }

    public static Scheduler initScheduler(Callable<Scheduler> supplier) {
        Objects.requireNonNull(supplier, "scheduler == null");
        Function<Callable<Scheduler>, Scheduler> f = initHandler;
        if (f == null) {
            return callScheduler(supplier);
        }
        return applyInitHandler(f, supplier);
    }
}
