package threadpool;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Consumer-Driven thread-pool, and all of them are timeout while no more work is incoming.
 */
public class TimeoutThreadPool extends NamedThreadPoolExecutor {

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public TimeoutThreadPool(int poolSize, long keepAliveTime, TimeUnit unit, String threadNamePrefix) {
        // Core equals max and the queue is unbounded, so the thread count never exceeds poolSize
        // and extra work waits.
        super(poolSize, poolSize, keepAliveTime,
                unit, new LinkedBlockingQueue<Runnable>(), new AbortPolicy(), threadNamePrefix);
        // Lets core threads exit too after keepAliveTime idle.
        allowCoreThreadTimeOut(true);
    }
}
