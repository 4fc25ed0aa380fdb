/*
 * Starts batches of asset downloads with FileDownloader and keeps one shared list of in-flight
 * tasks, so that the same URL and path are never queued twice at once. download builds one task
 * per asset and splits the tasks, under the lock, into repeated ones and new ones. It hands both
 * to a fresh AssetDownloadListener and starts only the new tasks; the listener removes each task
 * from the shared list when it ends. pause stops the latest batch and empties the list, and
 * refreshCdn forwards to the RefreshScheduler.
 */
package app.asset

import app.appcontext.AppContext
import com.liulishuo.center.utils.NetworkDiagnostics
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.lingochamp.course.assets.DownloadType
import com.liulishuo.lingochamp.course.assets.error.AssetError

class DefaultAssetDownloader(private val cdn: RefreshScheduler = RefreshScheduler(AppContext.getContext())) :
        AssetDownloader {
    /**
     * Guards flyingTasks and listener; it is also passed to each listener, so the download
     * callbacks use the same monitor.
     */
    private val lock = Any()
    private val assetVerifier: AssetVerifier = DefaultAssetVerifier()
    /**
     * Holds tasks that have been queued and not yet ended, across all batches; both this class and
     * every listener edit it.
     */
    private val flyingTasks = mutableListOf<BaseDownloadTask>()
    private var listener: FileDownloadListener? = null


    override fun download(assets: List<BaseAsset>,
                          onBatchComplete: ((List<BaseAsset>, List<BaseAsset>) -> Unit)?,
                          onBatchError: ((AssetError) -> Unit)?,
                          onBatchFinished: ((List<BaseAsset>, List<AssetError>) -> Unit)?,
                          downloadType: DownloadType) {
        // An empty batch finishes at once with empty success and error lists; no listener is made
        // and nothing is queued.
        if (assets.isEmpty()) {
            onBatchFinished?.invoke(emptyList(), emptyList())
            return
        }

        val batchTasks = assets.map {
            val singleTask = FileDownloader
                    .getImpl()
                    .create(it.remoteURL.toString())
                    .setPath(it.FileName)
            // Key 1 is the tag the listener reads back to find which asset a callback belongs to.
            singleTask.setTag(1, it)
            singleTask
        }

        val repeatedTaskList = mutableListOf<BaseDownloadTask>()
        val newTasks = mutableListOf<BaseDownloadTask>()
        // Scanning and adding under one lock stops two concurrent download calls from both queuing
        // the same URL and path. The listener is built and the queue started inside the lock too,
        // and each failed task gets one automatic retry before error is reported.
        synchronized(lock) {
            // A task whose url and path are already in flight is not queued again
            for (task in batchTasks) {
                var repeatedTask: BaseDownloadTask? = null
                for (value in flyingTasks) {
                    // Example: a batch [a, a] with nothing in flight adds the first a to
                    // flyingTasks, so the second a matches it here and becomes repeated, counted
                    // as done by the listener.
                    if (value.url == task.url && value.path == task.path) {
                        repeatedTask = value
                        break
                    }
                }
                if (repeatedTask != null) {
                    repeatedTaskList.add(task)
                } else {
                    flyingTasks.add(task)
                    newTasks.add(task)
                }
            }

            // Each batch replaces the listener, so pause pauses only the latest batch's listener.
            listener = AssetDownloadListener(
                    assetVerifier,
                    assets,
                    repeatedTaskList,
                    flyingTasks,
                    lock,
                    onBatchComplete,
                    onBatchError,
                    onBatchFinished,
                    downloadType
            )

            // Only this batch's newly queued tasks are passed; tasks from earlier batches keep
            // their own listener.
            FileDownloadQueueSet(listener)
                    .downloadTogether(newTasks)
                    .setAutoRetryTimes(1)
                    .start()
        }

        AssetLog.info("AssetDownload start totalTask: ${assets.size} repeatedTask:${repeatedTaskList.size}")

        NetworkDiagnostics().diagnoseHosts()
    }

    fun pause() {
        synchronized(lock) {
            FileDownloader.getImpl().pause(listener)
            // Once the list is cleared, tasks from earlier batches are no longer matched as
            // repeated by a later download call.
            flyingTasks.clear()
        }
    }

    fun refreshCdn() {
        cdn.requestRefresh()
    }
}
