/*
 * Downloads a batch of files with FileDownloader, skipping items whose output already exists on
 * disk, and reports one success callback plus a "download_complete" analytics event once every
 * missing item has finished. startDownloads pauses the previous batch, then stores the callbacks,
 * analytics sink, batch list and start time in this singleton's shared state. checkFilesExist sets
 * each model's checkLocalFileExist flag, and only unflagged models are started. Each task's
 * listener moves or unzips its finished file in blockComplete, and completed counts finishes
 * against the number of unflagged models in the current list.
 */
package com.liulishuo.center.download

import app.analytics.UmsActionSink
import android.os.SystemClock
import com.google.common.io.Files
import com.liulishuo.brick.util.FileUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.sdk.helper.ZipUtils
import java.io.File
import kotlin.jvm.internal.Ref
import logging.AppLogger
import ums.UmsParam

object DownloadController {
    /**
     * The current batch. pauseAll walks this field, so it must still hold the previous batch when
     * startDownloads calls pauseAll.
     */
    private var downloadList = ArrayList<DownloadModel>()
    var successCallback: (() -> Unit)? = null
        private set
    var errorCallback: (() -> Unit)? = null
        private set
    private var umsAction: UmsActionSink? = null
    private var startTime: Long = SystemClock.elapsedRealtime()
    /**
     * Reset to 0 by startDownloads and incremented only in completed. A failed item never
     * increments it, so that batch reports no success.
     */
    var completedCount: Int = 0

    /**
     * Callbacks and sink are cleared, so listeners of tasks still running find null and report
     * nothing after a reset.
     */
    fun reset() {
        umsAction = null
        successCallback = null
        errorCallback = null
        pauseAll()
    }

    fun startDownloads(downloadList: ArrayList<DownloadModel>, umsActionImp: UmsActionSink, errCallback: (() -> Unit)? = null, sussCallback: (() -> Unit)) {
        pauseAll()
        completedCount = 0
        successCallback  = sussCallback
        errorCallback = errCallback
        this.downloadList = downloadList
        umsAction = umsActionImp
        startTime = SystemClock.elapsedRealtime()

        // This call must come before the filter below, because it sets the checkLocalFileExist
        // flags that both the filter and completed rely on. An empty list passes as all present
        // and succeeds at once. Example: with 3 models, 1 already on disk, 2 tasks start and
        // success fires when completedCount reaches 2.
        if (checkFilesExist(downloadList)) {
            AppLogger.debug("DownloadProcessUtil", "download files all exists")
            successCallback?.let {
                it()
            }
            return
        }

        downloadList
                .filter { !it.checkLocalFileExist }
                .forEach {
                    startDownload(it)
                }
    }

    /**
     * An id of 0 is the model's default, meaning no task was ever created for it, so there is
     * nothing to pause.
     */
    private fun pauseAll() {
        downloadList.forEach {
            it.downloadBytes = 0
            if (it.id != 0) {
                FileDownloader.getImpl().pause(it.id)
            }
        }
    }

    fun checkFilesExist(downloads: ArrayList<DownloadModel>): Boolean {
        var allFilesExist = true
        downloads.forEach {
            if (needsDownload(it)) {
                it.checkLocalFileExist = false
                allFilesExist = false
            } else {
                it.checkLocalFileExist = true
            }
        }
        return allFilesExist
    }

    /**
     * An unzip item counts as present only if its unzip directory exists and lists at least one
     * entry. A plain item counts as present if localPath exists.
     */
    private fun needsDownload(downloadModel: DownloadModel): Boolean {
        if (downloadModel.needUnzip) {
            val localDir = File(downloadModel.unZipLocalDir)
            if (localDir.exists() && localDir.listFiles() != null && localDir.listFiles().isNotEmpty()) {
                AppLogger.debug("DownloadProcessUtil", "localDirExist: ${downloadModel.unZipLocalDir}")
                return false
            }
            return true
        } else {
            val localFile = File(downloadModel.localPath)
            if (localFile.exists()) {
                AppLogger.debug("DownloadProcessUtil", "localFileExist: ${downloadModel.localPath}")
                return false
            }
            return true
        }
    }

