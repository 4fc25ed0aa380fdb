/*
 * Maps asset URLs to file names under the lesson directory and asks the download library whether a
 * URL has finished downloading there. getFileName derives the name from the URL, getLocalFilePath
 * joins it to rootDir, and isDownloaded checks completion for that URL, directory and name,
 * logging the detailed status when the download is not complete.
 */
package app.asset

import android.content.Context
import app.storage2.StoragePaths
import app.util.FileNameUtils
import com.liulishuo.okdownload.StatusUtil
import java.io.File
import java.net.URL

class AssetLocalStorage(context: Context) {
    val rootDir = StoragePaths.lessonDirPath

    fun isDownloaded(remoteURL: URL): Boolean {
        val urlString = remoteURL.toString()
        // Reads rootDir and the file name through the shared AssetStorageHolder instance rather
        // than this object, so AssetStorageHolder.init must have run before this call.
        val available = StatusUtil.isCompleted(
                urlString,
                AssetStorageHolder.assetLocalStorage.rootDir,
                AssetStorageHolder.assetLocalStorage.getFileName(remoteURL)
        )

        if (!available) {
            AssetLog.info("getLocalFileAvailable: $remoteURL available: $available status:${StatusUtil.getStatus(
                    remoteURL.toString(),
                    AssetStorageHolder.assetLocalStorage.rootDir,
                    AssetStorageHolder.assetLocalStorage.getFileName(remoteURL)
            )}")
        }
        return available
    }

    fun getFileName(remoteURL: URL): String {
        return FileNameUtils.fromUrl(remoteURL.toString())
    }

    fun getLocalFilePath(remoteURL: URL): String {
        val filename = getFileName(remoteURL)
        val localPath = rootDir + File.separator + filename
        AssetLog.verbose("getLocalFileURL: remoteUrl: ${remoteURL} localPath ${localPath}")

        return localPath
    }
}
