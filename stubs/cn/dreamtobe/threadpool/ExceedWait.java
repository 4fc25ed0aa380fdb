// Stand-in for the exceed-wait thread pool library (not served by any registry here): a work queue that makes a
// ThreadPoolExecutor start threads up to its maximum first, and only then hold the tasks that exceed it.
package cn.dreamtobe.threadpool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public class ExceedWait {

  public static class Queue extends LinkedBlockingQueue<Runnable> {

    /** Refuses, so that the executor starts another thread; at the maximum it rejects, and putExceed queues. */
    @Override
    public boolean offer(Runnable runnable) {
      return false;
    }

    /** Queues a task that found every thread busy; the next free thread takes it. */
    public void putExceed(Runnable runnable, ThreadPoolExecutor executor) {
      if (executor.isShutdown()) {
        throw new RejectedExecutionException("Executor " + executor + " is shut down");
      }
      super.offer(runnable);
    }

    public int exceedSize() {
      return size();
    }

    public List<Runnable> drainExceedQueue() {
      List<Runnable> drained = new ArrayList<>();
      drainTo(drained);
      return drained;
    }
  }
}
