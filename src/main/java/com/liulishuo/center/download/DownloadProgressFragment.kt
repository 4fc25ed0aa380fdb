/*
 * Downloads a list of files, and unpacks the ones that are archives, before calling a completion
 * callback. The host then continues. On first lazy init the fragment reads the manual-download
 * setting and lays out the view. It skips everything if all local files already exist. Otherwise
 * it asks the server for each missing file's size with HEAD requests. Once every size is known it
 * starts the downloads, either at once or after a button tap. Listener callbacks move the shared
 * fields (counters, flags, per-model byte counts) and drive the progress bar until each missing
 * file lands locally.
 */
package com.liulishuo.center.download

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.common.io.Files
import com.liulishuo.brick.util.FileUtils
import com.liulishuo.center.R
import com.liulishuo.center.utils.ByteFormatter
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.sdk.helper.ZipUtils
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.ui.utils.addDisposableToFragment
import com.liulishuo.ui.widget.CustomFontTextView
import com.liulishuo.ui.widget.GradientTextView
import app.appcontext.AppContext
import app.config3.RxSchedulers
import app.util2.setThrottledClickListener
import io.reactivex.Single
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import logging.AppLogger
import account.LcAccount as UserSettings
import ums.UmsParam
import ums.UmsParam2

class DownloadProgressFragment : BaseFragment() {
    /**
     * Called once all downloads are judged done. It is set through newInstance or the setter, not
     * through the arguments bundle.
     */
    private var onAllDownloaded: (() -> Unit)? = null

    /**
     * True when the user must confirm the download with a button. It is read from the stored
     * setting in initViewWithSource, and every manual-mode UI update is gated on it.
     */
    private var manualDownload = false

    /**
     * Number of completed callbacks in the current run. startDownloads resets it and the completed
     * callback compares it.
     */
    private var downloadedCount = 0
    /**
     * Sum in bytes of the HEAD content lengths of the files still missing. It is the denominator
     * for the progress percentage and the size label.
     */
    private var totalSize = 0
    /**
     * Set by the cancel button so that later progress callbacks stop updating bytes and UI.
     * startDownloads clears it.
     */
    private var cancelled = false
    /**
     * True while a download batch runs. The cancel button reads it to decide whether to leave the
     * page or only stop the downloads.
     */
    private var downloading = false
    private var downloadFrom = DOWNLOAD_FROM.LINGO_SPEAK

    /**
     * Only models with a non-empty url. Both counting and progress filter it again by which local
     * files already exist.
     */
    private val downloadModels = ArrayList<DownloadModel>()

    companion object {
        fun newInstance(
            downloadFrom: DOWNLOAD_FROM,
            downloadList: ArrayList<DownloadModel>,
            sussCallback: () -> Unit
        ): DownloadProgressFragment {
            val fragment = DownloadProgressFragment()
            val bundle = Bundle()
            // The enum is stored by name and mapped back in onParseArguments.
            bundle.putString("ENTER_FROM", downloadFrom.name)
            bundle.putParcelableArrayList("DOWNLOAD_MODELS", downloadList)
            fragment.arguments = bundle
            // The callback is attached directly to the instance rather than to the arguments.
            fragment.setOnAllDownloadedListener(sussCallback)
            return fragment
        }
    }

    override val layoutRes: Int get() = R.layout.download_progress_layout

    fun setOnAllDownloadedListener(callback: (() -> Unit)?) {
        onAllDownloaded = callback
    }

    override fun onParseArguments(savedState: Bundle?, args: Bundle?) {
        super.onParseArguments(savedState, args)
        args?.getParcelableArrayList<DownloadModel>(
            "DOWNLOAD_MODELS"
        )?.let {
            // Models with a null or empty url are dropped here, so no later step sees them.
            downloadModels.addAll(it.filterNot { it.url.isNullOrEmpty() }.toList())
        }
        args?.getString("ENTER_FROM")?.let {
            // Any stored name other than LINGO_SPEAK maps to LINGO_VIDEO.
            downloadFrom =
                if (it == DOWNLOAD_FROM.LINGO_SPEAK.name) DOWNLOAD_FROM.LINGO_SPEAK
                else DOWNLOAD_FROM.LINGO_VIDEO
        }
    }

