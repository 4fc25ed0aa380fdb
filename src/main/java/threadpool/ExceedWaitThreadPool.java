package threadpool;

import cn.dreamtobe.threadpool.ExceedWait;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * {@link #getTaskCount()} and {@link #shutdownNow()} also count the commands waiting in the exceed queue.
 */
public class ExceedWaitThreadPool extends NamedThreadPoolExecutor {

    public ExceedWaitThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, String threadNamePrefix) {
        // Default pairing: the handler casts the work queue to ExceedWait.Queue, so these two must
        // go together.
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, threadNamePrefix,
                new ExceedWait.Queue(), new ExceedWaitRejectionHandler());
    }

    /**
     * Create the pool which apply the {@link ExceedWait.Queue} workQueue
     * and {@link ExceedWaitRejectionHandler} handler, which put the command to the exceed queue.
     */
    public ExceedWaitThreadPool(int corePoolSize, int maximumPoolSize,
                                long keepAliveTime, TimeUnit unit,
                                String threadNamePrefix,
                                ExceedWait.Queue workQueue,
                                ExceedWaitRejectionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler, threadNamePrefix);
    }

    @Override
    public long getTaskCount() {
        // Adds the commands parked in the exceed queue to the base count.
        return super.getTaskCount() + ((ExceedWait.Queue) getQueue()).exceedSize();
    }

    @Override
    public List<Runnable> shutdownNow() {
        List<Runnable> runnables = super.shutdownNow();
        // Parked commands are appended after those the base call drained, so the caller gets both
        // lists.
        runnables.addAll(((ExceedWait.Queue) getQueue()).drainExceedQueue());
        return runnables;
    }
}
