/*
 * Hands out RxJava schedulers. Each getter first asks SchedulerProvider for a replacement and
 * falls back to a scheduler built here, either from a ThreadPools executor or from the Android
 * main thread.
 */
package app.scheduling;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulers {

  /**
   * Backed by the async pool. getDefaultScheduler uses it when no replacement is provided.
   */
  private static final Scheduler defaultScheduler;
  /**
   * Backed by the network pool. getBackgroundScheduler falls back to it.
   */
  private static final Scheduler backgroundScheduler;

  static {
    Schedulers.from(ThreadPools.ExecutorBuilder.commonExecutor());
    defaultScheduler = Schedulers.from(ThreadPools.ExecutorBuilder.asyncExecutor());
    Schedulers.computation();
    backgroundScheduler = Schedulers.from(ThreadPools.ExecutorBuilder.networkExecutor());
    Schedulers.from(ThreadPools.ExecutorBuilder.traceExecutor());
    Schedulers.from(ThreadPools.ExecutorBuilder.defaultExecutor());
  }

  /** The UI scheduler, for callers that read it as a field. */
  public static final Scheduler uiScheduler = AndroidSchedulers.mainThread();

  /**
   * Unlike the uiScheduler field, which is fixed to the main thread at class load, this method and
   * ui() go through getUiScheduler, so they honour a provided replacement.
   */
  public static Scheduler uiScheduler() {
    return getUiScheduler();
  }

  public static Scheduler ui() {
    return getUiScheduler();
  }

  private static Scheduler getMainThreadScheduler() {
    return AndroidSchedulers.mainThread();
  }

  public static Scheduler getDefaultScheduler() {
    Scheduler scheduler = SchedulerProvider.getInstance().getComputationScheduler();
    return scheduler != null ? scheduler : defaultScheduler;
  }

  public static Scheduler getUiScheduler() {
    Scheduler scheduler = SchedulerProvider.getInstance().getIoScheduler();
    return scheduler != null ? scheduler : getMainThreadScheduler();
  }

  public static Scheduler getBackgroundScheduler() {
    Scheduler scheduler = SchedulerProvider.getInstance().getSingleScheduler();
    return scheduler != null ? scheduler : backgroundScheduler;
  }
}
