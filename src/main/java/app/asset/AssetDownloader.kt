package app.asset

import com.liulishuo.lingochamp.course.assets.DownloadType
import com.liulishuo.lingochamp.course.assets.error.AssetError

/** Downloads a batch of assets and reports each finished one, each error, and the end of the batch. */
interface AssetDownloader {
    fun download(
        assets: List<BaseAsset>,
        onBatchComplete: ((List<BaseAsset>, List<BaseAsset>) -> Unit)?,
        onBatchError: ((AssetError) -> Unit)?,
        onBatchFinished: ((List<BaseAsset>, List<AssetError>) -> Unit)?,
        downloadType: DownloadType
    )
}