    private fun startDownload(downloadModel: DownloadModel) {
        val downloadStartTime = Ref.LongRef()
        downloadStartTime.element = SystemClock.elapsedRealtime()
        val downloadFilePath = Ref.ObjectRef<String>()
        // Plain files are written to a "_tmp" sibling (for example "a.mp3" becomes "a.mp3_tmp")
        // and moved to localPath only after the download finishes, so a partial file never passes
        // needsDownload. An archive goes straight to localPath and is deleted after it is
        // unzipped.
        downloadFilePath.element = if (downloadModel.needUnzip) downloadModel.localPath else downloadModel.localPath + "_tmp"
        with(FileDownloader.getImpl()) {
            // The task id is kept on the model so that pauseAll can pause this task later.
            downloadModel.id = create(downloadModel.url)
                    .setPath(downloadFilePath.element)
                    .setListener(object : FileDownloadListener() {
                        override fun warn(task: BaseDownloadTask?) {
                            AppLogger.debug("DownloadProcessUtil", "warn")
                        }

                        override fun started(task: BaseDownloadTask?) {
                            super.started(task)
                            AppLogger.debug("DownloadProcessUtil", "start ${downloadModel.url} \n ${downloadFilePath.element}")
                        }

                        // Post-processing runs here, before completed. On failure, it removes the
                        // temp file and any partly unzipped directory so the item counts as
                        // missing next time, then rethrows.
                        override fun blockComplete(task: BaseDownloadTask) {
                            super.blockComplete(task)
                            AppLogger.debug("DownloadProcessUtil", "downloading Time: ${SystemClock.elapsedRealtime() - downloadStartTime.element}")
                            AppLogger.logFormat("DownloadProcessUtil", "blockComplete current thread = %s", Thread.currentThread())
                            try {
                                if (downloadModel.needUnzip) {
                                    ZipUtils.unzip(task.path, downloadModel.unZipLocalDir)
                                    FileUtils.delete(downloadFilePath.element)
                                } else {
                                    Files.move(File(downloadFilePath.element), File(downloadModel.localPath))
                                }
                            } catch (e: Exception) {
                                FileUtils.delete(downloadFilePath.element)
                                if (downloadModel.needUnzip) File(downloadModel.unZipLocalDir).deleteRecursively()
                                AppLogger.error("DownloadProcessUtil", e, "block complete")
                                throw Exception("blockComplete error")
                            }
                        }

                        override fun completed(task: BaseDownloadTask?) {
                            AppLogger.debug("DownloadProcessUtil", "download completed")
                            // The target is recounted from the shared downloadList on each call.
                            // Example: 4 models, 1 already present, so success fires on the 3rd
                            // completion.
                            completedCount++
                            if (completedCount == downloadList.filter {
                                        !it.checkLocalFileExist
                                    }.size) {
                                umsAction?.doUmsAction(
                                        "download_complete",
                                        UmsParam("total_duration", "${SystemClock.elapsedRealtime() - startTime}"))

                                successCallback?.let {
                                    it()
                                }
                            }
                        }

                        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                            downloadModel.downloadBytes = soFarBytes
                            if (totalBytes == 0) return
                            // Multiplying in Long avoids Int overflow: 30,000,000 bytes × 100
                            // exceeds Int.MAX_VALUE. The zero check above prevents division by
                            // zero.
                            val percents = soFarBytes.toLong() * 100 / totalBytes
                            AppLogger.logFormat("DownloadProcessUtil", "download progress $percents soFarBytes:$soFarBytes totalBytes:$totalBytes")
                        }

                        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                            AppLogger.debug("DownloadProcessUtil", "download paused $soFarBytes $totalBytes")
                        }

                        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                            AppLogger.debug("DownloadProcessUtil", "download pending $soFarBytes $totalBytes")
                        }

                        // This fires once per failed item, so errorCallback can run several times
                        // in one batch. A null exception is sent as the reason "null".
                        override fun error(task: BaseDownloadTask?, e: Throwable?) {
                            AppLogger.error("DownloadProcessUtil", e, "download error")
                            errorCallback?.let {
                                it()
                            }

                            umsAction?.doUmsAction(
                                    "download_failed",
                                    mapOf("url" to downloadModel.url,
                                            "duration" to "${SystemClock.elapsedRealtime() - downloadStartTime.element}",
                                            "reason" to e?.message.toString()))
                        }
                    })
                    .start()
        }
    }
}
