package com.liulishuo.center.utils

import com.liulishuo.ui.subscriber.ToastErrorObserver

/**
 * Forwards the result of the property upload to the optional callbacks.
 */
class UserPropertyCallback(
        private val errorCallback: ((String?) -> Unit)?,
        private val successCallback: (() -> Unit)?) : ToastErrorObserver<Any>(false) {
    /**
     * Base handling runs before the optional callback; a null callback is simply skipped.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        errorCallback?.invoke(e.message)
    }

    override fun onSuccess(t: Any) {
        super.onSuccess(t)
        successCallback?.invoke()
    }
}
