/*
 * Tracks one batch of asset downloads and reports progress, errors and the final result through
 * the callbacks it is given. The downloader creates it with the batch's assets, the tasks skipped
 * as already in flight, and the shared in-flight list and its lock. Each terminal callback
 * (completed, error or warn) removes its task from that list under the lock, records the asset and
 * calls finish, which fires onBatchFinished once every asset is counted.
 */
package app.asset

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.lingochamp.course.assets.DownloadType
import com.liulishuo.lingochamp.course.assets.error.AssetError
import com.liulishuo.lingochamp.course.assets.error.AssetErrorCode
import app.analytics.UmsManager
import java.io.File

class AssetDownloadListener(
    private val assetVerify: AssetVerifier,
    private val totalAssetList: List<BaseAsset>,
    repeatedTaskList: List<BaseDownloadTask>,
    private val flyingTaskList: MutableList<BaseDownloadTask>,
    private val lock: Any,
    private val onBatchComplete: ((List<BaseAsset>, List<BaseAsset>) -> Unit)?,
    private val onBatchError: ((AssetError) -> Unit)?,
    private val onBatchFinished: ((List<BaseAsset>, List<AssetError>) -> Unit)?,
    downloadType: DownloadType
) : FileDownloadListener() {

    /**
     * Captured at construction, which is when the batch is queued, so elapsed time is measured
     * from queuing rather than from the first callback.
     */
    private val startTime: Long = System.currentTimeMillis()
    /**
     * Holds every asset that reached an end state, whether it succeeded or not; its size is
     * compared with totalAssetList.size to decide when the batch is done.
     */
    private val completedAssets = mutableListOf<BaseAsset>()
    /**
     * Includes the repeated assets added at construction, which are counted as successes without a
     * callback of their own.
     */
    private val successAssets = mutableListOf<BaseAsset>()
    /**
     * Holds one error per failed, missing-file or warned task; the whole list is handed to
     * onBatchFinished.
     */
    private val failedErrors = mutableListOf<AssetError>()

    init {
        // Repeated tasks are already in flight elsewhere and count as done
        for (task in repeatedTaskList) {
            // Tag key 1 carries the BaseAsset that the downloader set when it created the task; a
            // task without it fails this cast.
            val asset = task.getTag(1) as BaseAsset
            completedAssets.add(asset)
            successAssets.add(asset)
        }
    }

    /**
     * Runs after each terminal callback, always while the caller holds lock, so the lists are not
     * changed during it. Example: with three assets, one of them repeated, completedAssets starts
     * at size 1; the next two callbacks bring it to 3, and only that last call reaches
     * onBatchFinished, while onBatchComplete sees 2/3 and then 3/3.
     */
    private fun finish(e: AssetError? = null) {
        e?.let {
            UmsManager.reportIssue("asset_filedownload_failed", mapOf("failed" to it.toString()))
        }

        AssetLog.info("AssetDownload total:${totalAssetList.size} complete:${completedAssets.size} successAssetList: ${successAssets.size} failedReport:${failedErrors.size}")
        onBatchComplete?.invoke(completedAssets, totalAssetList)

        if (e != null) {
            onBatchError?.invoke(e)
        }

        if (completedAssets.size == totalAssetList.size) {
            AssetLog.debug("AssetDownload final download bunch tasks ${totalAssetList.size}}")
            val endTime = System.currentTimeMillis()
            val takenTime = endTime - startTime

            onBatchFinished?.invoke(successAssets, failedErrors)
        } else if (completedAssets.size > totalAssetList.size) {
            // A count above the total means an asset was recorded twice; this is only logged and
            // no callback fires.
            AssetLog.warn(null, "${completedAssets.size} > ${totalAssetList.size}")
        }
    }

    override fun completed(task: BaseDownloadTask) {
        AssetLog.debug("AssetDownload ${task.url} callback completed")
        // This is the downloader's own lock, so removing the task cannot interleave with
        // download() scanning flyingTasks or pause() clearing it.
        synchronized(lock) {
            flyingTaskList.remove(task)
            // The task leaves the shared list whatever its listener is; the bookkeeping below runs
            // only for tasks this listener was attached to.
            if (task.listener == this) {
                val asset = task.getTag(1) as BaseAsset
                completedAssets.add(asset)
                successAssets.add(asset)

                // A completed callback is checked against the file on disk; a missing file at
                // task.path records a DOWNLOAD_FAILED error and passes it to onBatchError.
                if (!File(task.path).exists()) {
                    val error = AssetError(AssetErrorCode.DOWNLOAD_FAILED, asset, "file not found")
                    failedErrors.add(error)
                    finish(error)
                } else {
                    finish()
                }

            }
        }
    }

    override fun error(task: BaseDownloadTask, e: Throwable) {
        AssetLog.debug("AssetDownload ${task.url} callback error ${e.message}")
        synchronized(lock) {
            flyingTaskList.remove(task)
            if (task.listener == this) {
                // A failed task still counts toward completion, so one error does not stop the
                // batch from finishing.
                val asset = task.getTag(1) as BaseAsset
                completedAssets.add(asset)
                val error = AssetError(AssetErrorCode.DOWNLOAD_FAILED, asset, e.message)
                failedErrors.add(error)
                finish(error)
            }
        }
    }

    override fun warn(task: BaseDownloadTask) {
        AssetLog.debug("AssetDownload ${task.url} callback warn")
        synchronized(lock) {
            flyingTaskList.remove(task)
            if (task.listener == this) {
                // The library reports warn when an identical task is already pending or running;
                // the asset counts as completed but not as a success.
                val asset = task.getTag(1) as BaseAsset
                completedAssets.add(asset)
                val error = AssetError(
                    AssetErrorCode.DOWNLOAD_WARN,
                    asset,
                    "There has already had some same Tasks(Same-URL & Same-SavePath) in Pending-Queue or is running"
                )
                failedErrors.add(error)
                finish(error)
            }
        }
    }

    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

    }

    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

    }

    /**
     * A pause does not add the asset to completedAssets, so a paused batch never reaches
     * onBatchFinished through this listener.
     */
    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        AssetLog.debug("AssetDownload ${task} callback pause")

    }

    companion object
}
