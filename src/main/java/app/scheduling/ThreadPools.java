/*
 * Creates five named pools once, at class load, and exposes them as NamedExecutor, as plain
 * Executor or ExecutorService through ExecutorWrapper.ExposedExecutor, and, via RxSchedulers, as
 * RxJava schedulers. ExecutorBuilder and all of ExecutorProvider except its main-thread callback
 * executor are views over these pools, so work sent through any of them shares the same threads.
 */
package app.scheduling;

import threadpool.ExecutorWrapper;
import threadpool.NamedExecutor;
import threadpool.ThreadPoolFactory;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ThreadPools {

  /**
   * Must stay declared above the pool fields. Static initialisers run top to bottom and prefixName
   * reads this while each pool's name is built; if it were moved below, it would still be null and
   * every name would start with "null".
   */
  private static String namePrefix = "";

  private static final NamedExecutor commonPool =
      ThreadPoolFactory.createTimeout(10, 5L, TimeUnit.SECONDS, prefixName("common"));
  private static final NamedExecutor asyncPool =
      ThreadPoolFactory.create(2, 10, 2L, TimeUnit.SECONDS, prefixName(""));

  private static final NamedExecutor networkPool =
      ThreadPoolFactory.createTimeout(6, 5L, TimeUnit.SECONDS, prefixName("network"));
  private static final NamedExecutor tracePool =
      ThreadPoolFactory.createTimeout(2, 5L, TimeUnit.SECONDS, prefixName("trace"));
  private static final NamedExecutor defaultPool =
      ThreadPoolFactory.createTimeout(1, 5L, TimeUnit.SECONDS, prefixName(""));

  static {
    wrapScheduler(prefixName("computation"), Schedulers.computation());
  }

  /**
   * The common global pool.
   */
  public static NamedExecutor getCommonPool() {
    return commonPool;
  }

  /**
   * The default global pool.
   */
  public static NamedExecutor getDefaultPool() {
    return defaultPool;
  }

  /**
   * Adapts an RxJava Scheduler to NamedExecutor. Each execute call creates a new Worker and
   * schedules the runnable once on it, so tasks share no worker and their relative order is left
   * to the scheduler.
   */
  public static NamedExecutor wrapScheduler(final String name, final Scheduler scheduler) {
    return new NamedExecutor() {
      @Override public void execute(String name, final Runnable runnable) {
        scheduler.createWorker().schedule(new Action0() {
          @Override public void call() {
            runnable.run();
          }
        });
      }
    };
  }

  /**
   * The common global async pool.
   */
  public static NamedExecutor getAsyncPool() {
    return asyncPool;
  }

  /**
   * The common network global pool.
   */
  public static NamedExecutor getNetworkPool() {
    return networkPool;
  }

  /**
   * The trace global pool.
   */
  public static NamedExecutor getTracePool() {
    return tracePool;
  }

  /** Sequential disk work: the single-thread default pool. */
  public static NamedExecutor diskExecutor() {
    return getDefaultPool();
  }

  public static NamedExecutor networkExecutor() {
    return getNetworkPool();
  }

  /** The network pool as an ExecutorService, for OkHttp's dispatcher. */
  public static ExecutorService dispatcherExecutor() {
    // Each call builds a new ExposedExecutor around the same network pool rather than reusing one.
    return new ExecutorWrapper.ExposedExecutor(getNetworkPool()).getExecutorService();
  }

  /** The async pool as an ExecutorService, for Picasso's loads. */
  public static ExecutorService picassoExecutor() {
    return new ExecutorWrapper.ExposedExecutor(getAsyncPool()).getExecutorService();
  }

  /** The executors that libraries are handed: network calls, their callbacks and paged fetches. */
  public static class ExecutorProvider {
    /**
     * Initialised once, when ExecutorProvider is first used, so every reader of this field gets
     * the same service, unlike callers of dispatcherExecutor().
     */
    public static final ExecutorService dispatcherExecutor = ThreadPools.dispatcherExecutor();
    /** Callbacks run on the main thread, as Retrofit does on Android by default. */
    public static final Executor callbackExecutor = new Executor() {
      // Bound explicitly to the main Looper, so this Handler can be created on whichever thread
      // first touches ExecutorProvider. post only queues the command and returns at once.
      private final Handler handler = new Handler(Looper.getMainLooper());

      @Override public void execute(Runnable command) {
        handler.post(command);
      }
    };

    public static Executor getNetworkExecutor() {
      return ExecutorBuilder.networkExecutor();
    }

    public static Executor fetchExecutor() {
      return ExecutorBuilder.asyncExecutor();
    }
  }

  private static String prefixName(String name) {
    return namePrefix + "-" + name;
  }

  /**
   * Instances can only be made by the static factories below, which are package-private. Each
   * factory call wraps the chosen pool in a new ExposedExecutor and returns its ExecutorService
   * view.
   */
  public static class ExecutorBuilder {

    private ExecutorWrapper.ExposedExecutor delegate;

    private ExecutorBuilder(NamedExecutor namedExecutor) {
      this.delegate = new ExecutorWrapper.ExposedExecutor(namedExecutor);
    }

    static Executor commonExecutor() {
      return new ExecutorBuilder(getCommonPool()).build();
    }

    static Executor defaultExecutor() {
      return new ExecutorBuilder(getDefaultPool()).build();
    }


    static Executor asyncExecutor() {
      return new ExecutorBuilder(getAsyncPool()).build();
    }

    static Executor networkExecutor() {
      return new ExecutorBuilder(getNetworkPool()).build();
    }

    static Executor traceExecutor() {
      return new ExecutorBuilder(getTracePool()).build();
    }

    public Executor build() {
      return delegate.getExecutorService();
    }
  }
}
