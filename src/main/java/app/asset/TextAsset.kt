/*
 * Represents an asset built with text and spoken text, neither of which is stored; equality uses
 * only the URL and MD5.
 */
package app.asset

import java.net.URL

class TextAsset(override val remoteURL: URL, override val md5: String?, text: String, spokenText: String) : BaseAsset(remoteURL, md5)
