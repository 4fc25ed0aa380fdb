package app.asset

import java.net.URL

/**
 * A lesson asset addressed by its remote URL; once downloaded it is read from the lesson folder
 * under the file name that AssetLocalStorage derives from the URL.
 */
interface Asset {
    val remoteURL: URL

    val localFileName: String
        get() = AssetStorageHolder.assetLocalStorage.getLocalFilePath(remoteURL)

    /** Where the downloader saves the asset: its local file. */
    val FileName: String
        get() = localFileName
}
