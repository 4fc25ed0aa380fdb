package asset

import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

/**
 * The lesson downloads in flight; release() stops them when the exercise screen goes away.
 */
object AssetPool {
    internal val listeners = mutableListOf<FileDownloadListener>()

    fun release() {
        listeners.forEach { FileDownloader.getImpl().pause(it) }
        listeners.clear()
    }
}
