/*
 * Wraps a Single so a progress dialog appears after it is subscribed and goes away when it ends.
 * On subscribe the dialog is built and stored at once but shown only after delayMillis on the main
 * looper. doFinally clears the stored reference, and the delayed show checks it, so a Single that
 * finishes within the delay never shows the dialog. With delayMillis 500 and a reply after 200 ms,
 * showNow finds dialog null and returns.
 */
package com.liulishuo.ui.subscriber

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.liulishuo.ui.dialog.progress.ProgressDialog
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable

class ProgressDialogTransformer<T>(
    private val context: Context?,
    private val dimEnabled: Boolean = true,
    private val delayMillis: Long = 0,
    private val loadingStyle: ProgressDialog.Style = ProgressDialog.Style.DEFAULT
) : SingleTransformer<T, T> {
    private var dialog: Dialog? = null

    private fun onSubscribeShowDialog(disposable: Disposable) {
        showDialogDelayed()
    }

    private fun onFinallyDismiss() {
        dismissDialog()
    }


    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    private fun showDialogDelayed() {
        // A dialog already on screen is kept and no second one is scheduled.
        if (dialog?.isShowing == true) {
            return
        }
        // Only a non-finishing Activity can host the dialog; a null or non-Activity context shows
        // nothing.
        val activity = context as? Activity ?: return
        if (activity.isFinishing) {
            return
        }
        val progressDialog = ProgressDialog.createWithStyle(activity, loadingStyle)
        Handler(Looper.getMainLooper()).postDelayed({
            showNow(progressDialog)
        }, delayMillis)
        // Stored before the delay runs out so dismissDialog() can cancel the pending show by
        // setting it to null.
        dialog = progressDialog
    }

    private fun showNow(progressDialog: ProgressDialog) {
        // the dialog was dismissed before the delay ran out
        if (dialog == null) {
            return
        }
        progressDialog.show()
        // With dimEnabled false the window behind the dialog is not darkened.
        if (!dimEnabled) {
            progressDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun apply(upstream: Single<T>): SingleSource<T> {
        // doFinally runs after success, after error and on dispose, so each of these clears the
        // dialog.
        return upstream.doOnSubscribe { this.onSubscribeShowDialog(it) }
            .doFinally { this.onFinallyDismiss() }
    }
}
