/*
 * Base class for disposables whose cleanup must run on the Android main thread. Subclasses put
 * their cleanup in onDispose. dispose runs it inline when already on the main looper and otherwise
 * posts it through MainScheduler.
 */
package rx.disposable;

import android.os.Looper;

import schedulers.MainScheduler;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MainThreadDisposable implements Disposable {
    private final AtomicBoolean disposed = new AtomicBoolean();

    protected abstract void onDispose();

    @Override
    public final void dispose() {
        // compareAndSet lets only the first of any number of concurrent dispose calls through, so
        // onDispose runs at most once.
        if (this.disposed.compareAndSet(false, true)) {
            // Off the main thread, the cleanup is posted rather than run. isDisposed already
            // returns true before the posted onDispose has run.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                MainScheduler.get().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        MainThreadDisposable.this.onDispose();
                    }
                });
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed.get();
    }
}
