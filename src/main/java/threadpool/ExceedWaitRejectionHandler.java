/*
 * Rejection handler that keeps overflow work instead of discarding it. It moves the rejected
 * command into the pool's extra waiting area, so the executor must have been built with an
 * ExceedWait.Queue.
 */
package threadpool;

import cn.dreamtobe.threadpool.ExceedWait;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Put the rejected one in the exceed queue.
 */
public class ExceedWaitRejectionHandler implements RejectedExecutionHandler {

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        // Once the executor is shut down, rejected commands are dropped without an exception.
        // Otherwise the cast below throws ClassCastException if the pool uses any other queue
        // type.
        if (!executor.isShutdown()) {
            ThreadPoolLog.debug("ExceedWaitRejectedHandler",
                    "put the rejected command to the exceed queue in the rejectedExecution method: %s", r);
            ((ExceedWait.Queue) executor.getQueue()).putExceed(r, executor);
        }
    }
}
