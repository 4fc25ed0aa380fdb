/*
 * Does the same job as the Observable subscriber for an RxJava 2 Single, whose single list starts
 * the download at once. The download is launched inside a Completable subscribed on the default
 * scheduler. showRetry is shared by request and download failures, and the static downloadAssets
 * receives all the state it needs as parameters.
 */
package com.liulishuo.lingochamp.exercise.base.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import asset.AssetDownloaderHolder
import app.asset.BaseAsset
import com.liulishuo.ui.subscriber.ToastErrorObserver
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import res.ExerciseStrings
import app.config3.RxSchedulers

class SingleFetchSubscriber(
    private val retryView: ImageView,
    private val downloadingView: TextView,
    private val dialog: BaseDownloadDialog,
    private val progressBar: ProgressBar,
    private val fetchListener: BaseDownloadDialog.FetchListener
) : ToastErrorObserver<List<BaseAsset>>() {

    private val assets = arrayListOf<BaseAsset>()

    override fun onStart() {
        super.onStart()
        this.progressBar.visibility = View.VISIBLE
        this.retryView.visibility = View.INVISIBLE
        this.downloadingView.visibility = View.VISIBLE
    }

    /**
     * The Single delivers exactly one list, so the download starts right after it is buffered and
     * progress is set to 5.
     */
    override fun onSuccess(t: List<BaseAsset>) {
        super.onSuccess(t)
        this.progressBar.progress = 5
        assets.addAll(t)
        startDownload(assets)
    }

    override fun onError(e: Throwable) {
        // A request failure also shows the retry icon, but only a download error attaches a click
        // handler to it.
        super.onError(e)
        showRetry()
        fetchListener.onError(e.message ?: "")
        dialog.getUmsLogger()?.doUmsAction("request_failed")
    }

    fun startDownload(assetList: List<BaseAsset>) {
        retryView.visibility = View.INVISIBLE
        downloadingView.text = dialog.context.getString(ExerciseStrings.DOWNLOADING)
        // The Completable is subscribed on the default scheduler and its subscription is not kept.
        // The outcome reaches the views only through the downloader callbacks.
        Completable.create {
            downloadAssets(assetList, progressBar, this, retryView, dialog, fetchListener, it)
        }
            .subscribeOn(RxSchedulers.defaultScheduler())
            .subscribe()
    }

    fun showRetry() {
        retryView.visibility = View.VISIBLE
        progressBar.visibility = View.INVISIBLE
        downloadingView.text = dialog.context.getString(ExerciseStrings.DOWNLOAD_FAILED)
    }

    companion object {

        private fun downloadAssets(
            assetList: List<BaseAsset>,
            progressBar: ProgressBar,
            subscriber: SingleFetchSubscriber,
            retryView: ImageView,
            dialog: BaseDownloadDialog,
            fetchListener: BaseDownloadDialog.FetchListener,
            emitter: CompletableEmitter
        ) {
            // Progress is downloaded*100/all in integer math, so 2 of 3 gives 66. onComplete
            // succeeds only when the downloaded count equals the list size; otherwise it does
            // nothing.
            AssetDownloaderHolder.instance.download(
                assetList,
                onProgress = { downloaded, all ->
                    progressBar.progress = downloaded.size * 100 / all.size
                },
                onError = { _ ->
                    subscriber.showRetry()
                    retryView.setOnClickListener {
                        // Retry calls startDownload again with a deduplicated list, which creates
                        // a new Completable and a new download.
                        subscriber.startDownload(assetList.toSet().toList())
                        dialog.getUmsLogger()?.doUmsAction("retry_download")
                    }
                },
                onComplete = { downloaded, _ ->
                    if (downloaded.size == assetList.size) {
                        progressBar.progress = 100
                        fetchListener.onSuccess()
                        dialog.dismiss()
                    }
                })
            // Completes as soon as the download call returns, so the Completable's end is
            // independent of whether the download succeeds or fails.
            emitter.onComplete()
        }
    }
}
