/*
 * Shows a non-cancelable preload dialog whose views report progress while a list of assets is
 * fetched and then downloaded. A subclass calls fetchSingle with an RxJava 2 Single or
 * fetchObservable with an RxJava 1 Observable. Each method looks up the label, progress bar and
 * retry icon in the inflated view. It then switches delivery to the UI thread and subscribes a
 * matching subscriber, which drives those views, calls FetchListener and dismisses the dialog.
 * Subscribers read the optional event sink from getUmsLogger to record request failures and
 * download retries.
 */
package com.liulishuo.lingochamp.exercise.base.ui

import app.analytics.UmsActionSink
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.asset.BaseAsset
import com.liulishuo.lingochamp.ui.dialog.BaseDialog
import io.reactivex.Single
import res.LayoutIds
import res.ViewIds
import rx.Observable
import app.scheduling.RxSchedulers as Rx1Schedulers
import app.config3.RxSchedulers

abstract class BaseDownloadDialog(
    context: Context, style: Int
) : BaseDialog(
    context, style
) {

    /**
     * Inflated once at construction with no parent, so the fetch methods can find its child views
     * even before show attaches the view.
     */
    private val contentView: View = View.inflate(
        context, LayoutIds.DIALOG_PRELOAD, null
    )

    private var umsLogger: UmsActionSink? = null

    init {
        // Back presses cannot close the dialog, so it closes only through the dismiss call a
        // subscriber makes after every asset has downloaded.
        setCancelable(false)
        matchParent()
    }

    protected fun fetchSingle(
        single: Single<List<BaseAsset>>,
        fetchListener: FetchListener
    ) {
        val downloadingTv =
            contentView.findViewById<TextView>(
                ViewIds.DOWNLOADING_TV
            )
        val downloadingMpb =
            contentView.findViewById<ProgressBar>(
                ViewIds.DOWNLOAD_MPB
            )
        val retryIv =
            contentView.findViewById<ImageView>(
                ViewIds.RETRY_IV
            )
        // The subscription result is not kept; from here on the subscriber alone updates the views
        // and reports the outcome.
        single.subscribeSingle(
            retryIv, downloadingTv, this, downloadingMpb, fetchListener
        )
    }

    protected fun fetchObservable(
        observable: Observable<List<BaseAsset>>,
        fetchListener: FetchListener
    ) {
        val downloadingTv =
            contentView.findViewById<TextView>(
                ViewIds.DOWNLOADING_TV
            )
        val downloadingMpb =
            contentView.findViewById<ProgressBar>(
                ViewIds.DOWNLOAD_MPB
            )
        val retryIv =
            contentView.findViewById<ImageView>(
                ViewIds.RETRY_IV
            )
        observable.subscribeObservable(
            retryIv, downloadingTv, this, downloadingMpb, fetchListener
        )
    }

    /**
     * onSuccess fires only after a full download. onError fires only when the list request fails,
     * with the throwable's message or an empty string if there is none. Download failures show the
     * retry icon instead.
     */
    interface FetchListener {
        fun onSuccess()
        fun onError(error: String)
    }

    /**
     * The content view is set after the base show. It was inflated in the constructor, so a fetch
     * started before show has already bound its views.
     */
    override fun show() {
        super.show()
        setContentView(contentView)
    }

    companion object {

        private fun Single<List<BaseAsset>>.subscribeSingle(
            retryView: ImageView,
            downloadingView: TextView,
            dialog: BaseDownloadDialog,
            progressBar: ProgressBar,
            fetchListener: FetchListener
        ) {
            // Observed on the main thread, as the Observable variant's: the subscriber updates views.
            observeOn(RxSchedulers.mainThread())
                .subscribe(SingleFetchSubscriber(retryView, downloadingView, dialog, progressBar, fetchListener))
        }

        private fun Observable<List<BaseAsset>>.subscribeObservable(
            retryView: ImageView,
            downloadingView: TextView,
            dialog: BaseDownloadDialog,
            progressBar: ProgressBar,
            fetchListener: FetchListener
        ) {
            // The RxJava 1 stream takes its UI scheduler from a separate scheduler holder, not
            // from the one the Single variant uses.
            observeOn(
                Rx1Schedulers.uiScheduler()
            ).subscribe(ObservableFetchSubscriber(retryView, downloadingView, dialog, progressBar, fetchListener))
        }
    }

    /**
     * Returns null when no sink was set, in which case subscribers record no events.
     */
    fun getUmsLogger(): UmsActionSink? {
        return umsLogger
    }

    fun setUmsLogger(logger: UmsActionSink?) {
        this.umsLogger = logger
    }
}
