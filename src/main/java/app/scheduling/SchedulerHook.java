package app.scheduling;

import rx.Scheduler;

/** Replaces the app's RxJava 1 schedulers (in tests, for one); a null scheduler keeps the default. */
public interface SchedulerHook {
  Scheduler getComputationScheduler();

  Scheduler getIoScheduler();

  Scheduler getSingleScheduler();
}
