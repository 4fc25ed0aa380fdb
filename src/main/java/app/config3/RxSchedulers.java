package app.config3;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;

/**
 * The app's RxJava 2 schedulers: io for disk and network, main for the UI thread, computation for
 * CPU work, and one single thread for database access.
 */
public final class RxSchedulers {

  public static final Scheduler ioScheduler = Schedulers.io();
  public static final Scheduler mainScheduler = AndroidSchedulers.mainThread();

  private RxSchedulers() {
  }

  public static Scheduler io() {
    return Schedulers.io();
  }

  public static Scheduler ioScheduler() {
    return Schedulers.io();
  }

  public static Scheduler newIO() {
    return Schedulers.io();
  }

  public static Scheduler network() {
    return Schedulers.io();
  }

  public static Scheduler background() {
    return Schedulers.io();
  }

  public static Scheduler database() {
    return Schedulers.single();
  }

  public static Scheduler computation() {
    return Schedulers.computation();
  }

  public static Scheduler defaultScheduler() {
    return Schedulers.computation();
  }

  public static Scheduler workScheduler() {
    return Schedulers.computation();
  }

  public static Scheduler main() {
    return AndroidSchedulers.mainThread();
  }

  public static Scheduler mainThread() {
    return AndroidSchedulers.mainThread();
  }

  public static Scheduler ui() {
    return AndroidSchedulers.mainThread();
  }

  public static Scheduler uiScheduler() {
    return AndroidSchedulers.mainThread();
  }

  /** Where results are delivered: the main thread. */
  public static Scheduler resultScheduler() {
    return AndroidSchedulers.mainThread();
  }

  public static Scheduler observeScheduler() {
    return AndroidSchedulers.mainThread();
  }

  /** Where work that ran on io is observed: the main thread. */
  public static Scheduler ioToMain() {
    return AndroidSchedulers.mainThread();
  }

  /** Subscribes on io and observes on the main thread, for any kind of stream. */
  public static <T> IoToMainTransformer<T> applySchedulers() {
    return new IoToMainTransformer<>();
  }

  public static final class IoToMainTransformer<T> implements ObservableTransformer<T, T>,
      SingleTransformer<T, T>, MaybeTransformer<T, T>, FlowableTransformer<T, T>, CompletableTransformer {

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
      return upstream.subscribeOn(io()).observeOn(main());
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
      return upstream.subscribeOn(io()).observeOn(main());
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
      return upstream.subscribeOn(io()).observeOn(main());
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
      return upstream.subscribeOn(io()).observeOn(main());
    }

    @Override
    public CompletableSource apply(Completable upstream) {
      return upstream.subscribeOn(io()).observeOn(main());
    }
  }
}
