package asset

import app.asset.AssetStorageHolder
import app.asset.BaseAsset
import app.asset.isLocalAvailable
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

/**
 * Downloads a lesson's assets into the lesson folder (AssetStorageHolder), where the lesson data
 * reads them back by local file name. Assets already on disk count as downloaded at once. The
 * callbacks run on the main thread: onProgress after each file with the downloaded ones and the
 * whole list, onError once on the first failure, onComplete when every file has finished with the
 * downloaded ones and the failed ones.
 */
class AssetDownloaderHolder private constructor() {

    fun download(
        assets: List<BaseAsset>,
        onProgress: (List<BaseAsset>, List<BaseAsset>) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: (List<BaseAsset>, List<BaseAsset>) -> Unit
    ) {
        val storage = AssetStorageHolder.assetLocalStorage
        val downloaded = assets.filter { it.isLocalAvailable() }.toMutableList()
        val failed = mutableListOf<BaseAsset>()
        val pending = assets.filterNot { it in downloaded }
        if (pending.isEmpty()) {
            onProgress(downloaded, assets)
            onComplete(downloaded, failed)
            return
        }
        val listener = object : FileDownloadListener() {
            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) = Unit

            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) = Unit

            override fun completed(task: BaseDownloadTask) {
                downloaded.add(task.getTag(TAG_ASSET) as BaseAsset)
                onProgress(downloaded, assets)
                finishIfDone()
            }

            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) =
                error(task, IllegalStateException("paused"))

            override fun error(task: BaseDownloadTask, e: Throwable) {
                if (failed.isEmpty()) onError(e)
                failed.add(task.getTag(TAG_ASSET) as BaseAsset)
                finishIfDone()
            }

            override fun warn(task: BaseDownloadTask) = Unit

            private fun finishIfDone() {
                if (downloaded.size + failed.size == assets.size) onComplete(downloaded, failed)
            }
        }
        pending.forEach {
            FileDownloader.getImpl().create(it.remoteURL.toString())
                .setPath(storage.getLocalFilePath(it.remoteURL))
                .setTag(TAG_ASSET, it)
                .setListener(listener)
                .start()
        }
        AssetPool.listeners.add(listener)
    }

    companion object {
        private const val TAG_ASSET = 1

        val instance: AssetDownloaderHolder by lazy { AssetDownloaderHolder() }
    }
}
