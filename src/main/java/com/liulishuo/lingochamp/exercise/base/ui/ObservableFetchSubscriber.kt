/*
 * Subscribes to an RxJava 1 stream that emits asset lists, collects every list and downloads all
 * of them once the stream completes. onStart shows the progress bar and label and hides the retry
 * icon. Each onNext adds its items to the buffer, and onCompleted starts the download through the
 * shared downloader. A request error shows the failure text and reports to FetchListener and the
 * event sink. A download error shows a retry icon that restarts the download with a deduplicated
 * copy of the list.
 */
package com.liulishuo.lingochamp.exercise.base.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import asset.AssetDownloaderHolder
import app.asset.BaseAsset
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import res.ExerciseStrings

class ObservableFetchSubscriber(
    private val retryView: ImageView,
    private val downloadingView: TextView,
    private val dialog: BaseDownloadDialog,
    private val progressBar: ProgressBar,
    private val fetchListener: BaseDownloadDialog.FetchListener
) : LoggingSubscriber<List<BaseAsset>>() {

    /**
     * Accumulates items across every onNext call; duplicates stay here and are only removed when a
     * retry rebuilds the list.
     */
    private val assets = arrayListOf<BaseAsset>()

    override fun onStart() {
        super.onStart()
        this.progressBar.visibility = View.VISIBLE
        this.retryView.visibility = View.INVISIBLE
        this.downloadingView.visibility = View.VISIBLE
    }

    override fun onCompleted() {
        super.onCompleted()
        startDownload(assets)
    }

    override fun onNext(t: List<BaseAsset>) {
        super.onNext(t)
        // 5 marks that the list request has answered before any file counts toward progress.
        this.progressBar.progress = 5
        assets.addAll(t)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        progressBar.visibility = View.INVISIBLE
        downloadingView.text = dialog.context.getString(ExerciseStrings.DOWNLOAD_FAILED)
        fetchListener.onError(e?.message ?: "")
        dialog.getUmsLogger()?.doUmsAction("request_failed")
    }

    fun startDownload(assetList: List<BaseAsset>) {
        retryView.visibility = View.INVISIBLE
        downloadingView.text = dialog.context.getString(ExerciseStrings.DOWNLOADING)
        // Progress is downloaded*100/all in integer math, so 3 of 8 gives 37. Success requires the
        // downloaded count to equal the list size; otherwise this code leaves the dialog open and
        // unchanged.
        AssetDownloaderHolder.instance.download(
            assetList,
            onProgress = { downloaded, all ->
                progressBar.progress = downloaded.size * 100 / all.size
            },
            onError = { _ ->
                retryView.visibility = View.VISIBLE
                retryView.setOnClickListener {
                    // toSet keeps the first occurrence of each item in order, so a list of five
                    // with one duplicate retries with four. Each retry sets a fresh click handler.
                    startDownload(assetList.toSet().toList())
                    dialog.getUmsLogger()?.doUmsAction("retry_download")
                }
                progressBar.visibility = View.INVISIBLE
                downloadingView.text = dialog.context.getString(ExerciseStrings.DOWNLOAD_FAILED)
            }, onComplete = { downloaded, _ ->
                if (downloaded.size == assetList.size) {
                    progressBar.progress = 100
                    fetchListener.onSuccess()
                    dialog.dismiss()
                }
            }
        )
    }
}
