package threadpool;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.concurrent.TimeUnit;

/**
 * Creates the thread pools and returns the wrapper of the thread-pool, {@link ExecutorWrapper}
 */
public class ThreadPoolFactory {
    /**
     * @return If the minPoolSize is 0, then return the Consumer-Driven mode thread pool {@link TimeoutThreadPool}
     * with maxPoolSize threads; after the timeout, if a thread has no more work, this thread will be killed.
     * Otherwise, return the Producer-Driven thread pool {@link ExceedWaitThreadPool}.
     * When the thread working amount is more than minPoolSize, then the work submitted will be into the BlockingQueue.
     * Once the BlockingQueue has been filled, new threads will be created until the maxPoolSize has been achieved.
     * Once the number of threads reaches maxPoolSize, the work will go to the ExceedWait.Queue.
     */
    public static NamedExecutor create(int minPoolSize, int maxPoolSize, long timeout, TimeUnit unit, String threadName) {
        // A zero minimum selects the timeout pool, where maxPoolSize sets both the core and the
        // maximum size.
        if (minPoolSize == 0) {
            return createTimeout(maxPoolSize, timeout, unit, threadName);
        } else {
            // A nonzero minimum sets the core size. Work beyond maxPoolSize threads is parked in
            // the exceed queue instead of rejected.
            return new ExecutorWrapper(new ExceedWaitThreadPool(minPoolSize, maxPoolSize, timeout, unit,
                    threadName));
        }
    }

    /**
     * Create Consumer-Driven thread-pool.
     *
     * @return Consumer-Driven thread-pool, {@link TimeoutThreadPool}
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static NamedExecutor createTimeout(int poolSize, long timeout, TimeUnit unit, String threadName) {
        // TimeoutThreadPool uses AbortPolicy, but with its unbounded queue, rejection happens only
        // after shutdown.
        return new ExecutorWrapper(new TimeoutThreadPool(poolSize, timeout, unit, threadName));
    }
}
