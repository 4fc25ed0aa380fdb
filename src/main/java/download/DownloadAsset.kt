/*
 * Pairs a download URL, parsed from link, with filePath as the local file name.
 */
package download

import app.asset.BaseAsset
import java.net.URL

data class DownloadAsset(
    val filePath: String,
    val link: String
) : BaseAsset(
    URL(link),
    null
) {

    override val localFileName: String
        get() = filePath
}
