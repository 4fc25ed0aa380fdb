/*
 * Thread pool that relabels each worker thread to show what it is doing. Before a task runs, the
 * thread name becomes base::running-name, using the name recorded for that Runnable in
 * pendingNames, or base::running when none is recorded. After the task, it becomes base::idle. The
 * map is shared with callers such as ExecutorWrapper, and all access synchronizes on the map
 * itself.
 */
package threadpool;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NamedThreadPoolExecutor extends ThreadPoolExecutor implements TrackingExecutorService {
    /**
     * Runnable to name for submitted tasks that have not started. An entry is removed when its
     * task begins.
     */
    private final HashMap<Runnable, String> pendingNames;

    public NamedThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                                   long keepAliveTime, TimeUnit unit,
                                   BlockingQueue<Runnable> workQueue,
                                   RejectedExecutionHandler handler,
                                   String threadNamePrefix) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                new NamedThreadFactory(threadNamePrefix), handler);
        this.pendingNames = new HashMap<>();
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        final Thread currentThread = Thread.currentThread();
        // Keeps the part before "::". For example, io-1::running-upload becomes io-1::idle.
        final String newName = currentThread.getName().split("::")[0] + "::idle";
        currentThread.setName(newName);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        // Element 0 is the base name from NamedThreadFactory, with any earlier suffix removed.
        final String[] split = t.getName().split("::");
        final String pendingName;
        synchronized (pendingNames) {
            pendingName = pendingNames.get(r);
        }
        // For example, thread io-1 running a task named upload becomes io-1::running-upload.
        final String newName = pendingName == null ? split[0] + "::running" :
                split[0] + "::running-" + pendingName;
        // Removing the entry means a name applies to one run only. Resubmitting the same Runnable
        // needs a new name.
        if (pendingName != null) {
            synchronized (pendingNames) {
                pendingNames.remove(r);
            }
        }
        t.setName(newName);
    }

    @Override
    public HashMap<Runnable, String> getPendingNames() {
        // Returns the live map, not a copy. Callers must synchronize on it, as ExecutorWrapper
        // does.
        return pendingNames;
    }
}
