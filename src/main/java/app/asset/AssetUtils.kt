/*
 * Provides extension checks on an Asset: whether it is already downloaded, using the shared
 * storage, and whether its URL names a GIF.
 */
package app.asset

import java.util.regex.Pattern

fun Asset.isLocalAvailable() = AssetStorageHolder.assetLocalStorage.isDownloaded(this.remoteURL)

fun Asset.isGif(): Boolean {
    val url = remoteURL.toString()
    // Matches ".gif" anywhere in the URL, optionally followed by "@", a digit and "x", as in
    // "a.gif@2x".
    return Pattern.compile("\\.gif(@\\dx)?").toRegex().containsMatchIn(url)
}
