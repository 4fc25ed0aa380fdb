package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The RxJava 2 scheduler of the Android main thread. */
public final class MainScheduler {

  private MainScheduler() {
  }

  public static Scheduler get() {
    return AndroidSchedulers.mainThread();
  }

  public static Scheduler mainThread() {
    return AndroidSchedulers.mainThread();
  }

  public static Scheduler main() {
    return AndroidSchedulers.mainThread();
  }

  public static Scheduler observing() {
    return AndroidSchedulers.mainThread();
  }
}
