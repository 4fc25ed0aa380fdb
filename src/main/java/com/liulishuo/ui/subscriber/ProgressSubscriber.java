/*
 * RxJava 1 subscriber that shows a default progress dialog when the subscription starts and hides
 * it on completion, error or unsubscription. onStart shows the dialog and registers a Subscription
 * whose unsubscribe hides it. Cancelling the dialog unsubscribes through a weakly held listener,
 * which runs that same hiding path. Errors are logged, shown as a toast and passed to the
 * onRestError hook.
 */
package com.liulishuo.ui.subscriber;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.MainThread;

import app.res.UiLog;
import app.appcontext.AppContext;
import toast.ToastHelper;

import com.liulishuo.sdk.helper.RetrofitErrorHelper;
import com.liulishuo.sdk.helper.RetrofitErrorHelper.RestErrorModel;
import com.liulishuo.ui.dialog.progress.ProgressDialog;

import java.lang.ref.WeakReference;

import rx.Subscriber;
import rx.Subscription;

public class ProgressSubscriber<T> extends Subscriber<T> {

  private Context context;

  /**
   * When true, handleError only logs: no toast is shown and onRestError is not called.
   */
  private boolean suppressError = false;

  /**
   * This is null when the constructor got a null context, or after hideProgress has run once.
   */
  private Dialog progressDialog = null;

  /**
   * The weak reference keeps the dialog's listener from holding the subscriber alive. Once the
   * subscriber has been collected, a cancel does nothing.
   */
  private static class CancelListener implements DialogInterface.OnCancelListener {

    final WeakReference<ProgressSubscriber> subscriberRef;

    CancelListener(ProgressSubscriber<?> subscriber) {
      this.subscriberRef = new WeakReference<>(subscriber);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
      final ProgressSubscriber subscriber = subscriberRef.get();
      if (subscriber == null) {
        return;
      }
      subscriber.unsubscribe();
    }
  }

  public ProgressSubscriber(Context context) {
    this(context, true);
  }

  /**
   * @param cancelable 进度条是否可取消
   */
  public ProgressSubscriber(Context context, boolean cancelable) {
    // With a null context no dialog is created, so showing and hiding only log or do nothing.
    if (context != null) {
      progressDialog = ProgressDialog.createDefault(context);
      progressDialog.setCancelable(cancelable);
      this.context = context;
      if (cancelable) {
        progressDialog.setOnCancelListener(new CancelListener(this));
      }
    }
  }

  private boolean isContextFinishing() {
    return context instanceof Activity && ((Activity) context).isFinishing();
  }

  private void showProgress() {
    if (progressDialog == null) {
      return;
    }
    if (isContextFinishing()) {
      return;
    }
    progressDialog.show();
  }

  /**
   * The field is cleared after the first call, so repeated calls from onCompleted, onError and
   * unsubscribe only log the second time. A dismiss failure is logged and the field is still
   * cleared.
   */
  public void hideProgress() {
    UiLog.logInfo(this, "hide progress");
    if (progressDialog != null) {
      try {
        progressDialog.dismiss();
        progressDialog.setOnCancelListener(null);
      } catch (Exception e) {
        UiLog.logVerbose(this, "hide progress error:%s", e.getLocalizedMessage());
      }
      progressDialog = null;
    } else {
      UiLog.logVerbose(this, "hide progress but progress is null");
    }
  }

  @Override
  @MainThread
  public void onStart() {
    super.onStart();
    showProgress();

    // Unsubscribing by any route, including a dialog cancel, hides the progress. The volatile flag
    // makes the new state visible across threads.
    add(new Subscription() {
      volatile boolean unsubscribed = false;

      @Override
      public boolean isUnsubscribed() {
        return unsubscribed;
      }

      @Override
      public void unsubscribe() {
        hideProgress();
        unsubscribed = true;
      }
    });
  }

  /**
   * Responses are ignored here; subclasses override this method to use them.
   */
  @Override
  public void onNext(T response) {

  }

  @Override
  @MainThread
  public void onCompleted() {
    hideProgress();
  }

  @Override
  @MainThread
  public void onError(Throwable e) {
    hideProgress();
    handleError(e);
  }

  /**
   * The error is always logged first. Only when not suppressed is it converted to a
   * RestErrorModel, its message shown as a toast, and then passed to onRestError.
   */
  private void handleError(Throwable t) {
    UiLog.logError(ProgressSubscriber.class, t, "onError");
    if (!suppressError) {
      RestErrorModel restErrorModel = RetrofitErrorHelper.toRestErrorModel(t);
      ToastHelper.showToast(AppContext.getContext(), restErrorModel.getMsg());
      onRestError(restErrorModel);
    }
  }

  /**
   * No-op hook, called after the toast, for subclasses to react to a converted error.
   */
  protected void onRestError(RestErrorModel restErrorModel) {
  }
}
