/*
 * Represents an asset with an optional label; equality and hashing still use only the URL and MD5.
 */
package app.asset

import java.net.URL

class RemoteAsset(override val remoteURL: URL, override val md5: String?, val label: String?, type: Int) : BaseAsset(remoteURL, md5)
