/*
 * Wraps an RxJava Subscriber around a progress dialog: onStart shows it, and onCompleted and
 * onError dismiss it. onError always logs the throwable. Only when reportErrors is true does it
 * also convert the error to a RestErrorModel, show its message as a toast and pass the model to
 * onRestError for subclasses.
 */
package app.modal;

import android.app.Dialog;
import android.content.Context;

import app.res.UiLog;

import com.liulishuo.sdk.helper.RetrofitErrorHelper;
import com.liulishuo.sdk.helper.RetrofitErrorHelper.RestErrorModel;
import com.liulishuo.ui.dialog.progress.ProgressDialog;

import util.ContextValidator;

import app.appcontext.AppContext;

import logging.AppLogger;

import toast.ToastHelper;

import rx.Subscriber;

/**
 * 订阅基类。订阅期间显示进度对话框，并可根据配置提示错误。
 */
public class ModalSubscriber<T> extends Subscriber<T> {

    /**
     * Stays null when the constructor's context is null, so showing does nothing and dismissing
     * only logs a warning.
     */
    private Dialog dialog = null;
    private boolean reportErrors = false; // 默认情况下，不报告错误

    public ModalSubscriber(Context context) {

        // 默认情况下，对话框可以取消。
        this(context, true);
    }

    public ModalSubscriber(Context context, boolean cancelable) {

        if (context == null) {
            return;
        }

        dialog = ProgressDialog.createDefault(context);
        dialog.setCancelable(cancelable);
    }

    private void dismissDialog() {

        // Dismisses only while the dialog's context passes ContextValidator; both branches clear
        // the field, so a second call just logs a warning.
        if (dialog != null && ContextValidator.INSTANCE.isValid(dialog.getContext())) {
            dialog.dismiss();
            dialog = null;
        } else {
            AppLogger.warn("ModalSubscriber", "hide Process but process is null");
            dialog = null;
        }
    }

    private void showDialog() {

        // 没有对话框时，不必显示。
        if (dialog == null) {
            return;
        }

        dialog.show();
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable error) {

        // 记录错误日志。
        UiLog.logError("ModalSubscriber", error, "onError");

        // 隐藏进度提示框。
        dismissDialog();

        // 未设定时，不需要显示错误。
        if (!reportErrors) {
            return;
        }

        // 提示错误信息。
        RestErrorModel model = RetrofitErrorHelper.toRestErrorModel(error);
        // Shows the toast through the stored app context rather than the dialog's context.
        ToastHelper.showError(AppContext.getContext(), model.getError());

        // 提供可扩展的回调。
        onRestError(model);
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onStart() {

        super.onStart();
        showDialog();
    }

    /**
     * 错误提示之后的回调，子类可覆盖。
     */
    protected void onRestError(RestErrorModel error) {
    }
}
