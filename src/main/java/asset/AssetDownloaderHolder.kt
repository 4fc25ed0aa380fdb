package asset

import android.os.Handler
import android.os.Looper
import app.asset.BaseAsset
import app.asset.DefaultAssetDownloader
import app.asset.isLocalAvailable
import com.liulishuo.lingochamp.course.assets.DownloadType

/**
 * Downloads a lesson's assets into the lesson folder (AssetStorageHolder) through the app's asset
 * downloader, where the lesson data reads them back by local file name. Assets already on disk
 * count as downloaded at once. The callbacks run on the main thread: onProgress after each file
 * with the finished ones and the whole list, onError once on the first failure, onComplete when
 * every file has finished with the downloaded ones and the failed ones.
 */
class AssetDownloaderHolder private constructor() {

    val downloader: DefaultAssetDownloader by lazy { DefaultAssetDownloader() }

    fun download(
        assets: List<BaseAsset>,
        onProgress: (List<BaseAsset>, List<BaseAsset>) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: (List<BaseAsset>, List<BaseAsset>) -> Unit
    ) {
        val onDisk = assets.filter { it.isLocalAvailable() }
        val pending = assets.filterNot { it in onDisk }
        if (pending.isEmpty()) {
            // On the main thread too; an empty list has no progress to report: it only completes.
            Handler(Looper.getMainLooper()).post {
                if (assets.isNotEmpty()) onProgress(onDisk, assets)
                onComplete(onDisk, emptyList())
            }
            return
        }
        var errorReported = false
        downloader.download(
            pending,
            onBatchComplete = { finished, _ -> onProgress(onDisk + finished, assets) },
            onBatchError = { error ->
                if (!errorReported) {
                    errorReported = true
                    onError(error)
                }
            },
            onBatchFinished = { succeeded, errors ->
                val failed = errors.map { it.asset }
                onComplete(onDisk + succeeded.filterNot { it in failed }, failed)
            },
            downloadType = DownloadType.CC
        )
    }

    companion object {
        val instance: AssetDownloaderHolder by lazy { AssetDownloaderHolder() }
    }
}
