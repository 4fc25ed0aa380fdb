package app.asset

import java.net.URL

/** A file that a lesson needs: downloaded from [remoteURL] to the lesson folder, and read from there. */
interface Asset {
    val remoteURL: URL

    /** The local file of this asset: the lesson folder and a name made from the URL. */
    fun getLocalFileName(): String = AssetStorageHolder.assetLocalStorage.getLocalFilePath(remoteURL)

    /** Where the downloader saves the asset: its local file. */
    val FileName: String
        get() = getLocalFileName()
}
