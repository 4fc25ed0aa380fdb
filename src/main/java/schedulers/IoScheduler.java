package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The RxJava 2 scheduler for blocking work: disk, network and loading. */
public final class IoScheduler {

  private IoScheduler() {
  }

  public static Scheduler get() {
    return Schedulers.io();
  }

  public static Scheduler io() {
    return Schedulers.io();
  }

  public static Scheduler getScheduler() {
    return Schedulers.io();
  }

  public static Scheduler loading() {
    return Schedulers.io();
  }
}