    override fun onLazyInit() {
        super.onLazyInit()
        setPageProperties(
            "lingochamp",
            "data_download_page",
            UmsParam2(
                "download_source",
                if (downloadFrom == DOWNLOAD_FROM.LINGO_SPEAK) "lingospeak" else "lingovideo"
            )
        )
        // Must run before the branch below, since it sets manualDownload, which completeDownloads
        // and initDownloadSize read.
        initViewWithSource()
        if (DownloadController.checkFilesExist(downloadModels)) {
            AppLogger.debug("DownloadProgressFragment", "file all downloaded")
            requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = 100
            // Nothing needs fetching, so the callback fires straight away without any HEAD
            // request.
            completeDownloads()
        } else {
            initDownloadSize(false)
        }
    }

    fun onBackClicked() {
        doUmsAction("click_back")
    }

    override fun onDestroyView() {
        // Pauses in-flight tasks while the view still exists, so the UI part of resetProgress can
        // still find its views.
        resetProgress()
        super.onDestroyView()
    }

    private fun resetProgress() {
        // Clears the per-model byte counts so the next updateProgress starts from zero. Only
        // models that were given a task id (non-zero) are paused.
        downloadModels.forEach {
            it.downloadBytes = 0
            if (it.id != 0) FileDownloader.getImpl().pause(it.id)
        }
        if (isViewDetached()) return
        if (manualDownload) {
            val downloadButton = requireView().findViewById<CustomFontTextView>(R.id.download_button)
            downloadButton.isEnabled = true
            downloadButton.text = AppContext.getString(R.string.download)
            requireView().findViewById<ProgressBar>(R.id.progress_bar).setProgress(0)
            view?.findViewById<TextView>(R.id.sizeText)?.text =
                "0KB / ${ByteFormatter.formatSize(totalSize)}"
        }
    }

    /**
     * Shared failure path for the listener's error and warn callbacks. It stops the batch and
     * deletes what was written. For archives that is the unpack directory; for other files it is
     * the local path.
     */
    private fun cleanDownloadFiles() {
        downloading = false
        resetProgress()
        downloadModels.forEach {
            if (it.needUnzip) {
                FileUtils.delete(it.unZipLocalDir)
            } else {
                FileUtils.delete(it.localPath)
            }
        }
        if (isViewDetached()) return
        if (manualDownload) {
            val downloadButton = requireView().findViewById<CustomFontTextView>(R.id.download_button)
            // The retry label is what the download button's click handler checks to log
            // click_retry instead of click_download.
            downloadButton.text = AppContext.getString(R.string.retry)
        }
    }

    private fun startDownloads() {
        cancelled = false
        downloadedCount = 0
        // Only files not yet present are fetched. If the list is empty, downloading stays false
        // and nothing starts.
        val downloadList = downloadModels.filterNot { it.checkLocalFileExist }
        downloadList
            .forEachIndexed { _, it ->
                downloading = true
                startDownload(it)
            }
    }

