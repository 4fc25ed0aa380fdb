/*
 * Wraps the asset list in a single-item RxJava Observable and hands it to the base dialog's
 * fetchObservable. It adapts the base FetchListener callbacks, onError and onSuccess, to a simpler
 * listener with onSuccess and onFailure.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.dialog

import android.content.Context
import app.asset.BaseAsset
import com.liulishuo.lingochamp.exercise.base.ui.BaseDownloadDialog
import res.R
import rx.Observable

class AssetDownloadDialog constructor(
    context: Context,
    themeResId: Int
) : BaseDownloadDialog(context, themeResId) {
    companion object {
        /**
         * Uses the DownloadDialogTheme style as the dialog theme.
         */
        fun create(context: Context): AssetDownloadDialog {
            return AssetDownloadDialog(context, R.style.DownloadDialogTheme)
        }
    }

    fun fetchAssets(assetList: List<BaseAsset>, fetchListener: FetchListener) {
        val observable = Observable.just(assetList)
        fetchObservable(observable, AssetFetchCallback(fetchListener))
    }

    interface FetchListener {
        fun onSuccess()

        fun onFailure()
    }

    private class AssetFetchCallback(
        private val fetchListener: FetchListener
    ) : BaseDownloadDialog.FetchListener {
        /**
         * The error message is dropped, and only the failure reaches the outer listener.
         */
        override fun onError(msg: String) {
            fetchListener.onFailure()
        }

        override fun onSuccess() {
            fetchListener.onSuccess()
        }
    }
}
