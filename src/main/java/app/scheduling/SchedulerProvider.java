/*
 * Process-wide singleton that forwards scheduler lookups to a SchedulerHook held in an
 * AtomicReference. With no hook stored, each getter returns null, which RxSchedulers takes as the
 * cue to use its own fallback.
 */
package app.scheduling;

import java.util.concurrent.atomic.AtomicReference;

import rx.Scheduler;

public class SchedulerProvider {

  private static final SchedulerProvider instance = new SchedulerProvider();
  private static final AtomicReference<SchedulerHook> hook = new AtomicReference<>();

  private SchedulerProvider() {
  }

  public static SchedulerProvider getInstance() {
    return instance;
  }

  public Scheduler getComputationScheduler() {
    return hook.get() == null ? null : hook.get().getComputationScheduler();
  }

  public Scheduler getIoScheduler() {
    return hook.get() == null ? null : hook.get().getIoScheduler();
  }

  public Scheduler getSingleScheduler() {
    return hook.get() == null ? null : hook.get().getSingleScheduler();
  }
}