    private fun startDownload(downloadModel: DownloadModel) {
        val startTime = SystemClock.elapsedRealtime()
        // archives are downloaded to their final path; plain files go to a temporary one first
        val versionPath = if (downloadModel.needUnzip) {
            downloadModel.localPath
        } else {
            downloadModel.localPath +
                    "_tmp"
        }
        // The returned task id is kept on the model so resetProgress can pause this task later.
        downloadModel.id = FileDownloader.getImpl().create(downloadModel.url)
            .setPath(versionPath)
            .setListener(object : FileDownloadListener() {

                // Does the file work for a finished task, before completed is called. Archives are
                // unzipped into unZipLocalDir and the downloaded archive is deleted. Plain files
                // are moved from the "_tmp" path onto localPath.
                override fun blockComplete(task: BaseDownloadTask) {
                    super.blockComplete(task)
                    AppLogger.debug("DownloadProgressFragment", "downloading Time: ${SystemClock.elapsedRealtime() - startTime}")
                    doUmsAction(
                        "download_success",
                        UmsParam("url", downloadModel.url),
                        UmsParam("duration", (SystemClock.elapsedRealtime() - startTime).toString())
                    )
                    AppLogger.info("DownloadProgressFragment", "blockComplete current thread = %s", Thread.currentThread())
                    try {
                        if (downloadModel.needUnzip) {
                            ZipUtils.unzip(task.path, downloadModel.unZipLocalDir)
                            FileUtils.delete(versionPath)
                        } else {
                            Files.move(File(versionPath), File(downloadModel.localPath))
                        }
                    } catch (e: Exception) {
                        // On any failure the downloaded or temporary file is deleted. A generic
                        // exception is then rethrown, after the cause has been logged.
                        FileUtils.delete(versionPath)
                        AppLogger.error("DownloadProgressFragment", e, "block complete")
                        throw Exception("blockComplete error")
                    }
                }

                override fun completed(task: BaseDownloadTask?) {
                    AppLogger.debug("DownloadProgressFragment", "download completed")
                    val downloadList = downloadModels.filterNot { it.checkLocalFileExist }
                    downloadList.forEach {
                        it.downloadBytes
                    }
                    // Each finished task adds one. The target is recomputed below as the number of
                    // models whose local file is still reported missing at that moment.
                    downloadedCount += 1
                    val pendingDownloads = downloadModels.filterNot { it.checkLocalFileExist }
                    // When the count matches, the batch is treated as finished.
                    if (downloadedCount == pendingDownloads.size) {
                        completeDownloads()
                        if (manualDownload) {
                            if (isViewDetached()) return
                            // Stores the inverse of the checkbox. Ticking it turns manual mode off
                            // for later visits. This only happens in manual mode with the view
                            // attached.
                            UserSettings.instance
                                .put(
                                    "setting.bool.manual_download",
                                    !(requireView().findViewById<AppCompatCheckBox>(R.id.manual_checkbox).isChecked)
                                )
                        }
                    }
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    AppLogger.debug("DownloadProgressFragment", "download paused $soFarBytes $totalBytes")
                }

                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    AppLogger.debug("DownloadProgressFragment", "download pending $soFarBytes $totalBytes")
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    AppLogger.error("DownloadProgressFragment", e, "download error")
                    doUmsAction(
                        "download_failed",
                        mapOf(
                            "url" to downloadModel.url,
                            "duration" to (SystemClock.elapsedRealtime() - startTime).toString(),
                            "reason" to (e?.message).toString()
                        )
                    )
                    cleanDownloadFiles()
                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    // Logs the integer percentage. The product is computed in Long so that
                    // soFarBytes * 100 cannot overflow Int.
                    AppLogger.info("DownloadProgressFragment", "download progress ${soFarBytes.toLong() * 100 / totalBytes} soFarBytes:$soFarBytes totalBytes:$totalBytes")
                    // After cancel, late progress events are ignored so the bar stays at the value
                    // resetProgress set.
                    if (!cancelled) {
                        downloadModel.downloadBytes = soFarBytes
                        updateProgress()
                    }
                }

                override fun warn(task: BaseDownloadTask?) {
                    AppLogger.debug("DownloadProgressFragment", "warn")
                    // The listener's warn callback takes the same cleanup path as error.
                    cleanDownloadFiles()
                }
            })
            .start()
    }

    private fun completeDownloads() {
        AppLogger.debug("TAG", "all downloadSucc")
        downloading = false
        // If the view is gone, this returns before the callback, so onAllDownloaded is not invoked
        // in that case.
        if (isViewDetached()) return
        if (manualDownload) {
            val downloadButton = requireView().findViewById<CustomFontTextView>(R.id.download_button)
            downloadButton.isEnabled = true
            downloadButton.text = AppContext.getString(R.string.download)
        }
        // Invoked on every completion that reaches this point, whether from onLazyInit or from the
        // completed callback.
        onAllDownloaded?.invoke()
    }

    // Asks the server for the file size with a HEAD request.
    private fun getFileLengthSingle(downloadUrl: String) = Single.create<Int> {
        // The check order matters. An unknown length (-1) fails first, then a 404. Any other
        // response, including other error codes, emits its content length.
        val url = URL(downloadUrl)
        var connection: HttpURLConnection? = null
        try {
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"
            when {
                connection.contentLength == -1 -> it.tryOnError(Exception("request HEAD length -1"))
                connection.responseCode == 404 -> it.tryOnError(Exception("request HEAD 404"))
                else -> it.onSuccess(connection.contentLength)
            }
        } catch (e: IOException) {
            // Only IOException is turned into an error. The connection is closed in every path.
            it.onError(e)
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * Fetches the sizes of all missing files in parallel on the io scheduler and handles the
     * results on the main thread. For example, sizes 1000 and 3000 give totalSize 4000. Only the
     * success that brings resolvedCount to requestCount goes on to enable the button or start
     * downloads. autoClick is true only on retries, so a user who already tapped retry does not
     * have to tap download again.
     */
    private fun initDownloadSize(autoClick: Boolean) {
        var resolvedCount = 0
        // Reset so that a retry after a partial failure does not add the successful sizes twice.
        totalSize = 0
        val downloadList = downloadModels.filterNot { it.checkLocalFileExist }
        val requestCount = downloadList.size
        downloadList
            .forEach {
                getFileLengthSingle(it.url)
                    .retry(1L)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribeWith(object : ToastErrorObserver<Int>() {
                        override fun onSuccess(t: Int) {
                            super.onSuccess(t)
                            totalSize += t
                            AppLogger.debug("DownloadProgressFragment", "getFileLength:$t \n ${it.url}")
                            // A failed request never increments resolvedCount. Any failure
                            // therefore blocks the start until the retry path calls this method
                            // again.
                            if (++resolvedCount == requestCount) {
                                if (manualDownload) {
                                    view?.findViewById<TextView>(R.id.sizeText)?.text =
                                        "0KB / ${ByteFormatter.formatSize(totalSize)}"
                                    val downloadButton =
                                        view?.findViewById<CustomFontTextView>(R.id.download_button)
                                    if (downloadButton != null) {
                                        downloadButton.isEnabled = true
                                        downloadButton.setThrottledClickListener {
                                            // The label tells a retry tap apart from a first
                                            // download tap, only for the logged event. Both taps
                                            // then start the downloads.
                                            if (downloadButton.text.toString() == AppContext.getString(R.string.retry)) {
                                                doUmsAction("click_retry")
                                            } else {
                                                val autoDownload =
                                                    view?.findViewById<AppCompatCheckBox>(R.id.manual_checkbox)
                                                doUmsAction(
                                                    "click_download",
                                                    UmsParam("not_ask", if (autoDownload?.isChecked == true) "1" else "0")
                                                )
                                            }
                                            downloadButton.text = AppContext.getString(R.string.downloading)
                                            // The button is disabled so repeated taps cannot start
                                            // a second batch. completeDownloads or resetProgress
                                            // enables it again.
                                            downloadButton.isEnabled = false
                                            startDownloads()
                                        }
                                        if (autoClick) {
                                            downloadButton.performClick()
                                        }
                                    }
                                } else {
                                    // In automatic mode, the downloads begin as soon as all sizes
                                    // are known.
                                    startDownloads()
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            val downloadButton =
                                view?.findViewById<CustomFontTextView>(R.id.download_button)
                            if (downloadButton != null) {
                                downloadButton.text = AppContext.getString(R.string.retry)
                                downloadButton.isEnabled = true
                                // Replaces the click listener with one that re-queries every size
                                // and then auto-clicks download. This runs for each failed
                                // request, even when the view is in automatic mode, as long as the
                                // button exists.
                                downloadButton.setThrottledClickListener {
                                    initDownloadSize(true)
                                    doUmsAction("click_retry")
                                }
                            }
                            doUmsAction(
                                "request_failed",
                                mapOf("msg" to e.message.toString())
                            )
                            AppLogger.warn("DownloadProgressFragment", "download error url: ${it.url} ${e.message}")
                        }
                    })
                    .addDisposableToFragment(this)
            }
    }

    private fun initViewWithSource() {
        // Defaults to true, so a user who has never saved the setting gets the manual confirmation
        // UI.
        manualDownload = UserSettings.instance.getBoolean(
            "setting.bool.manual_download",
            true
        )
        if (manualDownload) {
            requireView().findViewById<AppCompatCheckBox>(R.id.manual_checkbox).visibility =
                if (manualDownload) View.VISIBLE else View.GONE
            val downloadButton: CustomFontTextView =
                requireView().findViewById(R.id.download_button)
            downloadButton.text = AppContext.getString(R.string.download)
            // Stays disabled until initDownloadSize has resolved every size.
            downloadButton.isEnabled = false
            val closeButton =
                requireView().findViewById<GradientTextView>(R.id.cancel_button)
            // The same color is passed as both gradient colors, giving the cancel label a single
            // color.
            closeButton.setColors(Color.parseColor("#03A26C"), Color.parseColor("#03A26C"))
            closeButton.setThrottledClickListener {
                // A zero totalSize means no sizes are known yet, so the button simply leaves.
                // Otherwise the first tap during a download pauses the tasks and stays on the
                // page. A second tap, with downloading now false, leaves.
                if (totalSize != 0) {
                    doUmsAction("click_cancel")
                    cancelled = true
                    resetProgress()
                    if (!downloading) {
                        context2.onBackPressed()
                    }
                    downloading = false
                } else {
                    context2.onBackPressed()
                }
            }
        } else {
            // In automatic mode, every confirmation-related view is hidden and only the progress
            // bar remains to show progress.
            requireView().findViewById<TextView>(R.id.hintText).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.sizeText).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.extra_text).visibility = View.GONE
            requireView().findViewById<CustomFontTextView>(R.id.download_button).visibility =
                View.GONE
            requireView().findViewById<GradientTextView>(R.id.cancel_button).visibility = View.GONE
            requireView().findViewById<GradientTextView>(R.id.cancel_button).visibility = View.GONE
            requireView().findViewById<AppCompatCheckBox>(R.id.manual_checkbox).visibility =
                View.GONE
        }
    }

    private fun updateProgress() {
        // Only models whose local file is not yet reported present are summed. Files that have
        // already finished drop out of the numerator.
        val downloadList = downloadModels.filterNot { it.checkLocalFileExist }

        var downloadedSize = 0
        downloadList.forEach {
            downloadedSize += it.downloadBytes
        }
        if (manualDownload) {
            view?.findViewById<TextView>(R.id.sizeText)?.text =
                "${ByteFormatter.formatSize(downloadedSize)} / ${ByteFormatter.formatSize(totalSize)}"
        }
        // This is a percentage of the HEAD total. For example, 1000 of 4000 bytes gives 25. The
        // product is done in Long to avoid Int overflow before the division.
        view?.findViewById<ProgressBar>(R.id.progress_bar)
            ?.setProgress((downloadedSize.toLong() * 100 / totalSize).toInt())
    }
}
