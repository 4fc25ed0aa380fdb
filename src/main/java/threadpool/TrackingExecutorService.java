/*
 * Executor service that exposes its live map of pending Runnables to their names.
 */
package threadpool;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

interface TrackingExecutorService extends ExecutorService {

    HashMap<Runnable, String> getPendingNames();

}
