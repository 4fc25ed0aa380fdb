/*
 * A DisposableSingleObserver that logs every error. When needToast is true, it converts the error
 * into a RestErrorModel, toasts that model's error text and passes it to the overridable
 * onError(RestErrorModel).
 */
package com.liulishuo.ui.subscriber

import app.res.UiLog
import com.liulishuo.sdk.helper.RetrofitErrorHelper
import app.appcontext.AppContext
import toast.ToastHelper

abstract class ToastErrorObserver<T>(private val needToast: Boolean = true) :
    io.reactivex.observers.DisposableSingleObserver<T>() {
    override fun onError(e: Throwable) {
        UiLog.logError("LogObserver", e, "onError")
        if (needToast) {
            val restErrorModel = RetrofitErrorHelper.toNetworkErrorModel(e)
            ToastHelper.show(AppContext.getContext(), restErrorModel.error)
            // Only reached when needToast is true; with false the hook is never called.
            onError(restErrorModel)
        }
    }

    protected open fun onError(restError: RetrofitErrorHelper.RestErrorModel) {
    }

    override fun onSuccess(t: T) {
    }

}
